/*
 * The short example: does the host application's part. It counts the letters of the words it is
 * given in a background worker, runs a worker that fails, shows the words in the report viewer and
 * opens the viewer's help page. It prints each step and ends after a few seconds.
 */
import ble.support.gui.DocumentViewerTopComponent;
import ble.support.gui.VenusWorker2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

public class Example {

    /**
     * Runs three steps in a fixed order: a counting worker that main waits for through a latch, a
     * failing worker given one second, then the report viewer and its help on the Swing thread.
     */
    public static void main(final String[] args) throws Exception {
        // With no arguments the three default words are used, so words always holds at least one
        // element; with the defaults the worker counts 3 + 3 + 3 = 9 letters.
        final String[] words = args.length > 0 ? args : new String[] {"ett", "två", "tre"};
        final CountDownLatch counted = new CountDownLatch(1);
        new VenusWorker2<Integer>("Counting letters") {
            @Override
            protected Integer executeWork() {
                int letters = 0;
                for (String word : words) {
                    letters += word.length();
                }
                sleep(1500);
                return letters;
            }

            @Override
            protected void updateGui() {
                System.out.println("Worker: " + words.length + " words hold " + getWorkResult() + " letters");
                // This count-down releases the await below, which has no timeout, so main goes on
                // only after this line has been printed.
                counted.countDown();
            }
        }.execute();
        counted.await();

        new VenusWorker2<Integer>("Failing on purpose") {
            @Override
            protected Integer executeWork() {
                // words[0] always exists here because words is either non-empty args or the
                // defaults, giving for example "No letters in 'ett' may be counted twice".
                throw new IllegalStateException("No letters in '" + words[0] + "' may be counted twice");
            }

            @Override
            protected void executeOnError(Exception ex) {
                System.out.println("Worker failed, error dialog shows: " + ex.getMessage());
                // Calling super keeps the inherited error handling after the print.
                super.executeOnError(ex);
            }
        }.execute();
        // Nothing signals the end of the failing worker, so a fixed pause gives it time before the
        // report step.
        sleep(1000);

        ByteArrayOutputStream compiled = new ByteArrayOutputStream();
        // The design path is relative to the working directory, so main must start in the folder
        // that holds example/.
        JasperCompileManager.compileReportToStream(new FileInputStream("example/report.jrxml"), compiled);
        final ByteArrayInputStream report = new ByteArrayInputStream(compiled.toByteArray());
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("HEADING", "Words");
        // Each row is a map whose keys serve as the report's field names; with the defaults the
        // first row is word=ett, length=3.
        final List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
        for (String word : words) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("word", word);
            row.put("length", word.length());
            rows.add(row);
        }
        // invokeAndWait runs the viewer calls on the Swing thread and blocks main until they
        // finish, so both prints come before the final pause.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                DocumentViewerTopComponent viewer = DocumentViewerTopComponent.findInstance();
                viewer.setDocumentStream("Words", report, params, new JRMapCollectionDataSource(rows), "words");
                System.out.println("Viewer: report of " + rows.size() + " rows shown in '" + viewer.getName()
                        + "', opened: " + viewer.isOpened());
                System.out.println("Help: id '" + viewer.getHelpCtx().getHelpID() + "' displayed: "
                        + viewer.getHelpCtx().display());
            }
        });
        sleep(5000);
        // Open Swing windows would keep the JVM running, so the program ends explicitly.
        System.exit(0);
    }

    /**
     * On interruption the flag is set again and the method returns early instead of throwing.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
