/*
 * Serves help requests by opening a web page in the platform's HTML browser. display and showHelp
 * both turn the HelpCtx id into a URL with createUrl. isValidID accepts any id, and the
 * change-listener methods do nothing.
 */
package ble.support.manual;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.ChangeListener;

import org.netbeans.api.javahelp.Help;
import org.openide.awt.HtmlBrowser;
import org.openide.util.HelpCtx;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;

@ServiceProviders({
    @ServiceProvider(service = HelpCtx.Displayer.class, position = 100),
    @ServiceProvider(service = Help.class, position = 100)
})
public class BrowserHelpDisplayer extends Help implements HelpCtx.Displayer {

    private static final String BASE_HELP_URL = "https://help.example/";
    private static final String SUFFIX = "";

    @Override
    public boolean display(HelpCtx hc) {
        try {
            HtmlBrowser.URLDisplayer.getDefault().showURL(createUrl(hc.getHelpID()));
            return true;
        }
        catch (MalformedURLException ex) {
            // A malformed URL is reported as false rather than thrown.
            return false;
        }
    }

    private URL createUrl(final String helpPath) throws MalformedURLException {
        // Null, empty or unknown ids fall back to the default manual entry; only an id that
        // matches some ManualItem id is used as given.
        String id = helpPath == null || helpPath.equals("") || ManualItem.findById(helpPath) == null ? ManualItem.DEFAULT_HELP.getId() : helpPath;
        return new URL(BASE_HELP_URL + id + SUFFIX);
    }

    @Override
    public Boolean isValidID(String id, boolean force) {
        return true;
    }

    @Override
    public void showHelp(HelpCtx ctx, boolean showmaster) {
        display(ctx);
    }

    @Override
    public void addChangeListener(ChangeListener l) {
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }
}
