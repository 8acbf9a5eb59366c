package com.vmware.vdi.admin.be;

import java.io.Serializable;

/**
 * An object the admin manages, described to the console as a list of typed properties.
 */
public class VDIManagedObject {

   /** One property: its name, the Java type name of its value, and the value. */
   public static class ManagedObjectProperty implements Serializable {
      private static final long serialVersionUID = 1L;

      public String name;
      public String type;
      /**
       * value must itself be Serializable, or serializing the property throws
       * NotSerializableException.
       */
      public Object value;
   }
}
