package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface ConnectionServerUtil {
   // Writes connection server general data into a partial object, checks and converts query
   // values, reports member classes, and validates the IP mode and balanced hosts.
   public static class GeneralDataUtil implements ServerUtil<ConnectionServer.GeneralData> {
      /**
       * Copies each field only when the class definition declares that attribute, so a definition
       * lacking an attribute simply skips it and raises no error.
       */
      @Override
      public void write(
            ConnectionServer.GeneralData data,
            DALEntityDefinition classDef,
            DALObjectStore.DALPartialObject po) {
         if (classDef.getAttrDefn(cNameName) != null) {
            classDef.setInPartialObject(po, cNameName, data.name);
         }
         if (classDef.getAttrDefn(cNameServerAddress) != null) {
            classDef.setInPartialObject(po, cNameServerAddress, data.serverAddress);
         }
         if (classDef.getAttrDefn(cNameEnabled) != null) {
            classDef.setInPartialObject(po, cNameEnabled, data.enabled);
         }
         if(classDef.getAttrDefn(cNameTags) != null) {
            // Tags are converted by getTags before being stored, not written as the raw field.
            classDef.setInPartialObject(po, cNameTags, getTags(data));
         }
         if (classDef.getAttrDefn(cNameExternalURL) != null) {
            classDef.setInPartialObject(po, cNameExternalURL, data.externalURL);
         }
         if (classDef.getAttrDefn(cNameExternalPCoIPURL) != null) {
            classDef.setInPartialObject(po, cNameExternalPCoIPURL, data.externalPCoIPURL);
         }
         if (classDef.getAttrDefn(cNameHasPCoIPGatewaySupport) != null) {
            classDef.setInPartialObject(po, cNameHasPCoIPGatewaySupport, data.hasPCoIPGatewaySupport);
         }
         if (classDef.getAttrDefn(cNameHasBlastGatewaySupport) != null){
             classDef.setInPartialObject(po, cNameHasBlastGatewaySupport, data.hasBlastGatewaySupport);
         }
         if (classDef.getAttrDefn(cNameAuxillaryExternalPCoIPIPv4Address) != null) {
            classDef.setInPartialObject(po, cNameAuxillaryExternalPCoIPIPv4Address,
                  data.auxillaryExternalPCoIPIPv4Address);
         }
         if (classDef.getAttrDefn(cNameExternalAppblastURL) != null) {
            classDef.setInPartialObject(po, cNameExternalAppblastURL, data.externalAppblastURL);
         }
         if (classDef.getAttrDefn(cNameLocalConnectionServer) != null) {
            classDef.setInPartialObject(po, cNameLocalConnectionServer, data.localConnectionServer);
         }
         if (classDef.getAttrDefn(cNameBypassTunnel) != null) {
            classDef.setInPartialObject(po, cNameBypassTunnel, data.bypassTunnel);
         }
         if (classDef.getAttrDefn(cNameBypassPCoIPGateway) != null) {
            classDef.setInPartialObject(po, cNameBypassPCoIPGateway, data.bypassPCoIPGateway);
         }
         if (classDef.getAttrDefn(cNameBypassAppBlastGateway) != null) {
           classDef.setInPartialObject(po, cNameBypassAppBlastGateway, data.bypassAppBlastGateway);
        }
         if (classDef.getAttrDefn(cNameDirectHTMLABSG) != null) {
            classDef.setInPartialObject(po, cNameDirectHTMLABSG, data.directHTMLABSG);
        }
         if (classDef.getAttrDefn(cNameVersion) != null) {
             classDef.setInPartialObject(po, cNameVersion, data.version);
          }
         if (classDef.getAttrDefn(cNameIpMode) != null) {
             classDef.setInPartialObject(po, cNameIpMode, data.ipMode);
          }
         if (classDef.getAttrDefn(cNameFipsModeEnabled) != null) {
            classDef.setInPartialObject(po, cNameFipsModeEnabled, data.fipsModeEnabled);
         }
         if (classDef.getAttrDefn(cNameFqhn) != null) {
            classDef.setInPartialObject(po, cNameFqhn, data.fqhn);
         }
         if (classDef.getAttrDefn(cNameClusterName) != null) {
            classDef.setInPartialObject(po, cNameClusterName, data.clusterName);
         }
         if (classDef.getAttrDefn(cNameDiscloseServicePrincipalName) != null) {
            classDef.setInPartialObject(po, cNameDiscloseServicePrincipalName,
                  data.discloseServicePrincipalName);
         }
         if (classDef.getAttrDefn(cNameHostRedirection) != null) {
            classDef.setInPartialObject(po, cNameHostRedirection, data.hostRedirection);
         }
         if(classDef.getAttrDefn(cNameBalancedHosts) != null) {
            // Balanced hosts are also converted first, by getBalancedHosts, rather than stored as
            // the raw field.
            classDef.setInPartialObject(po, cNameBalancedHosts, getBalancedHosts(data));
         }
      }

      /**
       * Converts a raw query value to the type stored for the named member, or throws an
       * invalid-type fault when the value has the wrong class. Member names not listed here raise
       * an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(String propertyName, Object value) {
         // A null name is reported with the literal text "null" as the member, because there is no
         // name to quote.
         if (propertyName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (propertyName.equals(cNameName)) {
               try {
                  // Casting null to String succeeds, so a null value is returned as null for every
                  // String member.
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameServerAddress)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameEnabled)) {
               try {
                  // Unboxing a null value throws NullPointerException, not ClassCastException, so
                  // a null here escapes the fault handling. The same holds for every branch that
                  // calls booleanValue().
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameTags)) {
               // A null tag value yields an empty set rather than null. Duplicate tags collapse,
               // so ["a","a","b"] becomes a two-element set.
               Set<String> tags = new HashSet<String>();
               if (value == null) {
                  return tags;
               }
               try {
                  // Only an actual String[] is accepted; a List or a single String fails the cast
                  // and becomes an invalid-type fault.
                  String[] s = (String[])value;
                  for (int i = 0; i < s.length; i++) {
                     tags.add(s[i]);
                  }
                  return tags;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(propertyName, String[].class,
                     "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameExternalURL)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameExternalPCoIPURL)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameHasPCoIPGatewaySupport)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameHasBlastGatewaySupport)) {
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                                  "Invalid argument type for this member.");
                }
            } else if (propertyName.equals(cNameAuxillaryExternalPCoIPIPv4Address)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameExternalAppblastURL)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameLocalConnectionServer)) {
               try {
                  // Unlike the unboxed branches, this returns the Boolean object itself, so a null
                  // value passes through as null.
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBypassTunnel)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBypassPCoIPGateway)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBypassAppBlastGateway)) {
               try {
                  return ((Boolean) value).booleanValue();
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameDirectHTMLABSG)) {
                try {
                    return (Boolean) value;
                } catch (ClassCastException cce) {
                   throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                         "Invalid argument type for this member.");
                }
            } else if (propertyName.equals(cNameVersion)) {
                try {
                   return (String) value;
                } catch (ClassCastException cce) {
                   throw FaultUtil.createInvalidType(propertyName, String.class,
                         "Invalid argument type for this member.");
                }
            } else if (propertyName.equals(cNameIpMode)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameFipsModeEnabled)) {
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                      "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameFqhn)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            }  else if (propertyName.equals(cNameClusterName)) {
               try {
                  return (String) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, String.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameDiscloseServicePrincipalName)) {
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameHostRedirection)) {
               try {
                  return (Boolean) value;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(propertyName, Boolean.class,
                        "Invalid argument type for this member.");
               }
            } else if (propertyName.equals(cNameBalancedHosts)) {
               // Balanced hosts go into a list, not a set, so order and duplicates are kept:
               // ["h1","h1"] stays two entries. A null value gives an empty list.
               List<String> balancedHosts = new ArrayList<String>();
               if (value == null) {
                  return balancedHosts;
               }
               try {
                  String[] s = (String[])value;
                  for (int i = 0; i < s.length; i++) {
                     balancedHosts.add(s[i]);
                  }
                  return balancedHosts;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(propertyName, String[].class,
                     "Invalid argument type for this member.");
               }
            } else {
               throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
            }
         }
      }

      /**
       * Reports the external class of each member, which checkForQuery expects for its value.
       * Collection members report String[] even though checkForQuery returns a Set or a List for
       * them. This mapping and the branches of checkForQuery must list the same members.
       */
      @Override
      public Class<?> getClass(String propertyName) {
         if (propertyName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else {
            if (propertyName.equals(cNameName)) {
               return String.class;
            } else if (propertyName.equals(cNameServerAddress)) {
               return String.class;
            } else if (propertyName.equals(cNameEnabled)) {
               return Boolean.class;
            } else if(propertyName.equals(cNameTags)) {
               return String[].class;
            } else if (propertyName.equals(cNameExternalURL)) {
               return String.class;
            } else if (propertyName.equals(cNameExternalPCoIPURL)) {
               return String.class;
            } else if (propertyName.equals(cNameHasPCoIPGatewaySupport)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameHasBlastGatewaySupport)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameAuxillaryExternalPCoIPIPv4Address)) {
               return String.class;
            } else if (propertyName.equals(cNameExternalAppblastURL)) {
               return String.class;
            } else if (propertyName.equals(cNameLocalConnectionServer)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBypassTunnel)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBypassPCoIPGateway)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBypassAppBlastGateway)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameDirectHTMLABSG)) {
                return Boolean.class;
            } else if (propertyName.equals(cNameVersion)) {
                return String.class;
            } else if (propertyName.equals(cNameIpMode)) {
               return String.class;
            } else if (propertyName.equals(cNameFipsModeEnabled)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameFqhn)) {
               return String.class;
            } else if (propertyName.equals(cNameClusterName)) {
               return String.class;
            } else if (propertyName.equals(cNameDiscloseServicePrincipalName)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameHostRedirection)) {
               return Boolean.class;
            } else if (propertyName.equals(cNameBalancedHosts)) {
               return String[].class;
            } else {
               throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
            }
         }
      }

      /**
       * Rejects an ipMode that is neither null, empty nor a known ConnectionServerIPMode value;
       * null and "" both pass unchecked. Host redirection set to true with no balanced hosts list
       * is refused, while redirection null or false allows a null list.
       */
      public void validate(ConnectionServer.GeneralData data) {
         if (data.ipMode != null && !"".equals(data.ipMode) &&
               !ConnectionServerConstants.ConnectionServerIPMode.contains(data.ipMode)) {
            throw FaultUtil.createInvalidArgument(cNameIpMode, "Invalid value for member");
         }
         // Boolean.TRUE.equals treats a null hostRedirection as off, so no unboxing
         // NullPointerException can occur here.
         if (data.balancedHosts == null && Boolean.TRUE.equals(data.hostRedirection)){
            throw FaultUtil.createInvalidArgument(cNameBalancedHosts, "A null value is invalid.");
         }
      }

      /**
       * Attribute names used as keys in both the partial object and queries; they are final, so
       * they are fixed once the object is built.
       */
      private final String cNameName;
      private final String cNameServerAddress;
      private final String cNameEnabled;
      private final String cNameTags;
      private final String cNameExternalURL;
      private final String cNameExternalPCoIPURL;
      private final String cNameHasPCoIPGatewaySupport;
      private final String cNameHasBlastGatewaySupport;
      private final String cNameAuxillaryExternalPCoIPIPv4Address;
      private final String cNameExternalAppblastURL;
      private final String cNameLocalConnectionServer;
      private final String cNameBypassTunnel;
      private final String cNameBypassPCoIPGateway;
      private final String cNameBypassAppBlastGateway;
      private final String cNameDirectHTMLABSG;
      private final String cNameVersion;
      private final String cNameIpMode;
      private final String cNameFipsModeEnabled;
      private final String cNameFqhn;
      private final String cNameClusterName;
      private final String cNameDiscloseServicePrincipalName;
      private final String cNameHostRedirection;
      private final String cNameBalancedHosts;
   }
}
