package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

import org.apache.log4j.Logger;

/**
 *
 * Describe privilege on a good/object.
 * Instances of @see PrivilegeExpression capture the privilege policies
 * in a way that resident code may be oblivious to the representation.
 *
 * Used to provide the UI layer with a simplified interface over policy, such that
 * policy may be tested to be met.
 */
public class PrivilegeExpression {
   static Logger logger = Logger.getLogger(PrivilegeExpression.class);

   /**
    * Instance representing the constraint that a user must meet
    * in order to function as a "super user"
    */
   public static final PrivilegeExpression SUPERUSER = new LocalAdminExpression();

   /**
    * Instance representing the constraints that a user must meet
    * in order to function as a read-only "super user".
    */
   public static final PrivilegeExpression SUPERUSER_READ_ONLY = new LocalAdminViewExpression();

   /*
    * Makes use of the enumerated type's valueOf() function.
    * Given the name, as a string, return the associated enum value.
    */

   /**
    * Compile a privilege expression.
    * Input: name of an AdminLevel constant
    * Output: Instance of a PrivilegeExpression
    * If Input string is contained in @see AdminLevel, return the associated PrivilegeExpression,
    * otherwise null.
    */
   public static PrivilegeExpression compile(String str) {
      try {
         // valueOf never returns null. An unknown name throws IllegalArgumentException, which is
         // logged here before null is returned. A null str makes valueOf throw
         // NullPointerException, which is not caught here.
         AdminLevel level = AdminLevel.valueOf(str);
         if (level == null) {
            return null;
         }
         // AdminLevel constants without a case here also give null.
         switch(level) {
         case $SUPERUSER:
            return PrivilegeExpression.SUPERUSER;
         case $SUPERUSER_READ_ONLY:
            return PrivilegeExpression.SUPERUSER_READ_ONLY;
         }
      } catch (IllegalArgumentException iae) {
         logger.error(iae.getLocalizedMessage(), iae);
      }
      return null;
   }


   /**
    * Test whether context meets the privilege expression.
    * Abstract - throws by default.
    */
   public boolean test(VDIContext ctx) {
      // Any instance whose class does not override test throws here.
      throw new UnsupportedOperationException("PrivilegeExperssion.testPrivilege is not implemented");
   }
}
