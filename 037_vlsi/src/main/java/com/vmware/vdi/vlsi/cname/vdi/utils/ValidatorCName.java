package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.utils.Validator;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class Validator.
 */
public class ValidatorCName {

   /**
    * This class facilitates creating CNames for class Validator.ValidationSpec.
    */
   public static class ValidationSpecCName extends CName<Validator.ValidationSpec> {
      public final CName<String> type;
      public final CName<String> name;

      public ValidationSpecCName() { this(null); }

      @Deprecated
      public ValidationSpecCName(String parent) {
         // A null parent becomes "", so type and name are then the bare names "type" and "name".
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.type = new CName<>(prefix + "type");
         this.name = new CName<>(prefix + "name");
      }
   }

   /**
    * This class facilitates creating CNames for class Validator.ValidationResponse.
    */
   public static class ValidationResponseCName extends CName<Validator.ValidationResponse> {
      public final CName<Boolean> isUnique;

      public ValidationResponseCName() { this(null); }

      @Deprecated
      public ValidationResponseCName(String parent) {
         // Same prefix rule as the other CName classes: the dot is added only for a non-null
         // parent.
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.isUnique = new CName<>(prefix + "isUnique");
      }
   }
}
