/*
 * Routes the response body through a GZipResponseStream that is created on first use. A caller
 * gets either the output stream or a UTF-8 writer over that same stream, never both. ETag headers
 * are dropped. finishResponse must be called after the body is written so that the writer or the
 * stream is closed.
 */
package com.vmware.vdi.installer.ui.servlets;

import com.vmware.vdi.installer.resource.GZipResponseStream;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class GZipResponseWrapper extends HttpServletResponseWrapper {
	protected HttpServletResponse response;
	protected GZipResponseStream gzipRS;
	protected PrintWriter pw;
	private static final Logger logger = Logger.getLogger(GZipResponseWrapper.class);

	public GZipResponseWrapper(HttpServletResponse response) {
		super(response);
		this.response = response;
	}

	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		// Once a writer exists, the raw stream is refused, so bytes can't bypass the writer's
		// buffer.
		if (pw != null) {
			throw new IllegalStateException("getWriter() has already been called!");
		}

		if (gzipRS == null) {
			gzipRS = new GZipResponseStream(response);
		}

		return gzipRS;
	}

	@Override
	public PrintWriter getWriter() throws IOException {
		if (pw != null) {
			return (pw);
		}
		if (gzipRS != null) {
			throw new IllegalStateException("getOutputStream() has already been called!");
		}

		gzipRS = new GZipResponseStream(response);
		// Characters are always encoded as UTF-8, whatever character encoding the response
		// declares.
		pw = new PrintWriter(new OutputStreamWriter(gzipRS, "UTF-8"));
		return pw;
	}
	
	@Override
	public void addHeader(String name, String value) {
		// The header name is matched ignoring case, so "ETag" and "etag" are both discarded.
		if (name.equalsIgnoreCase("etag"))
			return;
		super.addHeader(name, value);
	}
	
	@Override
	public void setHeader(String name, String value) {
		if (name.equalsIgnoreCase("etag"))
			return;
		super.setHeader(name, value);
	}

	public void finishResponse() {
		try {
			// Closing the writer also closes the GZipResponseStream beneath it, so only one of the
			// two is closed; a failure is only logged.
			if (pw != null) {
				pw.close();
			} else if (gzipRS != null) {
				gzipRS.close();
			}
		} catch (IOException e) {
			logger.info("Failed to close output stream.");
		}
	}
}
