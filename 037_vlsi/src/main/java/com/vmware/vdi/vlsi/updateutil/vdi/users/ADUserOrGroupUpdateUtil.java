/*
 * Builds maps of field updates for AD user and group records, with keys formed as prefix plus
 * field name. The info and view helpers write top-level keys such as "id". They also lazily create
 * base and extended-data helpers whose prefixes add "base." or "extendedData." while sharing the
 * parent's map, so all writes for one record land in one map. Setters that take a List copy it
 * into an array before storing, and the credential and password-change specs store password values
 * as the SecureString objects passed in.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADUserOrGroupUpdateUtil {

    /**
     * Has no setters of its own. When obtained through a parent getter, it only carries the
     * extended prefix and the shared map.
     */
    public static class ADUserOrGroupBaseUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * A null prefix becomes "" and a null map becomes a new HashMap; a given map is kept by
         * reference.
         */
        public ADUserOrGroupBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class ADUserOrGroupExtendedDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ADUserOrGroupExtendedDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    /**
     * Also declares no setters, so it writes nothing into its map.
     */
    public static class ADGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ADGroupInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    /**
     * Writes user identity fields and group membership under keys such as "userSid" or "groupSids"
     * after this prefix.
     */
    public static class ADUserInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ADUserInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setUserSid(String value) {
            updates.put(prefix + "userSid", value);
        }

        public void setUserGuid(String value) {
            updates.put(prefix + "userGuid", value);
        }

        /**
         * A null or empty list stores null under "groupInfo", not an empty array. Otherwise
         * elements are copied in list order, so a two-item list yields a two-slot array. Null
         * elements are copied as they are.
         */
        public void setGroupInfo(List<ADUserOrGroup.ADGroupInfo> value) {
            ADUserOrGroup.ADGroupInfo[] array = null;
            if (value != null && value.size() != 0) {
                array = new ADUserOrGroup.ADGroupInfo[value.size()];
                int i = 0;
                for (ADUserOrGroup.ADGroupInfo element : value) {
                    array[i++] = element;
                }
            }
            updates.put(prefix + "groupInfo", array);
        }

        /**
         * Stores the given array reference, so later changes to that array are seen through the
         * map.
         */
        public void setGroupInfo(ADUserOrGroup.ADGroupInfo[] value) {
            updates.put(prefix + "groupInfo", value);
        }

        public void setUsername(String value) {
            updates.put(prefix + "username", value);
        }

        public void setUserPrincipalName(String value) {
            updates.put(prefix + "userPrincipalName", value);
        }

        public void setDomain(String value) {
            updates.put(prefix + "domain", value);
        }

        /**
         * Uses the same list-to-array rule as setGroupInfo: ["a","b"] is stored as a two-element
         * String array, and an empty list stores null.
         */
        public void setGroupSids(List<String> value) {
            String[] array = null;
            if (value != null && value.size() != 0) {
                array = new String[value.size()];
                int i = 0;
                for (String element : value) {
                    array[i++] = element;
                }
            }
            updates.put(prefix + "groupSids", array);
        }

        /**
         * Unlike the list overload, an empty array is stored as an empty array, not as null.
         */
        public void setGroupSids(String[] value) {
            updates.put(prefix + "groupSids", value);
        }
    }

    /**
     * Helper for an info record. With prefix "", getBaseUpdateUtil yields keys of the form
     * "base.<field>" and getExtendedDataUpdateUtil yields "extendedData.<field>", all in this one
     * map.
     */
    public static class ADUserOrGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private ADUserOrGroupBaseUpdateUtil base = null;
        private ADUserOrGroupExtendedDataUpdateUtil extendedData = null;

        public ADUserOrGroupInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setId(UserOrGroupId value) {
            updates.put(prefix + "id", value);
        }

        /**
         * Created once and cached, so every call returns the same helper, bound to this prefix and
         * map.
         */
        public ADUserOrGroupBaseUpdateUtil getBaseUpdateUtil() {
            if (base == null) {
                base = new ADUserOrGroupBaseUpdateUtil(this.prefix + "base.", this.updates);
            }
            return base;
        }

        /**
         * Puts the whole base object under "base". It does not remove any "base.*" keys already
         * written through the nested helper.
         */
        public void setBase(ADUserOrGroup.ADUserOrGroupBase value) {
            updates.put(prefix + "base", value);
        }

        public ADUserOrGroupExtendedDataUpdateUtil getExtendedDataUpdateUtil() {
            if (extendedData == null) {
                extendedData = new ADUserOrGroupExtendedDataUpdateUtil(this.prefix + "extendedData.", this.updates);
            }
            return extendedData;
        }

        public void setExtendedData(ADUserOrGroup.ADUserOrGroupExtendedData value) {
            updates.put(prefix + "extendedData", value);
        }
    }

    /**
     * The summary view carries only the id and base fields and has no extended-data helper.
     */
    public static class ADUserOrGroupSummaryViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private ADUserOrGroupBaseUpdateUtil base = null;

        public ADUserOrGroupSummaryViewUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setId(UserOrGroupId value) {
            updates.put(prefix + "id", value);
        }

        /**
         * Lazily built with prefix plus "base.", the same way as in the info helper.
         */
        public ADUserOrGroupBaseUpdateUtil getBaseUpdateUtil() {
            if (base == null) {
                base = new ADUserOrGroupBaseUpdateUtil(this.prefix + "base.", this.updates);
            }
            return base;
        }

        public void setBase(ADUserOrGroup.ADUserOrGroupBase value) {
            updates.put(prefix + "base", value);
        }
    }

    /**
     * The full view covers id, base, extended data and a list of group summary views.
     */
    public static class ADUserOrGroupViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private ADUserOrGroupBaseUpdateUtil base = null;
        private ADUserOrGroupExtendedDataUpdateUtil extendedData = null;

        public ADUserOrGroupViewUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setId(UserOrGroupId value) {
            updates.put(prefix + "id", value);
        }

        public ADUserOrGroupBaseUpdateUtil getBaseUpdateUtil() {
            if (base == null) {
                base = new ADUserOrGroupBaseUpdateUtil(this.prefix + "base.", this.updates);
            }
            return base;
        }

        public void setBase(ADUserOrGroup.ADUserOrGroupBase value) {
            updates.put(prefix + "base", value);
        }

        public ADUserOrGroupExtendedDataUpdateUtil getExtendedDataUpdateUtil() {
            if (extendedData == null) {
                extendedData = new ADUserOrGroupExtendedDataUpdateUtil(this.prefix + "extendedData.", this.updates);
            }
            return extendedData;
        }

        public void setExtendedData(ADUserOrGroup.ADUserOrGroupExtendedData value) {
            updates.put(prefix + "extendedData", value);
        }

        /**
         * Null or empty input stores null under "groupSVs". A non-empty list is copied in order
         * into a new array, so later changes to the list do not reach the map.
         */
        public void setGroupSVs(List<ADUserOrGroup.ADUserOrGroupSummaryView> value) {
            ADUserOrGroup.ADUserOrGroupSummaryView[] array = null;
            if (value != null && value.size() != 0) {
                array = new ADUserOrGroup.ADUserOrGroupSummaryView[value.size()];
                int i = 0;
                for (ADUserOrGroup.ADUserOrGroupSummaryView element : value) {
                    array[i++] = element;
                }
            }
            updates.put(prefix + "groupSVs", array);
        }

        public void setGroupSVs(ADUserOrGroup.ADUserOrGroupSummaryView[] value) {
            updates.put(prefix + "groupSVs", value);
        }
    }

    /**
     * Credential spec: the password is stored as the given SecureString object, and the domain,
     * username and key fields are plain strings.
     */
    public static class ADUserCredentialSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ADUserCredentialSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setDomain(String value) {
            updates.put(prefix + "domain", value);
        }

        public void setUsername(String value) {
            updates.put(prefix + "username", value);
        }

        /**
         * The value is put into the map as given; no conversion or copy happens here.
         */
        public void setPassword(SecureString value) {
            updates.put(prefix + "password", value);
        }

        public void setProtectedPasswordKey(String value) {
            updates.put(prefix + "protectedPasswordKey", value);
        }

        public void setKeyId(String value) {
            updates.put(prefix + "keyId", value);
        }
    }

    /**
     * The old and new passwords go under the separate keys "oldPassword" and "newPassword" after
     * the prefix.
     */
    public static class ADUserChangePasswordSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ADUserChangePasswordSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setDomain(String value) {
            updates.put(prefix + "domain", value);
        }

        public void setUsername(String value) {
            updates.put(prefix + "username", value);
        }

        public void setOldPassword(SecureString value) {
            updates.put(prefix + "oldPassword", value);
        }

        public void setNewPassword(SecureString value) {
            updates.put(prefix + "newPassword", value);
        }

        public void setProtectedPasswordKey(String value) {
            updates.put(prefix + "protectedPasswordKey", value);
        }

        public void setKeyId(String value) {
            updates.put(prefix + "keyId", value);
        }
    }
}
