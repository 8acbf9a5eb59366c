/*
 * Builds change sets for entitled user-or-group records as map entries keyed by a prefix plus a
 * field name. Each nested builder is bound at construction to one prefix and one target map, and
 * its setters only put values into that map. Callers therefore choose where a record's fields land
 * in a larger path by choosing the prefix. Fields fed from a Set or List are turned into arrays
 * before storage, with a null or empty collection stored as null, while the array overloads store
 * the given array unchanged. Only put is called, so entries are added or replaced but never
 * removed.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntitledUserOrGroupUpdateUtil {
    /**
     * Has no setters; it only resolves its prefix and map, and the no-argument form passes nulls
     * so both fall back to defaults.
     */
    public static class EntitledUserOrGroupInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public EntitledUserOrGroupInfoUpdateUtil() {
            this(null, null);
        }
        public EntitledUserOrGroupInfoUpdateUtil(String prefix, Map<String, Object> outParams) {
            // A null prefix becomes empty so keys are bare field names such as "id", rather than
            // "nullid", which plain string concatenation with null would produce.
            this.prefix = prefix == null ? "" : prefix;
            // Keeps the caller's map by reference, so each setter's entry appears in it directly.
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

    }

    /**
     * Its only setter writes the key "id", the same key as the local summary builder below, so two
     * such builders over one map with one prefix would overwrite each other.
     */
    public static class EntitledUserOrGroupGlobalSummaryViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public EntitledUserOrGroupGlobalSummaryViewUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setId(UserOrGroupId id) {
            this.updates.put(this.prefix + "id", id);
        }

    }

    /**
     * Writes the same "id" key as the global summary builder; only the prefixes keep the two
     * apart.
     */
    public static class EntitledUserOrGroupLocalSummaryViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public EntitledUserOrGroupLocalSummaryViewUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        public void setId(UserOrGroupId id) {
            this.updates.put(this.prefix + "id", id);
        }

    }

    /**
     * Mixes Set-based and List-based setters. All of them store arrays, but the array order
     * follows the collection's iteration order, which for a Set depends on the Set implementation.
     */
    public static class GloballyEntitledDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public GloballyEntitledDataUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        /**
         * Sizes the array from size() and fills it while iterating, so a set of two ids gives an
         * array with two slots in the set's own order. A null or empty set stores null under
         * "globalEntitlements" instead of an empty array.
         */
        public void setGlobalEntitlements(Set<GlobalEntitlementId> globalEntitlements) {
            GlobalEntitlementId[] temp = null;
            if (globalEntitlements != null && globalEntitlements.size() != 0) {
                temp = new GlobalEntitlementId[globalEntitlements.size()];
                int i = 0;
                for (GlobalEntitlementId val : globalEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "globalEntitlements", temp);
        }
        /**
         * Passes the array through untouched, with no copy and no null-for-empty conversion, so an
         * empty array is stored as an empty array.
         */
        public void setGlobalEntitlements(GlobalEntitlementId[] globalEntitlements) {
            this.updates.put(this.prefix + "globalEntitlements", globalEntitlements);
        }

        /**
         * List version of the same copy; duplicates in the list are kept, one slot each, since no
         * set is involved.
         */
        public void setGlobalUserEntitlements(List<UserEntitlementId> globalUserEntitlements) {
            UserEntitlementId[] temp = null;
            if (globalUserEntitlements != null && globalUserEntitlements.size() != 0) {
                temp = new UserEntitlementId[globalUserEntitlements.size()];
                int i = 0;
                for (UserEntitlementId val : globalUserEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "globalUserEntitlements", temp);
        }
        public void setGlobalUserEntitlements(UserEntitlementId[] globalUserEntitlements) {
            this.updates.put(this.prefix + "globalUserEntitlements", globalUserEntitlements);
        }

        /**
         * Same rule: a null or empty set gives a null entry.
         */
        public void setGlobalApplicationEntitlements(Set<GlobalApplicationEntitlementId> globalApplicationEntitlements) {
            GlobalApplicationEntitlementId[] temp = null;
            if (globalApplicationEntitlements != null && globalApplicationEntitlements.size() != 0) {
                temp = new GlobalApplicationEntitlementId[globalApplicationEntitlements.size()];
                int i = 0;
                for (GlobalApplicationEntitlementId val : globalApplicationEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "globalApplicationEntitlements", temp);
        }
        public void setGlobalApplicationEntitlements(GlobalApplicationEntitlementId[] globalApplicationEntitlements) {
            this.updates.put(this.prefix + "globalApplicationEntitlements", globalApplicationEntitlements);
        }

        /**
         * Takes the same UserEntitlementId type as setGlobalUserEntitlements but writes its own
         * key, so the two lists stay separate entries.
         */
        public void setGlobalUserApplicationEntitlements(List<UserEntitlementId> globalUserApplicationEntitlements) {
            UserEntitlementId[] temp = null;
            if (globalUserApplicationEntitlements != null && globalUserApplicationEntitlements.size() != 0) {
                temp = new UserEntitlementId[globalUserApplicationEntitlements.size()];
                int i = 0;
                for (UserEntitlementId val : globalUserApplicationEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "globalUserApplicationEntitlements", temp);
        }
        public void setGlobalUserApplicationEntitlements(UserEntitlementId[] globalUserApplicationEntitlements) {
            this.updates.put(this.prefix + "globalUserApplicationEntitlements", globalUserApplicationEntitlements);
        }

        /**
         * A list of home-site ids is copied in list order; a null or empty list stores null.
         */
        public void setUserHomeSites(List<UserHomeSiteId> userHomeSites) {
            UserHomeSiteId[] temp = null;
            if (userHomeSites != null && userHomeSites.size() != 0) {
                temp = new UserHomeSiteId[userHomeSites.size()];
                int i = 0;
                for (UserHomeSiteId val : userHomeSites) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "userHomeSites", temp);
        }
        public void setUserHomeSites(UserHomeSiteId[] userHomeSites) {
            this.updates.put(this.prefix + "userHomeSites", userHomeSites);
        }

        /**
         * Same null-for-empty copy as the other list setters.
         */
        public void setPodAssignments(List<PodAssignmentId> podAssignments) {
            PodAssignmentId[] temp = null;
            if (podAssignments != null && podAssignments.size() != 0) {
                temp = new PodAssignmentId[podAssignments.size()];
                int i = 0;
                for (PodAssignmentId val : podAssignments) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "podAssignments", temp);
        }
        public void setPodAssignments(PodAssignmentId[] podAssignments) {
            this.updates.put(this.prefix + "podAssignments", podAssignments);
        }

        /**
         * The key matches the local builder's setUrlRedirectionSettings, so the two differ only by
         * the prefix chosen.
         */
        public void setUrlRedirectionSettings(Set<URLRedirectionId> urlRedirectionSettings) {
            URLRedirectionId[] temp = null;
            if (urlRedirectionSettings != null && urlRedirectionSettings.size() != 0) {
                temp = new URLRedirectionId[urlRedirectionSettings.size()];
                int i = 0;
                for (URLRedirectionId val : urlRedirectionSettings) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "urlRedirectionSettings", temp);
        }
        public void setUrlRedirectionSettings(URLRedirectionId[] urlRedirectionSettings) {
            this.updates.put(this.prefix + "urlRedirectionSettings", urlRedirectionSettings);
        }

        /**
         * The input is a Set, so the array holds each id only as often as the set does, in the
         * set's iteration order.
         */
        public void setUrlRedirectionUserEntitlements(Set<UserEntitlementId> urlRedirectionUserEntitlements) {
            UserEntitlementId[] temp = null;
            if (urlRedirectionUserEntitlements != null && urlRedirectionUserEntitlements.size() != 0) {
                temp = new UserEntitlementId[urlRedirectionUserEntitlements.size()];
                int i = 0;
                for (UserEntitlementId val : urlRedirectionUserEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "urlRedirectionUserEntitlements", temp);
        }
        public void setUrlRedirectionUserEntitlements(UserEntitlementId[] urlRedirectionUserEntitlements) {
            this.updates.put(this.prefix + "urlRedirectionUserEntitlements", urlRedirectionUserEntitlements);
        }

    }

    /**
     * Its collection setters copy in the same way as the global builder; desktop and application
     * ids come from Sets, while their user entitlements come from Lists.
     */
    public static class LocallyEntitledDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public LocallyEntitledDataUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

        /**
         * A set of three machine ids yields a three-slot MachineId[] in set iteration order; a
         * null or empty set writes null under "machines".
         */
        public void setMachines(Set<MachineId> machines) {
            MachineId[] temp = null;
            if (machines != null && machines.size() != 0) {
                temp = new MachineId[machines.size()];
                int i = 0;
                for (MachineId val : machines) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "machines", temp);
        }
        /**
         * Stores the caller's array reference, so edits to that array after the call show in the
         * stored entry.
         */
        public void setMachines(MachineId[] machines) {
            this.updates.put(this.prefix + "machines", machines);
        }

        /**
         * Marked deprecated, but it still writes the "persistentDisks" key exactly like the other
         * Set setters.
         */
        @Deprecated
        public void setPersistentDisks(Set<PersistentDiskId> persistentDisks) {
            PersistentDiskId[] temp = null;
            if (persistentDisks != null && persistentDisks.size() != 0) {
                temp = new PersistentDiskId[persistentDisks.size()];
                int i = 0;
                for (PersistentDiskId val : persistentDisks) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "persistentDisks", temp);
        }
        @Deprecated
        public void setPersistentDisks(PersistentDiskId[] persistentDisks) {
            this.updates.put(this.prefix + "persistentDisks", persistentDisks);
        }

        /**
         * Null or empty input stores null; otherwise the desktop ids go into an array in iteration
         * order.
         */
        public void setDesktops(Set<DesktopId> desktops) {
            DesktopId[] temp = null;
            if (desktops != null && desktops.size() != 0) {
                temp = new DesktopId[desktops.size()];
                int i = 0;
                for (DesktopId val : desktops) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "desktops", temp);
        }
        public void setDesktops(DesktopId[] desktops) {
            this.updates.put(this.prefix + "desktops", desktops);
        }

        /**
         * Copies in list order and keeps any repeated id as its own element.
         */
        public void setDesktopUserEntitlements(List<UserEntitlementId> desktopUserEntitlements) {
            UserEntitlementId[] temp = null;
            if (desktopUserEntitlements != null && desktopUserEntitlements.size() != 0) {
                temp = new UserEntitlementId[desktopUserEntitlements.size()];
                int i = 0;
                for (UserEntitlementId val : desktopUserEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "desktopUserEntitlements", temp);
        }
        public void setDesktopUserEntitlements(UserEntitlementId[] desktopUserEntitlements) {
            this.updates.put(this.prefix + "desktopUserEntitlements", desktopUserEntitlements);
        }

        /**
         * Same Set-to-array copy, stored under "applications".
         */
        public void setApplications(Set<ApplicationId> applications) {
            ApplicationId[] temp = null;
            if (applications != null && applications.size() != 0) {
                temp = new ApplicationId[applications.size()];
                int i = 0;
                for (ApplicationId val : applications) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "applications", temp);
        }
        public void setApplications(ApplicationId[] applications) {
            this.updates.put(this.prefix + "applications", applications);
        }

        /**
         * List copy in list order; null or empty stores null.
         */
        public void setApplicationUserEntitlements(List<UserEntitlementId> applicationUserEntitlements) {
            UserEntitlementId[] temp = null;
            if (applicationUserEntitlements != null && applicationUserEntitlements.size() != 0) {
                temp = new UserEntitlementId[applicationUserEntitlements.size()];
                int i = 0;
                for (UserEntitlementId val : applicationUserEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "applicationUserEntitlements", temp);
        }
        /**
         * Array stored as given, with no null-for-empty conversion.
         */
        public void setApplicationUserEntitlements(UserEntitlementId[] applicationUserEntitlements) {
            this.updates.put(this.prefix + "applicationUserEntitlements", applicationUserEntitlements);
        }

        /**
         * Same key as the global builder's setter of this name; only the prefix separates them.
         */
        public void setUrlRedirectionSettings(Set<URLRedirectionId> urlRedirectionSettings) {
            URLRedirectionId[] temp = null;
            if (urlRedirectionSettings != null && urlRedirectionSettings.size() != 0) {
                temp = new URLRedirectionId[urlRedirectionSettings.size()];
                int i = 0;
                for (URLRedirectionId val : urlRedirectionSettings) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "urlRedirectionSettings", temp);
        }
        public void setUrlRedirectionSettings(URLRedirectionId[] urlRedirectionSettings) {
            this.updates.put(this.prefix + "urlRedirectionSettings", urlRedirectionSettings);
        }

        /**
         * Set copy; null or empty stores null under this key.
         */
        public void setUrlRedirectionUserEntitlements(Set<UserEntitlementId> urlRedirectionUserEntitlements) {
            UserEntitlementId[] temp = null;
            if (urlRedirectionUserEntitlements != null && urlRedirectionUserEntitlements.size() != 0) {
                temp = new UserEntitlementId[urlRedirectionUserEntitlements.size()];
                int i = 0;
                for (UserEntitlementId val : urlRedirectionUserEntitlements) {
                    temp[i++] = val;
                }
            }
            this.updates.put(this.prefix + "urlRedirectionUserEntitlements", temp);
        }
        public void setUrlRedirectionUserEntitlements(UserEntitlementId[] urlRedirectionUserEntitlements) {
            this.updates.put(this.prefix + "urlRedirectionUserEntitlements", urlRedirectionUserEntitlements);
        }

    }

    /**
     * Like the info builder, it offers no setters, so an instance only holds its resolved prefix
     * and map.
     */
    public static class UserSessionDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public UserSessionDataUpdateUtil(String prefix, Map<String, Object> outParams) {
            this.prefix = prefix == null ? "" : prefix;
            this.updates = outParams == null ? new HashMap<String, Object>() : outParams;
        }

    }

}
