package com.vmware.vdi.admin.ui.datadisk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holder class; its only content is the nested RecreatePreview result type.
 */
public class DataDiskBean {

    /**
     * Result of a recreate preview. Each list starts empty, so callers can add to it at once
     * without null checks.
     */
    public static class RecreatePreview {

        /** Users that already have existing desktops */
        private List usersWithExistingDesktops = new ArrayList();
        /** The users that are not entitled to desktops in the pool */
        private List unentitledUsers = new ArrayList();
        /** Datastores that are inaccessible */
        private List inaccessibleDatastores = new ArrayList();
        /** Disks that have incompatible datastores */
        private List disksWithIncompatibleDatastores = new ArrayList();

        public List getUsersWithExistingDesktops() {
            return usersWithExistingDesktops;
        }
        
        /**
         * Replaces the list itself, so later add calls write into the caller's list, and a null
         * list makes them throw.
         */
        public void setUsersWithExistingDesktops(List usersWithExistingDesktops) {
            this.usersWithExistingDesktops = usersWithExistingDesktops;
        }
        
        public List getUnentitledUsers() {
            return unentitledUsers;
        }
        
        public void setUnentitledUsers(List unentitledUsers) {
            this.unentitledUsers = unentitledUsers;
        }
        
        public List getInaccessibleDatastores() {
            return inaccessibleDatastores;
        }
        
        public void setInaccessibleDatastores(List inaccessibleDatastores) {
            this.inaccessibleDatastores = inaccessibleDatastores;
        }
        
        /**
         * Users are stored as single-key maps with the key "name", not as plain strings, so every
         * entry has the same shape.
         */
        public void addUserWithExistingDesktop(String userName) {
            HashMap map = new HashMap();
            map.put("name", userName);
            usersWithExistingDesktops.add(map);
        }
        
        public void addUnentitledUser(String userName) {
            HashMap map = new HashMap();
            map.put("name", userName);
            unentitledUsers.add(map);
        }
        
        public void addInaccessibleDatastores(String datastoreName) {
            HashMap map = new HashMap();
            map.put("name", datastoreName);
            inaccessibleDatastores.add(map);
        }
        
		public List getDisksWithIncompatibleDatastores() {
			return disksWithIncompatibleDatastores;
		}

		public void setDisksWithIncompatibleDatastores(
				List disksWithIncompatibleDatastores) {
			this.disksWithIncompatibleDatastores = disksWithIncompatibleDatastores;
		}
        
        /**
         * Unlike the other add methods, this stores the wrapper object itself rather than a name
         * map.
         */
        public void addDisksWithIncompatibleDatastores(DataDiskWrapper dataDisk) {
        	disksWithIncompatibleDatastores.add(dataDisk);
        }

    }
    
}
