/*
 * Holds Active Directory LDAP attribute names as string constants, so code that builds directory
 * searches or reads returned entries can name each attribute through one Java constant.
 */
package com.vmware.vdi.adamwrapper.ad;

public class ADAttributes
{
    public static final String CN = "cn";
    public static final String EMAIL = "mail";
    public static final String DESCRIPTION = "description";
    public static final String OBJECT_SID = "objectSid";
    public static final String GIVEN_NAME = "givenName";
    public static final String SN = "sn";
    public static final String CANONICAL_NAME = "canonicalName";
    public static final String OBJECT_CATEGORY = "objectCategory";
    public static final String OBJECT_CLASS = "objectClass";
    /**
     * sAMAccountName is the Active Directory logon name without the domain part.
     */
    public static final String LOGIN_NAME = "sAMAccountName";
    public static final String MEMBERS = "member";
    public static final String MEMBER_OF = "memberOf";
    public static final String DISTINGUISHED_NAME = "distinguishedName";
    public static final String TELEPHONE_NUMBER = "telephoneNumber";
    public static final String GROUP_TYPE = "groupType";
    /**
     * Active Directory leaves a user's primary group out of memberOf; primaryGroupID holds that
     * group's relative identifier instead.
     */
    public static final String PRIMARY_GROUP_ID = "primaryGroupID";
}
