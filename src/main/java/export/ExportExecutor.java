/*
 * Runs each CsvExportTask on a fixed pool and brings its end back to the main thread.
 * ExportListener.onExportComplete calls dispatchCallback with 0, which posts the listener to the
 * main looper, and handleMessage then calls showSendDialog. The single instance builds both the
 * handler and the pool when the class loads.
 */
package export;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Worker pool for backup exports, plus a main-thread handler that reports the finished file.
 */
public class ExportExecutor {

    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final ThreadPoolExecutor threadPool;
    /**
     * This must stay after cpuCount because statics initialize in order, and a maximum pool size
     * of 0 would make ThreadPoolExecutor throw.
     */
    public static ExportExecutor instance = new ExportExecutor();
    private static Handler mainHandler;
    private final BlockingQueue workQueue;


    private ExportExecutor() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is handled; it runs showSendDialog on the main thread.
                if (msg.what == 0) {
                    ExportListener listener = (ExportListener) msg.obj;
                    listener.showSendDialog();
                }
            }
        };

        workQueue = new LinkedBlockingQueue();
        // Core and maximum sizes are equal, so the pool never grows past one thread per core, and
        // further tasks wait in the unbounded queue.
        threadPool = new ThreadPoolExecutor(cpuCount, cpuCount, 1L, keepAliveUnit, workQueue);
    }

    public static void execute(CsvExportTask task) {
        instance.threadPool.execute(task);
    }

    public static void dispatchCallback(ExportListener listener, int msg_num) {
        if (msg_num == 0) {
            mainHandler.obtainMessage(msg_num, listener).sendToTarget();
        }
    }
}
