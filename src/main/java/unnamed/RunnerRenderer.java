/*
 * Draws one table cell as a centered label whose look comes from owner.runs[row]. Selected rows
 * are blue on white; other rows alternate white and light gray, with black text when currentuser
 * is set and gray text otherwise. A row with a runner id shows a running, stopped or aborted icon
 * and the id in brackets, and a row with id -1 shows nothing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class RunnerRenderer extends JLabel implements TableCellRenderer {

	boolean isBordered;
	RemoteQueue owner;

	public RunnerRenderer(RemoteQueue theowner) {
		super();
		setOpaque(true);
		owner = theowner;

	}

	public Component getTableCellRendererComponent(
		JTable table, Object inval,
		boolean isSelected, boolean hasFocus,
		int row, int column) {

		setHorizontalAlignment(JLabel.CENTER);

		if (isSelected) {
			setBackground(Color.blue);
			setForeground(Color.white);
		} else {
			if(row%2 == 0)
			{
				setBackground(Color.white);
			}
			else
			{
				setBackground(new Color(240,240,240));
			}

			// The table row index is used directly as the index into owner.runs, so the table rows
			// must keep the same order as that array.
			if(owner.runs[row].currentuser)
			{
				setForeground(Color.black);
			}
			else
			{
				setForeground(Color.gray);
			}
		}


		if(owner.runs[row].runnerid != -1)
		{
			// The aborted flag is checked before the stopped flag, so a row with both flags set
			// shows the abort icon.
			if(!owner.runs[row].aborted)
			{
				if(!owner.runs[row].stopped)
				{
					setIcon(new ImageIcon(getClass().getResource("/Gifs/optimizelinesmall.gif")));
				}
				else
				{
					setIcon(new ImageIcon(getClass().getResource("/Gifs/littlecancel.gif")));
				}
			}
			else
			{
				setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
			}

			setText(" [" + owner.runs[row].runnerid + "]");
		}
		else
		{
			setIcon(null);
			setText("");
		}

		return this;
	}	

}
