/*
 * Converts the session statistics binding objects to and from flat, dot-separated attribute names
 * in a DAL partial object, and supplies per-member type lookup, query value checks and
 * field-by-field diffs. Four leaf helpers each handle one group of int counters.
 * LocalSessionStatisticsUtil composes six instances of them under its own member names, so a
 * nested counter is addressed as, for example, desktopSessionStatistics.numIdleSessions. Reading
 * goes through setMember with write off, and writing checks each name against the entity
 * definition. Update goes through setMember with write on, which rejects every name. Each helper
 * holds only names fixed at construction.
 */
package com.vmware.vdi.vlsi.server.vdi.statistics;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves only as a container for the static nested helper classes and declares no methods of its
 * own, so callers instantiate a nested class directly: the no-argument constructor for bare names,
 * or a prefix for nested ones.
 */
public interface SessionStatisticsUtil {

    /**
     * Maps the four session-state counters of a SessionStateStatistics object to member names.
     * LocalSessionStatisticsUtil creates three instances of it, for its desktopSessionStatistics,
     * rdsSessionStatistics and applicationSessionStatistics members, and the instances differ only
     * in prefix.
     */
    public static class SessionStateStatisticsUtil implements ServerUtil<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics> {
        /**
         * Either empty or ending in a dot. It is prepended to every member name below and returned
         * by getPrefix, so a parent can route dotted names here with a startsWith test.
         */
        private final String prefix;
        /**
         * Full member names are built once in the constructor, so the equality tests in setMember,
         * checkForQuery and getClass, and the names used by write and diff, all share the same
         * prefixed spelling; a change to the prefix rule must keep all of them in step.
         */
        private final String cNameNumActiveSessions;
        private final String cNameNumIdleSessions;
        private final String cNameNumDisconnectedSessions;
        private final String cNameNumPendingSessions;

        // Constructor called when class is at top-level.
        public SessionStateStatisticsUtil() {
           // Passing null selects the empty prefix, so the names are the bare field names such as
           // numActiveSessions.
           this (null);
        }
        
        // Constructor called when class is nested inside another class.
        public SessionStateStatisticsUtil(final String prefix) {
           // Only null counts as no prefix; an empty string passed in is not treated like null and
           // yields the prefix made of a single dot, giving names such as .numIdleSessions.
           if (prefix == null) {
              this.prefix = "";
           }
           else {
              // The trailing dot makes the prefix a boundary for a parent's startsWith test, so a
              // name that merely begins with the same letters, without the dot, is not routed to
              // this helper.
              this.prefix = prefix + ".";
           }
           // With prefix desktopSessionStatistics this yields
           // desktopSessionStatistics.numActiveSessions; with no prefix it is just
           // numActiveSessions. The other three names follow the same rule.
           cNameNumActiveSessions = this.prefix + "numActiveSessions";
           cNameNumIdleSessions = this.prefix + "numIdleSessions";
           cNameNumDisconnectedSessions = this.prefix + "numDisconnectedSessions";
           cNameNumPendingSessions = this.prefix + "numPendingSessions";
        }
        
        /**
         * Returns the dotted prefix, or the empty string for a top-level instance; against the
         * empty string a startsWith test would match every name, which is why parents always pass
         * a non-null prefix here.
         */
        public String getPrefix() {
           return prefix;
        }

        /**
         * Public setter that setMember calls. It ignores the write flag, so calling it directly
         * bypasses the read-only rule and enforces only that the value is a non-null Integer; each
         * fault names the full prefixed member.
         */
        public void setNumActiveSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumActiveSessions,
                 "A null value is invalid.");
           }
           // The test is exact: a Long or Short holding a small number is still refused with an
           // invalid-type fault that names Integer as the expected type, and no numeric conversion
           // is attempted.
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumActiveSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           // Unboxing cannot fail at this point because null and non-Integer values were already
           // turned into faults above; the int is stored with no range check, so a negative count
           // is accepted.
           data.numActiveSessions = ((Integer)value).intValue();
        }
        
        public void setNumIdleSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumIdleSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumIdleSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numIdleSessions = ((Integer)value).intValue();
        }
        
        public void setNumDisconnectedSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumDisconnectedSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumDisconnectedSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numDisconnectedSessions = ((Integer)value).intValue();
        }
        
        public void setNumPendingSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumPendingSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumPendingSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numPendingSessions = ((Integer)value).intValue();
        }
        
        
        /**
         * Dispatches one named value to its setter. The write flag is true for caller updates and
         * false when loading from storage, and it decides whether a known member is refused and
         * whether an unknown name is an error.
         */
        public void setMember(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final String memberName, final Object value, final boolean write) {
           // A null name becomes a fault whose member name is the literal text null, raised before
           // any equals call could dereference it.
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumActiveSessions)) {
              // Every counter here is read-only, so a write naming it is refused before the value
              // is looked at; only read mode reaches the setter.
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumActiveSessions(data, value);
           }
           else if (memberName.equals(cNameNumIdleSessions)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumIdleSessions(data, value);
           }
           else if (memberName.equals(cNameNumDisconnectedSessions)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumDisconnectedSessions(data, value);
           }
           else if (memberName.equals(cNameNumPendingSessions)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumPendingSessions(data, value);
           }
           else if (write) {
              // Unknown names fault only on writes. In read mode they fall through every branch
              // and are ignored, which lets read accept a partial that also holds attributes of
              // other groups.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Applies a caller-supplied map of changes. Every known member refuses writes and unknown
         * names also fault when write is true, so a non-empty map faults on its first entry, which
         * is the first in the map's iteration order; data is left unchanged, and only an empty map
         * reaches validate.
         */
        public void update(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final Map<String,Object> updates) {
           for (Map.Entry<String, Object> entry : updates.entrySet()) {
              setMember(data, entry.getKey(), entry.getValue(), true);
           }
           // Validation runs after all entries are applied, so it would see the combined result
           // rather than each change alone; for this type validate has no rules.
           validate(data);
        }

        public Class<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics> getDataObjectClass() {
           return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class;
        }

        /**
         * Returns a new data object with whatever field defaults its own class gives; nothing is
         * set here, and read or setMember fill it afterwards.
         */
        public com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics create() {
           return new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics();
        }

        /**
         * Loads values from a DAL partial object into data by feeding each attribute entry through
         * setMember in read mode. Unknown attribute names are ignored, while a null or non-Integer
         * value for a known counter still raises a fault and stops the loop.
         */
        public void read(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           // The entry set comes back untyped and is cast through a raw Set; the loop assumes
           // every element is a Map.Entry keyed by String, and any other element type would
           // surface as a ClassCastException inside the loop.
           @SuppressWarnings("unchecked")
           final Set<Map.Entry<String, Object>> entrySet = (Set) entityDefn.entrySet(partial);
           for (Map.Entry<String, Object> entry : entrySet) {
              // Read mode is what lets loading bypass the read-only rule that update enforces; the
              // same setters run in both paths.
              setMember(data, entry.getKey(), entry.getValue(), false);
           }
        }

        /**
         * Copies each counter into the partial object under its full prefixed name, but only for
         * names the entity definition declares. For example, if the definition declares only
         * numActiveSessions and numIdleSessions, just those two values are set and the other two
         * are left out without error.
         */
        public void write(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           // A null from getAttrDefn means the definition has no such attribute, so
           // setInPartialObject is not called for that name.
           if (entityDefn.getAttrDefn(cNameNumActiveSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumActiveSessions, data.numActiveSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumIdleSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumIdleSessions, data.numIdleSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumDisconnectedSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumDisconnectedSessions, data.numDisconnectedSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumPendingSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumPendingSessions, data.numPendingSessions);
           }
        }

        /**
         * Checks that a query value suits the named member and returns it as an Object; for each
         * counter that is the Integer's int value, boxed again on return.
         */
        public Object checkForQuery(final String memberName, final Object value) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumActiveSessions)) {
              // The cast is attempted, and a ClassCastException is turned into the same
              // invalid-type fault the setters raise, so callers see one fault kind for a wrong
              // type in both paths.
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumIdleSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumDisconnectedSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumPendingSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else {
              // Unlike setMember in read mode, an unknown name is always an error here; there is
              // no flag that lets it pass.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Reports the type of a member by name: all four counters are Integer, and a null or
         * unknown name raises the same invalid-argument fault as checkForQuery. This is an
         * overload taking a String, separate from Object.getClass().
         */
        public Class<?> getClass(final String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumActiveSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumIdleSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumDisconnectedSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumPendingSessions)) {
              return Integer.class;
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Has no rules for this type, so both update and the parent's validate pass through it
         * without effect.
         */
        public void validate(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics data) {
        }


        /**
         * Lists the counters that differ between two snapshots as MODIFY entries, in field order.
         * Either argument may be null; every field on that side is then taken as null, and whether
         * null differs from a value is decided by DiffUtil.equals.
         */
        public List<ChangeDescription> diff(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics left, final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics right) {

           List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>(); 

           // Boxing the int lets a missing object reach DiffUtil as null rather than as 0, so an
           // absent side is kept apart from a counter whose value is 0.
           final Integer leftNumActiveSessions = (left == null) ? null : Integer.valueOf(left.numActiveSessions);
           final Integer rightNumActiveSessions = (right == null) ? null : Integer.valueOf(right.numActiveSessions);

           // Only unequal pairs produce an entry, so comparing an object with itself gives an
           // empty list.
           if (!DiffUtil.equals(leftNumActiveSessions, rightNumActiveSessions)) {
              // Example: left numActiveSessions 3 and right 5 adds one entry named
              // numActiveSessions, or with the group prefix when nested, carrying the DiffUtil
              // string forms of 3 and 5 in left-then-right order.
              descriptions.add(new ChangeDescription(cNameNumActiveSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumActiveSessions), DiffUtil.objectToString(rightNumActiveSessions)));
           }
            
           final Integer leftNumIdleSessions = (left == null) ? null : Integer.valueOf(left.numIdleSessions);
           final Integer rightNumIdleSessions = (right == null) ? null : Integer.valueOf(right.numIdleSessions);

           if (!DiffUtil.equals(leftNumIdleSessions, rightNumIdleSessions)) {
              descriptions.add(new ChangeDescription(cNameNumIdleSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumIdleSessions), DiffUtil.objectToString(rightNumIdleSessions)));
           }
            
           final Integer leftNumDisconnectedSessions = (left == null) ? null : Integer.valueOf(left.numDisconnectedSessions);
           final Integer rightNumDisconnectedSessions = (right == null) ? null : Integer.valueOf(right.numDisconnectedSessions);

           if (!DiffUtil.equals(leftNumDisconnectedSessions, rightNumDisconnectedSessions)) {
              descriptions.add(new ChangeDescription(cNameNumDisconnectedSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumDisconnectedSessions), DiffUtil.objectToString(rightNumDisconnectedSessions)));
           }
            
           final Integer leftNumPendingSessions = (left == null) ? null : Integer.valueOf(left.numPendingSessions);
           final Integer rightNumPendingSessions = (right == null) ? null : Integer.valueOf(right.numPendingSessions);

           if (!DiffUtil.equals(leftNumPendingSessions, rightNumPendingSessions)) {
              descriptions.add(new ChangeDescription(cNameNumPendingSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumPendingSessions), DiffUtil.objectToString(rightNumPendingSessions)));
           }
            
           // The list is new on every call and empty when nothing differs, so a parent can append
           // it with addAll directly.
           return descriptions;
        }
    } // class SessionStateStatisticsUtil
    /**
     * Same name, read, write, query and diff pattern as the state helper, for the four
     * per-protocol counters of SessionProtocolStatistics; LocalSessionStatisticsUtil builds one
     * instance with its protocolStatistics name as prefix.
     */
    public static class SessionProtocolStatisticsUtil implements ServerUtil<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics> {
        private final String prefix;
        /**
         * These exact strings are what read matches and what write passes to the entity
         * definition; under a top-level parent numRdpSessions becomes
         * protocolStatistics.numRdpSessions.
         */
        private final String cNameNumBlastSessions;
        private final String cNameNumPcoipSessions;
        private final String cNameNumRdpSessions;
        private final String cNameNumOtherProtocols;

        // Constructor called when class is at top-level.
        public SessionProtocolStatisticsUtil() {
           // No prefix: names stay numBlastSessions, numPcoipSessions and so on.
           this (null);
        }
        
        // Constructor called when class is nested inside another class.
        public SessionProtocolStatisticsUtil(final String prefix) {
           if (prefix == null) {
              this.prefix = "";
           }
           else {
              // A parent passes its own full member name here, so nesting depth is expressed only
              // by dotted concatenation; a LocalSessionStatisticsUtil built with prefix p gives
              // names such as p.protocolStatistics.numPcoipSessions.
              this.prefix = prefix + ".";
           }
           cNameNumBlastSessions = this.prefix + "numBlastSessions";
           cNameNumPcoipSessions = this.prefix + "numPcoipSessions";
           cNameNumRdpSessions = this.prefix + "numRdpSessions";
           cNameNumOtherProtocols = this.prefix + "numOtherProtocols";
        }
        
        public String getPrefix() {
           return prefix;
        }

        /**
         * The null check comes first, so a missing value is reported as an invalid argument rather
         * than an invalid type; only then is the Integer type required.
         */
        public void setNumBlastSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumBlastSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumBlastSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numBlastSessions = ((Integer)value).intValue();
        }
        
        public void setNumPcoipSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumPcoipSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumPcoipSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numPcoipSessions = ((Integer)value).intValue();
        }
        
        public void setNumRdpSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumRdpSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumRdpSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numRdpSessions = ((Integer)value).intValue();
        }
        
        public void setNumOtherProtocols(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumOtherProtocols,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumOtherProtocols,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numOtherProtocols = ((Integer)value).intValue();
        }
        
        
        /**
         * Dispatch mirrors the state helper: exact equality against each prefixed name, the first
         * match wins, a write is refused, and in read mode a name matching nothing is ignored.
         */
        public void setMember(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final String memberName, final Object value, final boolean write) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumBlastSessions)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumBlastSessions(data, value);
           }
           else if (memberName.equals(cNameNumPcoipSessions)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumPcoipSessions(data, value);
           }
           else if (memberName.equals(cNameNumRdpSessions)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumRdpSessions(data, value);
           }
           else if (memberName.equals(cNameNumOtherProtocols)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumOtherProtocols(data, value);
           }
           else if (write) {
              // Reached only for a write naming none of the four counters, including a null-free
              // but misspelled or differently prefixed name.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Any entry in updates faults, since the counters are read-only and other names are
         * invalid on write; validate is reached only for an empty map.
         */
        public void update(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final Map<String,Object> updates) {
           for(final Map.Entry<String, Object> entry : updates.entrySet()) {
              setMember(data, entry.getKey(), entry.getValue(), true);
           }
           validate(data);
        }

        public Class<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics> getDataObjectClass() {
           return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics.class;
        }

        public com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics create() {
           return new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics();
        }

        /**
         * Each partial entry is offered to setMember in read mode. If the partial also carries,
         * say, clientStatistics.numMacClients, that entry matches none of the protocol names and
         * is skipped.
         */
        public void read(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           @SuppressWarnings("unchecked")
           final Set<Map.Entry<String, Object>> entrySet = (Set) entityDefn.entrySet(partial);
           for(final Map.Entry<String, Object> entry : entrySet) {
              setMember(data, entry.getKey(), entry.getValue(), false);
           }
        }

        /**
         * Writes all declared counters in a fixed order. Values come straight from the int fields,
         * so an object fresh from create() contributes whatever defaults its class sets.
         */
        public void write(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           if (entityDefn.getAttrDefn(cNameNumBlastSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumBlastSessions, data.numBlastSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumPcoipSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumPcoipSessions, data.numPcoipSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumRdpSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumRdpSessions, data.numRdpSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumOtherProtocols) != null) {
              entityDefn.setInPartialObject(partial, cNameNumOtherProtocols, data.numOtherProtocols);
           }
        }

        /**
         * For a known counter the value must already be an Integer; no parsing or widening is
         * attempted, so a String holding 5 or a Long 5 is refused with an invalid-type fault.
         */
        public Object checkForQuery(final String memberName, final Object value) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumBlastSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumPcoipSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumRdpSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumOtherProtocols)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Type lookup for the four protocol counters, each Integer; the parent delegates here for
         * dotted names under protocolStatistics.
         */
        public Class<?> getClass(final String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumBlastSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumPcoipSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumRdpSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumOtherProtocols)) {
              return Integer.class;
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * No constraints on protocol counters; nothing checks, for example, that they add up to a
         * session total.
         */
        public void validate(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics data) {
        }


        /**
         * Compares the protocol counters in declaration order: blast, pcoip, rdp, then other.
         */
        public List<ChangeDescription> diff(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics left, final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics right) {

           List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>(); 

           final Integer leftNumBlastSessions = (left == null) ? null : Integer.valueOf(left.numBlastSessions);
           final Integer rightNumBlastSessions = (right == null) ? null : Integer.valueOf(right.numBlastSessions);


           // Example: numRdpSessions 2 on the left and 4 on the right gives one MODIFY entry,
           // named protocolStatistics.numRdpSessions under a top-level parent, while the three
           // other counters add nothing if they are equal.
           if (!DiffUtil.equals(leftNumBlastSessions, rightNumBlastSessions)) {
              descriptions.add(new ChangeDescription(cNameNumBlastSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumBlastSessions), DiffUtil.objectToString(rightNumBlastSessions)));
           }
            
           final Integer leftNumPcoipSessions = (left == null) ? null : Integer.valueOf(left.numPcoipSessions);
           final Integer rightNumPcoipSessions = (right == null) ? null : Integer.valueOf(right.numPcoipSessions);


           if (!DiffUtil.equals(leftNumPcoipSessions, rightNumPcoipSessions)) {
              descriptions.add(new ChangeDescription(cNameNumPcoipSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumPcoipSessions), DiffUtil.objectToString(rightNumPcoipSessions)));
           }
            
           final Integer leftNumRdpSessions = (left == null) ? null : Integer.valueOf(left.numRdpSessions);
           final Integer rightNumRdpSessions = (right == null) ? null : Integer.valueOf(right.numRdpSessions);


           if (!DiffUtil.equals(leftNumRdpSessions, rightNumRdpSessions)) {
              descriptions.add(new ChangeDescription(cNameNumRdpSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumRdpSessions), DiffUtil.objectToString(rightNumRdpSessions)));
           }
            
           final Integer leftNumOtherProtocols = (left == null) ? null : Integer.valueOf(left.numOtherProtocols);
           final Integer rightNumOtherProtocols = (right == null) ? null : Integer.valueOf(right.numOtherProtocols);


           if (!DiffUtil.equals(leftNumOtherProtocols, rightNumOtherProtocols)) {
              descriptions.add(new ChangeDescription(cNameNumOtherProtocols, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumOtherProtocols), DiffUtil.objectToString(rightNumOtherProtocols)));
           }
            
           return descriptions;
        }
    } // class SessionProtocolStatisticsUtil
    /**
     * Helper for the seven client-platform counters of SessionClientStatistics, following the same
     * pattern as the other leaf helpers; the parent nests it under clientStatistics.
     */
    public static class SessionClientStatisticsUtil implements ServerUtil<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics> {
        private final String prefix;
        private final String cNameNumWindowsClients;
        private final String cNameNumMacClients;
        private final String cNameNumBrowserClients;
        private final String cNameNumLinuxClients;
        private final String cNameNumAndroidClients;
        private final String cNameNumIosClients;
        private final String cNameNumOtherClients;

        // Constructor called when class is at top-level.
        public SessionClientStatisticsUtil() {
           // Top-level use: the seven names carry no prefix.
           this (null);
        }
        
        // Constructor called when class is nested inside another class.
        public SessionClientStatisticsUtil(final String prefix) {
           // As in the other helpers, only null means no prefix, and a supplied prefix gains a
           // trailing dot.
           if (prefix == null) {
              this.prefix = "";
           }
           else {
              this.prefix = prefix + ".";
           }
           // Seven names share one prefix; under a top-level parent they run from
           // clientStatistics.numWindowsClients to clientStatistics.numOtherClients.
           cNameNumWindowsClients = this.prefix + "numWindowsClients";
           cNameNumMacClients = this.prefix + "numMacClients";
           cNameNumBrowserClients = this.prefix + "numBrowserClients";
           cNameNumLinuxClients = this.prefix + "numLinuxClients";
           cNameNumAndroidClients = this.prefix + "numAndroidClients";
           cNameNumIosClients = this.prefix + "numIosClients";
           cNameNumOtherClients = this.prefix + "numOtherClients";
        }
        
        public String getPrefix() {
           return prefix;
        }

        /**
         * Accepts only a non-null Integer and stores its int value with no range check, so a
         * negative count passes; the same holds for the six setters below.
         */
        public void setNumWindowsClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumWindowsClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumWindowsClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numWindowsClients = ((Integer)value).intValue();
        }
        
        public void setNumMacClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumMacClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumMacClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numMacClients = ((Integer)value).intValue();
        }
        
        public void setNumBrowserClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumBrowserClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumBrowserClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numBrowserClients = ((Integer)value).intValue();
        }
        
        public void setNumLinuxClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumLinuxClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumLinuxClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numLinuxClients = ((Integer)value).intValue();
        }
        
        public void setNumAndroidClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumAndroidClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumAndroidClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numAndroidClients = ((Integer)value).intValue();
        }
        
        public void setNumIosClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumIosClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumIosClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numIosClients = ((Integer)value).intValue();
        }
        
        public void setNumOtherClients(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumOtherClients,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumOtherClients,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numOtherClients = ((Integer)value).intValue();
        }
        
        
        /**
         * With seven counters the chain of equals tests is longer but behaves the same: the first
         * exact match wins, a write is refused, and in read mode an unmatched name does nothing.
         */
        public void setMember(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final String memberName, final Object value, final boolean write) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumWindowsClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumWindowsClients(data, value);
           }
           else if (memberName.equals(cNameNumMacClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumMacClients(data, value);
           }
           else if (memberName.equals(cNameNumBrowserClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumBrowserClients(data, value);
           }
           else if (memberName.equals(cNameNumLinuxClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumLinuxClients(data, value);
           }
           else if (memberName.equals(cNameNumAndroidClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumAndroidClients(data, value);
           }
           else if (memberName.equals(cNameNumIosClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumIosClients(data, value);
           }
           else if (memberName.equals(cNameNumOtherClients)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumOtherClients(data, value);
           }
           else if (write) {
              // Unknown client member names fault only when writing; in read mode they were
              // already passed over.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Entries are applied in the map's iteration order and the first one faults before any
         * assignment, so data keeps its earlier values and validate is reached only for an empty
         * map.
         */
        public void update(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final Map<String,Object> updates) {
           for(final Map.Entry<String, Object> entry : updates.entrySet()) {
              setMember(data, entry.getKey(), entry.getValue(), true);
           }
           validate(data);
        }

        public Class<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics> getDataObjectClass() {
           return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics.class;
        }

        public com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics create() {
           return new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics();
        }

        /**
         * Read mode means a partial that also holds attributes of other groups does not fault
         * here; only names equal to one of the seven prefixed counters are applied.
         */
        public void read(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           @SuppressWarnings("unchecked")
           final Set<Map.Entry<String, Object>> entrySet = (Set) entityDefn.entrySet(partial);
           for(final Map.Entry<String, Object> entry : entrySet) {
              setMember(data, entry.getKey(), entry.getValue(), false);
           }
        }

        /**
         * Writes up to seven attributes, each guarded by getAttrDefn, so a definition lacking
         * numIosClients, for example, receives only the other six.
         */
        public void write(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           if (entityDefn.getAttrDefn(cNameNumWindowsClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumWindowsClients, data.numWindowsClients);
           }
        
           if (entityDefn.getAttrDefn(cNameNumMacClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumMacClients, data.numMacClients);
           }
        
           if (entityDefn.getAttrDefn(cNameNumBrowserClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumBrowserClients, data.numBrowserClients);
           }
        
           if (entityDefn.getAttrDefn(cNameNumLinuxClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumLinuxClients, data.numLinuxClients);
           }
        
           if (entityDefn.getAttrDefn(cNameNumAndroidClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumAndroidClients, data.numAndroidClients);
           }
        
           if (entityDefn.getAttrDefn(cNameNumIosClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumIosClients, data.numIosClients);
           }
        
           if (entityDefn.getAttrDefn(cNameNumOtherClients) != null) {
              entityDefn.setInPartialObject(partial, cNameNumOtherClients, data.numOtherClients);
           }
        }

        /**
         * Query check for client counters: the value is cast to Integer, and its int value is
         * returned boxed as the Object result; a wrong type becomes an invalid-type fault.
         */
        public Object checkForQuery(final String memberName, final Object value) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumWindowsClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumMacClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumBrowserClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumLinuxClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumAndroidClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumIosClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumOtherClients)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * All seven client counters report Integer; null or unknown names fault.
         */
        public Class<?> getClass(final String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumWindowsClients)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumMacClients)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumBrowserClients)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumLinuxClients)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumAndroidClients)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumIosClients)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumOtherClients)) {
              return Integer.class;
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * No validation rules for client counters.
         */
        public void validate(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics data) {
        }


        /**
         * Compares the seven client counters pairwise in declaration order, adding a MODIFY entry
         * for each unequal pair.
         */
        public List<ChangeDescription> diff(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics left, final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics right) {

           List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>(); 

           final Integer leftNumWindowsClients = (left == null) ? null : Integer.valueOf(left.numWindowsClients);
           final Integer rightNumWindowsClients = (right == null) ? null : Integer.valueOf(right.numWindowsClients);


           if (!DiffUtil.equals(leftNumWindowsClients, rightNumWindowsClients)) {
              descriptions.add(new ChangeDescription(cNameNumWindowsClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumWindowsClients), DiffUtil.objectToString(rightNumWindowsClients)));
           }
            
           final Integer leftNumMacClients = (left == null) ? null : Integer.valueOf(left.numMacClients);
           final Integer rightNumMacClients = (right == null) ? null : Integer.valueOf(right.numMacClients);


           if (!DiffUtil.equals(leftNumMacClients, rightNumMacClients)) {
              descriptions.add(new ChangeDescription(cNameNumMacClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumMacClients), DiffUtil.objectToString(rightNumMacClients)));
           }
            
           final Integer leftNumBrowserClients = (left == null) ? null : Integer.valueOf(left.numBrowserClients);
           final Integer rightNumBrowserClients = (right == null) ? null : Integer.valueOf(right.numBrowserClients);


           if (!DiffUtil.equals(leftNumBrowserClients, rightNumBrowserClients)) {
              descriptions.add(new ChangeDescription(cNameNumBrowserClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumBrowserClients), DiffUtil.objectToString(rightNumBrowserClients)));
           }
            
           final Integer leftNumLinuxClients = (left == null) ? null : Integer.valueOf(left.numLinuxClients);
           final Integer rightNumLinuxClients = (right == null) ? null : Integer.valueOf(right.numLinuxClients);


           if (!DiffUtil.equals(leftNumLinuxClients, rightNumLinuxClients)) {
              descriptions.add(new ChangeDescription(cNameNumLinuxClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumLinuxClients), DiffUtil.objectToString(rightNumLinuxClients)));
           }
            
           final Integer leftNumAndroidClients = (left == null) ? null : Integer.valueOf(left.numAndroidClients);
           final Integer rightNumAndroidClients = (right == null) ? null : Integer.valueOf(right.numAndroidClients);


           if (!DiffUtil.equals(leftNumAndroidClients, rightNumAndroidClients)) {
              descriptions.add(new ChangeDescription(cNameNumAndroidClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumAndroidClients), DiffUtil.objectToString(rightNumAndroidClients)));
           }
            
           final Integer leftNumIosClients = (left == null) ? null : Integer.valueOf(left.numIosClients);
           final Integer rightNumIosClients = (right == null) ? null : Integer.valueOf(right.numIosClients);


           if (!DiffUtil.equals(leftNumIosClients, rightNumIosClients)) {
              descriptions.add(new ChangeDescription(cNameNumIosClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumIosClients), DiffUtil.objectToString(rightNumIosClients)));
           }
            
           final Integer leftNumOtherClients = (left == null) ? null : Integer.valueOf(left.numOtherClients);
           final Integer rightNumOtherClients = (right == null) ? null : Integer.valueOf(right.numOtherClients);


           // Example: numOtherClients 0 on the left and 1 on the right gives an entry whose two
           // values are the DiffUtil string forms of 0 and 1.
           if (!DiffUtil.equals(leftNumOtherClients, rightNumOtherClients)) {
              descriptions.add(new ChangeDescription(cNameNumOtherClients, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumOtherClients), DiffUtil.objectToString(rightNumOtherClients)));
           }
            
           return descriptions;
        }
    } // class SessionClientStatisticsUtil
    /**
     * Helper for the three gateway counters of SessionGatewayStatistics, with the same contract as
     * the other leaf helpers; the parent nests it under gatewayStatistics.
     */
    public static class SessionGatewayStatisticsUtil implements ServerUtil<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics> {
        private final String prefix;
        private final String cNameNumInternalGateways;
        private final String cNameNumExternalGateways;
        private final String cNameNumUnknownGateways;

        // Constructor called when class is at top-level.
        public SessionGatewayStatisticsUtil() {
           // Top-level use: names such as numUnknownGateways carry no prefix.
           this (null);
        }
        
        // Constructor called when class is nested inside another class.
        public SessionGatewayStatisticsUtil(final String prefix) {
           // Null yields bare names; a prefix such as gatewayStatistics yields
           // gatewayStatistics.numExternalGateways.
           if (prefix == null) {
              this.prefix = "";
           }
           else {
              this.prefix = prefix + ".";
           }
           cNameNumInternalGateways = this.prefix + "numInternalGateways";
           cNameNumExternalGateways = this.prefix + "numExternalGateways";
           cNameNumUnknownGateways = this.prefix + "numUnknownGateways";
        }
        
        public String getPrefix() {
           return prefix;
        }

        /**
         * Stores a boxed Integer into the int field after refusing null and other types, each
         * refusal naming the full prefixed member.
         */
        public void setNumInternalGateways(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumInternalGateways,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumInternalGateways,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numInternalGateways = ((Integer)value).intValue();
        }
        
        public void setNumExternalGateways(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumExternalGateways,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumExternalGateways,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numExternalGateways = ((Integer)value).intValue();
        }
        
        public void setNumUnknownGateways(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumUnknownGateways,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumUnknownGateways,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numUnknownGateways = ((Integer)value).intValue();
        }
        
        
        /**
         * Three-way name dispatch; in read mode a name such as gatewayStatistics.other falls
         * through every branch and is ignored.
         */
        public void setMember(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final String memberName, final Object value, final boolean write) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumInternalGateways)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumInternalGateways(data, value);
           }
           else if (memberName.equals(cNameNumExternalGateways)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumExternalGateways(data, value);
           }
           else if (memberName.equals(cNameNumUnknownGateways)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumUnknownGateways(data, value);
           }
           else if (write) {
              // Reached only on a write whose name matches none of the three gateway counters.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * As in the other helpers, only an empty updates map avoids a fault.
         */
        public void update(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final Map<String,Object> updates) {
           for (Map.Entry<String, Object> entry : updates.entrySet()) {
              setMember(data, entry.getKey(), entry.getValue(), true);
           }
           validate(data);
        }

        public Class<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics> getDataObjectClass() {
           return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics.class;
        }

        public com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics create() {
           return new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics();
        }

        /**
         * Read loop; the order of entries in the partial does not matter because each counter is
         * set on its own, and a repeated name would just be set again.
         */
        public void read(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           @SuppressWarnings("unchecked")
           final Set<Map.Entry<String, Object>> entrySet = (Set) entityDefn.entrySet(partial);
           for (Map.Entry<String, Object> entry : entrySet) {
              setMember(data, entry.getKey(), entry.getValue(), false);
           }
        }

        /**
         * Guarded writes of the three counters under their full names; a counter the definition
         * lacks is left out.
         */
        public void write(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           if (entityDefn.getAttrDefn(cNameNumInternalGateways) != null) {
              entityDefn.setInPartialObject(partial, cNameNumInternalGateways, data.numInternalGateways);
           }
        
           if (entityDefn.getAttrDefn(cNameNumExternalGateways) != null) {
              entityDefn.setInPartialObject(partial, cNameNumExternalGateways, data.numExternalGateways);
           }
        
           if (entityDefn.getAttrDefn(cNameNumUnknownGateways) != null) {
              entityDefn.setInPartialObject(partial, cNameNumUnknownGateways, data.numUnknownGateways);
           }
        }

        /**
         * Integer-only query check for the gateway counters; unknown names fault.
         */
        public Object checkForQuery(final String memberName, final Object value) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumInternalGateways)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumExternalGateways)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumUnknownGateways)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Every gateway counter is Integer; null or unknown names fault.
         */
        public Class<?> getClass(final String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumInternalGateways)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumExternalGateways)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumUnknownGateways)) {
              return Integer.class;
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * No rules for gateway counters.
         */
        public void validate(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics data) {
        }


        /**
         * Diff of the three gateway counters. With both arguments null, every pair is null and
         * null, and whether that counts as a change is decided by DiffUtil.equals.
         */
        public List<ChangeDescription> diff(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics left, final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics right) {

           List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>(); 

           final Integer leftNumInternalGateways = (left == null) ? null : Integer.valueOf(left.numInternalGateways);
           final Integer rightNumInternalGateways = (right == null) ? null : Integer.valueOf(right.numInternalGateways);


           if (!DiffUtil.equals(leftNumInternalGateways, rightNumInternalGateways)) {
              descriptions.add(new ChangeDescription(cNameNumInternalGateways, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumInternalGateways), DiffUtil.objectToString(rightNumInternalGateways)));
           }
            
           final Integer leftNumExternalGateways = (left == null) ? null : Integer.valueOf(left.numExternalGateways);
           final Integer rightNumExternalGateways = (right == null) ? null : Integer.valueOf(right.numExternalGateways);


           if (!DiffUtil.equals(leftNumExternalGateways, rightNumExternalGateways)) {
              descriptions.add(new ChangeDescription(cNameNumExternalGateways, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumExternalGateways), DiffUtil.objectToString(rightNumExternalGateways)));
           }
            
           final Integer leftNumUnknownGateways = (left == null) ? null : Integer.valueOf(left.numUnknownGateways);
           final Integer rightNumUnknownGateways = (right == null) ? null : Integer.valueOf(right.numUnknownGateways);


           if (!DiffUtil.equals(leftNumUnknownGateways, rightNumUnknownGateways)) {
              descriptions.add(new ChangeDescription(cNameNumUnknownGateways, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumUnknownGateways), DiffUtil.objectToString(rightNumUnknownGateways)));
           }
            
           return descriptions;
        }
    } // class SessionGatewayStatisticsUtil
    /**
     * Top of the hierarchy: two own int counters plus six nested statistics objects, each handled
     * by a child helper whose prefix is this helper's full name for that member. Names are routed
     * by exact match for the member itself and by dotted prefix for its fields. Write and validate
     * recurse only into non-null children, while diff always recurses and passes null through.
     */
    public static class LocalSessionStatisticsUtil implements ServerUtil<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics> {
        /**
         * Empty or ending in a dot, as in the leaf helpers; it also forms the start of every
         * child's prefix.
         */
        private final String prefix;
        /**
         * Full names of the two counters and of the six nested members; each nested name is both
         * matched exactly and used as its child's prefix.
         */
        private final String cNameNumSessions;
        private final String cNameNumUsers;
        private final String cNameDesktopSessionStatistics;
        private final String cNameRdsSessionStatistics;
        private final String cNameApplicationSessionStatistics;
        private final String cNameProtocolStatistics;
        private final String cNameClientStatistics;
        private final String cNameGatewayStatistics;
        
        /**
         * Three instances of the same helper type are needed because each carries a different
         * prefix, and the prefix alone decides which nested object a dotted name reaches.
         */
        private final SessionStateStatisticsUtil desktopSessionStatisticsUtil;
        private final SessionStateStatisticsUtil rdsSessionStatisticsUtil;
        private final SessionStateStatisticsUtil applicationSessionStatisticsUtil;
        private final SessionProtocolStatisticsUtil protocolStatisticsUtil;
        private final SessionClientStatisticsUtil clientStatisticsUtil;
        private final SessionGatewayStatisticsUtil gatewayStatisticsUtil;

        // Constructor called when class is at top-level.
        public LocalSessionStatisticsUtil() {
           // Top-level use: children get prefixes such as desktopSessionStatistics, producing leaf
           // names like desktopSessionStatistics.numPendingSessions.
           this (null);
        }
        
        // Constructor called when class is nested inside another class.
        public LocalSessionStatisticsUtil(final String prefix) {
           if (prefix == null) {
              this.prefix = "";
           }
           else {
              this.prefix = prefix + ".";
           }
           // Names are built in field order; each child is created from the name assigned just
           // before it, so the two lines per child must stay in this order.
           cNameNumSessions = this.prefix + "numSessions";
           cNameNumUsers = this.prefix + "numUsers";
           cNameDesktopSessionStatistics = this.prefix + "desktopSessionStatistics";
           // The child appends its own dot, so with this helper's prefix set to p the child's
           // fields are named p.desktopSessionStatistics.numActiveSessions, and with no prefix
           // simply desktopSessionStatistics.numActiveSessions.
           desktopSessionStatisticsUtil = new SessionStateStatisticsUtil(cNameDesktopSessionStatistics);
           cNameRdsSessionStatistics = this.prefix + "rdsSessionStatistics";
           rdsSessionStatisticsUtil = new SessionStateStatisticsUtil(cNameRdsSessionStatistics);
           cNameApplicationSessionStatistics = this.prefix + "applicationSessionStatistics";
           applicationSessionStatisticsUtil = new SessionStateStatisticsUtil(cNameApplicationSessionStatistics);
           cNameProtocolStatistics = this.prefix + "protocolStatistics";
           protocolStatisticsUtil = new SessionProtocolStatisticsUtil(cNameProtocolStatistics);
           cNameClientStatistics = this.prefix + "clientStatistics";
           clientStatisticsUtil = new SessionClientStatisticsUtil(cNameClientStatistics);
           cNameGatewayStatistics = this.prefix + "gatewayStatistics";
           gatewayStatisticsUtil = new SessionGatewayStatisticsUtil(cNameGatewayStatistics);
        }
        
        public String getPrefix() {
           return prefix;
        }

        /**
         * Same non-null Integer rule as the leaf setters, applied to the top-level numSessions
         * counter.
         */
        public void setNumSessions(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumSessions,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumSessions,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numSessions = ((Integer)value).intValue();
        }
        
        /**
         * numUsers follows the same rule; no relation to numSessions is checked here or in
         * validate.
         */
        public void setNumUsers(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameNumUsers,
                 "A null value is invalid.");
           }
           if (!(value instanceof Integer)) {
              throw FaultUtil.createInvalidType(cNameNumUsers,
                 Integer.class,
                 "Invalid argument type for this member.");
           }
           data.numUsers = ((Integer)value).intValue();
        }
        
        /**
         * Accepts a whole nested object for the exact member name; this is how an entry named
         * desktopSessionStatistics, rather than one of its dotted fields, is applied.
         */
        public void setDesktopSessionStatistics(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameDesktopSessionStatistics,
                 "A null value is invalid.");
           }
           // The type test checks the nested class, not Integer; any object that is not a
           // SessionStateStatistics is refused with an invalid-type fault.
           if (!(value instanceof com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics)) {
              throw FaultUtil.createInvalidType(cNameDesktopSessionStatistics,
                 com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class,
                 "Invalid argument type for this member.");
           }
           // The reference itself is stored, so later changes made through the passed object are
           // visible through data.
           data.desktopSessionStatistics = (com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics)value;
        }
        
        public void setRdsSessionStatistics(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameRdsSessionStatistics,
                 "A null value is invalid.");
           }
           if (!(value instanceof com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics)) {
              throw FaultUtil.createInvalidType(cNameRdsSessionStatistics,
                 com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class,
                 "Invalid argument type for this member.");
           }
           data.rdsSessionStatistics = (com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics)value;
        }
        
        public void setApplicationSessionStatistics(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameApplicationSessionStatistics,
                 "A null value is invalid.");
           }
           if (!(value instanceof com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics)) {
              throw FaultUtil.createInvalidType(cNameApplicationSessionStatistics,
                 com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class,
                 "Invalid argument type for this member.");
           }
           data.applicationSessionStatistics = (com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics)value;
        }
        
        /**
         * The protocol, client and gateway setters follow the same pattern, each checking against
         * its own nested type.
         */
        public void setProtocolStatistics(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameProtocolStatistics,
                 "A null value is invalid.");
           }
           if (!(value instanceof com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics)) {
              throw FaultUtil.createInvalidType(cNameProtocolStatistics,
                 com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics.class,
                 "Invalid argument type for this member.");
           }
           data.protocolStatistics = (com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics)value;
        }
        
        public void setClientStatistics(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameClientStatistics,
                 "A null value is invalid.");
           }
           if (!(value instanceof com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics)) {
              throw FaultUtil.createInvalidType(cNameClientStatistics,
                 com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics.class,
                 "Invalid argument type for this member.");
           }
           data.clientStatistics = (com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics)value;
        }
        
        public void setGatewayStatistics(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Object value) {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(cNameGatewayStatistics,
                 "A null value is invalid.");
           }
           if (!(value instanceof com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics)) {
              throw FaultUtil.createInvalidType(cNameGatewayStatistics,
                 com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics.class,
                 "Invalid argument type for this member.");
           }
           data.gatewayStatistics = (com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics)value;
        }
        
        
        /**
         * Routes a member name to an own setter, to a whole-object setter for an exact nested
         * name, or, when the name starts with a child's dotted prefix, into that child's setMember
         * with the full name unchanged. Exact and prefix tests are paired per group, and the first
         * match wins.
         */
        public void setMember(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final String memberName, final Object value, final boolean write) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumSessions)) {
              // Both own counters are read-only, like the leaf counters.
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumSessions(data, value);
           }
           else if (memberName.equals(cNameNumUsers)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setNumUsers(data, value);
           }
           else if (memberName.equals(cNameDesktopSessionStatistics)) {
              // Replacing a nested object wholesale is refused on writes as well.
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setDesktopSessionStatistics(data, value);
           }
           else if (memberName.startsWith(desktopSessionStatisticsUtil.getPrefix())) {
              // Reached for names like desktopSessionStatistics.numIdleSessions. The write check
              // runs before any nested object is created, so a refused update leaves data
              // untouched.
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              // During read, dotted entries may arrive without a whole-object entry, so the nested
              // object is created on demand. Creation happens before the child sees the name, so
              // even a field the child does not know, such as desktopSessionStatistics.unknown,
              // leaves an empty nested object behind.
              if (data.desktopSessionStatistics == null) {
                 data.desktopSessionStatistics = new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics();
              }
              // The full name is passed on because the child's names already include its prefix;
              // write is always false at this point.
              desktopSessionStatisticsUtil.setMember(data.desktopSessionStatistics, memberName, value, write);
           }
           else if (memberName.equals(cNameRdsSessionStatistics)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setRdsSessionStatistics(data, value);
           }
           else if (memberName.startsWith(rdsSessionStatisticsUtil.getPrefix())) {
              // Same routing for the rds group; its prefix ends in a dot, so it cannot overlap the
              // desktop or application prefixes.
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              if (data.rdsSessionStatistics == null) {
                 data.rdsSessionStatistics = new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics();
              }
              rdsSessionStatisticsUtil.setMember(data.rdsSessionStatistics, memberName, value, write);
           }
           else if (memberName.equals(cNameApplicationSessionStatistics)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setApplicationSessionStatistics(data, value);
           }
           else if (memberName.startsWith(applicationSessionStatisticsUtil.getPrefix())) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              if (data.applicationSessionStatistics == null) {
                 data.applicationSessionStatistics = new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics();
              }
              applicationSessionStatisticsUtil.setMember(data.applicationSessionStatistics, memberName, value, write);
           }
           else if (memberName.equals(cNameProtocolStatistics)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setProtocolStatistics(data, value);
           }
           else if (memberName.startsWith(protocolStatisticsUtil.getPrefix())) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              // The protocol group gets a SessionProtocolStatistics created on demand, matching
              // the nested type its child helper expects.
              if (data.protocolStatistics == null) {
                 data.protocolStatistics = new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics();
              }
              protocolStatisticsUtil.setMember(data.protocolStatistics, memberName, value, write);
           }
           else if (memberName.equals(cNameClientStatistics)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setClientStatistics(data, value);
           }
           else if (memberName.startsWith(clientStatisticsUtil.getPrefix())) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              if (data.clientStatistics == null) {
                 data.clientStatistics = new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics();
              }
              clientStatisticsUtil.setMember(data.clientStatistics, memberName, value, write);
           }
           else if (memberName.equals(cNameGatewayStatistics)) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              setGatewayStatistics(data, value);
           }
           else if (memberName.startsWith(gatewayStatisticsUtil.getPrefix())) {
              if (write) {
                 throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
              }
              // The gateway group is the last prefixed branch; any name still unmatched is
              // unknown.
              if (data.gatewayStatistics == null) {
                 data.gatewayStatistics = new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics();
              }
              gatewayStatisticsUtil.setMember(data.gatewayStatistics, memberName, value, write);
           }
           else if (write) {
              // Unknown names, including dotted names under no known group, fault only on writes;
              // in read mode they are ignored.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Like the leaf helpers, any non-empty map faults on its first entry. validate runs only
         * after an empty map and then recurses into the nested objects that are present.
         */
        public void update(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final Map<String,Object> updates) {
           for (Map.Entry<String, Object> entry : updates.entrySet()) {
              setMember(data, entry.getKey(), entry.getValue(), true);
           }
           validate(data);
        }

        public Class<com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics> getDataObjectClass() {
           return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics.class;
        }

        public com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics create() {
           return new com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics();
        }

        /**
         * Feeds every attribute of the partial, own and nested, through setMember in read mode, so
         * nested objects are created as their dotted names appear and unmatched names are skipped.
         */
        public void read(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           @SuppressWarnings("unchecked")
           final Set<Map.Entry<String, Object>> entrySet = (Set) entityDefn.entrySet(partial);
           for (Map.Entry<String, Object> entry : entrySet) {
              // Example with no prefix: an entry numSessions of 7 sets data.numSessions; an entry
              // clientStatistics.numLinuxClients of 2 creates data.clientStatistics if needed and
              // sets its numLinuxClients to 2.
              setMember(data, entry.getKey(), entry.getValue(), false);
           }
        }

        /**
         * Writes the two own counters when declared, then flattens each non-null nested object
         * into the same partial through its child helper, so nested values land under dotted names
         * such as gatewayStatistics.numInternalGateways.
         */
        public void write(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data, final DALEntityDefinition entityDefn, final DALObjectStore.DALPartialObject partial) {
           if (entityDefn.getAttrDefn(cNameNumSessions) != null) {
              entityDefn.setInPartialObject(partial, cNameNumSessions, data.numSessions);
           }
        
           if (entityDefn.getAttrDefn(cNameNumUsers) != null) {
              entityDefn.setInPartialObject(partial, cNameNumUsers, data.numUsers);
           }
        
        
           // A null nested object is skipped, so this call sets none of its dotted attributes; for
           // a present object the child does its own getAttrDefn check per counter.
           if (data.desktopSessionStatistics != null) {
              desktopSessionStatisticsUtil.write( data.desktopSessionStatistics, entityDefn, partial);
           } 
           if (data.rdsSessionStatistics != null) {
              rdsSessionStatisticsUtil.write( data.rdsSessionStatistics, entityDefn, partial);
           } 
           if (data.applicationSessionStatistics != null) {
              applicationSessionStatisticsUtil.write( data.applicationSessionStatistics, entityDefn, partial);
           } 
           if (data.protocolStatistics != null) {
              protocolStatisticsUtil.write( data.protocolStatistics, entityDefn, partial);
           } 
           if (data.clientStatistics != null) {
              clientStatisticsUtil.write( data.clientStatistics, entityDefn, partial);
           } 
           if (data.gatewayStatistics != null) {
              gatewayStatisticsUtil.write( data.gatewayStatistics, entityDefn, partial);
           } 
        }

        /**
         * Query check that accepts own counters and dotted leaf names under any child prefix, but
         * refuses a query on a whole nested member.
         */
        public Object checkForQuery(final String memberName, final Object value) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumSessions)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameNumUsers)) {
              try {
                 return ((Integer)value).intValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName,
                    Integer.class,
                    "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(cNameDesktopSessionStatistics)) {
              // An exact nested member name is refused with its own complex-member message,
              // distinct from the invalid-name fault for unknown names.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
           }
           else if (memberName.startsWith(desktopSessionStatisticsUtil.getPrefix())) {
              // The full dotted name is handed over; the child checks it against its prefixed
              // names and faults on an unknown field, so desktopSessionStatistics.bogus is refused
              // there.
              return desktopSessionStatisticsUtil.checkForQuery(memberName, value);
           }
           else if (memberName.equals(cNameRdsSessionStatistics)) {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
           }
           else if (memberName.startsWith(rdsSessionStatisticsUtil.getPrefix())) {
              return rdsSessionStatisticsUtil.checkForQuery(memberName, value);
           }
           else if (memberName.equals(cNameApplicationSessionStatistics)) {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
           }
           else if (memberName.startsWith(applicationSessionStatisticsUtil.getPrefix())) {
              return applicationSessionStatisticsUtil.checkForQuery(memberName, value);
           }
           else if (memberName.equals(cNameProtocolStatistics)) {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
           }
           else if (memberName.startsWith(protocolStatisticsUtil.getPrefix())) {
              return protocolStatisticsUtil.checkForQuery(memberName, value);
           }
           else if (memberName.equals(cNameClientStatistics)) {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
           }
           else if (memberName.startsWith(clientStatisticsUtil.getPrefix())) {
              return clientStatisticsUtil.checkForQuery(memberName, value);
           }
           else if (memberName.equals(cNameGatewayStatistics)) {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Cannot query on complex member.");
           }
           else if (memberName.startsWith(gatewayStatisticsUtil.getPrefix())) {
              return gatewayStatisticsUtil.checkForQuery(memberName, value);
           }
           else {
              // A name that equals no member and starts with no child prefix is invalid.
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Reports the type of any member reachable from here: Integer for own and nested counters,
         * and the nested class for a whole nested member.
         */
        public Class<?> getClass(final String memberName) {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                 "Invalid member name.");
           }
           else if (memberName.equals(cNameNumSessions)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameNumUsers)) {
              return Integer.class;
           }
           else if (memberName.equals(cNameDesktopSessionStatistics)) {
              // For an exact nested name the nested data class is returned; its fields are
              // resolved only through the dotted branches.
              return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class;
           }
           else if (memberName.startsWith(desktopSessionStatisticsUtil.getPrefix())) {
              // Dotted names are resolved by the matching child, which faults on an unknown field.
              return desktopSessionStatisticsUtil.getClass(memberName);
           }
           else if (memberName.equals(cNameRdsSessionStatistics)) {
              return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class;
           }
           else if (memberName.startsWith(rdsSessionStatisticsUtil.getPrefix())) {
              return rdsSessionStatisticsUtil.getClass(memberName);
           }
           else if (memberName.equals(cNameApplicationSessionStatistics)) {
              return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics.class;
           }
           else if (memberName.startsWith(applicationSessionStatisticsUtil.getPrefix())) {
              return applicationSessionStatisticsUtil.getClass(memberName);
           }
           else if (memberName.equals(cNameProtocolStatistics)) {
              return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics.class;
           }
           else if (memberName.startsWith(protocolStatisticsUtil.getPrefix())) {
              return protocolStatisticsUtil.getClass(memberName);
           }
           else if (memberName.equals(cNameClientStatistics)) {
              return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics.class;
           }
           else if (memberName.startsWith(clientStatisticsUtil.getPrefix())) {
              return clientStatisticsUtil.getClass(memberName);
           }
           else if (memberName.equals(cNameGatewayStatistics)) {
              return com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics.class;
           }
           else if (memberName.startsWith(gatewayStatisticsUtil.getPrefix())) {
              return gatewayStatisticsUtil.getClass(memberName);
           }
           else {
              throw FaultUtil.createInvalidArgument(memberName,
                 "Invalid member name.");
           }
        }

        /**
         * Recurses into each nested object that is present; the leaf validate methods shown here
         * have no rules, so no fault arises from these calls, and the own counters are not
         * checked.
         */
        public void validate(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics data) {
           if (data.desktopSessionStatistics != null) {
              desktopSessionStatisticsUtil.validate(data.desktopSessionStatistics);
           } 
           if (data.rdsSessionStatistics != null) {
              rdsSessionStatisticsUtil.validate(data.rdsSessionStatistics);
           } 
           if (data.applicationSessionStatistics != null) {
              applicationSessionStatisticsUtil.validate(data.applicationSessionStatistics);
           } 
           if (data.protocolStatistics != null) {
              protocolStatisticsUtil.validate(data.protocolStatistics);
           } 
           if (data.clientStatistics != null) {
              clientStatisticsUtil.validate(data.clientStatistics);
           } 
           if (data.gatewayStatistics != null) {
              gatewayStatisticsUtil.validate(data.gatewayStatistics);
           } 
        }


        /**
         * Builds one flat list of changes: own counters first, then each nested group in
         * declaration order, each child naming its entries with its own prefix.
         */
        public List<ChangeDescription> diff(final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics left, final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.LocalSessionStatistics right) {

           List<ChangeDescription> descriptions = new ArrayList<ChangeDescription>(); 

           // Same boxing as the leaf diffs, so a null parent reaches DiffUtil.equals as null
           // rather than 0.
           final Integer leftNumSessions = (left == null) ? null : Integer.valueOf(left.numSessions);
           final Integer rightNumSessions = (right == null) ? null : Integer.valueOf(right.numSessions);


           if (!DiffUtil.equals(leftNumSessions, rightNumSessions)) {
              descriptions.add(new ChangeDescription(cNameNumSessions, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumSessions), DiffUtil.objectToString(rightNumSessions)));
           }
            
           final Integer leftNumUsers = (left == null) ? null : Integer.valueOf(left.numUsers);
           final Integer rightNumUsers = (right == null) ? null : Integer.valueOf(right.numUsers);


           if (!DiffUtil.equals(leftNumUsers, rightNumUsers)) {
              descriptions.add(new ChangeDescription(cNameNumUsers, ChangeDescription.ChangeType.MODIFY, 
                 DiffUtil.objectToString(leftNumUsers), DiffUtil.objectToString(rightNumUsers)));
           }
            
           
           // A nested object is null either because the parent is null or because the field was
           // never set; both cases pass null to the child diff, which then boxes null for each of
           // its fields.
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics leftDesktopSessionStatistics = (left == null) ? null : left.desktopSessionStatistics;
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics rightDesktopSessionStatistics = (right == null) ? null : right.desktopSessionStatistics;
           // Child entries are appended as they come, since their names already carry the full
           // dotted path. Example: left desktop numIdleSessions 1 and right 2 gives an entry named
           // desktopSessionStatistics.numIdleSessions.
           descriptions.addAll(desktopSessionStatisticsUtil.diff(leftDesktopSessionStatistics, rightDesktopSessionStatistics));
                        
           
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics leftRdsSessionStatistics = (left == null) ? null : left.rdsSessionStatistics;
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics rightRdsSessionStatistics = (right == null) ? null : right.rdsSessionStatistics;
           descriptions.addAll(rdsSessionStatisticsUtil.diff(leftRdsSessionStatistics, rightRdsSessionStatistics));
                        
           
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics leftApplicationSessionStatistics = (left == null) ? null : left.applicationSessionStatistics;
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionStateStatistics rightApplicationSessionStatistics = (right == null) ? null : right.applicationSessionStatistics;
           descriptions.addAll(applicationSessionStatisticsUtil.diff(leftApplicationSessionStatistics, rightApplicationSessionStatistics));
                        
           
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics leftProtocolStatistics = (left == null) ? null : left.protocolStatistics;
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionProtocolStatistics rightProtocolStatistics = (right == null) ? null : right.protocolStatistics;
           descriptions.addAll(protocolStatisticsUtil.diff(leftProtocolStatistics, rightProtocolStatistics));
                        
           
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics leftClientStatistics = (left == null) ? null : left.clientStatistics;
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionClientStatistics rightClientStatistics = (right == null) ? null : right.clientStatistics;
           descriptions.addAll(clientStatisticsUtil.diff(leftClientStatistics, rightClientStatistics));
                        
           
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics leftGatewayStatistics = (left == null) ? null : left.gatewayStatistics;
           final com.vmware.vdi.vlsi.binding.vdi.statistics.SessionStatistics.SessionGatewayStatistics rightGatewayStatistics = (right == null) ? null : right.gatewayStatistics;
           descriptions.addAll(gatewayStatisticsUtil.diff(leftGatewayStatistics, rightGatewayStatistics));
                        

           // Example: with numUsers changed and one gateway counter changed, the list holds the
           // numUsers entry followed by the gateway entry, because own counters are compared
           // before any group.
           return descriptions;
        }
    } // class LocalSessionStatisticsUtil

} // interface SessionStatisticsUtil
