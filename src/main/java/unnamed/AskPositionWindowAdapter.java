/*
 * Routes the window-closing event of an AskPosition dialog to closeDialog, which hides and
 * disposes it with RetValue 0.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AskPositionWindowAdapter extends WindowAdapter {
	  
private final AskPosition askPosition;

  AskPositionWindowAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void windowClosing(WindowEvent evt) {
          askPosition.closeDialog(evt);
      }
  }
