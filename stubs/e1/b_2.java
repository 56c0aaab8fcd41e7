// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that ads.InterstitialAd uses: the SDK's background executor b. It runs one task at a time on a
// single thread, which is created on the first task.
package e1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b_2 {

    public static final Executor b = Executors.newSingleThreadExecutor();

    private b_2() {
    }
}
