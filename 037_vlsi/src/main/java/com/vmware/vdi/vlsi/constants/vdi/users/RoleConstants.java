/*
 * Lists the string names of administrator privileges and of role types, each group in its own
 * nested class with a contains method that checks whether a string is one of that group's names.
 * Each contains builds its group's HashSet on the first call, from the constants above it, and
 * later calls only look the string up. The two groups keep separate sets. A name in both, such as
 * "ADMINISTRATOR", passes either check, so a pass from one does not tell which group a caller
 * meant.
 */
package com.vmware.vdi.vlsi.constants.vdi.users;

import java.util.HashSet;
import java.util.Set;

public class RoleConstants {

    /**
     * Privilege names are upper case with underscores, and contains compares them exactly, so
     * "administrator" or " ADMINISTRATOR" with a leading space returns false.
     */
    public static class Privilege {
        /**
         * Holds the same text as RoleType.ADMINISTRATOR, but the two are separate fields in
         * separate groups that happen to share a value.
         */
        public static final String ADMINISTRATOR = "ADMINISTRATOR";
        public static final String ADMINISTRATOR_VIEW = "ADMINISTRATOR_VIEW";
        public static final String VC_CONFIG_VIEW = "VC_CONFIG_VIEW";
        public static final String LOG_COLLECTION = "LOG_COLLECTION";
        public static final String FORENSICS = "FORENSICS";
        public static final String LOCAL_ADMINISTRATOR = "LOCAL_ADMINISTRATOR";
        /**
         * Privilege names end in _VIEW for the read-only form, while the role type names below end
         * in _READ_ONLY. "LOCAL_ADMINISTRATOR_VIEW" is a privilege and "LOCAL_ADMIN_READ_ONLY" is
         * a role type, and neither passes the other group's check.
         */
        public static final String LOCAL_ADMINISTRATOR_VIEW = "LOCAL_ADMINISTRATOR_VIEW";
        public static final String INVENTORY_ADMINISTRATOR = "INVENTORY_ADMINISTRATOR";
        public static final String INVENTORY_ADMINISTRATOR_VIEW = "INVENTORY_ADMINISTRATOR_VIEW";
        public static final String HELPDESK_ADMINISTRATOR = "HELPDESK_ADMINISTRATOR";
        public static final String HELPDESK_ADMINISTRATOR_VIEW = "HELPDESK_ADMINISTRATOR_VIEW";
        public static final String FEDERATED_LDAP_MANAGE = "FEDERATED_LDAP_MANAGE";
        public static final String FEDERATED_LDAP_VIEW = "FEDERATED_LDAP_VIEW";
        public static final String FEDERATED_SESSIONS_MANAGE = "FEDERATED_SESSIONS_MANAGE";
        public static final String FEDERATED_SESSIONS_VIEW = "FEDERATED_SESSIONS_VIEW";
        public static final String GLOBAL_ADMINISTRATOR = "GLOBAL_ADMINISTRATOR";
        public static final String GLOBAL_ADMINISTRATOR_VIEW = "GLOBAL_ADMINISTRATOR_VIEW";
        public static final String GLOBAL_ADMIN_UI_INTERACTIVE = "GLOBAL_ADMIN_UI_INTERACTIVE";
        public static final String GLOBAL_ADMIN_SDK_INTERACTIVE = "GLOBAL_ADMIN_SDK_INTERACTIVE";
        public static final String GLOBAL_MACHINE_REGISTER = "GLOBAL_MACHINE_REGISTER";
        public static final String GLOBAL_ROLE_PERMISSION_MANAGEMENT = "GLOBAL_ROLE_PERMISSION_MANAGEMENT";
        public static final String GLOBAL_ROLE_MANAGEMENT = "GLOBAL_ROLE_MANAGEMENT";
        public static final String GLOBAL_ROLE_VIEW = "GLOBAL_ROLE_VIEW";
        public static final String GLOBAL_PERMISSION_VIEW = "GLOBAL_PERMISSION_VIEW";
        public static final String GLOBAL_PERMISSION_MANAGEMENT = "GLOBAL_PERMISSION_MANAGEMENT";
        public static final String GLOBAL_CONFIG_VIEW = "GLOBAL_CONFIG_VIEW";
        public static final String GLOBAL_CONFIG_MANAGEMENT = "GLOBAL_CONFIG_MANAGEMENT";
        public static final String FOLDER_MANAGEMENT = "FOLDER_MANAGEMENT";
        public static final String FOLDER_VIEW = "FOLDER_VIEW";
        public static final String POOL_VIEW = "POOL_VIEW";
        public static final String POOL_MANAGEMENT = "POOL_MANAGEMENT";
        public static final String POOL_ENABLE = "POOL_ENABLE";
        public static final String POOL_ENTITLE = "POOL_ENTITLE";
        public static final String POOL_SVI_IMAGE_MANAGEMENT = "POOL_SVI_IMAGE_MANAGEMENT";
        public static final String MACHINE_VIEW = "MACHINE_VIEW";
        public static final String MACHINE_MANAGEMENT = "MACHINE_MANAGEMENT";
        public static final String MACHINE_REBOOT = "MACHINE_REBOOT";
        public static final String MACHINE_MANAGE_VDI_SESSION = "MACHINE_MANAGE_VDI_SESSION";
        public static final String MACHINE_MANAGE_OFFLINE_SESSION = "MACHINE_MANAGE_OFFLINE_SESSION";
        public static final String MACHINE_USER_MANAGEMENT = "MACHINE_USER_MANAGEMENT";
        public static final String MACHINE_MAINTENANCE = "MACHINE_MAINTENANCE";
        public static final String MANAGE_REMOTE_PROCESS = "MANAGE_REMOTE_PROCESS";
        public static final String REMOTE_ASSISTANCE = "REMOTE_ASSISTANCE";
        public static final String API_SMART_CARD_BYPASS = "API_SMART_CARD_BYPASS";
        public static final String MANAGE_CERTIFICATES = "MANAGE_CERTIFICATES";
        public static final String UDD_VIEW = "UDD_VIEW";
        public static final String UDD_MANAGEMENT = "UDD_MANAGEMENT";
        public static final String HORIZON_CLOUD_SERVICE = "HORIZON_CLOUD_SERVICE";
        public static final String SUBSCRIPTION_LICENSE_ADD = "SUBSCRIPTION_LICENSE_ADD";
        /**
         * Each constant from ADMINISTRATOR down to this one is added to the set in contains, in
         * the same order, for fifty names in all. A new constant needs a matching add line there,
         * or contains will report it as unknown.
         */
        public static final String CLOUD_ADMIN = "CLOUD_ADMIN";

        /**
         * Starts as null so the set is built only when contains is first called. Nothing else
         * assigns it, and once built it is never cleared or changed.
         */
        private static Set<String> __values = null;

        /**
         * Returns true only when policyValue equals one of the privilege names. A null argument
         * returns false because no null is ever added.
         */
        public static boolean contains(String policyValue) {
            // The null check makes the fill run once: the first call creates and fills the set,
            // and each later call goes straight to the lookup.
            if (__values == null) {
                __values = new HashSet<String>();
                // Each add uses the constant rather than a literal, so changing a value above
                // keeps the set in step with it.
                __values.add(RoleConstants.Privilege.ADMINISTRATOR);
                __values.add(RoleConstants.Privilege.ADMINISTRATOR_VIEW);
                __values.add(RoleConstants.Privilege.VC_CONFIG_VIEW);
                __values.add(RoleConstants.Privilege.LOG_COLLECTION);
                __values.add(RoleConstants.Privilege.FORENSICS);
                __values.add(RoleConstants.Privilege.LOCAL_ADMINISTRATOR);
                __values.add(RoleConstants.Privilege.LOCAL_ADMINISTRATOR_VIEW);
                __values.add(RoleConstants.Privilege.INVENTORY_ADMINISTRATOR);
                __values.add(RoleConstants.Privilege.INVENTORY_ADMINISTRATOR_VIEW);
                __values.add(RoleConstants.Privilege.HELPDESK_ADMINISTRATOR);
                __values.add(RoleConstants.Privilege.HELPDESK_ADMINISTRATOR_VIEW);
                __values.add(RoleConstants.Privilege.FEDERATED_LDAP_MANAGE);
                __values.add(RoleConstants.Privilege.FEDERATED_LDAP_VIEW);
                __values.add(RoleConstants.Privilege.FEDERATED_SESSIONS_MANAGE);
                __values.add(RoleConstants.Privilege.FEDERATED_SESSIONS_VIEW);
                __values.add(RoleConstants.Privilege.GLOBAL_ADMINISTRATOR);
                __values.add(RoleConstants.Privilege.GLOBAL_ADMINISTRATOR_VIEW);
                __values.add(RoleConstants.Privilege.GLOBAL_ADMIN_UI_INTERACTIVE);
                __values.add(RoleConstants.Privilege.GLOBAL_ADMIN_SDK_INTERACTIVE);
                __values.add(RoleConstants.Privilege.GLOBAL_MACHINE_REGISTER);
                __values.add(RoleConstants.Privilege.GLOBAL_ROLE_PERMISSION_MANAGEMENT);
                __values.add(RoleConstants.Privilege.GLOBAL_ROLE_MANAGEMENT);
                __values.add(RoleConstants.Privilege.GLOBAL_ROLE_VIEW);
                __values.add(RoleConstants.Privilege.GLOBAL_PERMISSION_VIEW);
                __values.add(RoleConstants.Privilege.GLOBAL_PERMISSION_MANAGEMENT);
                __values.add(RoleConstants.Privilege.GLOBAL_CONFIG_VIEW);
                __values.add(RoleConstants.Privilege.GLOBAL_CONFIG_MANAGEMENT);
                __values.add(RoleConstants.Privilege.FOLDER_MANAGEMENT);
                __values.add(RoleConstants.Privilege.FOLDER_VIEW);
                __values.add(RoleConstants.Privilege.POOL_VIEW);
                __values.add(RoleConstants.Privilege.POOL_MANAGEMENT);
                __values.add(RoleConstants.Privilege.POOL_ENABLE);
                __values.add(RoleConstants.Privilege.POOL_ENTITLE);
                __values.add(RoleConstants.Privilege.POOL_SVI_IMAGE_MANAGEMENT);
                __values.add(RoleConstants.Privilege.MACHINE_VIEW);
                __values.add(RoleConstants.Privilege.MACHINE_MANAGEMENT);
                __values.add(RoleConstants.Privilege.MACHINE_REBOOT);
                __values.add(RoleConstants.Privilege.MACHINE_MANAGE_VDI_SESSION);
                __values.add(RoleConstants.Privilege.MACHINE_MANAGE_OFFLINE_SESSION);
                __values.add(RoleConstants.Privilege.MACHINE_USER_MANAGEMENT);
                __values.add(RoleConstants.Privilege.MACHINE_MAINTENANCE);
                __values.add(RoleConstants.Privilege.MANAGE_REMOTE_PROCESS);
                __values.add(RoleConstants.Privilege.REMOTE_ASSISTANCE);
                __values.add(RoleConstants.Privilege.API_SMART_CARD_BYPASS);
                __values.add(RoleConstants.Privilege.MANAGE_CERTIFICATES);
                __values.add(RoleConstants.Privilege.UDD_VIEW);
                __values.add(RoleConstants.Privilege.UDD_MANAGEMENT);
                __values.add(RoleConstants.Privilege.HORIZON_CLOUD_SERVICE);
                __values.add(RoleConstants.Privilege.SUBSCRIPTION_LICENSE_ADD);
                __values.add(RoleConstants.Privilege.CLOUD_ADMIN);
            }
            // HashSet lookup uses String equals and hashCode, so the test is exact and
            // case-sensitive; for example, "POOL_VIEW" returns true and "Pool_View" returns false.
            return __values.contains(policyValue);
        }
    }
    /**
     * Role type names are checked separately from privileges, and several differ from the
     * privilege spellings. For example, this group has "LOCAL_ADMIN" where the privileges have
     * "LOCAL_ADMINISTRATOR", so RoleType.contains("LOCAL_ADMINISTRATOR") returns false.
     */
    public static class RoleType {

        public static final String ADMINISTRATOR = "ADMINISTRATOR";
        public static final String ADMINISTRATOR_READ_ONLY = "ADMINISTRATOR_READ_ONLY";
        /**
         * Every role here except AGENT_REGISTRATION_ADMIN has a READ_ONLY counterpart listed right
         * after it.
         */
        public static final String AGENT_REGISTRATION_ADMIN = "AGENT_REGISTRATION_ADMIN";
        public static final String GLOBAL_CONFIG_AND_POLICY_ADMIN = "GLOBAL_CONFIG_AND_POLICY_ADMIN";
        public static final String GLOBAL_CONFIG_AND_POLICY_ADMIN_READ_ONLY = "GLOBAL_CONFIG_AND_POLICY_ADMIN_READ_ONLY";
        public static final String HELP_DESK_ADMIN = "HELP_DESK_ADMIN";
        public static final String HELP_DESK_ADMIN_READ_ONLY = "HELP_DESK_ADMIN_READ_ONLY";
        public static final String INVENTORY_ADMIN = "INVENTORY_ADMIN";
        public static final String INVENTORY_ADMIN_READ_ONLY = "INVENTORY_ADMIN_READ_ONLY";
        public static final String LOCAL_ADMIN = "LOCAL_ADMIN";
        public static final String LOCAL_ADMIN_READ_ONLY = "LOCAL_ADMIN_READ_ONLY";

        /**
         * Separate from the privilege set of the same name. It is filled from the eleven role type
         * constants on the first RoleType.contains call.
         */
        private static Set<String> __values = null;

        /**
         * Compares policyValue exactly, so "ADMINISTRATOR_READ_ONLY" returns true while
         * "ADMINISTRATOR_VIEW", a privilege name, returns false.
         */
        public static boolean contains(String policyValue) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(RoleConstants.RoleType.ADMINISTRATOR);
                __values.add(RoleConstants.RoleType.ADMINISTRATOR_READ_ONLY);
                __values.add(RoleConstants.RoleType.AGENT_REGISTRATION_ADMIN);
                __values.add(RoleConstants.RoleType.GLOBAL_CONFIG_AND_POLICY_ADMIN);
                __values.add(RoleConstants.RoleType.GLOBAL_CONFIG_AND_POLICY_ADMIN_READ_ONLY);
                __values.add(RoleConstants.RoleType.HELP_DESK_ADMIN);
                __values.add(RoleConstants.RoleType.HELP_DESK_ADMIN_READ_ONLY);
                __values.add(RoleConstants.RoleType.INVENTORY_ADMIN);
                __values.add(RoleConstants.RoleType.INVENTORY_ADMIN_READ_ONLY);
                __values.add(RoleConstants.RoleType.LOCAL_ADMIN);
                // As with privileges, a role type constant added above needs its own add line here
                // to be recognised.
                __values.add(RoleConstants.RoleType.LOCAL_ADMIN_READ_ONLY);
            }
            return __values.contains(policyValue);
        }
    }
}
