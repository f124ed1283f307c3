/*
 * Builds one recent-file entry from a path whose separators are written as '#'. The full path uses
 * the platform separator, the short name is the text after its last separator, and filepath2save
 * turns it back into '#' form.
 */
package unnamed;

import java.io.File;

class RecentMenu {

	public String filepath;
	public String shortfilepath;
	public String filepath2save;
	public int order;

	public RecentMenu(String thefilepath, int theorder)
	{
		filepath = new String(thefilepath);

		filepath = filepath.replace('#', File.separatorChar);

		int pathpos;
		pathpos = filepath.lastIndexOf(File.separatorChar);

		if(pathpos >= 0)
		{
			shortfilepath = filepath.substring(pathpos + 1);
		}
		else
		{
			shortfilepath = filepath;
		}

		order = theorder;
		
		filepath2save = new String(filepath);
		filepath2save = filepath2save.replace(File.separatorChar, '#');

	}


}
