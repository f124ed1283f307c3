package EldeTia;

import java.awt.Desktop;
import java.net.URI;

/** Opens a URL in the user's browser. */
public class ODBrowserControl {

    /** Where no browser can be had, says so on the console. */
    public static void displayURL(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            System.out.println("Unable to open "+url+" in a browser: "+e);
        }
    }
}
