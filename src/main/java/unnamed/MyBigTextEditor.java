/*
 * Text editor whose links either open a page of the help system or go to the external browser.
 */
package unnamed;

import EldeTia.BigTextEditor;
import EldeTia.ODBrowserControl;

import java.awt.Frame;

class MyBigTextEditor
        extends BigTextEditor {
    private final MainProjectFrame owner;

    MyBigTextEditor(MainProjectFrame owner, Frame parent, boolean modal, String title, String text) {
        super(parent, modal, title, text);
        this.owner = owner;
    }

    public void OpenUrl(String theurl) {
        if (theurl == null) return;
        // Everything after the first "OLODHELP/" names the help page; for example,
        // "a/OLODHELP/HowTo/x.htm" opens "HowTo/x.htm".
        int index = theurl.indexOf("OLODHELP/");
        if (index != -1) {
            owner.ShowHelpPage(theurl.substring(index + "OLODHELP/".length(), theurl.length()));
        } else ODBrowserControl.displayURL(theurl);
    }
}
