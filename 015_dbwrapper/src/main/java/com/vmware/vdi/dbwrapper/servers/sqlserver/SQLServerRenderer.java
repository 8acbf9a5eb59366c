/*
 * Maps the generic column types to SQL Server type names and marks statements as
 * semicolon-terminated. A single shared instance serves readers and writers alike.
 */
package com.vmware.vdi.dbwrapper.servers.sqlserver;

import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.structure.Column.DataType;

public class SQLServerRenderer extends AbstractRenderer {
    public static SQLServerRenderer instance = new SQLServerRenderer();
    
    private SQLServerRenderer() { }
    
    public static SQLServerRenderer getInstance() {
        return instance;
    }
    
    @Override
    public String renderPrimaryKey(DataType type) {
        // A primary key gets an identity that starts at 1 and steps by 1. executeAndGetIndex reads
        // its values back as generated keys.
        return render(type) + " IDENTITY(1,1)PRIMARY KEY";
    }
    
    @Override
    public String render(DataType type) {
        if (DataType.INTEGER.equals(type)) {
            return "INTEGER";
        } else if (DataType.BOOLEAN.equals(type)) {
            return "TINYINT";
        } else if (DataType.LONG.equals(type)) {
            return "BIGINT";
        } else if (DataType.DATE.equals(type)) {
            return "DATETIME";
        } else if (DataType.TEXT.equals(type)) {
            return "NVARCHAR(512)";
        }
        // A null type, or any type not listed above, yields null.
        return null;
    }

    @Override
    public boolean useSemicolon() {
        return true;
    }

}
