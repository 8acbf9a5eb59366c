/*
 * Checked exception thrown when a requested VC or cached object is absent from the cache.
 */
package com.vmware.vdi.coreadmin.vccache;

public class NotInCacheException extends Exception {
  
  private static final long serialVersionUID = -3691042796383794826L;

  public NotInCacheException() {}

  public NotInCacheException(final String m) {
    super(m);
  }
}
