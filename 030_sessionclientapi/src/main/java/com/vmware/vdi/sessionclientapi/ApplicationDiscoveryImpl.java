/*
 * Implements ApplicationDiscovery as a singleton that sends XML requests through SDMessageManager
 * and turns the XML replies into InstalledApplication, VerificationResult and Icon objects. The
 * set-based list and icon methods pick one server at random and hand off to the single-server
 * methods. Verification works the other way round: the single-server form wraps its DN in a
 * one-element set and calls the shared multi-server routine. DNs are normalised before use, and
 * the normalised DN is also the key used to find each server's reply in the returned map. The
 * Random instance is the only field, shared by every caller of the singleton.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.commonobjects.InstalledApplication;
import com.vmware.vdi.commonobjects.OtherFileType;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

public class ApplicationDiscoveryImpl implements ApplicationDiscovery {

   private static final Logger log = Logger.getLogger(ApplicationDiscoveryImpl.class);

   /**
    * Timeouts handed to SDMessageManager for each kind of request; listing applications gets the
    * largest value.
    */
   private static final int GET_ICONS_TIMEOUT = 10000;
   private static final int LIST_APPLICATIONS_TIMEOUT = 60000;
   /**
    * Caps how many applications the debug dump of a listing prints.
    */
   private static final int MAX_LIST_APPLICATIONS_LOGGED = 50;
   private static final int VERIFY_APPLICATIONS_TIMEOUT = 10000;
   // Longer friendly names of other file types are truncated to this length
   private static final int MAX_OTHER_FILE_TYPE_ATTRIBUTE_SIZE = 1024;

   /**
    * Built eagerly; the private constructor leaves getInstance as the only way to obtain an
    * instance.
    */
   private static final ApplicationDiscoveryImpl impl = new ApplicationDiscoveryImpl();

   /**
    * Get singleton instance
    *
    * @return the instance
    */
   public static ApplicationDiscovery getInstance() {
      return impl;
   }

   private Random random;

   private ApplicationDiscoveryImpl() {
      this.random = new Random();
   }

   @Override
   public List<InstalledApplication> listApplicationsOnFarm(
           Set<String> serverDns, String serverPoolDn) throws ApplicationDiscoveryException, NoServersAvailableException {

      // Rejecting a null or empty set here means chooseServer's IllegalArgumentException is never
      // reached from this path.
      if ((null == serverDns) || serverDns.isEmpty()) {
         throw new NoServersAvailableException("listApplicationsOnFarm called with no servers");
      }

      String server = chooseServer(serverDns);
      return listApplicationsOnServer(server, serverPoolDn);
   }

   @Override
   public Map<String, Map<String, VerificationResult>> verifyApplicationsOnFarm(
           Set<String> serverDns, String serverPoolDn, List<String> paths) throws ApplicationDiscoveryException {

      // Passes false, so servers that do not respond do not fail the call; they still get entries
      // whose installed value stays null.
      return verifyApplicationsOnServers(serverDns, serverPoolDn, paths, false);
   }

   /**
    * Returns null when there is no REGISTERED-EXTENSIONS element and a map, possibly empty,
    * otherwise; callers rely on null meaning "no data". An EXTENSION with VALUE "txt" and
    * FRIENDLYNAME "Text" becomes "txt" -> "Text". A repeated VALUE overwrites the earlier friendly
    * name.
    */
   private Map<String, String> getExtentionsFromElement(Element e) {
      Element extensionsElement = e.getChild("REGISTERED-EXTENSIONS");
      if (extensionsElement == null) {
         return null;
      }

      Map<String, String> retVal = new HashMap<String, String>();
      Iterator<?> i = extensionsElement.getChildren("EXTENSION").iterator();
      while (i.hasNext()) {
         Element extension = (Element) i.next();
         String ext = extension.getChildText("VALUE");
         // Empty values and values containing '/' are dropped with a warning; the rest of the list
         // is still processed.
         if (StringUtils.isEmpty(ext) || ext.contains("/") == true) {
            log.warn("Ignoring invalid extension value: " + ext);
         } else {
            String friendlyName = extension.getChildText("FRIENDLYNAME");
            retVal.put(ext, friendlyName);
         }
      }

      return retVal;
   }

   /**
    * Reads OTHER-FILE-TYPE entries from the same REGISTERED-EXTENSIONS element and returns null
    * when that element is absent. TYPE and VALUE must be non-empty and free of '?', and TYPE is
    * stored upper-cased. An empty friendly name becomes null, and a 1500-character one is cut to
    * its first 1024 characters.
    */
   private List<OtherFileType> getOtherFileTypesFromElement(Element e) {
      Element extensionsElement = e.getChild("REGISTERED-EXTENSIONS");
      if (extensionsElement == null) {
         return null;
      }

      List<OtherFileType> otherFileTypes = new ArrayList<OtherFileType>();
      Iterator<?> i = extensionsElement.getChildren("OTHER-FILE-TYPE").iterator();
      while (i.hasNext()) {
         Element otherFileType = (Element) i.next();
         String type = otherFileType.getChildText("TYPE");
         if (StringUtils.isEmpty(type) || type.contains("?") == true) {
            // Similar behavior as invalid extention handling.
            log.warn("No valid TYPE associated with this OTHER_FILE_TYPE tag. Ignoring this data");
         } else {
            String value = otherFileType.getChildText("VALUE");
            if (StringUtils.isEmpty(value) || value.contains("?") == true) {
               // A bad VALUE skips only this entry and is logged at debug level, not as a warning
               // like a bad TYPE.
               log.debug("Invalid or no VALUE for OTHER_FILE_TYPE tag with type: " + type);
            } else {
               String friendlyName = otherFileType.getChildText("FRIENDLYNAME");
               if (StringUtils.isEmpty(friendlyName)) {
                  friendlyName = null;
               } else if (friendlyName.length() > MAX_OTHER_FILE_TYPE_ATTRIBUTE_SIZE) {
                  friendlyName = friendlyName.substring(0, MAX_OTHER_FILE_TYPE_ATTRIBUTE_SIZE);
               }
               OtherFileType otherFileTypeObject = new OtherFileType();
               otherFileTypeObject.setType(type.toUpperCase());
               otherFileTypeObject.setValue(value);
               otherFileTypeObject.setFriendlyName(friendlyName);
               otherFileTypes.add(otherFileTypeObject);
            }
         }
      }
      return otherFileTypes;
   }

   @Override
   public List<InstalledApplication> listApplicationsOnServer(
           String serverDn, String serverPoolDn) throws ApplicationDiscoveryException {
      // Normalised first, because the same string is the key used to pick this server's reply out
      // of the result map.
      serverDn = Util.normaliseDN(serverDn);
      SDMessageManager manager = null;
      // The pool DN is optional; without it, the constructor that takes no pool is used.
      if (null != serverPoolDn) {
          manager = new SDMessageManager(serverDn, LIST_APPLICATIONS_TIMEOUT, Util.normaliseDN(serverPoolDn));
      } else {
          manager = new SDMessageManager(serverDn, LIST_APPLICATIONS_TIMEOUT);
      }
      Map<String, Element> results = manager.listApplications(null);
      Element result = results.get(serverDn);
      // A missing reply is treated as an unresponsive server and raised, unlike farm verification,
      // which tolerates it.
      if (result == null) {
         if (log.isDebugEnabled()) {
            log.debug("Server " + serverDn + " did not respond to list applications message");
         }
         throw new ApplicationDiscoveryException("Server unresponsive: " + serverDn);
      }

      List<InstalledApplication> installedApps = new ArrayList<InstalledApplication>();

      // Each APPLICATION child becomes one InstalledApplication; a child element that is absent
      // leaves the matching property null.
      Iterator<?> i = result.getChildren("APPLICATION").iterator();
      while (i.hasNext()) {
         Element e = (Element)i.next();
         String exe = e.getChildText("APPEXECUTABLE");
         String name = e.getChildText("APPNAME");
         String pub = e.getChildText("APPPUBLISHER");
         String ver = e.getChildText("APPVERSION");

         InstalledApplication app = new InstalledApplication();
         app.setExecutablePath(exe);
         app.setDisplayName(name);
         app.setPublisher(pub);
         app.setVersion(ver);

         // Icon ids are the texts of the ICONHASH children; with no ICONS element the list stays
         // empty.
         List<String> icons = new ArrayList<String>();
         Element iconsElement = e.getChild("ICONS");
         if (iconsElement != null) {
            Iterator<?> j = iconsElement.getChildren("ICONHASH").iterator();
            while (j.hasNext()) {
               icons.add(((Element) j.next()).getText());
            }
         }
         app.setIconIds(icons);

         Map<String, String> extentions = getExtentionsFromElement(e);
         // Null from the helpers is replaced with empty collections, so listed applications always
         // have non-null extensions and other file types. VerificationResult, by contrast, keeps
         // the nulls.
         app.setExtensions((extentions == null) ? new HashMap<String, String>()
                 : extentions);

         List<OtherFileType> otherFileTypes = getOtherFileTypesFromElement(e);
         app.setOtherFileTypes((otherFileTypes == null) ? new ArrayList<OtherFileType>()
                 : otherFileTypes);

         installedApps.add(app);
      }

      if (log.isDebugEnabled()) {
         StringBuilder sb = new StringBuilder();
         sb.append("Application list from ").append(serverDn).append(":\n");
         int count = installedApps.size();
         // With 120 applications, the dump shows the "first 50 only" note followed by entries 0 to
         // 49.
         if (count > MAX_LIST_APPLICATIONS_LOGGED) {
            count = MAX_LIST_APPLICATIONS_LOGGED;
            sb.append("\t(logging the first ").append(MAX_LIST_APPLICATIONS_LOGGED).append(" only)\n");
         }
         for (InstalledApplication a : installedApps.subList(0, count)) {
            sb.append('\t').append(a).append('\n');
         }
         log.debug(sb);
      }

      return installedApps;
   }

   @Override
   public Map<String, VerificationResult> verifyApplicationsOnServer(
           String rawServerDn, String serverPoolDn, List<String> paths) throws ApplicationDiscoveryException {
      // The normalised DN is used both in the request set and to pick this server's map out of the
      // combined result.
      String serverDn = Util.normaliseDN(rawServerDn);
      Set<String> serverDns = new HashSet<String>(1);
      serverDns.add(serverDn);
      // Passing true makes a silent server raise an exception instead of yielding a map of unset
      // results.
      Map<String, Map<String, VerificationResult>> apps = verifyApplicationsOnServers(serverDns, serverPoolDn, paths, true);
      return apps.get(serverDn);
   }

    /**
     * Builds one ROOT request holding an APPLICATION/APPEXECUTABLE element per path and sends it
     * to all servers at once. For every requested server, it then creates a map pre-filled with
     * one VerificationResult per path. A server that did not reply, or that left a path out of its
     * reply, still has entries, with installed null.
     */
    private Map<String, Map<String, VerificationResult>> verifyApplicationsOnServers(
            final Set<String> rawServerDns,
            final String rawServerPoolDn,
            final List<String> paths,
            final boolean throwOnUnresponsive)
            throws ApplicationDiscoveryException {
        String serverPoolDn = Util.normaliseDN(rawServerPoolDn);
        // Blank DNs are dropped, and DNs that are equal after normalisation collapse into one
        // entry.
        Set<String> serverDns = normaliseDnSet(rawServerDns);

        Element params = new Element("ROOT");
        Map<String, Map<String, VerificationResult>> result = new HashMap<String, Map<String, VerificationResult>>(serverDns.size());

        Iterator<String> i = paths.iterator();
        while (i.hasNext()) {
            String path = i.next();
            Element appExe = new Element("APPEXECUTABLE");
            appExe.setText(path);
            Element app = new Element("APPLICATION");
            app.addContent(appExe);
            params.addContent(app);
        }

        SDMessageManager manager = new SDMessageManager(serverDns, VERIFY_APPLICATIONS_TIMEOUT, serverPoolDn);
        Map<String, Element> responses = manager.verifyApplications(params);
        // Non-responders are found by comparing sizes and taking a set difference; with 3 servers
        // and 2 replies, missing holds the one silent DN.
        if (responses.size() != serverDns.size()) {
            Set<String> missing = new HashSet<String>(serverDns);
            missing.removeAll(responses.keySet());
            if (log.isDebugEnabled()) {
                log.debug("Servers " + missing + " did not respond to verify applications message");
            }
            if (throwOnUnresponsive) {
                throw new ApplicationDiscoveryException("Servers unresponsive: " + missing);
            }
        }


        for (String serverDn : serverDns) {
            Map<String, VerificationResult> serverResult;
            // Case-insensitive keys let a reply for "C:\App\X.EXE" match a request for
            // "c:\app\x.exe". Requested paths that differ only in case collapse into one entry.
            serverResult = new TreeMap<String, VerificationResult>(String.CASE_INSENSITIVE_ORDER);
            Element response = responses.get(serverDn);
            i = paths.iterator();
            while (i.hasNext()) {
                String path = i.next();
                serverResult.put(path, new VerificationResult(path));
            }
            // Stored before the null-response check, so servers that did not reply still appear in
            // the result.
            result.put(serverDn, serverResult);

            if (response == null) {
                continue;
            }

            Iterator<?> i2 = response.getChildren("APPLICATION").iterator();
            while (i2.hasNext()) {
                Element e = (Element)i2.next();
                String appExe = e.getChildText("APPEXECUTABLE");
                // Executables in the reply that were not requested are ignored.
                if (serverResult.containsKey(appExe)) {
                    String installed = e.getChildText("APPINSTALLED");

                    // parseBoolean yields true only for "true" in any case; missing or other text
                    // counts as not installed.
                    boolean found = Boolean.parseBoolean(installed);

                    VerificationResult validationResult = serverResult.get(appExe);
                    if (validationResult == null) {
                        continue;
                    }
                    validationResult.setInstalled(found);
                    // Null from the helpers is stored as is here, meaning the reply had no
                    // REGISTERED-EXTENSIONS element.
                    validationResult.setRegisteredExtentions(getExtentionsFromElement(e));
                    validationResult.setOtherFileTypes(getOtherFileTypesFromElement(e));

                    if (found == false) {
                        if (log.isDebugEnabled()) {
                            log.debug("Server " + serverDn + " in pool " + serverPoolDn + " does not have application "
                                    + appExe + " installed");
                        }
                    }
                }
            }
        }

        return result;
    }

   @Override
   public List<Icon> getIconsById(Set<String> serverDns,
           String serverPoolDn, List<String> ids) throws ApplicationDiscoveryException, NoServersAvailableException {

      if ((null == serverDns) || serverDns.isEmpty()) {
         throw new NoServersAvailableException("getIconsById called with no servers");
      }

      // Same pattern as the farm listing: one random server answers for the whole set.
      String server = chooseServer(serverDns);
      return getIconsById(server, serverPoolDn, ids);
   }

   @Override
   public List<Icon> getIconsById(String rawServerDn,
      String serverPoolDn, List<String> ids) throws ApplicationDiscoveryException {

      // Sends one ICON/ICONHASH element per requested id; the reply must come back under the
      // normalised DN.
      String serverDn = Util.normaliseDN(rawServerDn);
      Element params = new Element("ROOT");
      Iterator<String> i = ids.iterator();
      while (i.hasNext()) {
         Element hash = new Element("ICONHASH");
         hash.setText(i.next());
         Element icon = new Element("ICON");
         icon.addContent(hash);
         params.addContent(icon);
      }

      SDMessageManager manager = null;
      if (null != serverPoolDn) {
          manager = new SDMessageManager(serverDn, GET_ICONS_TIMEOUT, Util.normaliseDN(serverPoolDn));
      } else {
          manager = new SDMessageManager(serverDn, GET_ICONS_TIMEOUT);
      }
      Map<String, Element> responses = manager.getIcons(params);
      Element response = responses.get(serverDn);
      if (response == null) {
         if (log.isDebugEnabled()) {
            log.debug("Server " + serverDn + " did not respond to get icons by id message");
         }
         throw new ApplicationDiscoveryException("Server unresponsive: " + serverDn);
      }

      return getIconsFromXml(response);
   }

   @Override
   public List<Icon> getIconsForFile(Set<String> serverDns, String serverPoolDn, String path)
         throws ApplicationDiscoveryException, NoServersAvailableException {

      if ((null == serverDns) || serverDns.isEmpty()) {
         throw new NoServersAvailableException("getIconsForFile called with no servers");
      }

      // Same pattern: one random server answers the file-icon request for the set.
      String server = chooseServer(serverDns);
      return getIconsForFile(server, serverPoolDn, path);
   }

   @Override
   public List<Icon> getIconsForFile(String rawServerDn, String serverPoolDn, String path)
         throws ApplicationDiscoveryException {

      String serverDn = Util.normaliseDN(rawServerDn);
      // The request carries only the single PATH element.
      Element params = new Element("ROOT");
      Element e = new Element("PATH");
      e.setText(path);
      params.addContent(e);

      SDMessageManager manager = null;
      if (null != serverPoolDn) {
         manager = new SDMessageManager(serverDn, GET_ICONS_TIMEOUT, Util.normaliseDN(serverPoolDn));
      } else {
         manager = new SDMessageManager(serverDn, GET_ICONS_TIMEOUT);
      }

      Map<String, Element> responses = manager.getIconsForFile(params);
      Element response = responses.get(serverDn);
      if (response == null) {
         if (log.isDebugEnabled()) {
            log.debug("Server " + serverDn + " did not respond to get icons for file message");
         }
         throw new ApplicationDiscoveryException("Server unresponsive: " + serverDn);
      }

      return getIconsFromXml(response);
   }

   /**
    * Extract icons from xml.
    *
    * @param root
    *           XML root element
    * @return list of icons
    */
   @SuppressWarnings("unchecked")
   private List<Icon> getIconsFromXml(Element root) {
      List<Icon> result = new ArrayList<Icon>();

      Iterator<? extends Element> i = root.getChildren("ICON").iterator();
      while (i.hasNext()) {
         // ICONDATA is Base64-decoded into the icon. A missing WIDTH or HEIGHT leaves that
         // dimension unset, and a non-numeric one logs a warning; in both cases the icon is still
         // added.
         Element e = (Element)i.next();
         String hash = e.getChildText("ICONHASH");
         String width = e.getChildText("WIDTH");
         String height = e.getChildText("HEIGHT");
         String data = e.getChildText("ICONDATA");

         if (log.isDebugEnabled()) {
            log.debug("Have icon " + hash + ": width=" + width +
                  ", height=" + height);
         }

         Icon ico = new Icon(hash,
                             Base64.decodeFromString(data));

         try {
            if (null != width) {
               ico.setWidth(Integer.parseInt(width));
            }
         } catch (NumberFormatException ex) {
            log.warn("width for icon " + hash + " is not a valid integer: " +
                     width);
         }

         try {
            if (null != height) {
               ico.setHeight(Integer.parseInt(height));
            }
         } catch (NumberFormatException ex) {
            log.warn("height for icon " + hash + " is not a valid integer: " +
                  height);
         }

         result.add(ico);
      }

      return result;
   }

   /**
    * Utility method to choose a random server from the set.
    *
    * @param servers
    *           set of servers to choose from
    * @return the server name
    * @throws IllegalArgumentException
    *            if the server set is empty or null
    */
   private String chooseServer(Set<String> servers) {
      // Guards callers that skip the public methods' own empty-set checks.
      if ((null == servers) || servers.isEmpty()) {
         throw new IllegalArgumentException("Server set cannot be null or empty");
      }

      // Copied to a list so it can be indexed; with 3 servers, nextInt(3) picks index 0, 1 or 2.
      List<String> l = new ArrayList<String>(servers);
      return l.get(this.random.nextInt(l.size()));
   }

    /* For a set of DNs: 
     *   ignore null or empty strings. 
     *   normalise the remaining elements
     *   Returns a set  of valid normalised DNs.
     */
    Set<String> normaliseDnSet(Set<String> rawServerDns) {    	
    	// Example: {"", " ", dn} gives a set holding only the normalised dn; DNs that are equal
    	// after normalisation merge.
    	Set<String> serverDns = new HashSet<String>(rawServerDns.size());
    	for (String serverDn : rawServerDns) {
    		if (StringUtils.isBlank(serverDn)) {
    			continue;
    		}
    		serverDns.add(Util.normaliseDN(serverDn));
    	}
    	return serverDns;
    }
}
