/*
 * Loads the gui package's own images by name, from ble/support/gui/<name>.png on the class path.
 */
package ble.support.gui;

import java.awt.Image;

import org.openide.util.ImageUtilities;

public final class VenusIcon {

    private VenusIcon() {
    }

    public static Image getImage(String name) {
        return ImageUtilities.loadImage("ble/support/gui/" + name + ".png");
    }
}
