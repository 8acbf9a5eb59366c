package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.events.enums.EventSeverity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Specialized implementation of the DefaultHandler to parse the logs for
 * administrator events specific log events The handler builds a list of entries in
 * AdminEvent objects
 *
 */
final class LogEventHandler extends DefaultHandler {
  
  
  private List events;
  private StringBuffer messageBuffer = null;
  private AdminEvent currentEvent = null;
  private String timeText = null;
  private String dateText = null;
  
  /**
   * 
   * @param eventsList
   *          List which will hold VDMEvents[AdminEvent]
   */
  public LogEventHandler( List eventsList) {
    events = eventsList;
  }

  /**
   * Build the VDMEvents as it finds them in the log files
   */
  @Override
  public final void startElement(String arg0, String arg1, String qName,
      Attributes atts) {

    // Only "log" elements start an event. Attributes are read by qualified name.
    if (qName.equals("log")) {
      currentEvent = new AdminEvent();
          
      // reset message buffer
      messageBuffer = new StringBuffer();

      for (int i = 0, len = atts.getLength(); i < len; i++) {
        String key = atts.getQName(i);
        String val = atts.getValue(i);

        if (key.equals("date")) {
          dateText = val;
        } else if (key.equals("time")) {
          timeText = val;
        } else if (key.equals("thread")) {
          currentEvent.setThread(val);
        } else if (key.equals("module")) {
          currentEvent.setModuleString(val);
        } else if (key.equals("type")) {
          // Only the first character decides the severity, so "Error" and "E" both map to ERROR.
          // An unknown or empty value leaves the severity null, and endElement then drops the
          // event.
          EventSeverity type = null;
          if (val != null && val.length() > 0) {
            switch (val.charAt(0)) {
            case 'I':
              type = EventSeverity.INFO;
              break;
            case 'W':
              type = EventSeverity.WARNING;
              break;
            case 'E':
              type = EventSeverity.ERROR;
              break;
            case 'S':
              type = EventSeverity.AUDIT_SUCCESS;
              break;
            case 'F':
              type = EventSeverity.AUDIT_FAIL;
              break;
            default:
              break;
            }
          }

          currentEvent.setSeverity(type);

        }

      }

    }
  }
    
  /**
   * Handle message which can be multi-line
   */
  @Override
  public final void characters(char[] ch, int start, int length) {
    // The buffer is null until the first "log" element, so text before it is ignored. Text in
    // child elements of a log entry is appended as well.
    if (messageBuffer != null) {
      for (int i=start; i<start+length; i++)
      {
        messageBuffer.append(ch[i]);
      }
    }
  }

  /**
   * The endElement will save the event to the list.
   */
  @Override
  public final void endElement(String arg0, String arg1, String name) {
    // The formatters are created on each call because SimpleDateFormat is not thread-safe. Date
    // "24-01-15" plus time "13:05:07,250" becomes "24.01.1513:05:07,250".
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat ("yy.MM.ddHH:mm:ss,SSS");
    SimpleDateFormat dateFormat = new SimpleDateFormat ("yy.MM.dd");
    
    if (name.equals("log")) {
      // dateText and timeText are not reset between entries. An entry without those attributes
      // reuses the previous values, and a first entry without a date throws a
      // NullPointerException.
      String timeStampStr = dateText.replace ('-', '.');
      StringBuffer timeStamp = new StringBuffer (timeStampStr);
      timeStamp.append (timeText);
      Date timestamp = null;
      try {
        // See if timestamp is in 24 hr format
        timestamp = dateTimeFormat.parse(timeStamp.toString());
      } catch (ParseException e) {
        try {
          // No time stamp found, just date
          timestamp = dateFormat.parse(timeStampStr);
        } catch (ParseException e2) {
          // Nope, not in expected format
        }
      }
      // If neither pattern parses, the time stays null. That event then sorts unpredictably and
      // never matches a time filter.
      currentEvent.setTime(timestamp);
      currentEvent.setMessage(messageBuffer.toString());      

      if (currentEvent.getSeverity() != null) {
        events.add(currentEvent);
      }
    }
  }

  /**
   * Error writer, used for debugging the XML parsing
   */
  @Override
  public final void error(SAXParseException exception) {
    // Parse errors are only logged at debug level. Fatal errors still end that file's parse with
    // an exception, which LogParser catches.
    LogParser.logger.debug("XML file error", exception);   

  }
  
  /**
   * Error writer, used for debugging the XML parsing
   */
  @Override
  public final void fatalError(SAXParseException exception) {
    LogParser.logger.debug("XML file fatal", exception);

  }

  
  /**
   * Error writer, used for debugging the XML parsing
   */
  @Override
  public final void warning(SAXParseException exception) {
    LogParser.logger.debug("XML file warning", exception);

  }
  
}
