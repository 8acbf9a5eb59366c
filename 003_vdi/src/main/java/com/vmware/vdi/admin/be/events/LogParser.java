package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.admin.ui.common.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Parser implementation of the admin events. Process log files which are generally placed in the
 * logs/admin folder.
 *
 */
public class LogParser {
  
  /**
   * This is read once when the class loads. If VDM_LOG_DIR is unset, it stays null and
   * getLogDirectory fails with a NullPointerException.
   */
  private static final String logDirectoryPath;
  static {
    logDirectoryPath = System.getenv("VDM_LOG_DIR");
  }
  
  protected static final Logger logger = Logger.getLogger(LogParser.class);

  /**
   * Returns the time zone used for the log timestamps
   * @return The default time zone
   */
  public static TimeZone getTimeZone(){
    return TimeZone.getDefault();
  }
  
  /**
   * Parses the log files and returns a list of all the events found
   * @param maxEvents maximum number of log files to parse; zero or less parses all of them
   * @param filter conditions the returned events must match
   * @return the matching events, most recent first
   */
  public static List getEventList(int maxEvents, AdminEventFilter filter) {

    List eventList = new ArrayList();
    LogEventHandler handler = new LogEventHandler( eventList );
    long start = new Date().getTime();
    
    XMLReader xr=null;
    try
    {
      // The Xerces SAX parser is named explicitly, so that implementation must be on the
      // classpath. Turning off the two external-entity features keeps parsing from fetching files
      // or URLs named inside a log.
      xr = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
      xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      xr.setContentHandler(handler);
      xr.setErrorHandler(handler);
    }
    catch(Exception e)
    {
      // This rethrows the wrapped checked exception without declaring it in the method signature.
      throw LogParser.<RuntimeException>sneakyThrow(new Exception("Unable to create XML Parser", e));
    }

    File logDir = getLogDirectory();

    // A missing directory is treated as a hard error, and the message is logged without
    // localization. Unreadable files inside the directory are only logged and skipped.
    if (!logDir.isDirectory())
    {
      String logError = Util.getString("ErrorLocatingLogFileDirectory", logDir.getAbsolutePath());
      logger.error(Util.getNonLocalizedString("ErrorLocatingLogFileDirectory", logDir.getAbsolutePath()));
      throw new IllegalStateException(logError);
    }
      
    
    long currentTime = Calendar.getInstance().getTimeInMillis();
    // Taking one timestamp here gives every file the same cut-off. The sort that follows puts the
    // newest file first, so limiting the count keeps the most recent files.
    File[] fileList = logDir.listFiles(new RecentXmlFileFilter(currentTime));
    Arrays.sort(fileList, new FileModifiedComparator());

    int maxFiles = fileList.length;
    // maxEvents caps the number of files parsed, not events. For example, with maxEvents 3 and 10
    // files, only the 3 newest files are read, however many events they hold.
    if( maxEvents >  0 && maxEvents < fileList.length )
      maxFiles = maxEvents;

    for (int fileNum = 0; fileNum < maxFiles; fileNum++)
    {        
      // One reader and one handler are shared across all files, so events from every file collect
      // in eventList. A file that fails partway through keeps the events parsed before the error.
      try (InputStreamReader fileReader = new InputStreamReader(new FileInputStream(fileList[fileNum]), "UTF-8")) {
        xr.parse(new InputSource(fileReader));
      } catch (Exception e) {
        // parsing errors are OK
        logger.debug("Error while parsing log file", e);
        logger.error(Util.getNonLocalizedString("ErrorParsingLogFile", fileList[fileNum]));
      }
    }

    // Sorting happens before filtering, and removal keeps the order, so the result stays newest
    // first.
    Collections.sort(eventList, new AdminEventTimeComparator());
    filterEvents(eventList, filter);
    long end = new Date().getTime();

    
    if (logger.isDebugEnabled())
      logger.debug("Log file parsing took " + (end-start) + " millis");
    
    return eventList;

  }
  
  /**
   * @return the directory named by the VDM_LOG_DIR environment variable
   */
  public static File getLogDirectory() {
    return new File(logDirectoryPath);
  }
  
  
  private static void filterEvents(List list , AdminEventFilter filter){
    
    // An event is kept if any enabled check matches. The filter text is lowercased and compared as
    // a substring against the message, the formatted time, and the severity. The time is rendered
    // in the fixed pattern, for example "03/05/2024 02:07:09 pm", so text typed in that shape can
    // match it.
    if(filter.hasFilterConditions()){
      String filterText =  filter.getFilterText().toLowerCase(Locale.ENGLISH);
      SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
      for (Iterator i = list.iterator(); i.hasNext();) {
        AdminEvent object = (AdminEvent) i.next();
        String fTime ;
        
        if( !(filter.isFilterMessages() && object.getShortMessage() != null && object.getShortMessage().toLowerCase(Locale.ENGLISH).contains(filterText)) 
            && !(filter.isFilterTime() && object.getTime() != null && ( fTime = df.format(object.getTime()).toLowerCase(Locale.ENGLISH)) != null && fTime.contains(filterText))
            && !(filter.isFilterType() && object.getSeverity() != null &&  object.getSeverityString().toLowerCase(Locale.ENGLISH).contains(filterText))) {
          i.remove();
        }
      }
    }
    
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
}
