/*
 * When a key is released in the zone table, the row now selected becomes the zone shown and edited
 * in jZoningGraph.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ZoneTableKeyAdapter extends KeyAdapter
{
  private final jZoningGraph zoningGraph;

  ZoneTableKeyAdapter (jZoningGraph zoningGraph)
  {
    this.zoningGraph = zoningGraph;
  }

  public void keyReleased (KeyEvent evt)
  {
	int theline;
	theline=zoningGraph.mytable.getSelectedRow();
	zoningGraph.SetZoneSelection(theline);
  }
}
