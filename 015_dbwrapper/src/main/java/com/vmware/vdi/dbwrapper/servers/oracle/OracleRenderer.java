/*
 * Singleton that maps column data types and syntax choices to their Oracle forms for the reader
 * and writer. The string constants are the keywords and name suffixes that OracleDBWriter splices
 * into the sequence and trigger DDL for primary keys.
 */
package com.vmware.vdi.dbwrapper.servers.oracle;

import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.structure.Column;

/**
 * A class to render tokens into an Oracle specific format. Inherits from AbstractRenderer.
 */
public class OracleRenderer extends AbstractRenderer {

    public static final String TRIGGER = "TRIGGER";
    public static final String TRIGGER_SUFFIX = "_tr";
    /**
     * Suffixes are added to the bare table name before the prefix. For example, table "events"
     * with prefix "vdi_" gives sequence vdi_events_sq and trigger vdi_events_tr.
     */
    public static final String SEQUENCE_SUFFIX = "_sq";

    public static final String BEFORE_INSERT_ON = "BEFORE INSERT ON";
    public static final String BEGIN = "BEGIN";
    public static final String NEXTVAL = "nextval";
    public static final String NEW = "new";
    public static final String DUAL = "dual";
    public static final String END = "end";
    public static final String SEQUENCE = "SEQUENCE";

    public static OracleRenderer instance = new OracleRenderer();

    private OracleRenderer() {
    }

    public static OracleRenderer getInstance() {
        return instance;
    }


    /**
     * BOOLEAN becomes smallint and LONG becomes plain integer. Any unlisted type yields null.
     */
    @Override
    public String render(Column.DataType type) {
        // TODO: Pull up sizes into methods
        if (Column.DataType.INTEGER.equals(type)) {
            return "integer";
        } else if (Column.DataType.BOOLEAN.equals(type)) {
            return "smallint";
        } else if (Column.DataType.LONG.equals(type)) {
            return "integer";
        } else if (Column.DataType.DATE.equals(type)) {
            return "timestamp"; // Default behaviour is time with decimal places;
        } else if (Column.DataType.TEXT.equals(type)) {
            return "nvarchar2(512)";
        }

        return null;
    }

    @Override
    public String renderPrimaryKey(Column.DataType type) {
        // The type is ignored. Every key column is a number that the writer's sequence trigger
        // fills on insert.
        return "number primary key";
    }

    @Override
    public boolean useSemicolon() {
        // SQL built from this renderer gets no trailing semicolon.
        return false;
    }

    @Override
    public String renderPreparedParam(String paramName) {
        // For example, a parameter named id renders as :id.
        return ":" + paramName;
    }

    @Override
    public String tableAliasKeyword() {
        // Empty because Oracle does not accept AS before a table alias.
        return "";
    }

}
