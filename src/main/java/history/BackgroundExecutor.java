/*
 * Runs history load tasks on a fixed thread pool and routes their completion back to the main
 * thread. A task finishes by calling dispatchCallback, which posts message 0 carrying its
 * controller. The main-looper handler then calls setupRecyclerView on that controller.
 */
package history;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final ThreadPoolExecutor threadPool;
    /**
     * Created eagerly when the class loads, so the static handler is in place before any
     * dispatchCallback call.
     */
    public static BackgroundExecutor instance = new BackgroundExecutor();
    private static Handler mainHandler;
    private final BlockingQueue workQueue;


    private BackgroundExecutor() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    HistoryListController listener = (HistoryListController) msg.obj;
                    listener.setupRecyclerView();
                }
            }
        };

        workQueue = new LinkedBlockingQueue();
        // Core and maximum size are both the processor count, and the queue is unbounded, so extra
        // tasks wait in the queue instead of starting threads or being rejected.
        threadPool = new ThreadPoolExecutor(cpuCount, cpuCount, 1L, keepAliveUnit, workQueue);
    }

    public static void execute(LoadHistoryTask task) {
        instance.threadPool.execute(task);
    }

    public static void dispatchCallback(HistoryListController listener, int msg_num) {
        if (msg_num == 0) {
            mainHandler.obtainMessage(msg_num, listener).sendToTarget();
        }
    }
}
