/*
 * Defines the string values allowed for several session attributes: type, protocol, state, message
 * type, client type, gateway location and authentication method. Each attribute is a nested class
 * with its own contains check. Every group fills a private HashSet from its constants the first
 * time contains is called, then only looks strings up in it, matching exactly and
 * case-sensitively.
 */
package com.vmware.vdi.vlsi.constants.vdi.users;

import java.util.HashSet;
import java.util.Set;

public class SessionConstants {

  public static class SessionType {
    public static final String DESKTOP = "DESKTOP";
    public static final String APPLICATION = "APPLICATION";

    /**
     * Null until the first contains call. A null argument to any contains in this file returns
     * false, because no null value is added.
     */
    private static Set<String> __values = null;

    public static boolean contains(String sessionType) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(SessionType.DESKTOP);
        __values.add(SessionType.APPLICATION);
      }
      return __values.contains(sessionType);
    }
  }
  public static class SessionProtocol {
    public static final String PCOIP = "PCOIP";
    public static final String RDP = "RDP";
    public static final String BLAST = "BLAST";
    public static final String CONSOLE = "CONSOLE";
    /**
     * The groups do not share sets or casing. SessionProtocol accepts "UNKNOWN", GatewayLocation
     * expects "Unknown" and AuthenticationMethod expects "unknown", so each spelling passes only
     * its own group's check.
     */
    public static final String UNKNOWN = "UNKNOWN";

    private static Set<String> __values = null;

    public static boolean contains(String sessionProtocol) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(SessionProtocol.PCOIP);
        __values.add(SessionProtocol.RDP);
        __values.add(SessionProtocol.BLAST);
        __values.add(SessionProtocol.CONSOLE);
        __values.add(SessionProtocol.UNKNOWN);
      }
      return __values.contains(sessionProtocol);
    }
  }

  public static class SessionState {
    public static final String CONNECTED = "CONNECTED";
    public static final String DISCONNECTED = "DISCONNECTED";
    public static final String PENDING = "PENDING";

    private static Set<String> __values = null;

    public static boolean contains(String sessionState) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(SessionState.CONNECTED);
        __values.add(SessionState.DISCONNECTED);
        __values.add(SessionState.PENDING);
      }
      return __values.contains(sessionState);
    }
  }

  public static class SessionMessageType {
    public static final String WARNING = "WARNING";
    public static final String ERROR = "ERROR";
    public static final String INFO = "INFO";

    private static Set<String> __values = null;

    public static boolean contains(String sessionMessageType) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(SessionMessageType.WARNING);
        __values.add(SessionMessageType.ERROR);
        __values.add(SessionMessageType.INFO);
      }
      return __values.contains(sessionMessageType);
    }
  }



  /**
   * Client names mix casings, so callers must pass the exact text: "Windows" and "htmlaccess"
   * return true, while "windows" and "HTMLAccess" return false.
   */
  public static class ClientType {

    public static final String WINDOWS = "Windows";
    public static final String MAC = "Mac";
    public static final String HTMLACCESS = "htmlaccess";
    public static final String LINUX = "Linux";
    public static final String IOS = "iOS";
    public static final String ANDROID = "Android";
    public static final String OTHER = "Other";

    private static Set<String> __values = null;

    /**
     * Returns true only for one of the seven client values. "Other" is itself a member, so it
     * passes like any named platform.
     */
    public static boolean contains(String sessionMessageType) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(ClientType.WINDOWS);
        __values.add(ClientType.MAC);
        __values.add(ClientType.HTMLACCESS);
        __values.add(ClientType.LINUX);
        __values.add(ClientType.IOS);
        __values.add(ClientType.ANDROID);
        __values.add(ClientType.OTHER);
      }
      return __values.contains(sessionMessageType);
    }
  }

  public static class GatewayLocation {
    public static final String EXTERNAL = "External";
    public static final String INTERNAL = "Internal";
    /**
     * UNKNOWN is a stored member, not a fallback, so contains("Unknown") returns true. Nothing
     * here maps other strings to it.
     */
    public static final String UNKNOWN = "Unknown";

    private static Set<String> __values = null;

    public static boolean contains(String sessionMessageType) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(GatewayLocation.EXTERNAL);
        __values.add(GatewayLocation.INTERNAL);
        __values.add(GatewayLocation.UNKNOWN);
      }
      return __values.contains(sessionMessageType);
    }
  }


  public static class AuthenticationMethod {
    /**
     * These values are all lower case, so "Password" or "TRUESSO" returns false from contains.
     */
    public static final String PASSWORD = "password";
    public static final String TRUESSO = "truesso";
    public static final String UNKNOWN = "unknown";

    private static Set<String> __values = null;

    public static boolean contains(String sessionMessageType) {
      if (__values == null) {
        __values = new HashSet<String>();
        __values.add(AuthenticationMethod.PASSWORD);
        __values.add(AuthenticationMethod.TRUESSO);
        __values.add(AuthenticationMethod.UNKNOWN);
      }
      // As in every group, a new constant must also be added in the block above, or this lookup
      // will not find it.
      return __values.contains(sessionMessageType);
    }
  }
}
