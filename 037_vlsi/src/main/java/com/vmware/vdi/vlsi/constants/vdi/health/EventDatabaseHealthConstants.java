/*
 * Holds the string values for an event database's connection state and its database type, in two
 * nested classes that each answer whether a given string is one of their own values. Each nested
 * class keeps a separate set, filled on the first contains call and reused afterwards. Because the
 * sets never mix, "ERROR" is a valid connection state, but EventDatabaseType.contains returns
 * false for it.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

// Health information of an Event database.
public class EventDatabaseHealthConstants {

    /**
     * Event database connection status.
     */
    public static class EventDatabaseConnectedState {
       /** 
        * Connected
        */
       public static final String CONNECTED = "CONNECTED";
       /** 
        * Connecting
        */
       public static final String CONNECTING = "CONNECTING";
       /** 
        * Disconnected
        */
       public static final String DISCONNECTED = "DISCONNECTED";
       /** 
        * Reconnecting
        */
       public static final String RECONNECTING = "RECONNECTING";
       /** 
        * Error
        */
       public static final String ERROR = "ERROR";

       /**
        * Stays null until the first contains call; after that it holds exactly the five state
        * strings.
        */
       private static Set<String> __values = null;

       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(CONNECTED);
             __values.add(CONNECTING);
             __values.add(DISCONNECTED);
             __values.add(RECONNECTING);
             __values.add(ERROR);
          }
          // Matching is exact and case-sensitive, so "connected" gives false; a null name also
          // gives false, since no null is ever stored.
          return __values.contains(name);
       }
    }

    /**
     * Event database type.
     */
    public static class EventDatabaseType {
       /** 
        * Oracle
        */
       public static final String ORACLE = "ORACLE";
       /** 
        * SQLServer
        */
       public static final String SQLSERVER = "SQLSERVER";
       /** 
        * PostgreSQL
        */
       public static final String POSTGRESQL = "POSTGRESQL";
       /** 
        * Type could not be acertained.
        */
       public static final String UNDEFINED = "UNDEFINED";

       private static Set<String> __values = null;

       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(ORACLE);
             __values.add(SQLSERVER);
             __values.add(POSTGRESQL);
             __values.add(UNDEFINED);
          }
          return __values.contains(name);
       }
    }

}
