package com.vmware.vdi.adamwrapper.paging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters a list by matching the input string against each item's property strings.
 */
public abstract class CursorResultFilter<T> {
    public static enum SearchType {StartsWith, Contains}

   public String inputString = null;
   private SearchType searchType = SearchType.Contains;

   /**
    * @param targetList the list to filter
    * @return a filtered copy, or the list itself when nothing is to be filtered
    */
   public List<T> doFilter(final List<T> targetList) {
      // A null or empty input string means no filtering: the caller's own list comes back, not a
      // copy.
      if (inputString == null || inputString.length() == 0) {
         return targetList;
      }

      if (this.filterEmpty()) {
         return targetList;
      }

      // A null target list gives a new empty list rather than null.
      List<T> resultList = new ArrayList<T>();
      if (targetList == null) {
          return resultList;
      }
      // Items are removed from a copy, so the caller's list is never changed in the filter path.
      resultList.addAll(targetList);

      filterList(resultList);

      return resultList;
   }

   /**
    * Removes the items whose property strings do not match the input string.
    *
    * @param resultList the list to filter in place
    */
   public void filterList(List<T> resultList) {
      String compareStr;
      // A null search type is treated like Contains.
      if (this.getSearchType() != null) {
        switch (this.getSearchType()) {
            case StartsWith:
            // each property string is preceded by a newline, so this matches its start
            compareStr = "\n" + inputString.toLowerCase();
            break;
            case Contains:
            default:
             compareStr = inputString.toLowerCase();
            break;
         }
      } else {
         compareStr = inputString.toLowerCase();
      }

      Iterator<T> it = resultList.iterator();
      while(it.hasNext()) {
        T obj = it.next();
        // Property strings are joined, each after a newline, and lowercased, so Contains can also
        // match text that spans two properties.
        StringBuilder sb = new StringBuilder();
        List<String> propStrs = getPropertyStrings(obj);
        if (propStrs != null) {
          for (String str : propStrs) {
              // Null property values are skipped and can never match.
              if (str != null) {
                sb.append("\n");
                sb.append(str);
              }
          }
        }

        if (!sb.toString().toLowerCase().contains(compareStr)) {
            it.remove();
        }
      }
    }

   public abstract List<String> getPropertyStrings(T obj);

   public abstract boolean filterEmpty();

   /**
    * @return the searchType
    */
   public SearchType getSearchType() {
      return searchType;
   }

   /**
    * @param searchType the searchType to set
    */
   public void setSearchType(SearchType searchType) {
      this.searchType = searchType;
   }
}
