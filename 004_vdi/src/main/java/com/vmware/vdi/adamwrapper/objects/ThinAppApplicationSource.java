/*
 * Describes a ThinApp application source by id, display name, description, folder path and
 * disabled flag, all fixed at construction. equals and compareTo both go by path, while
 * NAME_COMPARATOR sorts by display name and then by path.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

/*
 * Represents a ThinApp application source.
 */
public class ThinAppApplicationSource {
    private String id;
    private String displayName;
    private String description;
    /**
     * The path identifies a source for both equals and compareTo.
     */
    private String path;
    private boolean disabled;
    
    public ThinAppApplicationSource(String id, String displayName, String description,
            String path, boolean disabled) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.path = path;
        this.disabled = disabled;
    }

    /*
     * Getters and setters
     */
    public String getId() {
        return this.id;
    }
    
    public String getDisplayName() {
        return this.displayName;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public String getPath() {
        return this.path;
    }
    
    public boolean isDisabled() {
        return disabled;
    }

    /*
     * Orders sources by display name, then by path.
     */
    private static class NameComparator implements Comparator<ThinAppApplicationSource> {
        public int compare(ThinAppApplicationSource source1, ThinAppApplicationSource source2) {
            int cmp = 0;

            cmp = Utility.compare(source1.getDisplayName(), source2.getDisplayName(), true);
            if (cmp != 0) {
                return cmp;
            }

            cmp = Utility.compare(source1.getPath(), source2.getPath(), true);
            if (cmp != 0) {
                return cmp;
            }

            return cmp;
        }
    }

    /**
     * Sources with the same path are equal. A null own path throws.
     */
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument returns false.
        ThinAppApplicationSource object = o instanceof ThinAppApplicationSource ? (ThinAppApplicationSource) o : null;
        if (null == object){
            return false;
        }
        else if (this.getPath().equals(object.getPath())) {
            return true;
        }
        
        return false;
    }

    public int compareTo(ThinAppApplicationSource object) {

        // The class does not implement Comparable, so sorting without a comparator cannot use this
        // method; sorts have to pass NAME_COMPARATOR or another comparator.
        return Utility.compare(this.getPath(), object.getPath(), true);
    }
    
    public static NameComparator NAME_COMPARATOR = new NameComparator();
}
