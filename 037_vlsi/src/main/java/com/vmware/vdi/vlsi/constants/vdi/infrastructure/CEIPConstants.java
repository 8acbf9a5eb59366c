/*
 * Defines the allowed string values for four fields: company size band, geographic region, login
 * type and industry vertical. Each nested class pairs its public constants with a private set and
 * a contains method that tests a string against that set. The set starts as null and is filled on
 * the first contains call, then reused. The classes share no state, so each must list its own
 * values.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class CEIPConstants {
   /**
    * Size bands are only names, and no numeric range is parsed: contains("SIZE_1_100") is true,
    * but contains("50") is false.
    */
   public static class CEIPCompanySize {
      public static final String SIZE_1_100 = "SIZE_1_100";
      public static final String SIZE_101_500 = "SIZE_101_500";
      public static final String SIZE_501_1000 = "SIZE_501_1000";
      public static final String SIZE_1001_5000 = "SIZE_1001_5000";
      public static final String SIZE_5001_10000 = "SIZE_5001_10000";
      public static final String SIZE_10001 = "SIZE_10001";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         // The first call adds all six constants; later calls skip this block and reuse the same
         // set.
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(SIZE_1_100);
            knownValues.add(SIZE_101_500);
            knownValues.add(SIZE_501_1000);
            knownValues.add(SIZE_1001_5000);
            knownValues.add(SIZE_5001_10000);
            knownValues.add(SIZE_10001);
         }
         // Lookup uses String.equals, so "size_1_100" or a null argument returns false.
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * contains accepts exactly these seven region strings and nothing else.
    */
   public static class CEIPGeolocation {
      public static final String AFRICA = "AFRICA";
      public static final String AMERICA_NORTH = "AMERICA_NORTH";
      public static final String AMERICA_SOUTH_CENTRAL = "AMERICA_SOUTH_CENTRAL";
      public static final String ASIA_PACIFIC = "ASIA_PACIFIC";
      public static final String AUSTRALIA = "AUSTRALIA";
      public static final String EUROPE = "EUROPE";
      public static final String MIDDLE_EAST = "MIDDLE_EAST";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(AFRICA);
            knownValues.add(AMERICA_NORTH);
            knownValues.add(AMERICA_SOUTH_CENTRAL);
            knownValues.add(ASIA_PACIFIC);
            knownValues.add(AUSTRALIA);
            knownValues.add(EUROPE);
            knownValues.add(MIDDLE_EAST);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class CEIPLoginType {
      /**
       * Unlike the other classes here, these values are lowercase, so contains("leo") returns true
       * while contains("LEO") returns false.
       */
      public static final String LEO = "leo";
      public static final String JMP = "jmp";
      public static final String HELPDESK = "helpdesk";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(LEO);
            knownValues.add(JMP);
            knownValues.add(HELPDESK);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class CEIPVertical {
      public static final String AGRICULTURE = "AGRICULTURE";
      public static final String BANKING_FINANCE = "BANKING_FINANCE";
      public static final String BUSINESS_SERVICES = "BUSINESS_SERVICES";
      public static final String COMMUNICATIONS = "COMMUNICATIONS";
      public static final String CONSTRUCTION = "CONSTRUCTION";
      public static final String EDUCATION = "EDUCATION";
      public static final String ENERGY_MINING = "ENERGY_MINING";
      public static final String GOV_FEDERAL_NATIONAL = "GOV_FEDERAL_NATIONAL";
      public static final String GOV_STATE_LOCAL = "GOV_STATE_LOCAL";
      public static final String HEALTH_CARE = "HEALTH_CARE";
      public static final String HIGH_TECH = "HIGH_TECH";
      public static final String LIFE_SCIENCES = "LIFE_SCIENCES";
      /**
       * The deprecated constants are still put into the set below. So contains returns true for
       * "MANUFACTURE_DISCRETE" and "MANUFACTURE_PROCESS" as well as for their MANUFACTURING_
       * forms. Dropping them from the set would make strings that were accepted before start to
       * fail.
       */
      @Deprecated 
      public static final String MANUFACTURE_DISCRETE = "MANUFACTURE_DISCRETE";
      @Deprecated 
      public static final String MANUFACTURE_PROCESS = "MANUFACTURE_PROCESS";
      public static final String MANUFACTURING_DISCRETE = "MANUFACTURING_DISCRETE";
      public static final String MANUFACTURING_PROCESS = "MANUFACTURING_PROCESS";
      public static final String MEDIA_ENTERTAINMENT = "MEDIA_ENTERTAINMENT";
      public static final String OTHER = "OTHER";
      public static final String PHARMACEUTICAL = "PHARMACEUTICAL";
      public static final String RETAIL_WHOLESALE = "RETAIL_WHOLESALE";
      public static final String SERVICES = "SERVICES";
      public static final String TRANSPORTATION = "TRANSPORTATION";
      public static final String UTILITIES = "UTILITIES";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         // Builds all 23 values on the first call, deprecated ones included. A new constant must
         // also be added here, or contains will reject it.
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(AGRICULTURE);
            knownValues.add(BANKING_FINANCE);
            knownValues.add(BUSINESS_SERVICES);
            knownValues.add(COMMUNICATIONS);
            knownValues.add(CONSTRUCTION);
            knownValues.add(EDUCATION);
            knownValues.add(ENERGY_MINING);
            knownValues.add(GOV_FEDERAL_NATIONAL);
            knownValues.add(GOV_STATE_LOCAL);
            knownValues.add(HEALTH_CARE);
            knownValues.add(HIGH_TECH);
            knownValues.add(LIFE_SCIENCES);
            knownValues.add(MANUFACTURE_DISCRETE);
            knownValues.add(MANUFACTURE_PROCESS);
            knownValues.add(MANUFACTURING_DISCRETE);
            knownValues.add(MANUFACTURING_PROCESS);
            knownValues.add(MEDIA_ENTERTAINMENT);
            knownValues.add(OTHER);
            knownValues.add(PHARMACEUTICAL);
            knownValues.add(RETAIL_WHOLESALE);
            knownValues.add(SERVICES);
            knownValues.add(TRANSPORTATION);
            knownValues.add(UTILITIES);
         }
         return knownValues.contains(enumValueStr);
      }
   }
}
