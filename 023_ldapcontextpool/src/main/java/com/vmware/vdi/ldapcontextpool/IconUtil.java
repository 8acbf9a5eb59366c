/*
 * Looks up icon entries in the directory and turns their attributes into Icon objects. Lookups by
 * hash or by owning application build an escaped filter and go through getIcons, which searches
 * one level below the icons container; a lookup by DN reads that single entry's attributes
 * instead. Both paths borrow a context from the shared LdapContextManager and close it in a
 * finally block, so it is released even when the directory call throws. Every path hands
 * attributes to fromLdap, which drops entries that have neither image data nor both dimensions.
 * getCustomizedIcon and selectIconFromList then narrow a list down to one icon for an application.
 */
package com.vmware.vdi.ldapcontextpool;

import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

/**
 * Utility class for the Icon class, which uses the LdapContextManager to look up icons
 * in LDAP and to build Icon instances from LDAP attributes.
 */
public class IconUtil
{
   private static final Logger log = Logger.getLogger(IconUtil.class);
   /**
    * Shared manager that supplies every context used here and the base DN that getIconByDn turns
    * full DNs against.
    */
   protected static final LdapContextManager lcm = LdapContextManager.getInstance();

   protected IconUtil()
   {
      
   }
   
   /**
    * Single shared instance; getInstance returns this same object on every call.
    */
   protected static final IconUtil instance = new IconUtil();
   
   public static IconUtil getInstance()
   {
      return instance;
   }
   
   /**
    * Every lookup in this class obtains its context through this method, so getIcons and
    * getIconByDn both depend on it.
    */
   protected LdapContext getLdapContext() throws ServiceUnavailableException, NamingException
   {
      return lcm.getLdapContext();
   }

   /**
    * Yields null both when no entry matches and when several entries share the hash, because only
    * a list of exactly one counts as a result.
    */
   public Icon getIconById(String iconId, boolean withImageData) throws ServiceUnavailableException, NamingException
   {
      String filter = "(&(objectClass=pae-ApplicationIcon)(pae-IconHash=" + escapeFilterValue(iconId) + "))";
      List<Icon> icons = getIcons(filter, withImageData);
      return icons.size() == 1 ? icons.get(0) : null;
   }
   
   /**
    * Reads one entry directly rather than searching, and returns null when fromLdap rejects the
    * attributes.
    */
   public Icon getIconByDn(String dn, boolean withImageData) throws ServiceUnavailableException, NamingException
   {
      Icon icon = null;
      LdapContext ldap = null;
      try
      {
         ldap = getLdapContext();
         // getAttributes is called with the name Util derives from the full DN and the manager's
         // base DN, not with the full DN itself.
         String iconRdn = Util.dnToRdn(dn, lcm.getBaseDN());
         Attributes attrs = null;
         if (withImageData)
         {
            attrs = ldap.getAttributes(iconRdn, Icon.ICON_ATTRIBUTES);
         }
         else
         {
            attrs = ldap.getAttributes(iconRdn, Icon.ICON_ATTRIBUTES_WITHOUT_IMAGE);
         }
         
         if(attrs != null)
         {
            icon = fromLdap(attrs);
            if (null != icon)
            {
               // The attributes read here do not carry the entry's name, so the DN the caller
               // passed in is stored on the icon.
               icon.setIconDN(dn);
            }
         }
      }
      finally
      {
         Util.closeContext(ldap, false);
      }
      return icon;
   }

   /**
    * Utility method for finding the DN for an icon, given its hash id.
    */
   public String convertIconIdToDn(String iconId) throws ServiceUnavailableException, NamingException
   {
      Icon icon = getIconById(iconId, false);
      return null != icon ? icon.getIconDN() : null;
   }
   
   /**
    * Utility method for finding the hash id for an icon, given its DN 
    */
   public String convertIconDnToId(String dn) throws ServiceUnavailableException, NamingException
   {
      Icon icon = getIconByDn(dn, false);
      return null != icon ? icon.getId() : null;
   }
   
   /**
    * An icon that is missing, or whose list of application DNs is null or empty, counts as unused.
    */
   public boolean isIconUsed(String iconId) throws ServiceUnavailableException, NamingException
   {
      Icon icon = getIconById(iconId, false);
      if (null != icon)
      {
         List<String> appDNs = icon.getApplicationDNs();
         return null != appDNs && appDNs.size() > 0;
      }
      else
      {
         return false;
      }
   }

   public List<Icon> getIconsForApplication(String dn, boolean withImageData) throws ServiceUnavailableException, NamingException
   {
      String filter = "(&(objectClass=pae-ApplicationIcon)(pae-IconDNOf=" + escapeFilterValue(dn) + "))";
      return getIcons(filter, withImageData);
   }
   
   /**
    * An icon with a source set takes priority over any size match; only when none has one does
    * width decide.
    */
   public Icon getPreferredIconForApplication(String dn, int width, int height, boolean withImageData) throws ServiceUnavailableException, NamingException
   {
      List<Icon> icons = getIconsForApplication(dn, withImageData);
      Icon customizedIcon = getCustomizedIcon(icons);
      if (null != customizedIcon)
      {
         return customizedIcon;
      }
      return selectIconFromList(icons, width, height);
   }
   
   /**
    * Returns the first icon in list order whose source is non-null, and null for a null list or
    * when none has a source.
    */
   public Icon getCustomizedIcon( List<Icon> icons ){
      if( icons != null ){
         for(Icon icon : icons ){
            if( null != icon.getIconSource() ){
               return icon;
            }
         }
      }
      return null;
   }

   /**
    * The list must be non-null; an empty list yields null and a single icon is returned whatever
    * its width. The first icon whose width equals the request wins at once. Example with a request
    * of 32 and widths 16, 48, 24, 64: 16 is taken first; 48 replaces it because 16 is below 32; 24
    * is skipped because it is not above 32; 64 is skipped because it is farther from 32 than 48.
    * The result is 48.
    */
   public static Icon selectIconFromList( List<Icon> icons, int width, int height)
   {
      Icon selectedIcon = null;
      if (icons.size() > 1)
      {
         // use the smallest icon that is greater than or equal to the requested size
         // but if none is larger, use the largest one that is smaller than the requested
         // size
         int bestSize = 0;
         Icon bestIcon = null;
         for (Icon icon : icons)
         {
            if (icon.getWidth() == width)
            {
               bestIcon = icon;
               break;
            }
            else if (null == bestIcon)
            {
               bestIcon = icon;
               bestSize = icon.getWidth();
            }
            else
            {
               // While the best so far is below the request, any wider icon replaces it, even one
               // wider than the request.
               if (bestSize < width)
               {
                  // this is currently the largest thing smaller than the requested size so use it
                  // if this one is larger
                  if (icon.getWidth() > bestSize)
                  {
                     bestIcon = icon;
                     bestSize = icon.getWidth();
                  }
               }
               else if (bestSize != width &&  // i.e. too big
                        icon.getWidth() > width &&
                        Math.abs(width - bestSize) > Math.abs(width - icon.getWidth()))
                  
               {
                  bestIcon = icon;
                  bestSize = icon.getWidth();
               }
            }
         }
         selectedIcon = bestIcon;
      }
      else if (icons.size() == 1)
      {
         selectedIcon = icons.get(0);
      }
      
      return selectedIcon;
   }

   /**
    * withImageData chooses between the two attribute lists, so callers that only need names or
    * sizes avoid fetching image bytes.
    */
   public List<Icon> getIcons(String filter, boolean withImageData) throws ServiceUnavailableException, NamingException
   {
      List<Icon> icons = new ArrayList<Icon>();
      LdapContext ldap = null;
      try
      {
         ldap = getLdapContext();     
         SearchControls cons = new SearchControls();
         if (withImageData)
         {
            cons.setReturningAttributes(Icon.ICON_ATTRIBUTES);
         }
         else
         {
            cons.setReturningAttributes(Icon.ICON_ATTRIBUTES_WITHOUT_IMAGE);
         }
         // One-level scope returns only the direct children of the icons container, not the
         // container itself or anything deeper.
         cons.setSearchScope(SearchControls.ONELEVEL_SCOPE);
         
         NamingEnumeration<SearchResult> ldapResults = ldap.search("OU=Application Icons", filter, cons);
         while(ldapResults != null && ldapResults.hasMoreElements())
         {
            SearchResult result = ldapResults.next();
            // fromLdap can return null; such entries are left out of the returned list.
            Icon icon = fromLdap(result);
            if (null != icon)
            {
               icons.add(icon);
            }
         }
      }
      finally
      {
         Util.closeContext(ldap, false);
      }
      return icons;
   }

   public static Icon fromLdap(SearchResult searchResult) throws NamingException
   {
      Icon icon = fromLdap(searchResult.getAttributes());
      if (null != icon)
      {
         // The full name in the namespace is stored as the icon's DN, which convertIconIdToDn
         // later returns.
         icon.setIconDN(searchResult.getNameInNamespace());
      }
      return icon;
   }

   /**
    * Builds an Icon from the given LDAP attributes. Returns null if there are no attributes,
    * or if the icon has neither image data nor both an explicit width and height.
    */
   public static Icon fromLdap(Attributes attrs) throws NamingException
   {
      if (null == attrs)
      {
         if (log.isDebugEnabled())
         {
            log.debug("Icon.fromLdap() called with null for Attributes");
         }
         return null;
      }
      // Width and height may each be absent; they are only set on the icon when present.
      String iconId = Util.processStringAttr(attrs, "pae-IconHash");
      byte[] iconData = null;
      Attribute dataAttr = attrs.get("pae-IconData");
      if (null != dataAttr)
      {
         Object dataValue = dataAttr.get();
         // A value of any other type is logged and ignored, leaving iconData null, so the entry
         // then survives only if it has both dimensions.
         if (dataValue instanceof byte[])
         {
            iconData = (byte[]) dataValue;
         }
         else
         {
            log.error("pae-IconData not returned as byte array, class is "
                  + (dataValue != null ? dataValue.getClass() : "null"));
         }
      }
      Integer width = Util.processIntegerAttr(attrs, "pae-IconWidth");
      Integer height = Util.processIntegerAttr(attrs, "pae-IconHeight");
      String iconSource = Util.processStringAttr(attrs, "pae-IconSource");
      List<String> appDns = Util.processMultiStringAttr(attrs, null, "pae-IconDNOf", false);
      // Example: an entry with width 32, no height and no image data is rejected here, while one
      // with image data and no dimensions is kept.
      if (null == iconData && (null == width || null == height))
      {
         log.warn("Icon with id " + iconId + " is missing an explicitly set width & height and image data");
         return null;
      }
      Icon icon = new Icon(iconId, iconData);
      if (null != width)
      {
         icon.setWidth(width);
      }
      if (null != height)
      {
         icon.setHeight(height);
      }
      if (null != iconSource)
      {
         icon.setIconSource(iconSource);
      }
      // Application DNs are set even when processMultiStringAttr returns null, which isIconUsed
      // treats as no applications.
      icon.setApplicationDNs(appDns);
      return icon;
   }

   /**
    * Escapes the characters that have a special meaning in an LDAP search filter value.
    */
   private static String escapeFilterValue(String value)
   {
      if (value == null)
      {
         return null;
      }
      StringBuilder sb = new StringBuilder(value.length());
      for (char c : value.toCharArray())
      {
         switch (c)
         {
            case '\\': sb.append("\\5c"); break;
            case '*': sb.append("\\2a"); break;
            case '(': sb.append("\\28"); break;
            case ')': sb.append("\\29"); break;
            case '\0': sb.append("\\00"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }
}
