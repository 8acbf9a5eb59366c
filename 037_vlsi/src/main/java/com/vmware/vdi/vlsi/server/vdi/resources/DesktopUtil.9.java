package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PatternNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpecifiedName;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.ProvisioningTime;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

public interface DesktopUtil {

   /**
    * Maps the members of PatternNamingSettings to data-store attribute names under an optional
    * prefix. It covers reading, writing, updating, validating and diffing.
    */
   static public class PatternNamingSettingsUtil implements ServerUtil<PatternNamingSettings>
   {
      // Class members
      private final String prefix;
      private final String cNameNamingPattern;
      private final String cNameMaxNumberOfMachines;
      private final String cNameNumberOfSpareMachines;
      private final String cNameProvisioningTime;
      private final String cNameMinNumberOfMachines;

      public static final int DEFAULT_MAX_NUMBER_OF_MACHINES = 1;
      public static final int DEFAULT_NUMBER_OF_SPARE_MACHINES = 1;
      public static final String DEFAULT_PROVISIONING_TIME = "UP_FRONT";
      public static final int DEFAULT_MIN_NUMBER_OF_MACHINES = 0;

      // --------------------------------------------------------------------
      // Constructors
      public PatternNamingSettingsUtil()
      {
         this(null);
      }
      public PatternNamingSettingsUtil(String pfx)
      {
         // A null prefix leaves member names unqualified. Otherwise names are qualified with a
         // dot, for example prefix "a" gives "a.namingPattern". All cName fields and every lookup
         // below depend on this qualified form.
         if(pfx == null)
            prefix = "";
         else
            prefix = pfx + ".";
         cNameNamingPattern = prefix + "namingPattern";
         cNameMaxNumberOfMachines = prefix + "maxNumberOfMachines";
         cNameNumberOfSpareMachines = prefix + "numberOfSpareMachines";
         cNameProvisioningTime = prefix + "provisioningTime";
         cNameMinNumberOfMachines = prefix + "minNumberOfMachines";
      }

      public String getPrefix()
      {
         return prefix;
      }

      // Accessors
      public void setNamingPattern(PatternNamingSettings target, Object value)
      {
         if(null == value)
            throw FaultUtil.createInvalidArgument(cNameNamingPattern, "A null value is invalid." );

         if(value instanceof String)
             target.namingPattern = (String)value;
         else
            throw FaultUtil.createInvalidType(cNameNamingPattern, String.class, "Invalid argument type for this member.");
      }
      public void setMaxNumberOfMachines(PatternNamingSettings target, Object value)
      {
         if(null == value)
            throw FaultUtil.createInvalidArgument(cNameMaxNumberOfMachines, "A null value is invalid." );

         if(value instanceof Integer)
             target.maxNumberOfMachines = (Integer)value;
         else
            throw FaultUtil.createInvalidType(cNameMaxNumberOfMachines, Integer.class, "Invalid argument type for this member.");
      }
      public void setNumberOfSpareMachines(PatternNamingSettings target, Object value)
      {
         if(null == value)
            throw FaultUtil.createInvalidArgument(cNameNumberOfSpareMachines, "A null value is invalid." );

         if(value instanceof Integer)
             target.numberOfSpareMachines = (Integer)value;
         else
            throw FaultUtil.createInvalidType(cNameNumberOfSpareMachines, Integer.class, "Invalid argument type for this member.");
      }
      public void setProvisioningTime(PatternNamingSettings target, Object value)
      {
         if(null == value)
            throw FaultUtil.createInvalidArgument(cNameProvisioningTime, "A null value is invalid." );

         if(value instanceof String)
             target.provisioningTime = (String)value;
         else
            throw FaultUtil.createInvalidType(cNameProvisioningTime, String.class, "Invalid argument type for this member.");
      }
      /**
       * This is the only member here that may be cleared. A null value sets the field to null
       * instead of faulting.
       */
      public void setMinNumberOfMachines(PatternNamingSettings target, Object value)
      {
         if(null == value)
            target.minNumberOfMachines= null;
         else if(value instanceof Integer)
             target.minNumberOfMachines = (Integer)value;
         else
            throw FaultUtil.createInvalidType(cNameMinNumberOfMachines, Integer.class, "Invalid argument type for this member.");
      }

      /**
       * Dispatches by the full member name, including the prefix. With validateName false an
       * unknown name is ignored, so stored records with extra attributes still load. With it true
       * an unknown name is rejected.
       */
      public void setMember(PatternNamingSettings target, String name, Object value, boolean validateName)
      {
         if(null == name )
            throw FaultUtil.createInvalidArgument("null", "Invalid member name." );

         if(name.equals(cNameNamingPattern))
            setNamingPattern(target, value);
         else if(name.equals(cNameMaxNumberOfMachines))
            setMaxNumberOfMachines(target, value);
         else if(name.equals(cNameNumberOfSpareMachines))
            setNumberOfSpareMachines(target, value);
         else if(name.equals(cNameProvisioningTime))
            setProvisioningTime(target, value);
         else if(name.equals(cNameMinNumberOfMachines))
            setMinNumberOfMachines(target, value);
         else if(validateName){
            throw FaultUtil.createInvalidArgument(name, "Invalid member name." );
         }
      }
      public void update( PatternNamingSettings target, Map<String, Object> updateSpec )
      {
         for(Entry<String, Object> dcps : updateSpec.entrySet())
         {
            String name = dcps.getKey();
            Object value = dcps.getValue();
            // The last argument is true, so a caller's update spec may hold only known member
            // names. Entries are applied one by one before validate, so an invalid entry can leave
            // earlier entries already set on target when the fault is thrown.
            setMember(target, name, value, true);
         }
         // Validation runs on the whole object after all entries are set, so values are checked
         // together. For example, the minNumberOfMachines null check depends on provisioningTime.
         validate(target);
      }
      // ServerUtil Instantiation related methods
      public Class<PatternNamingSettings> getDataObjectClass()
      {
         return PatternNamingSettings.class;
      }
      public PatternNamingSettings create()
      {
         return new PatternNamingSettings();
      }
      public void read(PatternNamingSettings target, DALEntityDefinition entityDefn, DALPartialObject partialObject)
      {
         Set< Entry<String, Object> > fromDS = entityDefn.entrySet(partialObject);
         for(Entry<String, Object> dcps : fromDS)
         {
            String name = dcps.getKey();
            Object value = dcps.getValue();
            // The last argument is false, so attributes from the data store that this class does
            // not map are skipped rather than failing the read.
            setMember(target, name, value, false);
         }
      }
      public void write(PatternNamingSettings target, DALEntityDefinition entityDefn, DALPartialObject partialObject)
      {
         // Each member is written only if the entity definition declares that attribute, so a
         // definition with fewer attributes gets only the ones it has.
         if(null != entityDefn.getAttrDefn(cNameNamingPattern ))
            entityDefn.setInPartialObject(partialObject, cNameNamingPattern, target.namingPattern );
         if(null != entityDefn.getAttrDefn(cNameMaxNumberOfMachines ))
            entityDefn.setInPartialObject(partialObject, cNameMaxNumberOfMachines, target.maxNumberOfMachines );
         if(null != entityDefn.getAttrDefn(cNameNumberOfSpareMachines ))
            entityDefn.setInPartialObject(partialObject, cNameNumberOfSpareMachines, target.numberOfSpareMachines );
         if(null != entityDefn.getAttrDefn(cNameProvisioningTime ))
            entityDefn.setInPartialObject(partialObject, cNameProvisioningTime, target.provisioningTime );
         if(null != entityDefn.getAttrDefn(cNameMinNumberOfMachines ))
            entityDefn.setInPartialObject(partialObject, cNameMinNumberOfMachines, target.minNumberOfMachines );
      }
      // Helper methods
      public Object checkForQuery(String name, Object value)
      {
         if(null == name )
            throw FaultUtil.createInvalidArgument("null", "Invalid member name." );
         if(name.equals(cNameNamingPattern))
         {
            try
            {
               return (String)value;
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         else if(name.equals(cNameMaxNumberOfMachines))
         {
            try
            {
               // Unboxes the value, so the result is re-boxed as a fresh Integer of the same
               // value.
               return ((Integer)value).intValue();
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         else if(name.equals(cNameNumberOfSpareMachines))
         {
            try
            {
               return ((Integer)value).intValue();
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         else if(name.equals(cNameProvisioningTime))
         {
            try
            {
               return (String)value;
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         else if(name.equals(cNameMinNumberOfMachines))
         {
            try
            {
               // No unboxing here, so a null minimum passes through, matching the nullable field.
               return (Integer)value;
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }else
            throw FaultUtil.createInvalidArgument(name, "Invalid member name." );
      }
      // ---------- Helper methods
      public Class<?> getClass(String name)
      {
         if(null == name )
            throw FaultUtil.createInvalidArgument("null", "Invalid member name." );
         if(name.equals(cNameNamingPattern))
            return String.class;
         else if(name.equals(cNameMaxNumberOfMachines))
            return Integer.class;
         else if(name.equals(cNameNumberOfSpareMachines))
            return Integer.class;
         else if(name.equals(cNameProvisioningTime))
            return String.class;
         else if(name.equals(cNameMinNumberOfMachines))
            return Integer.class;

         else
            throw FaultUtil.createInvalidArgument(name, "Invalid member name." );
      }
      // namingPattern is 1 to 14 letters, digits or hyphens with at least one letter, or such characters
      // around a {n} or {n:fixed=D} token
      public void validate(PatternNamingSettings target)
      {
         // The first alternative allows a plain name and carries the only length lookahead, so a
         // plain pattern such as "web-01" (6 characters) must be 1 to 14 characters long. The
         // other two alternatives allow one {n}, {N}, {n:fixed=D} or {N:fixed=D} token, with at
         // least one letter before or after it, and set no length limit. For example
         // "pool-{n:fixed=3}" matches the second alternative.
         if (!Pattern.matches(
               "(?=.{1,14}$)^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$|^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*\\{[nN](:fixed=[0-9])?\\}[a-zA-Z0-9-]*$|^[a-zA-Z0-9-]*\\{[nN](:fixed=[0-9])?\\}[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$",
               target.namingPattern))
              throw FaultUtil.createInvalidArgument(cNameNamingPattern, "Invalid value for member" );
         // Both counts must be at least 1. Zero or a negative value is rejected even though
         // setMember accepts any Integer.
         if(target.maxNumberOfMachines < 1)
            throw FaultUtil.createInvalidArgument(cNameMaxNumberOfMachines, "Invalid value for member" );
         if(target.numberOfSpareMachines < 1)
            throw FaultUtil.createInvalidArgument(cNameNumberOfSpareMachines, "Invalid value for member" );
         // The provisioning time must be one of the names known to ProvisioningTime, for example
         // DEFAULT_PROVISIONING_TIME.
         if(!ProvisioningTime.contains(target.provisioningTime))
            throw FaultUtil.createInvalidArgument(cNameProvisioningTime, "Invalid value for member" );
        if (target.minNumberOfMachines != null && !"".equals(target.minNumberOfMachines)
                && target.minNumberOfMachines< 0)
             throw FaultUtil.createInvalidArgument(cNameMinNumberOfMachines, "Invalid value for member" );

        // When provisioning is ON_DEMAND a minimum must be present. With any other provisioning
        // time a null minimum is accepted.
        if (target.minNumberOfMachines == null && "ON_DEMAND".equals(target.provisioningTime))
            throw FaultUtil.createInvalidArgument(cNameMinNumberOfMachines, "A null value is invalid." );

      }

      /**
       * Either argument may be null; its fields are then treated as null, so diffing against null
       * reports every non-null member as a MODIFY. Each entry holds the old and new values as
       * strings. Equal members produce no entry, so an empty list means no change.
       */
      public List<ChangeDescription> diff(PatternNamingSettings one, PatternNamingSettings two)
      {
         List<ChangeDescription> resp = new ArrayList<ChangeDescription>();

         String val1, val2;
         val1 = one == null ? null : one.namingPattern;
         val2 = two == null ? null : two.namingPattern;
         if(!DiffUtil.equals(val1, val2))
         {
            resp.add(new ChangeDescription(cNameNamingPattern, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }
         Integer val3, val4;
         val3 = one == null ? null : one.maxNumberOfMachines;
         val4 = two == null ? null : two.maxNumberOfMachines;
         if(!DiffUtil.equals(val3, val4))
         {
            resp.add(new ChangeDescription(cNameMaxNumberOfMachines, ChangeType.MODIFY, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }
         Integer val5, val6;
         val5 = one == null ? null : one.numberOfSpareMachines;
         val6 = two == null ? null : two.numberOfSpareMachines;
         if(!DiffUtil.equals(val5, val6))
         {
            resp.add(new ChangeDescription(cNameNumberOfSpareMachines, ChangeType.MODIFY, DiffUtil.objectToString(val5), DiffUtil.objectToString(val6)));
         }
         String val7, val8;
         val7 = one == null ? null : one.provisioningTime;
         val8 = two == null ? null : two.provisioningTime;
         if(!DiffUtil.equals(val7, val8))
         {
            resp.add(new ChangeDescription(cNameProvisioningTime, ChangeType.MODIFY, DiffUtil.objectToString(val7), DiffUtil.objectToString(val8)));
         }
         Integer val9, val10;
         val9 = one == null ? null : one.minNumberOfMachines;
         val10 = two == null ? null : two.minNumberOfMachines;
         if(!DiffUtil.equals(val9, val10))
         {
            resp.add(new ChangeDescription(cNameMinNumberOfMachines, ChangeType.MODIFY, DiffUtil.objectToString(val9), DiffUtil.objectToString(val10)));
         }
         return resp;
      }
   }

   /**
    * Maps the members of SpecifiedName to data-store attribute names under an optional prefix. It
    * works the same way as PatternNamingSettingsUtil.
    */
   static public class SpecifiedNameUtil implements ServerUtil<SpecifiedName>
   {
      // Class members
      private final String prefix;
      private final String cNameVmName;
      private final String cNameUser;

      // --------------------------------------------------------------------
      // Constructors
      public SpecifiedNameUtil()
      {
         this(null);
      }
      /**
       * A null prefix gives the bare names "vmName" and "user". Otherwise the prefix and a dot
       * come first.
       */
      public SpecifiedNameUtil(String pfx)
      {
         if(pfx == null)
            prefix = "";
         else
            prefix = pfx + ".";
         cNameVmName = prefix + "vmName";
         cNameUser = prefix + "user";
      }

      public String getPrefix()
      {
         return prefix;
      }

      // Accessors
      public void setVmName(SpecifiedName target, Object value)
      {
         if(null == value)
            throw FaultUtil.createInvalidArgument(cNameVmName, "A null value is invalid." );

         if(value instanceof String)
             target.vmName = (String)value;
         else
            throw FaultUtil.createInvalidType(cNameVmName, String.class, "Invalid argument type for this member.");
      }
      /**
       * The user may be cleared with null. vmName may not.
       */
      public void setUser(SpecifiedName target, Object value)
      {
         if(null == value)
            target.user= null;
         else if(value instanceof UserOrGroupId)
             target.user = (UserOrGroupId)value;
         else
            throw FaultUtil.createInvalidType(cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
      }

      /**
       * With validateName false an unknown name is ignored, which read relies on. With it true an
       * unknown name faults.
       */
      public void setMember(SpecifiedName target, String name, Object value, boolean validateName)
      {
         if(null == name )
            throw FaultUtil.createInvalidArgument("null", "Invalid member name." );

         if(name.equals(cNameVmName))
            setVmName(target, value);
         else if(name.equals(cNameUser))
            setUser(target, value);
         else if(validateName){
            throw FaultUtil.createInvalidArgument(name, "Invalid member name." );
         }
      }
      public void update( SpecifiedName target, Map<String, Object> updateSpec )
      {
         for(Entry<String, Object> dcps : updateSpec.entrySet())
         {
            String name = dcps.getKey();
            Object value = dcps.getValue();
            // Unknown names fault here. Entries set before a failing one stay applied on target.
            setMember(target, name, value, true);
         }
         validate(target);
      }
      // ServerUtil Instantiation related methods
      public Class<SpecifiedName> getDataObjectClass()
      {
         return SpecifiedName.class;
      }
      public SpecifiedName create()
      {
         return new SpecifiedName();
      }
      public void read(SpecifiedName target, DALEntityDefinition entityDefn, DALPartialObject partialObject)
      {
         Set< Entry<String, Object> > fromDS = entityDefn.entrySet(partialObject);
         for(Entry<String, Object> dcps : fromDS)
         {
            String name = dcps.getKey();
            Object value = dcps.getValue();
            // Extra stored attributes are skipped rather than rejected.
            setMember(target, name, value, false);
         }
      }
      public void write(SpecifiedName target, DALEntityDefinition entityDefn, DALPartialObject partialObject)
      {
         // Members absent from the entity definition are not written.
         if(null != entityDefn.getAttrDefn(cNameVmName ))
            entityDefn.setInPartialObject(partialObject, cNameVmName, target.vmName );
         if(null != entityDefn.getAttrDefn(cNameUser ))
            entityDefn.setInPartialObject(partialObject, cNameUser, target.user );
      }
      // Helper methods
      public Object checkForQuery(String name, Object value)
      {
         if(null == name )
            throw FaultUtil.createInvalidArgument("null", "Invalid member name." );
         if(name.equals(cNameVmName))
         {
            try
            {
               return (String)value;
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         else if(name.equals(cNameUser))
         {
            try
            {
               return (UserOrGroupId)value;
            } catch(ClassCastException e)
            {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         }else
            throw FaultUtil.createInvalidArgument(name, "Invalid member name." );
      }
      // ---------- Helper methods
      public Class<?> getClass(String name)
      {
         if(null == name )
            throw FaultUtil.createInvalidArgument("null", "Invalid member name." );
         if(name.equals(cNameVmName))
            return String.class;
         else if(name.equals(cNameUser))
            return UserOrGroupId.class;
         else
            throw FaultUtil.createInvalidArgument(name, "Invalid member name." );
      }
      // vmName is 1 to 15 letters, digits or hyphens with at least one letter
      public void validate(SpecifiedName target)
      {
         // Unlike namingPattern, no {n} token is allowed, and the limit is 15 characters. For
         // example "desk-7" passes and "1234" fails for lack of a letter.
         if (!Pattern.matches("(?=.{1,15}$)^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$", target.vmName))
             throw FaultUtil.createInvalidArgument(cNameVmName, "Invalid value for member" );
      }

      /**
       * Null arguments are treated as all-null fields. Only members that differ produce a MODIFY
       * entry.
       */
      public List<ChangeDescription> diff(SpecifiedName one, SpecifiedName two)
      {
         List<ChangeDescription> resp = new ArrayList<ChangeDescription>();

         String val1, val2;
         val1 = one == null ? null : one.vmName;
         val2 = two == null ? null : two.vmName;
         if(!DiffUtil.equals(val1, val2))
         {
            resp.add(new ChangeDescription(cNameVmName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }
         UserOrGroupId val3, val4;
         val3 = one == null ? null : one.user;
         val4 = two == null ? null : two.user;
         if(!DiffUtil.equals(val3, val4))
         {
            resp.add(new ChangeDescription(cNameUser, ChangeType.MODIFY, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }
         return resp;
      }
   }

}
