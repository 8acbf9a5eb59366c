package com.vmware.vdi.installer.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

/**
 * Gzips the body into memory and sends it on close, with Content-Encoding gzip and the length of
 * the compressed body (replacing any length set for the plain body).
 */
public class GZipResponseStream extends ServletOutputStream {

   private final HttpServletResponse response;
   /**
    * The whole compressed body stays in memory until close, so each response costs its compressed
    * size in heap.
    */
   private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
   private final GZIPOutputStream gzip;
   private boolean closed = false;

   public GZipResponseStream(HttpServletResponse response) throws IOException {
      this.response = response;
      this.gzip = new GZIPOutputStream(buffer);
   }

   @Override
   public void write(int b) throws IOException {
      checkOpen();
      gzip.write(b);
   }

   @Override
   public void write(byte[] b, int off, int len) throws IOException {
      checkOpen();
      gzip.write(b, off, len);
   }

   /**
    * The body is sent whole on close, so a flush only pushes data into the compressor.
    */
   @Override
   public void flush() throws IOException {
      checkOpen();
      gzip.flush();
   }

   @Override
   public void close() throws IOException {
      if (closed) {
         return;
      }
      // Marked closed before finishing, so a second close does nothing, even one that follows a
      // failed first close.
      closed = true;
      gzip.finish();
      response.setHeader("Content-Encoding", "gzip");
      // Set after finish() so the length includes the gzip trailer. It must come before the first
      // write to the real stream, which can commit the headers.
      response.setContentLength(buffer.size());
      ServletOutputStream out = response.getOutputStream();
      buffer.writeTo(out);
      out.flush();
   }

   @Override
   public boolean isReady() {
      // Always ready, since writes only go to memory.
      return true;
   }

   @Override
   public void setWriteListener(WriteListener writeListener) {
      throw new UnsupportedOperationException("blocking stream");
   }

   private void checkOpen() throws IOException {
      if (closed) {
         throw new IOException("Stream closed");
      }
   }
}
