/*
 * Records settings changes as map entries keyed by prefix plus field name. The info helper can own
 * its map through the no-argument constructor and hands the collected entries out through
 * getUpdateMap, which passes the map to UpdateUtil.getUpdates. The login-type helper only writes
 * into a map it is given.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

/*
 * The UpdateUtil classes support efficient partial updates of complex objects
 */

public class CEIPUpdateUtil
{
        static public class CEIPLoginTypeSpecUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public CEIPLoginTypeSpecUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                /**
                 * With an empty prefix the key is just "type".
                 */
                public void setType(java.lang.String type)
                {
                        updates.put(prefix + "type", type);
                }
        }

        static public class CEIPInfoUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public CEIPInfoUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                /**
                 * Chains with two nulls, giving an empty prefix and a new HashMap owned by this
                 * helper, so keys are bare field names such as "enabled".
                 */
                public CEIPInfoUpdateUtil()
                {
                        this(null, null);
                }

                public MapEntry[] getUpdateMap()
                {
                        // Reads the map only when called, so it belongs after the setters whose
                        // entries should be included.
                        return UpdateUtil.getUpdates(updates);
                }

                public void setEnabled(boolean enabled)
                {
                        // The boolean is boxed to a Boolean. Calling setEnabled(false) still
                        // records an entry, which is different from never calling it.
                        updates.put(prefix + "enabled", enabled);
                }

                public void setCompanySize(java.lang.String companySize)
                {
                        updates.put(prefix + "companySize", companySize);
                }

                public void setGeolocation(java.lang.String geolocation)
                {
                        updates.put(prefix + "geolocation", geolocation);
                }

                public void setVertical(java.lang.String vertical)
                {
                        updates.put(prefix + "vertical", vertical);
                }
        }
}
