/*
 * Runs a wrapped task at Android background priority by lowering the calling thread's priority
 * first, then delegating to that task.
 */
package app.thread;

/**
 * Runnable 封裝: 先將目前 Thread 設為背景優先度, 再執行被封裝的 Runnable。
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable mTask;

    public PriorityRunnable(Runnable runnable) {
        mTask = runnable;
    }

    @Override
    public final void run() {
        int priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
        // The priority is never restored after the task returns, so a reused thread keeps the
        // background priority.
        android.os.Process.setThreadPriority(priority);
        mTask.run();
    }
}
