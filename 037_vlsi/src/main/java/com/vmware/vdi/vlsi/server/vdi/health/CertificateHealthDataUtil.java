/*
 * Maps the eight members of a CertificateHealthData object to attribute names, optionally
 * prefixed, and moves their values between the object, name/value maps, a DAL partial object,
 * query checks and change lists. The constructor builds every name once, and each other method
 * matches incoming names against those strings. setMember sends a name to a typed setter that
 * checks the value's runtime type, and both update (strict) and read (lenient) go through it.
 * write copies only the members the entity definition declares, checkForQuery and getClass answer
 * per-key type questions, and diff compares two objects member by member.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All fields are final and set in the constructor, so an instance's names never change after it is
 * built.
 */
public class CertificateHealthDataUtil implements ServerUtil<CertificateHealthData>
{
   /**
    * Either empty or ending in a dot, so each member name is either bare or of the form
    * prefix.member.
    */
   private final String prefix;
   
   /**
    * Every method compares against these exact strings, so callers must pass the full prefixed
    * name; a bare "valid" does not match when a prefix is set.
    */
   private final String cNameValid;
   private final String cNameStartTime;
   private final String cNameExpirationTime;
   private final String cNameInvalidReason;
   private final String cNameConnectionServerCertificate;
   private final String cNameIgnoreSecureGatewayCertStatus;
   private final String cNameCertificateType;
   private final String cNameManaged;
   
   /**
    * With no prefix the names are bare, for example cNameValid is "valid".
    */
   public CertificateHealthDataUtil() {
      this(null);
   }
   
   public CertificateHealthDataUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         // For example prefix "cert" is stored as "cert.", which makes cNameValid "cert.valid" and
         // cNameManaged "cert.managed".
         this.prefix = prefix + ".";
      }

      this.cNameValid = this.prefix + "valid";
      this.cNameStartTime = this.prefix + "startTime";
      this.cNameExpirationTime = this.prefix + "expirationTime";
      this.cNameInvalidReason = this.prefix + "invalidReason";
      this.cNameConnectionServerCertificate = this.prefix + "connectionServerCertificate";
      this.cNameIgnoreSecureGatewayCertStatus = this.prefix + "ignoreSecureGatewayCertStatus";
      this.cNameCertificateType = this.prefix + "certificateType";
      this.cNameManaged = this.prefix + "managed";
   }
   
   /**
    * Returns the stored form, including the trailing dot added by the constructor when a prefix
    * was given.
    */
   public String getPrefix()
   {
      return this.prefix;
   }
   
   /**
    * Each setter follows the same rule: null clears the member, and any other value must already
    * be an instance of the member's type, with no conversion, so the string "true" is rejected
    * with a fault that names the full prefixed member.
    */
   public void setValid(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.valid = null;
      }
      else
      {
         if (!(value instanceof Boolean))
         {
            throw FaultUtil.createInvalidType(this.cNameValid, Boolean.class, "Invalid argument type for this member.");
         }
         obj.valid = (Boolean) value;
      }
   }
      
   /**
    * The instanceof check accepts any Calendar subclass, and the reference is stored as given.
    */
   public void setStartTime(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.startTime = null;
      }
      else
      {
         if (!(value instanceof Calendar))
         {
            throw FaultUtil.createInvalidType(this.cNameStartTime, Calendar.class, "Invalid argument type for this member.");
         }
         obj.startTime = (Calendar) value;
      }
   }
      
   public void setExpirationTime(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.expirationTime = null;
      }
      else
      {
         if (!(value instanceof Calendar))
         {
            throw FaultUtil.createInvalidType(this.cNameExpirationTime, Calendar.class, "Invalid argument type for this member.");
         }
         obj.expirationTime = (Calendar) value;
      }
   }
      
   public void setInvalidReason(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.invalidReason = null;
      }
      else
      {
         if (!(value instanceof String))
         {
            throw FaultUtil.createInvalidType(this.cNameInvalidReason, String.class, "Invalid argument type for this member.");
         }
         obj.invalidReason = (String) value;
      }
   }
      
   /**
    * Unlike the type checks, no check is made on the string's contents, so any text, including an
    * empty one, is stored.
    */
   public void setConnectionServerCertificate(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.connectionServerCertificate = null;
      }
      else
      {
         if (!(value instanceof String))
         {
            throw FaultUtil.createInvalidType(this.cNameConnectionServerCertificate, String.class, "Invalid argument type for this member.");
         }
         obj.connectionServerCertificate = (String) value;
      }
   }
      
   public void setIgnoreSecureGatewayCertStatus(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.ignoreSecureGatewayCertStatus = null;
      }
      else
      {
         if (!(value instanceof Boolean))
         {
            throw FaultUtil.createInvalidType(this.cNameIgnoreSecureGatewayCertStatus, Boolean.class, "Invalid argument type for this member.");
         }
         obj.ignoreSecureGatewayCertStatus = (Boolean) value;
      }
   }
      
   public void setCertificateType(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.certificateType = null;
      }
      else
      {
         if (!(value instanceof String))
         {
            throw FaultUtil.createInvalidType(this.cNameCertificateType, String.class, "Invalid argument type for this member.");
         }
         obj.certificateType = (String) value;
      }
   }
      
   public void setManaged(CertificateHealthData obj, Object value)
   {
      if (value == null)
      { 
         obj.managed = null;
      }
      else
      {
         if (!(value instanceof Boolean))
         {
            throw FaultUtil.createInvalidType(this.cNameManaged, Boolean.class, "Invalid argument type for this member.");
         }
         obj.managed = (Boolean) value;
      }
   }
   
   
   /**
    * Names are matched with case-sensitive equals, and the eight names are distinct, so at most
    * one branch runs. An unknown name faults only when strict is true and is otherwise ignored,
    * but a null name faults in either mode.
    */
   public void setMember(CertificateHealthData obj, String name, Object value, boolean strict)
   {
      if (name == null)
      {
         // The literal text "null" stands in for the missing name in the fault.
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
            
      if (name.equals(this.cNameValid)) {
         setValid(obj, value);
      } else if (name.equals(this.cNameStartTime)) {
         setStartTime(obj, value);
      } else if (name.equals(this.cNameExpirationTime)) {
         setExpirationTime(obj, value);
      } else if (name.equals(this.cNameInvalidReason)) {
         setInvalidReason(obj, value);
      } else if (name.equals(this.cNameConnectionServerCertificate)) {
         setConnectionServerCertificate(obj, value);
      } else if (name.equals(this.cNameIgnoreSecureGatewayCertStatus)) {
         setIgnoreSecureGatewayCertStatus(obj, value);
      } else if (name.equals(this.cNameCertificateType)) {
         setCertificateType(obj, value);
      } else if (name.equals(this.cNameManaged)) {
         setManaged(obj, value);
      } else if (strict) {
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
   }
   
   /**
    * Entries are applied in the map's iteration order with strict matching. If one entry has an
    * unknown name or a wrong type, the fault stops the loop, and entries already applied stay on
    * obj because nothing is rolled back.
    */
   public void update(CertificateHealthData obj, Map<String, Object> set)
   {
      for(Map.Entry<String, Object> e: set.entrySet()) {
         setMember(obj, e.getKey(), e.getValue(), true);
      }
      // Runs only after every entry has been applied without a fault.
      validate(obj);
   }
   
   @Override
   public Class<CertificateHealthData> getDataObjectClass()
   {
      return CertificateHealthData.class;
   }
   
   @Override
   public CertificateHealthData create() {
      return new CertificateHealthData();
   }
   
   @Override
   public void read(CertificateHealthData obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject po)
   {

      // The raw casts let the entry set be iterated as plain entries. Each key is then cast to
      // String, so a non-String key would throw ClassCastException.
      for (Map.Entry e: (Set<Map.Entry>) (Set) entity.entrySet(po)) {
         // Lenient matching skips attributes that belong to other members of the entity, while a
         // value of the wrong type for a known name still faults.
         setMember(obj, (String) e.getKey(), e.getValue(), false);
      }
   }
   
   @Override
   public void write(CertificateHealthData obj, DALEntityDefinition entity, DALObjectStore.DALPartialObject po)
   {
      // Each member is written only when the entity defines an attribute under that exact prefixed
      // name. Otherwise it is silently left out, and a null member is passed on to
      // setInPartialObject as null.
      if (entity.getAttrDefn(this.cNameValid) != null) {
         entity.setInPartialObject(po, this.cNameValid, obj.valid);
      }
      
      if (entity.getAttrDefn(this.cNameStartTime) != null) {
         entity.setInPartialObject(po, this.cNameStartTime, obj.startTime);
      }
      
      if (entity.getAttrDefn(this.cNameExpirationTime) != null) {
         entity.setInPartialObject(po, this.cNameExpirationTime, obj.expirationTime);
      }
      
      if (entity.getAttrDefn(this.cNameInvalidReason) != null) {
         entity.setInPartialObject(po, this.cNameInvalidReason, obj.invalidReason);
      }
      
      if (entity.getAttrDefn(this.cNameConnectionServerCertificate) != null) {
         entity.setInPartialObject(po, this.cNameConnectionServerCertificate, obj.connectionServerCertificate);
      }
      
      if (entity.getAttrDefn(this.cNameIgnoreSecureGatewayCertStatus) != null) {
         entity.setInPartialObject(po, this.cNameIgnoreSecureGatewayCertStatus, obj.ignoreSecureGatewayCertStatus);
      }
      
      if (entity.getAttrDefn(this.cNameCertificateType) != null) {
         entity.setInPartialObject(po, this.cNameCertificateType, obj.certificateType);
      }
      
      if (entity.getAttrDefn(this.cNameManaged) != null) {
         entity.setInPartialObject(po, this.cNameManaged, obj.managed);
      }
   }
   
   /**
    * Each branch casts and returns the same value; a null value passes because casting null never
    * fails. A wrong type raises ClassCastException, which is turned into the same invalid-type
    * fault the setters use. Unlike lenient setMember, an unknown key always faults here.
    */
   @Override
   public Object checkForQuery(String key, Object value) {
      if (key == null)
      {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }

      if (key.equals(this.cNameValid)) {
         try {
            return (Boolean)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameStartTime)) {
         try {
            return (Calendar)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, Calendar.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameExpirationTime)) {
         try {
            return (Calendar)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, Calendar.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameInvalidReason)) {
         try {
            return (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameConnectionServerCertificate)) {
         try {
            return (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameIgnoreSecureGatewayCertStatus)) {
         try {
            return (Boolean)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameCertificateType)) {
         try {
            return (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member.");
         }
      } else if (key.equals(this.cNameManaged)) {
         try {
            return (Boolean)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
      }
   }
   
   /**
    * Returns the same type per name that the setters and checkForQuery enforce, so adding or
    * retyping a member means changing all three consistently.
    */
   @Override
   public Class<?> getClass(String key) {
      if (key == null)
      {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }

      if (key.equals(this.cNameValid)) {
         return Boolean.class;
      } else if (key.equals(this.cNameStartTime)) {
         return Calendar.class;
      } else if (key.equals(this.cNameExpirationTime)) {
         return Calendar.class;
      } else if (key.equals(this.cNameInvalidReason)) {
         return String.class;
      } else if (key.equals(this.cNameConnectionServerCertificate)) {
         return String.class;
      } else if (key.equals(this.cNameIgnoreSecureGatewayCertStatus)) {
         return Boolean.class;
      } else if (key.equals(this.cNameCertificateType)) {
         return String.class;
      } else if (key.equals(this.cNameManaged)) {
         return Boolean.class;
      } else {
         // An unknown key faults here too rather than returning null, so callers cannot use this
         // to probe whether a name exists.
         throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
      }
   }
   
   /**
    * The body is empty, so update accepts any combination of values, for example a startTime later
    * than expirationTime.
    */
   public void validate(CertificateHealthData obj)
   {
   }
   
   /**
    * A null oldObject or newObject is treated as having every member null. Entries come out in the
    * fixed member order and are always of type MODIFY. For example, a null old object against one
    * whose only set member is valid = true gives a single entry for the valid name.
    */
   @Override
   public List<ChangeDescription> diff(CertificateHealthData oldObject, CertificateHealthData newObject)
   {
      List<ChangeDescription> ds = new ArrayList<ChangeDescription>();
      // Reused for each member in turn, and overwritten before every comparison.
      Object oldValue, newValue;
            
      oldValue = (oldObject == null) ? null : oldObject.valid;
      newValue = (newObject == null) ? null : newObject.valid;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         // Both values are turned into strings with DiffUtil.objectToString, so the entry records
         // text rather than the original Boolean.
         ds.add(new ChangeDescription(this.cNameValid, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.startTime;
      newValue = (newObject == null) ? null : newObject.startTime;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         // The Calendar values are compared with DiffUtil.equals and stored as strings, so the
         // entry carries text, not the Calendar objects.
         ds.add(new ChangeDescription(this.cNameStartTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.expirationTime;
      newValue = (newObject == null) ? null : newObject.expirationTime;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         ds.add(new ChangeDescription(this.cNameExpirationTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.invalidReason;
      newValue = (newObject == null) ? null : newObject.invalidReason;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         ds.add(new ChangeDescription(this.cNameInvalidReason, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.connectionServerCertificate;
      newValue = (newObject == null) ? null : newObject.connectionServerCertificate;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         ds.add(new ChangeDescription(this.cNameConnectionServerCertificate, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.ignoreSecureGatewayCertStatus;
      newValue = (newObject == null) ? null : newObject.ignoreSecureGatewayCertStatus;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         ds.add(new ChangeDescription(this.cNameIgnoreSecureGatewayCertStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.certificateType;
      newValue = (newObject == null) ? null : newObject.certificateType;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         ds.add(new ChangeDescription(this.cNameCertificateType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
            
      oldValue = (oldObject == null) ? null : oldObject.managed;
      newValue = (newObject == null) ? null : newObject.managed;
      
      if (!DiffUtil.equals(oldValue, newValue))
      {
         // The last check; its entry, if any, comes at the end of the list, after every other
         // member that changed.
         ds.add(new ChangeDescription(this.cNameManaged, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
      }
               
      // Returns a new list on each call, which is empty when no member differs.
      return ds;
   }
}
