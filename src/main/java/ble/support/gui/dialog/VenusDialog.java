/*
 * Dialogs shared by the gui classes. showErrorDialog is VenusWorker2's default reaction to a
 * failed job: a modal error message with the exception's message, or its class name when it has
 * none.
 */
package ble.support.gui.dialog;

import javax.swing.JOptionPane;

public final class VenusDialog {

    private VenusDialog() {
    }

    public static void showErrorDialog(Exception ex) {
        String message = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName();
        JOptionPane.showMessageDialog(null, message, "Fel", JOptionPane.ERROR_MESSAGE);
    }
}
