/*
 * Closes a result set, a statement, a prepared statement and a connection in that order, so
 * dependent objects close before the connection. A null argument is skipped. An SQLException from
 * one close is swallowed, so the remaining resources are still closed.
 */
package pac1.Bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ConnectionUtils {
        /*
        Closes the given database resources, ignoring errors
         */
        public static void closeDbResources(Connection conn, Statement stmnt, PreparedStatement preparedStatement, ResultSet rs) {
                if(rs != null) {
                        try {
                                rs.close();
                        }catch(SQLException e) {
                        }
                        // Setting the parameter to null affects only this method's local copy, not
                        // the caller's reference.
                        rs = null;
                }
                if(stmnt != null) {
                        try {
                                stmnt.close();
                        }catch(SQLException e) {
                        }
                        stmnt = null;
                }
                if(preparedStatement != null) {
                        try {
                                preparedStatement.close();
                        }catch(SQLException e) {
                        }
                        preparedStatement = null;
                }
                if(conn != null) {
                        try {
                                conn.close();
                        }catch(SQLException e) {
                        }
                        conn = null;
                }
        }
}
