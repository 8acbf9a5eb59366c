package com.vmware.vdi.admin.be.common;

import java.io.Serializable;
import java.util.List;

/**
 * One line of an uploaded list of machines to create on request: machine name, user, user data
 * disk name, the user's SID, and the errors found on the line (null when there are none).
 */
public class OnRequestVmUserInfo implements Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * What can be wrong with a line of the list.
    */
   public enum Error {
      TOO_MANY_ITEMS,
      INVALID_VM_NAME,
      VM_NAME_TOO_LONG,
      DUPLICATE_VM_NAME,
      INVALID_USER_NAME,
      DUPLICATE_USER_NAME,
      INVALID_UDD_NAME,
      DUPLICATE_UDD_NAME
   }

   /**
    * The line number as the caller counts it, and text is that line as read.
    */
   private final int line;
   private final String text;
   private final String vmName;
   private final String userName;
   private final String uddName;
   private final String sid;
   /**
    * The list is kept as given, not copied, so later changes to it show here.
    */
   private final List errors;

   public OnRequestVmUserInfo(int line, String text, String vmName, String userName,
         String uddName, String sid, List errors) {
      this.line = line;
      this.text = text;
      this.vmName = vmName;
      this.userName = userName;
      this.uddName = uddName;
      this.sid = sid;
      this.errors = errors;
   }

   public int getLine() {
      return line;
   }

   public String getText() {
      return text;
   }

   public String getVmName() {
      return vmName;
   }

   public String getUserName() {
      return userName;
   }

   public String getUddName() {
      return uddName;
   }

   public String getSid() {
      return sid;
   }

   public List getErrors() {
      return errors;
   }
}
