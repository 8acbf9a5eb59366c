package com.vmware.vdi.commonutils;

import java.util.ArrayList;
import java.util.List;

/**
 * There are various times when it is useful to represent 
 * lists as strings. This class represents such operations.
 * 
 * The string format is as follows:
 * 
 * \LIST:item1,item2,item3
 * 
 * Escaping is implemented for backslash and the separator.
 */
public class RenderList {

   
   /** ESCAPE string to represent literal backslash. */ 
   private static final String ESCAPE_SEQ = "\\";
   /** Escaped escape sequence */
   private static final String ESCAPE_ESCAPE_SEQ = "\\ESC";
   /** Intro prefix sequence */
   private static final String INTRO_ESCAPE_SEQ  = "\\LIST:";
   
   /** Escape character */
   private static final char ESCAPE = '\\';
   
   /** Separator character */
   private static final char SEPARATOR = ',';
      /** SEPARATOR string */
   private static final String SEPARATOR_SEQ = "" + SEPARATOR;
   /** Escaped SEPARATOR sequence */
   private static final String SEPARATOR_ESCAPE_SEQ = "\\SEP";
      /** SEPARATOR regex used for splitting */
   private static final String SEPARATOR_MATCH_SEQ = "[" + SEPARATOR_SEQ + "]";
   
   
   /** 
    * 
    * Flatten a list of String objects into a string representation. 
    * 
    * List of (a,b,c) becomes \LIST:a,b,c
    * 
    * In each item, backslashes are replaced with \ESC and separators with \SEP.
    * 
    * @param list the list of string objects.
    */
   public static String stringFromList(List<String> list) {
      // Returns null rather than an empty "\LIST:", so a null or empty list does not round-trip to
      // an empty string.
      if (list == null || list.isEmpty()) {
         return null;
      }
      
      StringBuilder sb = new StringBuilder(INTRO_ESCAPE_SEQ);
      
      boolean first = false;
      for(String item : list) {
         if (!first) {
            first = true;
         } else {
            sb.append(SEPARATOR);
         }
         
         // escape the items being stored.
         item = item.replace(ESCAPE_SEQ, ESCAPE_ESCAPE_SEQ).replace(SEPARATOR_SEQ, SEPARATOR_ESCAPE_SEQ);
         
         sb.append(item);
      }
      
      return sb.toString();
   }
   
   /**
    * Input without the "\LIST:" prefix gives an empty list. Empty items are dropped, so an empty
    * string in the input list is lost on round-trip.
    */
   public static List<String> stringToList(String redista) {
      List<String> list = new ArrayList<String>();
      if (redista == null || !redista.startsWith(INTRO_ESCAPE_SEQ)) {
         return list;
      }
      
      redista = redista.substring(INTRO_ESCAPE_SEQ.length());
      for (String item : redista.split(SEPARATOR_MATCH_SEQ)) {
         if (item.length() > 0) {
            // Escapes are undone in reverse order. An item that literally contains "\SEP" is
            // stored as "\ESCSEP". Undoing \SEP first leaves that alone, and undoing \ESC then
            // restores "\SEP".
            item = item.replace(SEPARATOR_ESCAPE_SEQ, SEPARATOR_SEQ).replace(ESCAPE_ESCAPE_SEQ, ESCAPE_SEQ);
            list.add(item);
         }
      }
      
      return list;
   }
   
   public static String[] stringToArray(String rediss) {
      return stringListToArray(stringToList(rediss));
   }
   
   /**
    * Gives null for an empty list, not a zero-length array.
    */
   public static String[] stringListToArray(List<String> list) {
      if (list == null || list.isEmpty()) {
         return null;
      }
      
      return list.toArray(new String[list.size()]);
   }
   
   
}
