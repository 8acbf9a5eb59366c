/*
 * Defines the data records for AD users and groups, held under a managed-object interface whose
 * only members are nested classes. ADUserOrGroupBase holds the attributes of one principal and
 * ADUserOrGroupExtendedData its group memberships and counts. ADUserOrGroupInfo,
 * ADUserOrGroupSummaryView and ADUserOrGroupView pair a UserOrGroupId with these parts at
 * different levels of detail, the view adding a list of summary views. ADUserInfo and ADGroupInfo
 * carry a user's identifiers and group data, and the two spec classes carry a domain, username,
 * SecureString passwords and key strings. Every class extends DynamicDataImpl and exposes public
 * nullable fields with getters and setters. Each prints itself through toString as an indented
 * block in which nested records call their own toString.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The interface declares no operations; its annotations only tie it to a remote type name and wire
 * name.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.ADUserOrGroup")
@managed
@wsdlName("ADUserOrGroup")
public interface ADUserOrGroup extends ManagedObject {

    /**
     * Record with a single guid string; ADUserInfo holds an array of these in its groupInfo
     * property.
     */
    @versionClass(version1.class)
    @wsdlName("ADGroupInfo")
    @data
    @propertyOrder({
        "guid"
    })
    public static class ADGroupInfo extends DynamicDataImpl {

        // Own serialization version for this class; the annotation silences the warning for a
        // field that hides an inherited one of the same name, and the same pair appears in every
        // class below.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public and nullable like every property in this file; null means the guid was never set.
        public String guid;

        public ADGroupInfo() {
        }

        // Stores the guid as given, without checking its format or whether it is empty.
        public ADGroupInfo(String guid) {
            super();
            this.guid = guid;
        }

        @versionClass(version1.class)
        @optional
        public String getGuid() {
            return guid;
        }

        @versionClass(version1.class)
        @optional
        public void setGuid(String guid) {
            this.guid = guid;
        }

        // With guid set to g1, the block ends with the line "   guid = g1" followed by a closing
        // brace; 160 is only the builder's initial capacity.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.users.ADGroupInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            // Dynamic properties come first in every toString here: null prints as null, otherwise
            // each element is printed on its own line between brackets.
            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // guid is the sole declared property and so the last line, which is why it ends with a
            // plain newline instead of a comma.
            buf.append("   ").append("guid = ").append(this.guid);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries a domain, a username, old and new SecureString values and two plain key strings,
     * protectedPasswordKey and keyId. Nothing in the class checks that any of them is present.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserChangePasswordSpec")
    @data
    @propertyOrder({
        "domain",
        "username",
        "oldPassword",
        "newPassword",
        "protectedPasswordKey",
        "keyId"
    })
    public static class ADUserChangePasswordSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // domain and username are plain strings stored without any format check.
        public String domain;
        public String username;
        // The SecureString references are stored as given; this class neither copies nor clears
        // them, so the caller and this spec share the same instance.
        public SecureString oldPassword;
        public SecureString newPassword;
        public String protectedPasswordKey;
        public String keyId;

        public ADUserChangePasswordSpec() {
        }

        // The parameters follow propertyOrder. Because oldPassword and newPassword share a type,
        // as do the four strings, passing them in swapped order still compiles, so call sites must
        // match the parameter list by hand.
        public ADUserChangePasswordSpec(String domain, String username, SecureString oldPassword, SecureString newPassword, String protectedPasswordKey, String keyId) {
            super();
            this.domain = domain;
            this.username = username;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
            this.protectedPasswordKey = protectedPasswordKey;
            this.keyId = keyId;
        }

        @versionClass(version1.class)
        @optional
        public String getDomain() {
            return domain;
        }

        @versionClass(version1.class)
        @optional
        public void setDomain(String domain) {
            this.domain = domain;
        }

        @versionClass(version1.class)
        @optional
        public String getUsername() {
            return username;
        }

        @versionClass(version1.class)
        @optional
        public void setUsername(String username) {
            this.username = username;
        }

        // Returns the stored reference itself, so changes made through it affect this spec.
        @versionClass(version1.class)
        @optional
        public SecureString getOldPassword() {
            return oldPassword;
        }

        @versionClass(version1.class)
        @optional
        public void setOldPassword(SecureString oldPassword) {
            this.oldPassword = oldPassword;
        }

        @versionClass(version1.class)
        @optional
        public SecureString getNewPassword() {
            return newPassword;
        }

        @versionClass(version1.class)
        @optional
        public void setNewPassword(SecureString newPassword) {
            this.newPassword = newPassword;
        }

        // protectedPasswordKey and keyId are independent strings; no code here ties one to the
        // other or requires both.
        @versionClass(version1.class)
        @optional
        public String getProtectedPasswordKey() {
            return protectedPasswordKey;
        }

        @versionClass(version1.class)
        @optional
        public void setProtectedPasswordKey(String protectedPasswordKey) {
            this.protectedPasswordKey = protectedPasswordKey;
        }

        @versionClass(version1.class)
        @optional
        public String getKeyId() {
            return keyId;
        }

        @versionClass(version1.class)
        @optional
        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        // Prints the six declared properties after the dynamic data; 360 is a starting size only.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.users.ADUserChangePasswordSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("domain = ").append(this.domain);
            buf.append(",\n");

            buf.append("   ").append("username = ").append(this.username);
            buf.append(",\n");

            // The SecureString is not printed field by field: "" + this.oldPassword calls
            // SecureString's own toString, so the text shown depends on that class, and a null
            // reference prints as null.
            buf.append("   ").append("oldPassword = ");
            if (this.oldPassword == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.oldPassword, false));
            }
            buf.append(",\n");

            buf.append("   ").append("newPassword = ");
            if (this.newPassword == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.newPassword, false));
            }
            buf.append(",\n");

            // Plain strings are appended directly, so a null key prints as null.
            buf.append("   ").append("protectedPasswordKey = ").append(this.protectedPasswordKey);
            buf.append(",\n");

            // keyId ends the block, so its line gets a newline but no comma.
            buf.append("   ").append("keyId = ").append(this.keyId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Same shape as ADUserChangePasswordSpec with one SecureString password in place of an old and
     * a new one. Its five properties appear in the same sequence in propertyOrder, the constructor
     * and toString.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserCredentialSpec")
    @data
    @propertyOrder({
        "domain",
        "username",
        "password",
        "protectedPasswordKey",
        "keyId"
    })
    public static class ADUserCredentialSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String domain;
        public String username;
        public SecureString password;
        public String protectedPasswordKey;
        public String keyId;

        public ADUserCredentialSpec() {
        }

        // Assigns the five arguments without validation. domain, username, protectedPasswordKey
        // and keyId are all strings, so their order at call sites must match the parameter list.
        public ADUserCredentialSpec(String domain, String username, SecureString password, String protectedPasswordKey, String keyId) {
            super();
            this.domain = domain;
            this.username = username;
            this.password = password;
            this.protectedPasswordKey = protectedPasswordKey;
            this.keyId = keyId;
        }

        @versionClass(version1.class)
        @optional
        public String getDomain() {
            return domain;
        }

        @versionClass(version1.class)
        @optional
        public void setDomain(String domain) {
            this.domain = domain;
        }

        @versionClass(version1.class)
        @optional
        public String getUsername() {
            return username;
        }

        @versionClass(version1.class)
        @optional
        public void setUsername(String username) {
            this.username = username;
        }

        // Returns the shared SecureString reference, or null when none was set.
        @versionClass(version1.class)
        @optional
        public SecureString getPassword() {
            return password;
        }

        @versionClass(version1.class)
        @optional
        public void setPassword(SecureString password) {
            this.password = password;
        }

        @versionClass(version1.class)
        @optional
        public String getProtectedPasswordKey() {
            return protectedPasswordKey;
        }

        @versionClass(version1.class)
        @optional
        public void setProtectedPasswordKey(String protectedPasswordKey) {
            this.protectedPasswordKey = protectedPasswordKey;
        }

        @versionClass(version1.class)
        @optional
        public String getKeyId() {
            return keyId;
        }

        @versionClass(version1.class)
        @optional
        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        // The builder starts at 320 characters and grows as needed; the layout matches the other
        // records in this file.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.users.ADUserCredentialSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("domain = ").append(this.domain);
            buf.append(",\n");

            buf.append("   ").append("username = ").append(this.username);
            buf.append(",\n");

            // As in the change-password spec, the password's text comes from SecureString's
            // toString through string concatenation, and null is printed literally.
            buf.append("   ").append("password = ");
            if (this.password == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.password, false));
            }
            buf.append(",\n");

            buf.append("   ").append("protectedPasswordKey = ").append(this.protectedPasswordKey);
            buf.append(",\n");

            buf.append("   ").append("keyId = ").append(this.keyId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Identifiers of one user plus group data held in two forms: groupInfo as ADGroupInfo records
     * and groupSids as plain strings.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserInfo")
    @data
    @propertyOrder({
        "userSid",
        "userGuid",
        "groupInfo",
        "username",
        "userPrincipalName",
        "domain",
        "groupSids"
    })
    public static class ADUserInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // userSid and userGuid are plain strings stored without parsing or validation.
        public String userSid;
        public String userGuid;
        // groupInfo and groupSids are separate arrays. Nothing here keeps their lengths or entries
        // in step, so either may be null, empty or of any size.
        public ADGroupInfo[] groupInfo;
        public String username;
        public String userPrincipalName;
        public String domain;
        public String[] groupSids;

        public ADUserInfo() {
        }

        // Both array arguments are stored by reference, not copied, so later writes to the
        // caller's arrays change this record.
        public ADUserInfo(String userSid, String userGuid, ADGroupInfo[] groupInfo, String username, String userPrincipalName, String domain, String[] groupSids) {
            super();
            this.userSid = userSid;
            this.userGuid = userGuid;
            this.groupInfo = groupInfo;
            this.username = username;
            this.userPrincipalName = userPrincipalName;
            this.domain = domain;
            this.groupSids = groupSids;
        }

        @versionClass(version1.class)
        @optional
        public String getUserSid() {
            return userSid;
        }

        @versionClass(version1.class)
        @optional
        public void setUserSid(String userSid) {
            this.userSid = userSid;
        }

        @versionClass(version1.class)
        @optional
        public String getUserGuid() {
            return userGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setUserGuid(String userGuid) {
            this.userGuid = userGuid;
        }

        // The getter hands back the stored array itself, or null when unset, so callers writing
        // into it change this record.
        @versionClass(version1.class)
        @list
        @optional
        public ADGroupInfo[] getGroupInfo() {
            return groupInfo;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGroupInfo(ADGroupInfo[] groupInfo) {
            this.groupInfo = groupInfo;
        }

        @versionClass(version1.class)
        @optional
        public String getUsername() {
            return username;
        }

        @versionClass(version1.class)
        @optional
        public void setUsername(String username) {
            this.username = username;
        }

        @versionClass(version1.class)
        @optional
        public String getUserPrincipalName() {
            return userPrincipalName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserPrincipalName(String userPrincipalName) {
            this.userPrincipalName = userPrincipalName;
        }

        @versionClass(version1.class)
        @optional
        public String getDomain() {
            return domain;
        }

        @versionClass(version1.class)
        @optional
        public void setDomain(String domain) {
            this.domain = domain;
        }

        // Returns the stored string array; an empty array and null print differently in toString,
        // as a bracketed empty list versus the word null.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getGroupSids() {
            return groupSids;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGroupSids(String[] groupSids) {
            this.groupSids = groupSids;
        }

        // 400 is a starting capacity; output grows with the number of group entries, since each
        // ADGroupInfo prints a full block of its own.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.users.ADUserInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("userSid = ").append(this.userSid);
            buf.append(",\n");

            buf.append("   ").append("userGuid = ").append(this.userGuid);
            buf.append(",\n");

            buf.append("   ").append("groupInfo = ");
            // Each ADGroupInfo element is printed through its own toString, giving a nested block
            // passed through StringUtil.indent with true; a null element prints as null.
            if (this.groupInfo == null)
                buf.append("null");
            else {
                buf.append("(ADGroupInfo) [\n");
                for (int i = 0; i < this.groupInfo.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.groupInfo[i], true));
                    if (i < this.groupInfo.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("username = ").append(this.username);
            buf.append(",\n");

            buf.append("   ").append("userPrincipalName = ").append(this.userPrincipalName);
            buf.append(",\n");

            buf.append("   ").append("domain = ").append(this.domain);
            buf.append(",\n");

            buf.append("   ").append("groupSids = ");
            if (this.groupSids == null)
                buf.append("null");
            else {
                // String elements are labelled string. With groupSids holding a and b, the first
                // element line ends in a comma and the second does not, then a closing bracket
                // follows.
                buf.append("(string) [\n");
                for (int i = 0; i < this.groupSids.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.groupSids[i], true));
                    if (i < this.groupSids.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Attributes of one principal: 21 properties, 18 strings and three Boolean flags (group,
     * kioskUser and unauthenticatedAccessUser), all nullable and all marked optional.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserOrGroupBase")
    @data
    @propertyOrder({
        "sid",
        "group",
        "domain",
        "domainNetbiosName",
        "adDistinguishedName",
        "name",
        "firstName",
        "lastName",
        "loginName",
        "displayName",
        "longDisplayName",
        "userDisplayName",
        "email",
        "kioskUser",
        "unauthenticatedAccessUser",
        "phone",
        "description",
        "inFolder",
        "userPrincipalName",
        "guid",
        "formattedGuid"
    })
    public static class ADUserOrGroupBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String sid;
        // Boolean rather than boolean, so a record can leave the group flag unset as null, which
        // is distinct from false.
        public Boolean group;
        public String domain;
        public String domainNetbiosName;
        public String adDistinguishedName;
        // name, firstName, lastName, loginName, displayName, longDisplayName and userDisplayName
        // are independent strings; none is computed from another here.
        public String name;
        public String firstName;
        public String lastName;
        public String loginName;
        public String displayName;
        public String longDisplayName;
        public String userDisplayName;
        public String email;
        public Boolean kioskUser;
        public Boolean unauthenticatedAccessUser;
        public String phone;
        public String description;
        public String inFolder;
        public String userPrincipalName;
        // guid and formattedGuid are stored separately; nothing in this class derives one from the
        // other or checks that they agree.
        public String guid;
        public String formattedGuid;

        public ADUserOrGroupBase() {
        }

        // Takes all 21 properties positionally in propertyOrder. With runs of string parameters,
        // swapping two still compiles, so the argument order must be checked against
        // propertyOrder.
        public ADUserOrGroupBase(String sid, Boolean group, String domain, String domainNetbiosName, String adDistinguishedName, String name, String firstName, String lastName, String loginName, String displayName, String longDisplayName, String userDisplayName, String email, Boolean kioskUser, Boolean unauthenticatedAccessUser, String phone, String description, String inFolder, String userPrincipalName, String guid, String formattedGuid) {
            super();
            this.sid = sid;
            this.group = group;
            this.domain = domain;
            this.domainNetbiosName = domainNetbiosName;
            this.adDistinguishedName = adDistinguishedName;
            this.name = name;
            this.firstName = firstName;
            this.lastName = lastName;
            this.loginName = loginName;
            this.displayName = displayName;
            this.longDisplayName = longDisplayName;
            this.userDisplayName = userDisplayName;
            this.email = email;
            this.kioskUser = kioskUser;
            this.unauthenticatedAccessUser = unauthenticatedAccessUser;
            this.phone = phone;
            this.description = description;
            this.inFolder = inFolder;
            this.userPrincipalName = userPrincipalName;
            this.guid = guid;
            this.formattedGuid = formattedGuid;
        }

        @versionClass(version1.class)
        @optional
        public String getSid() {
            return sid;
        }

        @versionClass(version1.class)
        @optional
        public void setSid(String sid) {
            this.sid = sid;
        }

        // isGroup and getGroup return the same Boolean; a null value throws NullPointerException
        // if unboxed into boolean.
        @versionClass(version1.class)
        @optional
        public Boolean isGroup() {
            return group;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getGroup() {
            return group;
        }

        @versionClass(version1.class)
        @optional
        public void setGroup(Boolean group) {
            this.group = group;
        }

        @versionClass(version1.class)
        @optional
        public String getDomain() {
            return domain;
        }

        @versionClass(version1.class)
        @optional
        public void setDomain(String domain) {
            this.domain = domain;
        }

        @versionClass(version1.class)
        @optional
        public String getDomainNetbiosName() {
            return domainNetbiosName;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainNetbiosName(String domainNetbiosName) {
            this.domainNetbiosName = domainNetbiosName;
        }

        @versionClass(version1.class)
        @optional
        public String getAdDistinguishedName() {
            return adDistinguishedName;
        }

        @versionClass(version1.class)
        @optional
        public void setAdDistinguishedName(String adDistinguishedName) {
            this.adDistinguishedName = adDistinguishedName;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getFirstName() {
            return firstName;
        }

        @versionClass(version1.class)
        @optional
        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        @versionClass(version1.class)
        @optional
        public String getLastName() {
            return lastName;
        }

        @versionClass(version1.class)
        @optional
        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        @versionClass(version1.class)
        @optional
        public String getLoginName() {
            return loginName;
        }

        @versionClass(version1.class)
        @optional
        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public String getLongDisplayName() {
            return longDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setLongDisplayName(String longDisplayName) {
            this.longDisplayName = longDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getUserDisplayName() {
            return userDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserDisplayName(String userDisplayName) {
            this.userDisplayName = userDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getEmail() {
            return email;
        }

        @versionClass(version1.class)
        @optional
        public void setEmail(String email) {
            this.email = email;
        }

        // Same pair of accessors as for group; null means unset and must not be unboxed.
        @versionClass(version1.class)
        @optional
        public Boolean isKioskUser() {
            return kioskUser;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getKioskUser() {
            return kioskUser;
        }

        @versionClass(version1.class)
        @optional
        public void setKioskUser(Boolean kioskUser) {
            this.kioskUser = kioskUser;
        }

        // Another Boolean pair over one field; both accessors yield identical values, including
        // null.
        @versionClass(version1.class)
        @optional
        public Boolean isUnauthenticatedAccessUser() {
            return unauthenticatedAccessUser;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUnauthenticatedAccessUser() {
            return unauthenticatedAccessUser;
        }

        @versionClass(version1.class)
        @optional
        public void setUnauthenticatedAccessUser(Boolean unauthenticatedAccessUser) {
            this.unauthenticatedAccessUser = unauthenticatedAccessUser;
        }

        @versionClass(version1.class)
        @optional
        public String getPhone() {
            return phone;
        }

        @versionClass(version1.class)
        @optional
        public void setPhone(String phone) {
            this.phone = phone;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public String getInFolder() {
            return inFolder;
        }

        @versionClass(version1.class)
        @optional
        public void setInFolder(String inFolder) {
            this.inFolder = inFolder;
        }

        @versionClass(version1.class)
        @optional
        public String getUserPrincipalName() {
            return userPrincipalName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserPrincipalName(String userPrincipalName) {
            this.userPrincipalName = userPrincipalName;
        }

        @versionClass(version1.class)
        @optional
        public String getGuid() {
            return guid;
        }

        @versionClass(version1.class)
        @optional
        public void setGuid(String guid) {
            this.guid = guid;
        }

        @versionClass(version1.class)
        @optional
        public String getFormattedGuid() {
            return formattedGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setFormattedGuid(String formattedGuid) {
            this.formattedGuid = formattedGuid;
        }

        // Starts the builder at 960 characters for the 21 properties. Every property is a flat
        // value, so only the dynamic data needs list handling and no nested record is printed.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(960);

            buf.append("(vdi.users.ADUserOrGroupBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("sid = ").append(this.sid);
            buf.append(",\n");

            // Boolean values print as true, false or null through StringBuilder.append.
            buf.append("   ").append("group = ").append(this.group);
            buf.append(",\n");

            buf.append("   ").append("domain = ").append(this.domain);
            buf.append(",\n");

            buf.append("   ").append("domainNetbiosName = ").append(this.domainNetbiosName);
            buf.append(",\n");

            buf.append("   ").append("adDistinguishedName = ").append(this.adDistinguishedName);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("firstName = ").append(this.firstName);
            buf.append(",\n");

            buf.append("   ").append("lastName = ").append(this.lastName);
            buf.append(",\n");

            buf.append("   ").append("loginName = ").append(this.loginName);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("longDisplayName = ").append(this.longDisplayName);
            buf.append(",\n");

            buf.append("   ").append("userDisplayName = ").append(this.userDisplayName);
            buf.append(",\n");

            buf.append("   ").append("email = ").append(this.email);
            buf.append(",\n");

            buf.append("   ").append("kioskUser = ").append(this.kioskUser);
            buf.append(",\n");

            buf.append("   ").append("unauthenticatedAccessUser = ").append(this.unauthenticatedAccessUser);
            buf.append(",\n");

            buf.append("   ").append("phone = ").append(this.phone);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("inFolder = ").append(this.inFolder);
            buf.append(",\n");

            buf.append("   ").append("userPrincipalName = ").append(this.userPrincipalName);
            buf.append(",\n");

            buf.append("   ").append("guid = ").append(this.guid);
            buf.append(",\n");

            // formattedGuid is the last of the 21 properties, so it closes without a comma before
            // the brace.
            buf.append("   ").append("formattedGuid = ").append(this.formattedGuid);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Extra data for one principal: the ids of groups it belongs to and two counts, all optional.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserOrGroupExtendedData")
    @data
    @propertyOrder({
        "groupMemberships",
        "userCount",
        "subgroupCount"
    })
    public static class ADUserOrGroupExtendedData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The array is stored by reference and may be null or empty; its UserOrGroupId values are
        // printed with their own toString.
        public UserOrGroupId[] groupMemberships;
        // The counts are nullable Integers with no range check, and nothing relates them to the
        // length of groupMemberships.
        public Integer userCount;
        public Integer subgroupCount;

        public ADUserOrGroupExtendedData() {
        }

        // Assigns the array and both counts as given, without copying the array.
        public ADUserOrGroupExtendedData(UserOrGroupId[] groupMemberships, Integer userCount, Integer subgroupCount) {
            super();
            this.groupMemberships = groupMemberships;
            this.userCount = userCount;
            this.subgroupCount = subgroupCount;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserOrGroupId[] getGroupMemberships() {
            return groupMemberships;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGroupMemberships(UserOrGroupId[] groupMemberships) {
            this.groupMemberships = groupMemberships;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserCount() {
            return userCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUserCount(Integer userCount) {
            this.userCount = userCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getSubgroupCount() {
            return subgroupCount;
        }

        @versionClass(version1.class)
        @optional
        public void setSubgroupCount(Integer subgroupCount) {
            this.subgroupCount = subgroupCount;
        }

        // 240 is a starting capacity; groupMemberships output grows by at least one line per
        // element.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.users.ADUserOrGroupExtendedData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("groupMemberships = ");
            if (this.groupMemberships == null)
                buf.append("null");
            else {
                // Elements are labelled UserOrGroupId; with two memberships the first line carries
                // a comma and the second does not.
                buf.append("(UserOrGroupId) [\n");
                for (int i = 0; i < this.groupMemberships.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.groupMemberships[i], true));
                    if (i < this.groupMemberships.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("userCount = ").append(this.userCount);
            buf.append(",\n");

            // subgroupCount ends the block with a plain newline.
            buf.append("   ").append("subgroupCount = ").append(this.subgroupCount);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Combines an id with the base attributes and the extended data; each part is a separate
     * object, and any of the three may be null on its own.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserOrGroupInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "extendedData"
    })
    public static class ADUserOrGroupInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Each field holds a reference to another record rather than a copy of its values.
        public UserOrGroupId id;
        public ADUserOrGroupBase base;
        public ADUserOrGroupExtendedData extendedData;

        public ADUserOrGroupInfo() {
        }

        // Keeps the references passed in, so one ADUserOrGroupBase object may be shared by several
        // records, and a change made through one is seen by all.
        public ADUserOrGroupInfo(UserOrGroupId id, ADUserOrGroupBase base, ADUserOrGroupExtendedData extendedData) {
            super();
            this.id = id;
            this.base = base;
            this.extendedData = extendedData;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroupBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroupExtendedData getExtendedData() {
            return extendedData;
        }

        @versionClass(version1.class)
        @optional
        public void setExtendedData(ADUserOrGroupExtendedData extendedData) {
            this.extendedData = extendedData;
        }

        // Each non-null part prints its full toString block nested inside this one, so the result
        // grows with the size of base and extendedData.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.users.ADUserOrGroupInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            // extendedData is last, so the block closes after a plain newline.
            buf.append("   ").append("extendedData = ");
            if (this.extendedData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.extendedData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Lighter form holding only the id and base attributes, without extended data;
     * ADUserOrGroupView keeps an array of these for its groups.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserOrGroupSummaryView")
    @data
    @propertyOrder({
        "id",
        "base"
    })
    public static class ADUserOrGroupSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId id;
        public ADUserOrGroupBase base;

        public ADUserOrGroupSummaryView() {
        }

        // Assigns both references as given; neither is copied.
        public ADUserOrGroupSummaryView(UserOrGroupId id, ADUserOrGroupBase base) {
            super();
            this.id = id;
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroupBase base) {
            this.base = base;
        }

        // 200 is a starting capacity; the base block, when present, is printed in full inside this
        // one.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.users.ADUserOrGroupSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Fullest record: id, base and extendedData as in ADUserOrGroupInfo, plus groupSVs, an array
     * of summary views.
     */
    @versionClass(version1.class)
    @wsdlName("ADUserOrGroupView")
    @data
    @propertyOrder({
        "id",
        "base",
        "extendedData",
        "groupSVs"
    })
    public static class ADUserOrGroupView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId id;
        public ADUserOrGroupBase base;
        public ADUserOrGroupExtendedData extendedData;
        // Each summary view brings its own base block, so this array can carry far more text than
        // groupMemberships in extendedData, which holds only ids; nothing here checks that the two
        // lists match.
        public ADUserOrGroupSummaryView[] groupSVs;

        public ADUserOrGroupView() {
        }

        // Stores the four references as given; the groupSVs array is not copied.
        public ADUserOrGroupView(UserOrGroupId id, ADUserOrGroupBase base, ADUserOrGroupExtendedData extendedData, ADUserOrGroupSummaryView[] groupSVs) {
            super();
            this.id = id;
            this.base = base;
            this.extendedData = extendedData;
            this.groupSVs = groupSVs;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroupBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroupExtendedData getExtendedData() {
            return extendedData;
        }

        @versionClass(version1.class)
        @optional
        public void setExtendedData(ADUserOrGroupExtendedData extendedData) {
            this.extendedData = extendedData;
        }

        // Returns the stored array itself, or null when unset.
        @versionClass(version1.class)
        @list
        @optional
        public ADUserOrGroupSummaryView[] getGroupSVs() {
            return groupSVs;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGroupSVs(ADUserOrGroupSummaryView[] groupSVs) {
            this.groupSVs = groupSVs;
        }

        // Prints id, base and extendedData as nested blocks, then each summary view as a list
        // element; 280 is only the starting capacity.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.ADUserOrGroupView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("extendedData = ");
            if (this.extendedData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.extendedData, false));
            }
            buf.append(",\n");

            // Each element is printed through ADUserOrGroupSummaryView's toString. With two
            // groups, the output holds two full nested summary blocks, each containing its own
            // base block; the first is followed by a comma and the second is not.
            buf.append("   ").append("groupSVs = ");
            if (this.groupSVs == null)
                buf.append("null");
            else {
                buf.append("(ADUserOrGroupSummaryView) [\n");
                for (int i = 0; i < this.groupSVs.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.groupSVs[i], true));
                    if (i < this.groupSVs.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // groupSVs is the last property, so a plain newline precedes the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
