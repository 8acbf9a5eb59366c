package com.vmware.vdi.dbwrapper.servers.oracle;

import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.structure.Column;
import com.vmware.vdi.dbwrapper.writer.AbstractDBWriter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A class to facilitate database access for Oracle databases
 */
public class OracleDBWriter extends AbstractDBWriter {

    /**
     * Constructor.
     *
     * @param conn   Connection
     * @param config DatabaseConfig
     * @throws DBConnectionException
     */
    public OracleDBWriter(Connection conn,
                          DatabaseConfig config)
            throws DBConnectionException {

        super(conn, config);
    }

    /*
     * Method to get the full table name with prefix.
     */
    @Override
    public String getFullTableName(String tableName) {
        return this.config.getTablePrefix() + tableName;
    }

    /**
     * Creates the sequence associated with primary key for a database table with name
     * <code>tablename</code>
     *
     * @param tableName - table name
     * @throws DBConnectionException
     */
    public void createPKSequence(String tableName)
            throws DBConnectionException {
        StringBuilder builder = new StringBuilder();
        // Example: table "event" with prefix "p_" gives "CREATE SEQUENCE p_event_sq start with 1
        // increment by 1 nomaxvalue".
        builder.append("CREATE").append(" ").append(OracleRenderer.SEQUENCE).append(" ").append(getFullTableName(tableName + OracleRenderer.SEQUENCE_SUFFIX)).append(" ").append("start with 1 increment by 1 nomaxvalue");
        try {
            generalStatement.execute(builder.toString());
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    /**
     * Creates trigger for the primary key for a table with name <code>tablename</code>.
     *
     * @param tableName  - Table name
     * @param columnName - Column name
     * @throws DBConnectionException
     */
    public void createPKTrigger(String tableName, String columnName)
            throws DBConnectionException {

        StringBuilder builder = new StringBuilder();
        // The trigger fills the key column from the table's sequence on every insert. It needs the
        // sequence from createPKSequence to already exist.
        builder.append("CREATE").append(" ")
                .append(OracleRenderer.TRIGGER).append(" ")
                .append(getFullTableName(tableName + OracleRenderer.TRIGGER_SUFFIX))
                .append(" ")
                .append(OracleRenderer.BEFORE_INSERT_ON).append(" ")
                .append(getFullTableName(tableName)).append(" ")
                .append("for each row").append(" ")
                .append(OracleRenderer.BEGIN).append(" ")
                .append("SELECT").append(" ")
                .append(getFullTableName(tableName + OracleRenderer.SEQUENCE_SUFFIX)).append(".")
                .append(OracleRenderer.NEXTVAL).append(" ")
                .append("INTO").append(" ")
                .append(":").append(OracleRenderer.NEW).append(".").append(columnName).append(" ")
                .append("FROM").append(" ").append(OracleRenderer.DUAL).append(";").append(" ")
                .append(OracleRenderer.END).append(";");

        try {
            generalStatement.execute(builder.toString());
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    /**
     * Executes the statement and returns an index
     *
     * @param ps         - PreparedStatement
     * @param tableName  - Table name
     * @param columnName - column name
     */
    @Override
    public int executeAndGetIndex(PreparedStatement ps, String tableName, String columnName)
            throws DBConnectionException {
        int index = -1;
        try {
            // The generated key is read back as the current value of the table's key sequence,
            // which the insert trigger drew in this session, so inserts by others do not change
            // it; -1 means no value was returned.
            ps.execute();
            ResultSet rs = generalStatement.executeQuery("SELECT "
                    + getFullTableName(tableName + OracleRenderer.SEQUENCE_SUFFIX) + ".currval FROM dual");
            if (rs.next()) {
                index = rs.getInt(1);
            }
        } catch (SQLException e) {
            throw new DBConnectionException(e.getMessage(), e);
        }
        return index;
    }

    /**
     * Set PreparedStatement values from the Object array
     *
     * @param preparedStatement the PreparedStatement to populate
     * @param objArray          the array of object values to add
     * @throws DBConnectionException
     */
    @Override
    public void populatePreparedStatement(PreparedStatement preparedStatement, Object[] objArray)
            throws DBConnectionException {

        try {
            // Old values are cleared first so a shorter array leaves no earlier value bound.
            preparedStatement.clearParameters();
            for (int i = 0; i < objArray.length; i++) {
                if (objArray[i] != null) {
                    populatePreparedStatementAttr(preparedStatement, i + 1, objArray[i]);
                } else {
                    // Nulls are bound with Types.NULL because their type cannot be taken from the
                    // value. Parameter indexes are 1-based, so array slot i goes to i + 1.
                    preparedStatement.setNull(i + 1, Types.NULL);
                }
            }
        } catch (SQLException e) {
            throw new DBConnectionException("Could not populate prepared statement: " + e.getMessage(), e);
        }
    }

    /**
     * Drop table with name <code>tablename</code> from database.
     *
     * @param tableName - Table name
     * @throws DBConnectionException
     */
    @Override
    public void dropTable(String tableName)
            throws DBConnectionException {
        // The table goes first and its sequence after. Dropping a table created without a primary
        // key throws here because it has no sequence.
        super.dropTable(tableName);
        // The suffix follows the prefixed name, matching the name createPKSequence builds from
        // tableName + suffix.
        String queryString = "DROP SEQUENCE " + getFullTableName(tableName) + OracleRenderer.SEQUENCE_SUFFIX;
        try {
            generalStatement.execute(queryString);
        } catch (SQLException e) {
            throw new DBConnectionException(e);
        }
    }

    /**
     * Create a table in the database with name <code>tablename</code> and with specified
     * <code>columns</code>
     *
     * @param tableName - Table name
     * @param columns   - Tables columns
     * @throws DBConnectionException
     */
    @Override
    public void createTable(String tableName, Column[] columns)
            throws DBConnectionException {

        // Only the first primary key column gets a sequence and trigger, and the sequence must be
        // created before the trigger that uses it.
        super.createTable(tableName, columns);
        for (Column c : columns) {
            if (c.isPrimaryKey()) {
                createPKSequence(tableName);
                createPKTrigger(tableName, c.getName());
                break;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public AbstractRenderer getRenderer() {
        return OracleRenderer.getInstance();
    }

}
