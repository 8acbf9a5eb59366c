package com.vmware.vdi.vlsi.binding.vdi.fault;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * A partial failure fault is thrown by methods to indicate that partial success occurred.
 */
@versionClass(version1.class)
@wsdlName("PartialFailureFault")
@propertyOrder({"resultCount","successCount","results"})
@fullyQualifiedVmodlName("vdi.fault.PartialFailureFault")
public class PartialFailureFault extends ViewServerFault {
   // Nested PartialFailureFaultResult has its own serialVersionUID, so the two classes' serial
   // forms can change separately.
   private static final long serialVersionUID = 1L;

   // Each result entry holds either a fault or a result for one operation; both are optional, so
   // an entry may hold neither.
   @versionClass(version1.class)
   @wsdlName("PartialFailureFaultResult")
   @data
   @propertyOrder({"fault","result"})
   public static class PartialFailureFaultResult extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      // These fields are public as well as exposed by getters and setters, so callers can assign
      // them directly without going through the setters.
      public Exception fault;
      public Object result;


      public PartialFailureFaultResult() {
      }


      public PartialFailureFaultResult(
            final Exception fault,
            final Object result) {
         super();
         this.fault = fault;
         this.result = result;
      }


      /**
       * <b>fault</b> is a property getter.
       * @return the <i>fault</i> property of this object.
       * <p><b>Required:</b> false<br>
       * <b>Version added:</b> 1</p>
       * <p>The fault that occurred while performing this operation.</p>
       * <p>
       * <b>Client API Notes:</b>
       * <ul>
       * <li>{@link com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault#getResults PartialFailureFault#getResults}</li>
       * </ul>
       * </p>
       */
      @optional
      @versionClass(version1.class)
      public Exception getFault() {
         return fault;
      }


      /**
       * <b>fault</b> is a property setter.
       * <p><b>Required:</b> false<br>
       * <b>Version added:</b> 1</p>
       * <p>The fault that occurred while performing this operation.</p>
       * <p>
       * <b>Client API Notes:</b>
       * <ul>
       * <li>{@link com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault#getResults PartialFailureFault#getResults}</li>
       * </ul>
       * </p>
       * @param fault the fault to set.
       */
      @optional
      @versionClass(version1.class)
      public void setFault(final Exception fault) {
         this.fault = fault;
      }


      /**
       * <b>result</b> is a property getter.
       * @return the <i>result</i> property of this object.
       * <p><b>Required:</b> false<br>
       * <b>Version added:</b> 1</p>
       * <p>The result of this operation.</p>
       * <p>
       * <b>Client API Notes:</b>
       * <ul>
       * <li>{@link com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault#getResults PartialFailureFault#getResults}</li>
       * </ul>
       * </p>
       */
      @optional
      @versionClass(version1.class)
      public Object getResult() {
         return result;
      }


      /**
       * <b>result</b> is a property setter.
       * <p><b>Required:</b> false<br>
       * <b>Version added:</b> 1</p>
       * <p>The result of this operation.</p>
       * <p>
       * <b>Client API Notes:</b>
       * <ul>
       * <li>{@link com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault#getResults PartialFailureFault#getResults}</li>
       * </ul>
       * </p>
       * @param result the result to set.
       */
      @optional
      @versionClass(version1.class)
      public void setResult(final Object result) {
         this.result = result;
      }


      @Override
      public String toString() {
         final StringBuilder buf = new StringBuilder(160);
         buf.append("(vdi.fault.PartialFailureFaultResult) {\n");
         // dynamicType and dynamicProperty come from DynamicDataImpl and are printed before this
         // class's own fields.
         buf.append("   ").append("dynamicType = "); //$NON-NLS-1$ //$NON-NLS-2$
         buf.append(getDynamicType());
         buf.append(",\n");
         buf.append("   ").append("dynamicProperty = "); //$NON-NLS-1$ //$NON-NLS-2$
         if (getDynamicProperty() == null) {
            buf.append("null");
         } else {
            buf.append("(vmodl.DynamicProperty) [\n");
            // A comma follows each element except the last, so a list of three entries has two
            // commas.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               buf.append("      ");
               // Passing true to indent puts array elements under the six-space prefix added just
               // above.
               buf.append(StringUtil.indent("" + getDynamicProperty()[i],
                     true));
               if (i < getDynamicProperty().length - 1) {
                  buf.append(",");
               }
               buf.append("\n");
            }
            buf.append("   ").append("]");
         }
         buf.append(",\n");
         buf.append("   ").append("fault = "); //$NON-NLS-1$ //$NON-NLS-2$
         if (getFault() == null) {
            buf.append("null");
         } else {
            buf.append(StringUtil.indent("" + getFault(),
                  false));
         }
         buf.append(",\n");
         buf.append("   ").append("result = "); //$NON-NLS-1$ //$NON-NLS-2$
         if (getResult() == null) {
            buf.append("null");
         } else {
            buf.append(StringUtil.indent("" + getResult(),
                  false));
         }
         buf.append("\n");
         buf.append("}");
         return buf.toString();
      }

   }

   // The counts are plain ints, not derived from results, so nothing here keeps successCount at or
   // below resultCount or ties either to results.length.
   @versionClass(version1.class)
   private int resultCount;
   @versionClass(version1.class)
   private int successCount;
   // Results may be null even when resultCount is nonzero, because the array is optional and
   // separate from the counts.
   @list
   @optional
   @versionClass(version1.class)
   private PartialFailureFaultResult[] results;


   public PartialFailureFault() {
   }


   // The array reference is stored as passed, so later changes by the caller to its elements show
   // through this fault.
   public PartialFailureFault(
         final String errorMessage,
         final int resultCount,
         final int successCount,
         final PartialFailureFaultResult[] results) {
      super(errorMessage);
      this.resultCount = resultCount;
      this.successCount = successCount;
      this.results = results;
   }


   /**
    * <b>resultCount</b> is a property getter.
    * @return the <i>resultCount</i> property of this object.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 1</p>
    * <p>The number of results returned by the method.</p>
    */
   @versionClass(version1.class)
   public int getResultCount() {
      return resultCount;
   }


   /**
    * <b>resultCount</b> is a property setter.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 1</p>
    * <p>The number of results returned by the method.</p>
    * @param resultCount the resultCount to set.
    */
   @versionClass(version1.class)
   public void setResultCount(final int resultCount) {
      this.resultCount = resultCount;
   }


   /**
    * <b>successCount</b> is a property getter.
    * @return the <i>successCount</i> property of this object.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 1</p>
    * <p>The number of successfully executed operations.</p>
    */
   @versionClass(version1.class)
   public int getSuccessCount() {
      return successCount;
   }


   /**
    * <b>successCount</b> is a property setter.
    * <p><b>Required:</b> true<br>
    * <b>Version added:</b> 1</p>
    * <p>The number of successfully executed operations.</p>
    * @param successCount the successCount to set.
    */
   @versionClass(version1.class)
   public void setSuccessCount(final int successCount) {
      this.successCount = successCount;
   }


   /**
    * <b>results</b> is a property getter.
    * @return the <i>results</i> property of this object.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>An array of items, one entry for each operation specified by the caller, regardless of success/failure.</p>
    */
   @list
   @optional
   @versionClass(version1.class)
   public PartialFailureFaultResult[] getResults() {
      return results;
   }


   /**
    * <b>results</b> is a property setter.
    * <p><b>Required:</b> false<br>
    * <b>Version added:</b> 1</p>
    * <p>An array of items, one entry for each operation specified by the caller, regardless of success/failure.</p>
    * @param results the results to set.
    */
   @list
   @optional
   @versionClass(version1.class)
   public void setResults(final PartialFailureFaultResult[] results) {
      this.results = results;
   }


   @Override
   public String toString() {
      final StringBuilder buf = new StringBuilder(160);
      buf.append("(vdi.fault.PartialFailureFault) {\n");
      buf.append("   ").append("errorMessage = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getErrorMessage());
      buf.append(",\n");
      buf.append("   ").append("resultCount = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getResultCount());
      buf.append(",\n");
      buf.append("   ").append("successCount = "); //$NON-NLS-1$ //$NON-NLS-2$
      buf.append(getSuccessCount());
      buf.append(",\n");
      buf.append("   ").append("results = "); //$NON-NLS-1$ //$NON-NLS-2$
      // A null array prints as "null", while an empty array prints as an empty bracketed list.
      if (getResults() == null) {
         buf.append("null");
      } else {
         buf.append("(vdi.fault.PartialFailureFaultResult) [\n");
         for (int i = 0; i < getResults().length; i++) {
            buf.append("      ");
            buf.append(StringUtil.indent("" + getResults()[i],
                  true));
            // With one result no comma is written; with n results, n-1 commas separate them.
            if (i < getResults().length - 1) {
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
