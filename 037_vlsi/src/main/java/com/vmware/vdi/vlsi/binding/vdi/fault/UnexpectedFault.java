package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * An unexpected fault.
 */
@versionClass(version1.class)
@wsdlName("UnexpectedFault")
@propertyOrder({"causeString","causeStackTrace","errorCode","errorAttributes"})
@fullyQualifiedVmodlName("vdi.fault.UnexpectedFault")
public class UnexpectedFault extends ViewRuntimeFault {
   // Extends the unchecked ViewRuntimeFault, so methods may throw it without declaring it.
   private static final long serialVersionUID = 1L;


   @optional
   @versionClass(version1.class)
   private String causeString;
   // The @map annotation sits on a plain String array here; the stack trace stays an ordered list
   // of lines.
   @map
   @optional
   @versionClass(version1.class)
   private String[] causeStackTrace;
   @optional
   @versionClass(version1.class)
   private String errorCode;
   // Each MapEntry is one attribute; duplicates and order are kept as given, since nothing here
   // checks them.
   @map
   @optional
   @versionClass(version1.class)
   private MapEntry[] errorAttributes;


   public UnexpectedFault() {
   }


   // Arrays are stored by reference with no copy or null check.
   public UnexpectedFault(
         final String errorMessage,
         final String causeString,
         final String[] causeStackTrace,
         final String errorCode,
         final MapEntry[] errorAttributes) {
      super(errorMessage);
      this.causeString = causeString;
      this.causeStackTrace = causeStackTrace;
      this.errorCode = errorCode;
      this.errorAttributes = errorAttributes;
   }


   /**
    * <b>causeString</b> is a property getter.
    * @return the <i>causeString</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The causing exception message.</p>
    */
   @optional
   @versionClass(version1.class)
   public String getCauseString() {
      return causeString;
   }


   /**
    * <b>causeString</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The causing exception message.</p>
    * @param causeString the causeString to set.
    */
   @optional
   @versionClass(version1.class)
   public void setCauseString(final String causeString) {
      this.causeString = causeString;
   }


   /**
    * <b>causeStackTrace</b> is a property getter.
    * @return the <i>causeStackTrace</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The causing exception stack trace.</p>
    */
   @map
   @optional
   @versionClass(version1.class)
   public String[] getCauseStackTrace() {
      return causeStackTrace;
   }


   /**
    * <b>causeStackTrace</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>The causing exception stack trace.</p>
    * @param causeStackTrace the causeStackTrace to set.
    */
   @map
   @optional
   @versionClass(version1.class)
   public void setCauseStackTrace(final String[] causeStackTrace) {
      this.causeStackTrace = causeStackTrace;
   }


   /**
    * <b>errorCode</b> is a property getter.
    * @return the <i>errorCode</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>A short error code.</p>
    */
   @optional
   @versionClass(version1.class)
   public String getErrorCode() {
      return errorCode;
   }


   /**
    * <b>errorCode</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>A short error code.</p>
    * @param errorCode the errorCode to set.
    */
   @optional
   @versionClass(version1.class)
   public void setErrorCode(final String errorCode) {
      this.errorCode = errorCode;
   }


   /**
    * <b>errorAttributes</b> is a property getter.
    * @return the <i>errorAttributes</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    */
   @map
   @optional
   @versionClass(version1.class)
   public MapEntry[] getErrorAttributes() {
      return errorAttributes;
   }


   /**
    * <b>errorAttributes</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * @param errorAttributes the errorAttributes to set.
    */
   @map
   @optional
   @versionClass(version1.class)
   public void setErrorAttributes(final MapEntry[] errorAttributes) {
      this.errorAttributes = errorAttributes;
   }


   @Override
   public String toString() {
      final StringBuilder buf = new StringBuilder(200);
      buf.append("(vdi.fault.UnexpectedFault) {\n");
      buf.append("   ").append("errorMessage = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorMessage());
      buf.append(",\n");
      buf.append("   ").append("causeString = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getCauseString());
      buf.append(",\n");
      buf.append("   ").append("causeStackTrace = "); //$NON-NLS-1$ //$NON-NLS-2$
      if (getCauseStackTrace() == null) {
         buf.append("null");
      } else {
         // Stack trace lines are appended directly, without indentation, so multi-line entries
         // break the layout.
         buf.append("(STRING) [\n");
         for (int i = 0; i < getCauseStackTrace().length; i++) {
            buf.append("      ");
            // A null element in the array is printed as the text "null" by StringBuilder.
            buf.append(getCauseStackTrace()[i]);
            if (i < getCauseStackTrace().length - 1) {
               buf.append(",");
            }
            buf.append("\n");
         }
         buf.append("   ").append("]");
      }
      buf.append(",\n");
      buf.append("   ").append("errorCode = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorCode());
      buf.append(",\n");
      buf.append("   ").append("errorAttributes = "); //$NON-NLS-1$ //$NON-NLS-2$
      if (getErrorAttributes() == null) {
         buf.append("null");
      } else {
         buf.append("(vdi.util.MapEntry) [\n");
         for (int i = 0; i < getErrorAttributes().length; i++) {
            buf.append("      ");
            // Map entries are nested data objects, so they are indented with the element prefix
            // like the other lists.
            buf.append(StringUtil.indent("" + getErrorAttributes()[i],
                  true));
            if (i < getErrorAttributes().length - 1) {
               buf.append(",");
            }
            buf.append("\n");
         }
         buf.append("   ").append("]");
      }
      buf.append("\n");
      buf.append("}");
      return buf.toString();
   }

}
