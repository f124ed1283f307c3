/*
 * Empty panel that only keeps a reference to its EditModel owner.
 */
package unnamed;

import javax.swing.JPanel;

class jFullBOMView extends JPanel {

	EditModel owner;

    jFullBOMView(EditModel theowner) {
        owner=theowner;
    }
}
