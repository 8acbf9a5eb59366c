package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Item of the navigation tree
 *
 */
public class NavTreeItem implements IOutlineItem, Serializable {
	private static Logger logger = Logger.getLogger( NavTreeItem.class);

	// unique id
	private String id;

	// label to initialize this object
	private String labelKey;

	// privileges
	private Set privileges = null;
	
	// icon path
	private String iconPath;
	
	// Specifis the type of license, type = Offline will have special logic
	private String licenseType;
	
	// Visibility in the nav tree
	private boolean visible;
	
	/** 
	 * URL of the resource for this item
	 */ 
	private String resourceURL;

	/**
	 * Root folder of the module this item belongs to; its "locale" subfolder holds the bundles
	 */
	private File rootFolder;
	
	private String localizedTitle; //will hold the title in the locale of the client
	
	// list of all child items
	// Note: this is a synchronized list
	private List children = Collections.synchronizedList(new ArrayList());
	
	/**
	 * Starts hidden; only isLicensedWithPrivileges or setVisible makes the item visible.
	 */
	public NavTreeItem(String id, String labelKey, Set privileges, String iconPath) {
		this.id       = id;
		this.labelKey = labelKey;
		this.privileges = privileges;		
		this.iconPath = iconPath;
		this.visible = false; // default to false 
	}

	/**
	 * add a new folder object if the id is not in the children
	 * or replace an existing if id matches 
	 * 
	 * @param item
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void add(IOutlineItem item) {
		if (item != null) {
			// need to synchronize the entire add operation
			synchronized (this.children) {
				boolean res = false;      
				for (int i = 0; i < children.size(); i++) {
		        	// if a child with the same id exists - replace
					IOutlineItem folderItem = (IOutlineItem) children.get(i);
					// Ids match case-insensitively, so "Users" replaces an existing "users" in
					// place and keeps its position instead of appending a duplicate.
					if (folderItem.getId().equalsIgnoreCase(item.getId())) {         			
						children.remove(i);
		       			children.add(i, item);
		       			res = true;
		       			break;
		       		}
				}
				// otherwise add to last
				if (!res) {
					children.add(item);
				}
			}
		}
	}
	
	/**
	 * insert a folder into a position that is directly after 'id'
	 * or add to last
	 * 
	 * @param id
	 * @param item
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void add(String id, IOutlineItem item) {
		if (item != null && id != null) {
			// need to synchonize entire add operation
			synchronized (this.children) {
				boolean res = false;      
				for (int i = 0; i < children.size(); i++) {
					// if the item with 'id' is found 
					// insert into the next position
					IOutlineItem folderItem = (IOutlineItem) children.get(i);
					// If several children match, the new item goes after the first one; when none
					// matches it is appended at the end.
					if (folderItem.getId().equalsIgnoreCase(id)) {         			
						children.add(i+1, item);
						res = true;
						break;
					}
				}
				
				// otherwise add to last
				if (!res) {
					children.add(item);
				}
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public IOutlineItem remove(String id) {
		IOutlineItem res = null;
		
		if (id != null) {
			// synchronize entire remove operatio
			synchronized (children) {
				for (int i = 0; i < children.size(); i++) {
					IOutlineItem item = (IOutlineItem) children.get(i);
					// Only the first child with a matching id is removed; returns null when none
					// matches or id is null.
					if (item.getId().equalsIgnoreCase(id)) {
						res = (IOutlineItem) children.remove(i); 
						break;
					}
				}
			}
		}		

		return res;
	}
	
	@Override
	public void removeAll() {
		// clear() on the synchronized list is atomic on its own, so no outer lock is taken here.
		children.clear();
	}
	
	/**
	 *  return true if there is at least one child 
	 *  
	 * @return
	 */
	@Override
	public boolean hasChildren() {
		if (children.size() > 0) {
			return true;
		}
		
		return false;
	}

    /**
     * Computes whether this item is visible from its license and privileges.
     * <br><b> Note</b>: This method also set its own isVisible property as well as its children 
     * base on license and privileges.
     *
     * @param context VDIContext
     * 
     * @return whether this item is visible or not.
     */
    public boolean isLicensedWithPrivileges(VDIContext context) {
    	// Visibility is recomputed on every call: the license check runs first, then privileges,
    	// and children are checked only when this item passed both.
    	visible = true;
    	// Only the "Offline" license type (any letter case) is gated; any other or null type skips
    	// the license check.
    	if ( licenseType != null && "Offline".equalsIgnoreCase(licenseType)) {
            visible = Util.checkOfflineLicenseEnabled(context);
    	}
    	if ( visible ) {
    		visible = Util.testPrivileges(context, this.privileges);
    	}
    	
    	if ( visible ){
    		//then go and check among the children
            NavTreeItem folderItem = null;
            // Children's results are ignored; each child stores its own visible flag. Children of
            // a hidden item are not visited, so they keep whatever flag they had before. Iterating
            // a synchronized list without holding its lock can fail if another thread changes it
            // meanwhile.
            for (Iterator iter = children.iterator(); iter.hasNext();) {
            	// Every child is assumed to be a NavTreeItem; any other IOutlineItem child throws
            	// ClassCastException here.
            	folderItem = (NavTreeItem) iter.next();
            	folderItem.isLicensedWithPrivileges(context);
            }
    	}
        return visible;
    }
    
	/**
	 *  return the item found by id, return null if it doesn't exist 
	 * @param id
	 * @return
	 */
    @Override
    @SuppressWarnings("unchecked")
    public IOutlineItem get(String id) {
    	IOutlineItem item = null;
    	
    	if (id != null) {
    		// Unlike add and remove, this iteration is not wrapped in a lock on the list.
    		for (Iterator iter = children.iterator(); iter.hasNext();) {
    			IOutlineItem child = (IOutlineItem) iter.next();
    			if (child.getId().equalsIgnoreCase(id)) {
    				item = child;
    				break;
    			}
    		}
    	}
		return item;
    }

	/**
	 *  return all the children item as a List
	 * @return
	 */
	@Override
	public List getChildren() {
		// Returns the live synchronized list, not a copy; callers that iterate it should hold its
		// lock.
		return children;
	}

	/**
	 * @return the id
	 */
	@Override
	public String getId() {
		return id;
	}
	
	public String getLabelKey() {
		return labelKey;
	}

	public void setLabelKey(String labelKey) {
		this.labelKey = labelKey;
	}

	/**
	 * @return the privileges
	 */
	public Set getPrivileges() {
		return privileges;
	}

	/**
	 * @param privileges the privileges to set
	 */
	public void setPrivileges(Set privileges) {
		this.privileges = privileges;
	}

	/**
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}

	/**
	 * @param iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the licenseType
	 */
	public String getLicenseType() {
		return licenseType;
	}

	/**
	 * @param licenseType the licenseType to set
	 */
	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}
	
	/**
	 * @return the visibility
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * @param visible the visibility to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Gets the resource URL
	 */
	public String getResourceURL() {
		return resourceURL;
	}

	/**
	 * Sets the resource URL
	 * 
	 * @param resourceURL resource URL to set
	 */
	public void setResourceURL(String resourceURL) {
		this.resourceURL = resourceURL;
	}
	
	/**
	 * Gets the root folder of the module this item belongs to
	 */
	public File getRootFolder() {
		return rootFolder;
	}

	/**
	 * Sets the root folder of the module this item belongs to
	 * 
	 * @param rootFolder root folder of the module this item belongs to to set 
	 */
	public void setRootFolder(File rootFolder) {
		this.rootFolder = rootFolder;
	}
	
	/**
	 * Returns the localized title string to be displayed in the navigation tree
	 */
	public String getLocalizedTitle() {
		return localizedTitle;
	}
	
    @SuppressWarnings("unchecked")
	public void setLocale(Locale locale, NavTreeOutline navOutline) {
		try {
			// A module root folder resolves the title from its "locale/bundle*.properties" files;
			// without a root folder or outline, the shared Util string table is used.
			if (this.rootFolder != null && navOutline != null) {
				File propDir = new File(this.rootFolder, "locale");
				localizedTitle = navOutline.findExternalString(labelKey, locale, propDir.getCanonicalPath(), "bundle");
			} else {
				localizedTitle = Util.getString(this.labelKey);
			}
		} catch (Throwable ex) {
			// Any failure leaves localizedTitle at its previous value, and children are still
			// localized.
			logger.error("Failed while setting the locale", ex);
		}
		
		NavTreeItem treeItem = null;
		// Recurses through the whole subtree so every descendant gets a title for the same locale.
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			treeItem = (NavTreeItem) iter.next();
			treeItem.setLocale(locale, navOutline);
		}
		
		return;
	}
}
