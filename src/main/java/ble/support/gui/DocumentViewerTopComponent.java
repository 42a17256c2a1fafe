/*
 * Shows a filled JasperReports report inside a window-system component, with one shared instance
 * reached through getDefault or findInstance. setDocumentStream is the entry point. It drops the
 * previous report panel and fills the report from the given stream, parameters and data source. It
 * then wraps the result in a DocPanel, makes that panel's component tree non-opaque, and opens and
 * activates the window. The help id chosen at construction feeds getHelpCtx, and readProperties
 * claims the shared instance field when no instance exists yet.
 */
package ble.support.gui;

import ble.support.manual.ManualItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JComponent;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class DocumentViewerTopComponent extends TopComponent {

    /**
     * Shared instance, created lazily by getDefault or adopted by readProperties; both paths set
     * it only while it is still null.
     */
    private static DocumentViewerTopComponent instance;
    public static final String PREFERRED_ID = "DocumentViewerTopComponent";
    private DocPanel panel;
    /**
     * Starts as the default manual entry's id; the one-argument constructor replaces it after the
     * no-argument constructor has run, so getHelpCtx reports the caller's id.
     */
    private String helpId = ManualItem.DEFAULT_HELP.getId();
    private String docFileName;
    
    public DocumentViewerTopComponent(String helpId) {
        this();
        this.helpId = helpId;
    }

    public DocumentViewerTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(DocumentViewerTopComponent.class, "CTL_DocumentViewerTopComponent"));
        setToolTipText(NbBundle.getMessage(DocumentViewerTopComponent.class, "HINT_DocumentViewerTopComponent"));
        setIcon(VenusIcon.getImage("document_inspector"));
        setMinimumSize(new Dimension(0, 0));
    }

    public void setDocumentStream(String title, InputStream documentStream, Map params, JRDataSource ds, String docFileName) {
        try {
            // When a visible panel exists, it is hidden, removed and released before the new
            // report is filled, so the new report takes its place in the center.
            if (panel != null && panel.isVisible()) {
                panel.setVisible(false);

                remove(panel);
                panel = null;
            }
            setName(title);
            // Filling reads a compiled report from the stream. A JRException here jumps to the
            // catch below after the old panel is gone and the title has changed, so the window is
            // left without a report panel.
            JasperPrint jasperPrint = JasperFillManager.fillReport(documentStream, params, ds);
            panel = new DocPanel(jasperPrint);
            // A null file name is passed on as an empty string.
            panel.setDocumentFileName(docFileName != null ? docFileName : "");
            add(panel, BorderLayout.CENTER);
            // Runs after the panel is built and added, so every nested component that exists at
            // this point becomes non-opaque.
            transpare(panel);
            open();
            requestActive();
        } catch (JRException ex) {
            // Failures are only printed; the window is not opened for a report that could not be
            // filled.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Clears opacity on the component and recurses depth first into every JComponent child; plain
     * AWT children are skipped, along with anything under them.
     */
    private void transpare(final JComponent component) {
        component.setOpaque(false);
        for (Component innerComp : component.getComponents()) {
            if (innerComp instanceof JComponent) {
                transpare((JComponent) innerComp);
            }
        }
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx(helpId);
    }

    private void initComponents() {
        setLayout(new BorderLayout());
    }

    public static synchronized DocumentViewerTopComponent getDefault() {
        if (instance == null) {
            instance = new DocumentViewerTopComponent();
        }
        return instance;
    }

    /**
     * Looks the component up in the window system by PREFERRED_ID; when none is registered, or the
     * registered one has another type, logs a warning and falls back to the lazily created shared
     * instance.
     */
    public static synchronized DocumentViewerTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(DocumentViewerTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof DocumentViewerTopComponent) {
            return (DocumentViewerTopComponent) win;
        }
        Logger.getLogger(DocumentViewerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved with the window layout, so it is not restored on the next
        // start.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(java.util.Properties p) {

        p.setProperty("version", "1.0");
    }

    /**
     * Adopts this object as the shared instance only if none exists, then returns whichever
     * instance holds the shared slot.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
