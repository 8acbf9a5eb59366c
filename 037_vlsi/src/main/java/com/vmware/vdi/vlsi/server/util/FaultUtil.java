package com.vmware.vdi.vlsi.server.util;

import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidArgument;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidType;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.text.MessageFormat;

/**
 * Builds the faults the server data utilities raise for a bad member name or value. The message
 * is a MessageFormat pattern filled from args; the member name travels as the fault's parameter.
 */
public final class FaultUtil {

   private FaultUtil() {
   }

   public static InvalidArgument createInvalidArgument(String memberName, String message,
         Object... args) {
      return new InvalidArgument(format(message, args), memberName);
   }

   public static InvalidType createInvalidType(String memberName, Class<?> expected,
         String message, Object... args) {
      return new InvalidType(format(message, args), memberName, typeName(expected));
   }

   /**
    * With no args the message is returned as is, so braces and apostrophes in it reach the fault
    * unchanged. With args it goes through MessageFormat, where a single quote must be doubled to
    * show.
    */
   private static String format(String message, Object[] args) {
      if (message == null || args == null || args.length == 0) {
         return message;
      }
      return MessageFormat.format(message, args);
   }

   /**
    * The wire name of the expected type: its @wsdlName where it has one, else its simple name;
    * an array type is its element's name followed by [].
    */
   private static String typeName(Class<?> type) {
      // A null expected type leaves the fault's type name null.
      if (type == null) {
         return null;
      }
      // Recurses once per array level, e.g. int[][] gives "int[][]".
      if (type.isArray()) {
         return typeName(type.getComponentType()) + "[]";
      }
      wsdlName name = type.getAnnotation(wsdlName.class);
      return name != null ? name.value() : type.getSimpleName();
   }
}
