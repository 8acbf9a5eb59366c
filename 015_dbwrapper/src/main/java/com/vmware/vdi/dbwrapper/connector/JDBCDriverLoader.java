package com.vmware.vdi.dbwrapper.connector;

import java.sql.DriverManager;

/**
* Utility thread that loads a JDBC driver class, or initialises the
* driver manager, with its own context class loader.
*/
public class JDBCDriverLoader extends Thread {
    String driverName;
    /**
     * Shared by all loaders and incremented without synchronisation; only used for loader names.
     */
    static int count = 0;
    ClassNotFoundException exception = null;
    
    public JDBCDriverLoader(String driverName) {
        this.driverName = driverName;
        initContextClassLoader();
    }
    
    /**
     * Call DriverManager.getDrivers() to invoke static init of the driver manager
     * in a new thread.
     */
    public JDBCDriverLoader() {
        driverName = null;
        initContextClassLoader();
    }
    
    /**
     * Give this thread its own context class loader, delegating to the
     * current thread's context class loader.
     */
    private void initContextClassLoader() {
    	
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        // The new loader delegates to the caller's context loader, so driver lookups resolve
        // through it.
        setContextClassLoader(new ClassLoader(contextClassLoader) {
            @Override
            public String toString() {
                // Each call to toString increments the counter, so the same loader may report
                // different names.
                return "jdbc-conn" + (count++);
            }
        });
    }
    
    public ClassNotFoundException getException() {
        return exception;
    }

    @Override
    public void run() {
        // With no driver name the thread only triggers DriverManager static initialisation.
        if (driverName == null) {
            // For bare driver initialisation, the side effects of the getDrivers call are all that we want.
            DriverManager.getDrivers();
        } else {
            try {
                // Loading the class runs its static initialiser, which is where JDBC drivers
                // register themselves.
                Class.forName(driverName);
            } catch (ClassNotFoundException e) {
                // Keep the exception for the caller
                exception = e;
            }
        }    
        
    }
 }
