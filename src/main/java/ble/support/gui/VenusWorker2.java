/*
 * Adds a progress display and a static register of running jobs to ThreadedWorker. The progress
 * display starts in the constructor and is stopped in whenDone or onError. Because doWork and
 * whenDone are final, subclasses supply executeWork and updateGui instead. While executeWork runs,
 * the worker's random seed sits in WORKER_HASH, which hasPendingJobs reads.
 */
package ble.support.gui;

import ble.support.gui.dialog.VenusDialog;
import ble.support.util.ThrowableChecker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class VenusWorker2<T> extends ThreadedWorker<T> {

    /**
     * Keys and values are both a worker's seed; an entry exists only while that worker's
     * executeWork is running.
     */
    private static final Map<Long, Long> WORKER_HASH = new ConcurrentHashMap<Long, Long>();
    private final ProgressDisplayer progressDisplayer;
    private final Long seed = Math.round(Math.random() * Long.MAX_VALUE);

    public VenusWorker2(String progressMessage) {
        this(progressMessage, false);
    }

    public VenusWorker2(String progressMessage, boolean showModal) {
        // Progress begins at construction, before execute is called.
        this.progressDisplayer = ProgressDisplayer.getProgressDisplayer(progressMessage, showModal);
        this.progressDisplayer.start();
    }

    public VenusWorker2() {
        this("Processar data");
    }

    public void dismissProgress() {
        progressDisplayer.stop();
    }

    @Override
    protected final T doWork() {
        try {
            WORKER_HASH.put(seed, seed);
            return executeWork();
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        finally {
            // Removing in finally clears the entry whether executeWork returns or throws.
            WORKER_HASH.remove(seed);
        }
    }

    @Override
    protected final void whenDone() {
        try {
            dismissProgress();
            getResult();
            // An exception from updateGui goes to executeOnError, after progress has already been
            // dismissed.
            updateGui();
        }
        catch (Exception ex) {
            executeOnError(ex);
        }
    }

    protected T getWorkResult() {
        try {
            return getResult();
        }
        catch (Exception ex) {
            throw new ThrowableChecker(ex).wrapIfNecessary();
        }
    }

    protected T executeWork() {
        return null;
    }

    protected void updateGui() {
    }

    @Override
    protected void onError(Exception ex) {
        dismissProgress();
        executeOnError(ex);
    }

    protected void executeOnError(Exception ex) {
        // Default reaction for both failure paths; subclasses can override it to handle errors
        // another way.
        VenusDialog.showErrorDialog(ex);
    }

    /**
     *
     * @return true if there are workers executing a job.
     */
    public static boolean hasPendingJobs() {
        return !WORKER_HASH.isEmpty();
    }
}
