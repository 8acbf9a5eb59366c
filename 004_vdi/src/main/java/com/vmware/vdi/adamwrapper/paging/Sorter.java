/*
 * Compares two beans by one named property, read through Commons BeanUtils PropertyUtils, so lists
 * can be sorted in either direction. Values that are not both Comparable, and any read failure,
 * compare as equal.
 */
package com.vmware.vdi.adamwrapper.paging;

import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class Sorter implements Comparator<Object> {

   private static final Logger logger = Logger.getLogger(Sorter.class);
   
   public enum SortOrder {
      ascending,
      descending
   }

   private final String propertyName; // property to sort by
   private final SortOrder sortOrder;

   public Sorter(String propertyName, SortOrder sortOrder){
      this.propertyName = propertyName;
      this.sortOrder = sortOrder;
   }

   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public int compare(Object o1, Object o2) {
      try {
         // Descending order is made by swapping the arguments before anything is read. Because of
         // this, null values sort last when ascending and first when descending.
         if(sortOrder == SortOrder.descending) {
            Object o3 = o1;
            o1 = o2;
            o2 = o3;
         }
         Object p1 = PropertyUtils.getProperty(o1, propertyName);
         Object p2 = PropertyUtils.getProperty(o2, propertyName);
         if(p1 == null && p2 == null)
            return 0;
         if(p1 == null && p2 != null)
            return 1;
         if(p1 != null && p2 == null)
            return -1;
         if((p1 instanceof Comparable) && (p2 instanceof Comparable))
            return ((Comparable)p1).compareTo(p2);
         return 0;
      } catch (Exception e) {
         logger.error(e);
         return 0;
      }
   }
}
