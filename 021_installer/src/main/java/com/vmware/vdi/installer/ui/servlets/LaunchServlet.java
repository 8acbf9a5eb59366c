package com.vmware.vdi.installer.ui.servlets;

import com.vmware.vdi.installer.ui.utils.Dict;
import com.vmware.vdi.installer.ui.utils.InstallerUtils;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.jstl.core.Config;

/**
 * A servlet that forwards or redirects the request to the main page, the client download,
 * the web client or the help page, depending on the configured options and the client OS.
 *
 */
public class LaunchServlet extends HttpServlet {
   /**
    * Java Logger
    */
   private static final Logger log = Logger.getLogger(LaunchServlet.class);

   /**
    * UTF-8 character encoding.
    */
   private static final String UTF_8 = "UTF-8";

   /**
    * Serialization ID.
    */
   protected static final long serialVersionUID = 1L;

   /**
    * Main JSP page file name.
    */
   protected static final String MAIN_PAGE = "main.jsp";

   /**
    * Help JSP page file name.
    */
   protected static final String HELP_PAGE = "/help.jsp";

   /**
    * Web client page relative URL path.
    */
   protected static final String WEB_CLIENT_PAGE = "/webclient/index.html";

   /**
    * No argument constructor.
    */
   public LaunchServlet() {
   }

   /**
    * Handles HTTP GET Request.
    *
    * @param request
    *           HTTP Request object.
    * @param response
    *           HTTP Response object.
    * @exception IOException
    *               IO related exception.
    * @exception ServletException
    *               Servlet related exception.
    */
   public final void doGet(final HttpServletRequest request, final HttpServletResponse response)
         throws IOException, ServletException {

      // determine locale
      Locale locale = request.getLocale();

      // set locale
      locale = InstallerUtils.getCandidateLocale(locale);

      // Storing the candidate locale as the JSTL locale makes fmt tags in the forwarded JSP use it
      // instead of the raw browser locale.
      Config.set(request, Config.FMT_LOCALE, locale);

      // get dict file
      Dict dict = InstallerUtils.getPortalResourceDict(request);

      // determine is download enabled or not
      boolean downloadEnabled = InstallerUtils.getBoolean(dict, "enable.download", true);
      if (log.isDebugEnabled()) {
         log.debug("Enable download: " + downloadEnabled);
      }

      // determine if webclient is enabled or not.
      boolean webclientEnabled = InstallerUtils.getBoolean(dict, "enable.webclient", true);
      if (log.isDebugEnabled()) {
         log.debug("Enable web client: " + webclientEnabled);
      }

      // Missing dictionary keys fall back to built-in defaults here; the two flags above default
      // to true.
      String downloadAllURL = dict.get("link.download", "https://www.vmware.com/go/viewclients");
      if (log.isDebugEnabled()) {
         log.debug("Download link URL is: " + downloadAllURL);
      }

      String helpURL = dict.get("link.help",
            "https://www.vmware.com/support/viewclients/doc/viewclients_pubs.html");
      if (log.isDebugEnabled()) {
         log.debug("Help link URL is: " + helpURL);
      }

      // process the request

      processRequest(request, response, downloadEnabled, webclientEnabled, downloadAllURL, helpURL,
            dict);
   }

   /**
    * Handles HTTP POST Request.
    *
    * @param request
    *           HTTP Request object.
    * @param response
    *           HTTP Response object.
    * @exception IOException
    *               IO related exception.
    * @exception ServletException
    *               Servlet related exception.
    */
   public final void doPost(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException {
      // POST is handled exactly like GET.
      doGet(request, response);
   }

   /**
    * Processes the request.
    *
    * @param request
    *           HTTP Request object.
    * @param response
    *           HTTP Response object.
    * @param downloadEnabled
    *           Is download enabled.
    * @param webclientEnabled
    *           Is web client enabled.
    * @param downloadAllURL
    *           URL to download any installer.
    * @param helpLink
    *           URL to go to help page.
    * @param dict
    *           Dictionary object.
    * @exception IOException
    *               IO related exception.
    * @exception ServletException
    *               Servlet related exception.
    */
   private void processRequest(HttpServletRequest request, HttpServletResponse response,
         boolean downloadEnabled, boolean webclientEnabled, String downloadAllURL, String helpLink,
         Dict dict) throws IOException, ServletException {
      // a URI launch goes straight to the web client
      if (webclientEnabled && InstallerUtils.isURILaunch(request)) {
         // A URI launch goes to the web client only when the web client is enabled; otherwise the
         // request falls through to the choice below.
         launchURI(request, response);
         return;
      }

      // Get the best applicable client download URL
      String downloadURL = InstallerUtils.getInstallerLink(request,
            InstallerUtils.getClientOS(request));

      // forward to main page
      if ((downloadEnabled && webclientEnabled)) {
         // Both options on shows the main page with all three links. Download only redirects to
         // the installer, and web client only redirects to its page. With neither, it redirects to
         // the help page. requestURL only feeds the debug message.
         StringBuffer requestURL = new StringBuffer(MAIN_PAGE);
         request.setAttribute("download", downloadURL);
         request.setAttribute("all", downloadAllURL);
         request.setAttribute("help", helpLink);
         // Forwarding keeps this request, so the attributes set above reach main.jsp. The name has
         // no leading slash, so it resolves against the current request path.
         request.getRequestDispatcher(MAIN_PAGE).forward(request, response);

         // Logged only after forward returns, once the main page has been produced.
         if (log.isDebugEnabled()) {
            log.debug("Forward to the main page: " + requestURL.toString());
         }

      } else if (downloadEnabled) {
         // client install option is enabled
         // redirect to client installer download page
         redirect(response, downloadURL);

         if (log.isDebugEnabled()) {
            log.debug("Redirect to the download page: " + downloadURL);
         }
      } else if (webclientEnabled) {
         // web client option is enabled
         // redirect to web client launcher page
         String webclientURL = InstallerUtils.getAbsolutePath(WEB_CLIENT_PAGE,
               request.getContextPath());
         // Unlike the main page, these targets are reached by a browser redirect, so request
         // attributes are not carried over.
         redirect(response, webclientURL);

         if (log.isDebugEnabled()) {
            log.debug("Redirect to the web client page: " + webclientURL);
         }
      } else {
         // hide all options, poke the admin for help
         String helpURL = InstallerUtils.getAbsolutePath(HELP_PAGE, request.getContextPath());
         redirect(response, helpURL);

         if (log.isDebugEnabled()) {
            log.debug("Forward to the admin help page: " + helpURL);
         }
      }
   }

   /**
    * Simple wrapper of the forward method.
    *
    * @param request
    *           HTTP Request object.
    * @param response
    *           HTTP Response object.
    * @param destination
    *           Destination URL to forward.
    * @exception IOException
    *               IO related exception.
    * @exception ServletException
    *               Servlet related exception.
    */
   protected void forward(HttpServletRequest request, HttpServletResponse response,
         String destination) throws IOException, ServletException {
      // The browser sees no new URL, and request attributes stay available to the destination.
      RequestDispatcher rd = request.getRequestDispatcher(destination);
      rd.forward(request, response);
   }

   /**
    * Simple wrapper of the redirect method.
    *
    * @param response
    *           HTTP Response object.
    * @param destination
    *           Destination URL to redirect.
    * @exception IOException
    *               IO related exception.
    * @exception ServletException
    *               Servlet related exception.
    */
   protected void redirect(HttpServletResponse response, String destination) throws IOException,
         ServletException {
      // sendRedirect commits the response; nothing should be written to it afterwards.
      response.sendRedirect(destination);
   }

   /**
    * Redirects to the web client URL, passing on the request query string.
    *
    * @param request
    *           HTTP Request object.
    * @param response
    *           HTTP Response object.
    * @exception IOException
    *               IO related exception.
    * @exception ServletException
    *               Servlet related exception.
    */
   protected void launchURI(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException {
      // The query string is appended unchanged, without re-encoding, so the web client gets the
      // same parameters.
      StringBuffer address = new StringBuffer(InstallerUtils.getAbsolutePath(WEB_CLIENT_PAGE,
            request.getContextPath())); // $NON-NLS-1$
      address.append("?"); //$NON-NLS-1$
      address.append(request.getQueryString());
      redirect(response, address.toString());
   }
}
