/*
 * Stores events in a relational database and reads them back as reports. init connects, prepares
 * the insert and cleanup statements, and then creates any missing tables and rebuilds the report
 * views under a lock shared by every instance. insertEvent checks the connection and reconnects if
 * needed. It then writes each event first to the historical tables and then to the current ones,
 * as one metadata row plus one row per non-mandatory attribute, and commits only when asked.
 * truncateCurrentEvents deletes current rows older than the longevity start date, and getReport
 * reads a view, switching to its historical twin when the requested range starts before that date.
 */
package com.vmware.vdi.events.server.forwarders.database.connectors;

import static com.vmware.vdi.events.enums.EventAttribute.PROP_ACK;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_DESKTOP_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_ENDPOINT_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_EVENT_TEXT;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_FOLDER_PATH;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_GROUP_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_LUN_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_MACHINE_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_MODULE;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_NODE;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_SEVERITY;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_SOURCE;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_THINAPP_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_TIME;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_TYPE;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_USERDISKPATH_ID;
import static com.vmware.vdi.events.enums.EventAttribute.PROP_USER_SID;

import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase.EventLongevity;
import com.vmware.vdi.dbwrapper.DBConnection;
import com.vmware.vdi.dbwrapper.DatabaseConfig;
import com.vmware.vdi.dbwrapper.DatabaseConfig.DatabaseType;
import com.vmware.vdi.dbwrapper.exceptions.DBConnectionException;
import com.vmware.vdi.dbwrapper.structure.AbstractRenderer;
import com.vmware.vdi.dbwrapper.structure.Column;
import com.vmware.vdi.dbwrapper.structure.Column.DataType;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.forwarders.database.DataTypeRefs;
import com.vmware.vdi.events.server.forwarders.database.EventReport;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.DBVersionException;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException.AttributeInsertFailed;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException.CommitFailed;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException.MetaInsertFailed;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException.RecoverFailed;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventDBException.RollbackFailed;
import com.vmware.vdi.events.server.forwarders.database.connectors.exceptions.EventForwarderException;
import com.vmware.vdi.mfwj.PropertyBag;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * All SQL goes through the reader and writer inherited from DBConnection. The prepared statements
 * held in fields are closed by close and closeStatements, so inserts need
 * prepareStatementsAndCreateTables, run by init or recoverConnection, to have run again first.
 */
public class EventDBConnection extends DBConnection {

   //TODO: events in future should be read using an iterator and 
   //field identifiers, eg. host_name
   protected static final EventAttribute[] eventTableContents = new EventAttribute[] { 
       PROP_MODULE, PROP_TYPE, PROP_EVENT_TEXT, PROP_TIME, PROP_SOURCE,  
       PROP_SEVERITY, PROP_NODE, PROP_ACK, PROP_USER_SID,  
       PROP_DESKTOP_ID, PROP_MACHINE_ID, PROP_FOLDER_PATH, PROP_LUN_ID, PROP_THINAPP_ID,
       PROP_ENDPOINT_ID, PROP_USERDISKPATH_ID, PROP_GROUP_ID };
    
	/** Standard logger for this class. */
   protected static final Logger log = Logger.getLogger(EventDBConnection.class);
   
   /**
    * Supplies the cutoff date between current and historical events, read by getReport and
    * truncateCurrentEvents; reconfigure replaces it.
    */
   protected EventLongevity event_longevity;
   /**
    * The current metadata insert lists every column and the historical one only the mandatory
    * columns, both in eventTableContents order, which processAndInsertEventMetaData must follow
    * when it fills parameters.
    */
   PreparedStatement metaInsertStatement, dataInsertStatement,
     historicalMetaInsertStatement, historicalDataInsertStatement,
     propsInsertStatement;
   /**
    * Cache of the name/value rows of the props table, filled by getDbProperties and insertProperty
    * and read by createTables for the version checks.
    */
   Map<String, String> dbProperties;
   /**
    * Holds two DELETE statements with two time parameters; it stays null if preparing fails, and
    * truncateCurrentEvents then logs and returns without deleting.
    */
   PreparedStatement cleanupStatement;
   
   /**
    * Static, so every EventDBConnection in the JVM creates or checks tables one at a time, even
    * when each uses its own connection.
    */
   private static Object tableLock = new Object();


   /**
    * When true, createTables skips the write-compatibility check and writes to a schema that
    * declares a newer level.
    */
   boolean allowIncompatibleWrites = false;

   /**
    * Table names
    */
   
   public static final String EVENT_META_TABLE = "event";
   public static final String EVENT_DATA_TABLE = "event_data";
   public static final String EVENT_META_HISTORICAL_TABLE = "event_historical";
   public static final String EVENT_DATA_HISTORICAL_TABLE = "event_data_historical";
   public static final String PROPERTIES_TABLE = "props";
   /**
    * Appended to a report view name to name the same view built over the historical tables, for
    * example a view named V gets the historical twin V_hist.
    */
   public static final String HIST_REPORT_SUFFIX = "_hist";

   public static final String PROPERTIES_COL_NAME = "Name";
   public static final String PROPERTIES_COL_VALUE = "Value";

   /**
    * Versions are compared as strings with compareTo, so a stored write compatibility of "4.6"
    * against "4.5" gives a negative result and the schema is refused.
    */
   public static final String DB_PROP_WRITE_COMP = "write_compatibility";
   public static final String DB_PROP_WRITE_COMP_INIT = "4.5";
   public static final String DB_PROP_SCHEMA_VER = "schema_version";
   public static final String DB_PROP_SCHEMA_VER_INIT = "4.5";
   
   /**
    * Generated key of each metadata row and the link from every attribute row to its event; the
    * views and the cleanup statement join on it.
    */
   public static final String EVENTID = "EventID"; 
   

   /**
    * The server type is mapped to DatabaseType by enum name, so a type with no matching constant
    * makes Enum.valueOf throw IllegalArgumentException before any connection is made.
    */
   public EventDBConnection(EventsDatabase h, boolean allowIncompatibleWrites) throws DBConnectionException {
       super(new DatabaseConfig(h.getHostname(), 
               h.getPort(), DatabaseType.valueOf(h.getServerType().toString()), h.getDatabaseName(), 
               h.getUsername(), h.getPassword(), h.getTablePrefix()));
       this.event_longevity = h.getEventLongevity();
       this.dbProperties = new HashMap<String, String>();
       this.allowIncompatibleWrites = allowIncompatibleWrites;
       
   }

   /**
    * Same as the other constructor, but writes to a schema with a newer write-compatibility level
    * are refused.
    */
   public EventDBConnection(EventsDatabase h) throws DBConnectionException {
       super(new DatabaseConfig(h.getHostname(), 
               h.getPort(), DatabaseType.valueOf(h.getServerType().toString()), h.getDatabaseName(), 
               h.getUsername(), h.getPassword(), h.getTablePrefix()));
       this.event_longevity = h.getEventLongevity();
       this.dbProperties = new HashMap<String, String>();            
       this.allowIncompatibleWrites = false;
   }

   /**
    * Replaces the connection settings and the longevity, but leaves the prepared statements, the
    * property cache and allowIncompatibleWrites held here as they are.
    */
   public void reconfigure(EventsDatabase h) throws DBConnectionException {        
       super.reconfigure(new DatabaseConfig(h.getHostname(), 
               h.getPort(), DatabaseType.valueOf(h.getServerType().toString()), h.getDatabaseName(), 
               h.getUsername(), h.getPassword(), h.getTablePrefix()));
       this.event_longevity = h.getEventLongevity();

   }

   /**
    * Returns null for every name; stored properties are only reachable through the dbProperties
    * cache.
    */
   public String getProperty(String name) throws DBConnectionException {

       return null;
   }


   /**
    * The EventID column is not listed because the database generates it;
    * processAndInsertEventMetaData reads it back with executeAndGetIndex.
    */
   protected PreparedStatement prepareMetaInsert(String tableName, boolean allColumns) throws DBConnectionException {

       ArrayList<String> temp = new ArrayList<String>();

       for (int i=0; i<eventTableContents.length; i++) {
           if(eventTableContents[i].mandatory || allColumns){
               temp.add(eventTableContents[i].name);
           }
       }

       String[] tableContents = temp.toArray(new String[temp.size()]);

       return writer.prepareInsertStatement(tableName, tableContents);
   }

   /**
    * The column order here fixes the parameter positions that processAndInsertEventAttributes
    * fills: 0 EventID, 1 Name, 2 Type, 3 IntValue, 4 StrValue, 5 TimeValue, 6 BooleanValue.
    */
   protected PreparedStatement prepareDataInsert(String tableName) throws DBConnectionException {

       return writer.prepareInsertStatement(tableName, new String[] {EVENTID, PROPERTIES_COL_NAME, "Type", "IntValue",
           "StrValue", "TimeValue", "BooleanValue"});

   }

   /**
    * Used by insertProperty, which createTables calls right after creating a new props table.
    */
   protected PreparedStatement preparePropsInsert(String tableName) throws DBConnectionException {

		return writer.prepareInsertStatement(tableName, new String[] {PROPERTIES_COL_NAME,
				PROPERTIES_COL_VALUE});
	}

   /**
    * Prepare statements to clean up old events
    */
   protected void prepareCleanupStatements() {

       // The first DELETE removes attribute rows whose event row is older than the cutoff, and the
       // second removes those event rows. This order is needed because the first statement finds
       // its rows through the event table, so deleting events first would leave their attribute
       // rows behind. Only the current tables are touched.
       StringBuilder sb = new StringBuilder();
       sb.append("DELETE ed FROM ");
       sb.append(writer.getFullTableName(EVENT_DATA_TABLE));
       sb.append(" AS ed WHERE EXISTS (");
       sb.append(" SELECT "); sb.append(EVENTID); sb.append(" FROM  " );
       sb.append(writer.getFullTableName(EVENT_META_TABLE)); sb.append(" AS ev WHERE Time < ? ");
       sb.append(" AND ev."); sb.append(EVENTID); sb.append(" = ed."); sb.append(EVENTID); sb.append("); ");

       sb.append("DELETE FROM ");
       sb.append(writer.getFullTableName(EVENT_META_TABLE));
       sb.append(" WHERE Time < ? ");

       // A failure is only logged, so init and recoverConnection go on even without a usable
       // cleanup statement.
       try {
           cleanupStatement = writer.prepareGeneralStatement(sb.toString());
       } catch (DBConnectionException e1) {
           log.error("Unable to prepare clean up statements for Events database: " + e1.getMessage());
           if (log.isDebugEnabled()) log.debug(e1);
       }

   }

   /**
    * Used to validate the prepared statements and perform table 
    * creation during an initialization or reconnection sequence
    * @throws EventForwarderException 
    * @throws DBConnectionException 
    * 
    */
   public void prepareStatementsAndCreateTables()   throws DBConnectionException, EventForwarderException {
   	
	    // Statements are prepared before createTables because creating a new props table
	    // immediately inserts the version properties through propsInsertStatement.
	    metaInsertStatement = prepareMetaInsert(EVENT_META_TABLE, true);
	    historicalMetaInsertStatement = prepareMetaInsert(EVENT_META_HISTORICAL_TABLE, false);
	    dataInsertStatement = prepareDataInsert(EVENT_DATA_TABLE);
        historicalDataInsertStatement = prepareDataInsert(EVENT_DATA_HISTORICAL_TABLE);
        propsInsertStatement = preparePropsInsert(PROPERTIES_TABLE);
	    prepareCleanupStatements();
	    createTables();
   }
   
   
	/**
	 * A DBConnectionException moves the state to ERROR and is rethrown with its message only, so
	 * the original cause is not attached. An EventForwarderException passes through, after
	 * createTables has already set ERROR for it.
	 */
	public void init() throws DBConnectionException, EventForwarderException {
		
	   try {
     
           this.changeState(ConnectionState.CONNECTING);
           
           doConnect();
           prepareStatementsAndCreateTables();
           this.changeState(ConnectionState.CONNECTED);
        
       }
       catch (DBConnectionException e) {

           this.changeState(ConnectionState.ERROR, e.getMessage());   
           throw new DBConnectionException(e.getMessage());
       }

	}

	/**
	 * Names of the mandatory attributes, which live as columns in the metadata tables; built
	 * lazily on the first attribute insert and then reused.
	 */
	protected Vector<String> metaAttributes;
  	
	/**
	 * Collects the names of the mandatory attributes, which are stored in the metadata table.
	 */
	protected void buildMetaAttribs() {
		// Holds the same set of names that prepareMetaInsert uses for the historical metadata
		// table.
		metaAttributes = new Vector<String>();
		for(EventAttribute a: eventTableContents){
			if(a.mandatory){
				metaAttributes.add(a.name);
			}	
		}
		
	}

   /**
    * Current metadata tables get every attribute column.
    */
   protected void createMetaTable(String tableName) throws DBConnectionException {
  	 createMetaTable(tableName, true);
   }
   
   /**
    * EventID is the integer primary key and comes first. Each attribute column takes its type from
    * the attribute's Java class, and only non-mandatory columns are indexed, so a mandatory-only
    * table (allColumns false) has no index beyond the key.
    */
   protected void createMetaTable(String tableName, boolean allColumns) throws DBConnectionException {

       List<Column> columns = new ArrayList<Column>();

       Column c = new Column(EVENTID, DataType.INTEGER);
       c.setPrimaryKey(true);
       columns.add(c);

       Column temp;

       for (int i=0; i<eventTableContents.length; i++) {
           EventAttribute p = eventTableContents[i];
           if(allColumns || p.mandatory){

               DataType dt = DataType.valueFromClass(p.dataType);
               temp = new Column(p.name, dt);

               if (!p.mandatory) {
                   temp.setIndexed(true);
               }
               columns.add(temp);
               
           }
       }

       Column[] cs = columns.toArray(new Column[columns.size()]);
       writer.createTable(tableName, cs);
   }

   /**
    * Neither column is a key, so the same name can be stored twice; getDbProperties then keeps
    * whichever row the result set returns last.
    */
   protected void createPropsTable(String tableName) throws DBConnectionException {

       Column[] cs = new Column[2];
       
       Column temp;
       
       temp = new Column(PROPERTIES_COL_NAME, DataType.TEXT);
       
       cs[0]=temp;
       
       temp = new Column(PROPERTIES_COL_VALUE, DataType.TEXT);
       
       cs[1]=temp;
       writer.createTable(tableName, cs);
   }
    
   /**
    * indexAttributes indexes EventID, which the views and the cleanup join on. The current data
    * table gets the index and the historical one does not. Booleans are kept in an INTEGER column.
    */
   protected void createDataTable(String tableName, boolean indexAttributes) throws DBConnectionException {

       Column[] cs = new Column[7];

       Column temp;
       temp = new Column(EVENTID, DataType.INTEGER);
       if(indexAttributes){
  	     temp.setIndexed(true);
       }
       cs[0]=temp;

       temp = new Column(PROPERTIES_COL_NAME, DataType.TEXT);
       cs[1]=temp;
       
       temp = new Column("Type", DataType.INTEGER);
       cs[2]=temp;
       
       temp = new Column("IntValue", DataType.INTEGER);
       cs[3]=temp;
       
       temp = new Column("StrValue", DataType.TEXT);
       cs[4]=temp;
       
       temp = new Column("TimeValue", DataType.DATE);
       cs[5]=temp;
       
       temp = new Column("BooleanValue", DataType.INTEGER);
       cs[6]=temp;
       writer.createTable(tableName, cs);
   }


   /**
    * Creates the tables and views required to store events in the database.
    * @throws DBConnectionException 
    * @throws EventForwarderException 
    */
   public void createTables() throws DBConnectionException, EventForwarderException {
       
       // Everything below, including the early return for a newer schema, runs while holding the
       // shared lock; returning from inside the block releases it.
       synchronized (tableLock) {

           log.trace("Entered table lock");
           // Set whenever anything is created or rebuilt, and decides whether a commit is issued
           // at the end.
           boolean tableCreated = false;

           StringBuilder sb =  new StringBuilder(
           		"Created Events Tables: ");
           
           try {
               String v1, v2;

               // A missing props table marks a new schema: the cache is reset and both properties
               // are written at this broker's initial level.
               if (!reader.tableExists(PROPERTIES_TABLE)) {
                   this.createPropsTable(PROPERTIES_TABLE);
                   dbProperties = new HashMap<String, String>();

                   insertProperty(DB_PROP_WRITE_COMP, DB_PROP_WRITE_COMP_INIT);
                   insertProperty(DB_PROP_SCHEMA_VER, DB_PROP_SCHEMA_VER_INIT);

                   tableCreated = true;
                   if (log.isDebugEnabled()) {
                    sb.append(" ");
                    sb.append(PROPERTIES_TABLE);
                }
            } 
            else {
                // On an existing schema, v1 is the stored schema version and v2 the
                // write-compatibility level; a missing property leaves null, which compareTo below
                // cannot accept, so the error ends in the generic catch, which rolls back and
                // wraps it.
                getDbProperties();
                v1 = dbProperties.get(DB_PROP_SCHEMA_VER);
                v2 = dbProperties.get(DB_PROP_WRITE_COMP);

                log.info("Events database schema is version " + v1 +
                 ". Write compatibility is version " + v2 + ".");

                // Refuse to write to a schema whose write compatibility level is newer
                // than this broker's, unless incompatible writes are allowed.
                if (!allowIncompatibleWrites && DB_PROP_WRITE_COMP_INIT.compareTo(v2) < 0) {
                    throw new DBVersionException("Cannot write to existing database schema, "+
                        "schema has write compatibility level " + v2 + " whereas this broker is at level " + 
                            DB_PROP_WRITE_COMP_INIT);
                }

                // If the stored schema version is newer than this broker's, the method returns
                // without creating tables or views and without committing, since nothing has been
                // written.
                if (DB_PROP_WRITE_COMP_INIT.compareTo(v1) < 0){
                    // Do nothing: the database is newer, so assume everything is already working on it successfully.
                    return;
                }

            }
                

            // Current tables: all metadata columns, with EventID indexed in the data table.
            if (!reader.tableExists(EVENT_META_TABLE)){
                createMetaTable(EVENT_META_TABLE);
                tableCreated = true;
                if (log.isDebugEnabled()) {
                    sb.append(" ");
                    sb.append(EVENT_META_TABLE);
                }
            }

            if (!reader.tableExists(EVENT_DATA_TABLE)) {
                createDataTable(EVENT_DATA_TABLE, true);
                tableCreated = true;
                if (log.isDebugEnabled()) {
                    sb.append(" ");
                    sb.append(EVENT_DATA_TABLE);
                }
            }

            // Historical tables: mandatory metadata columns only, and no EventID index on the data
            // table.
            if (!reader.tableExists(EVENT_META_HISTORICAL_TABLE)) {
                createMetaTable(EVENT_META_HISTORICAL_TABLE, false);
                tableCreated = true;
                if (log.isDebugEnabled()) {
                    sb.append(" ");
                    sb.append(EVENT_META_HISTORICAL_TABLE);
                }
            }

            if (!reader.tableExists(EVENT_DATA_HISTORICAL_TABLE)) {
                createDataTable(EVENT_DATA_HISTORICAL_TABLE, false);
                tableCreated = true;
                if (log.isDebugEnabled()) {
                    sb.append(" ");
                    sb.append(EVENT_DATA_HISTORICAL_TABLE);
                }
            }

            // Every report view, current and historical, is dropped if present and created again,
            // so view definitions always follow the current EventReport settings. Any existing
            // report therefore sets tableCreated and leads to a commit.
            for (EventReport r: EventReport.values()) {
                if (!reader.viewExists(r.getViewName())) {
                    writer.getGeneralStatement().execute( viewCreateQuery(r, false) );
                    tableCreated = true;
                    if (log.isDebugEnabled()) {
                        sb.append(" ");
                        sb.append(r.getViewName());
                    }
                }
                else {
                    writer.dropView(r.getViewName());
                    writer.getGeneralStatement().execute( viewCreateQuery(r, false) );
                    tableCreated = true;
                    if (log.isDebugEnabled()) {
                        sb.append(" (UPDATED)");
                        sb.append(r.getViewName());
                    }
                }

                if (!reader.viewExists(r.getViewName() + HIST_REPORT_SUFFIX)) {
                    writer.getGeneralStatement().execute( viewCreateQuery(r, true) );
                    tableCreated = true;
                    if (log.isDebugEnabled()) {
                        sb.append(" ");
                        sb.append(r.getViewName() + HIST_REPORT_SUFFIX);
                    }
                }
                else {
                    writer.dropView(r.getViewName() + HIST_REPORT_SUFFIX);
                    writer.getGeneralStatement().execute( viewCreateQuery(r, true) );

                    tableCreated = true;
                    if (log.isDebugEnabled()) {
                        sb.append(" (UPDATED)");
                        sb.append(r.getViewName());
                        sb.append(HIST_REPORT_SUFFIX);
                    }
                }
            }

            // Nothing is committed when every table and view already existed and no view was
            // rebuilt.
            if(tableCreated){
                writer.commit();
                if (log.isDebugEnabled()) {
                    log.debug(sb);
                }
            }

        } 
        catch (EventForwarderException e) {
            // Version and forwarder errors mark the connection as ERROR and are rethrown as they
            // are, without a rollback.
            changeState(ConnectionState.ERROR, e.getMessage());  
            throw e;
        }
        catch (Exception e) {
           
            // Any other failure, including SQLException from running a view statement, rolls back
            // the partial work first; a rollback failure is only logged so that the original error
            // is the one reported.
            try {   
				writer.rollback();
			} catch (DBConnectionException e1) {
				log.warn("Could not roll back Event table creation:", e1);
			}
			// unexpected error writing to database
			if (log.isDebugEnabled()){
				log.debug("Could not create events table: " + e
					+ ", progress: " + sb.toString(), e);
			}
			throw new DBConnectionException("Unable to create events tables: " + e.getMessage(), e);
           
        }

        log.trace("Exiting table lock");
        
        } // synch(tableLock)
   } 


   /**
    * Builds CREATE VIEW name AS (SELECT fixed event columns plus one column per report attribute
    * FROM the event table LEFT OUTER JOIN one subselect per attribute WHERE type filter). The
    * historical flag switches both the source tables and the view name.
    */
   public String viewCreateQuery(EventReport report, boolean historicalView) {

       AbstractRenderer r = writer.getRenderer();
       
       String eventTableName, valueTableName;

       if(historicalView)
       {
    	   eventTableName = writer.getFullTableName(EVENT_META_HISTORICAL_TABLE);
    	   valueTableName = writer.getFullTableName(EVENT_DATA_HISTORICAL_TABLE);
       }
       else
       {
    	   eventTableName = writer.getFullTableName(EVENT_META_TABLE);
    	   valueTableName = writer.getFullTableName(EVENT_DATA_TABLE);
       }	   
       
       StringBuilder sb = new StringBuilder("CREATE VIEW ");
       
       // The view name gets HIST_REPORT_SUFFIX for the historical case, matching the names
       // createTables checks and getReport reads.
       String vName = report.getViewName() + (historicalView ? HIST_REPORT_SUFFIX : "");
       sb.append(writer.getFullTableName(vName));
       
       sb.append(" AS (");

       sb.append("SELECT ");

       sb.append(eventTableName); sb.append("."); sb.append(EVENTID);
       sb.append(","); sb.append(eventTableName); sb.append(".");
       sb.append(PROP_MODULE.name);
       sb.append(","); sb.append(eventTableName); sb.append(".");
       sb.append(PROP_TYPE.name);
       sb.append(","); sb.append(eventTableName); sb.append(".");
       sb.append(PROP_TIME.name);
       sb.append(","); sb.append(eventTableName); sb.append(".");
       sb.append(PROP_SOURCE.name);
       sb.append(","); sb.append(eventTableName); sb.append(".");
       sb.append(PROP_SEVERITY.name);
       sb.append(","); sb.append(eventTableName); sb.append(".");
       sb.append(PROP_EVENT_TEXT.name);

       StringBuilder selects = new StringBuilder();
       StringBuilder from = new StringBuilder(" FROM ");
       from.append(eventTableName);
       StringBuilder where = new StringBuilder();

       // With no types, or an empty array, no WHERE clause is added and the view covers every
       // event type.
       if (report.getTypes()!=null && report.getTypes().length>0) {
           where.append(" WHERE ");
           where.append("(");

           // Starts false so OR is put only between terms. Types A and B give WHERE (event.Type =
           // 'A' OR event.Type = 'B'), with the column taken from PROP_TYPE's toString rather than
           // its name field.
           boolean first = false;

           for (EventType t: report.getTypes()) {

               if(first) {
                   where.append(" OR ");
               }
               else{
                   first = true;
               }

               where.append(eventTableName); where.append(".");
                   where.append(EventAttribute.PROP_TYPE);  
               where.append(" = '"); where.append(t); where.append("'");
           }
           where.append(") ");
       }

       // Each attribute X becomes a column X read from StrValue, joined in through a subselect
       // aliased X that picks the rows where name = 'X'. The outer join keeps events that lack X,
       // with null in that column. StrValue is used because the attribute insert always fills it.
       if (report.getAttributes() != null) {
           for(EventAttribute a: report.getAttributes()){

               selects.append(",");
               selects.append(a.name); selects.append(".StrValue AS ");
               selects.append(a.name);

               from.append(" LEFT OUTER JOIN ");

               from.append("(SELECT " + EVENTID + ", StrValue FROM ");
               from.append(valueTableName);
               from.append(" WHERE ");
               from.append("name = '");
               from.append(a.name);
               from.append("'");

               from.append(")"); from.append(r.tableAliasKeyword());
               from.append(" ");
               from.append(a.name);
               from.append(" ON ");

               from.append(eventTableName); from.append(".");
               from.append(EVENTID);
               from.append(" = ");
               from.append(a.name); from.append(".");
               from.append(EVENTID);
           }
       }

       sb.append(selects); sb.append(from); sb.append(where); sb.append(")"); 
       // Column list, joins and filter are appended after the fixed columns in that order; the
       // closing parenthesis ends the AS ( opened above.
       if (r.useSemicolon()) sb.append(";");

       return sb.toString();
   }
    
   
   /**
    * Replaces the whole cache with the rows read now, so properties inserted earlier but not
    * stored in the table are dropped from it.
    */
   public void getDbProperties() throws DBConnectionException, SQLException {

       String name, value;

       ResultSet rs = reader.select(PROPERTIES_TABLE, new String[] {PROPERTIES_COL_NAME,
      		PROPERTIES_COL_VALUE});

       dbProperties = new HashMap<String, String>();

       while (rs.next()) {
           name = rs.getString(PROPERTIES_COL_NAME);
           value = rs.getString(PROPERTIES_COL_VALUE);
           if (log.isDebugEnabled()) log.debug("Read database property: " + name + " = " + value);
           dbProperties.put(name, value);
       }
   }

   /**
    * The row is not committed here; in createTables the commit at the end covers it, or the
    * rollback removes it.
    */
   public void insertProperty(String name, String value) throws DBConnectionException {

   	if (log.isDebugEnabled()) log.debug("Inserting database property: " + name + " = " + value);

		writer.populatePreparedStatement(propsInsertStatement, new String[] {name, value});
		writer.execute(propsInsertStatement);
       dbProperties.put(name, value);
   }

	/**
	 * Load event metadata under prepared statement and return the generated ID
	 * 
	 * @param e Event
	 * @param historical boolean
	 * @return eventID int
	 * @throws DBConnectionException
	 */
   public int processAndInsertEventMetaData(Event e, boolean historical) throws DBConnectionException {

       // The historical table holds only mandatory columns, so mandatoryOnly is true there,
       // matching historicalMetaInsertStatement, which was prepared with allColumns false.
       PreparedStatement ps = null;

       boolean mandatoryOnly;

       if(historical){
           ps = historicalMetaInsertStatement;
           mandatoryOnly = true;
       }
       else{
           ps = metaInsertStatement;
           mandatoryOnly = false;
       }

       List<Object> fieldList = new ArrayList<Object>();
       EventAttribute key;

       // Walks eventTableContents in the same order the statement listed its columns. A missing
       // attribute adds a null parameter, so the later values stay in their positions.
       for (int i=0; i<eventTableContents.length; i++) {

           key = eventTableContents[i]; 

           if(key.mandatory || !mandatoryOnly) {
               if (e.hasAttribute(key)) {
                   fieldList.add(e.get(key));
               } else {
                   fieldList.add(null);
               }
           }

       }

       Object[] insertArray = fieldList.toArray(new Object[fieldList.size()]);

       writer.populatePreparedStatement(ps, insertArray);

       // Returns the EventID generated for the new row in the chosen table, which doInsert passes
       // on as the key for the attribute rows.
       return writer.executeAndGetIndex(ps, 
    		   historical ? EVENT_META_HISTORICAL_TABLE : EVENT_META_TABLE, EVENTID);

   }

  

   /**
    * Load event data for each attribute supplied in event e
    * @param e Event
    * @param eventID foreign key indicating which event the attributes belong to
    * @param historical boolean
    * @throws DBConnectionException
    */
   public void processAndInsertEventAttributes(Event e, int eventID, boolean historical) throws DBConnectionException {

       // Attribute rows go to the data table that matches the metadata table just written.
       PreparedStatement ps = null;

       if(historical)
           ps = historicalDataInsertStatement;
       else
           ps = dataInsertStatement;


       String temp; 
       
       // If we set up the metaAttributes array and it is still null, create it at this point
       if ( metaAttributes == null ) {
    	   buildMetaAttribs();
       }

       // Event keys are treated as attribute name strings and compared with the names in
       // metaAttributes.
       Set<String> keys = (Set<String>) (Set) e.keySet();

       for( String key : keys){
           Object value;
           // Mandatory attributes are already columns of the metadata row, so they get no
           // attribute row.
           if(metaAttributes.contains(key)){
               continue;
           }
           else{
               value = e.get(key);
           }

           // The type code defaults to STRING. Long and Integer go to IntValue, Date to TimeValue
           // and Boolean to BooleanValue; other classes are stored as text only. For example, an
           // Integer 5 under key K gives (eventID, K, INT code, 5, "5", null, null).
           DataTypeRefs type = DataTypeRefs.STRING;


           Object[] data = new Object[7];

           data[0]=eventID;
           data[1]=key;

           data[3] = data[4] = data[5] = data[6] = null;

           // fill data structure
           if(Long.class.isInstance(value)){
               data[3]=value; type = DataTypeRefs.INT;
           }
           else if(Integer.class.isInstance(value)){
               data[3]=value; type = DataTypeRefs.INT;
           }
           else if (Date.class.isInstance(value)){
               data[5]=value; type = DataTypeRefs.TIMESTAMP;
           }
           else if (Boolean.class.isInstance(value)){
               data[6]=value; type = DataTypeRefs.BOOLEAN;
           }
           else{
        	   // TODO: We should have a way of discarding unknown data types, which includes null
           }

           // last resort, serialisation to string
           temp = value.toString();

           // StrValue holds the value's toString for every type, which is what the report views
           // select.
           data[4]=temp; // formatted string value is always loaded

           data[2]=type.id;

           // The same statement is refilled and run once per attribute, so the values of one row
           // never carry over to the next.
           writer.populatePreparedStatement(ps, data);

           // Now write this off into the database
           writer.execute(ps);  

       }

   }

   /**
    * Reconnects to the database, re-preparing statements
    * and re-checking the tables
    */
	@Override
   public boolean recoverConnection() throws Exception {
		// Re-preparing happens only when the parent reports success. The old statements are closed
		// first and then rebuilt and the tables rechecked. A DBConnectionException here closes the
		// connection and sets ERROR, while the method still returns the parent's result.
		boolean ret = super.recoverConnection();
		if(ret){
			try {
				closeStatements();
				prepareStatementsAndCreateTables();
			} catch (DBConnectionException e) {
				
		    	log.error("Could not reconnect to Events database: " + e.getMessage()); 
		    	
		    	if(log.isDebugEnabled())
		    		log.debug("Could not reconnect to Events database: " + e.getMessage(), e); 
		    	
		    	try {
					this.close();
				} catch (DBConnectionException e1) {
					log.error("Could not close event database connection: " + e1);
				}
		    	changeState(ConnectionState.ERROR);
			}
		}
		return ret;
	}

	
	/**
	 * Commits the current transaction on the writer, wrapping a failure in CommitFailed for
	 * insertEvent's error handling.
	 */
	public void commitWrites() throws CommitFailed {
		
		try {
			writer.commit();
		} catch (DBConnectionException e) {
			throw new CommitFailed(e);
		}
	}

	/**
	 * Inserts an event into both the historical and the current tables.
	 * @param e
	 * @throws EventDBException 
	 */
	public synchronized void insertEvent(Event e, boolean commit) throws EventDBException  {
		
		//checks connection to database
		// Will attempt to reconnect
        this.validateConnection(); 

        // Historical rows are written before current rows. With commit false, both stay
        // uncommitted until the caller calls commitWrites, and a later failure's rollback removes
        // them too.
        try {
			doInsert(e, true); 
			doInsert(e, false); 
			if(commit)
				commitWrites();
		}
        catch (EventDBException f) {
        	// A failure rolls back the partial writes and closes the connection, leaving the next
        	// call's validateConnection to reconnect. If the rollback itself fails, RollbackFailed
        	// is thrown instead of the original error, and the close in finally still runs.
        	log.error("failed to insert event: " + f.getMessage());
        	if(log.isDebugEnabled())
        		log.debug("failed to insert event: " + f.getMessage(), f);
        	try {
				writer.rollback();
			} catch (DBConnectionException e1) {
				throw new RollbackFailed(f, e1);
			}
			finally{
				try {
					close();
				} catch (DBConnectionException e1) {
					log.trace("Closing database connection error" + e1.getMessage());
				}
			}
          	throw f;
        }
	}
   
	/**
	 * Insert the metadata row of an event, then its attribute rows
	 * @param e event
	 * @param historical boolean
	 * @throws EventDBException
	 */
   protected void doInsert(Event e, boolean historical) throws EventDBException{

       // -1 stands for no generated key, so a metadata insert that returns no index is reported as
       // an attribute failure instead of writing rows with a bad key.
       int eventIndex=-1;
       
       try {
           eventIndex = processAndInsertEventMetaData(e, historical);
       } catch (DBConnectionException f) {
    	   // The historical flag travels with the exception so the log shows which set of tables
    	   // failed.
    	   throw new MetaInsertFailed(f, historical);
       }
       
       if(eventIndex != -1){
           try {
               processAndInsertEventAttributes(e, eventIndex, historical); 					
           } 
           catch (DBConnectionException g) {
        	   throw new AttributeInsertFailed(g, historical);
           }
       }
       else{
    	   // No index was returned for the metadata row
    	   throw new AttributeInsertFailed("No index returned for metadata row", historical);
       }
   }

   /**
    * Generate a property bag, keyed by event ID
    */
   public PropertyBag getReport(EventReport report, Date start, Date end) {

       PropertyBag pb = new PropertyBag();

       // Events newer than this date are expected in the current tables. Because insertEvent
       // writes every event to the historical tables as well, a range that starts before the
       // cutoff is served from the historical view instead.
       Date histDate = event_longevity.getStartDate();

       String table = report.getViewName();
       
       // A null start always reads the current view.
       if(start != null && histDate.after(start)){
         // we need the historical report as well
           table += HIST_REPORT_SUFFIX;
       }

       PreparedStatement ps = null;
       ResultSet rs = null;

       try {

           // The column name is passed through PROP_TIME's toString, the same way viewCreateQuery
           // writes PROP_TYPE into its filter.
           ps = reader.selectAllByDateRange(table, PROP_TIME.toString(), start, end);

           rs = ps.executeQuery();

           // Every column of the view is copied into a nested bag under its label as a string. The
           // bag is keyed by EventID, so several rows with one EventID end up under the same key.
           final ResultSetMetaData metaData = rs.getMetaData();
           final int columnCount = metaData.getColumnCount();

           PropertyBag temp;

           //generate nested ProperyBag
           while (rs.next()) {

               temp = new PropertyBag();

               //add all columns to bag
               for (int j=1; j<columnCount+1; j++){
                   temp.add(metaData.getColumnLabel(j), rs.getString(j));
               }

               pb.addBag(rs.getString(EVENTID), temp);

           }


       } 
       catch (SQLException e) {
           // Query errors are logged and whatever rows were already read are returned, so callers
           // get a possibly partial or empty bag and no exception.
           log.error("Could not generate PropertyBag for view: " + table + " " + e);
           if (log.isDebugEnabled()) log.debug(e);
       } catch (DBConnectionException e) {
           log.error("Could not generate PropertyBag for view: " + table + " " + e);
           if (log.isDebugEnabled()) log.debug(e);
       } finally {
           // The statement and result set are closed separately, so a failure closing one still
           // lets the other be closed.
           if (ps != null)
               try { ps.close(); } catch (SQLException f) {
            	   log.error("Could not close prepared select statement: " + f.getMessage());
                   if (log.isDebugEnabled()) log.debug("Could not close prepared select statement: " + f.getMessage(), f);
               }
           if (rs != null)
               try {rs.close();} catch (SQLException f) {
            	   log.error("Could not close select result set: " + f.getMessage()); 
                   if (log.isDebugEnabled()) log.debug("Could not close select result set: " + f.getMessage(), f);
               }
       }
       return pb;
   }


   /**
	 * @throws EventDBException 
    */
   public void truncateCurrentEvents() throws EventDBException {
       boolean fail = false;
       
       // Makes sure the connection is up before the cleanup statement is used; a failed recovery
       // throws RecoverFailed.
       this.validateConnection(); 

       if (cleanupStatement == null)
       {
    	  log.warn("No Event truncation statement found");
          return;
       }
       try {
           log.debug("Truncating current events table");
           Date histDate = event_longevity.getStartDate();
           // The same cutoff fills both placeholders: the one in the attribute-row DELETE and the
           // one in the event-row DELETE.
           Timestamp startDate = new Timestamp( histDate.getTime());
           if(log.isDebugEnabled())
           {
        	   DateFormat formatter =
        	        DateFormat.getDateInstance();
        	   log.debug("Will delete events before: " + formatter.format(histDate));

           }
           cleanupStatement.setTimestamp(1, startDate);
           cleanupStatement.setTimestamp(2, startDate);
           cleanupStatement.execute();
           // The deletions become visible only after this commit.
           writer.commit();

       } catch (SQLException e2) {
    	   fail = true;
    	   log.error("Events database cleanup failed: " + e2.getMessage()); 
           if (log.isDebugEnabled()) log.debug(e2);
    	   throw new EventDBException(e2);
       } catch (DBConnectionException e3) {
    	   fail = true;
    	   log.error("Events database cleanup failed: " + e3.getMessage());
           if (log.isDebugEnabled()) log.debug(e3);
    	   throw new EventDBException(e3);
       }
       finally{
    	   // Only a failed cleanup closes the connection; a successful run leaves it open.
    	   if(fail){
    		   try {
				close();
		    	} catch (DBConnectionException e1) {
		    		log.trace("Closing database error" + e1.getMessage());
		    	}
    	   }
       }
   }


   /**
    * Closes the statements and connection if the object is collected without close; errors are
    * only logged.
    */
   @Override
   protected void finalize() {
       try {
           close();
       } catch (DBConnectionException e) {
    	   
           log.warn("Could not close database connection: " + e.getMessage());
           if (log.isDebugEnabled()) log.debug("Could not close database connection: " + e.getMessage(), e);
           
       }
   }
   
    /**
     * Each statement is closed in its own try, so one failure does not stop the others from
     * closing.
     */
    protected void closeStatements() throws DBConnectionException {
    	
		try {
			if(metaInsertStatement!=null)
				metaInsertStatement.close();
		} catch (SQLException e1) {
			log.warn("Unable to close prepared metadata insert SQL statement for Events: " + e1);
			if (log.isDebugEnabled()) log.debug(e1);
		}

		try {
			if(dataInsertStatement!=null)
				dataInsertStatement.close();
		} catch (SQLException e2) {
			log.warn("Unable to close prepared attribute insert SQL statement for Events: " + e2);
			if (log.isDebugEnabled()) log.debug(e2);
		}

		try {
			if(historicalMetaInsertStatement != null)
				historicalMetaInsertStatement.close();

		} catch (SQLException e3) {
			log.warn("Unable to close prepared historical metadata SQL statement for Events: " + e3);
			if (log.isDebugEnabled()) log.debug(e3);
		}
		
		try {
			if(historicalDataInsertStatement !=null)
				historicalDataInsertStatement.close();

		} catch (SQLException e4) {
			log.warn("Unable to close prepared historical attribute SQL statement for Events: " + e4);
			if (log.isDebugEnabled()) log.debug(e4);
		}
		
		try {
			if(cleanupStatement != null)
				cleanupStatement.close();

		} catch (SQLException e) {
			log.warn("Unable to close current Event cleanup SQL statement: " + e);
			if (log.isDebugEnabled()) log.debug(e);
		}
    }

    /**
     * Closes the prepared statements before the parent closes the connection, with the
     * shutting-down flag set while this runs.
     */
    @Override
    public void close() throws DBConnectionException {
   	
       	setIsShuttingDown(true);
     	 
    	closeStatements();
    	
    	super.close();
    	
    	setIsShuttingDown(false);
    }


	/**
	 * Each table and view is dropped separately, with failures only logged, so one missing object
	 * does not stop the rest. The props table is kept, so a later createTables finds the stored
	 * versions and does not write new ones.
	 */
	public void dropAllTables() {
		
        
        try {
            writer.dropTable(EVENT_META_TABLE);

        } catch (DBConnectionException e) {
        	log.warn("Could not drop event metadata table: " + e.getMessage());
        	if (log.isDebugEnabled()) log.debug("Could not drop event metadata table: " + e.getMessage(), e);
        }

        try {
            writer.dropTable(EVENT_META_HISTORICAL_TABLE);

        } catch (DBConnectionException e) {
        	log.warn("Could not drop historical event metadata table: " + e.getMessage());
        	if (log.isDebugEnabled()) log.debug("Could not drop historical event metadata table: " + e.getMessage(), e);
        }

        try {
            writer.dropTable(EVENT_DATA_TABLE);

        } catch (DBConnectionException e) {
        	log.warn("Could not drop event data table: " + e.getMessage());
        	if (log.isDebugEnabled()) log.debug("Could not drop event data table: " + e.getMessage(), e);
        }

        try {
            writer.dropTable(EVENT_DATA_HISTORICAL_TABLE);

        } catch (DBConnectionException e) {
        	log.warn("Could not drop historical event data table: " + e.getMessage());
        	if (log.isDebugEnabled()) log.debug("Could not drop historical event data table: " + e.getMessage(), e);
        }

        for (EventReport r: EventReport.values()) {

            try {
                writer.dropView(r.getViewName());
            } catch (DBConnectionException e) {
            	log.warn("Could not drop view (" + r.getViewName() + "): " + e.getMessage());
            	if (log.isDebugEnabled()) log.debug("Could not drop view (" + r.getViewName() + "): " + e.getMessage(), e);
            }


            try {
                writer.dropView(r.getViewName() + HIST_REPORT_SUFFIX);
            } catch (DBConnectionException e) {
            	log.warn("Could not drop view (" + r.getViewName() + HIST_REPORT_SUFFIX + "): " + e.getMessage());
            	if (log.isDebugEnabled()) log.debug("Could not drop view (" + r.getViewName() + HIST_REPORT_SUFFIX + "): " + e.getMessage(), e);
            }
        }

        // A single commit at the end covers every drop that succeeded.
        try {
            writer.commit();
        } catch (DBConnectionException e) {
        	log.warn("Could commit dropping tables: " + e.getMessage());
        	if (log.isDebugEnabled()) log.debug("Could commit dropping tables: " + e.getMessage(), e);
        }	
    }
	


    /**
	 * Validates connection to database and attempts to reconnect if 
	 * it has been dropped
	 * @throws EventDBException 
	 */
	public void validateConnection() throws EventDBException {
		
		// Recovery is tried only when checkConnection reports a problem; any exception from it,
		// checked or not, is wrapped in RecoverFailed for callers such as insertEvent and
		// truncateCurrentEvents.
		if(!checkConnection()){
			
			try {
				recoverConnection();
			} catch (Exception e) {
				log.error("Unexpected exception while recovering connection. " + e.getMessage());
				throw new RecoverFailed(e);
			}
			
			if(log.isDebugEnabled())
				log.debug("Database connection recovered");	
		}
		
	}

}
