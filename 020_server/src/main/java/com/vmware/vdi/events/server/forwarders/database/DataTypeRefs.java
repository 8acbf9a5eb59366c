/*
 * Data type kinds, each carrying a fixed integer id from 0 to 4.
 */
package com.vmware.vdi.events.server.forwarders.database;

public enum DataTypeRefs
{
   STRING(0),
   INT(1),
   TIMESTAMP(2),
   BOOLEAN(3),
   BINARY_BLOB(4);

   public int id;
   
   private DataTypeRefs(int id)
   {
      this.id = id;
   }
}
