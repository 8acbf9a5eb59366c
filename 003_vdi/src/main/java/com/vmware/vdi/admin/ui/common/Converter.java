package com.vmware.vdi.admin.ui.common;

import java.util.HashMap;
import java.util.Map;

/**
 * This class allows for converting between objects and strings, given two matching arrays.
 *
 */
public class Converter {
   /**
    * Two maps built once in the constructor hold the same pairs in opposite directions. Neither
    * changes afterwards.
    */
   private Map objectToString;
   private Map stringToObject;

   /**
    * Constructor
    *
    * @param objects
    *           array of objects
    * @param strings
    *           array of strings
    *
    * Function will throw IllegalArgumentException exception if size of two arrays don't match.
    *
    */
   public Converter(final Object[] objects, final String[] strings) {
      objectToString = new HashMap();
      stringToObject = new HashMap();

      // Null arrays fail on .length with NullPointerException before this check.
      if (objects.length != strings.length) {
         throw new IllegalArgumentException("Sizes don't match");
      }
      for (int i = 0; i < objects.length; i++) {
         // With duplicates, the later pair wins in that direction. For objects {A, B} and strings
         // {"x", "x"}, getState("x") returns B while getString(A) is still "x".
         objectToString.put(objects[i], strings[i]);
         stringToObject.put(strings[i], objects[i]);
      }
      return;
   }

   /**
    * Function to retrieve a string given the object
    *
    * @param key
    *           a Java object
    * @return the string
    *
    *         Function will throw IllegalArgumentException exception if the object doesn't match
    */
   public String getString(final Object key) {
      // This uses containsKey, so a key mapped to a null string returns null instead of throwing.
      if (objectToString.containsKey(key)) {
         return (String) objectToString.get(key);
      } else {
         throw new IllegalArgumentException("can't find matching key for " + (key.toString()));
      }
   }

   /**
    * Function to retrieve an Object given the String
    *
    * @param value
    *           a string
    * @return the Java object
    *
    *         Function will throw IllegalArgumentException exception if the string doesn't match
    */
   public Object getState(final String value) {
      // A null value is found when null was among the strings, since HashMap accepts a null key.
      if (stringToObject.containsKey(value)) {
         return stringToObject.get(value);
      } else {
         throw new IllegalArgumentException("can't find matching value for " + value);
      }
   }
}
