/*
 * Defines the string values that describe a task: its category, the operation it performs, its
 * current state and its result code. Each nested class keeps a private set of its values, filled
 * on the first contains call and reused afterwards. contains then answers whether a string is one
 * of those values. The check compares the stored strings, not the constant names, and these differ
 * for the category and for the task types.
 */
package com.vmware.vdi.vlsi.constants.vdi.task;

import java.util.HashSet;
import java.util.Set;

/*
 * Task related definitions
 */


public class TaskConstants {

    /**
    * A general category describes the task type
    */
    public static class TaskCategory {
       /**
        * The stored string has a "_CATEGORY" suffix that the constant name lacks, so
        * contains("POD_FEDERATION") returns false while contains(POD_FEDERATION) returns true.
        */
       public static final String POD_FEDERATION = "POD_FEDERATION_CATEGORY";

       private static Set<String> __values = null;

       /**
        * The set holds a single entry, so this is true only for that one category string.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(POD_FEDERATION);
          }
          return __values.contains(name);
       }
    }

    /**
    * A specific type describes the operation of a task. 
    */
    public static class TaskType {
       /**
        * Each stored value ends in "ING" although the constant name uses the bare verb; for
        * example, POD_FEDERATION_JOIN holds "POD_FEDERATION_JOINING". Passing the constant works,
        * while passing its name as text fails.
        */
       public static final String POD_FEDERATION_INITIALIZE = "POD_FEDERATION_INITIALIZING";
       public static final String POD_FEDERATION_UNINITIALIZE = "POD_FEDERATION_UNINITIALIZING";
       public static final String POD_FEDERATION_JOIN = "POD_FEDERATION_JOINING";
       public static final String POD_FEDERATION_UNJOIN = "POD_FEDERATION_UNJOINING";

       private static Set<String> __values = null;

       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(POD_FEDERATION_INITIALIZE);
             __values.add(POD_FEDERATION_UNINITIALIZE);
             __values.add(POD_FEDERATION_JOIN);
             __values.add(POD_FEDERATION_UNJOIN);
          }
          return __values.contains(name);
       }
    }

    /**
    * Current state/phase of task
    */
    public static class TaskState {
       /** 
        * Task is running
        */
       public static final String RUNNING = "RUNNING";
       /** 
        * Task is waiting for another task to complete
        */
       public static final String WAITING = "WAITING";
       /** 
        * Task completed successfully
        */
       public static final String COMPLETED = "COMPLETED";
       /** 
        * Task failed
        */
       public static final String FAILED = "FAILED";
       /** 
        * The task is manually paused
        */
       public static final String PAUSED = "PAUSED";
       /** 
        * The task is manually cancelled
        */
       public static final String CANCELLED = "CANCELLED";

       private static Set<String> __values = null;

       /**
        * Accepts exactly the six state strings; a result code such as "SUCCESS" is not among them
        * and returns false.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(RUNNING);
             __values.add(WAITING);
             __values.add(COMPLETED);
             __values.add(FAILED);
             __values.add(PAUSED);
             __values.add(CANCELLED);
          }
          return __values.contains(name);
       }
    }

    /**
    * Result code for task
    */
    public static class TaskResultCode {
       /** 
        * Task completed successfully
        */
       public static final String SUCCESS = "SUCCESS";
       /** 
        * There were minor errors
        */
       public static final String WARN = "WARN";
       /** 
        * There were fatal errors
        */
       public static final String ERROR = "ERROR";

       private static Set<String> __values = null;

       /**
        * "ERROR" and "WARN" also appear in other classes in this package, but only this class's
        * three entries are checked here.
        */
       public static boolean contains(String name) {
          if (__values == null) {
             __values = new HashSet<String>();
             __values.add(SUCCESS);
             __values.add(WARN);
             __values.add(ERROR);
          }
          return __values.contains(name);
       }
    }

}
