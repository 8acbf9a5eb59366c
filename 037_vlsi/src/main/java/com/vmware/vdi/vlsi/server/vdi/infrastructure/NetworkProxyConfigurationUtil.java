/*
 * Converts a proxy configuration detail object to and from flat attribute names that can carry a
 * prefix, for use with a DAL entity store. The constructor builds the full attribute names once,
 * and every name-based method compares against them. setMember checks the value's type and routes
 * it to one typed setter. update applies a map through setMember in strict mode and then validates
 * the result, while read loads stored attributes leniently and write stores only the attributes
 * the entity definition declares. checkForQuery and getClass answer per-name type questions, and
 * diff lists field changes between two details.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.NetworkProxyConfiguration.NetworkProxyConfigurationDetail;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interface only serves as a namespace for the nested utility class below.
 */
public interface NetworkProxyConfigurationUtil {

   /**
    * Each instance is bound to one prefix, so a detail stored under two prefixes needs two
    * instances.
    */
   public static class NetworkProxyConfigurationDetailUtil implements ServerUtil<NetworkProxyConfigurationDetail>
   {
      /**
       * Holds either the empty string or the given prefix plus a trailing dot, so it can be joined
       * directly in front of a member name.
       */
      private final String prefix;
      /**
       * These five names are the only member names the class recognizes, for example
       * "proxy.networkAutoProxy" when the prefix is "proxy".
       */
      private final String cNameNetworkAutoProxy;
      private final String cNameNetworkProxyHostname;
      private final String cNameNetworkProxyPort;
      private final String cNameNetworkProxyUsername;
      private final String cNameNetworkProxyPassword;

      /**
       * Builds unprefixed names such as "networkProxyPort".
       */
      public NetworkProxyConfigurationDetailUtil() {
         this(null);
      }
      /**
       * With prefix "proxy" the port attribute becomes "proxy.networkProxyPort". With a null
       * prefix it stays "networkProxyPort".
       */
      public NetworkProxyConfigurationDetailUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameNetworkAutoProxy = this.prefix + "networkAutoProxy";
         cNameNetworkProxyHostname = this.prefix + "networkProxyHostname";
         cNameNetworkProxyPort = this.prefix + "networkProxyPort";
         cNameNetworkProxyUsername = this.prefix + "networkProxyUsername";
         cNameNetworkProxyPassword = this.prefix + "networkProxyPassword";
      }

      /**
       * Returns the stored form, which ends with a dot whenever a prefix was given ("proxy" comes
       * back as "proxy.").
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Unlike the other setters, null is rejected here instead of clearing the field. Only a
       * Boolean instance is accepted, so the string "true" fails with an invalid-type fault.
       */
      public void setNetworkAutoProxy(NetworkProxyConfigurationDetail detail, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNetworkAutoProxy, "A null value is invalid.");
         }

         if (value instanceof Boolean) {
            detail.networkAutoProxy = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkAutoProxy, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the hostname, and whether that is allowed is decided later by validate.
       */
      public void setNetworkProxyHostname(NetworkProxyConfigurationDetail detail, Object value) {
         if (value == null) {
            detail.networkProxyHostname = null;
         } else if (value instanceof String) {
            detail.networkProxyHostname = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkProxyHostname, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Only an Integer is accepted, so a Long or a numeric string is refused. The 1..65535 range
       * is not checked here; it is left to validate.
       */
      public void setNetworkProxyPort(NetworkProxyConfigurationDetail detail, Object value) {
         if (value == null) {
            detail.networkProxyPort = null;
         } else if (value instanceof Integer) {
            detail.networkProxyPort = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkProxyPort, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setNetworkProxyUsername(NetworkProxyConfigurationDetail detail, Object value) {
         if (value == null) {
            detail.networkProxyUsername = null;
         } else if (value instanceof String) {
            detail.networkProxyUsername = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkProxyUsername, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Passwords must already be wrapped in SecureString, and a plain String is refused.
       */
      public void setNetworkProxyPassword(NetworkProxyConfigurationDetail detail, Object value) {
         if (value == null) {
            detail.networkProxyPassword = null;
         } else if (value instanceof SecureString) {
            detail.networkProxyPassword = (SecureString) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNetworkProxyPassword, SecureString.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The strict flag decides only how unknown names are treated. A null name and a wrong value
       * type fault in both modes.
       */
      public void setMember(NetworkProxyConfigurationDetail detail, String name, Object value, boolean strict)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameNetworkAutoProxy)) {
            setNetworkAutoProxy(detail, value);
         } else if (name.equals(cNameNetworkProxyHostname)) {
            setNetworkProxyHostname(detail, value);
         } else if (name.equals(cNameNetworkProxyPort)) {
            setNetworkProxyPort(detail, value);
         } else if (name.equals(cNameNetworkProxyUsername)) {
            setNetworkProxyUsername(detail, value);
         } else if (name.equals(cNameNetworkProxyPassword)) {
            setNetworkProxyPassword(detail, value);
         } else {
            // In lenient mode an unrecognized name is silently skipped, which lets read pass
            // through attributes that belong to other members or prefixes.
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * Entries are written straight into the detail in map iteration order. If an entry or the
       * final validation faults, the assignments already made stay in place.
       */
      public void update(NetworkProxyConfigurationDetail  detail, Map<String, Object> attributes)
      {
         for(Map.Entry<String, Object> entry : attributes.entrySet()) {
            setMember(detail, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all entries, so rules that span fields see the final state.
         // For example, a map that sets networkAutoProxy to false and supplies a hostname and port
         // together passes.
         validate(detail);
      }

      @Override
      public Class<NetworkProxyConfigurationDetail> getDataObjectClass() {
         return NetworkProxyConfigurationDetail.class;
      }

      @Override
      public NetworkProxyConfigurationDetail create()
      {
         return new NetworkProxyConfigurationDetail();
      }

      @Override
      public void read(NetworkProxyConfigurationDetail detail, DALEntityDefinition defn, DALPartialObject dpo)
      {
         // Read in all attributes
         for(Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(dpo))
         {
           // Lenient mode is used because the definition can contain attributes this class does
           // not handle. The loaded detail is not validated here.
           setMember(detail, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each field is written only when the definition declares that attribute, so definitions
       * that lack some members are tolerated. Null fields are written as null.
       */
      @Override
      public void write(NetworkProxyConfigurationDetail detail, DALEntityDefinition defn, DALPartialObject dpo)
      {
         if(defn.getAttrDefn(cNameNetworkAutoProxy) != null) {
            defn.setInPartialObject(dpo, cNameNetworkAutoProxy, detail.networkAutoProxy);
         }
         if(defn.getAttrDefn(cNameNetworkProxyHostname) != null) {
            defn.setInPartialObject(dpo, cNameNetworkProxyHostname, detail.networkProxyHostname);
         }
         if(defn.getAttrDefn(cNameNetworkProxyPort) != null) {
            defn.setInPartialObject(dpo, cNameNetworkProxyPort, detail.networkProxyPort);
         }
         if(defn.getAttrDefn(cNameNetworkProxyUsername) != null) {
            defn.setInPartialObject(dpo, cNameNetworkProxyUsername, detail.networkProxyUsername);
         }
         if(defn.getAttrDefn(cNameNetworkProxyPassword) != null) {
            defn.setInPartialObject(dpo, cNameNetworkProxyPassword, detail.networkProxyPassword);
         }
      }

      /**
       * Each branch casts the value to the member's type and turns a ClassCastException into an
       * invalid-type fault. A null value passes the String, Integer and SecureString casts
       * unchanged. Unknown names always fault here, unlike in lenient setMember.
       */
      @Override
      public Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameNetworkAutoProxy)) {
            try {
               // The value is unboxed and then reboxed as the returned Object, so a Boolean comes
               // back as an equal Boolean.
               return ((Boolean) value).booleanValue();
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNetworkProxyHostname)) {
            try {
               return (String) value;
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNetworkProxyPort)) {
            try {
               return (Integer) value;
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNetworkProxyUsername)) {
            try {
               return (String) value;
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNetworkProxyPassword)) {
            try {
               return (SecureString) value;
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SecureString.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Returns the same types that the setters and checkForQuery accept, and faults on null or
       * unknown names.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameNetworkAutoProxy)) {
            return Boolean.class;
         } else if (name.equals(cNameNetworkProxyHostname)) {
            return String.class;
         } else if (name.equals(cNameNetworkProxyPort)) {
            return Integer.class;
         } else if (name.equals(cNameNetworkProxyUsername)) {
            return String.class;
         } else if (name.equals(cNameNetworkProxyPassword)) {
            return SecureString.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Enforces two rules. When automatic proxy is off, both hostname and port are required. Any
       * port that is present must be within 1..65535. For example, auto off with hostname set and
       * port 8080 passes, port 0 or 70000 faults, and auto on with no hostname and no port passes.
       */
      public void validate(NetworkProxyConfigurationDetail detail)
      {
         if (detail.networkProxyHostname == null && !detail.networkAutoProxy) {
            throw FaultUtil.createInvalidArgument(cNameNetworkProxyHostname, "A null value is invalid.");
         }
         // The range check runs before the required-port check, so an out-of-range port is
         // reported as an invalid value rather than as a missing one.
         if ((null == detail.networkProxyPort) || "".equals(detail.networkProxyPort)) {
            // no range check without a value
         } else if (detail.networkProxyPort < 1) {
            throw FaultUtil.createInvalidArgument(cNameNetworkProxyPort, "Invalid value for member");
         } else if (detail.networkProxyPort > 65535) {
            throw FaultUtil.createInvalidArgument(cNameNetworkProxyPort, "Invalid value for member");
         }
         // A null port is caught here only when automatic proxy is off. The range branch above
         // skips null.
         if (detail.networkProxyPort == null && !detail.networkAutoProxy) {
            throw FaultUtil.createInvalidArgument(cNameNetworkProxyPort, "A null value is invalid.");
         }
      }

      /**
       * A null detail counts as having every field null, so diff(null, d) reports each non-null
       * field of d. Every change is recorded as MODIFY, in the fixed order autoProxy, hostname,
       * port, username. The values are rendered as strings through DiffUtil.
       */
      @Override
      public List<ChangeDescription> diff(NetworkProxyConfigurationDetail oldDetail, NetworkProxyConfigurationDetail newDetail)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         final Boolean oldNetworkAutoProxy = (oldDetail == null ? null : oldDetail.networkAutoProxy);
         final Boolean newNetworkAutoProxy = (newDetail == null ? null : newDetail.networkAutoProxy);
         // DiffUtil.equals is used for the comparisons, so two null values count as no change.
         if(!DiffUtil.equals(oldNetworkAutoProxy, newNetworkAutoProxy)) {
            changes.add(new ChangeDescription(cNameNetworkAutoProxy, ChangeType.MODIFY,
               DiffUtil.objectToString(oldNetworkAutoProxy), DiffUtil.objectToString(newNetworkAutoProxy)));
         }

         final String oldNetworkProxyHostname = (oldDetail == null ? null : oldDetail.networkProxyHostname);
         final String newNetworkProxyHostname = (newDetail == null ? null : newDetail.networkProxyHostname);
         if(!DiffUtil.equals(oldNetworkProxyHostname, newNetworkProxyHostname)) {
            changes.add(new ChangeDescription(cNameNetworkProxyHostname, ChangeType.MODIFY,
               DiffUtil.objectToString(oldNetworkProxyHostname), DiffUtil.objectToString(newNetworkProxyHostname)));
         }

         final Integer oldNetworkProxyPort = (oldDetail == null ? null : oldDetail.networkProxyPort);
         final Integer newNetworkProxyPort = (newDetail == null ? null : newDetail.networkProxyPort);
         if(!DiffUtil.equals(oldNetworkProxyPort, newNetworkProxyPort)) {
            changes.add(new ChangeDescription(cNameNetworkProxyPort, ChangeType.MODIFY,
               DiffUtil.objectToString(oldNetworkProxyPort), DiffUtil.objectToString(newNetworkProxyPort)));
         }

         final String oldNetworkProxyUsername = (oldDetail == null ? null : oldDetail.networkProxyUsername);
         final String newNetworkProxyUsername = (newDetail == null ? null : newDetail.networkProxyUsername);
         if(!DiffUtil.equals(oldNetworkProxyUsername, newNetworkProxyUsername)) {
            changes.add(new ChangeDescription(cNameNetworkProxyUsername, ChangeType.MODIFY,
               DiffUtil.objectToString(oldNetworkProxyUsername), DiffUtil.objectToString(newNetworkProxyUsername)));
         }

         // networkProxyPassword is not included in the diff

         return changes;
      }

   }


}
