package com.vmware.vdi.installer.ui.utils;

import com.vmware.vdi.logger.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Dict is a wrapper around ResourceBundle (Dict is the stemming for dictionary).<br>
 * A dictionary is identified by:<br>
 * name: The name of the dictionary.<br>
 * style: The style of the dictionary.<br>
 * locale: The locale to show.<br>
 * parent: the parent dictionary handle.
 * <p>
 * All of the constructors are protected. The static method
 * {@link #getInstance(String, String, Locale)} is used to get the dictionary. Internally,
 * {@link #getInstance(String, List, Locale)} is called to compute the dictionary. In
 * {@link #computeDict(String, List, Locale)}, it will iterate the styles from the last to the
 * first, loading for each style the files name-style.properties, name-style_language.properties
 * and name-style_language_country.properties (or name.properties and so on for
 * {@link #DEFAULT_STYLE}).
 * <p>
 * The parent is determined by getInstance(String, List, Locale), if the passed in name is not
 * {@link #DEFAULT_NAME}, the parent will be the dictionary named {@link #DEFAULT_NAME} with the
 * same styles and locale.
 * Computed dictionaries are cached in {@link #dicts}.
 *
 * @see java.util.ResourceBundle
 */
public class Dict extends ResourceBundle implements Serializable {

   /**
    * Java Logger
    */
   private static final Logger log = Logger.getLogger(Dict.class);

   /**
    * Default dictionary name.
    */
   public static final String DEFAULT_NAME = "default"; //$NON-NLS-1$

   /**
    * Default style.
    */
   public static final String DEFAULT_STYLE = "default"; //$NON-NLS-1$

   /**
    * Serialization ID.
    */
   protected static final long serialVersionUID = 1L;

   /**
    * This map is a global map used to hold missing keys that were
    * searched for in this Dict (and it's inheritence chain).  It can be used to
    * determine "unused keys" in our dictionary files.
    */
   protected static Map missingKeys = new Hashtable();

   /**
    * This map is a global cache of the computed dictionaries, keyed by their id.
    */
   protected static Hashtable dicts = new Hashtable();

   /**
    * This map is a global map used to hold the property hashtable for property files that
    * were looked up. It saves some cycle on file IO.
    */
   protected static Hashtable properties = new Hashtable();

   /**
    * current generation for the dictionary.
    */
   public static int currentGeneration = 0;

   /**
    * Properties object to dump properties information from the backing property.
    */
   protected Properties p = null;

   /**
    * Parent dictionary object. It is normally pointed to the default dictionary instance.
    */
   protected Dict parent = null;

   /**
    * Locale object.
    */
   protected Locale locale = Locale.getDefault();

   /**
    * Style string.
    */
   protected String style = null;

   /**
    * Dictionary name.
    */
   protected String name = null;

   /**
    * String representation of the dictionary, to be used for hashing.
    */
   protected String id = null;

   /**
    * The generation of this dictionary, saved from the static currentGeneration
    * which is incremented on every invalidation to keep track of each version of a dictionary.
    */
   protected int generation = currentGeneration;

   /**
    * Protected constructor.
    *
    * @param n
    *           name of the dictionary
    * @param s
    *           style of the dictionary
    * @param l
    *           Locale to show
    */
   protected Dict(String n, String s, Locale l) {
      name = n;
      style = s;
      locale = l;
      p = new Properties();
   }

   /**
    * The protected constructor.
    *
    * @param n
    *           name of the dictionary
    * @param s
    *           style of the dictionary
    * @param l
    *           Locale to show
    * @param inp
    *           Properties object as delegation
    */
   protected Dict(String n, String s, Locale l, Properties inp) {
      this(n, s, l);
      // The given Properties is used directly, so whatever loadStyleProperties adds goes into the
      // caller's object.
      p = inp;
   }

   /**
    * Loads the properties of the input property file name into {@link #p p}.
    *
    * @param rname
    *           property file name
    * @return true if the rname is loaded or already cached.
    */
   @SuppressWarnings("unchecked")
   protected boolean addProperties(String rname) {
      // This file cache is shared by all Dicts and is emptied by invalidateDict and
      // invalidateDicts.
      Properties props = (Properties) properties.get(rname);
      if (props != null) {
         // use cached properties
         p.putAll(props);
         return true;
      }

      boolean ret = true;
      InputStream in = null;
      props = new Properties();

      try {
         in = getResourceAsStream(rname);
         if (in != null) {
            BufferedInputStream bin = new BufferedInputStream(in);
            props.load(bin);
            // putAll overwrites, so a file loaded later wins over keys from earlier ones; callers
            // therefore load the most general file first.
            p.putAll(props);
            return ret;
         }
      } catch (Exception e) {
      } finally {
         try {
            if (in != null) {
               in.close();
            }
         } catch (Exception e) {
         }
      }
      ret = false;
      properties.put(rname, props);
      return ret;
   }

   /**
    * This method would load the locale properties.
    *
    * @param n
    *           base name of the property files
    * @return true if the language specific properties are loaded.
    * @exception IOException
    *               if file I/O goes wrong.
    */
   protected boolean loadLocaleProperties(String n) throws IOException {

      // Order matters: the base file first, then language_country, then the language file only if
      // no language_country file was found. For base "portal" and fr_CA that is portal.properties,
      // portal_fr_CA.properties, and portal_fr.properties only when the second is missing. The
      // return value ignores the base file.
      addProperties(n + ".properties"); // load default properties // NON-NLS-1$

      // Empty country or language strings count as absent, so a language-only locale such as "fr"
      // skips the country file.
      boolean hasCountry = ((locale.getCountry() != null) && (locale.getCountry().length() > 0)) ? true
            : false;
      boolean hasLanguage = ((locale.getLanguage() != null) && (locale.getLanguage().length() > 0)) ? true
            : false;

      boolean found = false;

      if (hasLanguage && hasCountry) {
         String specialCaseRegex = "zh.(HK|hk|MO|mo)$";

         if (locale.toString().matches(specialCaseRegex)){
            // This assigns the field, so getLocale and any later load on this Dict report US as
            // well.
            locale = Locale.US;
         }
         found = addProperties(n + "_" + locale.getLanguage() + "_" + locale.getCountry() //$NON-NLS-1$
               + ".properties"); // load language + country //$NON-NLS-1$
      }
      if ((!found) && hasLanguage) {
         found = addProperties(n + "_" + locale.getLanguage() + ".properties");// load language //$NON-NLS-1$ //$NON-NLS-2$
      }
      return found;
   }

   /**
    * This method would load the style properties.
    *
    * @exception IOException
    *               if file I/O goes wrong.
    */
   protected void loadStyleProperties() throws IOException {
      // Null, empty and DEFAULT_STYLE all map to the plain name. For example, name "portal" with
      // style "blue" reads portal-blue*.properties, and with style "default" it reads
      // portal*.properties.
      if ((style != null) && (style.length() != 0) && (!style.equals(DEFAULT_STYLE))) {
         loadLocaleProperties(name + "-" + style); // NON-NLS-1$
      } else {
         loadLocaleProperties(name);
      }
   }

   /**
    * Loads the self dict.
    *
    * @param name
    *           dictionary name
    * @param styles
    *           a list of styles
    * @param locale
    *           Locale
    * @return Dict object
    */
   @SuppressWarnings("unchecked")
   protected static Dict computeDict(String name, List styles, Locale locale) {
      if (log.isTraceEnabled()) {
         StringBuilder s = new StringBuilder("[DICT] computeDict for name="); //$NON-NLS-1$
         s.append(name).append(", styles=").append(styles).append(", locale=").append(locale); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
         log.trace(s.toString());
      }

      // set default.
      String style = (String) styles.get(0);
      String id = toString(name, style, locale);

      // The cache is checked only for the first style's id, which is the Dict this method returns.
      Dict dict = (Dict) dicts.get(id);
      if (dict != null) {
         return dict;
      }

      Properties p = new Properties();
      // Walking from the last style to the first makes each Dict start from everything the later
      // styles defined, so earlier styles override. With [blue, default], the default Dict holds
      // the default files only. The blue Dict holds those plus blue's, and blue wins on clashes.
      for (int x = styles.size() - 1; x >= 0; x--) {
         style = (String) styles.get(x);
         id = toString(name, style, locale);

         dict = (Dict) dicts.get(id);
         if (dict == null) {
            // p already holds the later styles' keys; this Dict's own files are layered on top of
            // them.
            dict = new Dict(name, style, locale, p);
            try {
               dict.loadStyleProperties();
               // so subsequent Dict instances don't reference the
               // same properties.
               p = new Properties();
               p.putAll(dict.getProperties());
            } catch (Exception e) {
            }
            // Every intermediate Dict is cached under its own id, so later requests that start
            // with that style reuse it.
            dicts.put(id, dict);
         } else {
            // A cached Dict contributes its keys without reloading any file.
            p.putAll(dict.getProperties());
         }
      }
      // After the loop this is the Dict for the first style.
      return dict;
   }

   /**
    * Returns the default Dict instance.
    *
    * @return default Dict instance
    */
   public static Dict getInstance() {
      return getInstance(null);
   }

   /**
    * Returns the default Dict instance for a style.
    *
    * @param style
    *           the style of the returned Dict
    * @return a default the Dict instance
    */
   public static Dict getInstance(String style) {
      return getInstance(null, style, null);
   }

   /**
    * Returns a Dict instance.
    *
    * @param name
    *           the name of the returned Dict
    * @param style
    *           the style of the returned Dict
    * @return the Dict instance
    */
   public static Dict getInstance(String name, String style) {
      return getInstance(name, style, null);
   }

   /**
    * Returns a Dict instance.
    * <br>
    * Note: the 'parent' will be the {@link #DEFAULT_NAME} dictionary with the same style.
    *
    * @param name
    *           the name of the returned Dict
    * @param style
    *           the style of the returned Dict
    * @param locale
    *           The locale to show
    * @return the Dict instance
    */
   public static Dict getInstance(String name, String style, Locale locale) {
      // Capacity 2 leaves room for DEFAULT_STYLE, which the next call appends.
      List styles = new ArrayList(2);
      if (style != null) {
         styles.add(style);
      }
      return getInstance(name, styles, locale);
   }

   /**
    * Returns a Dict instance.
    * This will load and merge the styles from the last to the first, so earlier styles
    * override later ones. {@link #DEFAULT_STYLE} is appended if it is not the last style.<br>
    * Note: the 'parent' will be the {@link #DEFAULT_NAME} dictionary with the same styles.
    *
    * @param name
    *           the name of the returned Dict
    * @param styles
    *           A list of style's names.
    * @param locale
    *           The locale to show
    * @return the Dict instance
    */
   public static Dict getInstance(String name, List styles, Locale locale) {
      if (name == null) {
         name = DEFAULT_NAME;
      }
      if (styles == null) {
         styles = new ArrayList(1);
      }
      if (locale == null) {
         locale = Locale.getDefault();
      }
      String defaultStyle = (styles.size() == 0) ? null : (String) styles.get(styles.size() - 1);
      if ((defaultStyle == null) || (!defaultStyle.equals(DEFAULT_STYLE))) {
         // This appends to the caller's list, so a list passed in is changed and must be mutable.
         // For example, [blue] becomes [blue, default], while [blue, default] is left as is.
         styles.add(DEFAULT_STYLE);
      }

      String style = (String) styles.get(0);
      String id = toString(name, style, locale);
      // A cached Dict is reused as is once it has its parent (the default dictionary needs none).
      Dict dict = (Dict) dicts.get(id);
      if ((dict != null) && ((dict.parent != null) || DEFAULT_NAME.equals(name))) {
         return dict;
      }

      // set default.
      dict = computeDict(DEFAULT_NAME, styles, locale);
      // the default dictionary needs no parent.
      if (DEFAULT_NAME.equals(name)) {
         return dict;
      }

      // The default-named Dict with the same styles and locale is always built first and becomes
      // the parent, so get falls back to it.
      Dict parent = dict;
      dict = computeDict(name, styles, locale);
      dict.parent = parent;

      return dict;
   }

   /**
    * Returns the String representation of this object.
    *
    * @return String representation of this object
    */
   @Override
   public String toString() {
      if (id != null) {
         return id;
      }
      // The id is computed once and kept, so it stays tied to the name, style and locale at that
      // moment.
      id = toString(name, style, locale);
      return id;
   }

   /**
    * Returns the String representation of this object with the input parametres.
    *
    * @param name
    *           name
    * @param style
    *           style
    * @param locale
    *           locale
    * @return String representation of this object
    */
   public static String toString(String name, String style, Locale locale) {
      // For example, ("portal", "blue", en_US) gives "portal-blue_en_US" and (null, null, fr)
      // gives "default_fr". A country is only added after a language.
      StringBuffer sb = new StringBuffer(10);
      sb.append((name == null) ? DEFAULT_NAME : name);
      if ((style != null) && (style.length() > 0)) {
         sb.append("-" + style); //$NON-NLS-1$
      }
      if (locale != null) {
         String lang = locale.getLanguage();
         String country = locale.getCountry();
         if ((lang != null) && (lang.length() > 0)) {
            sb.append("_" + locale.getLanguage()); //$NON-NLS-1$
            if ((country != null) && (country.length() > 0)) {
               sb.append("_" + locale.getCountry()); //$NON-NLS-1$
            }
         }
      }

      return sb.toString();
   }

   /**
    * Looks for the filename through the following places: <br>
    * class loader for dicts (or the system class loader), thread context class loader,
    * file system
    *
    * @param filename
    *           the filename to look for
    * @return an Inputstream for the filename, null if can't find it
    */
   public static InputStream getResourceAsStream(String filename) {
      InputStream in = null;

      // dicts is a Hashtable, a core class loaded by the bootstrap loader, so getClassLoader
      // normally returns null and the system class loader is searched first.
      ClassLoader cl = dicts.getClass().getClassLoader();
      if (cl == null) {
         in = ClassLoader.getSystemResourceAsStream(filename);
      } else {
         in = cl.getResourceAsStream(filename);
      }

      // Next comes the thread context class loader, then a file path resolved against the working
      // directory.
      if (in == null) {
         in = Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
      }

      if (in == null) {
         File f = new File(filename);
         if (f.exists() == true) {
            try {
               in = new FileInputStream(f);
            } catch (FileNotFoundException ex) {
            }
         }
      }

      // Returns null when nothing is found; a non-null stream must be closed by the caller.
      return in;

   }

   /**
    * Will replace every instance of 'from' in 'str' with 'to'.
    * e.g. (string="abc", from="a", to="z") returns "zbc". The string is
    * returned unchanged if 'to' contains 'from'.
    *
    *
    * @param str
    *           the input String
    * @param from
    *           the string to replace
    * @param to
    *           the replacement for the 'from' string
    * @return the modified string
    */
   public static String substitute(String str, String from, String to) {
      // The guard on to containing from is needed because each pass searches again from the start:
      // replacing "{0}" with "x{0}" would never end. An empty from is rejected for the same
      // reason.
      if ((str == null) || (str.length() == 0) || (from == null) || (from.length() == 0)
            || (to == null) || (to.indexOf(from) != -1)) {
         return str;
      }

      int index = -1;
      // For example, ("a{0}b{0}", "{0}", "z") gives "azbz" after two passes.
      while ((index = str.indexOf(from)) != -1) {
         if ((index == 0) && (str.length() == from.length())) {
            // optimize common case
            str = to;
         } else if (index == 0) {
            // one substring at the front
            str = to + str.substring(from.length());
         } else if (index == str.length() - from.length()) {
            // one substring at the end
            str = str.substring(0, index) + to;
         } else {
            // one substring in middle
            str = str.substring(0, index) + to + str.substring(index + from.length());
         }
      }

      return str;
   }

   /**
    * @return the map of missing keys
    */
   public static Map getMissingKeys() {
      return missingKeys;
   }

   /**
    * @return the map of dictionaries
    */
   public static Map getDictionaries() {
      return dicts;
   }

   /**
    * Returns the parent of this dictionary.
    *
    * @return the parent Dict
    */
   public Dict getParentDict() {
      return parent;
   }

   /**
    * Returns this particular Dictionary generation.
    * The generation is a number that is incremented on invalidation
    * to know which generation of a Dict any particular Dict belongs to
    *
    * @return the generation of this dict.
    */
   public int getGeneration() {
      return generation;
   }

   /**
    * Will invalidate the style. Useful when reloading a dictionary.
    *
    * @param name
    *           the name
    * @param style
    *           the style to be invalidated
    * @param locale
    *           the locale
    */
   public static void invalidateDict(String name, String style, Locale locale) {
      if (name == null) {
         name = DEFAULT_NAME;
      }
      String id = toString(name, style, locale);
      // Only this exact name-style-locale entry is removed. Dicts for other styles or locales, and
      // Dicts holding it as parent, stay cached. The file cache and missing keys are cleared for
      // everyone.
      dicts.remove(id);
      missingKeys.clear();
      properties.clear();
      // We increment the generation so that we can keep track of when a particular dict blob
      // may have gone stale.
      currentGeneration++;
   }

   /**
    * Will invalidate all the styles. Useful when reloading a dictionary.
    */
   public static void invalidateDicts() {
      dicts.clear();
      missingKeys.clear();
      properties.clear();
      currentGeneration++;
   }

   /**
    * Delegate method to get properties from backing property object {@link #p}.
    * @param key
    *           the key to look for in p
    * @return the object for key
    */
   @Override
   public Object handleGetObject(String key) {
      // Only this Dict's own properties are consulted. The Dict parent field hides
      // ResourceBundle's own parent, which is never set here, so getString and getObject do not
      // fall back to the parent dictionary; use get for that.
      return p.getProperty(key);
   }

   /**
    * Delegate method.
    *
    * @return Enumeration object
    */
   @Override
   public Enumeration getKeys() {
      return p.propertyNames();
   }

   /**
    * Delegate method.
    *
    * @return Locale object
    */
   @Override
   public Locale getLocale() {
      return locale;
   }

   /**
    * @return String object of style
    */
   public String getStyle() {
      return style;
   }

   /**
    * @return String object of name
    */
   public String getName() {
      return name;
   }

   /**
    * Delegate method.
    *
    * @param key
    *           The key.
    * @return The value in String format
    */
   public String get(String key) {
      return get(key, (String) null);
   }

   /**
    * Delegate method.
    *
    * @param key
    *           The key.
    * @return The value in String format
    */
   public String get(String key, String defaultValue) {
      // A null key returns null without recording a miss.
      if (key == null) {
         return null;
      }
      String value = p.getProperty(key);
      if (value == null && parent != null) { // try the parent dictionary.
         // The parent first records the key as missing with ""; the put below then replaces that
         // with this call's default.
         value = parent.get(key);
      }
      if (value == null) { // record the missing key and use the default value.
         // missingKeys is global across all Dicts and maps each missing key to the last default
         // asked for, or "" when none.
         missingKeys.put(key, ((defaultValue == null) ? "" : defaultValue));
         value = defaultValue;
      }
      return value;
   }

   /**
    * Delegation method.
    *
    * @param key
    *           The key.
    * @param subst
    *           the string object array
    * @return The value in string format
    */
   public String get(String key, String[] subst) {
      return get(key, null, subst);
   }

   /**
    * Delegation method.
    *
    * @param key
    *           The key.
    * @param subst
    *           the string object array
    * @return The value in string format
    */
   public String get(String key, String defaultValue, String[] subst) {
      String value = get(key, defaultValue);
      if (value != null) {
         for (int x = 0; (subst != null) && (x < subst.length); x++) {
            // Placeholders {0}, {1}, ... are replaced in index order, so "{0} of {1}" with ["3",
            // "5"] gives "3 of 5". A null entry leaves its placeholder in place.
            value = substitute(value, "{" + x + "}", subst[x]);
         }
      }
      return value;
   }

   /**
    * Splits the value by ',' and returns this as an string array object.<br>
    * Example 1: value="a, b, c" will return String[]{"a", "b", "c"}.<br>
    * Example 2: value="a b c" will return String[]{"a b c"}.<br>
    *
    * @param key
    *           the key to look for in the dictionary
    * @return the split the value by ',' and returns this as an string array
    */
   public String[] getArray(String key) {
      return getArray(key, null);
   }

   /**
    * Splits the value by ',' and returns this as an string array object.<br>
    * Example 1: value="a, b, c" will return String[]{"a", "b", "c"}.<br>
    * Example 2: value="a b c" will return String[]{"a b c"}.<br>
    *
    * @param key
    *           the key to look for in the dictionary
    * @param defaultValues
    *           the default value if no values are found
    * @return the split the value by ',' and returns this as an string array
    */
   public String[] getArray(String key, String[] defaultValues) {
      // A missing key is recorded in missingKeys with "" as its value.
      String value = get(key);
      if (value == null) {
         return defaultValues;
      }
      try {
         // StringTokenizer skips empty tokens, so "a,,b" yields {"a", "b"} and an empty value
         // yields a zero-length array.
         StringTokenizer st = new StringTokenizer(value, ",");
         String[] ar = new String[st.countTokens()];
         int x = 0;
         while (st.hasMoreTokens()) {
            ar[x] = st.nextToken().trim();
            x++;
         }
         return ar;
      } catch (Exception ex) {
      }
      return new String[]{};
   }

   /**
    * Splits the value by ',' and returns this as an properties object.<br>
    * Example value="a=1, b=2, c=3" will return properties with properties.get("a")="1",
    * properties.get("b")="2" and properties.get("c")="3".
    *
    * @param key
    *           the key to look for in the dictionary
    * @return the split the value by ',' and returns this as an properties object
    */
   public Properties getProperties(String key) {
      return getProperties(key, null);
   }

   /**
    * Splits the value by ',' and returns this as an properties object.<br>
    * Example value="a=1, b=2, c=3" will return properties with properties.get("a")="1",
    * properties.get("b")="2" and properties.get("c")="3".
    *
    * @param key
    *           the key to look for in the dictionary
    * @return the split the value by ',' and returns this as an properties object
    */
   @SuppressWarnings("unchecked")
   public Properties getProperties(String key, Properties defaultProperties) {
      String value = get(key);
      if (value == null) {
         return defaultProperties;
      }
      Properties p = new Properties();
      try {
         StringTokenizer st = new StringTokenizer(value, ",");
         int x = 0;
         while (st.hasMoreTokens()) {
            String v = st.nextToken().trim();
            // Only the first '=' splits, so "c=x=y" maps c to "x=y"; a token without '=' maps to
            // "".
            int index = v.indexOf("=");
            if (index == -1) {
               p.setProperty(v, "");
            } else {
               p.setProperty(v.substring(0, index).trim(), v.substring(index + 1).trim());
            }
            x++;
         }
      } catch (Exception ex) {
      }
      return p;
   }

   /**
    * Returns a Map for any key matches the input prefix, which is a prefix string.
    *
    * @param prefix
    *           the string that key will performing string.startsWith method upon.
    * @return the Map for keys that match the prefix.
    */
   public Map<String, String> matchPrefix(String prefix) {
      Map<String, String> res = new HashMap<String, String>();
      // Only this Dict's own keys are searched; keys held only by the parent are not included.
      for (String key : p.stringPropertyNames()) {
         if (key.startsWith(prefix)) {
            res.put(key, p.getProperty(key));
         }
      }
      return res;
   }

   /**
    * Looks up the keys 'prefix.1.match', 'prefix.2.match', ... in order. The message
    * 'prefix.N.message' of the first entry whose value is contained in the match string is
    * returned (an empty string if that message is missing). The lookup stops at the first
    * missing or empty match entry, in which case the default message is returned.
    *
    * <pre>
    * Sample Dictionary:
    * animal.hero.1.match=spider
    * animal.hero.1.message=He's a spider.
    * animal.hero.2.match=cat
    * animal.hero.2.message=The greatest about town.
    * </pre>
    *
    * @param prefix
    *           the optional prefix in the key (e.g. animal.hero), can be null.
    * @param match
    *           the string to match the patterns to see if it matches
    * @param defaultMsg
    *           the message returned if no entry matches
    * @return the matching message or the default message
    */
   public String matchMessage(String prefix, String match, String defaultMsg) {
      if ((match == null) || (match.length() == 0)) {
         return defaultMsg;
      }

      if (prefix == null) {
         prefix = "";
      } else {
         prefix = prefix + ".";
      }

      String m;
      String msg;
      for (int index = 1;; index++) {
         // Each probe goes through get, so entries may come from the parent dictionary, and the
         // first missing index is recorded in missingKeys.
         m = get(prefix + index + ".match");
         if ((m == null) || (m.length() == 0)) {
            return defaultMsg;
         }

         // This is a substring test: the match string must contain the entry's value, so
         // "spiderman" matches the entry "spider". The first hit in index order wins.
         if (match.indexOf(m) != -1) {
            msg = get(prefix + index + ".message");
            msg = (msg == null) ? "" : msg;
            return msg;
         }
      }
   }

   public Properties getProperties() {
      // Returns the live backing object; computeDict copies from it, and changes made to it show
      // in later lookups.
      return p;
   }
}
