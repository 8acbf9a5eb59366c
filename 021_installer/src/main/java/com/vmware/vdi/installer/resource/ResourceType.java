package com.vmware.vdi.installer.resource;

/**
 * Supported resource types: image/text(jpg, css, js, etc.)
 */
public enum ResourceType {
   /**
    * IMAGE, TEXT and JAVASCRIPT drive the cache and gzip choices; OTHERS is never produced by
    * ResourceTypes.
    */
   IMAGE,
   TEXT,
   JAVASCRIPT,
   OTHERS;
}
