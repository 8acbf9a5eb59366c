package com.vmware.vdi.vlsi.server;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;

import java.util.List;

/**
 * Utility methods for server implementation use.
 *
 * @param <T>
 *    Object implementation for the type
 */
public interface ServerUtil<T> {

   /**
    * Returns the data object class for the type.
    *
    * @return
    *   Data object class associated with the VMOMI <code>T</code> class
    */
   public Class<T> getDataObjectClass();

   /**
    * Create an instance of the data object.
    *
    * @return
    *    A new instance of the data object
    */
   public T create();

   /**
    * Read the instance from a partial object into memory.
    *
    * @param data
    *    Data object to set values in
    *
    * @param entityDefinition
    *    Entity type definition for the DAL
    *
    * @param partialObject
    *    Partial object to read from
    */
   public void read(T data, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject partialObject);

   /**
    * Write the instance from memory to a partial object.
    *
    * @param data
    *    Data object to read values from
    *
    * @param entityDefinition
    *    Entity type definition for the DAL
    *
    * @param partialObject
    *    Partial object to set values in
    */
   public void write(T data, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject partialObject);

   /**
    * Check a value for a Query.
    *
    * @param name
    *    Member name
    *
    * @param value
    *    Value to check
    *
    * @return
    *    The same value (so that it is type checked) or a converted value
    */
   public Object checkForQuery(String name, Object value);

   /**
    * Gets the data object class for a member of this structured type.
    *
    * @param name
    *    Name of the member
    *
    * @return
    *    Data object class for the member
    */
   public Class<?> getClass(String name);

   /**
    * Diff two objects of this type.
    *
    * @param a
    *    One object (or null) to be diffed
    *
    * @param b
    *    Another object (or null) to be diffed
    *
    * @return
    *    List of ChangeDescription objects which describe differences between the
    *    two objects.
    */
   public List<ChangeDescription> diff(T a, T b);

   /**
    * Checks the object's member values (enumerations, ranges, required members, nested objects).
    *
    * @param data
    *    The object to check
    * @throws com.vmware.vdi.vlsi.binding.vdi.fault.InvalidArgument
    *    If a member holds an invalid value.
    */
   public void validate(T data);
}
