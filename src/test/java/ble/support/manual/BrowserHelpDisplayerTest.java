/*
 * Tests help display through the NetBeans lookup. RecordingBrowser is registered as a URL
 * displayer at position 1, and the tests expect HelpCtx.display to hand it the page address, which
 * they read back from its list. A known ManualItem id is expected to open the default address
 * followed by the id. Null, empty and unknown ids are all expected to open the default page.
 * findById is checked to return the matching item, or null.
 */
package ble.support.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.openide.awt.HtmlBrowser;
import org.openide.util.HelpCtx;
import org.openide.util.lookup.ServiceProvider;

public class BrowserHelpDisplayerTest {

    private static final String DEFAULT_PAGE = "https://help.example/";

    /** Stands in for the desktop browser: records the URLs it is asked to show. */
    @ServiceProvider(service = HtmlBrowser.URLDisplayer.class, position = 1)
    public static final class RecordingBrowser extends HtmlBrowser.URLDisplayer {

        /**
         * Static and shared by all tests, so forgetShown empties it before each one.
         */
        static final List<String> SHOWN = new ArrayList<String>();

        @Override
        public void showURL(URL u) {
            SHOWN.add(u.toString());
        }
    }

    @Before
    public void forgetShown() {
        RecordingBrowser.SHOWN.clear();
    }

    @Test
    public void knownIdOpensItsPage() {
        assertTrue(new HelpCtx(ManualItem.Konton.getId()).display());
        // The expected page is the default address with the item's id appended.
        assertEquals("https://help.example/artiklar/bokforing/konton/", RecordingBrowser.SHOWN.get(0));
    }

    @Test
    public void nullEmptyOrUnknownIdOpensDefaultPage() {
        new HelpCtx((String) null).display();
        new HelpCtx("").display();
        new HelpCtx("no/such/page/").display();
        // Three calls give three entries, so each call opens exactly one page.
        assertEquals(3, RecordingBrowser.SHOWN.size());
        for (String shown : RecordingBrowser.SHOWN) {
            assertEquals(DEFAULT_PAGE, shown);
        }
    }

    @Test
    public void findByIdReturnsFirstOwnerOrNull() {
        assertSame(ManualItem.Konton, ManualItem.findById("artiklar/bokforing/konton/"));
        assertSame(ManualItem.Fel_vid_SIEimport, ManualItem.findById("artiklar/arkiv/importera-artiklar/"));
        assertNull(ManualItem.findById("no/such/page/"));
        // A null id must give null, not an exception.
        assertNull(ManualItem.findById(null));
    }
}
