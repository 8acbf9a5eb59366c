package com.vmware.vdi.installer.ui.filters;

import com.vmware.vdi.installer.resource.ResourceType;
import com.vmware.vdi.installer.resource.ResourceTypes;
import com.vmware.vdi.installer.ui.servlets.GZipResponseWrapper;
import com.vmware.vdi.installer.ui.utils.InstallerUtils;
import com.vmware.vdi.installer.ui.utils.ResourceUtil;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;

/**
 * Generic resource filter that adds cache control headers and 
 * gzips resources to be served when the client accepts it.
 */

public class ResourceFilter implements Filter {

   private static final Logger LOGGER = Logger.getLogger(ResourceFilter.class);

   /**
    * Static resources may be cached for one year (31536000 seconds).
    */
   public static final String CACHE_CONTROL = "private, max-age=31536000";
   /**
    * Images may be cached for one minute only.
    */
   public static final String IMAGE_CACHE_CONTROL = "private, max-age=60";
   public static final String NO_CACHE_CONTROL = "no-cache, no-store, must-revalidate";

   public void destroy() {
   }

   public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
         throws IOException, ServletException {

      LOGGER.trace("Entering doFilter");

      HttpServletRequest  httpRequest  = (HttpServletRequest) request;
      HttpServletResponse httpResponse = (HttpServletResponse) response;

      String ext = ResourceUtil.getExtension(httpRequest.getRequestURI());
      /* Allow cache for static resources, no caching for index.html */
      ResourceType type = ResourceTypes.getType(ext);
      // index.html is never cached long; images that cacheControlIt rejects fall through to the
      // one-minute policy.
      if (!isIndexHTML(httpRequest) && ResourceUtil.cacheControlIt(type)) {
         httpResponse.addHeader("Cache-Control", CACHE_CONTROL);
      } else if (ResourceType.IMAGE.equals(type)) {
         httpResponse.addHeader("Cache-Control", IMAGE_CACHE_CONTROL);
      } else if (isIndexHTML(httpRequest)) {
         httpResponse.addHeader("Cache-Control", NO_CACHE_CONTROL);
      }

      appendInfo(httpRequest, httpResponse);

      // Only types accepted by gzipIt are compressed, and only when the client asked for gzip.
      if (acceptGZip(httpRequest) && ResourceUtil.gzipIt(type)) {

         GZipResponseWrapper wrapper = new GZipResponseWrapper(httpResponse);
         chain.doFilter(request, wrapper);
         // Must run after the chain so that the compressed stream is completed and flushed.
         wrapper.finishResponse();
      } else {
         chain.doFilter(request, response);
      }

      LOGGER.trace("Exiting doFilter");
   }

   /**
    * Check if 'Accept-Encoding' request header includes 'gzip' to allow resource gzip
    * 
    * @param httpRequest HTTP request
    * @return is gzip requested
    */
   private boolean acceptGZip(HttpServletRequest httpRequest) {
      String acceptEncoding = httpRequest.getHeader("Accept-Encoding");
      // A plain substring test, so a header value such as "gzip;q=0" still counts as accepted.
      return acceptEncoding != null && acceptEncoding.indexOf("gzip") != -1;
   }

   /**
    * Checks if the URL is landing HTML page
    * 
    * @param req HTTP request 
    * @return true if this is the index.html resource
    */
   private boolean isIndexHTML(HttpServletRequest req) {
      try {
         if (!req.getRequestURI().contains("index.html")) {
            return false;
         } else
            return true;
      } catch (Exception e) {
         LOGGER.warn(e.getMessage());
      }

      return false;
   }


   public void init(FilterConfig fConfig) throws ServletException {

   }

   /**
    * Append webclient info as a cookie for the landing page when requested.
    * 
    * @param request HTTP request
    * @param response HTTP response
    */
   private void appendInfo(HttpServletRequest request, HttpServletResponse response) {
      // Only the web client landing page gets the info cookie.
      if(!request.getRequestURI().contains("/webclient/index.html")) {
         return;
      }

      // The info is fetched before the cookie setting is checked, so it runs even when no cookie
      // is sent.
      String json = InstallerUtils.getWebClientInfo(request, response);

      boolean isSendClientInfoInCookies = InstallerUtils.getIsSendClientInfoInCookies(request, response);
      if(!isSendClientInfoInCookies) {
         return;
      }

      // Base64 followed by URL encoding keeps characters such as '=' and '+' out of the raw cookie
      // value. json.getBytes uses the platform charset.
      String base64Info = new String(Base64.encodeBase64(json.getBytes()));

      try {
         Cookie clientInfo = new Cookie("clientInfo", URLEncoder.encode(base64Info, "UTF-8"));
         clientInfo.setPath("/");
         // The cookie is sent only over HTTPS.
         clientInfo.setSecure(true);
         response.addCookie(clientInfo);
      } catch (UnsupportedEncodingException e) {
         LOGGER.warn(e.getMessage());
      }
   }
}
