package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.LogCollectorTaskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.version.version15;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Generic log collector faults.
 */
@versionClass(version15.class)
@wsdlName("LogCollectorFault")
@propertyOrder({"logCollectorFaultCode","logCollectorTaskId","userId","logCollectorTaskState","logComponentIdentifier"})
@fullyQualifiedVmodlName("vdi.fault.LogCollectorFault")
public class LogCollectorFault extends ViewServerFault {
   // A fixed serial version means field changes are not caught by a version mismatch on
   // deserialization.
   private static final long serialVersionUID = 1L;


   // This is the only required property of this fault, with no @optional, yet the default
   // constructor leaves it null until the setter is called.
   @versionClass(version15.class)
   private String logCollectorFaultCode;
   @optional
   @versionClass(version15.class)
   private LogCollectorTaskId logCollectorTaskId;
   @optional
   @versionClass(version15.class)
   private UserOrGroupId userId;
   @optional
   @versionClass(version15.class)
   private String logCollectorTaskState;
   @optional
   @versionClass(version15.class)
   private EntityId logComponentIdentifier;


   public LogCollectorFault() {
   }


   // Arguments are stored as given, with no null checks, so a null fault code passes through to
   // serialization unchanged.
   public LogCollectorFault(
         final String errorMessage,
         final String logCollectorFaultCode,
         final LogCollectorTaskId logCollectorTaskId,
         final UserOrGroupId userId,
         final String logCollectorTaskState,
         final EntityId logComponentIdentifier) {
      // The message goes to ViewServerFault, which makes this a checked MethodFault, unlike the
      // runtime faults in this package.
      super(errorMessage);
      this.logCollectorFaultCode = logCollectorFaultCode;
      this.logCollectorTaskId = logCollectorTaskId;
      this.userId = userId;
      this.logCollectorTaskState = logCollectorTaskState;
      this.logComponentIdentifier = logComponentIdentifier;
   }


   /**
    * <b>logCollectorFaultCode</b> is a property getter.
    * @return the <i>logCollectorFaultCode</i> property of this object.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 15</p>
    * <p>Fault code related to fault in log collector.</p>
    */
   @versionClass(version15.class)
   public String getLogCollectorFaultCode() {
      return logCollectorFaultCode;
   }


   /**
    * <b>logCollectorFaultCode</b> is a property setter.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 15</p>
    * <p>Fault code related to fault in log collector.</p>
    * @param logCollectorFaultCode the logCollectorFaultCode to set.
    */
   @versionClass(version15.class)
   public void setLogCollectorFaultCode(final String logCollectorFaultCode) {
      this.logCollectorFaultCode = logCollectorFaultCode;
   }


   /**
    * <b>logCollectorTaskId</b> is a property getter.
    * @return the <i>logCollectorTaskId</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>Log collection task ID related to failure.</p>
    */
   @optional
   @versionClass(version15.class)
   public LogCollectorTaskId getLogCollectorTaskId() {
      return logCollectorTaskId;
   }


   /**
    * <b>logCollectorTaskId</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>Log collection task ID related to failure.</p>
    * @param logCollectorTaskId the logCollectorTaskId to set.
    */
   @optional
   @versionClass(version15.class)
   public void setLogCollectorTaskId(final LogCollectorTaskId logCollectorTaskId) {
      this.logCollectorTaskId = logCollectorTaskId;
   }


   /**
    * <b>userId</b> is a property getter.
    * @return the <i>userId</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>User ID related to the fault in log collector.</p>
    */
   @optional
   @versionClass(version15.class)
   public UserOrGroupId getUserId() {
      return userId;
   }


   /**
    * <b>userId</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>User ID related to the fault in log collector.</p>
    * @param userId the userId to set.
    */
   @optional
   @versionClass(version15.class)
   public void setUserId(final UserOrGroupId userId) {
      this.userId = userId;
   }


   /**
    * <b>logCollectorTaskState</b> is a property getter.
    * @return the <i>logCollectorTaskState</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>State information related to fault in log collector.</p>
    */
   @optional
   @versionClass(version15.class)
   public String getLogCollectorTaskState() {
      return logCollectorTaskState;
   }


   /**
    * <b>logCollectorTaskState</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>State information related to fault in log collector.</p>
    * @param logCollectorTaskState the logCollectorTaskState to set.
    */
   @optional
   @versionClass(version15.class)
   public void setLogCollectorTaskState(final String logCollectorTaskState) {
      this.logCollectorTaskState = logCollectorTaskState;
   }


   /**
    * <b>logComponentIdentifier</b> is a property getter.
    * @return the <i>logComponentIdentifier</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>Error specific component identification.</p>
    */
   @optional
   @versionClass(version15.class)
   public EntityId getLogComponentIdentifier() {
      return logComponentIdentifier;
   }


   /**
    * <b>logComponentIdentifier</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 15</p>
    * <p>Error specific component identification.</p>
    * @param logComponentIdentifier the logComponentIdentifier to set.
    */
   @optional
   @versionClass(version15.class)
   public void setLogComponentIdentifier(final EntityId logComponentIdentifier) {
      this.logComponentIdentifier = logComponentIdentifier;
   }


   @Override
   public String toString() {
      // The capacity of 240 is a starting size only; nested objects can make the text far longer.
      final StringBuilder buf = new StringBuilder(240);
      buf.append("(vdi.fault.LogCollectorFault) {\n");
      buf.append("   ").append("errorMessage = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorMessage());
      buf.append(",\n");
      buf.append("   ").append("logCollectorFaultCode = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getLogCollectorFaultCode());
      buf.append(",\n");
      buf.append("   ").append("logCollectorTaskId = "); //$NON-NLS-1$ //$NON-NLS-2$
      // Nested data objects are checked for null first, because their text goes through
      // StringUtil.indent.
      if (getLogCollectorTaskId() == null) {
         buf.append("null");
      } else {
         // Passing false to indent keeps the nested object's opening line on the same line as
         // "logCollectorTaskId = ".
         buf.append(StringUtil.indent("" + getLogCollectorTaskId(),
               false));
      }
      buf.append(",\n");
      buf.append("   ").append("userId = "); //$NON-NLS-1$ //$NON-NLS-2$
      if (getUserId() == null) {
         buf.append("null");
      } else {
         buf.append(StringUtil.indent("" + getUserId(),
               false));
      }
      buf.append(",\n");
      buf.append("   ").append("logCollectorTaskState = "); //$NON-NLS-1$ //$NON-NLS-2$
      // Plain strings skip the null check, since StringBuilder.append writes "null" for a null
      // String.
      buf.append(getLogCollectorTaskState());
      buf.append(",\n");
      buf.append("   ").append("logComponentIdentifier = "); //$NON-NLS-1$ //$NON-NLS-2$
      if (getLogComponentIdentifier() == null) {
         buf.append("null");
      } else {
         buf.append(StringUtil.indent("" + getLogComponentIdentifier(),
               false));
      }
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }

}
