/*
 * Test helper: finds the showing dialog that holds a component of a given type, waiting for it,
 * and tells whether a dialog with a given title is still showing.
 */
package ble.support.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;

final class ShowingDialogs {

    private ShowingDialogs() {
    }

    /**
     * Polls every window up to 200 times, 50 ms apart (about 10 seconds), and returns the first
     * match in a showing JDialog; a timeout throws AssertionError, so the test fails instead of
     * getting null.
     */
    static <C extends Component> C await(Class<C> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                // Frames and hidden dialogs are skipped.
                C found = window instanceof JDialog && window.isShowing() ? find(window, type) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName() + " showed");
    }

    static boolean isShowing(String title) {
        for (Window window : Window.getWindows()) {
            // The title must be non-null and match exactly.
            if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth-first in child order and returns the first match or null; a matching
     * container is returned before its own children are searched.
     */
    static <C extends Component> C find(Container container, Class<C> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                C found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
