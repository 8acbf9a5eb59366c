/*
 * Two adapters map gateway health records between their typed fields and the dotted member names
 * used by a DAL entity store, by update requests, by queries and by change tracking.
 * GatewayHealthInfoUtil handles the top-level record and owns a ConnectionDataUtil whose names sit
 * under its connectionData name; setMember, checkForQuery, getClass, write, validate and diff
 * forward nested names and the nested block to that delegate. Both read and update send every
 * name/value pair through setMember, which type-checks through per-member setters. Read ignores
 * unknown names; update rejects unknown names and read-only members, then calls validate. Write
 * only emits members the entity definition declares, and diff yields one MODIFY entry per member
 * whose old and new values differ.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
import com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth;
import com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth.ConnectionData;
import com.vmware.vdi.vlsi.binding.vdi.health.GatewayHealth.GatewayHealthInfo;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GatewayConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Serves only as a container for the two nested adapter classes; as members of an interface they
 * are implicitly public and static.
 */
public interface GatewayHealthUtil {

/**
 * Adapter for the connection counters of a gateway health record. Each instance fixes its member
 * names when it is built, so a root instance answers to "numBlastConnections" while one built with
 * parent "connectionData" answers to "connectionData.numBlastConnections"; every lookup below is
 * an exact string match on these names.
 */
public class ConnectionDataUtil implements ServerUtil<GatewayHealth.ConnectionData> {
   /**
    * Either empty or the parent member name plus a dot; it is prepended to every member name below
    * and exposed through getPrefix so an enclosing adapter can route names by startsWith.
    */
   private final String prefix;
   /**
    * Full prefixed member names, computed once in the constructor; they serve both for matching
    * incoming names and as the member named in faults and change descriptions.
    */
   private final String cNameNumActiveConnections;
   private final String cNameNumPcoipConnections;
   private final String cNameNumBlastConnections;
   private final String cNameUnrecognizedPcoipRequestsCount;
   private final String cNameUnrecognizedBlastRequestsCount;
   private final String cNameUnrecognizedTunnelRequestsCount;
   private final String cNameUnrecognizedXMLApiRequestsCount;
   public static final int DEFAULT_NUM_ACTIVE_CONNECTIONS = 0;
   public static final int DEFAULT_NUM_PCOIP_CONNECTIONS = 0;
   public static final int DEFAULT_NUM_BLAST_CONNECTIONS = 0;

   public ConnectionDataUtil() {
      // The cast picks the String overload; a null parent gives an empty prefix, so the member
      // names are unqualified.
      this((String)null);
   }

   public ConnectionDataUtil(String parentMember) {
      if (parentMember == null) {
         this.prefix = "";
      } else {
         // Example: parent "connectionData" gives prefix "connectionData.", so the active count is
         // matched as "connectionData.numActiveConnections".
         this.prefix = parentMember + ".";
      }

      this.cNameNumActiveConnections = this.prefix + "numActiveConnections";
      this.cNameNumPcoipConnections = this.prefix + "numPcoipConnections";
      this.cNameNumBlastConnections = this.prefix + "numBlastConnections";
      this.cNameUnrecognizedPcoipRequestsCount = this.prefix + "unrecognizedPcoipRequestsCount";
      this.cNameUnrecognizedBlastRequestsCount = this.prefix + "unrecognizedBlastRequestsCount";
      this.cNameUnrecognizedTunnelRequestsCount = this.prefix + "unrecognizedTunnelRequestsCount";
      this.cNameUnrecognizedXMLApiRequestsCount = this.prefix + "unrecognizedXMLApiRequestsCount";
   }

   /**
    * Because the prefix ends with a dot whenever a parent is given, a startsWith test on it
    * matches only names nested under the parent, not a sibling such as "connectionDataX".
    */
   public String getPrefix() {
      return this.prefix;
   }

   /**
    * The three connection counts reject null with an invalid-argument fault and any non-Integer
    * with an invalid-type fault, so read also faults if the store yields null for one of them; no
    * range check happens here, that is left to validate.
    */
   public void setNumActiveConnections(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameNumActiveConnections, "A null value is invalid.");
      } else if (value instanceof Integer) {
         o.numActiveConnections = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameNumActiveConnections, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setNumPcoipConnections(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameNumPcoipConnections, "A null value is invalid.");
      } else if (value instanceof Integer) {
         o.numPcoipConnections = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameNumPcoipConnections, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setNumBlastConnections(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameNumBlastConnections, "A null value is invalid.");
      } else if (value instanceof Integer) {
         o.numBlastConnections = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameNumBlastConnections, Integer.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Unlike the connection counts, the unrecognized-request counters accept null and clear the
    * field; any other non-Integer value still raises an invalid-type fault.
    */
   public void setUnrecognizedPcoipRequestsCount(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         o.unrecognizedPcoipRequestsCount = null;
      } else if (value instanceof Integer) {
         o.unrecognizedPcoipRequestsCount = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameUnrecognizedPcoipRequestsCount, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setUnrecognizedBlastRequestsCount(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         o.unrecognizedBlastRequestsCount = null;
      } else if (value instanceof Integer) {
         o.unrecognizedBlastRequestsCount = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameUnrecognizedBlastRequestsCount, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setUnrecognizedTunnelRequestsCount(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         o.unrecognizedTunnelRequestsCount = null;
      } else if (value instanceof Integer) {
         o.unrecognizedTunnelRequestsCount = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameUnrecognizedTunnelRequestsCount, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setUnrecognizedXMLApiRequestsCount(GatewayHealth.ConnectionData o, Object value) {
      if (value == null) {
         o.unrecognizedXMLApiRequestsCount = null;
      } else if (value instanceof Integer) {
         o.unrecognizedXMLApiRequestsCount = (Integer)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameUnrecognizedXMLApiRequestsCount, Integer.class, "Invalid argument type for this member.");
      }
   }

   // With isUpdate set, read-only members and unknown names are rejected; otherwise unknown names are ignored.
   public void setMember(GatewayHealth.ConnectionData o, String member, Object value, boolean isUpdate) {
      // A null name faults even when isUpdate is false, so read also stops on a null key.
      if (member == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (member.equals(this.cNameNumActiveConnections)) {
         // Each of the seven members of this class is read-only under update, so any known name in
         // an update map faults before the object is touched.
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setNumActiveConnections(o, value);
         }
      } else if (member.equals(this.cNameNumPcoipConnections)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setNumPcoipConnections(o, value);
         }
      } else if (member.equals(this.cNameNumBlastConnections)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setNumBlastConnections(o, value);
         }
      } else if (member.equals(this.cNameUnrecognizedPcoipRequestsCount)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setUnrecognizedPcoipRequestsCount(o, value);
         }
      } else if (member.equals(this.cNameUnrecognizedBlastRequestsCount)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setUnrecognizedBlastRequestsCount(o, value);
         }
      } else if (member.equals(this.cNameUnrecognizedTunnelRequestsCount)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setUnrecognizedTunnelRequestsCount(o, value);
         }
      } else if (member.equals(this.cNameUnrecognizedXMLApiRequestsCount)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setUnrecognizedXMLApiRequestsCount(o, value);
         }
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
   }

   /**
    * Applies each entry with isUpdate true and then validates the whole object. Because setMember
    * treats every known name as read-only and rejects unknown names, any non-empty map faults on
    * its first entry with o unchanged; an empty map only re-runs validate on the current values.
    */
   public void update(GatewayHealth.ConnectionData o, Map<String, Object> memberMap) {
      Iterator iterator = memberMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<String, Object> entry = (Entry)iterator.next();
         String key = entry.getKey();
         this.setMember(o, key, entry.getValue(), true);
      }

      // Validation runs after all entries, so range errors are judged on the final state of the
      // object rather than per entry.
      this.validate(o);
   }

   @Override
   public Class<ConnectionData> getDataObjectClass() {
      return ConnectionData.class;
   }

   @Override
   public GatewayHealth.ConnectionData create() {
      return new GatewayHealth.ConnectionData();
   }

   @Override
   public void read(GatewayHealth.ConnectionData o, DALEntityDefinition entityDefn, DALPartialObject partialObj) {
      Iterator iterator = entityDefn.entrySet(partialObj).iterator();

      while(iterator.hasNext()) {
         Entry<String, Object> entry = (Entry)iterator.next();
         String key = entry.getKey();
         this.setMember(o, key, entry.getValue(), false);
      }

   }

   @Override
   public void write(GatewayHealth.ConnectionData o, DALEntityDefinition entityDefn, DALPartialObject partialObj) {
      if (entityDefn.getAttrDefn(this.cNameNumActiveConnections) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameNumActiveConnections, o.numActiveConnections);
      }

      if (entityDefn.getAttrDefn(this.cNameNumPcoipConnections) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameNumPcoipConnections, o.numPcoipConnections);
      }

      if (entityDefn.getAttrDefn(this.cNameNumBlastConnections) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameNumBlastConnections, o.numBlastConnections);
      }

      if (entityDefn.getAttrDefn(this.cNameUnrecognizedPcoipRequestsCount) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameUnrecognizedPcoipRequestsCount, o.unrecognizedPcoipRequestsCount);
      }

      if (entityDefn.getAttrDefn(this.cNameUnrecognizedBlastRequestsCount) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameUnrecognizedBlastRequestsCount, o.unrecognizedBlastRequestsCount);
      }

      if (entityDefn.getAttrDefn(this.cNameUnrecognizedTunnelRequestsCount) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameUnrecognizedTunnelRequestsCount, o.unrecognizedTunnelRequestsCount);
      }

      if (entityDefn.getAttrDefn(this.cNameUnrecognizedXMLApiRequestsCount) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameUnrecognizedXMLApiRequestsCount, o.unrecognizedXMLApiRequestsCount);
      }

   }

   @Override
   public Object checkForQuery(String member, Object value) {
      if (member == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else {
         if (member.equals(this.cNameNumActiveConnections)) {
            // The three connection counts go through an int local, so the value is unboxed; the
            // unrecognized counters keep an Integer local, so a null value for them passes through
            // unchanged.
            int m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameNumPcoipConnections)) {
            int m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameNumBlastConnections)) {
            int m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameUnrecognizedPcoipRequestsCount)) {
            Integer m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameUnrecognizedBlastRequestsCount)) {
            Integer m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameUnrecognizedTunnelRequestsCount)) {
            Integer m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameUnrecognizedXMLApiRequestsCount)) {
            Integer m;
            try {
               m = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
            }

            return m;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }
   }

   @Override
   public Class<?> getClass(String member) {
      if (member == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (member.equals(this.cNameNumActiveConnections)) {
         return Integer.class;
      } else if (member.equals(this.cNameNumPcoipConnections)) {
         return Integer.class;
      } else if (member.equals(this.cNameNumBlastConnections)) {
         return Integer.class;
      } else if (member.equals(this.cNameUnrecognizedPcoipRequestsCount)) {
         return Integer.class;
      } else if (member.equals(this.cNameUnrecognizedBlastRequestsCount)) {
         return Integer.class;
      } else if (member.equals(this.cNameUnrecognizedTunnelRequestsCount)) {
         return Integer.class;
      } else if (member.equals(this.cNameUnrecognizedXMLApiRequestsCount)) {
         return Integer.class;
      } else {
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
   }

   /**
    * Only the three connection counts are range-checked, each must be zero or more; the
    * unrecognized-request counters are not checked. Checks run in the order active, pcoip, blast
    * and stop at the first failure, so with active 0, pcoip -1 and blast -2 the fault names
    * numPcoipConnections.
    */
   public void validate(GatewayHealth.ConnectionData o) {
      if (o.numActiveConnections < 0) {
         throw FaultUtil.createInvalidArgument(this.cNameNumActiveConnections, "Invalid value for member");
      } else if (o.numPcoipConnections < 0) {
         throw FaultUtil.createInvalidArgument(this.cNameNumPcoipConnections, "Invalid value for member");
      } else if (o.numBlastConnections < 0) {
         throw FaultUtil.createInvalidArgument(this.cNameNumBlastConnections, "Invalid value for member");
      }
   }

   @Override
   public List<ChangeDescription> diff(GatewayHealth.ConnectionData oldO, GatewayHealth.ConnectionData newO) {
      List<ChangeDescription> diffs = new ArrayList();
      // Values are held as Integer so that a missing object can be represented as null on that
      // side of the comparison.
      Integer oldNumActiveConnections = oldO == null ? null : oldO.numActiveConnections;
      Integer newNumActiveConnections = newO == null ? null : newO.numActiveConnections;
      if (!DiffUtil.equals(oldNumActiveConnections, newNumActiveConnections)) {
         diffs.add(new ChangeDescription(this.cNameNumActiveConnections, ChangeType.MODIFY, DiffUtil.objectToString(oldNumActiveConnections), DiffUtil.objectToString(newNumActiveConnections)));
      }

      Integer oldNumPcoipConnections = oldO == null ? null : oldO.numPcoipConnections;
      Integer newNumPcoipConnections = newO == null ? null : newO.numPcoipConnections;
      if (!DiffUtil.equals(oldNumPcoipConnections, newNumPcoipConnections)) {
         diffs.add(new ChangeDescription(this.cNameNumPcoipConnections, ChangeType.MODIFY, DiffUtil.objectToString(oldNumPcoipConnections), DiffUtil.objectToString(newNumPcoipConnections)));
      }

      Integer oldNumBlastConnections = oldO == null ? null : oldO.numBlastConnections;
      Integer newNumBlastConnections = newO == null ? null : newO.numBlastConnections;
      if (!DiffUtil.equals(oldNumBlastConnections, newNumBlastConnections)) {
         diffs.add(new ChangeDescription(this.cNameNumBlastConnections, ChangeType.MODIFY, DiffUtil.objectToString(oldNumBlastConnections), DiffUtil.objectToString(newNumBlastConnections)));
      }

      Integer oldUnrecognizedPcoipRequestsCount = oldO == null ? null : oldO.unrecognizedPcoipRequestsCount;
      Integer newUnrecognizedPcoipRequestsCount = newO == null ? null : newO.unrecognizedPcoipRequestsCount;
      if (!DiffUtil.equals(oldUnrecognizedPcoipRequestsCount, newUnrecognizedPcoipRequestsCount)) {
         diffs.add(new ChangeDescription(this.cNameUnrecognizedPcoipRequestsCount, ChangeType.MODIFY, DiffUtil.objectToString(oldUnrecognizedPcoipRequestsCount), DiffUtil.objectToString(newUnrecognizedPcoipRequestsCount)));
      }

      Integer oldUnrecognizedBlastRequestsCount = oldO == null ? null : oldO.unrecognizedBlastRequestsCount;
      Integer newUnrecognizedBlastRequestsCount = newO == null ? null : newO.unrecognizedBlastRequestsCount;
      if (!DiffUtil.equals(oldUnrecognizedBlastRequestsCount, newUnrecognizedBlastRequestsCount)) {
         diffs.add(new ChangeDescription(this.cNameUnrecognizedBlastRequestsCount, ChangeType.MODIFY, DiffUtil.objectToString(oldUnrecognizedBlastRequestsCount), DiffUtil.objectToString(newUnrecognizedBlastRequestsCount)));
      }

      Integer oldUnrecognizedTunnelRequestsCount = oldO == null ? null : oldO.unrecognizedTunnelRequestsCount;
      Integer newUnrecognizedTunnelRequestsCount = newO == null ? null : newO.unrecognizedTunnelRequestsCount;
      if (!DiffUtil.equals(oldUnrecognizedTunnelRequestsCount, newUnrecognizedTunnelRequestsCount)) {
         diffs.add(new ChangeDescription(this.cNameUnrecognizedTunnelRequestsCount, ChangeType.MODIFY, DiffUtil.objectToString(oldUnrecognizedTunnelRequestsCount), DiffUtil.objectToString(newUnrecognizedTunnelRequestsCount)));
      }

      Integer oldUnrecognizedXMLApiRequestsCount = oldO == null ? null : oldO.unrecognizedXMLApiRequestsCount;
      Integer newUnrecognizedXMLApiRequestsCount = newO == null ? null : newO.unrecognizedXMLApiRequestsCount;
      if (!DiffUtil.equals(oldUnrecognizedXMLApiRequestsCount, newUnrecognizedXMLApiRequestsCount)) {
         diffs.add(new ChangeDescription(this.cNameUnrecognizedXMLApiRequestsCount, ChangeType.MODIFY, DiffUtil.objectToString(oldUnrecognizedXMLApiRequestsCount), DiffUtil.objectToString(newUnrecognizedXMLApiRequestsCount)));
      }

      return diffs;
   }
}

/**
 * Adapter for the top-level gateway health record. It matches twelve member names itself, one of
 * them the connectionData block as a whole, and hands every name below that block to a
 * ConnectionDataUtil whose prefix is this adapter's connectionData name plus a dot.
 */
public class GatewayHealthInfoUtil implements ServerUtil<GatewayHealthInfo> {
   /**
    * Same convention as in ConnectionDataUtil: empty, or the parent name plus a dot.
    */
   private final String prefix;
   private final String cNameId;
   private final String cNameName;
   private final String cNameAddress;
   private final String cNameGatewayZoneInternal;
   private final String cNameVersion;
   private final String cNameType;
   private final String cNameConnectionData;
   private final String cNameGatewayStatusActive;
   private final String cNameGatewayStatusStale;
   private final String cNameGatewayContacted;
   private final String cNameRefId;
   private final String cNameLastUpdatedTimestamp;
   /**
    * Its names nest under this adapter's own name for the block, for example
    * "parent.connectionData.numActiveConnections" when this adapter was built with parent
    * "parent".
    */
   private final ConnectionDataUtil connectionDataUtil;

   public GatewayHealthInfoUtil() {
      this((String)null);
   }

   public GatewayHealthInfoUtil(String parentMember) {
      if (parentMember == null) {
         this.prefix = "";
      } else {
         this.prefix = parentMember + ".";
      }

      this.cNameId = this.prefix + "id";
      this.cNameName = this.prefix + "name";
      this.cNameAddress = this.prefix + "address";
      this.cNameGatewayZoneInternal = this.prefix + "gatewayZoneInternal";
      this.cNameVersion = this.prefix + "version";
      this.cNameType = this.prefix + "type";
      this.cNameConnectionData = this.prefix + "connectionData";
      // Must come after cNameConnectionData is assigned, since the nested adapter derives all of
      // its names from that value.
      this.connectionDataUtil = new ConnectionDataUtil(this.cNameConnectionData);
      this.cNameGatewayStatusActive = this.prefix + "gatewayStatusActive";
      this.cNameGatewayStatusStale = this.prefix + "gatewayStatusStale";
      this.cNameGatewayContacted = this.prefix + "gatewayContacted";
      this.cNameRefId = this.prefix + "refId";
      this.cNameLastUpdatedTimestamp = this.prefix + "lastUpdatedTimestamp";
   }

   public String getPrefix() {
      return this.prefix;
   }

   /**
    * setId and setRefId are the only setters that setMember calls during an update; id still
    * rejects null, while refId accepts null and clears the field.
    */
   public void setId(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
      } else if (value instanceof GatewayId) {
         o.id = (GatewayId)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameId, GatewayId.class, "Invalid argument type for this member.");
      }
   }

   public void setName(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
      } else if (value instanceof String) {
         o.name = (String)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setAddress(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameAddress, "A null value is invalid.");
      } else if (value instanceof String) {
         o.address = (String)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameAddress, String.class, "Invalid argument type for this member.");
      }
   }

   public void setGatewayZoneInternal(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameGatewayZoneInternal, "A null value is invalid.");
      } else if (value instanceof Boolean) {
         o.gatewayZoneInternal = (Boolean)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameGatewayZoneInternal, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setVersion(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameVersion, "A null value is invalid.");
      } else if (value instanceof String) {
         o.version = (String)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameVersion, String.class, "Invalid argument type for this member.");
      }
   }

   public void setType(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameType, "A null value is invalid.");
      } else if (value instanceof String) {
         o.type = (String)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameType, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Replaces the whole nested block with the given object; setMember allows this on read only,
    * never on update.
    */
   public void setConnectionData(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameConnectionData, "A null value is invalid.");
      } else if (value instanceof ConnectionData) {
         o.connectionData = (ConnectionData)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameConnectionData, ConnectionData.class, "Invalid argument type for this member.");
      }
   }

   /**
    * The three status flags, like gatewayZoneInternal, accept only Boolean and reject null, so
    * read faults if the store yields null for any of them.
    */
   public void setGatewayStatusActive(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameGatewayStatusActive, "A null value is invalid.");
      } else if (value instanceof Boolean) {
         o.gatewayStatusActive = (Boolean)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameGatewayStatusActive, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setGatewayStatusStale(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameGatewayStatusStale, "A null value is invalid.");
      } else if (value instanceof Boolean) {
         o.gatewayStatusStale = (Boolean)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameGatewayStatusStale, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setGatewayContacted(GatewayHealthInfo o, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(this.cNameGatewayContacted, "A null value is invalid.");
      } else if (value instanceof Boolean) {
         o.gatewayContacted = (Boolean)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameGatewayContacted, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setRefId(GatewayHealthInfo o, Object value) {
      if (value == null) {
         o.refId = null;
      } else if (value instanceof String) {
         o.refId = (String)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameRefId, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * The timestamp must be a Long; an Integer value is rejected with an invalid-type fault, not
    * widened.
    */
   public void setLastUpdatedTimestamp(GatewayHealthInfo o, Object value) {
      if (value == null) {
         o.lastUpdatedTimestamp = null;
      } else if (value instanceof Long) {
         o.lastUpdatedTimestamp = (Long)value;
      } else {
         throw FaultUtil.createInvalidType(this.cNameLastUpdatedTimestamp, Long.class, "Invalid argument type for this member.");
      }
   }

   // Nested connectionData members are delegated to connectionDataUtil by prefix.
   public void setMember(GatewayHealthInfo o, String member, Object value, boolean isUpdate) {
      if (member == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (member.equals(this.cNameId)) {
         this.setId(o, value);
      } else if (member.equals(this.cNameName)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setName(o, value);
         }
      } else if (member.equals(this.cNameAddress)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setAddress(o, value);
         }
      } else if (member.equals(this.cNameGatewayZoneInternal)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setGatewayZoneInternal(o, value);
         }
      } else if (member.equals(this.cNameVersion)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setVersion(o, value);
         }
      } else if (member.equals(this.cNameType)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setType(o, value);
         }
      } else if (member.equals(this.cNameConnectionData)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
         } else {
            this.setConnectionData(o, value);
         }
      } else if (member.startsWith(this.connectionDataUtil.getPrefix())) {
         // The nested object is created on demand so read can fill it one attribute at a time;
         // under update it is created before the delegate faults, so a refused nested update can
         // still leave an empty ConnectionData on o.
         if (o.connectionData == null) {
            o.connectionData = new ConnectionData();
         }

         this.connectionDataUtil.setMember(o.connectionData, member, value, isUpdate);
      } else if (member.equals(this.cNameGatewayStatusActive)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setGatewayStatusActive(o, value);
         }
      } else if (member.equals(this.cNameGatewayStatusStale)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setGatewayStatusStale(o, value);
         }
      } else if (member.equals(this.cNameGatewayContacted)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setGatewayContacted(o, value);
         }
      } else if (member.equals(this.cNameRefId)) {
         this.setRefId(o, value);
      } else if (member.equals(this.cNameLastUpdatedTimestamp)) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
         } else {
            this.setLastUpdatedTimestamp(o, value);
         }
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
   }

   /**
    * Entries are applied in the map's iteration order and each one changes o at once, so if a
    * later entry faults, earlier accepted changes to id or refId stay on o. validate then checks
    * the whole record, so an update touching only refId still fails when the stored type is not
    * accepted by GatewayType.
    */
   public void update(GatewayHealthInfo o, Map<String, Object> memberMap) {
      Iterator iterator = memberMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<String, Object> entry = (Entry)iterator.next();
         String key = entry.getKey();
         this.setMember(o, key, entry.getValue(), true);
      }

      this.validate(o);
   }

   @Override
   public Class<GatewayHealthInfo> getDataObjectClass() {
      return GatewayHealthInfo.class;
   }

   @Override
   public GatewayHealthInfo create() {
      return new GatewayHealthInfo();
   }

   @Override
   public void read(GatewayHealthInfo o, DALEntityDefinition entityDefn, DALPartialObject partialObj) {
      Iterator iterator = entityDefn.entrySet(partialObj).iterator();

      while(iterator.hasNext()) {
         Entry<String, Object> entry = (Entry)iterator.next();
         String key = entry.getKey();
         this.setMember(o, key, entry.getValue(), false);
      }

   }

   @Override
   public void write(GatewayHealthInfo o, DALEntityDefinition entityDefn, DALPartialObject partialObj) {
      if (entityDefn.getAttrDefn(this.cNameId) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameId, o.id);
      }

      if (entityDefn.getAttrDefn(this.cNameName) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameName, o.name);
      }

      if (entityDefn.getAttrDefn(this.cNameAddress) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameAddress, o.address);
      }

      if (entityDefn.getAttrDefn(this.cNameGatewayZoneInternal) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameGatewayZoneInternal, o.gatewayZoneInternal);
      }

      if (entityDefn.getAttrDefn(this.cNameVersion) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameVersion, o.version);
      }

      if (entityDefn.getAttrDefn(this.cNameType) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameType, o.type);
      }

      // The nested block is written only when present, and the nested adapter applies its own
      // per-attribute checks; with a null block no connection attributes are written at all.
      if (o.connectionData != null) {
         this.connectionDataUtil.write(o.connectionData, entityDefn, partialObj);
      }

      if (entityDefn.getAttrDefn(this.cNameGatewayStatusActive) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameGatewayStatusActive, o.gatewayStatusActive);
      }

      if (entityDefn.getAttrDefn(this.cNameGatewayStatusStale) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameGatewayStatusStale, o.gatewayStatusStale);
      }

      if (entityDefn.getAttrDefn(this.cNameGatewayContacted) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameGatewayContacted, o.gatewayContacted);
      }

      if (entityDefn.getAttrDefn(this.cNameRefId) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameRefId, o.refId);
      }

      if (entityDefn.getAttrDefn(this.cNameLastUpdatedTimestamp) != null) {
         entityDefn.setInPartialObject(partialObj, this.cNameLastUpdatedTimestamp, o.lastUpdatedTimestamp);
      }

   }

   @Override
   public Object checkForQuery(String member, Object value) {
      if (member == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else {
         if (member.equals(this.cNameId)) {
            GatewayId m;
            try {
               m = (GatewayId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, GatewayId.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameName)) {
            String m;
            try {
               m = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameAddress)) {
            String m;
            try {
               m = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameGatewayZoneInternal)) {
            boolean m;
            try {
               m = (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameVersion)) {
            String m;
            try {
               m = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameType)) {
            String m;
            try {
               m = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameConnectionData)) {
            // The block as a whole cannot be queried; only its individual prefixed members can,
            // through the delegate below.
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if (member.startsWith(this.connectionDataUtil.getPrefix())) {
            return this.connectionDataUtil.checkForQuery(member, value);
         } else if (member.equals(this.cNameGatewayStatusActive)) {
            boolean m;
            try {
               m = (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameGatewayStatusStale)) {
            boolean m;
            try {
               m = (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameGatewayContacted)) {
            boolean m;
            try {
               m = (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameRefId)) {
            String m;
            try {
               m = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
            }

            return m;
         } else if (member.equals(this.cNameLastUpdatedTimestamp)) {
            Long m;
            try {
               m = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
            }

            return m;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }
   }

   @Override
   public Class<?> getClass(String member) {
      if (member == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if (member.equals(this.cNameId)) {
         return GatewayId.class;
      } else if (member.equals(this.cNameName)) {
         return String.class;
      } else if (member.equals(this.cNameAddress)) {
         return String.class;
      } else if (member.equals(this.cNameGatewayZoneInternal)) {
         return Boolean.class;
      } else if (member.equals(this.cNameVersion)) {
         return String.class;
      } else if (member.equals(this.cNameType)) {
         return String.class;
      } else if (member.equals(this.cNameConnectionData)) {
         return ConnectionData.class;
      } else if (member.startsWith(this.connectionDataUtil.getPrefix())) {
         return this.connectionDataUtil.getClass(member);
      } else if (member.equals(this.cNameGatewayStatusActive)) {
         return Boolean.class;
      } else if (member.equals(this.cNameGatewayStatusStale)) {
         return Boolean.class;
      } else if (member.equals(this.cNameGatewayContacted)) {
         return Boolean.class;
      } else if (member.equals(this.cNameRefId)) {
         return String.class;
      } else if (member.equals(this.cNameLastUpdatedTimestamp)) {
         return Long.class;
      } else {
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }
   }

   /**
    * The type check comes first, so a record whose type is not accepted faults on the type member
    * even when its connection counts are also out of range. The nested block is checked only when
    * present, so a record without one passes once its type is accepted.
    */
   public void validate(GatewayHealthInfo o) {
      if (!GatewayConstants.GatewayType.contains(o.type)) {
         throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member");
      } else {
         if (o.connectionData != null) {
            this.connectionDataUtil.validate(o.connectionData);
         }

      }
   }

   @Override
   public List<ChangeDescription> diff(GatewayHealthInfo oldO, GatewayHealthInfo newO) {
      List<ChangeDescription> diffs = new ArrayList();
      GatewayId oldId = oldO == null ? null : oldO.id;
      GatewayId newId = newO == null ? null : newO.id;
      if (!DiffUtil.equals(oldId, newId)) {
         diffs.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(oldId), DiffUtil.objectToString(newId)));
      }

      String oldName = oldO == null ? null : oldO.name;
      String newName = newO == null ? null : newO.name;
      if (!DiffUtil.equals(oldName, newName)) {
         diffs.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil.objectToString(oldName), DiffUtil.objectToString(newName)));
      }

      String oldAddress = oldO == null ? null : oldO.address;
      String newAddress = newO == null ? null : newO.address;
      if (!DiffUtil.equals(oldAddress, newAddress)) {
         diffs.add(new ChangeDescription(this.cNameAddress, ChangeType.MODIFY, DiffUtil.objectToString(oldAddress), DiffUtil.objectToString(newAddress)));
      }

      Boolean oldGatewayZoneInternal = oldO == null ? null : oldO.gatewayZoneInternal;
      Boolean newGatewayZoneInternal = newO == null ? null : newO.gatewayZoneInternal;
      if (!DiffUtil.equals(oldGatewayZoneInternal, newGatewayZoneInternal)) {
         diffs.add(new ChangeDescription(this.cNameGatewayZoneInternal, ChangeType.MODIFY, DiffUtil.objectToString(oldGatewayZoneInternal), DiffUtil.objectToString(newGatewayZoneInternal)));
      }

      String oldVersion = oldO == null ? null : oldO.version;
      String newVersion = newO == null ? null : newO.version;
      if (!DiffUtil.equals(oldVersion, newVersion)) {
         diffs.add(new ChangeDescription(this.cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(oldVersion), DiffUtil.objectToString(newVersion)));
      }

      String oldType = oldO == null ? null : oldO.type;
      String newType = newO == null ? null : newO.type;
      if (!DiffUtil.equals(oldType, newType)) {
         diffs.add(new ChangeDescription(this.cNameType, ChangeType.MODIFY, DiffUtil.objectToString(oldType), DiffUtil.objectToString(newType)));
      }

      ConnectionData oldConnectionData = oldO == null ? null : oldO.connectionData;
      ConnectionData newConnectionData = newO == null ? null : newO.connectionData;
      // addAll places the nested changes between the type and gatewayStatusActive entries, keeping
      // the list in field order.
      diffs.addAll(this.connectionDataUtil.diff(oldConnectionData, newConnectionData));
      Boolean oldGatewayStatusActive = oldO == null ? null : oldO.gatewayStatusActive;
      Boolean newGatewayStatusActive = newO == null ? null : newO.gatewayStatusActive;
      if (!DiffUtil.equals(oldGatewayStatusActive, newGatewayStatusActive)) {
         diffs.add(new ChangeDescription(this.cNameGatewayStatusActive, ChangeType.MODIFY, DiffUtil.objectToString(oldGatewayStatusActive), DiffUtil.objectToString(newGatewayStatusActive)));
      }

      Boolean oldGatewayStatusStale = oldO == null ? null : oldO.gatewayStatusStale;
      Boolean newGatewayStatusStale = newO == null ? null : newO.gatewayStatusStale;
      if (!DiffUtil.equals(oldGatewayStatusStale, newGatewayStatusStale)) {
         diffs.add(new ChangeDescription(this.cNameGatewayStatusStale, ChangeType.MODIFY, DiffUtil.objectToString(oldGatewayStatusStale), DiffUtil.objectToString(newGatewayStatusStale)));
      }

      Boolean oldGatewayContacted = oldO == null ? null : oldO.gatewayContacted;
      Boolean newGatewayContacted = newO == null ? null : newO.gatewayContacted;
      if (!DiffUtil.equals(oldGatewayContacted, newGatewayContacted)) {
         diffs.add(new ChangeDescription(this.cNameGatewayContacted, ChangeType.MODIFY, DiffUtil.objectToString(oldGatewayContacted), DiffUtil.objectToString(newGatewayContacted)));
      }

      String oldRefId = oldO == null ? null : oldO.refId;
      String newRefId = newO == null ? null : newO.refId;
      if (!DiffUtil.equals(oldRefId, newRefId)) {
         diffs.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(oldRefId), DiffUtil.objectToString(newRefId)));
      }

      // The timestamp is compared like any other member, so two records that differ only in
      // lastUpdatedTimestamp still yield one MODIFY entry.
      Long oldLastUpdatedTimestamp = oldO == null ? null : oldO.lastUpdatedTimestamp;
      Long newLastUpdatedTimestamp = newO == null ? null : newO.lastUpdatedTimestamp;
      if (!DiffUtil.equals(oldLastUpdatedTimestamp, newLastUpdatedTimestamp)) {
         diffs.add(new ChangeDescription(this.cNameLastUpdatedTimestamp, ChangeType.MODIFY, DiffUtil.objectToString(oldLastUpdatedTimestamp), DiffUtil.objectToString(newLastUpdatedTimestamp)));
      }

      return diffs;
   }
}
}
