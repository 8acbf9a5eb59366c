/*
 * Holds one page of results: items collects what addItem appends, and totalCount is a separate
 * figure the caller sets rather than the list size.
 */
package com.vmware.vdi.adamwrapper.paging;

import java.util.ArrayList;
import java.util.List;

public class CursorResultSet<T> {
   private int totalCount = 0;
   private List<T> items = new ArrayList<T>();

   public void addItem(final T item) {
      items.add(item);
   }

   public List<T> getItems() {
      return items;
   }

   public void setItems(List<T> items) {
      this.items = items;
   }

   public int getTotalCount() {
      return totalCount;
   }

   public void setTotalCount(int totalCount) {
      this.totalCount = totalCount;
   }
}
