package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Set/Get AdvancedSettings for an entity
 */
@fullyQualifiedVmodlName("vdi.utils.AdvancedSettings")
@managed
@versionClass(value = version1.class)
@wsdlName("AdvancedSettings")
public interface AdvancedSettings extends ManagedObject
{
   /**
    * Get advanced settings and/or defaults for the specified entity
    * @param id Entity id (if null, will return global settings)
    * @param keys AdvancedSettings keys, {"*"} for all
    * @return Returned values (if not set, null value)
    */
   @versionClass(value = version1.class)
   @wsdlName("AdvancedSettings_Get")
   @map
   void get(
         @name("id")
         @versionClass(value = version1.class)
         @optional
         EntityId id,
         @name("keys")
         @versionClass(value = version1.class)
         @map
         String[] keys,
         @map
         Future<MapEntry[]> future);


   /**
    * Set advanced settings for a given entity
    * @param id Entity id (if null, will set global settings)
    * @param values Entries to set
    */
   @versionClass(value = version1.class)
   @wsdlName("AdvancedSettings_Set")
   void set(
         @name("id")
         @versionClass(value = version1.class)
         @optional
         EntityId id,
         @name("values")
         @versionClass(value = version1.class)
         @map
         MapEntry[] values,
         Future<Void> future);


   /**
    * Performs an external operation based upon the given parameters
    * @param id Entity id (if null, will do operation on global)
    * @param operationName operation to be performed
    * @param parameters Optional parameters for the operation
    * @return Null if no result, otherwise a DataObject, String, etc.
    */
   @versionClass(value = version1.class)
   @wsdlName("AdvancedSettings_Perform")
   void perform(
         @name("id")
         @versionClass(value = version1.class)
         @optional
         EntityId id,
         @name("operationName")
         @versionClass(value = version1.class)
         String operationName,
         @name("parameters")
         @versionClass(value = version1.class)
         @optional
         @map
         MapEntry[] parameters,
         @optional
         Future<Object> future);

};
