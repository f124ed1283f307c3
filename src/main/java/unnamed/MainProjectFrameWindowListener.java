/*
 * Routes window activation to formWindowActivated and the user's close request to exitForm on
 * MainProjectFrame; all other window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainProjectFrameWindowListener
        extends WindowAdapter {
    private final MainProjectFrame owner;

    MainProjectFrameWindowListener(MainProjectFrame owner) {
        this.owner = owner;
    }

    public void windowActivated(WindowEvent evt) {
        owner.formWindowActivated(evt);
    }

    public void windowClosing(WindowEvent evt) {
        owner.exitForm(evt);
    }
}
