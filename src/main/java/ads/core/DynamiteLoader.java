/*
 * Loads the module "com.google.android.gms.ads.dynamite" with PREFER_REMOTE and hands out either
 * its Context or an object it instantiates by class name. invokeModule passes that object to the
 * caller's DynamiteFunction. Any Exception from loading, instantiating or apply is wrapped in
 * DynamiteException.
 */
package ads.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/** Helper class to load Ads APIs through Dynamite. */
public abstract class DynamiteLoader {

  public static Context getModuleContext(Context context) throws DynamiteException {
    return DynamiteLoader.loadModule(context).getModuleContext();
  }

  public static Object invokeModule(Context context, String name, DynamiteFunction function) throws DynamiteException {
    try {
      DynamiteModule module = DynamiteLoader.loadModule(context);

      Object creator = module.instantiate(name);

      return function.apply(creator);
    } catch (Exception exception) {
      throw new DynamiteException(exception);
    }
  }

  private static DynamiteModule loadModule(Context context) throws DynamiteException {
    try {
      return DynamiteModule.load(
          context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
    } catch (Exception exception) {
      throw new DynamiteException(exception);
    }
  }
}
