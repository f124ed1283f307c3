/*
 * Forwards each key release in the zone name field to jZoningGraph, which re-checks whether Apply
 * can be enabled.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ZoneNameKeyAdapter extends KeyAdapter
{
  private final jZoningGraph zoningGraph;

  ZoneNameKeyAdapter (jZoningGraph zoningGraph)
  {
    this.zoningGraph = zoningGraph;
  }

  public void keyReleased (KeyEvent evt)
  {
    zoningGraph.jTextFieldNameKeyReleased(evt);
  }
}
