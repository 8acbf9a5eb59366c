/*
 * Converts the health data objects of a connection server between dotted member names, typed Java
 * fields and DAL partial objects. Each nested util builds its member names from an optional prefix
 * and routes a name to a type-checked setter. The same routing serves reading stored attributes in
 * a lenient mode and client updates in a strict mode, which validate then checks. The info util
 * owns child utils for its nested objects, forwards any name under a child's prefix to that child,
 * and builds per-element utils for its arrays during validation. The same names drive query
 * checks, type lookups, selective writes and field-by-field diffs.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.ConnectionServerHealth;
import com.vmware.vdi.vlsi.constants.vdi.health.ConnectionServerHealthConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves only as a namespace: it declares no methods of its own, and its nested classes are
 * implicitly public and static, so each can be built on its own, for example new
 * ConnectionServerHealthUtil.LdapReplicationStatusDataUtil(). The six nested classes each
 * implement ServerUtil for one health data type and share one shape: prefixed member names, typed
 * setters, a setMember router, update, read, write, checkForQuery, getClass, validate and diff.
 */
public interface ConnectionServerHealthUtil {

   /**
    * Binds the counters of ConnectionServerHealth.ConnectionData to member names. Every member is
    * an Integer; the first five are required, so null is rejected, and the other eight are
    * optional, so null clears them. The four unrecognized request counts are read-only for
    * updates: setMember refuses them when validate is true but still loads them when read passes
    * validate false. The info util holds one instance whose prefix is connectionData plus a dot,
    * so this class also answers for names such as connectionData.numTunneledSessions.
    */
   public static class ConnectionDataUtil
      implements ServerUtil<ConnectionServerHealth.ConnectionData> {

      /**
       * Either the empty string or the caller's prefix followed by a dot, so member names can be
       * formed by plain concatenation. A parent router tests names with startsWith against this
       * value, and the trailing dot keeps the bare parent name connectionData from matching the
       * child prefix.
       */
      private final String prefix;
      /**
       * Each cName field holds a full member name, prefix included, computed once in the
       * constructor. Every routing method compares incoming names to these fields with equals, so
       * a name must match exactly, including case and the whole prefix; numconnections, or
       * numConnections sent without the parent prefix, matches nothing.
       */
      private final String cNameNumConnections;
      private final String cNameNumConnectionsHigh;
      private final String cNameNumViewComposerConnections;
      private final String cNameNumViewComposerConnectionsHigh;
      private final String cNameNumTunneledSessions;
      private final String cNameNumPSGSessions;
      private final String cNameNumBSGSessions;
      private final String cNameNumRDPGatewayedSessions;
      private final String cNameSessionThreshold;
      private final String cNameUnrecognizedPcoipRequestsCount;
      private final String cNameUnrecognizedBlastRequestsCount;
      private final String cNameUnrecognizedTunnelRequestsCount;
      private final String cNameUnrecognizedXMLApiRequestsCount;

      /**
       * Delegates with a null prefix, which the other constructor turns into the empty string,
       * yielding bare names such as numConnections.
       */
      public ConnectionDataUtil() {
         this(null);
      }

      /**
       * Computes the prefix and all thirteen member names up front. Example: a null prefix gives
       * the empty prefix and the name numConnections; the prefix connectionData gives
       * connectionData plus a dot and the name connectionData.numConnections; the prefix
       * srv.connectionData gives srv.connectionData.numConnectionsHigh for the second member. An
       * empty-string prefix is not treated like null: it yields a lone dot, so the names become
       * .numConnections and so on.
       */
      public ConnectionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameNumConnections = this.prefix + "numConnections";
         cNameNumConnectionsHigh = this.prefix + "numConnectionsHigh";
         cNameNumViewComposerConnections = this.prefix + "numViewComposerConnections";
         cNameNumViewComposerConnectionsHigh = this.prefix + "numViewComposerConnectionsHigh";
         cNameNumTunneledSessions = this.prefix + "numTunneledSessions";
         cNameNumPSGSessions = this.prefix + "numPSGSessions";
         cNameNumBSGSessions = this.prefix + "numBSGSessions";
         cNameNumRDPGatewayedSessions = this.prefix + "numRDPGatewayedSessions";
         cNameSessionThreshold = this.prefix + "sessionThreshold";
         cNameUnrecognizedPcoipRequestsCount = this.prefix + "unrecognizedPcoipRequestsCount";
         cNameUnrecognizedBlastRequestsCount = this.prefix + "unrecognizedBlastRequestsCount";
         cNameUnrecognizedTunnelRequestsCount = this.prefix + "unrecognizedTunnelRequestsCount";
         cNameUnrecognizedXMLApiRequestsCount = this.prefix + "unrecognizedXMLApiRequestsCount";
      }

      /**
       * Returns the dotted prefix, not the string passed in; ConnectionServerHealthInfoUtil calls
       * it to decide, through startsWith, which names to forward to this util.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Required member: a null value throws an invalid-argument fault naming the member, and any
       * value that is not an Integer throws an invalid-type fault. No numeric conversion happens,
       * so a Long 5L or a Short is rejected even though it fits in an int; callers must box the
       * value as Integer. The other required setters of this class repeat the same three-way
       * pattern.
       */
      public void setNumConnections(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumConnections,
                                                  "A null value is invalid.");
         } else if (value instanceof Integer) {
            data.numConnections = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumConnections, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNumConnectionsHigh(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumConnectionsHigh,
                                                  "A null value is invalid.");
         } else if (value instanceof Integer) {
            data.numConnectionsHigh = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumConnectionsHigh, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * The deprecation marker does not affect routing: setMember still sends
       * numViewComposerConnections here, so reads and updates of that name behave like any other
       * required Integer member.
       */
      @Deprecated
      public void setNumViewComposerConnections(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumViewComposerConnections,
                                                  "A null value is invalid.");
         } else if (value instanceof Integer) {
            data.numViewComposerConnections = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumViewComposerConnections, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      @Deprecated
      public void setNumViewComposerConnectionsHigh(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumViewComposerConnectionsHigh,
                                                  "A null value is invalid.");
         } else if (value instanceof Integer) {
            data.numViewComposerConnectionsHigh = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumViewComposerConnectionsHigh, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNumTunneledSessions(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumTunneledSessions,
                                                  "A null value is invalid.");
         } else if (value instanceof Integer) {
            data.numTunneledSessions = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumTunneledSessions, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member: null is accepted and clears the field, unlike in the required setters
       * above, while a value of the wrong type still faults. The remaining optional setters of
       * this class have the same shape.
       */
      public void setNumPSGSessions(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.numPSGSessions = null; // Optional member
         } else if (value instanceof Integer) {
            data.numPSGSessions = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumPSGSessions, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNumBSGSessions(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.numBSGSessions = null; // Optional member
         } else if (value instanceof Integer) {
            data.numBSGSessions = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumBSGSessions, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setNumRDPGatewayedSessions(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.numRDPGatewayedSessions = null; // Optional member
         } else if (value instanceof Integer) {
            data.numRDPGatewayedSessions = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumRDPGatewayedSessions, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setSessionThreshold(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.sessionThreshold = null; // Optional member
         } else if (value instanceof Integer) {
            data.sessionThreshold = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSessionThreshold, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Holds no read-only check of its own; the refusal lives in setMember, so calling this
       * setter directly changes the counter whatever the validate flag would have been.
       */
      public void setUnrecognizedPcoipRequestsCount(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.unrecognizedPcoipRequestsCount = null; // Optional member
         } else if (value instanceof Integer) {
            data.unrecognizedPcoipRequestsCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUnrecognizedPcoipRequestsCount, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setUnrecognizedBlastRequestsCount(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.unrecognizedBlastRequestsCount = null; // Optional member
         } else if (value instanceof Integer) {
            data.unrecognizedBlastRequestsCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUnrecognizedBlastRequestsCount, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setUnrecognizedTunnelRequestsCount(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.unrecognizedTunnelRequestsCount = null; // Optional member
         } else if (value instanceof Integer) {
            data.unrecognizedTunnelRequestsCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUnrecognizedTunnelRequestsCount, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setUnrecognizedXMLApiRequestsCount(ConnectionServerHealth.ConnectionData data, Object value) {
         if (value == null) {
            data.unrecognizedXMLApiRequestsCount = null; // Optional member
         } else if (value instanceof Integer) {
            data.unrecognizedXMLApiRequestsCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUnrecognizedXMLApiRequestsCount, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one name/value pair to its setter by exact name match, testing the names in
       * declaration order. The validate flag selects strict mode, where read-only members and
       * unknown names fault, as update needs. In lenient mode, used by read, read-only members are
       * set and unknown names are skipped with no effect. A null name faults in both modes and is
       * reported under the literal member name null.
       */
      public void setMember(ConnectionServerHealth.ConnectionData data, String name, Object value, boolean validate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameNumConnections)) {
            setNumConnections(data, value);
         } else if (name.equals(cNameNumConnectionsHigh)) {
            setNumConnectionsHigh(data, value);
         } else if (name.equals(cNameNumViewComposerConnections)) {
            setNumViewComposerConnections(data, value);
         } else if (name.equals(cNameNumViewComposerConnectionsHigh)) {
            setNumViewComposerConnectionsHigh(data, value);
         } else if (name.equals(cNameNumTunneledSessions)) {
            setNumTunneledSessions(data, value);
         } else if (name.equals(cNameNumPSGSessions)) {
            setNumPSGSessions(data, value);
         } else if (name.equals(cNameNumBSGSessions)) {
            setNumBSGSessions(data, value);
         } else if (name.equals(cNameNumRDPGatewayedSessions)) {
            setNumRDPGatewayedSessions(data, value);
         } else if (name.equals(cNameSessionThreshold)) {
            setSessionThreshold(data, value);
         } else if (name.equals(cNameUnrecognizedPcoipRequestsCount)) {
            // Refused only in strict mode, so client updates cannot overwrite a counter while
            // loading from storage still fills it; the check runs before the setter, so data is
            // left untouched when it throws.
            if (validate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUnrecognizedPcoipRequestsCount(data, value);
         } else if (name.equals(cNameUnrecognizedBlastRequestsCount)) {
            if (validate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUnrecognizedBlastRequestsCount(data, value);
         } else if (name.equals(cNameUnrecognizedTunnelRequestsCount)) {
            if (validate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUnrecognizedTunnelRequestsCount(data, value);
         } else if (name.equals(cNameUnrecognizedXMLApiRequestsCount)) {
            if (validate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUnrecognizedXMLApiRequestsCount(data, value);
         } else if (validate) {
            // Final fallback for unknown names: with validate false nothing happens, so stored
            // attributes this class does not list do not stop a read.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each map entry in strict mode, then validates the whole object. Entries are
       * applied one at a time in the map's iteration order and nothing is rolled back, so if the
       * third entry faults, the first two are already written into data. An empty map changes
       * nothing but still runs validate.
       */
      public void update(ConnectionServerHealth.ConnectionData data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Runs only after every entry is applied, so its checks see the final combination of
         // values; for this class validate is empty, so only the type checks in the setters guard
         // an update.
         validate(data);
      }

      @Override
      public Class<ConnectionServerHealth.ConnectionData> getDataObjectClass() {
         return ConnectionServerHealth.ConnectionData.class;
      }

      @Override
      public ConnectionServerHealth.ConnectionData create() {
         return new ConnectionServerHealth.ConnectionData();
      }

      /**
       * Fills data from a stored partial object in lenient mode: each entry that defn yields for
       * obj goes through setMember with validate false, so read-only counters load and unknown
       * names are ignored. No validate call follows, so stored values are not held to the value
       * rules that update enforces, although a value of the wrong type still faults in its setter.
       */
      @Override
      public void read(ConnectionServerHealth.ConnectionData data,
                       DALEntityDefinition defn,
                       DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : defn.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Copies each member into obj only if defn has an attribute definition for its full name;
       * members the entity does not define are skipped rather than causing a fault. The field
       * value is passed as it is, so an optional member holding null is handed to
       * setInPartialObject as null. Read-only counters are written too, since the read-only rule
       * applies only to update.
       */
      @Override
      public void write(ConnectionServerHealth.ConnectionData data,
                        DALEntityDefinition defn,
                        DALObjectStore.DALPartialObject obj) {
         // getAttrDefn is called with the prefixed name, so when this util works inside the info
         // util the lookup is for names like connectionData.numConnections in the parent's entity
         // definition, which the parent passes down unchanged.
         if (defn.getAttrDefn(cNameNumConnections) != null) {
            defn.setInPartialObject(obj, cNameNumConnections, data.numConnections);
         }
         if (defn.getAttrDefn(cNameNumConnectionsHigh) != null) {
            defn.setInPartialObject(obj, cNameNumConnectionsHigh, data.numConnectionsHigh);
         }
         if (defn.getAttrDefn(cNameNumViewComposerConnections) != null) {
            defn.setInPartialObject(obj, cNameNumViewComposerConnections, data.numViewComposerConnections);
         }
         if (defn.getAttrDefn(cNameNumViewComposerConnectionsHigh) != null) {
            defn.setInPartialObject(obj, cNameNumViewComposerConnectionsHigh, data.numViewComposerConnectionsHigh);
         }
         if (defn.getAttrDefn(cNameNumTunneledSessions) != null) {
            defn.setInPartialObject(obj, cNameNumTunneledSessions, data.numTunneledSessions);
         }
         if (defn.getAttrDefn(cNameNumPSGSessions) != null) {
            defn.setInPartialObject(obj, cNameNumPSGSessions, data.numPSGSessions);
         }
         if (defn.getAttrDefn(cNameNumBSGSessions) != null) {
            defn.setInPartialObject(obj, cNameNumBSGSessions, data.numBSGSessions);
         }
         if (defn.getAttrDefn(cNameNumRDPGatewayedSessions) != null) {
            defn.setInPartialObject(obj, cNameNumRDPGatewayedSessions, data.numRDPGatewayedSessions);
         }
         if (defn.getAttrDefn(cNameSessionThreshold) != null) {
            defn.setInPartialObject(obj, cNameSessionThreshold, data.sessionThreshold);
         }
         if (defn.getAttrDefn(cNameUnrecognizedPcoipRequestsCount) != null) {
            defn.setInPartialObject(obj, cNameUnrecognizedPcoipRequestsCount, data.unrecognizedPcoipRequestsCount);
         }
         if (defn.getAttrDefn(cNameUnrecognizedBlastRequestsCount) != null) {
            defn.setInPartialObject(obj, cNameUnrecognizedBlastRequestsCount, data.unrecognizedBlastRequestsCount);
         }
         if (defn.getAttrDefn(cNameUnrecognizedTunnelRequestsCount) != null) {
            defn.setInPartialObject(obj, cNameUnrecognizedTunnelRequestsCount, data.unrecognizedTunnelRequestsCount);
         }
         if (defn.getAttrDefn(cNameUnrecognizedXMLApiRequestsCount) != null) {
            defn.setInPartialObject(obj, cNameUnrecognizedXMLApiRequestsCount, data.unrecognizedXMLApiRequestsCount);
         }
      }

      /**
       * Checks and normalizes a value used in a query on one member. The value is cast to the
       * member's type, and a ClassCastException becomes an invalid-type fault naming the member.
       * An unknown or null name always faults, as there is no lenient mode here.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameNumConnections)) {
            // Required members are unboxed with intValue and boxed again on return, so the result
            // equals the input: a value of 7 returns 7, while a String value faults as invalid
            // type.
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumConnectionsHigh)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumViewComposerConnections)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumViewComposerConnectionsHigh)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumTunneledSessions)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumPSGSessions)) {
            // Optional members return the cast Integer without unboxing, so a null value comes
            // back as null, since casting null never throws; a Long value still fails the cast and
            // faults.
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumBSGSessions)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumRDPGatewayedSessions)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSessionThreshold)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUnrecognizedPcoipRequestsCount)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUnrecognizedBlastRequestsCount)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUnrecognizedTunnelRequestsCount)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUnrecognizedXMLApiRequestsCount)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, there is no lenient path: any name not listed faults, so a query
            // cannot name a member this class does not declare.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the declared Java type of a member by exact name; every ConnectionData member maps
       * to Integer, and unknown or null names fault as they do in checkForQuery.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameNumConnections)) {
            return Integer.class;
         } else if (name.equals(cNameNumConnectionsHigh)) {
            return Integer.class;
         } else if (name.equals(cNameNumViewComposerConnections)) {
            return Integer.class;
         } else if (name.equals(cNameNumViewComposerConnectionsHigh)) {
            return Integer.class;
         } else if (name.equals(cNameNumTunneledSessions)) {
            return Integer.class;
         } else if (name.equals(cNameNumPSGSessions)) {
            return Integer.class;
         } else if (name.equals(cNameNumBSGSessions)) {
            return Integer.class;
         } else if (name.equals(cNameNumRDPGatewayedSessions)) {
            return Integer.class;
         } else if (name.equals(cNameSessionThreshold)) {
            return Integer.class;
         } else if (name.equals(cNameUnrecognizedPcoipRequestsCount)) {
            return Integer.class;
         } else if (name.equals(cNameUnrecognizedBlastRequestsCount)) {
            return Integer.class;
         } else if (name.equals(cNameUnrecognizedTunnelRequestsCount)) {
            return Integer.class;
         } else if (name.equals(cNameUnrecognizedXMLApiRequestsCount)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Empty: ConnectionData has no value rules beyond the setters' type checks, so update and
       * the info util's validate accept any combination of counters, negative values included.
       */
      public void validate(ConnectionServerHealth.ConnectionData data) {
      }

      /**
       * Builds the list of members whose values differ, one MODIFY entry per member in declaration
       * order, carrying the prefixed name and the string forms of obj's value and then refObj's
       * value. Either argument may be null and is then read as having every member null, so
       * diff(null, x) compares each member of x against null. The method returns an empty list,
       * never null, when no member differs.
       */
      @Override
      public List<ChangeDescription> diff(ConnectionServerHealth.ConnectionData obj,
                                          ConnectionServerHealth.ConnectionData refObj) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ChangeDescription desc;
         {
            // The null guards on obj and refObj repeat in every block, so a missing object
            // compares as all members null instead of throwing.
            Integer thisObj = (obj == null) ? null : obj.numConnections;
            Integer thatObj = (refObj == null) ? null : refObj.numConnections;
            // A ChangeDescription is built only when the values differ; the desc variable is
            // reused by every block and carries nothing from one block to the next.
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumConnections, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numConnectionsHigh;
            Integer thatObj = (refObj == null) ? null : refObj.numConnectionsHigh;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumConnectionsHigh, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numViewComposerConnections;
            Integer thatObj = (refObj == null) ? null : refObj.numViewComposerConnections;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumViewComposerConnections, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numViewComposerConnectionsHigh;
            Integer thatObj = (refObj == null) ? null : refObj.numViewComposerConnectionsHigh;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumViewComposerConnectionsHigh, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numTunneledSessions;
            Integer thatObj = (refObj == null) ? null : refObj.numTunneledSessions;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumTunneledSessions, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numPSGSessions;
            Integer thatObj = (refObj == null) ? null : refObj.numPSGSessions;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumPSGSessions, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numBSGSessions;
            Integer thatObj = (refObj == null) ? null : refObj.numBSGSessions;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumBSGSessions, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numRDPGatewayedSessions;
            Integer thatObj = (refObj == null) ? null : refObj.numRDPGatewayedSessions;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumRDPGatewayedSessions, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.sessionThreshold;
            Integer thatObj = (refObj == null) ? null : refObj.sessionThreshold;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameSessionThreshold, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.unrecognizedPcoipRequestsCount;
            Integer thatObj = (refObj == null) ? null : refObj.unrecognizedPcoipRequestsCount;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameUnrecognizedPcoipRequestsCount, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.unrecognizedBlastRequestsCount;
            Integer thatObj = (refObj == null) ? null : refObj.unrecognizedBlastRequestsCount;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameUnrecognizedBlastRequestsCount, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.unrecognizedTunnelRequestsCount;
            Integer thatObj = (refObj == null) ? null : refObj.unrecognizedTunnelRequestsCount;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameUnrecognizedTunnelRequestsCount, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.unrecognizedXMLApiRequestsCount;
            Integer thatObj = (refObj == null) ? null : refObj.unrecognizedXMLApiRequestsCount;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameUnrecognizedXMLApiRequestsCount, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         // Entries appear in block order, so a numConnections change is listed before a
         // sessionThreshold change; the info util adds this list to its own at the connectionData
         // position.
         return diff;
      }
   }

   /**
    * Binds the two optional Integer members of ConnectionServerHealthResourcesData. Both accept
    * null, neither is read-only, and validate adds no rules, so update faults only on a wrong type
    * or an unknown name. The info util holds one instance prefixed with resourcesData, which gives
    * names such as resourcesData.cpuUsagePercentage.
    */
   public static class ConnectionServerHealthResourcesDataUtil
      implements ServerUtil<ConnectionServerHealth.ConnectionServerHealthResourcesData> {

      private final String prefix;
      private final String cNameCpuUsagePercentage;
      private final String cNameMemoryUsagePercentage;

      public ConnectionServerHealthResourcesDataUtil() {
         this(null);
      }

      /**
       * Example: built by the info util with the prefix resourcesData, this yields
       * resourcesData.cpuUsagePercentage and resourcesData.memoryUsagePercentage; with a null
       * prefix the names stay bare.
       */
      public ConnectionServerHealthResourcesDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameCpuUsagePercentage = this.prefix + "cpuUsagePercentage";
         cNameMemoryUsagePercentage = this.prefix + "memoryUsagePercentage";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Accepts any Integer value, as there is no range check here or in validate; null clears the
       * member.
       */
      public void setCpuUsagePercentage(ConnectionServerHealth.ConnectionServerHealthResourcesData data, Object value) {
         if (value == null) {
            data.cpuUsagePercentage = null; // Optional member
         } else if (value instanceof Integer) {
            data.cpuUsagePercentage = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCpuUsagePercentage, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setMemoryUsagePercentage(ConnectionServerHealth.ConnectionServerHealthResourcesData data, Object value) {
         if (value == null) {
            data.memoryUsagePercentage = null; // Optional member
         } else if (value instanceof Integer) {
            data.memoryUsagePercentage = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMemoryUsagePercentage, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Same routing as in ConnectionDataUtil but with no read-only members: both names can be set
       * in strict and in lenient mode, and only the handling of unknown names depends on validate.
       */
      public void setMember(ConnectionServerHealth.ConnectionServerHealthResourcesData data, String name, Object value, boolean validate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameCpuUsagePercentage)) {
            setCpuUsagePercentage(data, value);
         } else if (name.equals(cNameMemoryUsagePercentage)) {
            setMemoryUsagePercentage(data, value);
         } else if (validate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(ConnectionServerHealth.ConnectionServerHealthResourcesData data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ConnectionServerHealth.ConnectionServerHealthResourcesData> getDataObjectClass() {
         return ConnectionServerHealth.ConnectionServerHealthResourcesData.class;
      }

      @Override
      public ConnectionServerHealth.ConnectionServerHealthResourcesData create() {
         return new ConnectionServerHealth.ConnectionServerHealthResourcesData();
      }

      @Override
      public void read(ConnectionServerHealth.ConnectionServerHealthResourcesData data,
                       DALEntityDefinition defn,
                       DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : defn.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each member only when defn defines its prefixed name; the info util calls this only
       * when its resourcesData field is non-null, so an absent resources object leaves these
       * attributes out of obj entirely.
       */
      @Override
      public void write(ConnectionServerHealth.ConnectionServerHealthResourcesData data,
                        DALEntityDefinition defn,
                        DALObjectStore.DALPartialObject obj) {
         if (defn.getAttrDefn(cNameCpuUsagePercentage) != null) {
            defn.setInPartialObject(obj, cNameCpuUsagePercentage, data.cpuUsagePercentage);
         }
         if (defn.getAttrDefn(cNameMemoryUsagePercentage) != null) {
            defn.setInPartialObject(obj, cNameMemoryUsagePercentage, data.memoryUsagePercentage);
         }
      }

      /**
       * Both members are optional, so values are returned boxed and a null value passes through; a
       * value that is not an Integer faults as invalid type.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameCpuUsagePercentage)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMemoryUsagePercentage)) {
            try {
               return ((Integer) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameCpuUsagePercentage)) {
            return Integer.class;
         } else if (name.equals(cNameMemoryUsagePercentage)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * No rules: the only constraints on these members are the Integer type checks in the
       * setters.
       */
      public void validate(ConnectionServerHealth.ConnectionServerHealthResourcesData data) {
      }

      /**
       * Compares the two members the same way as ConnectionDataUtil.diff, reading a null object as
       * having both members null.
       */
      @Override
      public List<ChangeDescription> diff(ConnectionServerHealth.ConnectionServerHealthResourcesData obj,
                                          ConnectionServerHealth.ConnectionServerHealthResourcesData refObj) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ChangeDescription desc;
         {
            Integer thisObj = (obj == null) ? null : obj.cpuUsagePercentage;
            Integer thatObj = (refObj == null) ? null : refObj.cpuUsagePercentage;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameCpuUsagePercentage, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.memoryUsagePercentage;
            Integer thatObj = (refObj == null) ? null : refObj.memoryUsagePercentage;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameMemoryUsagePercentage, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         return diff;
      }
   }

   /**
    * Binds ConnectionServerHealth.LdapReplicationStatusData: serverName and status are required
    * Strings and message is an optional String, while validate limits status to OK or ERROR. The
    * info util keeps no field of this type; it builds one instance per array element during
    * validation, with an indexed prefix, so faults name the element.
    */
   public static class LdapReplicationStatusDataUtil
      implements ServerUtil<ConnectionServerHealth.LdapReplicationStatusData> {

      private final String prefix;
      private final String cNameServerName;
      private final String cNameStatus;
      private final String cNameMessage;

      public LdapReplicationStatusDataUtil() {
         this(null);
      }

      /**
       * The prefix may hold more than a plain name: the info util passes names like
       * replicationStatus[0], which yields replicationStatus[0].status, so faults from validate
       * point at the failing element.
       */
      public LdapReplicationStatusDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameServerName = this.prefix + "serverName";
         cNameStatus = this.prefix + "status";
         cNameMessage = this.prefix + "message";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Required String: null faults as an invalid argument, and a value of any other type, such
       * as a StringBuilder, faults as invalid type. An empty string is accepted, as no content
       * check happens here or in validate.
       */
      public void setServerName(ConnectionServerHealth.LdapReplicationStatusData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameServerName,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.serverName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServerName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setStatus(ConnectionServerHealth.LdapReplicationStatusData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.status = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional String: null clears the message, the only member of this type that may be absent.
       */
      public void setMessage(ConnectionServerHealth.LdapReplicationStatusData data, Object value) {
         if (value == null) {
            data.message = null; // Optional member
         } else if (value instanceof String) {
            data.message = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMessage, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Routes by exact name; no member is read-only, so the validate flag only decides whether
       * unknown names fault or are skipped.
       */
      public void setMember(ConnectionServerHealth.LdapReplicationStatusData data, String name, Object value, boolean validate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServerName)) {
            setServerName(data, value);
         } else if (name.equals(cNameStatus)) {
            setStatus(data, value);
         } else if (name.equals(cNameMessage)) {
            setMessage(data, value);
         } else if (validate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Strict update followed by validate. Because validate checks status, an update of a fresh
       * object must bring a valid status: a map holding only serverName sets serverName and then
       * faults, since status is still null, and serverName stays set on data.
       */
      public void update(ConnectionServerHealth.LdapReplicationStatusData data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ConnectionServerHealth.LdapReplicationStatusData> getDataObjectClass() {
         return ConnectionServerHealth.LdapReplicationStatusData.class;
      }

      @Override
      public ConnectionServerHealth.LdapReplicationStatusData create() {
         return new ConnectionServerHealth.LdapReplicationStatusData();
      }

      @Override
      public void read(ConnectionServerHealth.LdapReplicationStatusData data,
                       DALEntityDefinition defn,
                       DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : defn.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(ConnectionServerHealth.LdapReplicationStatusData data,
                        DALEntityDefinition defn,
                        DALObjectStore.DALPartialObject obj) {
         if (defn.getAttrDefn(cNameServerName) != null) {
            defn.setInPartialObject(obj, cNameServerName, data.serverName);
         }
         if (defn.getAttrDefn(cNameStatus) != null) {
            defn.setInPartialObject(obj, cNameStatus, data.status);
         }
         if (defn.getAttrDefn(cNameMessage) != null) {
            defn.setInPartialObject(obj, cNameMessage, data.message);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServerName)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStatus)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMessage)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServerName)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNameMessage)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Allows exactly OK and ERROR, compared case-sensitively with equals, so ok, Error or an
       * empty string fault under the status name. The empty branches are the accepted cases and
       * fall through with no effect.
       */
      public void validate(ConnectionServerHealth.LdapReplicationStatusData data) {
         // The literal is on the left, so a null status gives false rather than throwing, and null
         // therefore fails validation like any unlisted value.
         if ("OK".equals(data.status)) {
         } else if ("ERROR".equals(data.status)) {
         } else {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
      }

      /**
       * Compares serverName, status and message in that order, one MODIFY entry per differing
       * member, reading a null object as having all members null.
       */
      @Override
      public List<ChangeDescription> diff(ConnectionServerHealth.LdapReplicationStatusData obj,
                                          ConnectionServerHealth.LdapReplicationStatusData refObj) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ChangeDescription desc;
         {
            String thisObj = (obj == null) ? null : obj.serverName;
            String thatObj = (refObj == null) ? null : refObj.serverName;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameServerName, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.status;
            String thatObj = (refObj == null) ? null : refObj.status;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.message;
            String thatObj = (refObj == null) ? null : refObj.message;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameMessage, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         return diff;
      }
   }

   /**
    * Binds ConnectionServerHealth.ConnectionServerServiceStatus, two required Strings whose
    * allowed values come from collections in ConnectionServerHealthConstants. As with the
    * replication status util, the info util builds one instance per array element during
    * validation, prefixed with servicesStatus and the element's index.
    */
   public static class ConnectionServerServiceStatusUtil
      implements ServerUtil<ConnectionServerHealth.ConnectionServerServiceStatus> {

      private final String prefix;
      private final String cNameServiceName;
      private final String cNameStatus;

      public ConnectionServerServiceStatusUtil() {
         this(null);
      }

      public ConnectionServerServiceStatusUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameServiceName = this.prefix + "serviceName";
         cNameStatus = this.prefix + "status";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setServiceName(ConnectionServerHealth.ConnectionServerServiceStatus data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameServiceName,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.serviceName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServiceName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Required String with the usual null and type checks; the value itself is checked only in
       * validate, so an unlisted status is stored first and rejected when update then calls
       * validate.
       */
      public void setStatus(ConnectionServerHealth.ConnectionServerServiceStatus data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.status = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Routes serviceName and status by exact name; neither is read-only, so the validate flag
       * matters only for unknown names.
       */
      public void setMember(ConnectionServerHealth.ConnectionServerServiceStatus data, String name, Object value, boolean validate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServiceName)) {
            setServiceName(data, value);
         } else if (name.equals(cNameStatus)) {
            setStatus(data, value);
         } else if (validate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(ConnectionServerHealth.ConnectionServerServiceStatus data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ConnectionServerHealth.ConnectionServerServiceStatus> getDataObjectClass() {
         return ConnectionServerHealth.ConnectionServerServiceStatus.class;
      }

      @Override
      public ConnectionServerHealth.ConnectionServerServiceStatus create() {
         return new ConnectionServerHealth.ConnectionServerServiceStatus();
      }

      @Override
      public void read(ConnectionServerHealth.ConnectionServerServiceStatus data,
                       DALEntityDefinition defn,
                       DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : defn.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(ConnectionServerHealth.ConnectionServerServiceStatus data,
                        DALEntityDefinition defn,
                        DALObjectStore.DALPartialObject obj) {
         if (defn.getAttrDefn(cNameServiceName) != null) {
            defn.setInPartialObject(obj, cNameServiceName, data.serviceName);
         }
         if (defn.getAttrDefn(cNameStatus) != null) {
            defn.setInPartialObject(obj, cNameStatus, data.status);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServiceName)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStatus)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameServiceName)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Rejects a service name or status that its constants collection does not contain.
       * serviceName is checked first, so when both are bad the fault names serviceName and status
       * is never examined.
       */
      public void validate(ConnectionServerHealth.ConnectionServerServiceStatus data) {
         if (!ConnectionServerHealthConstants.ConnectionServerServiceName.contains(data.serviceName)) {
            throw FaultUtil.createInvalidArgument(cNameServiceName, "Invalid value for member");
         }

         // The status is tested against its own collection, independent of the service name, so
         // any listed status passes with any listed service.
         if (!ConnectionServerHealthConstants.ConnectionServerServiceStatusValues.contains(data.status)) {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(ConnectionServerHealth.ConnectionServerServiceStatus obj,
                                          ConnectionServerHealth.ConnectionServerServiceStatus refObj) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ChangeDescription desc;
         {
            String thisObj = (obj == null) ? null : obj.serviceName;
            String thatObj = (refObj == null) ? null : refObj.serviceName;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameServiceName, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.status;
            String thatObj = (refObj == null) ? null : refObj.status;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         return diff;
      }
   }

   /**
    * Binds ConnectionServerHealth.ConnectionServerSessionProtocolData: a required protocol String
    * and a required Integer session count. validate accepts only the protocols PCOIP, RDP and
    * BLAST. Like the other array element utils, the info util builds one per element, prefixed
    * with sessionProtocolData and the element's index.
    */
   public static class ConnectionServerSessionProtocolDataUtil
      implements ServerUtil<ConnectionServerHealth.ConnectionServerSessionProtocolData> {

      private final String prefix;
      private final String cNameSessionProtocol;
      private final String cNameNumSessions;

      public ConnectionServerSessionProtocolDataUtil() {
         this(null);
      }

      public ConnectionServerSessionProtocolDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameSessionProtocol = this.prefix + "sessionProtocol";
         cNameNumSessions = this.prefix + "numSessions";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setSessionProtocol(ConnectionServerHealth.ConnectionServerSessionProtocolData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSessionProtocol,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.sessionProtocol = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSessionProtocol, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Required Integer; any value, negatives included, is accepted, as neither this setter nor
       * validate checks the range.
       */
      public void setNumSessions(ConnectionServerHealth.ConnectionServerSessionProtocolData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNumSessions,
                                                  "A null value is invalid.");
         } else if (value instanceof Integer) {
            data.numSessions = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameNumSessions, Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setMember(ConnectionServerHealth.ConnectionServerSessionProtocolData data, String name, Object value, boolean validate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameSessionProtocol)) {
            setSessionProtocol(data, value);
         } else if (name.equals(cNameNumSessions)) {
            setNumSessions(data, value);
         } else if (validate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(ConnectionServerHealth.ConnectionServerSessionProtocolData data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ConnectionServerHealth.ConnectionServerSessionProtocolData> getDataObjectClass() {
         return ConnectionServerHealth.ConnectionServerSessionProtocolData.class;
      }

      @Override
      public ConnectionServerHealth.ConnectionServerSessionProtocolData create() {
         return new ConnectionServerHealth.ConnectionServerSessionProtocolData();
      }

      @Override
      public void read(ConnectionServerHealth.ConnectionServerSessionProtocolData data,
                       DALEntityDefinition defn,
                       DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : defn.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(ConnectionServerHealth.ConnectionServerSessionProtocolData data,
                        DALEntityDefinition defn,
                        DALObjectStore.DALPartialObject obj) {
         if (defn.getAttrDefn(cNameSessionProtocol) != null) {
            defn.setInPartialObject(obj, cNameSessionProtocol, data.sessionProtocol);
         }
         if (defn.getAttrDefn(cNameNumSessions) != null) {
            defn.setInPartialObject(obj, cNameNumSessions, data.numSessions);
         }
      }

      /**
       * Mixes the two styles used elsewhere: sessionProtocol is returned as the cast String, while
       * numSessions is unboxed like the required counters of ConnectionDataUtil.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameSessionProtocol)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameNumSessions)) {
            // Required member, so the value is unboxed with intValue and returned boxed again: 12
            // returns 12, and a String value faults as invalid type.
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameSessionProtocol)) {
            return String.class;
         } else if (name.equals(cNameNumSessions)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Accepts exactly PCOIP, RDP or BLAST with case-sensitive equals, so pcoip or Blast faults
       * under the sessionProtocol name. A null protocol also faults, as each literal's equals
       * returns false for null. numSessions is not checked.
       */
      public void validate(ConnectionServerHealth.ConnectionServerSessionProtocolData data) {
         if ("PCOIP".equals(data.sessionProtocol)) {
         } else if ("RDP".equals(data.sessionProtocol)) {
         } else if ("BLAST".equals(data.sessionProtocol)) {
         } else {
            throw FaultUtil.createInvalidArgument(cNameSessionProtocol, "Invalid value for member");
         }
      }

      /**
       * Compares sessionProtocol and then numSessions, adding MODIFY entries only for members that
       * differ.
       */
      @Override
      public List<ChangeDescription> diff(ConnectionServerHealth.ConnectionServerSessionProtocolData obj,
                                          ConnectionServerHealth.ConnectionServerSessionProtocolData refObj) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ChangeDescription desc;
         {
            String thisObj = (obj == null) ? null : obj.sessionProtocol;
            String thatObj = (refObj == null) ? null : refObj.sessionProtocol;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameSessionProtocol, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Integer thisObj = (obj == null) ? null : obj.numSessions;
            Integer thatObj = (refObj == null) ? null : refObj.numSessions;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameNumSessions, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         return diff;
      }
   }

   /**
    * Binds the top-level ConnectionServerHealth.ConnectionServerHealthInfo and composes the other
    * utils. Names under a nested object's prefix go to a child util held in a field; the three
    * array members are stored as arrays, accepted as Lists or arrays, and written as Lists.
    * validate checks this object's status, then each nested object and array element that is
    * present. Read-only parts include connectionData as a whole, the counters its child marks
    * read-only, and lastUpdatedTimestamp.
    */
   public static class ConnectionServerHealthInfoUtil
      implements ServerUtil<ConnectionServerHealth.ConnectionServerHealthInfo> {

      /**
       * Root prefix of this util; the child prefixes below extend it, so an outer prefix p gives
       * nested names like p.connectionData.numConnections.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameName;
      private final String cNameStatus;
      private final String cNameVersion;
      private final String cNameBuild;
      private final String cNameConnectionData;
      private final String cNameDefaultCertificate;
      private final String cNameCertificateHealth;
      private final String cNameSigningCertificateHealth;
      private final String cNameEncryptionCertificateHealth;
      private final String cNameUnauthenticatedAccess;
      private final String cNameDefaultUnauthenticatedAccessUser;
      private final String cNameBypassPCoIPGateway;
      private final String cNameBypassTunnel;
      private final String cNameBypassAppBlastGateway;
      private final String cNameReplicationStatus;
      private final String cNameServicesStatus;
      private final String cNameSessionProtocolData;
      private final String cNameRefId;
      private final String cNameResourcesData;
      private final String cNameLastUpdatedTimestamp;
      /**
       * Built once in the constructor with a prefixed name and holding only final strings, so it
       * can route every connectionData name without a new object per call; the array element
       * utils, by contrast, are created inside validate.
       */
      private final ConnectionDataUtil connectionDataUtil;
      /**
       * Three separate instances of the same util type, each with its own prefix, so names under
       * certificateHealth, signingCertificateHealth and encryptionCertificateHealth reach the
       * matching field.
       */
      private final CertificateHealthDataUtil certificateHealthUtil;
      private final CertificateHealthDataUtil signingCertificateHealthUtil;
      private final CertificateHealthDataUtil encryptionCertificateHealthUtil;
      public static final boolean DEFAULT_UNAUTHENTICATED_ACCESS = false;
      private final ConnectionServerHealthResourcesDataUtil resourcesDataUtil;

      public ConnectionServerHealthInfoUtil() {
         this(null);
      }

      /**
       * Assigns the names and builds the child utils in one pass. Each child is built right after
       * its parent name is assigned, because that name is the child's prefix; Java rejects reading
       * a blank final field by simple name before it is assigned, so the order cannot be swapped.
       */
      public ConnectionServerHealthInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameId = this.prefix + "id";
         cNameName = this.prefix + "name";
         cNameStatus = this.prefix + "status";
         cNameVersion = this.prefix + "version";
         cNameBuild = this.prefix + "build";
         cNameConnectionData = this.prefix + "connectionData";
         // Example: with no outer prefix, cNameConnectionData is connectionData, the child prefix
         // becomes connectionData with a trailing dot, and the child's first name is
         // connectionData.numConnections.
         connectionDataUtil = new ConnectionDataUtil(cNameConnectionData);
         cNameDefaultCertificate = this.prefix + "defaultCertificate";
         cNameCertificateHealth = this.prefix + "certificateHealth";
         certificateHealthUtil = new CertificateHealthDataUtil(cNameCertificateHealth);
         cNameSigningCertificateHealth = this.prefix + "signingCertificateHealth";
         signingCertificateHealthUtil = new CertificateHealthDataUtil(cNameSigningCertificateHealth);
         cNameEncryptionCertificateHealth = this.prefix + "encryptionCertificateHealth";
         encryptionCertificateHealthUtil = new CertificateHealthDataUtil(cNameEncryptionCertificateHealth);
         cNameUnauthenticatedAccess = this.prefix + "unauthenticatedAccess";
         cNameDefaultUnauthenticatedAccessUser = this.prefix + "defaultUnauthenticatedAccessUser";
         cNameBypassPCoIPGateway = this.prefix + "bypassPCoIPGateway";
         cNameBypassTunnel = this.prefix + "bypassTunnel";
         cNameBypassAppBlastGateway = this.prefix + "bypassAppBlastGateway";
         cNameReplicationStatus = this.prefix + "replicationStatus";
         cNameServicesStatus = this.prefix + "servicesStatus";
         cNameSessionProtocolData = this.prefix + "sessionProtocolData";
         cNameRefId = this.prefix + "refId";
         cNameResourcesData = this.prefix + "resourcesData";
         resourcesDataUtil = new ConnectionServerHealthResourcesDataUtil(cNameResourcesData);
         cNameLastUpdatedTimestamp = this.prefix + "lastUpdatedTimestamp";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns a new ArrayList holding the array's elements in order, or an empty list when the
       * array is null. The elements are shared with data, but adding to or removing from the list
       * leaves the array unchanged. write uses this, so the value it hands to setInPartialObject
       * is a List and never null.
       */
      public List<ConnectionServerHealth.LdapReplicationStatusData> getReplicationStatus(ConnectionServerHealth.ConnectionServerHealthInfo data) {
         List<ConnectionServerHealth.LdapReplicationStatusData> toReturn = new ArrayList<ConnectionServerHealth.LdapReplicationStatusData>();
         // A null array, which the List setter below also produces for an empty list, comes back
         // as an empty list rather than null.
         if (data.replicationStatus == null) {
            return toReturn;
         }
         for (ConnectionServerHealth.LdapReplicationStatusData elem : data.replicationStatus) {
            toReturn.add(elem);
         }
         return toReturn;
      }

      /**
       * Same conversion as getReplicationStatus for the services array: a fresh list in array
       * order, empty when the array is null.
       */
      public List<ConnectionServerHealth.ConnectionServerServiceStatus> getServicesStatus(ConnectionServerHealth.ConnectionServerHealthInfo data) {
         List<ConnectionServerHealth.ConnectionServerServiceStatus> toReturn = new ArrayList<ConnectionServerHealth.ConnectionServerServiceStatus>();
         if (data.servicesStatus == null) {
            return toReturn;
         }
         for (ConnectionServerHealth.ConnectionServerServiceStatus elem : data.servicesStatus) {
            toReturn.add(elem);
         }
         return toReturn;
      }

      /**
       * Same conversion again for the session protocol array, used by write for that member.
       */
      public List<ConnectionServerHealth.ConnectionServerSessionProtocolData> getSessionProtocolData(ConnectionServerHealth.ConnectionServerHealthInfo data) {
         List<ConnectionServerHealth.ConnectionServerSessionProtocolData> toReturn = new ArrayList<ConnectionServerHealth.ConnectionServerSessionProtocolData>();
         if (data.sessionProtocolData == null) {
            return toReturn;
         }
         for (ConnectionServerHealth.ConnectionServerSessionProtocolData elem : data.sessionProtocolData) {
            toReturn.add(elem);
         }
         return toReturn;
      }

      /**
       * Required ConnectionServerId: null faults, and any other type, including a String holding
       * an id, faults as invalid type, as no conversion from text is attempted.
       */
      public void setId(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId,
                                                  "A null value is invalid.");
         } else if (value instanceof ConnectionServerId) {
            data.id = (ConnectionServerId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, ConnectionServerId.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setName(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * The status is only type-checked here; its allowed values are enforced by validate against
       * ConnectionServerHealthConstants.ConnectionServerStatus.
       */
      public void setStatus(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStatus,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.status = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStatus, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setVersion(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameVersion,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.version = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVersion, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setBuild(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBuild,
                                                  "A null value is invalid.");
         } else if (value instanceof String) {
            data.build = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBuild, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole nested object. setMember reaches it only in lenient mode, since strict
       * mode refuses the bare connectionData name. null removes the nested data, after which write
       * skips every connectionData attribute.
       */
      public void setConnectionData(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.connectionData = null; // Optional member
         } else if (value instanceof ConnectionServerHealth.ConnectionData) {
            data.connectionData = (ConnectionServerHealth.ConnectionData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameConnectionData, ConnectionServerHealth.ConnectionData.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Boolean; a String such as true faults as invalid type, as there is no parsing.
       */
      public void setDefaultCertificate(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.defaultCertificate = null; // Optional member
         } else if (value instanceof Boolean) {
            data.defaultCertificate = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDefaultCertificate, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Assigns the given CertificateHealthData reference; the three certificate members have
       * separate setters and separate fields but share this type check.
       */
      public void setCertificateHealth(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.certificateHealth = null; // Optional member
         } else if (value instanceof CertificateHealthData) {
            data.certificateHealth = (CertificateHealthData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateHealth, CertificateHealthData.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setSigningCertificateHealth(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.signingCertificateHealth = null; // Optional member
         } else if (value instanceof CertificateHealthData) {
            data.signingCertificateHealth = (CertificateHealthData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSigningCertificateHealth, CertificateHealthData.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setEncryptionCertificateHealth(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.encryptionCertificateHealth = null; // Optional member
         } else if (value instanceof CertificateHealthData) {
            data.encryptionCertificateHealth = (CertificateHealthData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEncryptionCertificateHealth, CertificateHealthData.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the other Boolean members, unauthenticatedAccess is required: null faults instead
       * of clearing, and checkForQuery unboxes its value to match.
       */
      public void setUnauthenticatedAccess(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUnauthenticatedAccess,
                                                  "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.unauthenticatedAccess = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUnauthenticatedAccess, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setDefaultUnauthenticatedAccessUser(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.defaultUnauthenticatedAccessUser = null; // Optional member
         } else if (value instanceof String) {
            data.defaultUnauthenticatedAccessUser = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDefaultUnauthenticatedAccessUser, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Boolean; null clears it. The bypassTunnel and bypassAppBlastGateway setters below
       * follow the same rule.
       */
      public void setBypassPCoIPGateway(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.bypassPCoIPGateway = null; // Optional member
         } else if (value instanceof Boolean) {
            data.bypassPCoIPGateway = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassPCoIPGateway, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setBypassTunnel(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.bypassTunnel = null; // Optional member
         } else if (value instanceof Boolean) {
            data.bypassTunnel = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassTunnel, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setBypassAppBlastGateway(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.bypassAppBlastGateway = null; // Optional member
         } else if (value instanceof Boolean) {
            data.bypassAppBlastGateway = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassAppBlastGateway, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three forms: null clears the member, a List is converted to a new array by the
       * List overload, and an array of the element type is stored as it is. Anything else,
       * including an Object[] holding the right elements, faults as invalid type.
       */
      public void setReplicationStatus(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.replicationStatus = null; // Optional member
         } else if (value instanceof List<?>) {
            // The unchecked cast gives the argument the static type List, so Java picks the more
            // specific List overload below instead of calling this Object version again; list
            // elements get no instanceof check here.
            setReplicationStatus(data, (List<ConnectionServerHealth.LdapReplicationStatusData>) value);
         } else if (value instanceof ConnectionServerHealth.LdapReplicationStatusData[]) {
            // The caller's array is assigned without copying, so later changes to that array show
            // through data; the List path, in contrast, builds a new array.
            data.replicationStatus = (ConnectionServerHealth.LdapReplicationStatusData[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameReplicationStatus, ConnectionServerHealth.LdapReplicationStatusData[].class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Same three-way handling as setReplicationStatus, for the services array.
       */
      public void setServicesStatus(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.servicesStatus = null; // Optional member
         } else if (value instanceof List<?>) {
            setServicesStatus(data, (List<ConnectionServerHealth.ConnectionServerServiceStatus>) value);
         } else if (value instanceof ConnectionServerHealth.ConnectionServerServiceStatus[]) {
            data.servicesStatus = (ConnectionServerHealth.ConnectionServerServiceStatus[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameServicesStatus, ConnectionServerHealth.ConnectionServerServiceStatus[].class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Same three-way handling again, for the session protocol array; an empty List ends up as
       * null through the overload.
       */
      public void setSessionProtocolData(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.sessionProtocolData = null; // Optional member
         } else if (value instanceof List<?>) {
            setSessionProtocolData(data, (List<ConnectionServerHealth.ConnectionServerSessionProtocolData>) value);
         } else if (value instanceof ConnectionServerHealth.ConnectionServerSessionProtocolData[]) {
            data.sessionProtocolData = (ConnectionServerHealth.ConnectionServerSessionProtocolData[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameSessionProtocolData, ConnectionServerHealth.ConnectionServerSessionProtocolData[].class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional String; refId has no value rule in validate.
       */
      public void setRefId(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.refId = null; // Optional member
         } else if (value instanceof String) {
            data.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the resources object as a whole; unlike connectionData, the bare resourcesData
       * name is not refused in strict mode, so update may swap the entire object.
       */
      public void setResourcesData(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.resourcesData = null; // Optional member
         } else if (value instanceof ConnectionServerHealth.ConnectionServerHealthResourcesData) {
            data.resourcesData = (ConnectionServerHealth.ConnectionServerHealthResourcesData) value;
         } else {
            throw FaultUtil.createInvalidType(cNameResourcesData, ConnectionServerHealth.ConnectionServerHealthResourcesData.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Optional Long: an Integer timestamp faults as invalid type, so callers must pass a Long,
       * such as 5L rather than 5.
       */
      public void setLastUpdatedTimestamp(ConnectionServerHealth.ConnectionServerHealthInfo data, Object value) {
         if (value == null) {
            data.lastUpdatedTimestamp = null; // Optional member
         } else if (value instanceof Long) {
            data.lastUpdatedTimestamp = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameLastUpdatedTimestamp, Long.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the list into a new array of the same size in iteration order, so a two-element
       * list yields an array of length 2. A null or empty list sets the member to null, so if an
       * empty list written by write is read back as a List, the member ends up null, not an empty
       * array.
       */
      public void setReplicationStatus(ConnectionServerHealth.ConnectionServerHealthInfo data, List<ConnectionServerHealth.LdapReplicationStatusData> array) {
         if ((array == null) || array.isEmpty()) {
            data.replicationStatus = null; // Optional member
         } else {
            // The array is sized from size() before iterating, and i advances once per element, so
            // each slot is filled exactly once.
            data.replicationStatus = new ConnectionServerHealth.LdapReplicationStatusData[array.size()];
            int i = 0;
            for (ConnectionServerHealth.LdapReplicationStatusData elem : array) {
               data.replicationStatus[i] = elem;
               ++i;
            }
         }
      }

      /**
       * Same conversion as the replication status overload: null or empty becomes null, anything
       * else a new array in list order.
       */
      public void setServicesStatus(ConnectionServerHealth.ConnectionServerHealthInfo data, List<ConnectionServerHealth.ConnectionServerServiceStatus> array) {
         if ((array == null) || array.isEmpty()) {
            data.servicesStatus = null; // Optional member
         } else {
            data.servicesStatus = new ConnectionServerHealth.ConnectionServerServiceStatus[array.size()];
            int i = 0;
            for (ConnectionServerHealth.ConnectionServerServiceStatus elem : array) {
               data.servicesStatus[i] = elem;
               ++i;
            }
         }
      }

      /**
       * Same list-to-array conversion for session protocol data; the elements are shared, only the
       * array is new.
       */
      public void setSessionProtocolData(ConnectionServerHealth.ConnectionServerHealthInfo data, List<ConnectionServerHealth.ConnectionServerSessionProtocolData> array) {
         if ((array == null) || array.isEmpty()) {
            data.sessionProtocolData = null; // Optional member
         } else {
            data.sessionProtocolData = new ConnectionServerHealth.ConnectionServerSessionProtocolData[array.size()];
            int i = 0;
            for (ConnectionServerHealth.ConnectionServerSessionProtocolData elem : array) {
               data.sessionProtocolData[i] = elem;
               ++i;
            }
         }
      }

      /**
       * Routes a name to a setter or a child util. Each exact name is tested before its child's
       * prefix, and each prefix ends in a dot, so connectionData selects the whole-object setter
       * while connectionData.numConnections goes to the child. In strict mode the bare
       * connectionData name, lastUpdatedTimestamp and unknown names fault; a null name faults in
       * both modes.
       */
      public void setMember(ConnectionServerHealth.ConnectionServerHealthInfo data, String name, Object value, boolean validate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            setId(data, value);
         } else if (name.equals(cNameName)) {
            setName(data, value);
         } else if (name.equals(cNameStatus)) {
            setStatus(data, value);
         } else if (name.equals(cNameVersion)) {
            setVersion(data, value);
         } else if (name.equals(cNameBuild)) {
            setBuild(data, value);
         } else if (name.equals(cNameConnectionData)) {
            // This property cannot be modified, so we will throw an error to 
            // denote that the caller tried to make an unallowed update.
            if (validate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            }
            setConnectionData(data, value);
         } else if (name.startsWith(connectionDataUtil.getPrefix())) {
            // An empty ConnectionData is attached before the child runs, so setting one counter on
            // an object without connection data creates it. The object stays attached even if the
            // child then faults or, in lenient mode, skips an unknown name such as
            // connectionData.foo.
            if (data.connectionData == null) {
               data.connectionData = new ConnectionServerHealth.ConnectionData();
            }
            // Every name under the prefix is forwarded, so the child decides which of its members
            // exist and which are read-only: in strict mode connectionData.numConnections is
            // accepted, while connectionData.unrecognizedBlastRequestsCount faults in the child.
            connectionDataUtil.setMember(data.connectionData, name, value, validate);
         } else if (name.equals(cNameDefaultCertificate)) {
            setDefaultCertificate(data, value);
         } else if (name.equals(cNameCertificateHealth)) {
            setCertificateHealth(data, value);
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            // Same create-then-delegate step for certificateHealth; the signing and encryption
            // branches that follow do the same for their own fields through their own child utils.
            if (data.certificateHealth == null) {
               data.certificateHealth = new CertificateHealthData();
            }
            certificateHealthUtil.setMember(data.certificateHealth, name, value, validate);
         } else if (name.equals(cNameSigningCertificateHealth)) {
            setSigningCertificateHealth(data, value);
         } else if (name.startsWith(signingCertificateHealthUtil.getPrefix())) {
            if (data.signingCertificateHealth == null) {
               data.signingCertificateHealth = new CertificateHealthData();
            }
            signingCertificateHealthUtil.setMember(data.signingCertificateHealth, name, value, validate);
         } else if (name.equals(cNameEncryptionCertificateHealth)) {
            setEncryptionCertificateHealth(data, value);
         } else if (name.startsWith(encryptionCertificateHealthUtil.getPrefix())) {
            if (data.encryptionCertificateHealth == null) {
               data.encryptionCertificateHealth = new CertificateHealthData();
            }
            encryptionCertificateHealthUtil.setMember(data.encryptionCertificateHealth, name, value, validate);
         } else if (name.equals(cNameUnauthenticatedAccess)) {
            setUnauthenticatedAccess(data, value);
         } else if (name.equals(cNameDefaultUnauthenticatedAccessUser)) {
            setDefaultUnauthenticatedAccessUser(data, value);
         } else if (name.equals(cNameBypassPCoIPGateway)) {
            setBypassPCoIPGateway(data, value);
         } else if (name.equals(cNameBypassTunnel)) {
            setBypassTunnel(data, value);
         } else if (name.equals(cNameBypassAppBlastGateway)) {
            setBypassAppBlastGateway(data, value);
         } else if (name.equals(cNameReplicationStatus)) {
            setReplicationStatus(data, value);
         } else if (name.equals(cNameServicesStatus)) {
            setServicesStatus(data, value);
         } else if (name.equals(cNameSessionProtocolData)) {
            setSessionProtocolData(data, value);
         } else if (name.equals(cNameRefId)) {
            setRefId(data, value);
         } else if (name.equals(cNameResourcesData)) {
            setResourcesData(data, value);
         } else if (name.startsWith(resourcesDataUtil.getPrefix())) {
            // Resource names are forwarded like the connectionData ones, with an empty resources
            // object created first when the field is null.
            if (data.resourcesData == null) {
               data.resourcesData = new ConnectionServerHealth.ConnectionServerHealthResourcesData();
            }
            resourcesDataUtil.setMember(data.resourcesData, name, value, validate);
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            // Strict mode refuses the timestamp, so only read or a direct setter call changes it;
            // the check runs before the setter, leaving data untouched.
            if (validate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setLastUpdatedTimestamp(data, value);
         } else if (validate) {
            // Names matching no exact member and no child prefix end here; lenient mode skips
            // them, so read tolerates attributes this class does not list.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Strict update of the whole info object followed by validate, which also covers nested
       * objects and array elements. As in the other utils, entries are applied in map order with
       * no rollback. Because validate checks status against ConnectionServerStatus, the status
       * held after the entries are applied must be one that collection contains.
       */
      public void update(ConnectionServerHealth.ConnectionServerHealthInfo data, Map<String, Object> map) {
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<ConnectionServerHealth.ConnectionServerHealthInfo> getDataObjectClass() {
         return ConnectionServerHealth.ConnectionServerHealthInfo.class;
      }

      @Override
      public ConnectionServerHealth.ConnectionServerHealthInfo create() {
         return new ConnectionServerHealth.ConnectionServerHealthInfo();
      }

      /**
       * Lenient load: every stored entry, nested names like resourcesData.cpuUsagePercentage
       * included, passes through setMember with validate false, so read-only members load and
       * nested objects are created as their names appear. validate is not called.
       */
      @Override
      public void read(ConnectionServerHealth.ConnectionServerHealthInfo data,
                       DALEntityDefinition defn,
                       DALObjectStore.DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : defn.entrySet(obj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes scalar members when defn defines their names, and nested objects by delegating to
       * their child util, which repeats the defn check with its prefixed names. Attributes are
       * written in field order.
       */
      @Override
      public void write(ConnectionServerHealth.ConnectionServerHealthInfo data,
                        DALEntityDefinition defn,
                        DALObjectStore.DALPartialObject obj) {
         if (defn.getAttrDefn(cNameId) != null) {
            defn.setInPartialObject(obj, cNameId, data.id);
         }
         if (defn.getAttrDefn(cNameName) != null) {
            defn.setInPartialObject(obj, cNameName, data.name);
         }
         if (defn.getAttrDefn(cNameStatus) != null) {
            defn.setInPartialObject(obj, cNameStatus, data.status);
         }
         if (defn.getAttrDefn(cNameVersion) != null) {
            defn.setInPartialObject(obj, cNameVersion, data.version);
         }
         if (defn.getAttrDefn(cNameBuild) != null) {
            defn.setInPartialObject(obj, cNameBuild, data.build);
         }
         // Nested objects are written only when present: a null connectionData writes none of its
         // attributes, rather than writing them as null, so obj's entries for those names are not
         // touched.
         if (data.connectionData != null) {
            connectionDataUtil.write(data.connectionData, defn, obj);
         }
         if (defn.getAttrDefn(cNameDefaultCertificate) != null) {
            defn.setInPartialObject(obj, cNameDefaultCertificate, data.defaultCertificate);
         }
         if (data.certificateHealth != null) {
            certificateHealthUtil.write(data.certificateHealth, defn, obj);
         }
         if (data.signingCertificateHealth != null) {
            signingCertificateHealthUtil.write(data.signingCertificateHealth, defn, obj);
         }
         if (data.encryptionCertificateHealth != null) {
            encryptionCertificateHealthUtil.write(data.encryptionCertificateHealth, defn, obj);
         }
         if (defn.getAttrDefn(cNameUnauthenticatedAccess) != null) {
            defn.setInPartialObject(obj, cNameUnauthenticatedAccess, data.unauthenticatedAccess);
         }
         if (defn.getAttrDefn(cNameDefaultUnauthenticatedAccessUser) != null) {
            defn.setInPartialObject(obj, cNameDefaultUnauthenticatedAccessUser, data.defaultUnauthenticatedAccessUser);
         }
         if (defn.getAttrDefn(cNameBypassPCoIPGateway) != null) {
            defn.setInPartialObject(obj, cNameBypassPCoIPGateway, data.bypassPCoIPGateway);
         }
         if (defn.getAttrDefn(cNameBypassTunnel) != null) {
            defn.setInPartialObject(obj, cNameBypassTunnel, data.bypassTunnel);
         }
         if (defn.getAttrDefn(cNameBypassAppBlastGateway) != null) {
            defn.setInPartialObject(obj, cNameBypassAppBlastGateway, data.bypassAppBlastGateway);
         }
         // Array members go through the getters, so setInPartialObject receives a new List: a null
         // array is written as an empty list, a two-element array as a two-element list.
         if (defn.getAttrDefn(cNameReplicationStatus) != null) {
            defn.setInPartialObject(obj, cNameReplicationStatus, getReplicationStatus(data));
         }
         if (defn.getAttrDefn(cNameServicesStatus) != null) {
            defn.setInPartialObject(obj, cNameServicesStatus, getServicesStatus(data));
         }
         if (defn.getAttrDefn(cNameSessionProtocolData) != null) {
            defn.setInPartialObject(obj, cNameSessionProtocolData, getSessionProtocolData(data));
         }
         if (defn.getAttrDefn(cNameRefId) != null) {
            defn.setInPartialObject(obj, cNameRefId, data.refId);
         }
         if (data.resourcesData != null) {
            resourcesDataUtil.write(data.resourcesData, defn, obj);
         }
         if (defn.getAttrDefn(cNameLastUpdatedTimestamp) != null) {
            defn.setInPartialObject(obj, cNameLastUpdatedTimestamp, data.lastUpdatedTimestamp);
         }
      }

      /**
       * Query check for the info object. Scalar members are cast to their type, nested names go to
       * the child util, and a nested object cannot be queried as a whole. The three array members
       * expect an array and return it as a List. Unknown or null names always fault.
       */
      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return ((ConnectionServerId) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ConnectionServerId.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStatus)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVersion)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBuild)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameConnectionData)) {
            // A complex member name faults before the prefix test, so a query must name a nested
            // field such as connectionData.numConnections instead.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(connectionDataUtil.getPrefix())) {
            // The child's own checkForQuery returns the normalized value or faults, also for
            // unknown nested names, since checkForQuery has no lenient mode.
            return connectionDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameDefaultCertificate)) {
            try {
               return ((Boolean) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCertificateHealth)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.checkForQuery(name, value);
         } else if (name.equals(cNameSigningCertificateHealth)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(signingCertificateHealthUtil.getPrefix())) {
            return signingCertificateHealthUtil.checkForQuery(name, value);
         } else if (name.equals(cNameEncryptionCertificateHealth)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(encryptionCertificateHealthUtil.getPrefix())) {
            return encryptionCertificateHealthUtil.checkForQuery(name, value);
         } else if (name.equals(cNameUnauthenticatedAccess)) {
            try {
               // unauthenticatedAccess is the only required Boolean, so its value is unboxed like
               // the required Integer members elsewhere, while the optional Booleans around it are
               // returned boxed.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDefaultUnauthenticatedAccessUser)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBypassPCoIPGateway)) {
            try {
               return ((Boolean) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBypassTunnel)) {
            try {
               return ((Boolean) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBypassAppBlastGateway)) {
            try {
               return ((Boolean) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameReplicationStatus)) {
            // Array members return a List built from the array; a null value gives an empty list,
            // so a query on replicationStatus with null and one with an empty array return equal
            // results.
            List<ConnectionServerHealth.LdapReplicationStatusData> toReturn = new ArrayList<ConnectionServerHealth.LdapReplicationStatusData>();
            if (value == null) {
               return toReturn;
            }
            try {
               // The cast expects an array, so a List value, although setReplicationStatus accepts
               // one, fails this cast and faults as invalid type. Elements are copied in order,
               // null elements included.
               for (ConnectionServerHealth.LdapReplicationStatusData elem : (ConnectionServerHealth.LdapReplicationStatusData[]) value) {
                  toReturn.add(elem);
               }
               return toReturn;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ConnectionServerHealth.LdapReplicationStatusData[].class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameServicesStatus)) {
            // Same array-to-list conversion for servicesStatus, with the same empty list for null.
            List<ConnectionServerHealth.ConnectionServerServiceStatus> toReturn = new ArrayList<ConnectionServerHealth.ConnectionServerServiceStatus>();
            if (value == null) {
               return toReturn;
            }
            try {
               for (ConnectionServerHealth.ConnectionServerServiceStatus elem : (ConnectionServerHealth.ConnectionServerServiceStatus[]) value) {
                  toReturn.add(elem);
               }
               return toReturn;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ConnectionServerHealth.ConnectionServerServiceStatus[].class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSessionProtocolData)) {
            List<ConnectionServerHealth.ConnectionServerSessionProtocolData> toReturn = new ArrayList<ConnectionServerHealth.ConnectionServerSessionProtocolData>();
            if (value == null) {
               return toReturn;
            }
            try {
               for (ConnectionServerHealth.ConnectionServerSessionProtocolData elem : (ConnectionServerHealth.ConnectionServerSessionProtocolData[]) value) {
                  toReturn.add(elem);
               }
               return toReturn;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, ConnectionServerHealth.ConnectionServerSessionProtocolData[].class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameRefId)) {
            try {
               return ((String) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameResourcesData)) {
            // Same rule as for the other complex members: query a nested resources field by its
            // full name instead.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(resourcesDataUtil.getPrefix())) {
            // Forwarded like the other nested names; an unknown name under resourcesData faults in
            // the child.
            return resourcesDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            try {
               return ((Long) value);
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports member types, giving the nested object's class for a bare complex name and
       * delegating nested names to the child. Array members report their array class, although
       * checkForQuery returns their values as Lists.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return ConnectionServerId.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameStatus)) {
            return String.class;
         } else if (name.equals(cNameVersion)) {
            return String.class;
         } else if (name.equals(cNameBuild)) {
            return String.class;
         } else if (name.equals(cNameConnectionData)) {
            // Unlike checkForQuery, a bare complex name gets its class here rather than a fault.
            return (ConnectionServerHealth.ConnectionData.class);
         } else if (name.startsWith(connectionDataUtil.getPrefix())) {
            return connectionDataUtil.getClass(name);
         } else if (name.equals(cNameDefaultCertificate)) {
            return Boolean.class;
         } else if (name.equals(cNameCertificateHealth)) {
            return (CertificateHealthData.class);
         } else if (name.startsWith(certificateHealthUtil.getPrefix())) {
            return certificateHealthUtil.getClass(name);
         } else if (name.equals(cNameSigningCertificateHealth)) {
            return (CertificateHealthData.class);
         } else if (name.startsWith(signingCertificateHealthUtil.getPrefix())) {
            return signingCertificateHealthUtil.getClass(name);
         } else if (name.equals(cNameEncryptionCertificateHealth)) {
            return (CertificateHealthData.class);
         } else if (name.startsWith(encryptionCertificateHealthUtil.getPrefix())) {
            return encryptionCertificateHealthUtil.getClass(name);
         } else if (name.equals(cNameUnauthenticatedAccess)) {
            return Boolean.class;
         } else if (name.equals(cNameDefaultUnauthenticatedAccessUser)) {
            return String.class;
         } else if (name.equals(cNameBypassPCoIPGateway)) {
            return Boolean.class;
         } else if (name.equals(cNameBypassTunnel)) {
            return Boolean.class;
         } else if (name.equals(cNameBypassAppBlastGateway)) {
            return Boolean.class;
         } else if (name.equals(cNameReplicationStatus)) {
            return (ConnectionServerHealth.LdapReplicationStatusData[].class);
         } else if (name.equals(cNameServicesStatus)) {
            return (ConnectionServerHealth.ConnectionServerServiceStatus[].class);
         } else if (name.equals(cNameSessionProtocolData)) {
            return (ConnectionServerHealth.ConnectionServerSessionProtocolData[].class);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else if (name.equals(cNameResourcesData)) {
            return (ConnectionServerHealth.ConnectionServerHealthResourcesData.class);
         } else if (name.startsWith(resourcesDataUtil.getPrefix())) {
            return resourcesDataUtil.getClass(name);
         } else if (name.equals(cNameLastUpdatedTimestamp)) {
            return Long.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Checks status first, then each nested object that is present, then each array element,
       * stopping at the first fault. Nested checks run in the child utils, so their faults carry
       * prefixed names, for example servicesStatus[0].serviceName.
       */
      public void validate(ConnectionServerHealth.ConnectionServerHealthInfo data) {
         // The empty then-branch is the accepted case; a status the ConnectionServerStatus
         // collection does not contain faults under the status name before any nested object is
         // checked.
         if (ConnectionServerHealthConstants.ConnectionServerStatus.contains(data.status)) {
         } else {
            throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
         }

         if (data.connectionData != null) {
            connectionDataUtil.validate(data.connectionData);
         }
         if (data.certificateHealth != null) {
            certificateHealthUtil.validate(data.certificateHealth);
         }
         if (data.signingCertificateHealth != null) {
            signingCertificateHealthUtil.validate(data.signingCertificateHealth);
         }
         if (data.encryptionCertificateHealth != null) {
            encryptionCertificateHealthUtil.validate(data.encryptionCertificateHealth);
         }
         if (data.replicationStatus != null) {
            // A new util is made per element so its prefix carries the index: with no outer
            // prefix, element 2 gets the prefix replicationStatus[2] plus a dot, and a bad status
            // there faults as replicationStatus[2].status. Elements are checked in index order, so
            // the lowest failing index is the one reported.
            for (int i = 0; i < data.replicationStatus.length; i++) {
               LdapReplicationStatusDataUtil tmpUtil =
                  new LdapReplicationStatusDataUtil(cNameReplicationStatus + "[" + i + "]");
               tmpUtil.validate(data.replicationStatus[i]);
            }
         }
         if (data.servicesStatus != null) {
            // Same per-element scheme for services; a bad name in element 0 faults as
            // servicesStatus[0].serviceName, before that element's status is looked at.
            for (int i = 0; i < data.servicesStatus.length; i++) {
               ConnectionServerServiceStatusUtil tmpUtil =
                  new ConnectionServerServiceStatusUtil(cNameServicesStatus + "[" + i + "]");
               tmpUtil.validate(data.servicesStatus[i]);
            }
         }
         if (data.sessionProtocolData != null) {
            for (int i = 0; i < data.sessionProtocolData.length; i++) {
               // Per-element protocol check: element 1 holding RDPX faults as
               // sessionProtocolData[1].sessionProtocol.
               ConnectionServerSessionProtocolDataUtil tmpUtil =
                  new ConnectionServerSessionProtocolDataUtil(cNameSessionProtocolData + "[" + i + "]");
               tmpUtil.validate(data.sessionProtocolData[i]);
            }
         }
         // resourcesData is checked last, after all array elements, so an array fault is reported
         // before any resources fault.
         if (data.resourcesData != null) {
            resourcesDataUtil.validate(data.resourcesData);
         }
      }

      /**
       * Lists differing members in field order as MODIFY entries, with obj's value string first
       * and refObj's second. Nested objects contribute through their child utils, so their entries
       * carry nested names. The three array members have no block here, so the list covers scalar
       * members and nested objects only.
       */
      @Override
      public List<ChangeDescription> diff(ConnectionServerHealth.ConnectionServerHealthInfo obj,
                                          ConnectionServerHealth.ConnectionServerHealthInfo refObj) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         ChangeDescription desc;
         {
            ConnectionServerId thisObj = (obj == null) ? null : obj.id;
            ConnectionServerId thatObj = (refObj == null) ? null : refObj.id;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.name;
            String thatObj = (refObj == null) ? null : refObj.name;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.status;
            String thatObj = (refObj == null) ? null : refObj.status;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.version;
            String thatObj = (refObj == null) ? null : refObj.version;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameVersion, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.build;
            String thatObj = (refObj == null) ? null : refObj.build;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameBuild, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            // The child diff runs even when both sides are null; the child reads null as all
            // members null and adds only the members it finds unequal, inserted here at the
            // connectionData position.
            ConnectionServerHealth.ConnectionData thisObj = (obj == null) ? null : obj.connectionData;
            ConnectionServerHealth.ConnectionData thatObj = (refObj == null) ? null : refObj.connectionData;
            diff.addAll(connectionDataUtil.diff(thisObj, thatObj));
         }
         {
            Boolean thisObj = (obj == null) ? null : obj.defaultCertificate;
            Boolean thatObj = (refObj == null) ? null : refObj.defaultCertificate;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameDefaultCertificate, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            CertificateHealthData thisObj = (obj == null) ? null : obj.certificateHealth;
            CertificateHealthData thatObj = (refObj == null) ? null : refObj.certificateHealth;
            diff.addAll(certificateHealthUtil.diff(thisObj, thatObj));
         }
         {
            CertificateHealthData thisObj = (obj == null) ? null : obj.signingCertificateHealth;
            CertificateHealthData thatObj = (refObj == null) ? null : refObj.signingCertificateHealth;
            diff.addAll(signingCertificateHealthUtil.diff(thisObj, thatObj));
         }
         {
            CertificateHealthData thisObj = (obj == null) ? null : obj.encryptionCertificateHealth;
            CertificateHealthData thatObj = (refObj == null) ? null : refObj.encryptionCertificateHealth;
            diff.addAll(encryptionCertificateHealthUtil.diff(thisObj, thatObj));
         }
         {
            Boolean thisObj = (obj == null) ? null : obj.unauthenticatedAccess;
            Boolean thatObj = (refObj == null) ? null : refObj.unauthenticatedAccess;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameUnauthenticatedAccess, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.defaultUnauthenticatedAccessUser;
            String thatObj = (refObj == null) ? null : refObj.defaultUnauthenticatedAccessUser;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameDefaultUnauthenticatedAccessUser, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Boolean thisObj = (obj == null) ? null : obj.bypassPCoIPGateway;
            Boolean thatObj = (refObj == null) ? null : refObj.bypassPCoIPGateway;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameBypassPCoIPGateway, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Boolean thisObj = (obj == null) ? null : obj.bypassTunnel;
            Boolean thatObj = (refObj == null) ? null : refObj.bypassTunnel;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameBypassTunnel, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            Boolean thisObj = (obj == null) ? null : obj.bypassAppBlastGateway;
            Boolean thatObj = (refObj == null) ? null : refObj.bypassAppBlastGateway;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameBypassAppBlastGateway, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            String thisObj = (obj == null) ? null : obj.refId;
            String thatObj = (refObj == null) ? null : refObj.refId;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         {
            // Resources data differences come from the resources util, under names like
            // resourcesData.memoryUsagePercentage.
            ConnectionServerHealth.ConnectionServerHealthResourcesData thisObj = (obj == null) ? null : obj.resourcesData;
            ConnectionServerHealth.ConnectionServerHealthResourcesData thatObj = (refObj == null) ? null : refObj.resourcesData;
            diff.addAll(resourcesDataUtil.diff(thisObj, thatObj));
         }
         {
            // lastUpdatedTimestamp is compared like any scalar, so two snapshots that differ only
            // in their timestamp still yield one entry.
            Long thisObj = (obj == null) ? null : obj.lastUpdatedTimestamp;
            Long thatObj = (refObj == null) ? null : refObj.lastUpdatedTimestamp;
            if (!DiffUtil.equals(thisObj, thatObj)) {
               desc = new ChangeDescription(cNameLastUpdatedTimestamp, ChangeDescription.ChangeType.MODIFY,
                                            DiffUtil.objectToString(thisObj),
                                            DiffUtil.objectToString(thatObj));
               diff.add(desc);
            }
         }
         // Returns a new list on each call; the util keeps no state between calls, so a caller may
         // change the list freely.
         return diff;
      }
   }
}
