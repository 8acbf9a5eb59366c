/*
 * Mutable, serializable holder of one desktop's remote-experience choices. It does no checks, so
 * the setters accept any value, null included, and a new object carries the defaults set on its
 * fields.
 */
package com.vmware.vdi.admin.be;

import java.io.Serializable;

import com.vmware.vdi.adamwrapper.objects.Desktop;

/**
 * A desktop's remote-experience settings as the pool calls pass them to the inventory manager:
 * default display protocol, whether the user may choose another, Adobe Flash quality and
 * throttling, and HTML access.
 */
public class RemoteUeSetting implements Serializable {

   /**
    * Fixed, so Java serialization does not derive a version from the class shape, and adding a
    * field alone does not reject older serialized forms.
    */
   private static final long serialVersionUID = 1L;

   /**
    * A new setting defaults to PCOIP and lets the user pick another protocol.
    */
   private Desktop.Protocols defaultProtocol = Desktop.Protocols.PCOIP;
   private boolean allowProtocolOverride = true;
   /**
    * Flash starts with no quality control and throttling disabled.
    */
   private Desktop.FlashQuality flashQualityLevel = Desktop.FlashQuality.NO_CONTROL;
   private Desktop.FlashThrottling flashThrottlingLevel = Desktop.FlashThrottling.DISABLED;
   /**
    * No initializer, so HTML access starts off as false.
    */
   private boolean appblastAccess;

   public Desktop.Protocols getDefaultProtocol() {
      return defaultProtocol;
   }

   public void setDefaultProtocol(Desktop.Protocols defaultProtocol) {
      this.defaultProtocol = defaultProtocol;
   }

   public boolean isAllowProtocolOverride() {
      return allowProtocolOverride;
   }

   public void setAllowProtocolOverride(boolean allowProtocolOverride) {
      this.allowProtocolOverride = allowProtocolOverride;
   }

   public Desktop.FlashQuality getFlashQualityLevel() {
      return flashQualityLevel;
   }

   public void setFlashQualityLevel(Desktop.FlashQuality flashQualityLevel) {
      this.flashQualityLevel = flashQualityLevel;
   }

   public Desktop.FlashThrottling getFlashThrottlingLevel() {
      return flashThrottlingLevel;
   }

   public void setFlashThrottlingLevel(Desktop.FlashThrottling flashThrottlingLevel) {
      this.flashThrottlingLevel = flashThrottlingLevel;
   }

   public boolean isAppblastAccess() {
      return appblastAccess;
   }

   public void setAppblastAccess(boolean appblastAccess) {
      this.appblastAccess = appblastAccess;
   }
}
