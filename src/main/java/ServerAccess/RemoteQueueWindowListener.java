/*
 * Routes a window-closing event to closeDialog on the RemoteQueue it was built with; other window
 * events are ignored.
 */
package ServerAccess;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/////////////////////////////
//
// Window and key Listeners
//
///////

class RemoteQueueWindowListener extends WindowAdapter {
private final RemoteQueue owner;
RemoteQueueWindowListener(RemoteQueue owner) {
this.owner = owner;
}
public void windowClosing(WindowEvent evt) {
owner.closeDialog(evt);
}
}
