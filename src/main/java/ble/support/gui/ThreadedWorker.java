/*
 * Runs a unit of work on a new background thread, then hands the outcome back to the Swing event
 * thread. Subclasses override doWork for the background part and whenDone or onError for the GUI
 * part. execute starts the thread, and dispatchWork runs doWork, keeps its return value in the
 * result field and queues one of the two callbacks with invokeLater. getResult lets whenDone read
 * that stored value.
 */
package ble.support.gui;

import javax.swing.SwingUtilities;

public class ThreadedWorker<T> {

    /**
     * Written on the worker thread before whenDone is queued; stays null until doWork returns, and
     * stays null when doWork throws.
     */
    private T result;

    /** Brief constructor. */
    public ThreadedWorker() {
    }

    /**
     * Executes the worker. This should be invoked after the worker is created.
     */
    public void execute() {
        // Every call starts a new thread that runs dispatchWork.
        new Thread() {

            /**
             * See {@link Thread#run()}
             */
            @Override
            public void run() {
                dispatchWork();
            }
        }.start();
    }

    /**
     * The logic of this method is:
     *
     * <ol>
     *   <li>Invoke #doWork()</li>
     *   <li>Store the result of #doWork() in a field</li>
     *   <li>Invoke {@link #whenDone()} in the Swing thread</li>
     * </ol>
     */
    private void dispatchWork() {

        try {
            setResult(doWork());
            SwingUtilities.invokeLater(new Runnable() {

                /**
                 * See {@link Runnable#run()}
                 */
                @Override
                public void run() {
                    whenDone();
                }
            });
        }
        catch (final Exception ex) {
            // ex is final so the anonymous Runnable can capture it; the error callback runs on the
            // Swing thread, not the worker thread.
            SwingUtilities.invokeLater(new Runnable() {

                /**
                 * See {@link Runnable#run()}
                 */
                @Override
                public void run() {
                    onError(ex);
                }
            });
        }
    }

    /**
     * Stores the result in a variable.
     *
     * @param newResult The result to store.
     */
    private void setResult(final T newResult) {
        this.result = newResult;
    }

    /**
     * Returns the result from {@link #doWork()} method.
     *
     * @return the result from {@link #doWork()} method.
     */
    protected T getResult() {
        return this.result;
    }

    /**
     * If an exception is thrown from {@link #doWork()}, this method is invoked.
     *
     * <strong>This method is invoked ONLY on error.</strong>
     */
    protected void onError(final Exception ex) {
    }

    /**
     * Override this method to create some work to be done. This method is invoked by
     * {@link #execute()} method.
     *
     * @return any value.
     */
    protected T doWork() {
        // The default returns null, so a worker that does not override this completes with a null
        // result and whenDone still runs.
        return null;
    }

    /**
     * Override this method to update the GUI. This method is invoked after {@link #doWork()}
     * completes successfully, and always in the Swing thread.
     */
    protected void whenDone() {
    }
}
