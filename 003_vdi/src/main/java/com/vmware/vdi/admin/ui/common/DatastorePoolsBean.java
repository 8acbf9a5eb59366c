/*
 * Plain data holder for one datastore row: a name, a data type, an id, two long usage figures and
 * a list of detail entries. Nothing is computed here, so callers fill it through the setters and
 * read the same values back.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

/**
 * The two long fields default to 0 and the strings and list to null until a setter runs. The
 * detail list is a raw List, so its element type is set only by whoever stores it.
 */
public class DatastorePoolsBean {
    private String name;
    private String dataType;
    private long currentUsage;
    private long maxAddRequired;
    private String id;
    /**
     * The stored reference is returned by the getter without copying, so changes to the caller's
     * list show up here.
     */
    private List datastoreDetailList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public long getCurrentUsage() {
        return currentUsage;
    }

    public void setCurrentUsage(long currentUsage) {
        this.currentUsage = currentUsage;
    }

    public long getMaxAddRequired() {
        return maxAddRequired;
    }

    public void setMaxAddRequired(long maxAddRequired) {
        this.maxAddRequired = maxAddRequired;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List getDatastoreDetailList() {
        return datastoreDetailList;
    }

    public void setDatastoreDetailList(List datastoreDetailList) {
        this.datastoreDetailList = datastoreDetailList;
    }
}
