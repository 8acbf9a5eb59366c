package com.vmware.vdi.admin.be;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Filter to find all msi files in a path.
 */
final class MsiFileFilter implements FilenameFilter {

   MsiFileFilter(ApplicationManager manager) {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final boolean accept(File dir, String name) {
      // Null names are rejected so Pattern.matches is never given null.
      if (name == null) {
         return false;
      }
      // Needs at least one character before the dot and an all-lowercase or all-uppercase
      // extension. "a.msi" matches; ".msi" and "a.Msi" do not.
      return Pattern.matches("(.+)\\.(msi|MSI)", name);
   }
}
