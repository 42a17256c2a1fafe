/*
 * Tests the shared report viewer by filling the example report with three word rows and checking
 * the viewer's name, its opened and activated state, and the DocPanel children it holds. The
 * design is compiled once per class into bytes, and each show wraps them in a fresh stream because
 * a stream can be read only once. Every viewer call goes through invokeAndWait, so assertions see
 * the finished Swing state. All tests use the same viewer instance, so each panel count relies on
 * a new report replacing the previous one.
 */
package ble.support.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

public class DocumentViewerTopComponentTest {

    private static byte[] compiledReport;

    @BeforeClass
    public static void compileReport() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JasperCompileManager.compileReportToStream(new FileInputStream("example/report.jrxml"), out);
        compiledReport = out.toByteArray();
    }

    @Test
    public void showsFilledReportInSharedOpenedWindow() throws Exception {
        final DocumentViewerTopComponent viewer = DocumentViewerTopComponent.findInstance();
        // findInstance and getDefault are expected to return one and the same object.
        assertSame(DocumentViewerTopComponent.getDefault(), viewer);
        show(viewer, "Ord", new ByteArrayInputStream(compiledReport), "ord");

        assertEquals("Ord", viewer.getName());
        assertTrue(viewer.isOpened());
        // Showing a report must also make the viewer the registry's activated component.
        assertSame(viewer, TopComponent.getRegistry().getActivated());
        assertEquals(1, docPanels(viewer).size());
    }

    @Test
    public void secondReportReplacesFirst() throws Exception {
        DocumentViewerTopComponent viewer = DocumentViewerTopComponent.getDefault();
        show(viewer, "Första", new ByteArrayInputStream(compiledReport), "a");
        DocPanel first = docPanels(viewer).get(0);
        show(viewer, "Andra", new ByteArrayInputStream(compiledReport), "b");

        List<DocPanel> panels = docPanels(viewer);
        assertEquals(1, panels.size());
        assertNotSame(first, panels.get(0));
        // A null parent proves the old panel was removed from the viewer, not just hidden.
        assertNull(first.getParent());
    }

    @Test
    public void streamThatIsNoReportOpensNoPanel() throws Exception {
        DocumentViewerTopComponent viewer = DocumentViewerTopComponent.getDefault();
        // These bytes are no compiled report; the call must not throw, because invokeAndWait would
        // pass the exception on and fail the test.
        show(viewer, "Fel", new ByteArrayInputStream("not a report".getBytes("UTF-8")), "x");

        assertTrue(docPanels(viewer).isEmpty());
    }

    @Test
    public void savesUnderDocumentFileName() throws Exception {
        assertEquals("kvitto.pdf", proposedSaveName("kvitto"));
        // A null document name is expected to give the same proposal as an empty one.
        assertEquals(".pdf", proposedSaveName(null));
    }

    /**
     * Opens the save dialog, reads the file name it proposes and cancels it, so nothing is ever
     * written.
     */
    private static String proposedSaveName(String docFileName) throws Exception {
        DocumentViewerTopComponent viewer = DocumentViewerTopComponent.getDefault();
        show(viewer, "Spara", new ByteArrayInputStream(compiledReport), docFileName);
        final JButton save = ShowingDialogs.find(docPanels(viewer).get(0), JButton.class);
        // invokeLater rather than invokeAndWait: doClick opens a modal chooser whose
        // showSaveDialog does not return until it is closed, and waiting for it here would block
        // this thread forever.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                save.doClick();
            }
        });
        final JFileChooser chooser = ShowingDialogs.await(JFileChooser.class);
        // getName keeps only the last path part, for example "kvitto.pdf" even if the chooser
        // resolves the file against a directory.
        String name = chooser.getSelectedFile().getName();
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                // Cancelling makes showSaveDialog return a non-approve value, so saveAsPdf returns
                // before exporting.
                chooser.cancelSelection();
            }
        });
        return name;
    }

    /**
     * Fills HEADING with the title and adds three rows, each word with its length of 3.
     */
    private static void show(final DocumentViewerTopComponent viewer, final String title,
            final InputStream stream, final String docFileName) throws Exception {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("HEADING", title);
        final List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
        for (String word : new String[] {"ett", "två", "tre"}) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("word", word);
            row.put("length", word.length());
            rows.add(row);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                viewer.setDocumentStream(title, stream, params, new JRMapCollectionDataSource(rows), docFileName);
            }
        });
    }

    /**
     * Only direct children of the viewer are collected.
     */
    private static List<DocPanel> docPanels(DocumentViewerTopComponent viewer) {
        List<DocPanel> panels = new ArrayList<DocPanel>();
        for (java.awt.Component child : viewer.getComponents()) {
            if (child instanceof DocPanel) {
                panels.add((DocPanel) child);
            }
        }
        return panels;
    }
}
