/*
 * Runs each RestoreTask on a fixed pool and returns its end to the main thread.
 * RestoreListener.onRestoreComplete calls dispatchCallback with 0, which posts the listener to the
 * main looper, and handleMessage then calls showCompletion. The single instance sets up the
 * handler and the pool when the class loads.
 */
package restore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Worker pool for backup restores, plus a main-thread handler that reports the result.
 */
public class RestoreExecutor {

    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final ThreadPoolExecutor threadPool;
    /**
     * This must stay after cpuCount because statics initialize in order, and a maximum pool size
     * of 0 would make ThreadPoolExecutor throw.
     */
    public static RestoreExecutor instance = new RestoreExecutor();
    private static Handler mainHandler;
    private final BlockingQueue workQueue;


    private RestoreExecutor() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is handled; it runs showCompletion on the main thread.
                if (msg.what == 0) {
                    RestoreListener listener = (RestoreListener) msg.obj;
                    listener.showCompletion();
                }
            }
        };

        workQueue = new LinkedBlockingQueue();
        threadPool = new ThreadPoolExecutor(cpuCount, cpuCount, 1L, keepAliveUnit, workQueue);
    }

    public static void execute(RestoreTask task) {
        instance.threadPool.execute(task);
    }

    public static void dispatchCallback(RestoreListener listener, int msg_num) {
        // Any other number posts nothing, so showCompletion would not run and the progress layout
        // would stay visible.
        if (msg_num == 0) {
            mainHandler.obtainMessage(msg_num, listener).sendToTarget();
        }
    }
}
