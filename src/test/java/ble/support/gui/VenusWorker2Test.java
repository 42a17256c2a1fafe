/*
 * Tests VenusWorker2 only from outside. The tests check that the work result reaches updateGui on
 * the Swing thread, that a failure in either step ends in an error dialog, and that the progress
 * dialog shows while work runs and is gone afterwards. They also check that hasPendingJobs is true
 * only during the work. Dialogs are found by searching the open windows through ShowingDialogs.
 * Values cross threads through latches and one-element arrays, because anonymous classes can
 * capture only final locals.
 */
package ble.support.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class VenusWorker2Test {

    /**
     * The tests expect the progress dialog to carry exactly this text as its title.
     */
    private static final String PROGRESS = "Räknar";

    @Test
    public void computesInBackgroundAndHandsResultToGui() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Integer[] shown = new Integer[1];
        final boolean[] progressWhileWorking = new boolean[1];
        new VenusWorker2<Integer>(PROGRESS) {
            @Override
            protected Integer executeWork() {
                // Checks from inside the running work that the progress dialog is already showing,
                // and keeps the answer for the test thread.
                progressWhileWorking[0] = awaitProgress();
                // 3 + 4 + 5 = 12, the value asserted below.
                return 3 + 4 + 5;
            }

            @Override
            protected void updateGui() {
                assertTrue(SwingUtilities.isEventDispatchThread());
                shown[0] = getWorkResult();
                done.countDown();
            }
        }.execute();

        // The 10-second limit makes a lost updateGui fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(progressWhileWorking[0]);
        assertEquals(Integer.valueOf(12), shown[0]);
        assertProgressGone();
    }

    @Test
    public void failureInWorkOrGuiDismissesProgressAndShowsError() throws Exception {
        new VenusWorker2<Integer>(PROGRESS) {
            @Override
            protected Integer executeWork() {
                throw new IllegalStateException("work failed");
            }
        }.execute();
        assertErrorDialogShows("work failed");

        // Only updateGui is overridden, so executeWork comes unchanged from VenusWorker2, and the
        // failure thrown on the Swing thread must still produce an error dialog.
        new VenusWorker2<Integer>(PROGRESS) {
            @Override
            protected void updateGui() {
                throw new IllegalStateException("gui failed");
            }
        }.execute();
        assertErrorDialogShows("gui failed");
    }

    @Test
    public void pendingJobsOnlyWhileWorkRuns() throws Exception {
        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        new VenusWorker2<Integer>(PROGRESS) {
            @Override
            protected Integer executeWork() {
                running.countDown();
                try {
                    // Keeps the work running until the test has checked hasPendingJobs.
                    release.await();
                } catch (InterruptedException ex) {
                    throw new IllegalStateException(ex);
                }
                throw new IllegalStateException("released");
            }

            @Override
            protected void executeOnError(Exception ex) {
                done.countDown();
            }
        }.execute();

        assertTrue(running.await(10, TimeUnit.SECONDS));
        assertTrue(VenusWorker2.hasPendingJobs());
        release.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertFalse(VenusWorker2.hasPendingJobs());
        assertProgressGone();
    }

    private static boolean awaitProgress() {
        // Stops polling as soon as the dialog shows, or after about 10 seconds; an interruption
        // counts as not shown.
        for (int i = 0; i < 200 && !ShowingDialogs.isShowing(PROGRESS); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                return false;
            }
        }
        return ShowingDialogs.isShowing(PROGRESS);
    }

    private static void assertErrorDialogShows(String message) throws Exception {
        final JOptionPane pane = ShowingDialogs.await(JOptionPane.class);
        assertEquals(message, pane.getMessage());
        // The progress dialog must already be gone when the error dialog appears.
        assertProgressGone();
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                // Disposing the pane's window closes the error message, so a later test cannot
                // find it.
                SwingUtilities.getWindowAncestor(pane).dispose();
            }
        });
    }

    private static void assertProgressGone() throws Exception {
        // stop is queued on the Swing thread; let it run first.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Holds both for a disposed dialog and for one that never showed.
        assertFalse(ShowingDialogs.isShowing(PROGRESS));
    }
}
