/*
 * Adapts two data objects, a base image VM's info record and its set of incompatibility flags, to
 * a generic server-side contract: reading and writing them as named attributes of a DAL partial
 * object, applying name/value maps, converting query values, reporting member types, validating
 * and diffing. Every member is addressed by a dotted attribute name built from an optional prefix.
 * The info adapter owns a nested flags adapter whose prefix is the info's own
 * "incompatibleReasons" name, and it forwards any name under that prefix to it. Reads from storage
 * call setMember with readOnly false, while update calls it with readOnly true and then runs
 * validate.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.virtualcenter;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageVm.BaseImageVmIncompatibleReasons;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageVm.BaseImageVmInfo;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter.NetworkLabelConstants;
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
 * Groups the two ServerUtil implementations as nested classes, so callers reach them as
 * BaseImageVmUtil.BaseImageVmIncompatibleReasonsUtil and BaseImageVmUtil.BaseImageVmInfoUtil.
 */
public interface BaseImageVmUtil {
  /**
   * Maps the eight boolean flags of BaseImageVmIncompatibleReasons to attribute names. It can
   * stand alone or sit under BaseImageVmInfoUtil, which builds it with a prefix so that its names
   * match the nested attribute paths.
   */
  public class BaseImageVmIncompatibleReasonsUtil implements ServerUtil<BaseImageVmIncompatibleReasons> {
    // Constants for default values
    public static final boolean DEFAULT_INSTANT_INTERNAL = false;
    public static final boolean DEFAULT_IN_USE_BY_INSTANT_CLONE_DESKTOP = false;
    
    // Constants
    private final String prefix;
    /**
     * Each cName field holds the full attribute name (prefix plus member name). These strings are
     * the keys compared in setMember, checkForQuery and getClass, and the keys written in write
     * and reported in diff, so all four places must use the same field for a member.
     */
    private final String cNameInUseByDesktop;
    private final String cNameInUseByLinkedCloneDesktop;
    private final String cNameViewComposerReplica;
    private final String cNameUnsupportedOSForLinkedCloneFarm;
    private final String cNameUnsupportedOS;
    private final String cNameNoSnapshots;
    private final String cNameInstantInternal;
    private final String cNameInUseByInstantCloneDesktop;
    
    
    // Constructor
    public BaseImageVmIncompatibleReasonsUtil() {
      // With no prefix the attribute names are the bare member names, such as "noSnapshots".
      this(null);
    }
    
    /**
     * A non-null prefix gains a trailing dot. For example, "vm.incompatibleReasons" gives the
     * prefix "vm.incompatibleReasons." and the name "vm.incompatibleReasons.noSnapshots". An empty
     * string still gains the dot and gives ".noSnapshots", so pass null, not "", for bare names.
     */
    public BaseImageVmIncompatibleReasonsUtil(final String namePrefix) {
      if (namePrefix == null) {
        prefix = "";
      }
      else {
        prefix = namePrefix + ".";
      }
      cNameInUseByDesktop = prefix + "inUseByDesktop";
      cNameInUseByLinkedCloneDesktop = prefix + "inUseByLinkedCloneDesktop";
      cNameViewComposerReplica = prefix + "viewComposerReplica";
      cNameUnsupportedOSForLinkedCloneFarm = prefix + "unsupportedOSForLinkedCloneFarm";
      cNameUnsupportedOS = prefix + "unsupportedOS";
      cNameNoSnapshots = prefix + "noSnapshots";
      cNameInstantInternal = prefix + "instantInternal";
      cNameInUseByInstantCloneDesktop = prefix + "inUseByInstantCloneDesktop";
    }

    
    // Member access methods
    /**
     * @return the prefix
     */
    public String getPrefix() {
      // Returns the prefix with its trailing dot (or "" when none). The owning info util compares
      // incoming names against it with startsWith to decide whether to delegate here.
      return prefix;
    }

    /**
     * @param value the inUseByDesktop
     */
    public void setInUseByDesktop(final BaseImageVmIncompatibleReasons b, final Object value) {
      // Every setter here follows the same rule: null is refused with an invalid-argument fault, a
      // Boolean is unboxed into the field, and any other type raises an invalid-type fault naming
      // Boolean. A String "true" is therefore rejected, not parsed.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameInUseByDesktop, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.inUseByDesktop = ((Boolean)value).booleanValue();
      }
      else {
        throw FaultUtil.createInvalidType(cNameInUseByDesktop, Boolean.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the inUseByLinkedCloneDesktop
     */
    public void setInUseByLinkedCloneDesktop(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameInUseByLinkedCloneDesktop, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.inUseByLinkedCloneDesktop = ((Boolean)value).booleanValue();
      }
      else {
        throw FaultUtil.createInvalidType(cNameInUseByLinkedCloneDesktop, Boolean.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the viewComposerReplica
     */
    public void setViewComposerReplica(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameViewComposerReplica, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.viewComposerReplica = ((Boolean)value).booleanValue();
      }
      else {
        throw FaultUtil.createInvalidType(cNameViewComposerReplica, Boolean.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the unsupportedOSForLinkedCloneFarm
     */
    public void setUnsupportedOSForLinkedCloneFarm(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameUnsupportedOSForLinkedCloneFarm, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.unsupportedOSForLinkedCloneFarm = ((Boolean)value).booleanValue();
      }
      else {
        throw FaultUtil.createInvalidType(cNameUnsupportedOSForLinkedCloneFarm, Boolean.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the unsupportedOS
     */
    public void setUnsupportedOS(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameUnsupportedOS, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.unsupportedOS = ((Boolean)value).booleanValue();
      }
      else {
        throw FaultUtil.createInvalidType(cNameUnsupportedOS, Boolean.class, "Invalid argument type for this member.");
      }
    }
    
    /**
     * @param value the noSnapshots
     */
    public void setNoSnapshots(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameNoSnapshots, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.noSnapshots = ((Boolean)value).booleanValue();
      }
      else {
        throw FaultUtil.createInvalidType(cNameNoSnapshots, Boolean.class, "Invalid argument type for this member.");
      }
    }


    /**
     * Same null and type checks as the other flag setters. The field is assigned from the cast
     * Boolean directly instead of calling booleanValue().
     */
    public void setInstantInternal(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameInstantInternal, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.instantInternal = (Boolean)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameInstantInternal, Boolean.class, "Invalid argument type for this member.");
      }
    }

    public void setInUseByInstantCloneDesktop(final BaseImageVmIncompatibleReasons b, final Object value) {
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameInUseByInstantCloneDesktop, "A null value is invalid.");
      }
      else if (value instanceof Boolean) {
        b.inUseByInstantCloneDesktop = (Boolean)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameInUseByInstantCloneDesktop, Boolean.class, "Invalid argument type for this member.");
      }
    }



    /**
     * Dispatches one named value to the matching setter. The readOnly flag sets how strict the
     * dispatch is: when true, any recognized name is refused as read-only and an unknown name is
     * refused as invalid. When false (as read passes it), recognized names are set and unknown
     * names are silently skipped, so storage attributes with no matching flag do no harm.
     */
    @SuppressWarnings("deprecation")
    public void setMember(final BaseImageVmIncompatibleReasons b, final String name, final Object value, final boolean readOnly) {
      // A null name is checked first so the equals calls below never see it. The fault names the
      // member as the literal text "null".
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      else if (name.equals(cNameInUseByDesktop)) {
        // The read-only check runs before the setter, so the flag field stays unchanged when the
        // call is refused.
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setInUseByDesktop(b, value);
      }
      else if (name.equals(cNameInUseByLinkedCloneDesktop)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setInUseByLinkedCloneDesktop(b, value);
      }
      else if (name.equals(cNameViewComposerReplica)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setViewComposerReplica(b, value);
      }
      else if (name.equals(cNameUnsupportedOSForLinkedCloneFarm)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setUnsupportedOSForLinkedCloneFarm(b, value);
      }
      else if (name.equals(cNameUnsupportedOS)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setUnsupportedOS(b, value);
      }
      else if (name.equals(cNameNoSnapshots)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setNoSnapshots(b, value);
      }
      else if (name.equals(cNameInstantInternal)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setInstantInternal(b, value);
      }
      else if (name.equals(cNameInUseByInstantCloneDesktop)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setInUseByInstantCloneDesktop(b, value);
      }
      else {
        // The fallthrough for names that match no flag: it throws only in read-only mode and
        // otherwise returns with no effect.
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }
      }
    }
    
    /**
     * Update the existing object with the passed in keys and values.
     * 
     * @param b
     * @param map
     */
    public void update(final BaseImageVmIncompatibleReasons b, final Map<String, Object> map) {
      // Each map entry goes through setMember with readOnly true. Entries run in the map's
      // iteration order, and the first fault stops the loop with earlier entries already applied.
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        setMember(b, entry.getKey(), entry.getValue(), true);
      }
      // validate runs only after every entry has been processed. For an empty map it is the only
      // step.
      validate(b);
    }

    
    // ServerUtil Methods
    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
     */
    @Override
    public Class<BaseImageVmIncompatibleReasons> getDataObjectClass() {
      // Gives the generic ServerUtil machinery the concrete data class this adapter handles.
      return BaseImageVmIncompatibleReasons.class;
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
     */
    @Override
    public BaseImageVmIncompatibleReasons create() {
      // A fresh object has every flag at its Java field default. No values are read from storage
      // here.
      return new BaseImageVmIncompatibleReasons();
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#read(java.lang.Object,
     *      com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
     */
    @Override
    public void read(final BaseImageVmIncompatibleReasons b, final DALEntityDefinition defn, final DALPartialObject obj) {
      // entrySet returns a raw collection, so the double cast to Set<Map.Entry> is an unchecked
      // conversion. Each key is then cast to String, and a non-String key would throw
      // ClassCastException.
      for (Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(obj)) {
        // readOnly false lets every known attribute load and skips unknown ones, so a definition
        // with extra attributes can still be read.
        setMember(b, (String) entry.getKey(), entry.getValue(), false);
      }
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#write(java.lang.Object,
     *      com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
     */
    @Override
    public void write(final BaseImageVmIncompatibleReasons b, final DALEntityDefinition defn, final DALPartialObject obj) {
      // Each flag is written only when the entity definition declares an attribute with that exact
      // prefixed name. Flags missing from the definition are left out of the partial object, not
      // reported as errors.
      if (defn.getAttrDefn(cNameInUseByDesktop) != null) {
        defn.setInPartialObject(obj, cNameInUseByDesktop, b.inUseByDesktop);
      }
      if (defn.getAttrDefn(cNameInUseByLinkedCloneDesktop) != null) {
        defn.setInPartialObject(obj, cNameInUseByLinkedCloneDesktop, b.inUseByLinkedCloneDesktop);
      }
      if (defn.getAttrDefn(cNameViewComposerReplica) != null) {
        defn.setInPartialObject(obj, cNameViewComposerReplica, b.viewComposerReplica);
      }
      if (defn.getAttrDefn(cNameUnsupportedOSForLinkedCloneFarm) != null) {
        defn.setInPartialObject(obj, cNameUnsupportedOSForLinkedCloneFarm, b.unsupportedOSForLinkedCloneFarm);
      }
      if (defn.getAttrDefn(cNameUnsupportedOS) != null) {
        defn.setInPartialObject(obj, cNameUnsupportedOS, b.unsupportedOS);
      }
      if (defn.getAttrDefn(cNameNoSnapshots) != null) {
        defn.setInPartialObject(obj, cNameNoSnapshots, b.noSnapshots);
      }
      if (defn.getAttrDefn(cNameInstantInternal) != null) {
        defn.setInPartialObject(obj, cNameInstantInternal, b.instantInternal);
      }
      if (defn.getAttrDefn(cNameInUseByInstantCloneDesktop) != null) {
        defn.setInPartialObject(obj, cNameInUseByInstantCloneDesktop, b.inUseByInstantCloneDesktop);
      }
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String, java.lang.Object)
     */
    @Override
    public Object checkForQuery(final String name, final Object value) {
      // Converts a raw query value into the form stored for the named flag. A Boolean yields its
      // primitive value, boxed again on return. Any other non-null type triggers
      // ClassCastException, which becomes an invalid-type fault. Unknown names are always refused
      // here, unlike in setMember.
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      else if (name.equals(cNameInUseByDesktop)) {
        try {
          // The cast and the unboxing share one try block. Only ClassCastException is caught, so
          // only a wrong type is turned into the invalid-type fault.
          return ((Boolean)value).booleanValue();
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameInUseByLinkedCloneDesktop)) {
        try {
          return ((Boolean)value).booleanValue();
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameViewComposerReplica)) {
        try {
          return ((Boolean)value).booleanValue();
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameUnsupportedOSForLinkedCloneFarm)) {
        try {
          return ((Boolean)value).booleanValue();
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameUnsupportedOS)) {
        try {
          return ((Boolean)value).booleanValue();
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameNoSnapshots)) {
        try {
          return ((Boolean)value).booleanValue();
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
        }
      } else if (name.equals(cNameInstantInternal)) {
         try {
            return ((Boolean)value).booleanValue();
         } catch (final ClassCastException ex) {
            throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
         }
      } else if (name.equals(cNameInUseByInstantCloneDesktop)) {
          try {
              return ((Boolean)value).booleanValue();
           } catch (final ClassCastException ex) {
              throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
           }
      } else {
        // Query names that match no flag are refused no matter what mode, since there is no
        // readOnly parameter here.
        throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
     */
    @Override
    public Class<?> getClass(final String name) {
      // Reports Boolean.class for all eight flag names. Any other name, null included, raises an
      // invalid-argument fault.
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      else if (name.equals(cNameInUseByDesktop)) {
        return Boolean.class;
      }
      else if (name.equals(cNameInUseByLinkedCloneDesktop)) {
        return Boolean.class;
      }
      else if (name.equals(cNameViewComposerReplica)) {
        return Boolean.class;
      }
      else if (name.equals(cNameUnsupportedOSForLinkedCloneFarm)) {
        return Boolean.class;
      }
      else if (name.equals(cNameUnsupportedOS)) {
        return Boolean.class;
      }
      else if (name.equals(cNameNoSnapshots)) {
        return Boolean.class;
      } else if (name.equals(cNameInstantInternal)) {
        return Boolean.class;
      } else if (name.equals(cNameInUseByInstantCloneDesktop)) {
         return Boolean.class;
      }else {
        throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
    }

    /**
     * Kept so that update and the owning info util's validate can call it the same way as for
     * other data objects.
     */
    @SuppressWarnings("deprecation")
    public void validate(final BaseImageVmIncompatibleReasons b) {
      // No constraints on any of these members.
    }

    /**
     * Builds one MODIFY entry for each flag whose values differ, in declaration order. The
     * change's name is the prefixed attribute name and the old and new texts come from
     * DiffUtil.objectToString. A null object stands in as null for every flag, so diffing against
     * a missing object compares each value with null through DiffUtil.equals.
     */
    @Override
    public List<ChangeDescription> diff(BaseImageVmIncompatibleReasons first, BaseImageVmIncompatibleReasons second) {
      List<ChangeDescription> result = new ArrayList<ChangeDescription>();
      Boolean val1;
      Boolean val2;
      
      // The Boolean locals let a missing object contribute null where a present one contributes
      // its boxed flag value.
      val1 = (first == null) ? null : first.inUseByDesktop;
      val2 = (second == null) ? null : second.inUseByDesktop;
      // DiffUtil.equals does the comparison, so null on either side is handled by that helper and
      // never by a direct equals call here.
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameInUseByDesktop, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.inUseByLinkedCloneDesktop;
      val2 = (second == null) ? null : second.inUseByLinkedCloneDesktop;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameInUseByLinkedCloneDesktop, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.viewComposerReplica;
      val2 = (second == null) ? null : second.viewComposerReplica;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameViewComposerReplica, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.unsupportedOSForLinkedCloneFarm;
      val2 = (second == null) ? null : second.unsupportedOSForLinkedCloneFarm;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameUnsupportedOSForLinkedCloneFarm, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.unsupportedOS;
      val2 = (second == null) ? null : second.unsupportedOS;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameUnsupportedOS, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.noSnapshots;
      val2 = (second == null) ? null : second.noSnapshots;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameNoSnapshots, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.instantInternal;
      val2 = (second == null) ? null : second.instantInternal;
      if (!DiffUtil.equals(val1, val2)) {
         result.add(new ChangeDescription(cNameInstantInternal, ChangeType.MODIFY,
               DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }

      val1 = (first == null) ? null : first.inUseByInstantCloneDesktop;
      val2 = (second == null) ? null : second.inUseByInstantCloneDesktop;
      if (!DiffUtil.equals(val1, val2)) {
         result.add(new ChangeDescription(cNameInUseByInstantCloneDesktop, ChangeType.MODIFY,
               DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }

      return result;
    }
    
  }
  
  /**
   * Maps the members of BaseImageVmInfo (ids, names, paths, OS fields, network type, reference id,
   * NIC count and the nested flags object) to attribute names. It delegates every name under the
   * nested prefix to its own BaseImageVmIncompatibleReasonsUtil.
   */
  public class BaseImageVmInfoUtil implements ServerUtil<BaseImageVmInfo> {
    // Constants
    private final String prefix;
    /**
     * Full prefixed attribute names for each member. cNameIncompatibleReasons is also the prefix
     * handed to the nested util.
     */
    private final String cNameId;
    private final String cNameName;
    private final String cNamePath;
    private final String cNameOperatingSystem;
    private final String cNameOperatingSystemDisplayName;
    private final String cNameVirtualCenter;
    private final String cNameDatacenter;
    private final String cNameIncompatibleReasons;
    /**
     * Built in the constructor from cNameIncompatibleReasons, so its getPrefix() is that name plus
     * a dot. This is the dotted path under which nested flags appear in storage and in query
     * names.
     */
    private final BaseImageVmIncompatibleReasonsUtil incompatibleReasonsUtil;
    private final String cNameNetworkType;
    private final String cNameRefId;
    private final String cNameNumNics;
    
    // Constructor
    public BaseImageVmInfoUtil() {
      // No prefix: names are "id", "name", and so on, and nested flags become
      // "incompatibleReasons.noSnapshots" and the like.
      this(null);
    }
    
    /**
     * Same prefix rule as the flags util. With "base" the names become "base.id" and so on, and
     * the nested util gets "base.incompatibleReasons", so its flags are
     * "base.incompatibleReasons.unsupportedOS".
     */
    public BaseImageVmInfoUtil(final String namePrefix) {
      if (namePrefix == null) {
        prefix = "";
      }
      else {
        prefix = namePrefix + ".";
      }
      cNameId = prefix + "id";
      cNameName = prefix + "name";
      cNamePath = prefix + "path";
      cNameOperatingSystem = prefix + "operatingSystem";
      cNameOperatingSystemDisplayName = prefix + "operatingSystemDisplayName";
      cNameVirtualCenter = prefix + "virtualCenter";
      cNameDatacenter = prefix + "datacenter";
      cNameIncompatibleReasons = prefix + "incompatibleReasons";
      // The nested util is created after cNameIncompatibleReasons is assigned, since its prefix is
      // derived from that final field.
      incompatibleReasonsUtil = new BaseImageVmIncompatibleReasonsUtil(cNameIncompatibleReasons);
      cNameNetworkType = prefix + "networkType";
      cNameRefId = prefix + "refId";
      cNameNumNics = prefix + "numNics";
    }

    
    // Member access methods
    /**
     * @return the prefix
     */
    public String getPrefix() {
      // Returned with its trailing dot, or "" when none. A further outer adapter could route names
      // by it the same way this class routes to the nested util.
      return prefix;
    }

    /**
     * @param value the id
     */
    public void setId(final BaseImageVmInfo i, final Object value) {
      // id is required: null raises an invalid-argument fault and any type other than
      // BaseImageVmId raises an invalid-type fault.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
      }
      else if (value instanceof BaseImageVmId) {
        i.id = (BaseImageVmId)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameId, BaseImageVmId.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the name
     */
    public void setName(final BaseImageVmInfo i, final Object value) {
      // name is required and must be a String. An empty string passes, since only null and the
      // type are checked.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
      }
      else if (value instanceof String) {
        i.name = (String)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the path
     */
    public void setPath(final BaseImageVmInfo i, final Object value) {
      // path has the same rule as name: non-null String only.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNamePath, "A null value is invalid.");
      }
      else if (value instanceof String) {
        i.path = (String)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNamePath, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the operatingSystem
     */
    public void setOperatingSystem(final BaseImageVmInfo i, final Object value) {
      // operatingSystem is optional. null clears the field instead of raising a fault, and any
      // value is accepted here because the allowed set is checked only in validate.
      if (value == null) {
    	i.operatingSystem = null;
      }
      else if (value instanceof String) {
        i.operatingSystem = (String)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the operatingSystemDisplayName
     */
    public void setOperatingSystemDisplayName(final BaseImageVmInfo i, final Object value) {
      // Optional like operatingSystem: null clears the display name. Its value is not checked
      // against any list.
      if (value == null) {
        i.operatingSystemDisplayName = null;
      }
      else if (value instanceof String) {
        i.operatingSystemDisplayName = (String)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameOperatingSystemDisplayName, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the virtualCenter
     */
    public void setVirtualCenter(final BaseImageVmInfo i, final Object value) {
      // virtualCenter is required and must be a VirtualCenterId.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
      }
      else if (value instanceof VirtualCenterId) {
        i.virtualCenter = (VirtualCenterId)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the datacenter
     */
    public void setDatacenter(final BaseImageVmInfo i, final Object value) {
      // datacenter is optional. null clears it, while a non-null value must be a DatacenterId.
      if (value == null) {
    	i.datacenter = null;
      }
      else if (value instanceof DatacenterId) {
        i.datacenter = (DatacenterId)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameDatacenter, DatacenterId.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the incompatibleReasons
     */
    public void setIncompatibleReasons(final BaseImageVmInfo i, final Object value) {
      // Assigns the caller's flags object itself to the field, with no copy made here. null is
      // refused, so clearing the nested object cannot go through this path.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameIncompatibleReasons, "A null value is invalid.");
      }
      else if (value instanceof BaseImageVmIncompatibleReasons) {
        i.incompatibleReasons = (BaseImageVmIncompatibleReasons)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameIncompatibleReasons, BaseImageVmIncompatibleReasons.class, "Invalid argument type for this member.");
      }
    }
    
    /**
     * @param value the networkType
     */
    public void setNetworkType(final BaseImageVmInfo i, final Object value) {
      // networkType must be a non-null String. Whether its value is allowed is decided later, in
      // validate.
      if (value == null) {
        throw FaultUtil.createInvalidArgument(cNameNetworkType, "A null value is invalid.");
      }
      else if (value instanceof String) {
        i.networkType = (String)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameNetworkType, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the reference id
     */
    public void setRefId(final BaseImageVmInfo i, final Object value) {
      // refId is optional. null clears it, and otherwise it must be a String.
      if (value == null) {
    	i.refId = null;
      }
      else if (value instanceof String) {
        i.refId = (String)value;
      }
      else {
        throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
      }
    }

    /**
     * @param value the numNics
     */
    public void setNumNics(BaseImageVmInfo i, Object value) {
      // numNics needs an Integer object. A Long or Short is refused with an invalid-type fault,
      // not narrowed.
      if (value == null) {
          throw FaultUtil.createInvalidArgument(cNameNumNics, "A null value is invalid.");
      } else if (value instanceof Integer) {
          i.numNics = (Integer) value;
      } else {
          throw FaultUtil.createInvalidType(cNameNumNics, Integer.class, "Invalid argument type for this member.");
      }
    }

    /**
     * Routes one named value, first by exact member names and then by the nested flags prefix.
     * readOnly works as in the flags util: true refuses every recognized name, and false sets them
     * and skips unknown names. The nested prefix branch sits before networkType, refId and
     * numNics, but it cannot catch those names because they lack the "incompatibleReasons."
     * segment.
     */
    @SuppressWarnings("deprecation")
    public void setMember(final BaseImageVmInfo i, final String name, final Object value, final boolean readOnly) {
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      else if (name.equals(cNameId)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setId(i, value);
      }
      else if (name.equals(cNameName)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setName(i, value);
      }
      else if (name.equals(cNamePath)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setPath(i, value);
      }
      else if (name.equals(cNameOperatingSystem)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setOperatingSystem(i, value);
      }
      else if (name.equals(cNameOperatingSystemDisplayName)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setOperatingSystemDisplayName(i, value);
    		  
      }
      else if (name.equals(cNameVirtualCenter)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setVirtualCenter(i, value);
      }
      else if (name.equals(cNameDatacenter)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setDatacenter(i, value);
      }
      else if (name.equals(cNameIncompatibleReasons)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setIncompatibleReasons(i, value);
      }
      else if (name.startsWith(incompatibleReasonsUtil.getPrefix())) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        // The nested object is created on first use so that reading a single flag attribute from
        // storage does not fail on a null field. It is created before the nested setMember runs,
        // so it exists even if that name turns out to be unknown there and is skipped.
        if (i.incompatibleReasons == null) {
          i.incompatibleReasons = new BaseImageVmIncompatibleReasons();
        }
        // readOnly can only be false here, since true threw above. The nested util therefore sets
        // known flags and skips unknown ones, and does not throw for names it does not know.
        incompatibleReasonsUtil.setMember(i.incompatibleReasons, name, value, readOnly);
      }
      else if (name.equals(cNameNetworkType)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setNetworkType(i, value);
      }
      else if (name.equals(cNameRefId)) {
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
        }
        setRefId(i, value);
      }
      else if (name.equals(cNameNumNics)) {
          if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
          }
          setNumNics(i, value);
      }
      else {
        // Unknown names fail only in read-only mode. During read they are skipped, like in the
        // nested util.
        if (readOnly) {
          throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }
      }
    }
    
    /**
     * Update the existing object with the passed in keys and values.
     * 
     * @param i
     * @param map
     */
    public void update(final BaseImageVmInfo i, final Map<String, Object> map) {
      // Applies entries in map iteration order with readOnly true. The first fault stops the loop
      // and leaves earlier entries applied.
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        setMember(i, entry.getKey(), entry.getValue(), true);
      }
      // Checks the operating system, nested flags and network type only after all entries have
      // been applied.
      validate(i);
    }
    

    // ServerUtil Methods
    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
     */
    @Override
    public Class<BaseImageVmInfo> getDataObjectClass() {
      // Lets the generic ServerUtil code find out which data class this adapter fills and writes.
      return BaseImageVmInfo.class;
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
     */
    @Override
    public BaseImageVmInfo create() {
      // A fresh info object has no nested flags object. setMember creates it lazily the first time
      // a nested attribute is read.
      return new BaseImageVmInfo();
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#read(java.lang.Object,
     *      com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
     */
    @Override
    public void read(final BaseImageVmInfo i, final DALEntityDefinition defn, final DALPartialObject obj) {
      // Loads every attribute the definition returns for the partial object. Names under the
      // nested prefix flow through setMember into the nested util.
      for (Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(obj)) {
        setMember(i, (String) entry.getKey(), entry.getValue(), false);
      }
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#write(java.lang.Object,
     *      com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
     */
    @Override
    public void write(final BaseImageVmInfo i, final DALEntityDefinition defn, final DALPartialObject obj) {
      // Each top-level member is written only if the definition declares its prefixed attribute. A
      // member value of null is still passed to setInPartialObject when the attribute exists.
      if (defn.getAttrDefn(cNameId) != null) {
        defn.setInPartialObject(obj, cNameId, i.id);
      }
      if (defn.getAttrDefn(cNameName) != null) {
        defn.setInPartialObject(obj, cNameName, i.name);
      }
      if (defn.getAttrDefn(cNamePath) != null) {
        defn.setInPartialObject(obj, cNamePath, i.path);
      }
      if (defn.getAttrDefn(cNameOperatingSystem) != null) {
        defn.setInPartialObject(obj, cNameOperatingSystem, i.operatingSystem);
      }
      if (defn.getAttrDefn(cNameOperatingSystemDisplayName) != null) {
          defn.setInPartialObject(obj, cNameOperatingSystemDisplayName, i.operatingSystemDisplayName);
      }
      if (defn.getAttrDefn(cNameVirtualCenter) != null) {
        defn.setInPartialObject(obj, cNameVirtualCenter, i.virtualCenter);
      }
      if (defn.getAttrDefn(cNameDatacenter) != null) {
        defn.setInPartialObject(obj, cNameDatacenter, i.datacenter);
      }
      // The nested flags are written only when the object exists. The nested util then applies its
      // own per-attribute definition checks, so no nested attributes are written when
      // incompatibleReasons is null.
      if (i.incompatibleReasons != null) {
        incompatibleReasonsUtil.write(i.incompatibleReasons, defn, obj);
      }
      if (defn.getAttrDefn(cNameNetworkType) != null) {
        defn.setInPartialObject(obj, cNameNetworkType, i.networkType);
      }
      if (defn.getAttrDefn(cNameRefId) != null) {
        defn.setInPartialObject(obj, cNameRefId, i.refId);
      }
      if (defn.getAttrDefn(cNameNumNics) != null) {
          defn.setInPartialObject(obj, cNameNumNics, i.numNics);
      }
      
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String, java.lang.Object)
     */
    @Override
    public Object checkForQuery(final String name, final Object value) {
      // Converts a raw query value to the named member's type. Object-typed members return the
      // cast value, and a null value passes the cast and comes back as null. numNics unboxes to
      // int. Names under the nested prefix are delegated, and the nested object as a whole cannot
      // be queried.
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      else if (name.equals(cNameId)) {
        try {
          // The cast checks the type at run time. A mismatch throws ClassCastException, which is
          // turned into the invalid-type fault below.
          return (BaseImageVmId)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, BaseImageVmId.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameName)) {
        try {
          return (String)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNamePath)) {
        try {
          return (String)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameOperatingSystem)) {
        try {
          return (String)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameOperatingSystemDisplayName)) {
        try {
          return (String) value;
        } catch (ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameVirtualCenter)) {
        try {
          return (VirtualCenterId)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, VirtualCenterId.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameDatacenter)) {
        try {
          return (DatacenterId)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, DatacenterId.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameIncompatibleReasons)) {
        // The nested object has many fields, so no single query value can match it. Only its
        // individual flags, under the nested prefix, can be queried.
        throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
      }
      else if (name.startsWith(incompatibleReasonsUtil.getPrefix())) {
        // Delegates with the full prefixed name. The nested util matches against its own prefixed
        // constants, so the name is not stripped here.
        return incompatibleReasonsUtil.checkForQuery(name, value);
      }
      else if (name.equals(cNameNetworkType)) {
        try {
          return (String)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameRefId)) {
        try {
          return (String)value;
        }
        catch (final ClassCastException ex) {
          throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
        }
      }
      else if (name.equals(cNameNumNics)) {
          try {
            // Unboxing to int returns a boxed Integer again as Object. A wrong type is turned into
            // an invalid-type fault.
            return ((Integer)value).intValue();
          }
          catch (final ClassCastException ex) {
            throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
          }
      }
      else {
        throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
    }

    /**
     * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
     */
    @Override
    public Class<?> getClass(final String name) {
      // Reports the declared Java type for each attribute name. Nested flag names are answered by
      // the nested util (Boolean.class), and unknown names raise an invalid-argument fault.
      if (name == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      else if (name.equals(cNameId)) {
        return BaseImageVmId.class;
      }
      else if (name.equals(cNameName)) {
        return String.class;
      }
      else if (name.equals(cNamePath)) {
        return String.class;
      }
      else if (name.equals(cNameOperatingSystem)) {
        return String.class;
      }
      else if (name.equals(cNameOperatingSystemDisplayName)) {
        return String.class;
      }
      else if (name.equals(cNameVirtualCenter)) {
        return VirtualCenterId.class;
      }
      else if (name.equals(cNameDatacenter)) {
        return DatacenterId.class;
      }
      else if (name.equals(cNameIncompatibleReasons)) {
        // The whole nested object reports its class here even though checkForQuery refuses it, so
        // type lookup and queryability are separate questions.
        return BaseImageVmIncompatibleReasons.class;
      }
      else if (name.startsWith(incompatibleReasonsUtil.getPrefix())) {
        // Delegates with the full name, so "incompatibleReasons.noSnapshots" under an empty outer
        // prefix resolves to Boolean.class.
        return incompatibleReasonsUtil.getClass(name);
      }
      else if (name.equals(cNameNetworkType)) {
        return String.class;
      }
      else if (name.equals(cNameRefId)) {
        return String.class;
      }
      else if (name.equals(cNameNumNics)) {
          return Integer.class;
      }
      else {
        throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
    }

    /**
     * Enforces the value rules that the setters leave out: a set operating system must be a known
     * machine OS, the nested flags object is validated when present, and the network type must be
     * in the known set.
     */
    @SuppressWarnings("deprecation")
    public void validate(final BaseImageVmInfo i) {
    	
      // Both null and the empty string mean that no operating system is set and skip the check.
      // For example "" passes, while any other string must appear in
      // MachineConstants.MachineOperatingSystem.
      if (!(i.operatingSystem == null) && !("".equals(i.operatingSystem))) {
        if (!(MachineConstants.MachineOperatingSystem.contains(i.operatingSystem))) {
          throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
        }
      }
      // validating incompatibleReasons separately.
      if (i.incompatibleReasons != null) {
        // Delegates to the flags util's validate when the nested object is present. That method
        // currently applies no rules.
        incompatibleReasonsUtil.validate(i.incompatibleReasons);
      }
      // Unlike operatingSystem, networkType has no null or empty shortcut. Its value always goes
      // to NetworkLabelConstants.NetworkType.contains.
      if (!(NetworkLabelConstants.NetworkType.contains(i.networkType))) {
        throw FaultUtil.createInvalidArgument(cNameNetworkType, "Invalid value for member");
      }
    }

    /**
     * Emits one MODIFY change for each differing top-level member, using prefixed names. The
     * nested flags' changes are spliced in between datacenter and networkType, so the result
     * follows declaration order. A null argument counts as null for every member.
     */
    @Override
    public List<ChangeDescription> diff(BaseImageVmInfo first, BaseImageVmInfo second) {
      List<ChangeDescription> result = new ArrayList<ChangeDescription>();
      Object val1;
      Object val2;
      
      val1 = (first == null) ? null : first.id;
      val2 = (second == null) ? null : second.id;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.name;
      val2 = (second == null) ? null : second.name;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.path;
      val2 = (second == null) ? null : second.path;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNamePath, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.operatingSystem;
      val2 = (second == null) ? null : second.operatingSystem;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameOperatingSystem, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.operatingSystemDisplayName;
      val2 = (second == null) ? null : second.operatingSystemDisplayName;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameOperatingSystemDisplayName, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.virtualCenter;
      val2 = (second == null) ? null : second.virtualCenter;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameVirtualCenter, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.datacenter;
      val2 = (second == null) ? null : second.datacenter;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameDatacenter, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      // Passes the nested objects (each possibly null, even when its parent exists) to the flags
      // util's diff. Its entries carry the full nested names, such as
      // "incompatibleReasons.unsupportedOS".
      BaseImageVmIncompatibleReasons val3;
      BaseImageVmIncompatibleReasons val4;
      val3 = (first == null)? null : first.incompatibleReasons;
      val4 = (second == null)? null : second.incompatibleReasons;
      result.addAll( incompatibleReasonsUtil.diff( val3, val4 ));

      val1 = (first == null) ? null : first.networkType;
      val2 = (second == null) ? null : second.networkType;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameNetworkType, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      val1 = (first == null) ? null : first.refId;
      val2 = (second == null) ? null : second.refId;
      if (!DiffUtil.equals( val1 , val2 )) {
        result.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      // numNics is boxed into the Object local, so DiffUtil.equals compares Integer values, not
      // references.
      val1 = (first == null) ? null : first.numNics;
      val2 = (second == null) ? null : second.numNics;
      if (!DiffUtil.equals( val1 , val2 )) {
          result.add(new ChangeDescription(cNameNumNics, ChangeType.MODIFY, DiffUtil.objectToString( val1 ), DiffUtil.objectToString( val2 )));
      }

      // The list is new on each call and may be empty when nothing differs. The caller owns it.
      return result;
    }
  }
  
  
}
