package appset;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.internal.appset.zzr;

import android.content.Context;

public abstract class ClientFactory {

    /**
     * Each call builds a new zzr for the given context; nothing is cached.
     */
    public static AppSetIdClient create(Context context) {
        return new zzr(context);
    }
}
