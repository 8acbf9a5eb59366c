package com.vmware.vdi.admin.ui;

import com.vmware.vdi.coreadmin.vccache.CachedVirtualDisk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable summary of one cached virtual disk. The size field is never filled by populate.
 */
public class VMFlexAdapter$VirtualDiskWrapper implements Serializable {
   public VMFlexAdapter$VirtualDiskWrapper(VMFlexAdapter adapter) {
   }


   private String files = "";
   private String datastores;
   private String capacity;
   private String size;

   public void populate(CachedVirtualDisk disk) {
      String delimiter = ", ";

      if (disk.getDiskFiles() != null) {
         // The raw list is cast to List<String>. A non-string element would fail here with
         // ClassCastException.
         for (String fileName : (List<String>) (List) disk.getDiskFiles()) {

            // Only the first file with a bracketed datastore sets the datastore name. Later files
            // never overwrite it.
            if (this.datastores == null) {
               // [<datastore>] <folder>/<file>
               int datastoreEnd;
               int datastoreStart = fileName.indexOf("[");
               datastoreEnd = fileName.indexOf("]");
               // The text between the brackets is taken only when "[" comes before "]". For
               // example, "[ds1] vm/vm.vmdk" gives "ds1".
               if (datastoreStart >= 0 && datastoreStart < datastoreEnd) {
                  this.datastores = fileName.substring(datastoreStart + 1, datastoreEnd);
               }
            }

            files += fileName + delimiter;
         }

         // The trailing ", " is removed, so "a.vmdk, b.vmdk, " becomes "a.vmdk, b.vmdk".
         if (files.endsWith(delimiter)) {
            files = files.substring(0, files.length() - delimiter.length());
         }
      }

      // round to the nearest 2 decimals and convert to string
      if (disk.getCapacityInKB() != null) {
         BigDecimal diskSize = new BigDecimal(disk.getCapacityInKB().longValue());
         // KB divided by 1024*1024 gives GB. For example, 20971520 KB is "20.00", and ties are
         // rounded half-even.
         BigDecimal divisor = new BigDecimal(1024 * 1024);
         capacity = diskSize.divide(divisor, 2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
      }


   }

   public String getFiles() {
      return files;
   }

   public void setFiles(String files) {
      this.files = files;
   }

   public String getDatastores() {
      return this.datastores;
   }

   public void setDatastores(String datastores) {
      this.datastores = datastores;
   }

   public String getCapacity() {
      return capacity;
   }

   public void setCapacity(String capacity) {
      this.capacity = capacity;
   }

   public String getSize() {
      return size;
   }

   public void setSize(String size) {
      this.size = size;
   }
}
