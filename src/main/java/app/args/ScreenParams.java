/*
 * Holds a context, a list, a Bundle and an AdSize set at construction. All four fields are final,
 * and the class offers no accessors.
 */
package app.args;

import com.google.android.gms.ads.AdSize;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class ScreenParams {
    private final Context context;
    private final List items;
    private final Bundle arguments;
    private final AdSize callback;

    public ScreenParams(Context context, List items, Bundle arguments, AdSize callback) {
        this.context = context;
        this.items = items;
        this.arguments = arguments;
        this.callback = callback;
    }
}
