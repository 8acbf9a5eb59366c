/*
 * Defines the accepted string values for event database settings: the database product, how long
 * events are kept, event severity and the module an event comes from. Each nested class pairs its
 * constants with a contains method. That method builds a private set of those constants on its
 * first call and answers every later call from that set. The sets are kept per class, so "ERROR"
 * passes EventSeverityType.contains but not DatabaseType.contains.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class EventDatabaseConstants {

    /**
     * Unlike the health-side EventDatabaseType, this list includes MYSQL and has no UNDEFINED, so
     * contains("UNDEFINED") returns false here.
     */
    public static class DatabaseType {
       public static final String MYSQL = "MYSQL";
       public static final String SQLSERVER = "SQLSERVER";
       /** 
        * Oracle
        */
       public static final String ORACLE = "ORACLE";
       /** 
        * PostgreSQL
        */
       public static final String POSTGRESQL = "POSTGRESQL";

       private static Set<String> __values = null;

       /**
        * Builds the four-entry set only on the first call; later calls skip the block and just
        * look the name up.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(MYSQL);
             __values.add(SQLSERVER);
             __values.add(ORACLE);
             __values.add(POSTGRESQL);
          }
          return __values.contains(name);
       }
    }

    /**
     * The retention periods are names only; nothing here turns them into a number of days.
     */
    public static class EventLongevity {
       /** 
        * One week
        */
       public static final String ONE_WEEK = "ONE_WEEK";
       /** 
        * Two weeks
        */
       public static final String TWO_WEEKS = "TWO_WEEKS";
       /** 
        * Three weeks
        */
       public static final String THREE_WEEKS = "THREE_WEEKS";
       /** 
        * One month
        */
       public static final String ONE_MONTH = "ONE_MONTH";
       /** 
        * Two Months
        */
       public static final String TWO_MONTHS = "TWO_MONTHS";
       /** 
        * Three months
        */
       public static final String THREE_MONTHS = "THREE_MONTHS";
       /** 
        * Six months
        */
       public static final String SIX_MONTHS = "SIX_MONTHS";

       private static Set<String> __values = null;

       /**
        * Returns true only for the seven exact upper-case names, so "ONE_WEEK" passes while
        * "one_week" or "1_WEEK" fails.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(ONE_WEEK);
             __values.add(TWO_WEEKS);
             __values.add(THREE_WEEKS);
             __values.add(ONE_MONTH);
             __values.add(TWO_MONTHS);
             __values.add(THREE_MONTHS);
             __values.add(SIX_MONTHS);
          }
          return __values.contains(name);
       }
    }

    public static class EventSeverityType {
       /** 
        * Informational messages
        */
       public static final String INFO = "INFO";
       /** 
        * Warning messages
        */
       public static final String WARNING = "WARNING";
       /** 
        * Error messages
        */
       public static final String ERROR = "ERROR";
       /** 
        * Audit Success messages
        */
       public static final String AUDIT_SUCCESS = "AUDIT_SUCCESS";
       /** 
        * Audit Failure messages
        */
       public static final String AUDIT_FAIL = "AUDIT_FAIL";

       private static Set<String> __values = null;

       /**
        * The two audit values are separate entries, so a caller must check "AUDIT_SUCCESS" and
        * "AUDIT_FAIL" each by its full name.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(INFO);
             __values.add(WARNING);
             __values.add(ERROR);
             __values.add(AUDIT_SUCCESS);
             __values.add(AUDIT_FAIL);
          }
          return __values.contains(name);
       }
    }

    /**
     * These values are mixed case rather than upper case, and matching is still case-sensitive:
     * contains("Broker") is true, while contains("BROKER"), spelled like the constant's name, is
     * false.
     */
    public static class EventModuleType {
       public static final String ADMIN = "Admin";
       public static final String BROKER = "Broker";
       public static final String CLIENT = "Client";
       public static final String AGENT = "Agent";
       public static final String VLSI = "Vlsi";
       public static final String FRAMEWORK = "Framework";
       public static final String TUNNEL = "Tunnel";
       public static final String ENDPOINT = "Endpoint";
       public static final String TRANSFERSERVER = "TransferServer";
       public static final String REST = "Rest";

       private static Set<String> __values = null;

       /**
        * The set built here holds ten entries, one for each constant above.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(ADMIN);
             __values.add(BROKER);
             __values.add(CLIENT);
             __values.add(AGENT);
             __values.add(VLSI);
             __values.add(FRAMEWORK);
             __values.add(TUNNEL);
             __values.add(ENDPOINT);
             __values.add(TRANSFERSERVER);
             __values.add(REST);
          }
          // A name that differs only in case, or a null name, returns false.
          return __values.contains(name);
       }
    }

}
