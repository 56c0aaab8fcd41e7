package exercise;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs ExerciseTableTask on a worker pool and hands the loaded table back to the main thread.
 */
public class ExerciseTableLoader {

    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final ThreadPoolExecutor threadPool;
    /**
     * Declared after cpuCount: statics initialize in order, and a pool size of 0 would make
     * ThreadPoolExecutor throw.
     */
    public static ExerciseTableLoader instance = new ExerciseTableLoader();
    private static Handler mainHandler;
    private final BlockingQueue workQueue;


    private ExerciseTableLoader() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 0 means "rows loaded": the table is built on the main thread.
                if (msg.what == 0) {
                    ExerciseTable table = (ExerciseTable) msg.obj;
                    table.setupRecyclerView();
                }
            }
        };

        workQueue = new LinkedBlockingQueue();
        // One thread per core; further tasks wait in the unbounded queue.
        threadPool = new ThreadPoolExecutor(cpuCount, cpuCount, 1L, keepAliveUnit, workQueue);
    }

    public static void execute(ExerciseTableTask task) {
        instance.threadPool.execute(task);
    }

    public static void dispatchCallback(ExerciseTable table, int msg_num) {
        // Only message 0 is posted; other numbers are dropped.
        if (msg_num == 0) {
            mainHandler.obtainMessage(msg_num, table).sendToTarget();
        }
    }
}
