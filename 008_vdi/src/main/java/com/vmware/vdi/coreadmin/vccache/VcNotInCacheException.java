/*
 * NotInCacheException subtype thrown when the VC GUID is not among the tracked VCs.
 */
package com.vmware.vdi.coreadmin.vccache;

public class VcNotInCacheException extends NotInCacheException {
  
  private static final long serialVersionUID = -6034096324370679374L;

  public VcNotInCacheException() {}

  public VcNotInCacheException(final String m) {
    super(m);
  }
}
