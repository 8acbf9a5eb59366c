package com.vmware.vdi.admin.ui.servlet;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.admin.be.ApplicationManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is responsible for streaming the ThinApp package Image byte arry to the client side
 * when properly requested.
 * The typical URL mode for servlet is:
 * http://xxx.xxx.xxx.xxx/context-root/servlet-mapping-path/path-info
 * Then the path info of a Thinapp Image Servlet looks like:
 *  /appId
 * Including the forward slash.
 *
 */
public class ThinAppImagesServlet extends HttpServlet {

	/**
	 * Handles HTTP GET requests.
	 */
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String imagePath = request.getPathInfo();
		// Path info must start with a slash: "/42" gives the application id "42".
		String appId = imagePath.substring(1);
		VDIContext context = VDIContextFactory.defaultVDIContextUnchecked();
		ApplicationManager manager = ApplicationManager.Factory.getInstance();
		ThinAppApplication application = null;
		byte[] image = null;
		try {
			try {
				// Server errors are dropped here and end the same way as an unknown id, with an
				// empty response.
				application = manager.getApplicationById(context, appId);
			} catch (ADAMServerException e1) {
				//ignore
			}
			if (application != null) {
				image = application.getSavedMSI(context).getIconByteArry();
			}
		} finally {
			// The pooled context goes back to the pool after each request.
			VDIContext.release(context);
		}
		// With no icon nothing is written, so the client gets an empty body with no content type
		// set.
		if (image == null || image.length <= 0) {
			return;
		}
		response.setContentType("image/png");
		// Content length is the exact byte count of the icon.
		response.setContentLength(image.length);
		ServletOutputStream os = response.getOutputStream();
		os.write(image);
		response.getOutputStream().flush();
	}

	/**
	 * Handles HTTP POST requests.
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

}
