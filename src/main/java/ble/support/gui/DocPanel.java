/*
 * Shows a filled report in JasperReports' own Swing viewer (pages, zoom, print) and adds a button
 * that saves it as PDF. The save dialog proposes the document file name given by
 * DocumentViewerTopComponent.
 */
package ble.support.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Holds one filled report for its whole life; showing another report takes a new DocPanel.
 */
public class DocPanel extends JPanel {

    private final JasperPrint jasperPrint;
    /**
     * Starts empty, so until a name is set the chooser proposes just ".pdf".
     */
    private String documentFileName = "";

    public DocPanel(JasperPrint jasperPrint) {
        super(new BorderLayout());
        this.jasperPrint = jasperPrint;
        JButton saveButton = new JButton(NbBundle.getMessage(DocPanel.class, "CTL_SaveAsPdf"));
        saveButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                saveAsPdf();
            }
        });
        // The button sits above the viewer, which fills the rest of the BorderLayout set in the
        // super call.
        add(saveButton, BorderLayout.NORTH);
        add(new JRViewer(jasperPrint), BorderLayout.CENTER);
    }

    public void setDocumentFileName(String documentFileName) {
        this.documentFileName = documentFileName;
    }

    /**
     * Proposes the document name plus ".pdf" and writes the PDF to whatever path the user
     * approves; an export failure is only reported through Exceptions, so the panel stays usable.
     */
    private void saveAsPdf() {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(documentFileName + ".pdf"));
        // Cancel and dialog errors both end here without writing anything.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            JasperExportManager.exportReportToPdfFile(jasperPrint, chooser.getSelectedFile().getPath());
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
