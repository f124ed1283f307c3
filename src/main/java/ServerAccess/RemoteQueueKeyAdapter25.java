/*
 * Passes each key press straight to formKeyPressed on the RemoteQueue given at construction.
 */
package ServerAccess;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RemoteQueueKeyAdapter25 extends KeyAdapter {
private final RemoteQueue owner;
RemoteQueueKeyAdapter25(RemoteQueue owner) {
this.owner = owner;
}
public void keyPressed(KeyEvent evt) {
owner.formKeyPressed(evt);
}
}
