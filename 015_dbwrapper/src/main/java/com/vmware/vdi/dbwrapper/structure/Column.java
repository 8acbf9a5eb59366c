/*
 * Describes one table column for createTable: its name, its generic type, and whether it is a
 * primary key or needs a separate index. The nested DataType enum lists the generic types that
 * renderers translate into database type names. valueFromClass maps Java value classes onto those
 * types.
 */
package com.vmware.vdi.dbwrapper.structure;

import java.util.Date;

public class Column {
    public enum DataType {
        INTEGER,
        LONG,
        TEXT,
        BOOLEAN,
        DATE;

        /**
         * Only exact class matches count, so a subclass such as java.sql.Timestamp returns null,
         * as does any class not listed.
         */
        static public DataType valueFromClass(Class clazz) {
            if(String.class == clazz){
                return TEXT;
            } else if(Boolean.class == clazz){
                return INTEGER;
            } else if(Integer.class == clazz){
                return INTEGER;
            } else if(Long.class == clazz){
                return LONG;
            } else if(Date.class == clazz){
                return DATE;
            }
            return null;
        }
    }
    
    private DataType type;
    private String name;
    /**
     * The two-argument constructor leaves both flags false.
     */
    private boolean indexed = false;
    private boolean primaryKey = false;

    public Column(String name, DataType type) {
        this.name = name;
        this.type = type;
    }

    public Column(String name, DataType type, boolean primaryKey) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
    }

    public Column(String name, DataType type, boolean primaryKey, boolean indexed) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.indexed = indexed;
    }
    
    /**
     * createTable reads these flags while it runs, so a change takes effect only if it is made
     * before the column is passed in.
     */
    public void setIndexed(boolean indexed) {
        this.indexed = indexed;
    }
    
    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isIndexed() {
        return indexed;
    }
    
    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public String getName() {
        return name;
    }
    
    public DataType getType() {
        return type;
    }

}
