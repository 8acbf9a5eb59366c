package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ManagedMachineNamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.NamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.SummaryData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Class representing utility methods that are associated with the
 * data objects of the Machine managed object.
 */
public interface MachineUtil
{

   /**
    * Class providing read, write and query functions for NamesData data objects. 
    */
   public static class NamesDataUtil
      implements ServerUtil<NamesData>
   {
   //****************************************************************************
   // Instance data members               
   //****************************************************************************

      private final String prefix;
      /**
       * Full attribute names are built once from the prefix. With baseName "machine" this holds
       * "machine.desktopName"; with no baseName it holds just "desktopName".
       */
      private final String cNameDesktopName;
      private final String cNameUserName;
      private final String cNameUserNames;

   //****************************************************************************
   // Constructors              
   //****************************************************************************

      public NamesDataUtil()
      {
         this((String) null);
      }

      /**
       * A null baseName gives an empty prefix, so member names are the bare field names. Otherwise
       * the base name and a dot are prepended to each name.
       */
      public NamesDataUtil(final String baseName)
      {
         super();
         if (baseName == null) {
            this.prefix = "";
         } else {
            this.prefix = baseName + ".";
         }
         this.cNameDesktopName = this.prefix + "desktopName";
         this.cNameUserName = this.prefix + "userName";
         this.cNameUserNames = this.prefix + "userNames";
      }

   //****************************************************************************
   // Accessors               
   //****************************************************************************

      /**
       * Gets the attribute prefix to use when 
       * specifying the fully-qualified name of a member.
       * 
       * @return The attribute prefix to use when 
       * specifying the fully-qualified name of a member.  
       */
      public String getPrefix()
      {
         // This is either empty or ends with a dot, so callers can append a member name directly.
         return this.prefix;
      }

      /**
       * Gets a List of the user-names who use the desktop.
       */
      public List<String> getUserNames(final NamesData param)
      {
         // This always returns a new list, never null. A null array gives an empty list, so
         // callers need no null check. Changes to the list do not reach the data object.
         final List<String> list = new ArrayList<String>();
         if (param.userNames == null) {
            return list;
         }
         for (final String e : param.userNames) {
            list.add(e);
         }
         return list;
      }

   //****************************************************************************
   // Per-member mutators               
   //****************************************************************************

      /**
       * Sets the value of the {@code desktopName} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setDesktopName(final NamesData param, final Object value)
      {
         // Check for null input.
         if (value == null) {
            // Unlike the other members, desktopName rejects null here rather than clearing the
            // field.
            throw FaultUtil.createInvalidArgument(cNameDesktopName, "A null value is invalid.");
         }

         // Convert to correct type.
         if (value instanceof String) {
            param.desktopName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktopName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the Deprecated {@code userName} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      @Deprecated
      public void setUserName(final NamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the field instead of being rejected.
            param.userName = null;
         } else if (value instanceof String) {
            param.userName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the {@code userNames} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setUserNames(final NamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the array.
            param.userNames = null;
         } else if (value instanceof List) {
            // A List goes through the typed overload, which turns an empty list into null rather
            // than an empty array.
            setUserNames(param, (List<String>) value); // That cast will not fail.
         } else if (value instanceof String[]) {
            // An array is stored by reference, not copied, so later changes to the caller's array
            // show in the data object.
            param.userNames = (String[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserNames, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null list is stored as null, not as a zero-length array. Reading it back
       * through getUserNames gives an empty list again, so an empty list round-trips as empty.
       */
      public void setUserNames(final NamesData param, final List<String> value)
      {
         if ((value == null) || (value.isEmpty())) {
            param.userNames = null;
         } else {
            // The array is sized from the list, and elements are copied in list order. Null
            // elements are kept as they are.
            param.userNames = new String[value.size()];
            int i = 0;
            for (final String e : value) {
               param.userNames[i] = e;
               ++i;
            }
         }
      }

      /**
       * Sets the target dynamic property with the given value. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param memberName the fully qualified name of member to modify.
       * @param value The new value for the property.
       * @param rejectReadOnly whether read-only members and unknown member names are rejected.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setMember(final NamesData param, final String memberName, final Object value, final boolean rejectReadOnly)
      {
         // A null name is reported under the literal member name "null", because there is no name
         // to put in the fault.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Every member of this class counts as read-only. With rejectReadOnly set, any known name
         // is refused before its setter runs. A call from update therefore succeeds only for an
         // empty map.
         if (memberName.equals(cNameDesktopName)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktopName(param, value);
         } else if (memberName.equals(cNameUserName)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserName(param, value);
         } else if (memberName.equals(cNameUserNames)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setUserNames(param, value);
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Utility method used to update a name-value pairs in a dynamic property bag. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param update A map of updates for the property bag.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void update(final NamesData param, final Map<String, Object> update)
      {
         // Convert from map to data value.
         for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are applied one at a time in the map's iteration order. If one throws, the
            // earlier entries have already changed param, and validate is not reached.
            setMember(param, e.getKey(), e.getValue(), true);
         }
         // Validation runs once, after all members are set, so it sees the combined result of the
         // update.
         validate(param);
      }

   //****************************************************************************
   // Map <--> Data accessors    
   //****************************************************************************

      /**
       * Gets the data object class. 
       * 
       * @return The data object class. 
       */
      @Override
      public Class<NamesData> getDataObjectClass()
      {
         return NamesData.class;
      }

      /**
       * Creates a new instance of the associated data object type. 
       * 
       * @return A new instance of the associated data object type.
       */
      @Override
      public NamesData create()
      {
         return new NamesData();
      }

      /**
       * Reads a partial object and resets the in-memory object. 
       * 
       * @param out This is the in-memory object to be reset.
       * @param classDefn the class definition object.
       * @param in This is the partial object to read.
       */
      @Override
      public void read(final NamesData out, final DALEntityDefinition classDefn, final DALPartialObject in)
      {
         // Reset in-memory object from persistent representation.
         for (Entry<String, Object> e : classDefn.entrySet(in)) {
            // Reading passes false so that read-only members can be filled in from storage.
            // Attributes that this class does not know are ignored.
            setMember(out, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes in-memory object and modifies the partial object. 
       * 
       * @param in This is the in-memory object to be written.
       * @param classDefn the class definition object.
       * @param out This is the partial object to write.
       */
      @Override
      public void write(final NamesData in, final DALEntityDefinition classDefn, final DALPartialObject out)
      {
         // Modify persistent representation from in-memory object.
         if (classDefn.getAttrDefn(cNameDesktopName) != null) {
            classDefn.setInPartialObject(out, cNameDesktopName, in.desktopName);
         }
         if (classDefn.getAttrDefn(cNameUserName) != null) {
            classDefn.setInPartialObject(out, cNameUserName, in.userName);
         }
         if (classDefn.getAttrDefn(cNameUserNames) != null) {
            // userNames is written as a List, never null, so an absent array is persisted as an
            // empty list.
            classDefn.setInPartialObject(out, cNameUserNames, getUserNames(in));
         }
      }

   //****************************************************************************
   // Query-support utility methods         
   //****************************************************************************

      /**
       * Performs the processing requires to make the property value: 
       * <li>Converted to correct canonical form.</li>
       * <li>Coerced to correct structure if a structure value.</li>
       * <li>Validated for correct values.</li>
       * <br /> 
       * In addition, this routine converts from the API data 
       * objects to internal DAL data objects.
       * 
       * @param memberName the member to check and convert.
       * @param memberValue The value of the member. 
       * 
       * @return The converted value.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object memberValue)
      {
         // Each branch checks the name, then casts the value. A null value passes the String casts
         // and comes back as null.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameDesktopName)) {
            try {
               // The cast is only a type check. The same String object is returned, and a wrong
               // type raises ClassCastException, which becomes an invalid-type fault.
               return (String) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameUserName)) {
            try {
               return (String) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }

         // Query values for userNames arrive as a String array and leave as a List, matching how
         // write stores them. A null value becomes an empty list.
         if (memberName.equals(cNameUserNames)) {
            final List<String> list = new ArrayList<String>();
            if (memberValue == null) {
               return list;
            }
            try {
               // A value that is not a String array fails this cast before any element is added,
               // so the fault is thrown with nothing returned.
               for (final String e : (String[]) memberValue) {
                  list.add(e);
               }
               return list;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of the requested data member. 
       * 
       * @param memberName the member whose class is requested.
       * 
       * @return The class of the requested data member.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Class<?> getClass(final String memberName)
      {
         // The class reported for userNames is the API array type, not the List used in storage.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameDesktopName)) {
            return String.class;
         }
         if (memberName.equals(cNameUserName)) {
            return String.class;
         }
         if (memberName.equals(cNameUserNames)) {
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   //****************************************************************************
   // Validation methods               
   //****************************************************************************

      /**
       * Validates the provided data object.
       * 
       * @param data the object to validate.
       */
      public void validate(final NamesData data)
      {
         // Do nothing as of now.
      }

   //****************************************************************************
   // Utility methods      
   //****************************************************************************

      /**
       * Method used to diff two data object instances of the same type.
       * 
       * @param oldValue The original object.
       * @param newValue The modified object.
       * 
       * @return A list of the differences between the two objects.
       */
      @Override
      public List<ChangeDescription> diff(final NamesData oldValue, final NamesData newValue)
      {
         // A null oldValue or newValue is treated as an object whose members are all null. Diffing
         // null with a populated object therefore reports each non-null member as modified.
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // Only desktopName and userName are compared here. Changes to userNames add no entry to
         // the result.
         final String l_desktopName = (oldValue == null) ? null : oldValue.desktopName;
         final String r_desktopName = (newValue == null) ? null : newValue.desktopName;
         if (!DiffUtil.equals(l_desktopName, r_desktopName)) {
            // Each difference is reported as a MODIFY entry under the fully prefixed member name,
            // with both sides converted to strings.
            result.add(new ChangeDescription(cNameDesktopName, ChangeType.MODIFY, DiffUtil.objectToString(l_desktopName), DiffUtil.objectToString(r_desktopName)));
         }

         final String l_userName = (oldValue == null) ? null : oldValue.userName;
         final String r_userName = (newValue == null) ? null : newValue.userName;
         if (!DiffUtil.equals(l_userName, r_userName)) {
            result.add(new ChangeDescription(cNameUserName, ChangeType.MODIFY, DiffUtil.objectToString(l_userName), DiffUtil.objectToString(r_userName)));
         }

         return result;
      }

   }

   /**
    * Class providing read, write and query functions for ManagedMachineNamesData data objects. 
    */
   public static class ManagedMachineNamesDataUtil
      implements ServerUtil<ManagedMachineNamesData>
   {
   //****************************************************************************
   // Instance data members               
   //****************************************************************************

      private final String prefix;
      /**
       * These are built from the prefix as in NamesDataUtil. With baseName "m" this gives
       * "m.hostName" and "m.datastorePaths".
       */
      private final String cNameHostName;
      private final String cNameDatastorePaths;

   //****************************************************************************
   // Constructors              
   //****************************************************************************

      public ManagedMachineNamesDataUtil()
      {
         this((String) null);
      }

      /**
       * A null baseName gives an empty prefix. Otherwise the base name and a dot are prepended to
       * each name.
       */
      public ManagedMachineNamesDataUtil(final String baseName)
      {
         super();
         if (baseName == null) {
            this.prefix = "";
         } else {
            this.prefix = baseName + ".";
         }
         this.cNameHostName = this.prefix + "hostName";
         this.cNameDatastorePaths = this.prefix + "datastorePaths";
      }

   //****************************************************************************
   // Accessors               
   //****************************************************************************

      /**
       * Gets the attribute prefix to use when 
       * specifying the fully-qualified name of a member.
       * 
       * @return The attribute prefix to use when 
       * specifying the fully-qualified name of a member.  
       */
      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Gets a Set of the datastore paths of the machine.
       */
      public Set<String> getDatastorePaths(final ManagedMachineNamesData param)
      {
         // This always returns a new HashSet, never null. Duplicate paths in the array collapse to
         // one, and the array order is not kept.
         final Set<String> set = new HashSet<String>();
         if (param.datastorePaths == null) {
            return set;
         }
         for (final String e : param.datastorePaths) {
            set.add(e);
         }
         return set;
      }

   //****************************************************************************
   // Per-member mutators               
   //****************************************************************************

      /**
       * Sets the value of the {@code hostName} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setHostName(final ManagedMachineNamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the host name.
            param.hostName = null;
         } else if (value instanceof String) {
            param.hostName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameHostName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the value of the {@code datastorePaths} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setDatastorePaths(final ManagedMachineNamesData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the paths array.
            param.datastorePaths = null;
         } else if (value instanceof Set) {
            // A Set goes through the typed overload, which turns an empty set into null.
            setDatastorePaths(param, (Set<String>) value); // That cast will not fail.
         } else if (value instanceof String[]) {
            // An array is stored by reference without a copy, and duplicates in it are kept as
            // given.
            param.datastorePaths = (String[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty set is stored as null. The array order follows the set's iteration order,
       * which a HashSet does not fix.
       */
      public void setDatastorePaths(final ManagedMachineNamesData param, final Set<String> value)
      {
         if ((value == null) || (value.isEmpty())) {
            param.datastorePaths = null;
         } else {
            param.datastorePaths = new String[value.size()];
            int i = 0;
            for (final String e : value) {
               param.datastorePaths[i] = e;
               ++i;
            }
         }
      }

      /**
       * Sets the target dynamic property with the given value. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param memberName the fully qualified name of member to modify.
       * @param value The new value for the property.
       * @param rejectReadOnly whether read-only members and unknown member names are rejected.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setMember(final ManagedMachineNamesData param, final String memberName, final Object value, final boolean rejectReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Both members are read-only. With rejectReadOnly set, either name is refused, so update
         // only succeeds for an empty map.
         if (memberName.equals(cNameHostName)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setHostName(param, value);
         } else if (memberName.equals(cNameDatastorePaths)) {
            if (rejectReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDatastorePaths(param, value);
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Utility method used to update a name-value pairs in a dynamic property bag. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param update A map of updates for the property bag.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void update(final ManagedMachineNamesData param, final Map<String, Object> update)
      {
         // Convert from map to data value.
         for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are applied in map order. A fault partway through leaves earlier entries
            // applied, and validate is skipped.
            setMember(param, e.getKey(), e.getValue(), true);
         }
         validate(param);
      }

   //****************************************************************************
   // Map <--> Data accessors    
   //****************************************************************************

      /**
       * Gets the data object class. 
       * 
       * @return The data object class. 
       */
      @Override
      public Class<ManagedMachineNamesData> getDataObjectClass()
      {
         return ManagedMachineNamesData.class;
      }

      /**
       * Creates a new instance of the associated data object type. 
       * 
       * @return A new instance of the associated data object type.
       */
      @Override
      public ManagedMachineNamesData create()
      {
         return new ManagedMachineNamesData();
      }

      /**
       * Reads a partial object and resets the in-memory object. 
       * 
       * @param out This is the in-memory object to be reset.
       * @param classDefn the class definition object.
       * @param in This is the partial object to read.
       */
      @Override
      public void read(final ManagedMachineNamesData out, final DALEntityDefinition classDefn, final DALPartialObject in)
      {
         // Reset in-memory object from persistent representation.
         for (Entry<String, Object> e : classDefn.entrySet(in)) {
            // Reading passes false so that stored read-only members can be filled in. Unknown
            // attributes are skipped.
            setMember(out, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes in-memory object and modifies the partial object. 
       * 
       * @param in This is the in-memory object to be written.
       * @param classDefn the class definition object.
       * @param out This is the partial object to write.
       */
      @Override
      public void write(final ManagedMachineNamesData in, final DALEntityDefinition classDefn, final DALPartialObject out)
      {
         // Modify persistent representation from in-memory object.
         if (classDefn.getAttrDefn(cNameHostName) != null) {
            // This is written only when the entity definition has the attribute.
            classDefn.setInPartialObject(out, cNameHostName, in.hostName);
         }
         if (classDefn.getAttrDefn(cNameDatastorePaths) != null) {
            // Paths are persisted as a Set, empty when the array is null. Duplicates in the array
            // are dropped on write.
            classDefn.setInPartialObject(out, cNameDatastorePaths, getDatastorePaths(in));
         }
      }

   //****************************************************************************
   // Query-support utility methods         
   //****************************************************************************

      /**
       * Performs the processing requires to make the property value: 
       * <li>Converted to correct canonical form.</li>
       * <li>Coerced to correct structure if a structure value.</li>
       * <li>Validated for correct values.</li>
       * <br /> 
       * In addition, this routine converts from the API data 
       * objects to internal DAL data objects.
       * 
       * @param memberName the member to check and convert.
       * @param memberValue The value of the member. 
       * 
       * @return The converted value.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // A null value passes the cast and is returned as null.
         if (memberName.equals(cNameHostName)) {
            try {
               return (String) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }

         // An array value is turned into a HashSet, the same form that write persists. A null
         // value gives an empty set.
         if (memberName.equals(cNameDatastorePaths)) {
            final Set<String> set = new HashSet<String>();
            if (memberValue == null) {
               return set;
            }
            try {
               // A value that is not a String array raises ClassCastException here, and it is
               // reported as an invalid-type fault.
               for (final String e : (String[]) memberValue) {
                  set.add(e);
               }
               return set;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of the requested data member. 
       * 
       * @param memberName the member whose class is requested.
       * 
       * @return The class of the requested data member.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Class<?> getClass(final String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameHostName)) {
            return String.class;
         }
         if (memberName.equals(cNameDatastorePaths)) {
            // The class reported is the API array type, not the Set used in storage.
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   //****************************************************************************
   // Validation methods               
   //****************************************************************************

      /**
       * Validates the provided data object.
       * 
       * @param data the object to validate.
       */
      public void validate(final ManagedMachineNamesData data)
      {
         // Do nothing as of now.
      }

   //****************************************************************************
   // Utility methods      
   //****************************************************************************

      /**
       * Method used to diff two data object instances of the same type.
       * 
       * @param oldValue The original object.
       * @param newValue The modified object.
       * 
       * @return A list of the differences between the two objects.
       */
      @Override
      public List<ChangeDescription> diff(final ManagedMachineNamesData oldValue, final ManagedMachineNamesData newValue)
      {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // A null object counts as all-null members. Only hostName is compared, so changes to
         // datastorePaths produce no entry.
         final String l_hostName = (oldValue == null) ? null : oldValue.hostName;
         final String r_hostName = (newValue == null) ? null : newValue.hostName;
         if (!DiffUtil.equals(l_hostName, r_hostName)) {
            result.add(new ChangeDescription(cNameHostName, ChangeType.MODIFY, DiffUtil.objectToString(l_hostName), DiffUtil.objectToString(r_hostName)));
         }

         return result;
      }

   }

   /**
    * Class providing read, write and query functions for SummaryData data objects. 
    */
   public static class SummaryDataUtil
      implements ServerUtil<SummaryData>
   {
   //****************************************************************************
   // Instance data members               
   //****************************************************************************

      private final String prefix;
      /**
       * This holds "virtualCenter" with the prefix applied. For example, baseName "s" gives
       * "s.virtualCenter".
       */
      private final String cNameVirtualCenter;

   //****************************************************************************
   // Constructors              
   //****************************************************************************

      public SummaryDataUtil()
      {
         this((String) null);
      }

      /**
       * A null baseName leaves the member name unprefixed.
       */
      public SummaryDataUtil(final String baseName)
      {
         super();
         if (baseName == null) {
            this.prefix = "";
         } else {
            this.prefix = baseName + ".";
         }
         this.cNameVirtualCenter = this.prefix + "virtualCenter";
      }

   //****************************************************************************
   // Accessors               
   //****************************************************************************

      /**
       * Gets the attribute prefix to use when 
       * specifying the fully-qualified name of a member.
       * 
       * @return The attribute prefix to use when 
       * specifying the fully-qualified name of a member.  
       */
      public String getPrefix()
      {
         return this.prefix;
      }

   //****************************************************************************
   // Per-member mutators               
   //****************************************************************************

      /**
       * Sets the value of the {@code virtualCenter} dynamic property. 
       *
       * @param param This is the dynamic property bag that is going to be updated.
       * @param value The new value for the property.
       *
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setVirtualCenter(final SummaryData param, final Object value)
      {
         // Convert to correct type.
         if (value == null) {
            // A null value clears the reference. Any other value must already be a
            // VirtualCenterId, since no conversion from other types is tried.
            param.virtualCenter = null;
         } else if (value instanceof VirtualCenterId) {
            // The id object is stored by reference, not copied.
            param.virtualCenter = (VirtualCenterId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the target dynamic property with the given value. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param memberName the fully qualified name of member to modify.
       * @param value The new value for the property.
       * @param rejectReadOnly whether unknown member names are rejected.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void setMember(final SummaryData param, final String memberName, final Object value, final boolean rejectReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // virtualCenter is not treated as read-only, so update can set it even with
         // rejectReadOnly set.
         if (memberName.equals(cNameVirtualCenter)) {
            setVirtualCenter(param, value);
         } else if (rejectReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Utility method used to update a name-value pairs in a dynamic property bag. 
       * 
       * @param param This is the dynamic property bag that is going to be updated.
       * @param update A map of updates for the property bag.
       * 
       * @throws InvalidArgumentException Thrown if the specified property 
       * argument is null or otherwise invalid.
       * @throws InvalidTypeException Thrown if the specified property 
       * argument is of the wrong type.
       */
      public void update(final SummaryData param, final Map<String, Object> update)
      {
         // Convert from map to data value.
         for (Map.Entry<String, Object> e : update.entrySet()) {
            // Entries are applied in map order. A fault stops the loop with earlier entries
            // applied and validation skipped.
            setMember(param, e.getKey(), e.getValue(), true);
         }
         validate(param);
      }

   //****************************************************************************
   // Map <--> Data accessors    
   //****************************************************************************

      /**
       * Gets the data object class. 
       * 
       * @return The data object class. 
       */
      @Override
      public Class<SummaryData> getDataObjectClass()
      {
         return SummaryData.class;
      }

      /**
       * Creates a new instance of the associated data object type. 
       * 
       * @return A new instance of the associated data object type.
       */
      @Override
      public SummaryData create()
      {
         return new SummaryData();
      }

      /**
       * Reads a partial object and resets the in-memory object. 
       * 
       * @param out This is the in-memory object to be reset.
       * @param classDefn the class definition object.
       * @param in This is the partial object to read.
       */
      @Override
      public void read(final SummaryData out, final DALEntityDefinition classDefn, final DALPartialObject in)
      {
         // Reset in-memory object from persistent representation.
         for (Entry<String, Object> e : classDefn.entrySet(in)) {
            // Reading passes false, so stored attributes that this class does not know are
            // ignored.
            setMember(out, e.getKey(), e.getValue(), false);
         }
      }

      /**
       * Writes in-memory object and modifies the partial object. 
       * 
       * @param in This is the in-memory object to be written.
       * @param classDefn the class definition object.
       * @param out This is the partial object to write.
       */
      @Override
      public void write(final SummaryData in, final DALEntityDefinition classDefn, final DALPartialObject out)
      {
         // Modify persistent representation from in-memory object.
         if (classDefn.getAttrDefn(cNameVirtualCenter) != null) {
            // This is written only when the definition declares the attribute. A null id is passed
            // through as null.
            classDefn.setInPartialObject(out, cNameVirtualCenter, in.virtualCenter);
         }
      }

   //****************************************************************************
   // Query-support utility methods         
   //****************************************************************************

      /**
       * Performs the processing requires to make the property value: 
       * <li>Converted to correct canonical form.</li>
       * <li>Coerced to correct structure if a structure value.</li>
       * <li>Validated for correct values.</li>
       * <br /> 
       * In addition, this routine converts from the API data 
       * objects to internal DAL data objects.
       * 
       * @param memberName the member to check and convert.
       * @param memberValue The value of the member. 
       * 
       * @return The converted value.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Object checkForQuery(final String memberName, final Object memberValue)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameVirtualCenter)) {
            try {
               // A null value is returned as null. A value of another type becomes an invalid-type
               // fault.
               return (VirtualCenterId) memberValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      /**
       * Gets the class of the requested data member. 
       * 
       * @param memberName the member whose class is requested.
       * 
       * @return The class of the requested data member.
       * 
       * @throws InvalidArgumentException Thrown when a member name does not 
       * identify a member defined in this class, or its superclass; or 
       * memberName is null.
       */
      @Override
      public Class<?> getClass(final String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

   //****************************************************************************
   // Validation methods               
   //****************************************************************************

      /**
       * Validates the provided data object.
       * 
       * @param data the object to validate.
       */
      public void validate(final SummaryData data)
      {
         // Do nothing as of now.
      }

   //****************************************************************************
   // Utility methods      
   //****************************************************************************

      /**
       * Method used to diff two data object instances of the same type.
       * 
       * @param oldValue The original object.
       * @param newValue The modified object.
       * 
       * @return A list of the differences between the two objects.
       */
      @Override
      public List<ChangeDescription> diff(final SummaryData oldValue, final SummaryData newValue)
      {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         // A null object counts as having a null id. The ids are compared with DiffUtil.equals,
         // and any difference yields a single MODIFY entry.
         final VirtualCenterId l_virtualCenter = (oldValue == null) ? null : oldValue.virtualCenter;
         final VirtualCenterId r_virtualCenter = (newValue == null) ? null : newValue.virtualCenter;
         if (!DiffUtil.equals(l_virtualCenter, r_virtualCenter)) {
            result.add(new ChangeDescription(cNameVirtualCenter, ChangeType.MODIFY, DiffUtil.objectToString(l_virtualCenter), DiffUtil.objectToString(r_virtualCenter)));
         }

         return result;
      }

   }

}
