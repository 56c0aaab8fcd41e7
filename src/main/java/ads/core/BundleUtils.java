package ads.core;

import android.os.Bundle;

import java.lang.reflect.Array;

import com.google.android.gms.common.internal.Objects;

/** Utility functions for working with {@link Bundle} objects. */
public abstract class BundleUtils {

  /**
   * Deep equality. Null equals only null and the key sets must match. Nested Bundles are compared
   * recursively, and arrays of any component type element by element with Objects.equal.
   * All other values are compared with equals.
   */
  public static boolean bundlesEqual(Bundle a, Bundle b) {
    if (a == null || b == null) {
      return a == null && b == null;
    }

    // Equal size plus every key of a being present in b means both hold the same keys.
    if (a.size() != b.size()) {
      return false;
    }

    for (String key : a.keySet()) {
      if (!b.containsKey(key)) {
        return false;
      }

      Object va = a.get(key);
      Object vb = b.get(key);
      if (va == null || vb == null) {
        if (va != vb) {
          return false;
        }
      } else if (va instanceof Bundle) {
        if (vb instanceof Bundle) {
          if (!bundlesEqual((Bundle) va, (Bundle) vb)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (va.getClass().isArray()) {
        int length = Array.getLength(va);
        if (vb.getClass().isArray() && length == Array.getLength(vb)) {
          for (int i = 0; i < length; i++) {
            if (!Objects.equal(Array.get(va, i), Array.get(vb, i))) {
              return false;
            }
          }
        } else {
          return false;
        }
      } else if (!va.equals(vb)) {
        return false;
      }
    }

    return true;
  }
}
