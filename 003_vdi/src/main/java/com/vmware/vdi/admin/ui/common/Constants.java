/*
 * Shared constants for the admin UI. They cover attribute keys for the client context, locale and
 * screen size, plus screen size bounds and the accepted port range. The rest are outcome strings
 * used as navigation return values, generic success and fail results, localized pool type labels,
 * message keys and the paging size. Every member is static, so code reads it straight off the
 * class. Most values are compile-time constants, but the three pool type labels and the two port
 * bounds are set when the class is initialized.
 */
package com.vmware.vdi.admin.ui.common;

public class Constants {

   /**
    * Keys for the client context, locale and reported screen size. Each value equals its constant
    * name, so a lookup by the literal string finds the same entry.
    */
   public static final String VDI_CONTEXT                             = "VDI_CONTEXT";
   public static final String CLIENT_LOCALE                           = "CLIENT_LOCALE";
   public static final String SCREEN_WIDTH                            = "SCREEN_WIDTH";
   public static final String SCREEN_HEIGHT                           = "SCREEN_HEIGHT";
   /**
    * Width has only a lower limit of 800, while height runs from 600 to 1600. The 1024 by 768
    * target lies inside both ranges.
    */
   public static final int MIN_SCREEN_WIDTH                           = 800;
   public static final int MIN_SCREEN_HEIGHT                          = 600;
   public static final int MAX_SCREEN_HEIGHT                          = 1600;
   public static final int TARGET_SCREEN_WIDTH                        = 1024;
   public static final int TARGET_SCREEN_HEIGHT                       = 768;

   // Port constants
   public static Integer PORT_LOW                                     = new Integer(1);
   /**
    * Together with PORT_LOW this gives an inclusive range of 1 to 65535, the largest value a
    * 16-bit port number holds, and 0 falls outside it. Both bounds are boxed Integer objects made
    * with new Integer, so == between them and another Integer tests identity and equals compares
    * the numbers.
    */
   public static Integer PORT_HIGH                                    = new Integer(65535);

   // Constants for Navigation Return rules
   public static final String NAV_LOGIN_SUCCESS                       = "NAV_LOGIN_SUCCESS";
   /**
    * NAV_LOGIN_CONFIGURED is a different string from NAV_LOGIN_SUCCESS, so a rule keyed on one
    * does not match the other.
    */
   public static final String NAV_LOGIN_CONFIGURED                    = "NAV_LOGIN_CONFIGURED";
   public static final String NAV_LOGIN_FAIL                          = "NAV_LOGIN_FAIL";
   public static final String NAV_LOGOUT                              = "NAV_LOGOUT";

   /**
    * These add-desktop outcomes are short lowercase words, unlike the upper-case strings around
    * them, so anything matching them must use "error", "next" or "finish" exactly.
    */
   public static final String ADD_DESKTOP_ERROR                       = "error";
   public static final String ADD_DESKTOP_NEXT                        = "next";
   public static final String ADD_DESKTOP_FINISH                      = "finish";
   /**
    * Wizard step outcomes whose values equal their constant names, so the name shows the exact
    * string to match.
    */
   public static final String STANDALONE_MANUAL_NAME_NEXT             = "STANDALONE_MANUAL_NAME_NEXT";
   public static final String STANDALONE_NAME_NEXT                    = "STANDALONE_NAME_NEXT";
   public static final String DESKTOP_SOURCE_NEXT                     = "DESKTOP_SOURCE_NEXT";
   public static final String NAME_NEXT                               = "NAME_NEXT";
   public static final String TO_BE_ADDED                             = "TO_BE_ADDED";

   public static final String AUTO_NAME_NEXT                          = "AUTO_NAME_NEXT";
   public static final String AUTO_FOLDER_BACK                        = "AUTO_FOLDER_BACK";
   public static final String SVI_FOLDER_BACK                         = "SVI_FOLDER_BACK";
   public static final String AUTO_PARAM_NEXT                         = "AUTO_PARAM_NEXT";
   public static final String LIST_PARAM_NEXT                         = "LIST_PARAM_NEXT";
   public static final String LIST_NEXT_SVI                           = "LIST_NEXT_SVI";
   public static final String LIST_NEXT_FULL_CLONE                    = "LIST_NEXT_FULL_CLONE";
   public static final String LIST_PREV_POOLWIZARD                    = "LIST_PREV_POOLWIZARD";
   public static final String LIST_PREV_ADDVMWIZARD                   = "LIST_PREV_ADDVMWIZARD";
   public static final String LIST_FINISH_ADDVMWIZARD                 = "LIST_FINISH_ADDVMWIZARD";
   public static final String LIST_CANCEL_ADDVMWIZARD                 = "LIST_CANCEL_ADDVMWIZARD";
   public static final String PARENT_VM_BACK_LIST                     = "PARENT_VM_BACK_LIST";
   public static final String PARENT_VM_BACK_NUMBER                   = "PARENT_VM_BACK_NUMBER";
   public static final String TEMPLATE_BACK_NUMBER                    = "TEMPLATE_BACK_NUMBER";
   public static final String TEMPLATE_BACK_LIST                      = "TEMPLATE_BACK_LIST";
   public static final String SVI_PARAM_NEXT                          = "SVI_PARAM_NEXT";

   // admin navigation rules
   public static final String SVI_ADD_ADMIN                           = "SVI_ADD_ADMIN";
   public static final String SVI_ADD_ADMIN_FAIL                      = "SVI_ADD_ADMIN_FAIL";
   /**
    * The value is "SVI_EDITADMIN", without the underscore the constant name has, so a literal
    * match on this outcome must use that spelling.
    */
   public static final String SVI_EDIT_ADMIN                          = "SVI_EDITADMIN";
   public static final String SVI_EDIT_ADMIN_FAIL                     = "SVI_EDIT_ADMIN_FAIL";
   public static final String SVI_DEL_ADMIN                           = "SVI_DEL_ADMIN";
   public static final String SVI_DEL_ADMIN_FAIL                      = "SVI_DEL_ADMIN_FAIL";

   // SVI Web Pool Navigation Rules
   public static final String SVI_PERSISTENT_POOL_NEXT                = "SVI_PERSISTENT_POOL_NEXT";
   /**
    * Persistent and non-persistent pools advance by different outcomes, and only the persistent
    * datastore step has its own back outcome here.
    */
   public static final String SVI_NON_PERSISTENT_POOL_NEXT            = "SVI_NON_PERSISTENT_POOL_NEXT";
   public static final String SVI_PERSISTENT_DS_BACK                  = "SVI_PERSISTENT_DS_BACK";

   // Global rules: The destination page doesn't matter. It's only used to trigger some action in an
   // actionListener
   public static final String DS_BACK                                 = "DS_BACK";
   public static final String POOL_NEXT                               = "POOL_NEXT";
   public static final String DS_NEXT                                 = "DS_NEXT";
   public static final String SVI_DS_NEXT                             = "SVI_DS_NEXT";
   public static final String POOL_REVIEW_BACK                        = "POOL_REVIEW_BACK";
   public static final String SVI_POOL_REVIEW_BACK                    = "SVI_POOL_REVIEW_BACK";

   // NAV rules for add pool wizard
   public static final String VC_NEXT                                 = "VC_NEXT";
   /**
    * STANDALONE or MANUAL combined with VC or NON_VC gives four separate next outcomes.
    */
   public static final String NON_VC_NEXT                             = "NON_VC_NEXT";
   public static final String MANUAL_BACK                             = "MANUAL_BACK";
   public static final String STANDALONE_BACK                         = "STANDALONE_BACK";
   public static final String SOURCE_BACK                             = "SOURCE_BACK";
   public static final String PERSISTENCE_BACK                        = "PERSISTENCE_BACK";
   public static final String MANUAL_NAME_NEXT                        = "MANUAL_NAME_NEXT";
   public static final String NON_VC_BACK                             = "NON_VC_BACK";
   public static final String VC_BACK                                 = "VC_BACK";
   public static final String STANDALONE_VC_NEXT                      = "STANDALONE_VC_NEXT";
   public static final String MANUAL_VC_NEXT                          = "MANUAL_VC_NEXT";
   public static final String STANDALONE_NON_VC_NEXT                  = "STANDALONE_NON_VC_NEXT";
   public static final String MANUAL_NON_VC_NEXT                      = "MANUAL_NON_VC_NEXT";

   // settings
   public static final String TS_NAME_NEXT                            = "TS_NAME_NEXT";
   public static final String TS_NAME_BACK                            = "TS_NAME_BACK";
   public static final String TS_NEXT                                 = "TS_NEXT";
   public static final String EDIT_NEXT                               = "EDIT_NEXT";
   public static final String TS_BACK                                 = "TS_BACK";
   public static final String EDIT_BACK                               = "EDIT_BACK";

   // review button for both add pool and add rds pool
   public static final String STANDALONE_REVIEW_NEXT                  = "STANDALONE_REVIEW_NEXT";
   public static final String MANUAL_REVIEW_NEXT                      = "MANUAL_REVIEW_NEXT";

   // Constants for vCenter Return rules
   public static final String ADD_VC_FAIL                             = "add_vc_fail";
   /**
    * vCenter add and edit results are lowercase pass and fail pairs, so a caller can pick the next
    * page from the result alone.
    */
   public static final String ADD_VC_PASS                             = "add_vc_pass";
   public static final String EDIT_VC_FAIL                            = "edit_vc_fail";
   public static final String EDIT_VC_PASS                            = "edit_vc_pass";

   public static final String PUBLISH_SVI_PACKAGE                     = "PUBLISH_SVI_PACKAGE";
   public static final String PUBLISH_CVP_PACKAGE                     = "PUBLISH_CVP_PACKAGE";

   // Return values for methods
   public static final String SUCCESS_ID                              = "success";
   /**
    * A returned string other than "success" or "fail" matches neither constant, so callers compare
    * with equals against both.
    */
   public static final String FAIL_ID                                 = "fail";

   /**
    * Util.getString resolves these labels once, when the class is first initialized, and they
    * never change afterwards. They are not compile-time constants, so reading them runs that
    * initialization, and an exception thrown by Util.getString would fail the class
    * initialization.
    */
   public static final String INDIVIDUAL_TYPE                         = Util.getString("Manual");
   public static final String PERSISTENT_TYPE                         = Util.getString("AutoSticky");
   public static final String NON_PERSISTENT_TYPE                     = Util.getString("AutoNonSticky");

   // Error message constants

   // Integer converter error message key
   public static final String INTEGER_CONVERTER_ERROR_MSGKEY          = "IntegerConverterError";

   /**
    * An error message key separate from the general converter key above, so an integer that is too
    * large can get its own message.
    */
   public static final String INTEGER_TOO_BIG                         = "IntegerTooBig";

   // Paging size of user data table
   public static final int PAGING_SIZE                                = 200;

   // VC id key in config bean
   public static final String VC_CONFIG_ID = "vcConfigId";
   
   /**
    * A plain int code rather than a string like the outcomes above, so it is compared by value.
    */
   public static final int IPSEC_RULE_MARKED_FOR_DELETE     = 2; 

}
