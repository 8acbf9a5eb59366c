package com.vmware.vdi.commonutils;

import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Shortens IDs and masks sensitive values so that logs can be shared without exposing them.
 */
public class Redact {
   private final static Logger log = Logger.getLogger(Redact.class);
   
   public final static String KEY_STRETCH = "XXXXXXXX";
   private final static String ID_STRETCH = "-***-";
   private final static String PUBLIC_ID_STRETCH = "_***_";
   private final static int ID_MIN_EXTRACT = 2;
   
   /**
    * Marks IDs containing an underscore with a different infix, so either form can be recognised
    * later by stringIsRendered().
    */
   private static String getStretch(String guid) {
      if (guid.contains("_")) {
         return PUBLIC_ID_STRETCH;
      } else {
         return ID_STRETCH;
      }
   }
   
   /**
    * Redact the given object. null^NONE^object.tostring
    */
   public static String render(Object obj) {
      return renderID(obj != null ? obj.toString() : null, true);
   }
   
   /**
    * Given a guid string, render the string so that 
    * shareable logs don't contain GUIDs.
    * 
    * If the string is small compared to the extract
    * then fully redact the text.
    * 
    * Input               -> Output
    * F3-1-1-1-1          -> F3-***--1
    * 53C9CBFB-770A-04CF-30D2-3ACF8686AA90
    *                     -> 53C9-***-AA90
    * 64AC3A1A-0212-6F6E-E3A3-D2BE9DAA8519
    *                     -> 64AC-***-8519
    * BCDB4CD5-FB66-CB5F-D346-1FF380260FB8
    *                     -> BCDB-***-0FB8
    * 76A3771A249ED6B9F ->	76-***-9F 
    * da1aa292209d2000 	 ->	da-***-00
    */
   public static String renderID(String in) {
      return renderID(in, Boolean.TRUE);
   }
   
   /**
    * Keeps the first and last len/8 characters, but never fewer than 2, and puts a stretch between
    * them. For example, 36 characters keep 4 at each end, and 16 characters keep 2. An empty or
    * null input gives "NONE", or null when nullasString is false.
    */
   public static String renderID(String in, boolean nullasString) {
      
      if (null == in || in.length() == 0) {
         return (nullasString ? "NONE" : null);
      }
      
      int len = in.length();

      // fully redact small strings
      if (len <= 6) {
         return KEY_STRETCH;
      }
      
      int extract = len/8;
      
      if (extract < ID_MIN_EXTRACT) {
         extract = ID_MIN_EXTRACT;
      }
      
      return (in.substring(0, extract) + 
               getStretch(in) +
               in.substring(len-extract));
   }
   
   /**
    * Redact ID elements from a map. Resulting map is a redacted, non-modifying 
    * clone of the input map. 
    * 
    * If a value is a sub Map render it. If the value is a string assume an ID and
    * replace using renderID(), otherwise replace it with KEY_STRETCH.
    */
   @SuppressWarnings("rawtypes")
   public static Map renderMap(Map map, String... sensitiveKeys) {
      return renderMap(map, null, Arrays.asList(sensitiveKeys), false);
   }
   
   /**
    * Returns a new collection of rendered copies. The input maps are not changed. The remove call
    * acts on the empty output list, so it has no effect.
    */
   @SuppressWarnings({ "rawtypes", "unchecked" })
   public static Collection renderMaps(Collection<Map> maps, String... sensitiveKeys) {
      Collection<Map> out = new ArrayList<Map>();
      
      // replace Map items with their rendered equivalents.
      for (Map m : maps) {
         out.remove(m);
         out.add(renderMap(m, sensitiveKeys));
      }
      
      return out;
   }
   
   /**
    * Only Map elements are redacted, and each is replaced by a redacted copy. Nested lists and
    * plain strings inside the list are kept as they are.
    */
   public static <K,V> List<V> renderList(List<V> l, 
                                          List<? extends K> sensitiveValues, 
                                          List<? extends K> idValues,
                                          boolean nullasString) {
      List<V> out = new LinkedList<V>();
      for (V v : l) {
         if (v instanceof Map<?,?>) {
            v = (V) renderMap((Map<K,V>)v, sensitiveValues, idValues, nullasString);
         }
         out.add(v);
      }
      return out;
   }
   
   
   /**
    * Redact the input map, including nested maps and lists.
    * 
    * IDs are redacted by sending to renderID()
    * Sensitive values are replaced with KEY_STRETCH
    * 
    */
   @SuppressWarnings("unchecked")
   public static <K,V> Map<K,V> renderMap(Map<K,V> map, 
                                          List<? extends K> sensitiveValues, 
                                          List<? extends K> idValues,
                                          boolean nullasString) {
      // Works on a shallow copy, so the caller's top-level map is never changed. Lookups go to the
      // original map, which holds the same keys.
      Map<K,V> out = new HashMap<K,V>(map);
      
      // replace ID items
      if (idValues != null) {
         for (K k : idValues) {
            if (map.containsKey(k)) {
               V v = map.get(k);
               if (v instanceof String) {
                  out.put(k, (V) renderID((String)v, nullasString));
               } else {
                  out.put(k, (V) KEY_STRETCH);
               }
            }
         }
      }
      
      // replace sensitive items
      if (sensitiveValues != null) {
         for (K k : sensitiveValues) {
            if (map.containsKey(k)) {
               out.put(k, (V) KEY_STRETCH);
            }
         }
      }
   
      //process sub maps and redact all sensitive information.
      for (Map.Entry<K, V> es : out.entrySet()) {
         Object value = es.getValue();
         
         if (value instanceof Map) {
            es.setValue((V) renderMap((Map)value, sensitiveValues, idValues, nullasString));
         } else if (value instanceof List) {   
            es.setValue((V) renderList((List)value, sensitiveValues, idValues, nullasString));
         }
      }
      
      return out;
   }
   
   /**
    * Simple redaction of XML where it is structured like this:
    * 
    * Parameter<type>Value</type>
    * 
    * Implemented using regex.
    * 
    */
   public static String renderFlatXml(String xml, String... sensitiveValues) {
      List<String> l = new ArrayList<String>();
      Collections.addAll(l, sensitiveValues);
      return renderFlatXml(xml, l);
   }

   public static String renderFlatXml(String xml, List<String> sensitiveValues) {
      return renderFlatXml(xml, sensitiveValues, true, false);
   }
   
   /**
    * Each tag name is put into the regex unescaped, so a name that contains regex metacharacters
    * changes the pattern. With dotranstextonly, a value that contains child elements is not
    * matched. Otherwise the shortest span up to the first closing tag is replaced.
    */
   public static String renderFlatXml(String xml, List<String> sensitiveValues, 
                                      boolean caseSensitive, boolean dotranstextonly) {
      if (sensitiveValues == null || sensitiveValues.isEmpty()) {
         return xml;
      }
      
      for (String sensitiveType : sensitiveValues) {
         String openTag = "<" + sensitiveType + ">";
         String closeTag = "</" + sensitiveType + ">";
         
         StringBuilder regex = new StringBuilder();
         
         if (!caseSensitive) {
            regex.append("(?i)");
         }
         
         regex.append(openTag);
         if (dotranstextonly) {
            regex.append("[^<]*");
         } else {
            regex.append(".*?");
         }
         regex.append(closeTag);
         
         xml = xml.replaceAll(regex.toString(), openTag + KEY_STRETCH + closeTag);
      }
      
      return xml;
   }

   
   /**
    * Detection is by marker text only. A value that happens to contain "-***-" counts as rendered.
    * A null input throws.
    */
   public static boolean stringIsRendered(String in) {
      return 
            in.equals(KEY_STRETCH) ||
            in.contains(ID_STRETCH) ||
            in.contains(PUBLIC_ID_STRETCH);
   }
}
