/*
 * Declares the remote query service as a vmodl managed object whose operations hand their outcome
 * to a Future rather than returning it. query and create deliver a QueryResults page, and the
 * QueryId it carries is the type that getNext, delete and deleteByIds accept; getCount delivers an
 * Integer. The default methods wrap five of the operations by passing a BlockingFuture and waiting
 * on it. deleteByIds and deleteAll exist only in callback form.
 */
package com.vmware.vdi.vlsi.binding.vdi.query;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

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
    * The only operation tagged version11; every other one here is tagged version1.
    */
   @versionClass(version11.class)
   @wsdlName("QueryService_DeleteByIds")
   void deleteByIds(
         @name("ids") @versionClass(version11.class) @list QueryId[] ids,
         Future<Void> result);

   /**
    * Takes no identifier, only the callback.
    */
   @versionClass(version1.class)
   @wsdlName("QueryService_DeleteAll")
   void deleteAll(Future<Void> result);

    /** Synchronous form: waits for the result of {@link #create}. */
    default QueryResults create(QueryDefinition definition) {
        // Calls the callback form with a fresh BlockingFuture, then get() holds the calling thread
        // until that future is completed; the same pattern repeats in the defaults below.
        BlockingFuture<QueryResults> f = new BlockingFuture<>();
        create(definition, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(QueryId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        // get() is still called for a Void result, so this method does not return before the
        // delete call has completed its future.
        f.get();
    }

    /** Synchronous form: waits for the result of {@link #getNext}. */
    default QueryResults getNext(QueryId id) {
        BlockingFuture<QueryResults> f = new BlockingFuture<>();
        getNext(id, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #query}. */
    default QueryResults query(QueryDefinition definition) {
        BlockingFuture<QueryResults> f = new BlockingFuture<>();
        query(definition, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #getCount}. */
    default Integer getCount(QueryDefinition definition) {
        BlockingFuture<Integer> f = new BlockingFuture<>();
        getCount(definition, f);
        return f.get();
    }
}
