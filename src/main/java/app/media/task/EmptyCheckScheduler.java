/*
 * Posts ListEmptyUpdater to StatusUtils.imageHandler, so the image empty-state check runs on that
 * handler's thread.
 */
package app.media.task;

 public final class EmptyCheckScheduler implements Runnable {
    public static final EmptyCheckScheduler instance = new EmptyCheckScheduler();

    public final void run() {
        StatusUtils.imageHandler.post(ListEmptyUpdater.instance);
    }
}
