/*
 * Shows a message with an indeterminate progress bar in a small dialog while a VenusWorker2 runs.
 * start and stop both queue their part on the Swing thread, so start returns at once even when the
 * dialog is modal. Once stop has run, a later start shows nothing, and a second stop does nothing.
 */
package ble.support.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressDisplayer {

    private final String message;
    private final boolean showModal;
    /**
     * Only read and written on the Swing thread.
     */
    private JDialog dialog;
    private boolean stopped;

    private ProgressDisplayer(String message, boolean showModal) {
        this.message = message;
        this.showModal = showModal;
    }

    public static ProgressDisplayer getProgressDisplayer(String message, boolean showModal) {
        return new ProgressDisplayer(message, showModal);
    }

    public void start() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if (stopped || dialog != null) {
                    return;
                }
                JLabel label = new JLabel(message);
                label.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
                JProgressBar progressBar = new JProgressBar();
                progressBar.setIndeterminate(true);
                dialog = new JDialog((Frame) null, message, showModal);
                dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                dialog.add(label, BorderLayout.NORTH);
                dialog.add(progressBar, BorderLayout.CENTER);
                dialog.pack();
                dialog.setLocationRelativeTo(null);
                // A modal dialog blocks here while the Swing thread goes on with other events,
                // stop among them.
                dialog.setVisible(true);
            }
        });
    }

    public void stop() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                stopped = true;
                if (dialog != null) {
                    dialog.dispose();
                }
            }
        });
    }
}
