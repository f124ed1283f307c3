/*
 * Runs one end-to-end check of the database dialogs against a live MariaDB. It writes the ini the
 * access class reads and resets the tables so that only operation exists. It then drives
 * JDBCConfig's Check Connection and Export's table scan. Export is built twice, before and after
 * version rows are inserted, so its labels, panel colours and latestversionID are checked for an
 * empty and for a filled version table.
 */
package DataBaseAccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import unnamed.Gui;

/**
 * Needs the MariaDB server on this machine with database MYDATABASE and user User/userpass, as
 * .ci/run makes them. The settings come from DatabaseConfig.ini in the working directory.
 */
class DataBaseAccessTest {
    static final String URL = "jdbc:mysql://127.0.0.1/MYDATABASE";

    @Test
    void checkConnectionAndExport() throws Exception {
        try (FileWriter w = new FileWriter("DatabaseConfig.ini")) {
            // Each line is a key, a tab and a quoted value, giving the driver, the URL and the
            // user.
            w.write("databasedriver\t\"com.mysql.jdbc.Driver\"\ndatabasename\t\"" + URL + "\"\ndatabaseuser\t\"User\"\n");
        }
        try (Connection c = DriverManager.getConnection(URL, "User", "userpass"); Statement s = c.createStatement()) {
            // Dropping all four tables and then creating only operation gives every run the same
            // start, whatever an earlier run left behind.
            for (String t : new String[] {"version", "operation", "workstation", "precedence"})
                s.executeUpdate("DROP TABLE IF EXISTS " + t);
            s.executeUpdate("CREATE TABLE operation (ID INTEGER)");
        }
        DataBaseAccess_2 dba = new DataBaseAccess_2(null, false);
        // The password is never kept in the ini; it is typed in the Configuration dialog.
        dba.databasepass = "userpass";

        JDBCConfig config = new JDBCConfig(dba, true);
        Gui.click(config, "Check Connection");
        String report = Gui.find(config, JTextArea.class).getText();
        assertTrue(report.contains("Table                         : operation"), report);

        Export ex = new Export(dba, true);
        // The labels expected below show that version was created with a count of 0 in brackets,
        // while workstation and precedence are only reported as not found.
        assertEquals(1, ex.AccessDatabaseOK, ex.logstr.toString());
        assertEquals("version (Creation OK) [0]", ex.colorlabels[0].getText());
        assertEquals("operation", ex.colorlabels[1].getText());
        assertEquals("workstation (Not found)", ex.colorlabels[2].getText());
        assertEquals("precedence (Not found)", ex.colorlabels[3].getText());
        assertEquals(Color.orange, ex.colorpans[1].getBackground());
        assertEquals(new Color(255, 0, 0), ex.colorpans[2].getBackground());

        try (Connection c = DriverManager.getConnection(URL, "User", "userpass"); Statement s = c.createStatement()) {
            // The rows go in as 1, 3, 2, so the later check for 3 wants the highest version, not
            // the last one inserted.
            s.executeUpdate("INSERT INTO version (VERSION) VALUES (1), (3), (2)");
        }
        ex = new Export(dba, true);
        assertEquals("version [3]", ex.colorlabels[0].getText());
        assertTrue(ex.logstr.toString().contains("(3) [3]"), ex.logstr.toString());
        assertEquals(3, dba.latestversionID);

        // Cancel must dispose the dialog, so it is no longer displayable.
        Gui.click(ex, "Cancel");
        assertFalse(ex.isDisplayable());
    }
}
