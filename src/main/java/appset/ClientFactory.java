package appset;

import H1.r_2;

import android.content.Context;

public abstract class ClientFactory {

    /**
     * Each call builds a new r_2 for the given context; nothing is cached.
     */
    public static ClientProvider create(Context context) {
        return new r_2(context);
    }
}
