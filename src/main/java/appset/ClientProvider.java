package appset;

import com.google.android.gms.tasks.Task;

/**
 * Has the shape of AppSetIdClient (getClient = getAppSetIdInfo); ClientFactory.create returns the served AppSetIdClient.
 */
public interface ClientProvider {
    Task getClient();
}
