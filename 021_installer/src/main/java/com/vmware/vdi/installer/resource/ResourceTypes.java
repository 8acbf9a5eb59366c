package com.vmware.vdi.installer.resource;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Utility class to predefine resource file extension and file types.
 */
public class ResourceTypes {
   /**
    * Maps each file extension to its resource type; extensions under other mime types are left
    * out.
    */
   private static final Map<String, ResourceType> mimeTypes = new HashMap<String, ResourceType>();
   /**
    * Maps each file extension to its mime type name, for every listed mime type.
    */
   private static final Map<String, String> mimeTypeString = new HashMap<String, String>();
   private static final Logger LOGGER = Logger.getLogger(ResourceTypes.class);
   static {

      // Each entry of mimetype.properties maps a mime type to space-separated extensions, for
      // example "image/png=png".
      InputStream is = ResourceTypes.class.getClassLoader().getResourceAsStream("mimetype.properties");
      Properties properties = new Properties();

      HashMap<String, ResourceType> tempMap = new HashMap<String, ResourceType>();
      try {
         // If the file is absent, is is null and Properties.load throws a NullPointerException,
         // which the IOException handler does not catch, so class initialization fails.
         properties.load(is);
         Enumeration names = properties.propertyNames();
         while(names.hasMoreElements()) {
            String name = (String) names.nextElement();
            String property = properties.getProperty(name);
            
            StringTokenizer st = new StringTokenizer(property, " ");
            while(st.hasMoreTokens()) {
               String token = st.nextToken();
               // If two mime types list the same extension, the one read last wins, and the
               // property order is unspecified.
               mimeTypeString.put(token,  name);
               if(name.startsWith("image"))
                  tempMap.put(token, ResourceType.IMAGE);
               else if (name.startsWith("text"))
                  tempMap.put(token, ResourceType.TEXT);
               else if (name.startsWith("application/javascript"))
                  tempMap.put(token, ResourceType.JAVASCRIPT);
            }
         } 
      } catch (IOException e) {
         LOGGER.warn("Unable to load the mimetypes.");
      } finally {
         if (is != null)
            try {
               is.close();
            } catch (IOException e) {
               LOGGER.warn("Failed to close the input stream.");
            }
      }
      
      // The type map is filled only after the whole file has been read, from a temporary map.
      mimeTypes.putAll(tempMap);
   }
   
   /**
    * Obtain the resource type base on the extension. Unknown type would return null. 
    * 
    * @param ext file extension
    * @return ResourceType
    */
   public static ResourceType getType(String ext) {
      return mimeTypes.get(ext);
   }
   
   /**
    * Obtain mimetype base on the extension. Unknown type would return null. 
    * 
    * @param ext file extension
    * @return mimetype string
    */
   public static String getMimeType(String ext) {
       return mimeTypeString.get(ext);
   }
}
