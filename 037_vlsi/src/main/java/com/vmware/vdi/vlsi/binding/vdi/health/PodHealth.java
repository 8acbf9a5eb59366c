/*
 * Defines a remotely callable pod health interface and the three data records it returns: list
 * yields PodHealthInfo entries, each holding a PodHealthData with a site and an array of
 * PodEndpointHealthData, one per endpoint. The records are mutable holders whose public fields are
 * also reachable through getters and setters, with no copying or checks. Each record's toString
 * renders a nested, indented text dump, and each nested record is rendered by its own toString.
 * The synchronous list() feeds a BlockingFuture into the asynchronous list and waits on it, so
 * callers can choose either style.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodEndpoint;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The annotations give the VMODL and WSDL names this managed interface is exposed under, and
 * version1 ties every member below to the same API version.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.PodHealth")
@managed
@wsdlName("PodHealth")
public interface PodHealth extends ManagedObject {

    /**
     * One endpoint's health sample; propertyOrder fixes the field order, which the full
     * constructor's parameters and the toString output follow.
     */
    @versionClass(version1.class)
    @wsdlName("PodEndpointHealthData")
    @data
    @propertyOrder({
        "state",
        "roundTripTime",
        "lastUpdatedTimestamp",
        "endpointInfo"
    })
    public static class PodEndpointHealthData extends DynamicDataImpl {

        // Serial version for Java serialization; changing it makes previously serialized instances
        // incompatible.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String state;
        // Both numbers are boxed Long, so an unset value is null rather than 0; nothing here
        // states their units.
        public Long roundTripTime;
        public Long lastUpdatedTimestamp;
        public PodEndpoint.PodEndpointInfo endpointInfo;

        // Leaves every field null; callers fill them through the setters or the public fields.
        public PodEndpointHealthData() {
        }

        // Stores each argument as given, with no null or range checks.
        public PodEndpointHealthData(String state, Long roundTripTime, Long lastUpdatedTimestamp, PodEndpoint.PodEndpointInfo endpointInfo) {
            super();
            this.state = state;
            this.roundTripTime = roundTripTime;
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
            this.endpointInfo = endpointInfo;
        }

        // Each getter and setter pair below reads or writes the public field directly, so setting
        // through either route is equivalent.
        @versionClass(version1.class)
        @optional
        public String getState() {
            return state;
        }

        @versionClass(version1.class)
        @optional
        public void setState(String state) {
            this.state = state;
        }

        @versionClass(version1.class)
        @optional
        public Long getRoundTripTime() {
            return roundTripTime;
        }

        @versionClass(version1.class)
        @optional
        public void setRoundTripTime(Long roundTripTime) {
            this.roundTripTime = roundTripTime;
        }

        @versionClass(version1.class)
        @optional
        public Long getLastUpdatedTimestamp() {
            return lastUpdatedTimestamp;
        }

        @versionClass(version1.class)
        @optional
        public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
        }

        @versionClass(version1.class)
        @optional
        public PodEndpoint.PodEndpointInfo getEndpointInfo() {
            return endpointInfo;
        }

        @versionClass(version1.class)
        @optional
        public void setEndpointInfo(PodEndpoint.PodEndpointInfo endpointInfo) {
            this.endpointInfo = endpointInfo;
        }

        // Builds a multi-line dump: a header naming the type, then one "   name = value" line per
        // property, separated by ",\n", and a closing brace. The 280 only sizes the initial
        // buffer; longer output still works.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.PodEndpointHealthData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as the word null; a non-null but empty one
            // prints an opening and a closing bracket with no elements.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element goes on its own line behind six spaces, with StringUtil.indent
                // applied to its text so nested multi-line values stay aligned.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Only elements before the last get a trailing comma: with two elements, index
                    // 0 gets one and index 1 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // StringBuilder.append writes "null" for a null String or Long, so the plain fields
            // need no explicit null branch.
            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            buf.append("   ").append("roundTripTime = ").append(this.roundTripTime);
            buf.append(",\n");

            buf.append("   ").append("lastUpdatedTimestamp = ").append(this.lastUpdatedTimestamp);
            buf.append(",\n");

            buf.append("   ").append("endpointInfo = ");
            // Nested records pass false to StringUtil.indent, unlike array elements, which pass
            // true, because their text follows the label on the same line.
            if (this.endpointInfo == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.endpointInfo, false));
            }
            // The last property ends with a bare newline instead of ",\n" so no comma sits before
            // the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Groups the site with the health samples of that pod's endpoints.
     */
    @versionClass(version1.class)
    @wsdlName("PodHealthData")
    @data
    @propertyOrder({
        "site",
        "endpointHealth"
    })
    public static class PodHealthData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public SiteId site;
        // Kept as the caller's own array; setters and the constructor do not copy it, so later
        // changes to the array show through.
        public PodEndpointHealthData[] endpointHealth;

        public PodHealthData() {
        }

        public PodHealthData(SiteId site, PodEndpointHealthData[] endpointHealth) {
            super();
            this.site = site;
            this.endpointHealth = endpointHealth;
        }

        @versionClass(version1.class)
        @optional
        public SiteId getSite() {
            return site;
        }

        @versionClass(version1.class)
        @optional
        public void setSite(SiteId site) {
            this.site = site;
        }

        // @list marks the array-valued property; a null array and an empty one are distinct, and
        // toString prints them differently.
        @versionClass(version1.class)
        @list
        @optional
        public PodEndpointHealthData[] getEndpointHealth() {
            return endpointHealth;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setEndpointHealth(PodEndpointHealthData[] endpointHealth) {
            this.endpointHealth = endpointHealth;
        }

        @Override
        public String toString() {
            // Smaller initial capacity than the other records, since only two properties follow
            // the dynamic ones; the buffer grows as needed.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.PodHealthData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("site = ");
            if (this.site == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.site, false));
            }
            buf.append(",\n");

            // Printed like the dynamicProperty block but under the label "(PodEndpointHealthData)
            // [", with each entry's own toString indented.
            buf.append("   ").append("endpointHealth = ");
            if (this.endpointHealth == null)
                buf.append("null");
            else {
                buf.append("(PodEndpointHealthData) [\n");
                for (int i = 0; i < this.endpointHealth.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.endpointHealth[i], true));
                    if (i < this.endpointHealth.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // endpointHealth is the last property, so it closes with a plain newline.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Top-level per-pod entry returned by list, pairing the pod's id, displayName and refId with
     * its health data.
     */
    @versionClass(version1.class)
    @wsdlName("PodHealthInfo")
    @data
    @propertyOrder({
        "id",
        "displayName",
        "data",
        "refId"
    })
    public static class PodHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PodId id;
        public String displayName;
        // Holds the PodHealthData whose site and endpoint array carry the actual measurements;
        // null when no data was set.
        public PodHealthData data;
        public String refId;

        public PodHealthInfo() {
        }

        public PodHealthInfo(PodId id, String displayName, PodHealthData data, String refId) {
            super();
            this.id = id;
            this.displayName = displayName;
            this.data = data;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public PodId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(PodId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public PodHealthData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(PodHealthData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            // Same layout as the other records: id and data go through StringUtil.indent when
            // non-null, while displayName and refId are appended directly.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.PodHealthInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            // refId is the last property, so its line ends without a comma.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous form: nothing is returned directly; the array of PodHealthInfo, one per pod, is
     * delivered by completing the supplied future.
     */
    @versionClass(version1.class)
    @wsdlName("PodHealth_List")
    @list
    void list(
            Future<PodHealthInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default PodHealthInfo[] list() {
        // The BlockingFuture must be passed to list before get is called; get waits until list
        // completes it, and calling get first would wait on a future nothing has been asked to
        // complete.
        BlockingFuture<PodHealthInfo[]> f = new BlockingFuture<>();
        list(f);
        // Returns whatever array the future was completed with, so an empty or null result passes
        // through unchanged.
        return f.get();
    }
}
