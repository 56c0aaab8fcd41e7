/*
 * Runs record-loading tasks on a shared fixed-size thread pool and routes their completion back to
 * the main thread. A task calls postUpdate, which posts a message to a main-looper Handler. That
 * handler then calls showRecords on the controller carried in the message.
 */
package app.diary;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
    private int corePoolSize;
    private final TimeUnit keepAliveUnit;
    private final BlockingQueue workQueue;
    private final ThreadPoolExecutor executor;
    public static BackgroundExecutor INSTANCE;
    /**
     * Bound to the main looper when the class loads, so handleMessage runs on the UI thread
     * whichever thread sent the message.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ((RecordListController)msg.obj).showRecords();
                return;
            }
        }
    };

    private BackgroundExecutor() {
        this.corePoolSize = Runtime.getRuntime().availableProcessors();
        this.keepAliveUnit = TimeUnit.SECONDS;
        this.workQueue = new LinkedBlockingQueue();
        // Core and maximum size are equal, so the pool never grows past one thread per processor.
        // The unbounded queue holds extra tasks instead of rejecting them.
        this.executor = new ThreadPoolExecutor(this.corePoolSize, this.corePoolSize, 1, this.keepAliveUnit, this.workQueue);
    }

    public static void execute(LoadRecordsTask task) {
        INSTANCE.executor.execute(task);
    }

    public static void postUpdate(RecordListController frag, int what) {
        if (what == 0) {
            mainHandler.obtainMessage(what, frag).sendToTarget();
        }
    }

    static {
        INSTANCE = new BackgroundExecutor();
    }
}
