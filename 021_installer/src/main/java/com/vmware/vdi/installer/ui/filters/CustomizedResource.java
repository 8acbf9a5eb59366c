/*
 * Servlet filter that, while cobranding is on, serves icons, locale text files and the favicon
 * from the cobranding directories instead of the application's own files. init adds the context
 * path to the URI prefixes, and doFilter maps the last segment of a matching URI onto a cobranding
 * directory. If that file exists, it streams the file with a MIME type taken from the URI
 * extension. Otherwise, or when cobranding is off, the request goes down the chain.
 */
package com.vmware.vdi.installer.ui.filters;

import com.vmware.vdi.installer.HTMLAccessApp;
import com.vmware.vdi.installer.resource.ResourceTypes;
import com.vmware.vdi.installer.ui.utils.ResourceUtil;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter to provide customized resources.
 */
public class CustomizedResource implements Filter {

   private static String FAVICON_ICO = "/favicon.ico";
   /**
    * These prefixes are static and are rewritten by init, so every instance shares the prefixed
    * values.
    */
   private static String ICON_PREFIX = "/webclient/icons";
   private static String TEXT_PREFIX = "/webclient/locale";
   private static String REBRAND_DISABLED_SUFFIX = "_rebrandDisabled.json";
   private static final int BUFFER_SIZE = 1024;
   static final Logger LOGGER = Logger.getLogger(CustomizedResource.class);
   
   /**
    * Init the servlet filter with custom path prefixes and files
    * 
    * @param filterConfig filter configuration
    * @throws ServletException
    */
   public void init(FilterConfig filterConfig) throws ServletException {
      // With context path "/portal", ICON_PREFIX becomes "/portal/webclient/icons".
      ICON_PREFIX = filterConfig.getServletContext().getContextPath() + ICON_PREFIX;
      TEXT_PREFIX = filterConfig.getServletContext().getContextPath() + TEXT_PREFIX;
      LOGGER.info("ICON_PREFIX: " + ICON_PREFIX + ", TEXT_PREFIX: " + TEXT_PREFIX);
   }

   /**
    * Servlet filter implmentation to filter customized resources
    * 
    * @param servletRequest servlet request
    * @param servletResponse servlet response
    * @param filterChain filert chain
    * @throws IOException
    * @throws ServletException
    */
   public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
         throws IOException, ServletException {
      HttpServletRequest httpRequest  = (HttpServletRequest)  servletRequest;
      HttpServletResponse httpResponse = (HttpServletResponse) servletResponse;
      String uri = httpRequest.getRequestURI();
      
      // A null root means HTMLAccessApp found cobranding disabled, so every request passes through
      // unchanged.
      if (HTMLAccessApp.CUSTOM_RESOURCE_ROOT == null) {
         filterChain.doFilter(servletRequest, servletResponse);
      }
      else if (uri.startsWith(ICON_PREFIX) || uri.startsWith(TEXT_PREFIX) || uri.endsWith(FAVICON_ICO)) {
         // Only the last path segment is used, so "/portal/webclient/icons/a/logo.png" looks for
         // logo.png directly in the icon root.
         String fileName = uri.substring(uri.lastIndexOf("/") + 1);
         Path resource = null;
         if (uri.startsWith(ICON_PREFIX)) {
            resource = Paths.get(HTMLAccessApp.CUSTOM_ICON_ROOT.toString(), fileName);

         } else if (uri.startsWith(TEXT_PREFIX)) {
            // Files ending in _rebrandDisabled.json always come from the application, even when
            // cobranding is on.
            if (uri.endsWith(REBRAND_DISABLED_SUFFIX)) {
               filterChain.doFilter(servletRequest, servletResponse);
               return;
            }
            // Locale text files are looked up in the resource root itself, not in its bundle or
            // icons subdirectory.
            resource = Paths.get(HTMLAccessApp.CUSTOM_RESOURCE_ROOT.toString(), fileName);
         } else if (uri.endsWith(FAVICON_ICO)) {
            resource = Paths.get(HTMLAccessApp.CUSTOM_RESOURCE_ROOT.toString(), FAVICON_ICO);
         }

         // If the file is not in the cobranding directory, the application's own copy is served
         // through the chain.
         if (Files.exists(resource)) {
            try {
               /* Probe content type */
               String ext = ResourceUtil.getExtension(httpRequest.getRequestURI());
               httpResponse.setContentType(ResourceTypes.getMimeType(ext));
               try (InputStream is = Files.newInputStream(resource)) {
                  OutputStream os = httpResponse.getOutputStream();
                  byte[] buf = new byte[BUFFER_SIZE];
                  int bytesRead;
                  // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                  // file.
                  while ((bytesRead = is.read(buf)) > 0) {
                     os.write(buf, 0, bytesRead);
                  }
                  os.flush();
               }
            } catch (Exception e) {
               // After an error the chain is not called, so the response holds only whatever was
               // written before the failure.
               LOGGER.error(e.getMessage(), e);
            }
         }
         else {
            filterChain.doFilter(servletRequest, servletResponse);
         }
      } else {
         filterChain.doFilter(servletRequest, servletResponse);
      }
   }
   
   /**
    * Destroy the filter
    */
   public void destroy() {

   }
}
