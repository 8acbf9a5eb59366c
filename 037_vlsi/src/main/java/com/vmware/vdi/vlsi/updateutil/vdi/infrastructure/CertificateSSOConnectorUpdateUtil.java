/*
 * Records changes to connector settings as prefixed map entries. The spec and info helpers can
 * either replace the nested data value whole under the key "data" or hand out a data helper that
 * writes single fields under "data."-prefixed keys into the same map. In this file only the info
 * helper can create its own map and return the collected entries through getUpdateMap. The data
 * helper turns a Set of server names into an array before storing it.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.Iterator;

/*
 * The UpdateUtil classes support efficient partial updates of complex objects
 */

public class CertificateSSOConnectorUpdateUtil
{
        static public class CertificateSSOConnectorDataUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public CertificateSSOConnectorDataUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setDisplayName(java.lang.String displayName)
                {
                        updates.put(prefix + "displayName", displayName);
                }

                public void setDescription(java.lang.String description)
                {
                        updates.put(prefix + "description", description);
                }

                public void setEnabled(boolean enabled)
                {
                        updates.put(prefix + "enabled", enabled);
                }

                public void setPrimaryEnrollmentServer(com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId primaryEnrollmentServer)
                {
                        updates.put(prefix + "primaryEnrollmentServer", primaryEnrollmentServer);
                }

                public void setSecondaryEnrollmentServer(com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId secondaryEnrollmentServer)
                {
                        updates.put(prefix + "secondaryEnrollmentServer", secondaryEnrollmentServer);
                }

                public void setTemplateName(java.lang.String templateName)
                {
                        updates.put(prefix + "templateName", templateName);
                }

                /**
                 * Null and empty sets are both recorded as a null value, not as an empty array. A
                 * two-element set becomes a two-element array filled in the set's iteration order,
                 * which for a HashSet need not match insertion order.
                 */
                public void setCertificateServerNames(java.util.Set<String> certificateServerNameSet)
                {
                        String[] tmp;
                        if (certificateServerNameSet == null || certificateServerNameSet.size() == 0) {
                                tmp = null;
                        } else {
                                // The array is sized from size() before iterating, so the set must
                                // stay unchanged while it is copied.
                                tmp = new String[certificateServerNameSet.size()];

                                int i = 0;
                                for (Iterator<String> iter = certificateServerNameSet.iterator(); iter.hasNext();) {
                                        tmp[i++] = iter.next();
                                }
                        }
                        updates.put(prefix + "certificateServerNames", tmp);
                }

                public void setCertificateServerNames(java.lang.String[] certificateServerNames)
                {
                        // Stores the array as passed, null and empty included, under the same key
                        // as the Set overload, so whichever overload runs last decides the entry.
                        updates.put(prefix + "certificateServerNames", certificateServerNames);
                }
        }

        static public class CertificateSSOConnectorSpecUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;
                /**
                 * Created on the first getDataUpdateUtil call and reused after that.
                 */
                private CertificateSSOConnectorDataUpdateUtil dataUpdateUtil = null;

                public CertificateSSOConnectorSpecUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public CertificateSSOConnectorDataUpdateUtil getDataUpdateUtil()
                {
                        if (dataUpdateUtil == null) {
                                // The child gets this helper's map and the prefix extended by
                                // "data.", so with an empty prefix its setDisplayName writes
                                // "data.displayName" into the same map.
                                dataUpdateUtil = new CertificateSSOConnectorDataUpdateUtil(prefix + "data.", updates);
                        }
                        return dataUpdateUtil;
                };

                public void setData(com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector.CertificateSSOConnectorData data)
                {
                        // Writes the whole value under "data", a different key from the
                        // "data."-prefixed ones the child writes, so using both leaves both kinds
                        // of entry in the map.
                        updates.put(prefix + "data", data);
                }
        }

        static public class CertificateSSOConnectorInfoUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;
                private CertificateSSOConnectorDataUpdateUtil dataUpdateUtil = null;

                public CertificateSSOConnectorInfoUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                /**
                 * Null arguments give an empty prefix and a fresh map owned by this helper.
                 */
                public CertificateSSOConnectorInfoUpdateUtil()
                {
                        this(null, null);
                }

                public MapEntry[] getUpdateMap()
                {
                        // The map passed here also holds every field written through the data
                        // helper, because that helper was given this same map.
                        return UpdateUtil.getUpdates(updates);
                }

                public CertificateSSOConnectorDataUpdateUtil getDataUpdateUtil()
                {
                        if (dataUpdateUtil == null) {
                                dataUpdateUtil = new CertificateSSOConnectorDataUpdateUtil(prefix + "data.", updates);
                        }
                        return dataUpdateUtil;
                };

                public void setData(com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector.CertificateSSOConnectorData data)
                {
                        updates.put(prefix + "data", data);
                }
        }
}
