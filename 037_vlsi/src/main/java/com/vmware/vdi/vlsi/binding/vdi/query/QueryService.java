package com.vmware.vdi.vlsi.binding.vdi.query;

import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version11;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Operations return their values through the Future argument rather than as a return value, so
 * every method here is void.
 */
@fullyQualifiedVmodlName("vdi.query.QueryService")
@managed
@versionClass(version1.class)
@wsdlName("QueryService")
public interface QueryService extends ManagedObject {

   @versionClass(version1.class)
   @wsdlName("QueryService_GetCount")
   void getCount(
         @name("definition") @versionClass(version1.class) QueryDefinition definition,
         Future<Integer> result);

   @versionClass(version1.class)
   @wsdlName("QueryService_Query")
   void query(
         @name("definition") @versionClass(version1.class) QueryDefinition definition,
         Future<QueryResults> result);

   /**
    * create and query both return a QueryResults; its id field is the cursor that getNext and
    * delete take.
    */
   @versionClass(version1.class)
   @wsdlName("QueryService_Create")
   void create(
         @name("definition") @versionClass(version1.class) QueryDefinition definition,
         Future<QueryResults> result);

   @versionClass(version1.class)
   @wsdlName("QueryService_GetNext")
   void getNext(
         @name("id") @versionClass(version1.class) QueryId id,
         Future<QueryResults> result);

   @versionClass(version1.class)
   @wsdlName("QueryService_Delete")
   void delete(
         @name("id") @versionClass(version1.class) QueryId id,
         Future<Void> result);

   /**
    * This operation exists only from version11 onward, while the rest of the interface is
    * available from version1.
    */
   @versionClass(version11.class)
   @wsdlName("QueryService_DeleteByIds")
   void deleteByIds(
         @name("ids") @versionClass(version11.class) @list QueryId[] ids,
         Future<Void> result);

   @versionClass(version1.class)
   @wsdlName("QueryService_DeleteAll")
   void deleteAll(Future<Void> result);
}
