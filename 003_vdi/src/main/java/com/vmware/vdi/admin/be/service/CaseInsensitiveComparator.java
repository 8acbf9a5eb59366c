/*
 * Orders strings by delegating to Utility.compare with its flag set to true.
 */
package com.vmware.vdi.admin.be.service;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator<String> {
   @Override
   public final int compare(String o1, String o2) {
      return Utility.compare(o1, o2, true);
   }
}
