package com.vmware.vdi.admin.ui.bean;

import com.vmware.SviService.Admin.AdConfigEntry;

import java.util.HashSet;
import java.util.Set;

public class VCServerBean {
    
    /*
     * Helper class that maps an AdConfigEntry to the fields needed for display.
     */
    public static class AdConfigPoolsPair {
        private String fqdn;
        
        private String logonUser;
        
        private String id;

        Set<String> poolIds;

        public String getFqdn() {
            return fqdn;
        }

        public void setFqdn(String fqdn) {
            // read-only
        }

        public String getLogonUser() {
            return logonUser;
        }

        public void setLogonUser(String logonUser) {
            // read-only
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            // read-only
        }

        public String getFullPoolIdsString() {
            return joinPoolIds(false);
        }

        public void setFullPoolIdsString(String fullPoolIdsString) {
            // read-only
        }

        public String getPartialPoolIdsString() {
            return joinPoolIds(true);
        }

        public void setPartialPoolIdsString(String partialPoolIdsString) {
            // read-only
        }

        /**
         * Joins the pool ids with commas and returns null when none were added. HashSet order is
         * not fixed. Despite the flag's name, the partial form keeps up to three ids, for example
         * "a,b,c".
         */
        private String joinPoolIds(boolean onlyFirst2) {
            if (poolIds == null) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String poolIdVal : poolIds) {
                sb.append(poolIdVal);
                sb.append(",");
                if (onlyFirst2 && ++i >= 3) {
                    break;
                }
            }
            // Drops the trailing comma. The set is never empty here, because it is only created
            // when an id is added.
            return sb.substring(0, sb.length() - 1);
        }

        private AdConfigPoolsPair(AdConfigEntry config) {
            this.fqdn = config.getFqdn();
            this.logonUser = config.getLogonUser();
            this.id = config.getId();
        }

        /**
         * The set is created lazily so that joinPoolIds can return null for an entry with no
         * pools. Duplicate ids are stored only once.
         */
        private void addPoolId(String poolId) {
            if (poolIds == null) {
                poolIds = new HashSet<String>();
            }
            poolIds.add(poolId);
        }
    }
}
