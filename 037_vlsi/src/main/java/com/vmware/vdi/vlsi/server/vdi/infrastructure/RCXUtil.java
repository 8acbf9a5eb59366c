/*
 * Maps RCX client spec and server info objects to and from flat member names, a data store's
 * partial objects, query values and change lists. Each nested helper builds its member names once
 * in its constructor from an optional dotted prefix, then matches incoming names against them by
 * exact string equality. update and read both send every entry through setMember, which dispatches
 * to a per-member setter that checks null and type; update is strict and validates afterwards,
 * while read is lenient and does not validate. write and checkForQuery turn the thumbprint array
 * into a list, and diff reports changed members as MODIFY entries keyed by the same prefixed
 * names.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.RCXServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RCX.RCXClientSpec;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.RCX.RCXServerInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.CertificateThumbprint;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.RCXConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY;

/*
 * Member access, persistence and diff helpers for the RCX data objects.
 */
public interface RCXUtil {

   /**
    * Helper for RCXClientSpec with three members: name, thumbprints and address. An instance holds
    * only immutable name strings, so one instance can serve any number of data objects.
    */
   public static class RCXClientSpecUtil implements ServerUtil<RCXClientSpec> {

      public RCXClientSpecUtil() {
         this(null);
      }

      /**
       * A null prefix leaves names bare ("name"); prefix "spec" yields "spec.name". An empty
       * string is not treated like null: "" gives ".name", which will not match bare names.
       */
      public RCXClientSpecUtil(String prefix1) {
         if (prefix1 == null) {
            prefix = "";
         } else {
            prefix = prefix1 + ".";
         }
         cNameName = prefix + "name";
         cNameThumbprints = prefix + "thumbprints";
         cNameAddress = prefix + "address";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Either empty or ending in a dot, so it can be joined directly to a member name.
       */
      private final String prefix;

      /**
       * Full, prefixed member names. setMember, write, checkForQuery, getClass and diff all
       * compare against or emit these, so a caller must use the same prefix as the one the helper
       * was built with.
       */
      private final String cNameName;
      private final String cNameThumbprints;
      private final String cNameAddress;

      /**
       * Returns a fresh list holding the same thumbprint references as the array. A null array
       * gives an empty list, so callers never see null, and changing the list does not change the
       * data object.
       */
      public List<Certificate.CertificateThumbprint> getThumbprints(RCXClientSpec dataObject) {
         List<Certificate.CertificateThumbprint> ret = new ArrayList<>();
         if (dataObject.thumbprints == null) {
            return ret;
         }
         for (CertificateThumbprint val : dataObject.thumbprints) {
            ret.add(val);
         }
         return ret;
      }

      /**
       * Name is mandatory: null throws an invalid-argument fault rather than clearing the field,
       * and any non-String throws an invalid-type fault naming String.
       */
      public void setName(RCXClientSpec dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         if (value instanceof String) {
            dataObject.name = (String) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameName, String.class,
               "Invalid argument type for this member.");
      }

      /**
       * Accepts either a List or an array. Unlike address, a null value is rejected here, so
       * thumbprints cannot be cleared through setMember with null; an empty list must be used
       * instead.
       */
      public void setThumbprints(RCXClientSpec dataObject, Object value) {
        if (value == null) {
           throw FaultUtil.createInvalidArgument(cNameThumbprints,
                   "A null value is invalid.");
        }
        // The list's element type is unchecked; a non-thumbprint element surfaces as a
        // ClassCastException from the loop in the List overload, not as a fault.
        if (value instanceof List) {
           setThumbprints(dataObject, (List<CertificateThumbprint>) value);
           return;
        }
        // The array is stored as given, not copied, so later changes to the caller's array show up
        // in the data object.
        if (value instanceof Certificate.CertificateThumbprint[]) {
           dataObject.thumbprints = (com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.CertificateThumbprint[]) value;
           return;
        }
        throw FaultUtil.createInvalidType(cNameThumbprints,
                Certificate.CertificateThumbprint[].class,
                "Invalid argument type for this member.");
      }

      /**
       * Address is optional: null clears the field, while a wrong type still throws an
       * invalid-type fault.
       */
      public void setAddress(RCXClientSpec dataObject, Object value) {
         if (value == null) {
            dataObject.address = null;
            return;
         }
         if (value instanceof String) {
            dataObject.address = (java.lang.String) value;
            return;
         }
        throw FaultUtil.createInvalidType(cNameAddress, String.class,
                "Invalid argument type for this member.");
      }

      /**
       * Normalises an empty or null list to a null array, so a round trip through getThumbprints
       * (empty list) and back stores null, not a zero-length array. Otherwise copies references
       * into a new array of the list's size, keeping list order.
       */
      public void setThumbprints(RCXClientSpec dataObject, List<CertificateThumbprint> vals) {
         if (vals == null || vals.isEmpty()) {
            dataObject.thumbprints = null;
            return;
         }
         dataObject.thumbprints = new Certificate.CertificateThumbprint[vals.size()];
         int i = 0;
         for (CertificateThumbprint val : vals) {
            dataObject.thumbprints[i] = val;
            i++;
         }
      }

      /**
       * Routes one value to its setter by prefixed name. A null name always throws. An unknown
       * name throws only when strict is true and is silently ignored otherwise, which lets read
       * skip store attributes this type does not own.
       */
      public void setMember(RCXClientSpec obj, String cName, Object value, boolean strict) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (cName.equals(cNameName)) {
           setName(obj, value);
        } else if (cName.equals(cNameThumbprints)) {
           setThumbprints(obj, value);
        } else if (cName.equals(cNameAddress)) {
           setAddress(obj, value);
        } else if (strict) {
          throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
        }
      }

      /**
       * Applies entries in the map's iteration order; if any setter throws, the entries already
       * applied stay on the object. validate runs only after all entries succeed.
       */
      public void update(RCXClientSpec dataObject, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
          setMember(dataObject, entry.getKey(), entry.getValue(), true);
        }
        validate(dataObject);
      }

      public Class<RCXClientSpec> getDataObjectClass() {
        return RCXClientSpec.class;
      }

      public RCXClientSpec create() {
        return new RCXClientSpec();
      }

      /**
       * Copies every attribute present in the partial object into the data object using lenient
       * member matching. Known members still go through their setters, so a null name or
       * thumbprints value in the store throws; validate is not called.
       */
      public void read(RCXClientSpec dataObject,
              DALEntityDefinition entityDefn,
              DALPartialObject partialObj) {
        // The double cast through the raw Set is needed because entrySet's declared element type
        // does not match Map.Entry<String, Object> directly.
        for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObj)) {
          setMember(dataObject, entry.getKey(), entry.getValue(), false);
        }
      }

      /**
       * Writes each member only when the entity definition declares an attribute with that exact
       * prefixed name, so a definition lacking a member is left untouched for it rather than
       * failing.
       */
      public void write(RCXClientSpec dataObject,
              DALEntityDefinition entityDefn,
              DALPartialObject partialObj) {
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(partialObj, cNameName, dataObject.name);
         }
         if (entityDefn.getAttrDefn(cNameThumbprints) != null) {
            // Thumbprints are stored as a list, never as the array; a null array is written as an
            // empty list.
            entityDefn.setInPartialObject(partialObj, cNameThumbprints, getThumbprints(dataObject));
         }
         if (entityDefn.getAttrDefn(cNameAddress) != null) {
            entityDefn.setInPartialObject(partialObj, cNameAddress, dataObject.address);
         }
      }

      @Override
      public Object checkForQuery(String cName, Object value) {
        if (cName == null) {
          throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (cName.equals(cNameName)) {
          try {
            // Casting null to String succeeds, so a null query value passes through as null for
            // name and address.
            return ((String) value);
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, String.class,
                    "Invalid argument type for this member.");
          }
        } else if (cName.equals(cNameThumbprints)) {
           List<Certificate.CertificateThumbprint> vals = new ArrayList<>();
           // A null thumbprint value becomes an empty list, the same form write stores for a null
           // array.
           if (value == null) {
              return vals;
           }
           try {
             Certificate.CertificateThumbprint[] vals2 = (Certificate.CertificateThumbprint[]) value;
              for (CertificateThumbprint val : vals2) {
                 vals.add(val);
              }
              return vals;
           } catch (ClassCastException ex) {
             throw FaultUtil.createInvalidType(cName,
                     Certificate.CertificateThumbprint[].class,
                     "Invalid argument type for this member.");
           }
        } else if (cName.equals(cNameAddress)) {
          try {
            return ((java.lang.String) value);
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, String.class,
                    "Invalid argument type for this member.");
          }
        } else {
          throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
        }
      }

      @Override
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (cName.equals(cNameName)) {
            return String.class;
         } else if (cName.equals(cNameThumbprints)) {
            return Certificate.CertificateThumbprint[].class;
         } else if (cName.equals(cNameAddress)) {
            return String.class;
         } else {
          throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

    /**
     * Accepts every object; update still calls it, so any check added here runs after every
     * update.
     */
    public void validate(RCXClientSpec dataObject) {
    }

    @Override
    public List<ChangeDescription> diff(RCXClientSpec reference, RCXClientSpec actual) {
     List<ChangeDescription> diff = new ArrayList<>();
     String name = reference == null ? null : reference.name;
     String actualName = actual == null ? null : actual.name;
     if (!DiffUtil.equals(name, actualName)) {
      diff.add(new ChangeDescription(cNameName, MODIFY, DiffUtil.objectToString(name),
          DiffUtil.objectToString(actualName)));
     }
     String address = reference == null ? null : reference.address;
     String actualAddress = actual == null ? null : actual.address;
     if (!DiffUtil.equals(address, actualAddress)) {
      diff.add(new ChangeDescription(cNameAddress, MODIFY, DiffUtil.objectToString(address),
          DiffUtil.objectToString(actualAddress)));
     }
     return diff;
    }
    }

   /**
    * Helper for RCXServerInfo with six members: id, host, thumbprints, port, status and version.
    * It follows the same name-building and dispatch pattern as the client helper, with its own
    * null and type rules per member.
    */
   public static class RCXServerInfoUtil implements ServerUtil<RCXServerInfo> {


      public RCXServerInfoUtil() {
         this(null);
      }

      /**
       * Same prefix rule as the client helper: null gives "host", "srv" gives "srv.host", and ""
       * gives ".host".
       */
      public RCXServerInfoUtil(String prefix1) {
         if (prefix1 == null) {
            prefix = "";
         } else {
            prefix = prefix1 + ".";
         }
         cNameId = prefix +"id";
         cNameHost = prefix + "host";
         cNameThumbprints = prefix + "thumbprints";
         cNamePort = prefix + "port";
         cNameStatus = prefix + "status";
         cNameVersion = prefix + "version";
      }

      public String getPrefix() {
         return prefix;
      }

      private final String prefix;

      private final String cNameId;
      private final String cNameHost;
      private final String cNameThumbprints;
      private final String cNamePort;
      private final String cNameStatus;
      private final String cNameVersion;

      /**
       * Returns a new list of the array's thumbprint references, or an empty list when the array
       * is null.
       */
      public List<Certificate.CertificateThumbprint> getThumbprints(RCXServerInfo dataObject) {
         List<Certificate.CertificateThumbprint> ret = new ArrayList<>();
         if (dataObject.thumbprints == null) {
            return ret;
         }
         for (CertificateThumbprint val : dataObject.thumbprints) {
            ret.add(val);
         }
         return ret;
      }

      /**
       * The id must be an RCXServerId instance; null or any other type throws a fault naming the
       * prefixed id member.
       */
      public void setId(RCXServerInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (value instanceof RCXServerId) {
            dataObject.id = (RCXServerId) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameId, RCXServerId.class,
               "Invalid argument type for this member.");
      }

      public void setHost(RCXServerInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameHost, "A null value is invalid.");
         }
         if (value instanceof String) {
            dataObject.host = (String) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameHost, String.class,
               "Invalid argument type for this member.");
      }

      /**
       * Here null clears the thumbprints, unlike the client helper, where null throws. List input
       * is copied; array input is stored without copying.
       */
      public void setThumbprints(RCXServerInfo dataObject, Object value) {
        if (value == null) {
           dataObject.thumbprints = null;
           return;
        }
        if (value instanceof List) {
           setThumbprints(dataObject, (List<CertificateThumbprint>) value);
           return;
        }
        if (value instanceof Certificate.CertificateThumbprint[]) {
           dataObject.thumbprints = (Certificate.CertificateThumbprint[]) value;
           return;
        }
        throw FaultUtil.createInvalidType(cNameThumbprints,
                Certificate.CertificateThumbprint[].class,
                "Invalid argument type for this member.");
      }

      public void setPort(RCXServerInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePort, "A null value is invalid.");
         }
         // Only Integer is accepted: a Long or Short holding the same number is rejected with an
         // invalid-type fault, and null throws an invalid-argument fault.
         if (value instanceof Integer) {
            dataObject.port = (java.lang.Integer) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNamePort, Integer.class,
               "Invalid argument type for this member.");
      }

      public void setStatus(RCXServerInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
         }
         if (value instanceof String) {
            dataObject.status = (String) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameStatus, String.class,
               "Invalid argument type for this member.");
      }

      public void setVersion(RCXServerInfo dataObject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameVersion, "A null value is invalid.");
         }
         if (value instanceof String) {
            dataObject.version = (String) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameVersion, String.class,
               "Invalid argument type for this member.");
      }

      /**
       * Null or empty lists store a null array; otherwise references are copied in list order into
       * a new array of matching size.
       */
      public void setThumbprints(RCXServerInfo dataObject, List<CertificateThumbprint> vals) {
         if (vals == null || vals.isEmpty()) {
            dataObject.thumbprints = null;
            return;
         }
         dataObject.thumbprints = new Certificate.CertificateThumbprint[vals.size()];
         int i = 0;
         for (CertificateThumbprint val : vals) {
            dataObject.thumbprints[i] = val;
            i++;
         }
      }

      /**
       * Dispatches by exact prefixed name to one of six setters; unknown names throw only in
       * strict mode, and a null name always throws.
       */
      public void setMember(RCXServerInfo obj, String cName, Object value,
              boolean strict) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (cName.equals(cNameId)) {
           setId(obj, value);
        } else if (cName.equals(cNameHost)) {
           setHost(obj, value);
        } else if (cName.equals(cNameThumbprints)) {
           setThumbprints(obj, value);
        } else if (cName.equals(cNamePort)) {
           setPort(obj, value);
        } else if (cName.equals(cNameStatus)) {
           setStatus(obj, value);
        } else if (cName.equals(cNameVersion)) {
           setVersion(obj, value);
        } else if (strict) {
          throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
        }
      }

      /**
       * Entries are applied in map iteration order and stay applied if a later one throws.
       * validate then checks the status value, so a map that never sets status still fails if the
       * object's existing status is rejected.
       */
      public void update(RCXServerInfo dataObject, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
          setMember(dataObject, entry.getKey(), entry.getValue(), true);
        }
        validate(dataObject);
      }

      public Class<RCXServerInfo> getDataObjectClass() {
        return RCXServerInfo.class;
      }

      public RCXServerInfo create() {
        return new RCXServerInfo();
      }

      /**
       * Lenient load from the store: attributes with unknown names are skipped, known ones still
       * go through the null and type checks of their setters, and status is not validated.
       */
      public void read(RCXServerInfo dataObject,
              DALEntityDefinition entityDefn,
              DALPartialObject partialObj) {
        for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObj)) {
          setMember(dataObject, entry.getKey(), entry.getValue(), false);
        }
      }

      /**
       * Each member is written only if the entity definition has an attribute of that prefixed
       * name; thumbprints go in as a list, empty when the array is null.
       */
      public void write(RCXServerInfo dataObject,
              DALEntityDefinition entityDefn,
              DALPartialObject partialObj) {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(partialObj, cNameId, dataObject.id);
         }
         if (entityDefn.getAttrDefn(cNameHost) != null) {
            entityDefn.setInPartialObject(partialObj, cNameHost, dataObject.host);
         }
         if (entityDefn.getAttrDefn(cNameThumbprints) != null) {
            entityDefn.setInPartialObject(partialObj, cNameThumbprints, getThumbprints(dataObject));
         }
         if (entityDefn.getAttrDefn(cNamePort) != null) {
            // The port is passed as an Integer object, matching the Integer type that setPort
            // accepts when the value is read back.
            entityDefn.setInPartialObject(partialObj, cNamePort, ((java.lang.Integer) dataObject.port));
         }
         if (entityDefn.getAttrDefn(cNameStatus) != null) {
            entityDefn.setInPartialObject(partialObj, cNameStatus, dataObject.status);
         }
         if (entityDefn.getAttrDefn(cNameVersion) != null) {
            entityDefn.setInPartialObject(partialObj, cNameVersion, dataObject.version);
         }
      }

      /**
       * Converts a query value to the stored form: thumbprint arrays become lists (null gives an
       * empty list), strings and ids pass through, and a wrong type throws an invalid-type fault
       * for the member.
       */
      public Object checkForQuery(String cName, Object value) {
        if (cName == null) {
          throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (cName.equals(cNameId)) {
          try {
            return ((RCXServerId) value);
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, RCXServerId.class,
                    "Invalid argument type for this member.");
          }
        } else if (cName.equals(cNameHost)) {
          try {
            return ((String) value);
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, String.class,
                    "Invalid argument type for this member.");
          }
        } else if (cName.equals(cNameThumbprints)) {
           List<Certificate.CertificateThumbprint> vals = new ArrayList<>();
           if (value == null) {
              return vals;
           }
           try {
             Certificate.CertificateThumbprint[] vals2 = (Certificate.CertificateThumbprint[]) value;
              for (CertificateThumbprint val : vals2) {
                 vals.add(val);
              }
              return vals;
           } catch (ClassCastException ex) {
             throw FaultUtil.createInvalidType(cName,
                     Certificate.CertificateThumbprint[].class,
                     "Invalid argument type for this member.");
           }
        } else if (cName.equals(cNamePort)) {
          try {
            // The port comes back as an int, boxed to Integer by the Object return type.
            return ((java.lang.Integer) value).intValue();
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, Integer.class,
                    "Invalid argument type for this member.");
          }
        } else if (cName.equals(cNameStatus)) {
          try {
            return ((String) value);
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, String.class,
                    "Invalid argument type for this member.");
          }
        } else if (cName.equals(cNameVersion)) {
          try {
            return ((String) value);
          } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cName, String.class,
                    "Invalid argument type for this member.");
          }
        } else {
          throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
        }
      }

      @Override
      public Class<?> getClass(String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (cName.equals(cNameId)) {
            return RCXServerId.class;
         } else if (cName.equals(cNameHost)) {
            return String.class;
         } else if (cName.equals(cNameThumbprints)) {
            return Certificate.CertificateThumbprint[].class;
         } else if (cName.equals(cNamePort)) {
            return Integer.class;
         } else if (cName.equals(cNameStatus)) {
            return String.class;
         } else if (cName.equals(cNameVersion)) {
            return String.class;
         } else {
          throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
         }
      }

    /**
     * The status value must be one that RCXConstants.RCXServerStatus.contains accepts; any other
     * value makes update fail with a fault on the status member after all entries are applied.
     */
    public void validate(RCXServerInfo dataObject) {
      if (!RCXConstants.RCXServerStatus.contains(dataObject.status)) {
          throw FaultUtil.createInvalidArgument(cNameStatus,
                  "Invalid value for member");
      }
    }

    /**
     * Compares id, host, port, status and version in that order, adding one MODIFY entry per
     * differing member with DiffUtil.objectToString forms of both values; thumbprints are not
     * compared. A null side counts as all members null.
     */
    @Override
    public List<ChangeDescription> diff(RCXServerInfo reference, RCXServerInfo actual) {
     List<ChangeDescription> diff = new ArrayList<>();
     RCXServerId id = reference == null ? null : reference.id;
     RCXServerId actualId = actual == null ? null : actual.id;
     if (!DiffUtil.equals(id, actualId)) {
      diff.add(new ChangeDescription(cNameId, MODIFY, DiffUtil.objectToString(id),
          DiffUtil.objectToString(actualId)));
     }
     String host = reference == null ? null : reference.host;
     String actualHost = actual == null ? null : actual.host;
     if (!DiffUtil.equals(host, actualHost)) {
      diff.add(new ChangeDescription(cNameHost, MODIFY, DiffUtil.objectToString(host),
          DiffUtil.objectToString(actualHost)));
     }
     // Port values are compared as Integer objects through DiffUtil.equals, e.g. ports 443 and
     // 8443 give one MODIFY entry on the prefixed port name.
     Integer port = reference == null ? null : reference.port;
     Integer actualPort = actual == null ? null : actual.port;
     if (!DiffUtil.equals(port, actualPort)) {
      diff.add(new ChangeDescription(cNamePort, MODIFY, DiffUtil.objectToString(port),
          DiffUtil.objectToString(actualPort)));
     }
     String status = reference == null ? null : reference.status;
     String actualStatus = actual == null ? null : actual.status;
     if (!DiffUtil.equals(status, actualStatus)) {
      diff.add(new ChangeDescription(cNameStatus, MODIFY, DiffUtil.objectToString(status),
          DiffUtil.objectToString(actualStatus)));
     }
     String version = reference == null ? null : reference.version;
     String actualVersion = actual == null ? null : actual.version;
     if (!DiffUtil.equals(version, actualVersion)) {
      diff.add(new ChangeDescription(cNameVersion, MODIFY, DiffUtil.objectToString(version),
          DiffUtil.objectToString(actualVersion)));
     }
     return diff;
    }
    }
}
