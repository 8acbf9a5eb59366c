/*
 * Records changes to an enrollment server's settings and to its domain, certificate server and
 * template data as map entries keyed by prefix plus field name. The info helper works like the
 * connector's: it either stores the data value whole under "data" or lazily builds a data helper
 * that shares its map and writes under "data.". The domain, certificate server and template
 * helpers each write flat fields into whatever map and prefix they are built with.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

/*
 * The UpdateUtil classes support efficient partial updates of complex objects
 */

public class CertificateSSOEnrollmentServerUpdateUtil
{
        static public class CertificateSSOEnrollmentServerInfoUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;
                /**
                 * Set by the first getDataUpdateUtil call and reused afterwards, so every call
                 * hands back the same object.
                 */
                private CertificateSSOEnrollmentServerDataUpdateUtil dataUpdateUtil = null;

                public CertificateSSOEnrollmentServerInfoUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                /**
                 * Chains with nulls, leaving an empty prefix and a new HashMap.
                 */
                public CertificateSSOEnrollmentServerInfoUpdateUtil()
                {
                        this(null, null);
                }

                public CertificateSSOEnrollmentServerDataUpdateUtil getDataUpdateUtil()
                {
                        if (dataUpdateUtil == null) {
                                // Shares this helper's map. With prefix "srv." the child's prefix
                                // becomes "srv.data.", so its keys land under that path.
                                dataUpdateUtil = new CertificateSSOEnrollmentServerDataUpdateUtil(prefix + "data.", updates);
                        }
                        return dataUpdateUtil;
                };

                public void setData(com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData data)
                {
                        // Replaces the nested value as one entry under "data" rather than field by
                        // field.
                        updates.put(prefix + "data", data);
                }
        }

        /**
         * Holds only a prefix and a map. When built by the info helper, its prefix already ends in
         * "data.".
         */
        static public class CertificateSSOEnrollmentServerDataUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public CertificateSSOEnrollmentServerDataUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        // Uses the same null handling as every helper here: an empty prefix and a
                        // new private HashMap.
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }
        }

        static public class DomainDataUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public DomainDataUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setDomain(com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId domain)
                {
                        // The domain identifier object is stored as given. The status and reason
                        // setters below each write separate keys, so setting a status does not
                        // clear its reason.
                        updates.put(prefix + "domain", domain);
                }

                public void setDnsName(java.lang.String dnsName)
                {
                        updates.put(prefix + "dnsName", dnsName);
                }

                public void setForestDnsName(java.lang.String forestDnsName)
                {
                        updates.put(prefix + "forestDnsName", forestDnsName);
                }

                public void setDomainStatus(java.lang.String domainStatus)
                {
                        // Free text stored unchecked; any string, including an empty one, becomes
                        // the entry.
                        updates.put(prefix + "domainStatus", domainStatus);
                }

                public void setDomainStatusReason(java.lang.String domainStatusReason)
                {
                        updates.put(prefix + "domainStatusReason", domainStatusReason);
                }

                public void setReplicationStatus(java.lang.String replicationStatus)
                {
                        updates.put(prefix + "replicationStatus", replicationStatus);
                }

                public void setReplicationStatusReason(java.lang.String replicationStatusReason)
                {
                        updates.put(prefix + "replicationStatusReason", replicationStatusReason);
                }

                public void setEnrollmentCertificateStatus(java.lang.String enrollmentCertificateStatus)
                {
                        updates.put(prefix + "enrollmentCertificateStatus", enrollmentCertificateStatus);
                }
        }

        /**
         * Writes "name" just as the template helper does, so the two need different prefixes to
         * stay apart in one map.
         */
        static public class CertificateServerDataUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public CertificateServerDataUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setName(java.lang.String name)
                {
                        // With prefix "servers.0." the key would be "servers.0.name"; the prefix
                        // is used exactly as given, so it must carry its own trailing dot.
                        updates.put(prefix + "name", name);
                }

                public void setNetworkAddress(java.lang.String networkAddress)
                {
                        updates.put(prefix + "networkAddress", networkAddress);
                }

                public void setConnectionStatus(java.lang.String connectionStatus)
                {
                        updates.put(prefix + "connectionStatus", connectionStatus);
                }

                public void setConnectionStatusReason(java.lang.String connectionStatusReason)
                {
                        updates.put(prefix + "connectionStatusReason", connectionStatusReason);
                }

                public void setCertificateStatus(java.lang.String certificateStatus)
                {
                        updates.put(prefix + "certificateStatus", certificateStatus);
                }
        }

        static public class TemplateDataUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public TemplateDataUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setName(java.lang.String name)
                {
                        updates.put(prefix + "name", name);
                }

                /**
                 * Takes a boxed Integer so null can be recorded. No range is checked, so zero or
                 * negative values go into the map unchanged.
                 */
                public void setMinimumKeyLength(java.lang.Integer minimumKeyLength)
                {
                        updates.put(prefix + "minimumKeyLength", minimumKeyLength);
                }

                public void setHashAlgorithm(java.lang.String hashAlgorithm)
                {
                        updates.put(prefix + "hashAlgorithm", hashAlgorithm);
                }

                public void setValiditySeconds(java.lang.Long validitySeconds)
                {
                        // Stored as the Long passed, with no unit conversion or range check.
                        updates.put(prefix + "validitySeconds", validitySeconds);
                }

                public void setStatus(java.lang.String status)
                {
                        updates.put(prefix + "status", status);
                }

                public void setStatusReason(java.lang.String statusReason)
                {
                        // Written under its own key, separate from "status", so each can be
                        // updated alone.
                        updates.put(prefix + "statusReason", statusReason);
                }
        }
}
