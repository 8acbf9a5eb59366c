/*
 * Carries licensing usage counts under the UsageStatistics managed type. LicensingCounters holds
 * nine independent Integer counts, and LicensingCountersInfo pairs two LicensingCounters instances
 * named currentUsage and highestUsage. All values are boxed and may be null to mean unset, and the
 * classes only store and print what callers give them: no count is derived from another, and
 * current is never compared against highest. Each toString prints the dynamicType and
 * dynamicProperty from DynamicDataImpl, then the declared fields in @propertyOrder order, and
 * LicensingCountersInfo embeds the indented text of both counter sets.
 */
package com.vmware.vdi.vlsi.binding.vdi.statistics;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The interface body holds only the two nested data classes, which callers name through
 * UsageStatistics.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.statistics.UsageStatistics")
@managed
@wsdlName("UsageStatistics")
public interface UsageStatistics extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("LicensingCounters")
    @data
    @propertyOrder({
        "totalConcurrentConnections",
        "totalNamedUsers",
        "totalConcurrentSessions",
        "concurrentFullVmSessions",
        "concurrentLinkedCloneSessions",
        "concurrentUnmanagedVmSessions",
        "concurrentApplicationSessions",
        "concurrentCollaborativeSessions",
        "totalCollaborators"
    })
    public static class LicensingCounters extends DynamicDataImpl {

        // Fixed serialization version id; changing it stops instances written with the old value
        // from reading back under standard Java serialization.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Each count is null when unset. Nothing here keeps totalConcurrentSessions equal to the
        // sum of the concurrent*Sessions fields, and nothing relates totalCollaborators to
        // concurrentCollaborativeSessions.
        public Integer totalConcurrentConnections;
        public Integer totalNamedUsers;
        public Integer totalConcurrentSessions;
        public Integer concurrentFullVmSessions;
        public Integer concurrentLinkedCloneSessions;
        public Integer concurrentUnmanagedVmSessions;
        public Integer concurrentApplicationSessions;
        public Integer concurrentCollaborativeSessions;
        public Integer totalCollaborators;

        // Leaves all nine counts null.
        public LicensingCounters() {
        }

        // Nine positional Integer arguments: a swapped pair still compiles, so follow the
        // declaration order exactly.
        public LicensingCounters(Integer totalConcurrentConnections, Integer totalNamedUsers, Integer totalConcurrentSessions, Integer concurrentFullVmSessions, Integer concurrentLinkedCloneSessions, Integer concurrentUnmanagedVmSessions, Integer concurrentApplicationSessions, Integer concurrentCollaborativeSessions, Integer totalCollaborators) {
            super();
            this.totalConcurrentConnections = totalConcurrentConnections;
            this.totalNamedUsers = totalNamedUsers;
            this.totalConcurrentSessions = totalConcurrentSessions;
            this.concurrentFullVmSessions = concurrentFullVmSessions;
            this.concurrentLinkedCloneSessions = concurrentLinkedCloneSessions;
            this.concurrentUnmanagedVmSessions = concurrentUnmanagedVmSessions;
            this.concurrentApplicationSessions = concurrentApplicationSessions;
            this.concurrentCollaborativeSessions = concurrentCollaborativeSessions;
            this.totalCollaborators = totalCollaborators;
        }

        // Returns the stored value or null. The matching setters store any value, including
        // negatives and null, without checks.
        @versionClass(version1.class)
        @optional
        public Integer getTotalConcurrentConnections() {
            return totalConcurrentConnections;
        }

        @versionClass(version1.class)
        @optional
        public void setTotalConcurrentConnections(Integer totalConcurrentConnections) {
            this.totalConcurrentConnections = totalConcurrentConnections;
        }

        @versionClass(version1.class)
        @optional
        public Integer getTotalNamedUsers() {
            return totalNamedUsers;
        }

        @versionClass(version1.class)
        @optional
        public void setTotalNamedUsers(Integer totalNamedUsers) {
            this.totalNamedUsers = totalNamedUsers;
        }

        @versionClass(version1.class)
        @optional
        public Integer getTotalConcurrentSessions() {
            return totalConcurrentSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setTotalConcurrentSessions(Integer totalConcurrentSessions) {
            this.totalConcurrentSessions = totalConcurrentSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConcurrentFullVmSessions() {
            return concurrentFullVmSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setConcurrentFullVmSessions(Integer concurrentFullVmSessions) {
            this.concurrentFullVmSessions = concurrentFullVmSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConcurrentLinkedCloneSessions() {
            return concurrentLinkedCloneSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setConcurrentLinkedCloneSessions(Integer concurrentLinkedCloneSessions) {
            this.concurrentLinkedCloneSessions = concurrentLinkedCloneSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConcurrentUnmanagedVmSessions() {
            return concurrentUnmanagedVmSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setConcurrentUnmanagedVmSessions(Integer concurrentUnmanagedVmSessions) {
            this.concurrentUnmanagedVmSessions = concurrentUnmanagedVmSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConcurrentApplicationSessions() {
            return concurrentApplicationSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setConcurrentApplicationSessions(Integer concurrentApplicationSessions) {
            this.concurrentApplicationSessions = concurrentApplicationSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConcurrentCollaborativeSessions() {
            return concurrentCollaborativeSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setConcurrentCollaborativeSessions(Integer concurrentCollaborativeSessions) {
            this.concurrentCollaborativeSessions = concurrentCollaborativeSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getTotalCollaborators() {
            return totalCollaborators;
        }

        @versionClass(version1.class)
        @optional
        public void setTotalCollaborators(Integer totalCollaborators) {
            this.totalCollaborators = totalCollaborators;
        }

        // Builds the same multi-line layout as the other records: a header, the dynamic data, then
        // the nine counts, one per line.
        @Override
        public String toString() {
            // Starting capacity only; the builder grows if the text is longer.
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.statistics.LicensingCounters) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Adds a comma only between elements; with two properties, only index 0 gets one.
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

            // A null count prints as the text null through StringBuilder.append(Object).
            buf.append("   ").append("totalConcurrentConnections = ").append(this.totalConcurrentConnections);
            buf.append(",\n");

            buf.append("   ").append("totalNamedUsers = ").append(this.totalNamedUsers);
            buf.append(",\n");

            buf.append("   ").append("totalConcurrentSessions = ").append(this.totalConcurrentSessions);
            buf.append(",\n");

            buf.append("   ").append("concurrentFullVmSessions = ").append(this.concurrentFullVmSessions);
            buf.append(",\n");

            buf.append("   ").append("concurrentLinkedCloneSessions = ").append(this.concurrentLinkedCloneSessions);
            buf.append(",\n");

            buf.append("   ").append("concurrentUnmanagedVmSessions = ").append(this.concurrentUnmanagedVmSessions);
            buf.append(",\n");

            buf.append("   ").append("concurrentApplicationSessions = ").append(this.concurrentApplicationSessions);
            buf.append(",\n");

            buf.append("   ").append("concurrentCollaborativeSessions = ").append(this.concurrentCollaborativeSessions);
            buf.append(",\n");

            // Last field ends with a plain newline so that no comma comes before the closing
            // brace.
            buf.append("   ").append("totalCollaborators = ").append(this.totalCollaborators);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs two counter sets. Both are optional, independent objects, and the code never checks
     * highestUsage against currentUsage field by field.
     */
    @versionClass(version1.class)
    @wsdlName("LicensingCountersInfo")
    @data
    @propertyOrder({
        "currentUsage",
        "highestUsage"
    })
    public static class LicensingCountersInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Held by reference, so later changes to the counters object passed in show through this
        // one.
        public LicensingCounters currentUsage;
        public LicensingCounters highestUsage;

        // Both counter sets start null.
        public LicensingCountersInfo() {
        }

        // Stores both arguments as given, without copying; passing the same instance twice makes
        // currentUsage and highestUsage the same object.
        public LicensingCountersInfo(LicensingCounters currentUsage, LicensingCounters highestUsage) {
            super();
            this.currentUsage = currentUsage;
            this.highestUsage = highestUsage;
        }

        @versionClass(version1.class)
        @optional
        public LicensingCounters getCurrentUsage() {
            return currentUsage;
        }

        @versionClass(version1.class)
        @optional
        public void setCurrentUsage(LicensingCounters currentUsage) {
            this.currentUsage = currentUsage;
        }

        @versionClass(version1.class)
        @optional
        public LicensingCounters getHighestUsage() {
            return highestUsage;
        }

        @versionClass(version1.class)
        @optional
        public void setHighestUsage(LicensingCounters highestUsage) {
            this.highestUsage = highestUsage;
        }

        // Prints both counter sets by embedding their own multi-line toString output, indented
        // under the field names.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.statistics.LicensingCountersInfo) {\n");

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

            buf.append("   ").append("currentUsage = ");
            // The null test is needed because a present value goes through StringUtil.indent
            // rather than straight into the builder.
            if (this.currentUsage == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.currentUsage, false));
            }
            buf.append(",\n");

            buf.append("   ").append("highestUsage = ");
            if (this.highestUsage == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.highestUsage, false));
            }
            // Last field, so it ends without a comma before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
