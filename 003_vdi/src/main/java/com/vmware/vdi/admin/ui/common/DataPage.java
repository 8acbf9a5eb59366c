/*
 * One page of a larger result set: the total dataset size, the index of the page's first row and
 * that page's rows. All three are set once by the constructor, with no setters, and the list is
 * stored as passed rather than copied.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

public class DataPage {
   private int datasetSize;
   private int startRow;
   private List data;

   public DataPage(int datasetSize, int startRow, List data) {
      this.datasetSize = datasetSize;
      this.startRow = startRow;
      this.data = data;
   }

   public int getDatasetSize() {
      return this.datasetSize;
   }

   public int getStartRow() {
      return this.startRow;
   }

   public List getData() {
      return this.data;
   }
}
