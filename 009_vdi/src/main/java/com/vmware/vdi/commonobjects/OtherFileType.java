/*
 * A file-type entry made of a type, a value and a friendly name. equals, hashCode and compareTo
 * use only type and value, so two entries that differ only in friendlyName count as equal. type
 * and value must both be non-null before any of those three methods runs, otherwise they throw
 * NullPointerException.
 */
package com.vmware.vdi.commonobjects;

public class OtherFileType implements Comparable<OtherFileType>
{
	private String type = null;
    private String value = null;
    private String friendlyName = null;
    
    /**
     * Getters
     */
    public String getType()
    {
    	return type;
    }
    
    public String getValue()
    {
    	return value;
    }
    
    public String getFriendlyName()
    {
    	return friendlyName;
    }
    
    /**
     * Setters
     */
    public void setType(String type)
    {
    	this.type = type;
    }
    
    public void setValue(String value)
    {
    	this.value = value;
    }
    
    public void setFriendlyName(String friendlyName)
    {
    	this.friendlyName = friendlyName;
    }
    
    @Override
    public boolean equals(Object object) 
    {
    	if (object == null || !(object instanceof OtherFileType)) return false;
    	
    	/**
    	 * Check to see if type and value of both objects match
    	 */
    	OtherFileType other = (OtherFileType) object;
    	
        // Tests equality with String.compareTo. It also throws NullPointerException when the other
        // object's type or value is null.
        if (type.compareTo(other.getType()) != 0 || value.compareTo(other.getValue()) != 0) 
        {
            return false;
        }
         
        return true;
    }
    
    @Override
    public int hashCode() 
    {
        int hash = 3;
        // Example: type "a" (hash 97) and value "b" (hash 98) give 3*7+97=118, then 118*7+98=924.
        hash = 7 * hash + this.type.hashCode();
        hash = 7 * hash + this.value.hashCode();
        return hash;
    }
    
    /**
     * Orders by value, then by type for entries with the same value, consistent with equals.
     */
    @Override
    public int compareTo(OtherFileType other) 
    {
        if (type.compareTo(other.getType()) == 0 && value.compareTo(other.getValue()) == 0)
            return 0;
        else
        {
        	// Returns only -1, 0 or 1. Value decides first, so "x" sorts before "y" whatever the
        	// types. With equal values, type "a" sorts before "b".
        	if (value.compareTo(other.getValue()) > 0 || (value.compareTo(other.getValue()) == 0 && type.compareTo(other.getType()) > 0))
        		return 1;
        	else
        		return -1;
        }
    }
}
