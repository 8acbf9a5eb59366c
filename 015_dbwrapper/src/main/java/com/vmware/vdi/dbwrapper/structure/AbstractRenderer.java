/*
 * Defines the keyword and punctuation constants that readers and writers join into SQL text. It
 * also declares the per-dialect hooks: type names, primary-key column definitions, and whether
 * statements end with a semicolon. renderType chooses between the primary-key form and the plain
 * form from the column's flag. The placeholder and alias methods have defaults that a dialect may
 * override.
 */
package com.vmware.vdi.dbwrapper.structure;

import com.vmware.vdi.dbwrapper.structure.Column.DataType;

public abstract class AbstractRenderer {

    public static final String INSERT_INTO = "INSERT INTO";
    public static final String DELETE_FROM = "DELETE FROM";
    public static final String WHERE = "WHERE";
    public static final String CREATE = "CREATE";
    public static final String INDEX = "INDEX";
    public static final String ON = "ON";
    public static final String DROP = "DROP";
    public static final String TABLE = "TABLE";
    public static final String OP_BRACK = "(";
    public static final String CL_BRACK = ")";
    /**
     * getFullTableName uses the square brackets to quote table names.
     */
    public static final String OP_SQ_BRACK = "[";
    public static final String CL_SQ_BRACK = "]";
    public static final String SPACE = " ";
    public static final String SEMICOLON = ";";
    public static final String COMMA = ",";
    public static final String QUESTION_MARK = "?";
    public static final String VALUES = "VALUES";
    public static final String SELECT = "SELECT";
    public static final String DOT = ".";
    public static final String INTO = "INTO";
    public static final String COLON = ":";
    public static final String FROM = "FROM";
    public static final String AS = "AS";
    public static final String STAR = "*";
    public static final String VIEW = "VIEW";
    public static final String ORDER_BY = "ORDER BY";
    public static final String ASC = "ASC";
    public static final String DESC = "DESC";

    
    public abstract String renderPrimaryKey(DataType type);
    
    /**
     * For a primary-key column only renderPrimaryKey is used, so its output must include the type
     * name itself; SQLServerRenderer does this by calling render.
     */
    public String renderType(Column column) {
        if (column.isPrimaryKey()) {
            return renderPrimaryKey(column.getType());
        } else {
            return render(column.getType());
        }
    }

    public abstract String render(DataType type);
    
    public abstract boolean useSemicolon();
    
    /**
     * The default returns ? for every field, so prepareInsertStatement's parameters are bound by
     * position.
     */
    public String renderPreparedParam(String field) {
        return QUESTION_MARK;
    }

    public String tableAliasKeyword() {
        return AS;
    }
}
