package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.version.version11;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This managed object provides resource settings.  These settings are
 * grouped into "info", which is returned to the call to get().
 */
@fullyQualifiedVmodlName("vdi.utils.ResourceSettings")
@managed
@versionClass(version11.class)
@wsdlName("ResourceSettings")
public interface ResourceSettings extends ManagedObject {
   /**
    * Returns the fully populated resource settings information.
    *
    * @param _returnval The future of the call.
    *                   The result will be delivered asynchronously to
    *                   the callbacks registered with the future.
    *                   @return   Returns the resource settings information.
    *                
    */
   @versionClass(version11.class)
   @wsdlName("ResourceSettings_Get")
   void get(@optional Future<ResourceSettingsInfo> _returnval);

   /**
    * Provides the resource settings information for this ResourceSettings
    * object.
    */
   @versionClass(version11.class)
   @wsdlName("ResourceSettingsInfo")
   @propertyOrder({"logoffSettings"})
   @data
   public static class ResourceSettingsInfo extends DynamicDataImpl {
      // The class is serializable through its base type, so this stays fixed while the wire shape
      // of the fields is unchanged.
      private static final long serialVersionUID = 1L;
      public LogoffSettings logoffSettings;

      /**
       * Default constructor
       */
      public ResourceSettingsInfo() {
      }

      /**
       * Constructor that takes members as input
       */
      public ResourceSettingsInfo(LogoffSettings logoffSettings) {
         // The reference is stored as given, so later changes to the passed settings object show
         // through this one.
         this.logoffSettings = logoffSettings;
      }

      /**
       * Gets the logoff settings in this object.
       *
       * @return   The logoff settings contained in this object.
       *           
       */
      @optional
      @versionClass(version11.class)
      public LogoffSettings getLogoffSettings() {
         return this.logoffSettings;
      }

      /**
       * Sets the logoff settings in this object.
       *
       * @param logoffSettings   The logoff settings contained in this object.
       *                         
       */
      @optional
      @versionClass(version11.class)
      public void setLogoffSettings(LogoffSettings logoffSettings) {
         this.logoffSettings = logoffSettings;
      }

      @Override
      public String toString() {
         // Initial capacity of 120 characters only presizes the buffer, it does not limit the
         // output length.
         final StringBuilder str = new StringBuilder(0x78);
         str.append("(vdi.utils.ResourceSettingsInfo) {\n");
         str.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         str.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            str.append("null");
         } else {
            str.append("(vmodl.DynamicProperty) [\n");
            for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
               // Each dynamic property is indented so nested multi-line output stays aligned under
               // the opening bracket.
               str.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
               // A comma follows every entry but the last, so an array of three gives two commas;
               // an empty array prints only the brackets.
               if (idx < (getDynamicProperty().length - 1)) {
                  str.append(",");
               }
               str.append("\n");
            }
            str.append("   ").append("]");
         }
         str.append(",\n");
         str.append("   ").append("logoffSettings = ");
         if (getLogoffSettings() == null) {
            str.append("null");
         } else {
            // Nested settings print through their own toString, indented so their lines sit inside
            // this block.
            str.append(StringUtil.indent("" + getLogoffSettings(), false));
         }
         str.append("\n");
         str.append("}");
         return str.toString();
      }
   }

   /**
    * Provides the logoff settings.
    */
   @versionClass(version11.class)
   @wsdlName("LogoffSettings")
   @propertyOrder({"forcedLogoffTimeoutMinutes", "forcedLogoffMessage", "displayWarningBeforeForcedLogoff"})
   @data
   public static class LogoffSettings extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      // A primitive int, so an unset timeout reads as 0 rather than null, unlike the optional
      // message and flag.
      public int forcedLogoffTimeoutMinutes;

      public String forcedLogoffMessage;

      // Boxed so that null can mean the value was not sent, which a primitive boolean could not
      // express; it was added in a later version than the other two fields.
      public Boolean /*optional*/ displayWarningBeforeForcedLogoff;

      /**
       * Default constructor
       */
      public LogoffSettings() {
      }

      /**
       * Constructor that takes members as input
       */
      public LogoffSettings(int forcedLogoffTimeoutMinutes, String forcedLogoffMessage, Boolean /*optional*/ displayWarningBeforeForcedLogoff) {
         this.forcedLogoffTimeoutMinutes = forcedLogoffTimeoutMinutes;
         this.forcedLogoffMessage = forcedLogoffMessage;
         this.displayWarningBeforeForcedLogoff = displayWarningBeforeForcedLogoff;
      }

      /**
       * Retrieves the number of minutes after which a logged in user should
       * forcibly be logged out of the desktops they are connected to.
       *
       * @return   Timeout in minutes after which a logged in user should be
       *           logged out.
       *           
       */
      @versionClass(version11.class)
      public int getForcedLogoffTimeoutMinutes() {
         return this.forcedLogoffTimeoutMinutes;
      }

      /**
       * Sets the number of minutes after which a logged in user should
       * forcibly be logged out of a desktop.
       *
       * @param forcedLogoffTimeoutMinutes   Timeout in minutes after which a
       *                                     logged in user should be logged
       *                                     out.
       *                                     
       */
      @versionClass(version11.class)
      public void setForcedLogoffTimeoutMinutes(int forcedLogoffTimeoutMinutes) {
         this.forcedLogoffTimeoutMinutes = forcedLogoffTimeoutMinutes;
      }

      /**
       * Retrieves the message that should be displayed to the user before
       * logging a desktop out after the timeout is reached.
       *
       * @return   Message to be displayed upon logoff.
       *           
       */
      @optional
      @versionClass(version11.class)
      public String getForcedLogoffMessage() {
         return this.forcedLogoffMessage;
      }

      /**
       * Sets the message that should be displayed to the user before logging
       * a desktop out after the timeout is reached.
       *
       * @param forcedLogoffMessage   Message to be displayed upon logoff.
       *                              
       */
      @optional
      @versionClass(version11.class)
      public void setForcedLogoffMessage(String forcedLogoffMessage) {
         this.forcedLogoffMessage = forcedLogoffMessage;
      }

      /**
       * Indicates if the agent should display a warning before forcing the
       * logoff.
       *
       * @return   True indicates that a warning should be displayed.
       *           
       */
      @optional
      @Deprecated
      @versionClass(version12.class)
      public Boolean isDisplayWarningBeforeForcedLogoff() {
         // Deprecated twin of the getter below; both read the same field, so either can be used
         // until callers move over.
         return this.displayWarningBeforeForcedLogoff;
      }

      /**
       * Get whether the agent should display a warning before forcing the
       * logoff.
       *
       * @return   True indicates that a warning should be displayed.
       *           
       */
      @optional
      @versionClass(version12.class)
      public Boolean getDisplayWarningBeforeForcedLogoff() {
         return this.displayWarningBeforeForcedLogoff;
      }

      /**
       * Set a boolean indicating whether the agent will display a warning
       * before forcing the logoff.
       *
       * @param displayWarningBeforeForcedLogoff   True indicates that a
       *                                           warning should be displayed.
       *                                           
       */
      @optional
      @versionClass(version12.class)
      public void setDisplayWarningBeforeForcedLogoff(Boolean displayWarningBeforeForcedLogoff) {
         this.displayWarningBeforeForcedLogoff = displayWarningBeforeForcedLogoff;
      }

      @Override
      public String toString() {
         // Initial capacity of 200 characters only sizes the buffer; longer output still grows it.
         final StringBuilder str = new StringBuilder(0xc8);
         str.append("(vdi.utils.LogoffSettings) {\n");
         str.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         str.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            str.append("null");
         } else {
            str.append("(vmodl.DynamicProperty) [\n");
            for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
               str.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
               if (idx < (getDynamicProperty().length - 1)) {
                  str.append(",");
               }
               str.append("\n");
            }
            str.append("   ").append("]");
         }
         str.append(",\n");
         str.append("   ").append("forcedLogoffTimeoutMinutes = ").append(getForcedLogoffTimeoutMinutes()).append(",\n");
         str.append("   ").append("forcedLogoffMessage = ").append(getForcedLogoffMessage()).append(",\n");
         // The deprecated accessor is used here; it returns the same field as the getter, so the
         // output is identical, and null prints as "null" when the peer left the optional flag
         // unset.
         str.append("   ").append("displayWarningBeforeForcedLogoff = ").append(isDisplayWarningBeforeForcedLogoff());
         str.append("\n}");
         return str.toString();
      }
   }

    /** Synchronous form: waits for the result of {@link #get}. */
    default ResourceSettingsInfo get() {
        BlockingFuture<ResourceSettingsInfo> f = new BlockingFuture<>();
        get(f);
        return f.get();
    }
}
