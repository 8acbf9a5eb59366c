/*
 * Loads a named logging XML file from WEB-INF/logging under the admin directory and returns it
 * re-rendered through the policy document parser. Names whose canonical path leaves that folder
 * are refused. A missing file, a read failure or a parse failure all yield an empty string, and
 * errors are swallowed. Separately, client log messages are relayed to log4j by numeric level.
 */
package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.policy.admin.PolicyDocument;
import com.vmware.vdi.policy.admin.PolicyDocuments;
import com.vmware.vdi.policy.admin.PolicyParseException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class LoggerBean implements ILoggerBean, Serializable
{
   private static Logger logger = Logger.getLogger(LoggerBean.class);

   public String loadConfig(String serializedDoc)
   {
      Document doc = null;
      String admindir = System.getProperty("vmc.io.admindir");
      try
      {
         // The admindir value is joined without adding a separator, so it is expected to end with
         // one.
         File dir = new File(admindir + "WEB-INF/logging/");
         // "root" becomes "root.xml", while "root.xml" is kept unchanged.
         String name = serializedDoc.endsWith(".xml") ? serializedDoc
               : (serializedDoc + ".xml");
         File loggingfile = new File(dir, name);

         // The containment test runs before exists(), so a name such as "../x" is rejected even
         // when that file exists.
         if (isInsideDir(dir, loggingfile) && loggingfile.exists())
         {
            SAXBuilder sb = new SAXBuilder();
            doc = sb.build(loggingfile);
         }
      }
      catch (Exception e)
      {
      }

      return serializeDocument(doc);
   }

   public void serverLogEvent(int level, String text)
   {
      // Relays client log events to the server log; unknown levels are logged as info.
      switch (level)
      {
      case 2:
      {
         logger.debug(text);
      }
      break;
      case 4:
      {
         logger.info(text);
      }
      break;
      case 6:
      {
         logger.warn(text);
      }
      break;
      case 8:
      {
         logger.error(text);
      }
      break;
      case 1000:
      {
         logger.fatal(text);
      }
      break;
      default:
      {
         logger.info(text);
      }
      }

   }

   private static boolean isInsideDir(File dir, File file) throws IOException
   {
      String base = dir.getCanonicalPath();
      // Appending the separator stops a sibling folder such as "logging2" from matching the prefix
      // "logging".
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return file.getCanonicalPath().startsWith(prefix);
   }

   private static String serializeDocument(Document doc)
   {
      String result = "";
      if (doc != null)
      {
         XMLOutputter outputter = new XMLOutputter();
         String xml = outputter.outputString(doc);
         try
         {
            // The XML is round-tripped through PolicyDocuments.parse, so the result is the
            // PolicyDocument's own rendering. A parse failure leaves the empty string.
            PolicyDocument pd = PolicyDocuments.parse(xml);
            result = pd.toString();
         }
         catch (PolicyParseException ppe)
         {
         }
      }
      return result;
   }
}
