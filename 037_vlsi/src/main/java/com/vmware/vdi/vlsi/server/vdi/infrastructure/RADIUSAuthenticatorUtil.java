/*
 * Converts RADIUS authenticator configuration objects to and from flat, dot-named attributes of a
 * DAL entity, and checks, type-checks and compares them. GeneralDataUtil and ServerDataUtil each
 * handle one flat data type. RADIUSAuthenticatorSpecUtil and RADIUSAuthenticatorInfoUtil hold
 * child utils, each built with the child's member name as its prefix, and route nested names such
 * as "primaryServer.hostname" to the right child. read loads stored attributes through setMember
 * and skips unknown names; update applies a caller's map, rejects unknown names and then calls
 * validate. write copies fields back into a partial object; checkForQuery and getClass check query
 * terms; diff lists per-field changes. Each util fixes its prefix and member names in its
 * constructor and never changes them afterwards.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RADIUSAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.RADIUSAuthenticatorConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Utility classes declared here make it easy to read, write, and query, persisted objects
 * for the RADIUSAuthenticator types. They should also be used to centralize validation.
 */
public interface RADIUSAuthenticatorUtil
{

   /**
    * Handles the four text fields of GeneralData: label, which is mandatory, and description,
    * userNameLabel and passcodeLabel, which are optional. Every member name this util accepts is
    * its prefix followed by the field name.
    */
   class GeneralDataUtil implements ServerUtil<RADIUSAuthenticator.GeneralData>
   {
      // Prefix to apply for this member (allows the type to be embedded in another with different member names)
      private final String prefix;
      // Item names, always begin with prefix
      private final String cNameLabel;
      private final String cNameDescription;
      private final String cNameUserNameLabel;
      private final String cNamePasscodeLabel;

      /**
       * A null member name gives an empty prefix, so this instance accepts bare names such as
       * "label" and "passcodeLabel".
       */
      public GeneralDataUtil()
      {
         this(null);
      }

      /**
       * The prefix is the member name plus a dot. For example, "general" gives "general.label" and
       * "general.description". A composite that was itself built with "spec" passes
       * "spec.general", which gives "spec.general.label".
       */
      public GeneralDataUtil(String memberName)
      {
         if (memberName == null)
         {
            prefix = "";
         }
         else
         {
            prefix = memberName + ".";
         }
         cNameLabel = prefix + "label";
         cNameDescription = prefix + "description";
         cNameUserNameLabel = prefix + "userNameLabel";
         cNamePasscodeLabel = prefix + "passcodeLabel";
      }

      /**
       * Composites test incoming names with startsWith against this value. The trailing dot keeps
       * the bare complex name, for example "general", and names such as "generalX" from matching.
       * Composites always pass a non-null name, so the prefix they test is never empty.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets label in instance.
       */
      public void setLabel(RADIUSAuthenticator.GeneralData instance, Object value)
      {
         // Null is rejected because label is mandatory. A non-String value is rejected with a type
         // fault that names String as the expected class. Length and content are not checked here;
         // validate checks them.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameLabel, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof String)
         {
            instance.label = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameLabel, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets description in instance.
       */
      public void setDescription(RADIUSAuthenticator.GeneralData instance, Object value)
      {
         // Null clears description, because it is optional. Only a String is stored; any other
         // type raises a type fault and leaves the field unchanged.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.description = null;
         }
         else if (value instanceof String)
         {
            instance.description = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameDescription, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets userNameLabel in instance.
       */
      public void setUserNameLabel(RADIUSAuthenticator.GeneralData instance, Object value)
      {
         // Same rules as description: null clears the optional field, a String is stored, and any
         // other type faults with the field unchanged.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.userNameLabel = null;
         }
         else if (value instanceof String)
         {
            instance.userNameLabel = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameUserNameLabel, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets passcodeLabel in instance.
       */
      public void setPasscodeLabel(RADIUSAuthenticator.GeneralData instance, Object value)
      {
         // Same rules as the other optional labels. The 20-character limit for this field is
         // checked only by validate, not here.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.passcodeLabel = null;
         }
         else if (value instanceof String)
         {
            instance.passcodeLabel = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNamePasscodeLabel, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets a named member in instance.
       */
      public void setMember(RADIUSAuthenticator.GeneralData instance, String memberName, Object value, boolean throwIfInvalid)
      {
         // Dispatches on an exact match with the full prefixed name. With prefix "general.", a
         // bare "label" matches nothing. A null name faults whatever the flag. throwIfInvalid only
         // decides what happens to a name that matches no field: it faults when true and is
         // ignored when false.
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
         }
         else if (memberName.equals(cNameLabel))
         {
            setLabel(instance, value);
         }
         else if (memberName.equals(cNameDescription))
         {
            setDescription(instance, value);
         }
         else if (memberName.equals(cNameUserNameLabel))
         {
            setUserNameLabel(instance, value);
         }
         else if (memberName.equals(cNamePasscodeLabel))
         {
            setPasscodeLabel(instance, value);
         }
         else if (throwIfInvalid)
         {
            // Reached only in strict mode. In lenient mode, as read uses it, an unknown name falls
            // through and the instance is left unchanged.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      /**
       * Sets a group of members with the specified values.
       */
      public void update(RADIUSAuthenticator.GeneralData instance, Map<String, Object> members)
      {
         // Entries are applied in the map's iteration order with strict checking, so an unknown
         // name or a bad value throws part-way through. Entries applied before the failure stay
         // set on the instance. validate runs only after every entry has been applied.
         for (Map.Entry<String, Object> member : members.entrySet())
         {
            setMember(instance, member.getKey(), member.getValue(), true);
         }
         // We can validate the whole structure since no other member can collide with "prefix.*"
         validate(instance);
      }

      @Override
      public Class<RADIUSAuthenticator.GeneralData> getDataObjectClass()
      {
         return RADIUSAuthenticator.GeneralData.class;
      }

      /**
       * Returns a new GeneralData whose fields hold their defaults; nothing is read from the
       * store.
       */
      @Override
      public RADIUSAuthenticator.GeneralData create()
      {
         return new RADIUSAuthenticator.GeneralData();
      }

      @Override
      public void read(RADIUSAuthenticator.GeneralData instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // The raw Set cast re-types the entity's entries so their keys can be passed as member
         // names. The lenient flag skips attributes that belong to other members of the same
         // entity. A stored null for label still faults, because setLabel rejects null in either
         // mode.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object))
         {
            setMember(instance, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RADIUSAuthenticator.GeneralData instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // Each field is written only if the entity definition declares an attribute under that
         // prefixed name, so a definition that carries only some of these columns still works.
         // Null optional values are passed through as null.
         if (entityDefn.getAttrDefn(cNameLabel) != null)
         {
            entityDefn.setInPartialObject(object, cNameLabel, instance.label);
         }
         if (entityDefn.getAttrDefn(cNameDescription) != null)
         {
            entityDefn.setInPartialObject(object, cNameDescription, instance.description);
         }
         if (entityDefn.getAttrDefn(cNameUserNameLabel) != null)
         {
            entityDefn.setInPartialObject(object, cNameUserNameLabel, instance.userNameLabel);
         }
         if (entityDefn.getAttrDefn(cNamePasscodeLabel) != null)
         {
            entityDefn.setInPartialObject(object, cNamePasscodeLabel, instance.passcodeLabel);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
        // Type-checks a query value against the member's declared type and returns it. A failed
        // cast becomes an InvalidType fault. A null value passes the String cast and is returned
        // as null. An unknown or null name faults; names are not ignored here.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else if (memberName.equals(cNameLabel))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameDescription))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameUserNameLabel))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNamePasscodeLabel))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      @Override
      public Class<?> getClass(String memberName)
      {
        // Returns the Java type of a prefixed member name. All four fields are String. Composites
        // delegate nested names here, so the name must carry this util's full prefix.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else if (memberName.equals(cNameLabel))
         {
            return String.class;
         }
         else if (memberName.equals(cNameDescription))
         {
            return String.class;
         }
         else if (memberName.equals(cNameUserNameLabel))
         {
            return String.class;
         }
         else if (memberName.equals(cNamePasscodeLabel))
         {
            return String.class;
         }
         else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      /**
       * Validate a GeneralData
       */
      public void validate(RADIUSAuthenticator.GeneralData instance)
      {
         // The label must be 1 to 50 characters. Without the DOTALL flag, '.' does not match line
         // terminators, so any newline makes it fail. For example, 50 plain characters pass, while
         // 51 characters or an empty string fail.
         if (!Pattern.matches(".{1,50}", instance.label))
         {
            throw FaultUtil.createInvalidArgument(cNameLabel, "Invalid value for member", new Object[0]); // invalid "label" of type String
         }
         // A null or empty description counts as unset and is not checked. The (?s) flag lets '.'
         // match newlines, so a multi-line text of up to 1024 characters passes and 1025 fail.
         if ((instance.description != null) && (!"".equals(instance.description)) && (!Pattern.matches("(?s).{1,1024}", instance.description)))
         {
            throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member", new Object[0]); // invalid "description" of type String
         }
         // userNameLabel is optional: null or empty is skipped, otherwise it must be 1 to 20
         // characters on a single line.
         if ((instance.userNameLabel != null) && (!"".equals(instance.userNameLabel)) && (!Pattern.matches(".{1,20}", instance.userNameLabel)))
         {
            throw FaultUtil.createInvalidArgument(cNameUserNameLabel, "Invalid value for member", new Object[0]); // invalid "userNameLabel" of type String
         }
         // passcodeLabel follows the same 1 to 20 single-line rule. For example, a 21-character
         // label faults under the prefixed passcodeLabel name.
         if ((instance.passcodeLabel != null) && (!"".equals(instance.passcodeLabel)) && (!Pattern.matches(".{1,20}", instance.passcodeLabel)))
         {
            throw FaultUtil.createInvalidArgument(cNamePasscodeLabel, "Invalid value for member", new Object[0]); // invalid "passcodeLabel" of type String
         }
      }

      @Override
      public List<ChangeDescription> diff(RADIUSAuthenticator.GeneralData left, RADIUSAuthenticator.GeneralData right)
      {
         // A null side is treated as having every field null. The fields are compared in order:
         // label, description, userNameLabel, passcodeLabel. Each difference becomes a MODIFY
         // entry with the string forms of the old and new values. For example, labels "A" and "B"
         // with the other fields equal give one entry for the label name, "A" to "B"; equal
         // objects give an empty list.
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         /*
          * Check for label differences
          */
         String leftLabel = (left == null) ? null : left.label;
         String rightLabel = (right == null) ? null : right.label;
         if (!DiffUtil.equals(leftLabel, rightLabel))
         {
            diffs.add(new ChangeDescription(cNameLabel, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftLabel), DiffUtil.objectToString(rightLabel)));
         }
         /*
          * Check for description differences
          */
         String leftDescription = (left == null) ? null : left.description;
         String rightDescription = (right == null) ? null : right.description;
         if (!DiffUtil.equals(leftDescription, rightDescription))
         {
            diffs.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftDescription), DiffUtil.objectToString(rightDescription)));
         }
         /*
          * Check for userNameLabel differences
          */
         String leftUserNameLabel = (left == null) ? null : left.userNameLabel;
         String rightUserNameLabel = (right == null) ? null : right.userNameLabel;
         if (!DiffUtil.equals(leftUserNameLabel, rightUserNameLabel))
         {
            diffs.add(new ChangeDescription(cNameUserNameLabel, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftUserNameLabel), DiffUtil.objectToString(rightUserNameLabel)));
         }
         /*
          * Check for passcodeLabel differences
          */
         String leftPasscodeLabel = (left == null) ? null : left.passcodeLabel;
         String rightPasscodeLabel = (right == null) ? null : right.passcodeLabel;
         if (!DiffUtil.equals(leftPasscodeLabel, rightPasscodeLabel))
         {
            diffs.add(new ChangeDescription(cNamePasscodeLabel, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftPasscodeLabel), DiffUtil.objectToString(rightPasscodeLabel)));
         }
         return diffs;
      }
   }


   /**
    * Handles the nine ServerData settings. hostname, authenticationPort, accountingPort,
    * authenticationType, sharedSecret, serverTimeoutSeconds and maxAttempts reject null;
    * realmPrefix and realmSuffix may be cleared. Composites create two instances, one per server,
    * under different prefixes.
    */
   class ServerDataUtil implements ServerUtil<RADIUSAuthenticator.ServerData>
   {
      // Prefix to apply for this member (allows the type to be embedded in another with different member names)
      private final String prefix;
      // Item names, always begin with prefix
      private final String cNameHostname;
      /**
       * These names include the prefix, so the primary and secondary instances produce distinct
       * attribute names, for example "primaryServer.authenticationPort" and
       * "secondaryServer.authenticationPort".
       */
      private final String cNameAuthenticationPort;
      private final String cNameAccountingPort;
      private final String cNameAuthenticationType;
      private final String cNameSharedSecret;
      private final String cNameServerTimeoutSeconds;
      private final String cNameMaxAttempts;
      private final String cNameRealmPrefix;
      private final String cNameRealmSuffix;

      public ServerDataUtil()
      {
         this(null);
      }

      /**
       * "primaryServer" gives names such as "primaryServer.hostname" and
       * "primaryServer.maxAttempts". A null name gives bare names such as "hostname".
       */
      public ServerDataUtil(String memberName)
      {
         if (memberName == null)
         {
            prefix = "";
         }
         else
         {
            prefix = memberName + ".";
         }
         cNameHostname = prefix + "hostname";
         cNameAuthenticationPort = prefix + "authenticationPort";
         cNameAccountingPort = prefix + "accountingPort";
         cNameAuthenticationType = prefix + "authenticationType";
         cNameSharedSecret = prefix + "sharedSecret";
         cNameServerTimeoutSeconds = prefix + "serverTimeoutSeconds";
         cNameMaxAttempts = prefix + "maxAttempts";
         cNameRealmPrefix = prefix + "realmPrefix";
         cNameRealmSuffix = prefix + "realmSuffix";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets hostname in instance.
       */
      public void setHostname(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // hostname is mandatory and must be a String. Its content is not checked anywhere in this
         // util.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameHostname, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof String)
         {
            instance.hostname = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameHostname, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets authenticationPort in instance.
       */
      public void setAuthenticationPort(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Only an Integer instance is accepted, so a Long or the String "1812" raises a type
         // fault. Null is rejected. The 1 to 65535 range is enforced only by validate.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameAuthenticationPort, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof Integer)
         {
            instance.authenticationPort = (Integer)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameAuthenticationPort, Integer.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets accountingPort in instance.
       */
      public void setAccountingPort(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Same type rules as authenticationPort. Its range, 0 to 65535, is checked later in
         // validate.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameAccountingPort, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof Integer)
         {
            instance.accountingPort = (Integer)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameAccountingPort, Integer.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets authenticationType in instance.
       */
      public void setAuthenticationType(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Accepts any String here. Membership in the allowed set of authentication types is
         // checked only by validate.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameAuthenticationType, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof String)
         {
            instance.authenticationType = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameAuthenticationType, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets sharedSecret in instance.
       */
      public void setSharedSecret(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Only a SecureString is accepted; a plain String is rejected with a type fault that
         // names SecureString. The object itself is stored in the field.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameSharedSecret, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof SecureString)
         {
            instance.sharedSecret = (SecureString)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameSharedSecret, SecureString.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets serverTimeoutSeconds in instance.
       */
      public void setServerTimeoutSeconds(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Must be a non-null Integer. validate later requires it to be at least 1.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameServerTimeoutSeconds, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof Integer)
         {
            instance.serverTimeoutSeconds = (Integer)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameServerTimeoutSeconds, Integer.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets maxAttempts in instance.
       */
      public void setMaxAttempts(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Must be a non-null Integer. validate later requires it to be at least 1.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameMaxAttempts, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof Integer)
         {
            instance.maxAttempts = (Integer)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameMaxAttempts, Integer.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets realmPrefix in instance.
       */
      public void setRealmPrefix(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Optional: null clears realmPrefix, a String replaces it, and any other type faults. No
         // length or content rule applies to it anywhere in this util.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.realmPrefix = null;
         }
         else if (value instanceof String)
         {
            instance.realmPrefix = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameRealmPrefix, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets realmSuffix in instance.
       */
      public void setRealmSuffix(RADIUSAuthenticator.ServerData instance, Object value)
      {
         // Optional, with the same rules as realmPrefix.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.realmSuffix = null;
         }
         else if (value instanceof String)
         {
            instance.realmSuffix = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameRealmSuffix, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets a named member in instance.
       */
      public void setMember(RADIUSAuthenticator.ServerData instance, String memberName, Object value, boolean throwIfInvalid)
      {
         // Exact-match dispatch over the nine prefixed names, with the same null-name and
         // throwIfInvalid rules as the other utils. Composites call this with names they have
         // already matched against this util's prefix.
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
         }
         else if (memberName.equals(cNameHostname))
         {
            setHostname(instance, value);
         }
         else if (memberName.equals(cNameAuthenticationPort))
         {
            setAuthenticationPort(instance, value);
         }
         else if (memberName.equals(cNameAccountingPort))
         {
            setAccountingPort(instance, value);
         }
         else if (memberName.equals(cNameAuthenticationType))
         {
            setAuthenticationType(instance, value);
         }
         else if (memberName.equals(cNameSharedSecret))
         {
            setSharedSecret(instance, value);
         }
         else if (memberName.equals(cNameServerTimeoutSeconds))
         {
            setServerTimeoutSeconds(instance, value);
         }
         else if (memberName.equals(cNameMaxAttempts))
         {
            setMaxAttempts(instance, value);
         }
         else if (memberName.equals(cNameRealmPrefix))
         {
            setRealmPrefix(instance, value);
         }
         else if (memberName.equals(cNameRealmSuffix))
         {
            setRealmSuffix(instance, value);
         }
         else if (throwIfInvalid)
         {
            // Only strict callers such as update fault here. read passes false, so unrelated
            // attributes pass through silently.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      /**
       * Sets a group of members with the specified values.
       */
      public void update(RADIUSAuthenticator.ServerData instance, Map<String, Object> members)
      {
         // Values set before a failing entry remain on the instance. validate runs once, after all
         // entries have been applied, so cross-field defaults are not checked until every value is
         // in.
         for (Map.Entry<String, Object> member : members.entrySet())
         {
            setMember(instance, member.getKey(), member.getValue(), true);
         }
         // We can validate the whole structure since no other member can collide with "prefix.*"
         validate(instance);
      }

      @Override
      public Class<RADIUSAuthenticator.ServerData> getDataObjectClass()
      {
         return RADIUSAuthenticator.ServerData.class;
      }

      @Override
      public RADIUSAuthenticator.ServerData create()
      {
         return new RADIUSAuthenticator.ServerData();
      }

      @Override
      public void read(RADIUSAuthenticator.ServerData instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // Loads every entity attribute through lenient setMember. A stored null for any of the
         // seven mandatory fields still faults, because their setters reject null in either mode.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object))
         {
            setMember(instance, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RADIUSAuthenticator.ServerData instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // Writes each of the nine fields only when the entity definition declares its prefixed
         // attribute. sharedSecret is passed as the SecureString object.
         if (entityDefn.getAttrDefn(cNameHostname) != null)
         {
            entityDefn.setInPartialObject(object, cNameHostname, instance.hostname);
         }
         if (entityDefn.getAttrDefn(cNameAuthenticationPort) != null)
         {
            entityDefn.setInPartialObject(object, cNameAuthenticationPort, instance.authenticationPort);
         }
         if (entityDefn.getAttrDefn(cNameAccountingPort) != null)
         {
            entityDefn.setInPartialObject(object, cNameAccountingPort, instance.accountingPort);
         }
         if (entityDefn.getAttrDefn(cNameAuthenticationType) != null)
         {
            entityDefn.setInPartialObject(object, cNameAuthenticationType, instance.authenticationType);
         }
         if (entityDefn.getAttrDefn(cNameSharedSecret) != null)
         {
            entityDefn.setInPartialObject(object, cNameSharedSecret, instance.sharedSecret);
         }
         if (entityDefn.getAttrDefn(cNameServerTimeoutSeconds) != null)
         {
            entityDefn.setInPartialObject(object, cNameServerTimeoutSeconds, instance.serverTimeoutSeconds);
         }
         if (entityDefn.getAttrDefn(cNameMaxAttempts) != null)
         {
            entityDefn.setInPartialObject(object, cNameMaxAttempts, instance.maxAttempts);
         }
         if (entityDefn.getAttrDefn(cNameRealmPrefix) != null)
         {
            entityDefn.setInPartialObject(object, cNameRealmPrefix, instance.realmPrefix);
         }
         if (entityDefn.getAttrDefn(cNameRealmSuffix) != null)
         {
            entityDefn.setInPartialObject(object, cNameRealmSuffix, instance.realmSuffix);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
        // Integer members are cast, unboxed with intValue and boxed again on return, so the caller
        // receives an Integer. String and SecureString members are returned as cast. A wrong type
        // becomes an InvalidType fault.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else if (memberName.equals(cNameHostname))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameAuthenticationPort))
         {
            // Check type while preparing a query
            try
            {
               // A Long or String value throws ClassCastException here, which the catch below
               // turns into a fault that names Integer.
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameAccountingPort))
         {
            // Check type while preparing a query
            try
            {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameAuthenticationType))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameSharedSecret))
         {
            // Check type while preparing a query
            try
            {
               // The query value must already be a SecureString. A plain String fails the cast and
               // faults.
               return (SecureString)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, SecureString.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameServerTimeoutSeconds))
         {
            // Check type while preparing a query
            try
            {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameMaxAttempts))
         {
            // Check type while preparing a query
            try
            {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameRealmPrefix))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else if (memberName.equals(cNameRealmSuffix))
         {
            // Check type while preparing a query
            try
            {
               return (String)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      @Override
      public Class<?> getClass(String memberName)
      {
        // Maps each of the nine prefixed names to its declared type: String, Integer or
        // SecureString. Any other name, including null, faults.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else if (memberName.equals(cNameHostname))
         {
            return String.class;
         }
         else if (memberName.equals(cNameAuthenticationPort))
         {
            return Integer.class;
         }
         else if (memberName.equals(cNameAccountingPort))
         {
            return Integer.class;
         }
         else if (memberName.equals(cNameAuthenticationType))
         {
            return String.class;
         }
         else if (memberName.equals(cNameSharedSecret))
         {
            return SecureString.class;
         }
         else if (memberName.equals(cNameServerTimeoutSeconds))
         {
            return Integer.class;
         }
         else if (memberName.equals(cNameMaxAttempts))
         {
            return Integer.class;
         }
         else if (memberName.equals(cNameRealmPrefix))
         {
            return String.class;
         }
         else if (memberName.equals(cNameRealmSuffix))
         {
            return String.class;
         }
         else
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      /**
       * Validate a ServerData
       */
      public void validate(RADIUSAuthenticator.ServerData instance)
      {
         // authenticationPort must be in 1 to 65535. For example, 0 and 65536 fault, while 1812
         // passes. Checks run in a fixed order and stop at the first failure.
         if (instance.authenticationPort < 1)
         {
            throw FaultUtil.createInvalidArgument(cNameAuthenticationPort, "Invalid value for member", new Object[0]); // invalid "authenticationPort" of type Integer
         }
         if (instance.authenticationPort > 65535)
         {
            throw FaultUtil.createInvalidArgument(cNameAuthenticationPort, "Invalid value for member", new Object[0]); // invalid "authenticationPort" of type Integer
         }
         // accountingPort allows 0, unlike authenticationPort; the accepted range is 0 to 65535.
         if (instance.accountingPort < 0)
         {
            throw FaultUtil.createInvalidArgument(cNameAccountingPort, "Invalid value for member", new Object[0]); // invalid "accountingPort" of type Integer
         }
         if (instance.accountingPort > 65535)
         {
            throw FaultUtil.createInvalidArgument(cNameAccountingPort, "Invalid value for member", new Object[0]); // invalid "accountingPort" of type Integer
         }
         // authenticationType must be one of the values in
         // RADIUSAuthenticatorConstants.AuthenticationType. The setter accepts any String, so this
         // is the only place the value set is enforced.
         if (!RADIUSAuthenticatorConstants.AuthenticationType.contains(instance.authenticationType))
         {
            throw FaultUtil.createInvalidArgument(cNameAuthenticationType, "Invalid value for member", new Object[0]); // invalid "authenticationType" of type String
         }
         // serverTimeoutSeconds and maxAttempts need only be at least 1; there is no upper bound.
         // hostname, sharedSecret and the realm fields are not checked by this method.
         if (instance.serverTimeoutSeconds < 1)
         {
            throw FaultUtil.createInvalidArgument(cNameServerTimeoutSeconds, "Invalid value for member", new Object[0]); // invalid "serverTimeoutSeconds" of type Integer
         }
         if (instance.maxAttempts < 1)
         {
            throw FaultUtil.createInvalidArgument(cNameMaxAttempts, "Invalid value for member", new Object[0]); // invalid "maxAttempts" of type Integer
         }
      }

      @Override
      public List<ChangeDescription> diff(RADIUSAuthenticator.ServerData left, RADIUSAuthenticator.ServerData right)
      {
         // Compares eight fields in order, with a null side read as all-null. sharedSecret has no
         // step here, so it never appears in the returned list. Each difference is reported as
         // MODIFY with the string forms of both values.
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         /*
          * Check for hostname differences
          */
         String leftHostname = (left == null) ? null : left.hostname;
         String rightHostname = (right == null) ? null : right.hostname;
         if (!DiffUtil.equals(leftHostname, rightHostname))
         {
            diffs.add(new ChangeDescription(cNameHostname, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftHostname), DiffUtil.objectToString(rightHostname)));
         }
         /*
          * Check for authenticationPort differences
          */
         Integer leftAuthenticationPort = (left == null) ? null : left.authenticationPort;
         // Port values are held as Integer so that a missing side can be null. For example, a null
         // left with port 1812 on the right gives a MODIFY entry from the string form of null to
         // "1812".
         Integer rightAuthenticationPort = (right == null) ? null : right.authenticationPort;
         if (!DiffUtil.equals(leftAuthenticationPort, rightAuthenticationPort))
         {
            diffs.add(new ChangeDescription(cNameAuthenticationPort, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftAuthenticationPort), DiffUtil.objectToString(rightAuthenticationPort)));
         }
         /*
          * Check for accountingPort differences
          */
         Integer leftAccountingPort = (left == null) ? null : left.accountingPort;
         Integer rightAccountingPort = (right == null) ? null : right.accountingPort;
         if (!DiffUtil.equals(leftAccountingPort, rightAccountingPort))
         {
            diffs.add(new ChangeDescription(cNameAccountingPort, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftAccountingPort), DiffUtil.objectToString(rightAccountingPort)));
         }
         /*
          * Check for authenticationType differences
          */
         String leftAuthenticationType = (left == null) ? null : left.authenticationType;
         String rightAuthenticationType = (right == null) ? null : right.authenticationType;
         if (!DiffUtil.equals(leftAuthenticationType, rightAuthenticationType))
         {
            diffs.add(new ChangeDescription(cNameAuthenticationType, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftAuthenticationType), DiffUtil.objectToString(rightAuthenticationType)));
         }
         /*
          * Check for serverTimeoutSeconds differences
          */
         Integer leftServerTimeoutSeconds = (left == null) ? null : left.serverTimeoutSeconds;
         Integer rightServerTimeoutSeconds = (right == null) ? null : right.serverTimeoutSeconds;
         if (!DiffUtil.equals(leftServerTimeoutSeconds, rightServerTimeoutSeconds))
         {
            diffs.add(new ChangeDescription(cNameServerTimeoutSeconds, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftServerTimeoutSeconds), DiffUtil.objectToString(rightServerTimeoutSeconds)));
         }
         /*
          * Check for maxAttempts differences
          */
         Integer leftMaxAttempts = (left == null) ? null : left.maxAttempts;
         Integer rightMaxAttempts = (right == null) ? null : right.maxAttempts;
         if (!DiffUtil.equals(leftMaxAttempts, rightMaxAttempts))
         {
            diffs.add(new ChangeDescription(cNameMaxAttempts, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftMaxAttempts), DiffUtil.objectToString(rightMaxAttempts)));
         }
         /*
          * Check for realmPrefix differences
          */
         String leftRealmPrefix = (left == null) ? null : left.realmPrefix;
         String rightRealmPrefix = (right == null) ? null : right.realmPrefix;
         if (!DiffUtil.equals(leftRealmPrefix, rightRealmPrefix))
         {
            diffs.add(new ChangeDescription(cNameRealmPrefix, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftRealmPrefix), DiffUtil.objectToString(rightRealmPrefix)));
         }
         /*
          * Check for realmSuffix differences
          */
         String leftRealmSuffix = (left == null) ? null : left.realmSuffix;
         String rightRealmSuffix = (right == null) ? null : right.realmSuffix;
         if (!DiffUtil.equals(leftRealmSuffix, rightRealmSuffix))
         {
            diffs.add(new ChangeDescription(cNameRealmSuffix, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftRealmSuffix), DiffUtil.objectToString(rightRealmSuffix)));
         }
         return diffs;
      }
   }


   /**
    * Composite util for RADIUSAuthenticatorSpec. It owns a GeneralDataUtil and two ServerDataUtils
    * and routes each dotted name to the child whose prefix it starts with. Whole-object members
    * general and primaryServer are mandatory; secondaryServer may be cleared.
    */
   class RADIUSAuthenticatorSpecUtil implements ServerUtil<RADIUSAuthenticator.RADIUSAuthenticatorSpec>
   {
      // Prefix to apply for this member (allows the type to be embedded in another with different member names)
      private final String prefix;
      // Item names, always begin with prefix
      private final String cNameGeneral;
      /**
       * Bare names of the complex members. The child prefixes are these names plus a dot.
       */
      private final String cNamePrimaryServer;
      private final String cNameSecondaryServer;

      // Child utils
      private final GeneralDataUtil generalUtil;
      /**
       * Each child util is built from the matching name above, so every nested attribute name is
       * this util's prefix, the member name, a dot and the field name.
       */
      private final ServerDataUtil primaryServerUtil;
      private final ServerDataUtil secondaryServerUtil;


      public RADIUSAuthenticatorSpecUtil()
      {
         this(null);
      }

      /**
       * With a null name, the children get the prefixes "general.", "primaryServer." and
       * "secondaryServer.". With "spec", a nested name becomes "spec.primaryServer.hostname". Each
       * child is built only after its cName has been assigned, because the child takes that name.
       */
      public RADIUSAuthenticatorSpecUtil(String memberName)
      {
         if (memberName == null)
         {
            prefix = "";
         }
         else
         {
            prefix = memberName + ".";
         }
         cNameGeneral = prefix + "general";
         // Initialize child utils now that we know the prefix
         generalUtil = new GeneralDataUtil(cNameGeneral);
         cNamePrimaryServer = prefix + "primaryServer";
         // Initialize child utils now that we know the prefix
         primaryServerUtil = new ServerDataUtil(cNamePrimaryServer);
         cNameSecondaryServer = prefix + "secondaryServer";
         // Initialize child utils now that we know the prefix
         secondaryServerUtil = new ServerDataUtil(cNameSecondaryServer);
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets general in instance.
       */
      public void setGeneral(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, Object value)
      {
         // Replaces the whole general object; the given instance itself is stored, not its fields
         // one by one. Null is rejected because general is mandatory. The new object is not
         // checked until validate runs.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameGeneral, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof RADIUSAuthenticator.GeneralData)
         {
            instance.general = (RADIUSAuthenticator.GeneralData)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameGeneral, RADIUSAuthenticator.GeneralData.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets primaryServer in instance.
       */
      public void setPrimaryServer(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, Object value)
      {
         // Replaces the whole primary server object. Null is rejected; an object of any other type
         // faults with ServerData as the expected class.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNamePrimaryServer, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof RADIUSAuthenticator.ServerData)
         {
            instance.primaryServer = (RADIUSAuthenticator.ServerData)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNamePrimaryServer, RADIUSAuthenticator.ServerData.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets secondaryServer in instance.
       */
      public void setSecondaryServer(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, Object value)
      {
         // Null removes the secondary server entirely, which also means its attributes are no
         // longer written and its fields no longer validated.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.secondaryServer = null;
         }
         else if (value instanceof RADIUSAuthenticator.ServerData)
         {
            instance.secondaryServer = (RADIUSAuthenticator.ServerData)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameSecondaryServer, RADIUSAuthenticator.ServerData.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets a named member in instance.
       */
      public void setMember(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, String memberName, Object value, boolean throwIfInvalid)
      {
         // Exact complex names are tried before prefix matches. For example, "primaryServer" calls
         // setPrimaryServer. "primaryServer.hostname" does not equal it but starts with
         // "primaryServer.", so it is passed with the same flag to the child util.
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
         }
         else
         {
            if (memberName.equals(cNameGeneral))
            {
               setGeneral(instance, value);
            }
            else if (memberName.startsWith(generalUtil.getPrefix()))
            {
               // Creates an empty GeneralData on first use so that nested fields can be applied
               // one at a time during read or update. In lenient mode the child object is created
               // even if the child then ignores an unknown nested name.
               if (instance.general == null)
               {
                  instance.general =  new RADIUSAuthenticator.GeneralData();
               }
               generalUtil.setMember(instance.general, memberName, value, throwIfInvalid);
            }
            else if (memberName.equals(cNamePrimaryServer))
            {
               setPrimaryServer(instance, value);
            }
            else if (memberName.startsWith(primaryServerUtil.getPrefix()))
            {
               // Same lazy creation for the primary server. The other fields of the new ServerData
               // keep their defaults until later entries or validate deal with them.
               if (instance.primaryServer == null)
               {
                  instance.primaryServer =  new RADIUSAuthenticator.ServerData();
               }
               primaryServerUtil.setMember(instance.primaryServer, memberName, value, throwIfInvalid);
            }
            else if (memberName.equals(cNameSecondaryServer))
            {
               setSecondaryServer(instance, value);
            }
            else if (memberName.startsWith(secondaryServerUtil.getPrefix()))
            {
               // Lazy creation for the secondary server. A single stored attribute such as
               // "secondaryServer.maxAttempts" is enough to make the optional secondary server
               // non-null.
               if (instance.secondaryServer == null)
               {
                  instance.secondaryServer =  new RADIUSAuthenticator.ServerData();
               }
               secondaryServerUtil.setMember(instance.secondaryServer, memberName, value, throwIfInvalid);
            }
            else if (throwIfInvalid)
            {
               // Only strict callers fault on names that match neither a complex member nor a
               // child prefix. Lenient reads skip them.
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
            }
         }
      }

      /**
       * Sets a group of members with the specified values.
       */
      public void update(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, Map<String, Object> members)
      {
         // Nested names and whole-object replacements can be mixed in one map, and the map's order
         // decides which applies last. For example, "general" set after "general.label" replaces
         // the object that received the label.
         for (Map.Entry<String, Object> member : members.entrySet())
         {
            setMember(instance, member.getKey(), member.getValue(), true);
         }
         // We can validate the whole structure since no other member can collide with "prefix.*"
         validate(instance);
      }

      @Override
      public Class<RADIUSAuthenticator.RADIUSAuthenticatorSpec> getDataObjectClass()
      {
         return RADIUSAuthenticator.RADIUSAuthenticatorSpec.class;
      }

      @Override
      public RADIUSAuthenticator.RADIUSAuthenticatorSpec create()
      {
         // Returns a spec whose three child objects hold their defaults. Nested setMember calls
         // create child objects only when they are null.
         return new RADIUSAuthenticator.RADIUSAuthenticatorSpec();
      }

      @Override
      public void read(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // All nested attributes in the entity go through one lenient loop, and each is routed by
         // its prefix to the right child.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object))
         {
            setMember(instance, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // Delegates to each non-null child util, which writes only the attributes the definition
         // declares. A null child writes nothing for its attributes.
         if (instance.general != null)
         {
            generalUtil.write(instance.general, entityDefn, object);
         }
         if (instance.primaryServer != null)
         {
            primaryServerUtil.write(instance.primaryServer, entityDefn, object);
         }
         if (instance.secondaryServer != null)
         {
            secondaryServerUtil.write(instance.secondaryServer, entityDefn, object);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
        // Whole complex members cannot be query terms; only leaf names inside a child can be
        // queried. For example, "general" faults, while "general.label" is delegated and its value
        // is returned as a String.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else
        {
            if (memberName.equals(cNameGeneral))
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]); // Cannot query on complex member
            }
            else if (memberName.startsWith(generalUtil.getPrefix()))
            {
               return generalUtil.checkForQuery(memberName, value);
            }
            else if (memberName.equals(cNamePrimaryServer))
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]); // Cannot query on complex member
            }
            else if (memberName.startsWith(primaryServerUtil.getPrefix()))
            {
               return primaryServerUtil.checkForQuery(memberName, value);
            }
            else if (memberName.equals(cNameSecondaryServer))
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]); // Cannot query on complex member
            }
            else if (memberName.startsWith(secondaryServerUtil.getPrefix()))
            {
               return secondaryServerUtil.checkForQuery(memberName, value);
            }
            else
            {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
            }
         }
      }

      @Override
      public Class<?> getClass(String memberName)
      {
        // A complex name maps to its data class, and a nested name is answered by the child util.
        // So "primaryServer" gives ServerData.class and "primaryServer.authenticationPort" gives
        // Integer.class.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else
        {
           if (memberName.equals(cNameGeneral))
            {
               return RADIUSAuthenticator.GeneralData.class;
            }
            else if (memberName.startsWith(generalUtil.getPrefix()))
            {
               return generalUtil.getClass(memberName);
            }
            else if (memberName.equals(cNamePrimaryServer))
            {
               return RADIUSAuthenticator.ServerData.class;
            }
            else if (memberName.startsWith(primaryServerUtil.getPrefix()))
            {
               return primaryServerUtil.getClass(memberName);
            }
            else if (memberName.equals(cNameSecondaryServer))
            {
               return RADIUSAuthenticator.ServerData.class;
            }
            else if (memberName.startsWith(secondaryServerUtil.getPrefix()))
            {
               return secondaryServerUtil.getClass(memberName);
            }
            else
            {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
            }
         }
      }

      /**
       * Validate a RADIUSAuthenticatorSpec
       */
      public void validate(RADIUSAuthenticator.RADIUSAuthenticatorSpec instance)
      {
         // Validates only the children that are present. A spec with a null general or
         // primaryServer passes this method even though those setters reject null.
         if (instance.general != null)
         {
            generalUtil.validate(instance.general);
         }
         if (instance.primaryServer != null)
         {
            primaryServerUtil.validate(instance.primaryServer);
         }
         if (instance.secondaryServer != null)
         {
            secondaryServerUtil.validate(instance.secondaryServer);
         }
      }

      @Override
      public List<ChangeDescription> diff(RADIUSAuthenticator.RADIUSAuthenticatorSpec left, RADIUSAuthenticator.RADIUSAuthenticatorSpec right)
      {
         // Concatenates the child diffs in order: general, primary server, secondary server. Each
         // child handles a null side, so a secondary server present on only one side lists all of
         // its non-null fields. Entry names carry the child prefix, for example
         // "secondaryServer.hostname".
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         /*
          * Check for general differences
          */
         RADIUSAuthenticator.GeneralData leftGeneral = (left == null) ? null : left.general;
         RADIUSAuthenticator.GeneralData rightGeneral = (right == null) ? null : right.general;
         diffs.addAll(generalUtil.diff(leftGeneral, rightGeneral));
         /*
          * Check for primaryServer differences
          */
         RADIUSAuthenticator.ServerData leftPrimaryServer = (left == null) ? null : left.primaryServer;
         RADIUSAuthenticator.ServerData rightPrimaryServer = (right == null) ? null : right.primaryServer;
         diffs.addAll(primaryServerUtil.diff(leftPrimaryServer, rightPrimaryServer));
         /*
          * Check for secondaryServer differences
          */
         RADIUSAuthenticator.ServerData leftSecondaryServer = (left == null) ? null : left.secondaryServer;
         RADIUSAuthenticator.ServerData rightSecondaryServer = (right == null) ? null : right.secondaryServer;
         diffs.addAll(secondaryServerUtil.diff(leftSecondaryServer, rightSecondaryServer));
         return diffs;
      }
   }


   /**
    * Composite util for RADIUSAuthenticatorInfo. It routes names as the spec util does, and adds a
    * mandatory id and a refId that callers cannot change through update.
    */
   class RADIUSAuthenticatorInfoUtil implements ServerUtil<RADIUSAuthenticator.RADIUSAuthenticatorInfo>
   {
      // Prefix to apply for this member (allows the type to be embedded in another with different member names)
      private final String prefix;
      // Item names, always begin with prefix
      private final String cNameId;
      /**
       * The child prefixes derive from these names. id and refId are plain leaf members handled
       * directly by this util.
       */
      private final String cNameGeneral;
      private final String cNamePrimaryServer;
      private final String cNameSecondaryServer;

      /**
       * refId is accepted from stored data but rejected in strict updates.
       */
      private final String cNameRefId;

      // Child utils
      private final GeneralDataUtil generalUtil;
      private final ServerDataUtil primaryServerUtil;
      private final ServerDataUtil secondaryServerUtil;


      public RADIUSAuthenticatorInfoUtil()
      {
         this(null);
      }

      /**
       * Names are built in the same way as in the spec util, plus "id" and "refId" under the same
       * prefix. The child utils are created right after their names are set.
       */
      public RADIUSAuthenticatorInfoUtil(String memberName)
      {
         if (memberName == null)
         {
            prefix = "";
         }
         else
         {
            prefix = memberName + ".";
         }
         cNameId = prefix + "id";
         cNameGeneral = prefix + "general";
         // Initialize child utils now that we know the prefix
         generalUtil = new GeneralDataUtil(cNameGeneral);
         cNamePrimaryServer = prefix + "primaryServer";
         // Initialize child utils now that we know the prefix
         primaryServerUtil = new ServerDataUtil(cNamePrimaryServer);
         cNameSecondaryServer = prefix + "secondaryServer";
         // Initialize child utils now that we know the prefix
         secondaryServerUtil = new ServerDataUtil(cNameSecondaryServer);
         cNameRefId = prefix + "refId";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Sets id in instance.
       */
      public void setId(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, Object value)
      {
         // id is mandatory and must be a RADIUSAuthenticatorId. A string form of an id is rejected
         // with a type fault.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof RADIUSAuthenticatorId)
         {
            instance.id = (RADIUSAuthenticatorId)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameId, RADIUSAuthenticatorId.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets general in instance.
       */
      public void setGeneral(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, Object value)
      {
         // Replaces the whole general object. Null is rejected, as in the spec util.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameGeneral, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof RADIUSAuthenticator.GeneralData)
         {
            instance.general = (RADIUSAuthenticator.GeneralData)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameGeneral, RADIUSAuthenticator.GeneralData.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets primaryServer in instance.
       */
      public void setPrimaryServer(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, Object value)
      {
         // Replaces the whole primary server. Null is rejected.
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNamePrimaryServer, "A null value is invalid.", new Object[0]);  // value is not optional, so null is invalid
         }
         else if (value instanceof RADIUSAuthenticator.ServerData)
         {
            instance.primaryServer = (RADIUSAuthenticator.ServerData)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNamePrimaryServer, RADIUSAuthenticator.ServerData.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets secondaryServer in instance.
       */
      public void setSecondaryServer(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, Object value)
      {
         // Null clears the optional secondary server. Any ServerData given is stored as is.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.secondaryServer = null;
         }
         else if (value instanceof RADIUSAuthenticator.ServerData)
         {
            instance.secondaryServer = (RADIUSAuthenticator.ServerData)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameSecondaryServer, RADIUSAuthenticator.ServerData.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets refId in instance.
       */
      public void setRefId(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, Object value)
      {
         // Null clears refId. setMember calls this only when the lenient flag is set.
         if (value == null)
         {
            // value is optional and is being cleared...
            instance.refId = null;
         }
         else if (value instanceof String)
         {
            instance.refId = (String)value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.", new Object[0]); // wrong type for value
         }
      }

      /**
       * Sets a named member in instance.
       */
      public void setMember(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, String memberName, Object value, boolean throwIfInvalid)
      {
         // id is tried first as an exact name. Then come each complex name and its child prefix,
         // then refId. A nested name such as "general.label" is routed as in the spec util.
         if (memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
         }
         else if (memberName.equals(cNameId))
         {
            setId(instance, value);
         }
         else if (memberName.equals(cNameGeneral))
         {
            setGeneral(instance, value);
         }
         else if (memberName.startsWith(generalUtil.getPrefix()))
         {
            // Creates the general object on first use so that nested fields can be applied one by
            // one.
            if (instance.general == null)
            {
               instance.general =  new RADIUSAuthenticator.GeneralData();
            }
            generalUtil.setMember(instance.general, memberName, value, throwIfInvalid);
         }
         else if (memberName.equals(cNamePrimaryServer))
         {
            setPrimaryServer(instance, value);
         }
         else if (memberName.startsWith(primaryServerUtil.getPrefix()))
         {
            // Lazy creation for the primary server, as in the spec util.
            if (instance.primaryServer == null)
            {
               instance.primaryServer =  new RADIUSAuthenticator.ServerData();
            }
            primaryServerUtil.setMember(instance.primaryServer, memberName, value, throwIfInvalid);
         }
         else if (memberName.equals(cNameSecondaryServer))
         {
            setSecondaryServer(instance, value);
         }
         else if (memberName.startsWith(secondaryServerUtil.getPrefix()))
         {
            // Lazy creation for the secondary server. A stored nested attribute alone makes it
            // non-null.
            if (instance.secondaryServer == null)
            {
               instance.secondaryServer =  new RADIUSAuthenticator.ServerData();
            }
            secondaryServerUtil.setMember(instance.secondaryServer, memberName, value, throwIfInvalid);
         }
         else if (memberName.equals(cNameRefId))
         {
            // refId is read-only to strict callers. update faults on it before anything is set,
            // while read (lenient) loads the stored value through setRefId.
            if (throwIfInvalid)
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]); // read-only member
            }
            setRefId(instance, value);
         }
         else if (throwIfInvalid)
         {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
         }
      }

      /**
       * Sets a group of members with the specified values.
       */
      public void update(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, Map<String, Object> members)
      {
         // A map that contains refId faults on that entry. Entries applied earlier in the
         // iteration remain on the instance.
         for (Map.Entry<String, Object> member : members.entrySet())
         {
            setMember(instance, member.getKey(), member.getValue(), true);
         }
         // We can validate the whole structure since no other member can collide with "prefix.*"
         validate(instance);
      }

      @Override
      public Class<RADIUSAuthenticator.RADIUSAuthenticatorInfo> getDataObjectClass()
      {
         return RADIUSAuthenticator.RADIUSAuthenticatorInfo.class;
      }

      @Override
      public RADIUSAuthenticator.RADIUSAuthenticatorInfo create()
      {
         return new RADIUSAuthenticator.RADIUSAuthenticatorInfo();
      }

      @Override
      public void read(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // Loads id, refId and all nested attributes through lenient setMember. A stored null id
         // still faults, because setId rejects null in either mode.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object))
         {
            setMember(instance, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject object)
      {
         // Children are written through their utils when present. id is not written by this
         // method. refId is written only when the definition declares it.
         if (instance.general != null)
         {
            generalUtil.write(instance.general, entityDefn, object);
         }
         if (instance.primaryServer != null)
         {
            primaryServerUtil.write(instance.primaryServer, entityDefn, object);
         }
         if (instance.secondaryServer != null)
         {
            secondaryServerUtil.write(instance.secondaryServer, entityDefn, object);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null)
         {
            entityDefn.setInPartialObject(object, cNameRefId, instance.refId);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value)
      {
        // id is queryable as a RADIUSAuthenticatorId and refId as a String. Whole complex members
        // fault, and nested names are delegated to the child util that owns the prefix.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else if (memberName.equals(cNameId))
         {
            // Check type while preparing a query
            try
            {
               // A value of any other type fails the cast and is reported as a fault that names
               // RADIUSAuthenticatorId.
               return (RADIUSAuthenticatorId)value;
            }
            catch (ClassCastException e)
            {
               // We failed conversion above!
               throw FaultUtil.createInvalidType(memberName, RADIUSAuthenticatorId.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
            }
         }
         else
         {
            if (memberName.equals(cNameGeneral))
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]); // Cannot query on complex member
            }
            else if (memberName.startsWith(generalUtil.getPrefix()))
            {
               return generalUtil.checkForQuery(memberName, value);
            }
            else if (memberName.equals(cNamePrimaryServer))
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]); // Cannot query on complex member
            }
            else if (memberName.startsWith(primaryServerUtil.getPrefix()))
            {
               return primaryServerUtil.checkForQuery(memberName, value);
            }
            else if (memberName.equals(cNameSecondaryServer))
            {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]); // Cannot query on complex member
            }
            else if (memberName.startsWith(secondaryServerUtil.getPrefix()))
            {
               return secondaryServerUtil.checkForQuery(memberName, value);
            }
            else if (memberName.equals(cNameRefId))
            {
               // Check type while preparing a query
               try
               {
                  return (String)value;
               }
               catch (ClassCastException e)
               {
                  // We failed conversion above!
                  throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]); // invalid member type
               }
            }
            else
            {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
            }
         }
      }

      @Override
      public Class<?> getClass(String memberName)
      {
        // Returns RADIUSAuthenticatorId for id and String for refId, the data class for a complex
        // name, and the child's answer for a nested name. Anything else faults.
        if (memberName == null)
        {
           throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]); // invalid member name
        }
        else if (memberName.equals(cNameId))
         {
            return RADIUSAuthenticatorId.class;
         }
         else
         {
           if (memberName.equals(cNameGeneral))
            {
               return RADIUSAuthenticator.GeneralData.class;
            }
            else if (memberName.startsWith(generalUtil.getPrefix()))
            {
               return generalUtil.getClass(memberName);
            }
            else if (memberName.equals(cNamePrimaryServer))
            {
               return RADIUSAuthenticator.ServerData.class;
            }
            else if (memberName.startsWith(primaryServerUtil.getPrefix()))
            {
               return primaryServerUtil.getClass(memberName);
            }
            else if (memberName.equals(cNameSecondaryServer))
            {
               return RADIUSAuthenticator.ServerData.class;
            }
            else if (memberName.startsWith(secondaryServerUtil.getPrefix()))
            {
               return secondaryServerUtil.getClass(memberName);
            }
            else if (memberName.equals(cNameRefId))
            {
               return String.class;
            }
            else
            {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]); // invalid member name
            }
         }
      }

      /**
       * Validate a RADIUSAuthenticatorInfo
       */
      public void validate(RADIUSAuthenticator.RADIUSAuthenticatorInfo instance)
      {
         // Checks only the present children. id and refId have no rules here.
         if (instance.general != null)
         {
            generalUtil.validate(instance.general);
         }
         if (instance.primaryServer != null)
         {
            primaryServerUtil.validate(instance.primaryServer);
         }
         if (instance.secondaryServer != null)
         {
            secondaryServerUtil.validate(instance.secondaryServer);
         }
      }

      @Override
      public List<ChangeDescription> diff(RADIUSAuthenticator.RADIUSAuthenticatorInfo left, RADIUSAuthenticator.RADIUSAuthenticatorInfo right)
      {
         // id is compared directly as a single value first. Then come the three children through
         // their utils, and finally refId. All entries are MODIFY, and nested entries carry
         // prefixed names.
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         /*
          * Check for id differences
          */
         RADIUSAuthenticatorId leftId = (left == null) ? null : left.id;
         RADIUSAuthenticatorId rightId = (right == null) ? null : right.id;
         if (!DiffUtil.equals(leftId, rightId))
         {
            diffs.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftId), DiffUtil.objectToString(rightId)));
         }
         /*
          * Check for general differences
          */
         RADIUSAuthenticator.GeneralData leftGeneral = (left == null) ? null : left.general;
         RADIUSAuthenticator.GeneralData rightGeneral = (right == null) ? null : right.general;
         diffs.addAll(generalUtil.diff(leftGeneral, rightGeneral));
         /*
          * Check for primaryServer differences
          */
         RADIUSAuthenticator.ServerData leftPrimaryServer = (left == null) ? null : left.primaryServer;
         RADIUSAuthenticator.ServerData rightPrimaryServer = (right == null) ? null : right.primaryServer;
         diffs.addAll(primaryServerUtil.diff(leftPrimaryServer, rightPrimaryServer));
         /*
          * Check for secondaryServer differences
          */
         RADIUSAuthenticator.ServerData leftSecondaryServer = (left == null) ? null : left.secondaryServer;
         RADIUSAuthenticator.ServerData rightSecondaryServer = (right == null) ? null : right.secondaryServer;
         diffs.addAll(secondaryServerUtil.diff(leftSecondaryServer, rightSecondaryServer));
         /*
          * Check for refId differences
          */
         String leftRefId = (left == null) ? null : left.refId;
         String rightRefId = (right == null) ? null : right.refId;
         // A refId present only on one side, for example a null left, yields a MODIFY entry from
         // the string form of null to the stored value.
         if (!DiffUtil.equals(leftRefId, rightRefId))
         {
            diffs.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil
                  .objectToString(leftRefId), DiffUtil.objectToString(rightRefId)));
         }
         return diffs;
      }
   }
}
