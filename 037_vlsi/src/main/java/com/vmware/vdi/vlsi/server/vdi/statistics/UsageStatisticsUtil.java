/*
 * Maps the two licensing-counter data objects to and from flat, dot-separated member names, as
 * used by partial objects, queries and change lists. Each util builds its full member names once
 * from an optional prefix. The info util owns two counter utils whose prefixes are its own
 * "currentUsage" and "highestUsage" names, so it routes names such as
 * "currentUsage.totalNamedUsers" to the matching child. read feeds every stored attribute through
 * setMember in non-patch mode, and write copies fields back. checkForQuery and getClass type-check
 * query input, and diff reports per-counter MODIFY changes.
 */
package com.vmware.vdi.vlsi.server.vdi.statistics;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.statistics.UsageStatistics.LicensingCounters;
import com.vmware.vdi.vlsi.binding.vdi.statistics.UsageStatistics.LicensingCountersInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the two server-side utils as static nested classes; the interface declares no methods of
 * its own and serves only as their enclosing type.
 */
public interface UsageStatisticsUtil
{
   /**
    * Utility class related to com.vmware.vdi.vlsi.binding.vdi.statistics.UsageStatistics.LicensingCounters
    */
   public static class LicensingCountersUtil implements ServerUtil<LicensingCounters>
   {
      /**
       * Either empty or the constructor argument plus a trailing dot; every member name below
       * starts with it, and an outer util tests names against it with startsWith to route nested
       * members here.
       */
      private final String prefix;
      /**
       * Full member names for the nine counters, fixed at construction; every method matches
       * incoming names against these with equals, so a counter is recognised only by its exact
       * prefixed name, e.g. with prefix "highestUsage" only "highestUsage.totalCollaborators"
       * reaches the collaborator counter.
       */
      private final String cNameTotalConcurrentConnections;
      private final String cNameTotalNamedUsers;
      private final String cNameTotalConcurrentSessions;
      private final String cNameConcurrentFullVmSessions;
      private final String cNameConcurrentLinkedCloneSessions;
      private final String cNameConcurrentUnmanagedVmSessions;
      private final String cNameConcurrentApplicationSessions;
      private final String cNameConcurrentCollaborativeSessions;
      private final String cNameTotalCollaborators;

      /** Creates a LicensingCountersUtil with no prefix */
      public LicensingCountersUtil()
      {
         // Delegates with a null prefix, which produces bare member names such as
         // "totalNamedUsers".
         this(null);
      }

      /** Creates a LicensingCountersUtil with the given prefix */
      public LicensingCountersUtil(String prefix)
      {
         // A null prefix yields bare names; any non-null prefix, even an empty string, gets a dot
         // appended, so "" would produce ".totalNamedUsers".
         if(prefix == null)
         {
            this.prefix = "";
         }
         else
         {
            this.prefix = prefix + '.';
         }
         // Names are built after prefix is assigned because each concatenation reads this.prefix;
         // e.g. prefix "currentUsage" gives "currentUsage.totalConcurrentConnections".
         cNameTotalConcurrentConnections = this.prefix + "totalConcurrentConnections";
         cNameTotalNamedUsers = this.prefix + "totalNamedUsers";
         cNameTotalConcurrentSessions = this.prefix + "totalConcurrentSessions";
         cNameConcurrentFullVmSessions = this.prefix + "concurrentFullVmSessions";
         cNameConcurrentLinkedCloneSessions = this.prefix + "concurrentLinkedCloneSessions";
         cNameConcurrentUnmanagedVmSessions = this.prefix + "concurrentUnmanagedVmSessions";
         cNameConcurrentApplicationSessions = this.prefix + "concurrentApplicationSessions";
         cNameConcurrentCollaborativeSessions = this.prefix + "concurrentCollaborativeSessions";
         cNameTotalCollaborators = this.prefix + "totalCollaborators";
      }

      /** Returns the member name prefix for the LicensingCounters represented by this util */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Type-checked setter used by setMember; this counter cannot be null, so null raises an
       * invalid-argument fault, and any non-Integer value, such as a Long 5L, raises an
       * invalid-type fault naming the prefixed member.
       */
      public void setTotalConcurrentConnections(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameTotalConcurrentConnections, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.totalConcurrentConnections = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameTotalConcurrentConnections, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the other counters, totalNamedUsers accepts null and clears the field, so a null
       * stored attribute can be read back without a fault; non-Integer values still fault.
       */
      public void setTotalNamedUsers(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            ins.totalNamedUsers = null;
         }
         else if(vOb instanceof Integer)
         {
            ins.totalNamedUsers = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameTotalNamedUsers, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Same contract as the connections setter: null and non-Integer values are rejected with
       * faults that carry the prefixed member name, and the field is assigned only after both
       * checks pass, so a failing call leaves the object unchanged.
       */
      public void setTotalConcurrentSessions(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameTotalConcurrentSessions, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.totalConcurrentSessions = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameTotalConcurrentSessions, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setConcurrentFullVmSessions(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameConcurrentFullVmSessions, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.concurrentFullVmSessions = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameConcurrentFullVmSessions, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Though marked deprecated, this setter is still reached through setMember, and its counter
       * is still handled by read, write, checkForQuery and diff under its member name.
       */
      @Deprecated
      public void setConcurrentLinkedCloneSessions(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameConcurrentLinkedCloneSessions, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.concurrentLinkedCloneSessions = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameConcurrentLinkedCloneSessions, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setConcurrentUnmanagedVmSessions(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameConcurrentUnmanagedVmSessions, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.concurrentUnmanagedVmSessions = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameConcurrentUnmanagedVmSessions, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setConcurrentApplicationSessions(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameConcurrentApplicationSessions, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.concurrentApplicationSessions = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameConcurrentApplicationSessions, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setConcurrentCollaborativeSessions(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameConcurrentCollaborativeSessions, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.concurrentCollaborativeSessions = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameConcurrentCollaborativeSessions, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setTotalCollaborators(LicensingCounters ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameTotalCollaborators, "A null value is invalid.");
         }
         if(vOb instanceof Integer)
         {
            ins.totalCollaborators = (Integer)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameTotalCollaborators, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the value of a member.
       * Throws a fault if the member name is unknown during a PATCH operation.
       * @param ins The LicensingCounters to update
       * @param name The name of the member to update.
       * @param value The new value of the member.
       * @param isPatch A boolean specifying if this is a PATCH operation.
       */
      public void setMember(LicensingCounters ins, String name, Object value, boolean isPatch)
      {
         // A null name faults before any comparison, because the equals calls below would
         // otherwise throw NullPointerException on it.
         if(name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Each branch matches one exact prefixed name and returns after setting, so at most one
         // field changes per call.
         if(name.equals(cNameTotalConcurrentConnections))
         {
            // Every counter is treated as read-only for patches: with isPatch true each known name
            // faults before the setter runs, leaving the object untouched.
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTotalConcurrentConnections(ins, value);
            return;
         }
         if(name.equals(cNameTotalNamedUsers))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTotalNamedUsers(ins, value);
            return;
         }
         if(name.equals(cNameTotalConcurrentSessions))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTotalConcurrentSessions(ins, value);
            return;
         }
         if(name.equals(cNameConcurrentFullVmSessions))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setConcurrentFullVmSessions(ins, value);
            return;
         }
         if(name.equals(cNameConcurrentLinkedCloneSessions))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setConcurrentLinkedCloneSessions(ins, value);
            return;
         }
         if(name.equals(cNameConcurrentUnmanagedVmSessions))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setConcurrentUnmanagedVmSessions(ins, value);
            return;
         }
         if(name.equals(cNameConcurrentApplicationSessions))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setConcurrentApplicationSessions(ins, value);
            return;
         }
         if(name.equals(cNameConcurrentCollaborativeSessions))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setConcurrentCollaborativeSessions(ins, value);
            return;
         }
         if(name.equals(cNameTotalCollaborators))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTotalCollaborators(ins, value);
            return;
         }
         // An unknown name faults only when patching; in non-patch mode, as read uses it, the name
         // is silently ignored, so a partial object may carry attributes this util does not know.
         if(isPatch)
         {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates the members of an LicensingCounters object.
       * Throws a fault if the map contains an unknown member name or a value of the wrong type.
       * @param ins The LicensingCounters to update
       * @param updates A map containing new values for the members.
       */
      public void update(LicensingCounters ins, java.util.Map<String,Object> updates)
      {
         // Entries are applied in the map's iteration order, and the loop stops at the first
         // fault; because setMember in patch mode faults on every name, known or not, any
         // non-empty map faults on its first entry, and only an empty map reaches validate.
         for(Map.Entry<String,Object> update : updates.entrySet())
         {
            setMember(ins, update.getKey(), update.getValue(), true);
         }
         // Runs after all entries are applied; validate for this type has an empty body, so this
         // step never faults.
         validate(ins);
      }

      @Override
      public Class<LicensingCounters> getDataObjectClass()
      {
         return LicensingCounters.class;
      }

      @Override
      public LicensingCounters create()
      {
         // Returns a new instance with no util setter or validation applied to it.
         return new LicensingCounters();
      }

      @Override
      public void read(LicensingCounters ins, DALEntityDefinition defn, DALPartialObject partialObj)
      {
         // The raw Set cast treats the definition's entry set as string-keyed entries; element
         // types are not checked at this point.
         Set<Map.Entry<String,Object>> attributes = (Set<Map.Entry<String,Object>>)(Set) defn.entrySet(partialObj);
         for(Map.Entry<String,Object> attr : attributes)
         {
            // Non-patch mode lets read skip unrecognised attribute names while still type-checking
            // known ones, so a null for any counter except totalNamedUsers, or a non-Integer
            // value, faults mid-read and leaves the fields set before it already changed.
            setMember(ins, attr.getKey(), attr.getValue(), false);
         }
      }

      @Override
      public void write(LicensingCounters ins, DALEntityDefinition defn, DALPartialObject partialObj)
      {
         // Each counter is written only if the entity definition declares an attribute with that
         // exact prefixed name, so the definition decides which counters are stored; the field
         // value is passed as is, including null.
         if(defn.getAttrDefn(cNameTotalConcurrentConnections) != null)
         {
            defn.setInPartialObject(partialObj, cNameTotalConcurrentConnections, ins.totalConcurrentConnections);
         }
         if(defn.getAttrDefn(cNameTotalNamedUsers) != null)
         {
            defn.setInPartialObject(partialObj, cNameTotalNamedUsers, ins.totalNamedUsers);
         }
         if(defn.getAttrDefn(cNameTotalConcurrentSessions) != null)
         {
            defn.setInPartialObject(partialObj, cNameTotalConcurrentSessions, ins.totalConcurrentSessions);
         }
         if(defn.getAttrDefn(cNameConcurrentFullVmSessions) != null)
         {
            defn.setInPartialObject(partialObj, cNameConcurrentFullVmSessions, ins.concurrentFullVmSessions);
         }
         if(defn.getAttrDefn(cNameConcurrentLinkedCloneSessions) != null)
         {
            defn.setInPartialObject(partialObj, cNameConcurrentLinkedCloneSessions, ins.concurrentLinkedCloneSessions);
         }
         if(defn.getAttrDefn(cNameConcurrentUnmanagedVmSessions) != null)
         {
            defn.setInPartialObject(partialObj, cNameConcurrentUnmanagedVmSessions, ins.concurrentUnmanagedVmSessions);
         }
         if(defn.getAttrDefn(cNameConcurrentApplicationSessions) != null)
         {
            defn.setInPartialObject(partialObj, cNameConcurrentApplicationSessions, ins.concurrentApplicationSessions);
         }
         if(defn.getAttrDefn(cNameConcurrentCollaborativeSessions) != null)
         {
            defn.setInPartialObject(partialObj, cNameConcurrentCollaborativeSessions, ins.concurrentCollaborativeSessions);
         }
         if(defn.getAttrDefn(cNameTotalCollaborators) != null)
         {
            defn.setInPartialObject(partialObj, cNameTotalCollaborators, ins.totalCollaborators);
         }
      }

      /**
       * Checks a query constraint for an LicensingCounters.
       * Throws a fault if the member name is unknown or if the value is the wrong type.
       * @param memberName The name of the member to check
       * @param value The value with which the member should be compared
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         // The fault reports the literal text "null" as the member name, since there is no name to
         // show.
         if(memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if(memberName.equals(cNameTotalConcurrentConnections))
         {
            try
            {
               // The cast sends wrong types to the ClassCastException handler, and intValue
               // unboxes before the return autoboxes again, so the caller gets an Integer equal to
               // value; e.g. Integer 7 returns 7, while Long 7L faults as an invalid type.
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameTotalNamedUsers))
         {
            try
            {
               // totalNamedUsers, the nullable counter, returns the cast value directly without
               // unboxing, so a null query value comes back as null.
               return (Integer)value;
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameTotalConcurrentSessions))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameConcurrentFullVmSessions))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameConcurrentLinkedCloneSessions))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameConcurrentUnmanagedVmSessions))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameConcurrentApplicationSessions))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameConcurrentCollaborativeSessions))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         if(memberName.equals(cNameTotalCollaborators))
         {
            try
            {
               return ((Integer)value).intValue();
            }
            catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
            }
         }
         // Reaching here means no counter name matched; unlike setMember there is no lenient mode,
         // so unknown names always fault.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of a member
       * @param name The name of the member to check
       * @return The member's type
       */
      @Override
      public Class<?> getClass(String name)
      {
         if(name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // All nine counters report Integer.class, and the name must match exactly with its
         // prefix; this String overload is separate from the no-argument Object.getClass().
         if(name.equals(cNameTotalConcurrentConnections))
         {
            return Integer.class;
         }
         if(name.equals(cNameTotalNamedUsers))
         {
            return Integer.class;
         }
         if(name.equals(cNameTotalConcurrentSessions))
         {
            return Integer.class;
         }
         if(name.equals(cNameConcurrentFullVmSessions))
         {
            return Integer.class;
         }
         if(name.equals(cNameConcurrentLinkedCloneSessions))
         {
            return Integer.class;
         }
         if(name.equals(cNameConcurrentUnmanagedVmSessions))
         {
            return Integer.class;
         }
         if(name.equals(cNameConcurrentApplicationSessions))
         {
            return Integer.class;
         }
         if(name.equals(cNameConcurrentCollaborativeSessions))
         {
            return Integer.class;
         }
         if(name.equals(cNameTotalCollaborators))
         {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /** Throws an exception if the data is invalid. */
      public void validate(LicensingCounters ins)
      {
      }

      /**
       * Compares two LicensingCounters.
       * @param lhs The first LicensingCounters; may be null.
       * @param rhs The second LicensingCounters; may be null.
       * @return A list of ChangeDescriptions describing the differences; may be empty.
       */
      @Override
      public List<ChangeDescription> diff(LicensingCounters lhs, LicensingCounters rhs)
      {
         // The list is built in the fixed field order below, so entries for the same pair of
         // objects always come out in the same order.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null object on either side is read as having every counter null, so each counter is
         // compared against null instead of the method failing on the field access.
         Integer lhsITotalConcurrentConnections = (lhs == null) ? null : lhs.totalConcurrentConnections;
         Integer rhsITotalConcurrentConnections = (rhs == null) ? null : rhs.totalConcurrentConnections;
         if(!DiffUtil.equals(lhsITotalConcurrentConnections, rhsITotalConcurrentConnections))
         {
            // Every difference is recorded as MODIFY under the prefixed member name, with both
            // values converted by DiffUtil.objectToString; e.g. totalNamedUsers 5 against 8 under
            // prefix "currentUsage" yields one entry named "currentUsage.totalNamedUsers".
            changes.add(new ChangeDescription(cNameTotalConcurrentConnections, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsITotalConcurrentConnections), 
                  DiffUtil.objectToString(rhsITotalConcurrentConnections)));
         }
         Integer lhsITotalNamedUsers = (lhs == null) ? null : lhs.totalNamedUsers;
         Integer rhsITotalNamedUsers = (rhs == null) ? null : rhs.totalNamedUsers;
         if(!DiffUtil.equals(lhsITotalNamedUsers, rhsITotalNamedUsers))
         {
            changes.add(new ChangeDescription(cNameTotalNamedUsers, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsITotalNamedUsers), 
                  DiffUtil.objectToString(rhsITotalNamedUsers)));
         }
         Integer lhsITotalConcurrentSessions = (lhs == null) ? null : lhs.totalConcurrentSessions;
         Integer rhsITotalConcurrentSessions = (rhs == null) ? null : rhs.totalConcurrentSessions;
         if(!DiffUtil.equals(lhsITotalConcurrentSessions, rhsITotalConcurrentSessions))
         {
            changes.add(new ChangeDescription(cNameTotalConcurrentSessions, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsITotalConcurrentSessions), 
                  DiffUtil.objectToString(rhsITotalConcurrentSessions)));
         }
         Integer lhsIConcurrentFullVmSessions = (lhs == null) ? null : lhs.concurrentFullVmSessions;
         Integer rhsIConcurrentFullVmSessions = (rhs == null) ? null : rhs.concurrentFullVmSessions;
         if(!DiffUtil.equals(lhsIConcurrentFullVmSessions, rhsIConcurrentFullVmSessions))
         {
            changes.add(new ChangeDescription(cNameConcurrentFullVmSessions, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsIConcurrentFullVmSessions), 
                  DiffUtil.objectToString(rhsIConcurrentFullVmSessions)));
         }
         // The deprecated linked-clone counter is still compared, so changes to it appear in the
         // list like those to any other counter.
         Integer lhsIConcurrentLinkedCloneSessions = (lhs == null) ? null : lhs.concurrentLinkedCloneSessions;
         Integer rhsIConcurrentLinkedCloneSessions = (rhs == null) ? null : rhs.concurrentLinkedCloneSessions;
         if(!DiffUtil.equals(lhsIConcurrentLinkedCloneSessions, rhsIConcurrentLinkedCloneSessions))
         {
            changes.add(new ChangeDescription(cNameConcurrentLinkedCloneSessions, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsIConcurrentLinkedCloneSessions), 
                  DiffUtil.objectToString(rhsIConcurrentLinkedCloneSessions)));
         }
         Integer lhsIConcurrentUnmanagedVmSessions = (lhs == null) ? null : lhs.concurrentUnmanagedVmSessions;
         Integer rhsIConcurrentUnmanagedVmSessions = (rhs == null) ? null : rhs.concurrentUnmanagedVmSessions;
         if(!DiffUtil.equals(lhsIConcurrentUnmanagedVmSessions, rhsIConcurrentUnmanagedVmSessions))
         {
            changes.add(new ChangeDescription(cNameConcurrentUnmanagedVmSessions, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsIConcurrentUnmanagedVmSessions), 
                  DiffUtil.objectToString(rhsIConcurrentUnmanagedVmSessions)));
         }
         Integer lhsIConcurrentApplicationSessions = (lhs == null) ? null : lhs.concurrentApplicationSessions;
         Integer rhsIConcurrentApplicationSessions = (rhs == null) ? null : rhs.concurrentApplicationSessions;
         if(!DiffUtil.equals(lhsIConcurrentApplicationSessions, rhsIConcurrentApplicationSessions))
         {
            changes.add(new ChangeDescription(cNameConcurrentApplicationSessions, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsIConcurrentApplicationSessions), 
                  DiffUtil.objectToString(rhsIConcurrentApplicationSessions)));
         }
         Integer lhsIConcurrentCollaborativeSessions = (lhs == null) ? null : lhs.concurrentCollaborativeSessions;
         Integer rhsIConcurrentCollaborativeSessions = (rhs == null) ? null : rhs.concurrentCollaborativeSessions;
         if(!DiffUtil.equals(lhsIConcurrentCollaborativeSessions, rhsIConcurrentCollaborativeSessions))
         {
            changes.add(new ChangeDescription(cNameConcurrentCollaborativeSessions, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsIConcurrentCollaborativeSessions), 
                  DiffUtil.objectToString(rhsIConcurrentCollaborativeSessions)));
         }
         Integer lhsITotalCollaborators = (lhs == null) ? null : lhs.totalCollaborators;
         Integer rhsITotalCollaborators = (rhs == null) ? null : rhs.totalCollaborators;
         if(!DiffUtil.equals(lhsITotalCollaborators, rhsITotalCollaborators))
         {
            changes.add(new ChangeDescription(cNameTotalCollaborators, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsITotalCollaborators), 
                  DiffUtil.objectToString(rhsITotalCollaborators)));
         }
         // The result may be empty but is never null, and the caller receives the newly built
         // list.
         return changes;
      }
   }

   /**
    * Utility class related to com.vmware.vdi.vlsi.binding.vdi.statistics.UsageStatistics.LicensingCountersInfo
    */
   public static class LicensingCountersInfoUtil implements ServerUtil<LicensingCountersInfo>
   {
      /**
       * Same convention as in the counters util: empty for a null prefix, otherwise the prefix
       * plus a dot.
       */
      private final String prefix;
      /**
       * Names of the two complex members; each also serves as the prefix handed to the matching
       * child util.
       */
      private final String cNameCurrentUsage;
      private final String cNameHighestUsage;
      /**
       * Child utils that own the nested counter names; their prefixes are the two complex-member
       * names plus a dot, so names routed to one never match the other.
       */
      private final LicensingCountersUtil currentUsageUtil;
      private final LicensingCountersUtil highestUsageUtil;

      /** Creates a LicensingCountersInfoUtil with no prefix */
      public LicensingCountersInfoUtil()
      {
         this(null);
      }

      /** Creates a LicensingCountersInfoUtil with the given prefix */
      public LicensingCountersInfoUtil(String prefix)
      {
         if(prefix == null)
         {
            this.prefix = "";
         }
         else
         {
            this.prefix = prefix + '.';
         }
         // The child is built from the full outer name, so prefixes chain: outer prefix "stats"
         // gives child names such as "stats.currentUsage.totalNamedUsers", and a null outer prefix
         // gives "currentUsage.totalNamedUsers".
         cNameCurrentUsage = this.prefix + "currentUsage";
         currentUsageUtil = new LicensingCountersUtil(cNameCurrentUsage);
         cNameHighestUsage = this.prefix + "highestUsage";
         highestUsageUtil = new LicensingCountersUtil(cNameHighestUsage);
      }

      /** Returns the member name prefix for the LicensingCountersInfo represented by this util */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Whole-object setter: null faults, and a LicensingCounters is stored by reference, so later
       * changes to the passed object are visible through ins.
       */
      public void setCurrentUsage(LicensingCountersInfo ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameCurrentUsage, "A null value is invalid.");
         }
         if(vOb instanceof LicensingCounters)
         {
            ins.currentUsage = (LicensingCounters)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameCurrentUsage, LicensingCounters.class, "Invalid argument type for this member.");
         }
      }

      public void setHighestUsage(LicensingCountersInfo ins, Object vOb)
      {
         if(vOb == null)
         {
            throw FaultUtil.createInvalidArgument(cNameHighestUsage, "A null value is invalid.");
         }
         if(vOb instanceof LicensingCounters)
         {
            ins.highestUsage = (LicensingCounters)vOb;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameHighestUsage, LicensingCounters.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Updates the value of a member.
       * Throws a fault if the member name is unknown during a PATCH operation.
       * @param ins The LicensingCountersInfo to update
       * @param name The name of the member to update.
       * @param value The new value of the member.
       * @param isPatch A boolean specifying if this is a PATCH operation.
       */
      public void setMember(LicensingCountersInfo ins, String name, Object value, boolean isPatch)
      {
         if(name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The exact complex-member name is tested on its own because the child prefix ends in a
         // dot, so "currentUsage" itself never matches the startsWith branch below.
         if(name.equals(cNameCurrentUsage))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCurrentUsage(ins, value);
            return;
         }
         // Names under the child prefix are delegated whole, prefix included, since the child util
         // matches full prefixed names.
         if(name.startsWith(currentUsageUtil.getPrefix()))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // The child object is created on demand so read can fill nested counters one attribute
            // at a time; even an unrecognised nested name such as "currentUsage.bogus" creates an
            // empty counters object, which the child then ignores in non-patch mode.
            if(ins.currentUsage == null)
            {
               ins.currentUsage = new LicensingCounters();
            }
            // isPatch is passed through, but it is always false here, because the patch case has
            // already faulted above.
            currentUsageUtil.setMember(ins.currentUsage, name, value, isPatch);
            return;
         }
         if(name.equals(cNameHighestUsage))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setHighestUsage(ins, value);
            return;
         }
         // Routing mirrors currentUsage; if a whole "highestUsage" attribute is read after nested
         // "highestUsage." attributes, setHighestUsage replaces the child object and the earlier
         // nested values are lost, so read results depend on attribute iteration order.
         if(name.startsWith(highestUsageUtil.getPrefix()))
         {
            if(isPatch)
            {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if(ins.highestUsage == null)
            {
               ins.highestUsage = new LicensingCounters();
            }
            highestUsageUtil.setMember(ins.highestUsage, name, value, isPatch);
            return;
         }
         // Names outside both child name spaces fault only when patching, as in the counters util.
         if(isPatch)
         {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Updates the members of an LicensingCountersInfo object.
       * Throws a fault if the map contains an unknown member name or a value of the wrong type.
       * @param ins The LicensingCountersInfo to update
       * @param updates A map containing new values for the members.
       */
      public void update(LicensingCountersInfo ins, java.util.Map<String,Object> updates)
      {
         // As in the counters util, every entry faults in patch mode, whether it names a complex
         // member, a nested counter or nothing known, so only an empty map reaches validate.
         for(Map.Entry<String,Object> update : updates.entrySet())
         {
            setMember(ins, update.getKey(), update.getValue(), true);
         }
         validate(ins);
      }

      @Override
      public Class<LicensingCountersInfo> getDataObjectClass()
      {
         return LicensingCountersInfo.class;
      }

      @Override
      public LicensingCountersInfo create()
      {
         return new LicensingCountersInfo();
      }

      @Override
      public void read(LicensingCountersInfo ins, DALEntityDefinition defn, DALPartialObject partialObj)
      {
         // Same unchecked cast as in the counters util; each attribute, nested or not, then goes
         // through setMember's routing.
         Set<Map.Entry<String,Object>> attributes = (Set<Map.Entry<String,Object>>)(Set) defn.entrySet(partialObj);
         for(Map.Entry<String,Object> attr : attributes)
         {
            setMember(ins, attr.getKey(), attr.getValue(), false);
         }
      }

      @Override
      public void write(LicensingCountersInfo ins, DALEntityDefinition defn, DALPartialObject partialObj)
      {
         // Nothing is written for an absent child, so the partial object keeps whatever it already
         // held for those names; a present child writes its counters under its own prefix into the
         // same partial object.
         if(ins.currentUsage != null)
         {
            currentUsageUtil.write(ins.currentUsage, defn, partialObj);
         }
         if(ins.highestUsage != null)
         {
            highestUsageUtil.write(ins.highestUsage, defn, partialObj);
         }
      }

      /**
       * Checks a query constraint for an LicensingCountersInfo.
       * Throws a fault if the member name is unknown or if the value is the wrong type.
       * @param memberName The name of the member to check
       * @param value The value with which the member should be compared
       */
      @Override
      public Object checkForQuery(String memberName, Object value)
      {
         if(memberName == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Whole complex members cannot be query targets; only their counters can, addressed by
         // full nested names such as "highestUsage.totalCollaborators".
         if(memberName.equals(cNameCurrentUsage))
         {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         // The child checks and converts the value; a nested name the child does not know still
         // faults there, reported with its full name.
         if(memberName.startsWith(currentUsageUtil.getPrefix()))
         {
            return currentUsageUtil.checkForQuery(memberName, value);
         }
         if(memberName.equals(cNameHighestUsage))
         {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if(memberName.startsWith(highestUsageUtil.getPrefix()))
         {
            return highestUsageUtil.checkForQuery(memberName, value);
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of a member
       * @param name The name of the member to check
       * @return The member's type
       */
      @Override
      public Class<?> getClass(String name)
      {
         if(name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The whole member reports LicensingCounters.class, while nested names get the child's
         // Integer.class answer, so a caller can tell complex members from counter members.
         if(name.equals(cNameCurrentUsage))
         {
            return LicensingCounters.class;
         }
         if(name.startsWith(currentUsageUtil.getPrefix()))
         {
            return currentUsageUtil.getClass(name);
         }
         if(name.equals(cNameHighestUsage))
         {
            return LicensingCounters.class;
         }
         if(name.startsWith(highestUsageUtil.getPrefix()))
         {
            return highestUsageUtil.getClass(name);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /** Throws an exception if the data is invalid. */
      public void validate(LicensingCountersInfo ins)
      {
         // Validation delegates to each present child and skips absent ones; the counters util's
         // validate has an empty body, so this finds nothing to reject.
         if(ins.currentUsage != null)
         {
            currentUsageUtil.validate(ins.currentUsage);
         }
         if(ins.highestUsage != null)
         {
            highestUsageUtil.validate(ins.highestUsage);
         }
      }

      /**
       * Compares two LicensingCountersInfo objects.
       * @param lhs The first LicensingCountersInfo; may be null.
       * @param rhs The second LicensingCountersInfo; may be null.
       * @return A list of ChangeDescriptions describing the differences; may be empty.
       */
      @Override
      public List<ChangeDescription> diff(LicensingCountersInfo lhs, LicensingCountersInfo rhs)
      {
         // Only counter-level entries are produced, never one for a complex member as a whole, and
         // currentUsage changes come before highestUsage changes.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // Children are always diffed, even when one or both sides are null; the child diff reads
         // a null side as all counters null, so a missing child is compared counter by counter
         // against nulls.
         LicensingCounters lhsICurrentUsage = (lhs == null) ? null : lhs.currentUsage;
         LicensingCounters rhsICurrentUsage = (rhs == null) ? null : rhs.currentUsage;
         changes.addAll(currentUsageUtil.diff(lhsICurrentUsage, rhsICurrentUsage));
         LicensingCounters lhsIHighestUsage = (lhs == null) ? null : lhs.highestUsage;
         LicensingCounters rhsIHighestUsage = (rhs == null) ? null : rhs.highestUsage;
         changes.addAll(highestUsageUtil.diff(lhsIHighestUsage, rhsIHighestUsage));
         return changes;
      }
   }

}
