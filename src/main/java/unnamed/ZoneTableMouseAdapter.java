/*
 * After a mouse click is released on the zone table, the selected row becomes the current zone, so
 * a click selects that zone for display and editing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/// Zone Table Mouse Adapter
class ZoneTableMouseAdapter extends MouseAdapter
{
  private final jZoningGraph zoningGraph;

  ZoneTableMouseAdapter (jZoningGraph zoningGraph)
  {
    this.zoningGraph = zoningGraph;
  }

  public void mouseReleased (MouseEvent evt)
  {
	int theline;
	theline=zoningGraph.mytable.getSelectedRow();
	zoningGraph.SetZoneSelection(theline);
  }
}
