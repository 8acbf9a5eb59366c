package com.vmware.vdi.admin.ui.applications;

import java.util.HashSet;
import java.util.Set;

/**
 * This class represent the state of the application pool in the vlsi space.
 *
 */
public class ApplicationPoolHealth {

  /**
   * FARM_DISABLED is a separate state from UNAVAILABLE, and the wrapper reports it by its enum
   * name.
   */
  public static enum Status {
    AVAILABLE,
    MISSING,
    UNAVAILABLE,
    FARM_DISABLED
  }

  private final Status status;
  private final Set rdsHosts;
  /**
   * Construct without list of RDS hosts.
   */
  public ApplicationPoolHealth(Status status) {
    this.status = status;
    rdsHosts = new HashSet();
  }

  /**
   * The given set is kept as is, not copied, and may be null.
   */
  public ApplicationPoolHealth(Status status, Set rdsHosts) {
      this.status = status;
      this.rdsHosts = rdsHosts;
  }

  public Status getStatus() {
    return status;
  }

  public Set getRdsHosts() {
      return rdsHosts;
  }
}
