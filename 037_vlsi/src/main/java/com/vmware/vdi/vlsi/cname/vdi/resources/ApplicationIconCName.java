/*
 * Builds typed, dot-separated field names for the application icon binding objects, using the same
 * constructor scheme as the other name classes. The prefix goes to the CName base, then the prefix
 * plus a dot goes before each field name, and null means no prefix. The full icon base holds the
 * image data, size, hash, source and linked application ids, while the summary base leaves out
 * data and applications. The info and summary-view classes pair an id with one of these bases
 * under "base", and the spec nests the full base under "executionData".
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vim.binding.vmodl.Binary;

public class ApplicationIconCName {

   /**
    * data is typed with the vmodl Binary class, width and height are Long, and applications names
    * the whole id array.
    */
   public static class ApplicationIconBaseCName extends CName<ApplicationIcon.ApplicationIconBase> {

      public final CName<Binary> data;
      public final CName<Long> width;
      public final CName<Long> height;
      public final CName<String> iconHash;
      public final CName<String> iconSource;
      public final CName<ApplicationId[]> applications;

      public ApplicationIconBaseCName() {
         this(null);
      }

      @Deprecated
      public ApplicationIconBaseCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.data = new CName<Binary>(prefix + "data");
         this.width = new CName<Long>(prefix + "width");
         this.height = new CName<Long>(prefix + "height");
         this.iconHash = new CName<String>(prefix + "iconHash");
         this.iconSource = new CName<String>(prefix + "iconSource");
         this.applications = new CName<ApplicationId[]>(prefix + "applications");
      }
   }

   /**
    * Has the same fields as the full base minus data and applications, so no summary path names
    * the image data.
    */
   public static class ApplicationIconSummaryBaseCName extends CName<ApplicationIcon.ApplicationIconSummaryBase> {

      public final CName<Long> width;
      public final CName<Long> height;
      public final CName<String> iconHash;
      public final CName<String> iconSource;

      public ApplicationIconSummaryBaseCName() {
         this(null);
      }

      @Deprecated
      public ApplicationIconSummaryBaseCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.width = new CName<Long>(prefix + "width");
         this.height = new CName<Long>(prefix + "height");
         this.iconHash = new CName<String>(prefix + "iconHash");
         this.iconSource = new CName<String>(prefix + "iconSource");
      }
   }

   public static class ApplicationIconSpecCName extends CName<ApplicationIcon.ApplicationIconSpec> {

      /**
       * Puts the full icon base under "executionData", so with no prefix its width is
       * "executionData.width".
       */
      public final ApplicationIconBaseCName executionData;

      public ApplicationIconSpecCName() {
         this(null);
      }

      @Deprecated
      public ApplicationIconSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.executionData = new ApplicationIconBaseCName(prefix + "executionData");
      }
   }

   public static class ApplicationIconInfoCName extends CName<ApplicationIcon.ApplicationIconInfo> {

      /**
       * A shared root instance with a null prefix: id is "id" and base.iconHash is
       * "base.iconHash".
       */
      public final static ApplicationIconInfoCName APPLICATION_ICON_INFO_CNAME = new ApplicationIconInfoCName();

      public final CName<ApplicationIconId> id;
      public final ApplicationIconBaseCName base;

      public ApplicationIconInfoCName() {
         this(null);
      }

      @Deprecated
      public ApplicationIconInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<ApplicationIconId>(prefix + "id");
         this.base = new ApplicationIconBaseCName(prefix + "base");
      }
   }

   public static class ApplicationIconSummaryViewCName extends CName<ApplicationIcon.ApplicationIconSummaryView> {

      /**
       * Like APPLICATION_ICON_INFO_CNAME, but its base is the summary base, so it has no base.data
       * or base.applications name.
       */
      public final static ApplicationIconSummaryViewCName APPLICATION_ICON_SUMMARY_VIEW_CNAME = new ApplicationIconSummaryViewCName();

      public final CName<ApplicationIconId> id;
      public final ApplicationIconSummaryBaseCName base;

      public ApplicationIconSummaryViewCName() {
         this(null);
      }

      @Deprecated
      public ApplicationIconSummaryViewCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<ApplicationIconId>(prefix + "id");
         this.base = new ApplicationIconSummaryBaseCName(prefix + "base");
      }
   }

}
