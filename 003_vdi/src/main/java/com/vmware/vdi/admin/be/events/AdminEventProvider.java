package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

import java.util.List;
import java.util.Map;

/**
 * Interface defining common methods required for housing different implementations
 * of events providers
 *
 */
public interface AdminEventProvider {

  /**
   * Both methods take the same filter, so that the counts and the list can be built from the same
   * set of events.
   */
  public Map getSeverityCounts(VDIContext context, AdminEventFilter filter) ;
  public List getEventList(VDIContext context, AdminEventFilter filter) ;
}
