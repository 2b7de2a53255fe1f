package com.drarerio.core.tenant;

/**
 * Resource class of the tenant module; the module declares no resources.
 */
public final class R {
  private R() {
  }
}
