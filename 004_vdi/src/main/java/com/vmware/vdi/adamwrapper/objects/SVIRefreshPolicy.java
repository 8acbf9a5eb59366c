/*
 * Holds a refresh policy type with optional days and usage values and converts it to and from a
 * name/value attribute string through the inherited parseAttributeValue and appendNVP. Only the
 * keys that are present get parsed, and only non-null fields are written back.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Arrays;
import java.util.HashMap;

public class SVIRefreshPolicy extends NameValuePairAttribute {

   public final static String REFRESH_ALWAYS = "Always";
   public final static String REFRESH_NEVER = "Never";
   public final static String REFRESH_CONDITIONAL = "Conditional";

   public final static String TYPE = "type";
   public final static String DAYS = "days";
   public final static String USAGE = "usage";

   private final String[] validTypes = { REFRESH_ALWAYS, REFRESH_NEVER , REFRESH_CONDITIONAL};

   private String type;
   /**
    * Integer rather than int, so that null marks an unset value that is left out of the string.
    */
   private Integer days;
   private Integer usage;

   public SVIRefreshPolicy() {
   }

   public SVIRefreshPolicy(String attributeValue) {
      HashMap<String,String> nvps = parseAttributeValue(attributeValue);
      if (nvps.get(TYPE) != null) {
         setType(nvps.get(TYPE));
      }
      if (nvps.get(DAYS) != null) {
         // A non-numeric value makes Integer.parseInt throw NumberFormatException.
         setDays(Integer.parseInt(nvps.get(DAYS)));
      }
      if (nvps.get(USAGE) != null) {
         setUsage(Integer.parseInt(nvps.get(USAGE)));
      }
   }

   @Override
   public String getADAMStringRepresentation() {
      StringBuilder sb = new StringBuilder();
      if (getType() != null) {
         appendNVP(sb, TYPE, getType());
      }
      if (getDays() != null) {
         appendNVP(sb, DAYS, getDays());
      }
      if (getUsage() != null) {
         appendNVP(sb, USAGE, getUsage());
      }
      return sb.toString();
   }

   public String getType() {
      return type;
   }

   public void setType(String type) throws IllegalArgumentException {

      // The match is exact and case-sensitive, so "always" or null throws and keeps the previous
      // type.
      if (!Arrays.asList(validTypes).contains(type)) {
         throw new IllegalArgumentException("Invalid type:" + type);
      }
      this.type = type;
   }

   public Integer getDays() {
      return days;
   }

   /**
    * No range check is made; any value, including null, is stored.
    */
   public void setDays(Integer days) {
      this.days = days;
   }

   public Integer getUsage() {
      return usage;
   }

   public void setUsage(Integer usage) {
      this.usage = usage;
   }
}
