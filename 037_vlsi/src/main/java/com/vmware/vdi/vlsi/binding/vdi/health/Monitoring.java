/*
 * Defines the data records of the vdi.health.Monitoring managed type: per-service and per-method
 * counts, per-desktop and local capacity counters, event severity and health tallies, per-pod
 * session counts, and a system status summary. The Monitoring interface adds no methods to
 * ManagedObject and serves only as the namespace for nine nested DynamicDataImpl subclasses. Each
 * class is a mutable holder of public boxed or array fields, with a no-argument constructor, an
 * all-arguments constructor, getters and setters that only read or write a field, and a toString
 * that prints the fields in the order of its propertyOrder list. The records nest into trees:
 * APIMetricsInfo holds APIMetrics, which holds MethodMetrics, and SystemStatusCounter holds one
 * EventSeverityCounter and one HealthCounter, whose toString text is embedded in the parent's.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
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
 * The interface body holds only nested static data classes. A new record is added as another
 * nested class carrying the same set of annotations, without changing the interface's own
 * contract.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.Monitoring")
@managed
@wsdlName("Monitoring")
public interface Monitoring extends ManagedObject {

    /**
     * Pairs a service name with the MethodMetrics array for that service. propertyOrder lists the
     * two fields in the order toString prints them, so a new field must be added to this list, the
     * constructor and toString together for them to stay in step.
     */
    @versionClass(version1.class)
    @wsdlName("APIMetrics")
    @data
    @propertyOrder({
        "serviceName",
        "methodMetrics"
    })
    public static class APIMetrics extends DynamicDataImpl {

        // Fixed serialization id. Changing it makes Java deserialization reject instances that
        // were written with the old value.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public and mutable, so callers can write the field directly and skip the setter. Nothing
        // in this class validates or normalises the value.
        public String serviceName;
        // Null and an empty array are separate states here: toString prints the word null for the
        // first and an empty bracket pair for the second.
        public MethodMetrics[] methodMetrics;

        // Leaves both fields null, so each getter returns null until a value is set.
        public APIMetrics() {
        }

        // Stores the array reference as given, without copying it. Later writes to the caller's
        // array show up in this object, and writes through this object show up in the caller's
        // array.
        public APIMetrics(String serviceName, MethodMetrics[] methodMetrics) {
            super();
            this.serviceName = serviceName;
            this.methodMetrics = methodMetrics;
        }

        @versionClass(version1.class)
        @optional
        public String getServiceName() {
            return serviceName;
        }

        @versionClass(version1.class)
        @optional
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MethodMetrics[] getMethodMetrics() {
            return methodMetrics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMethodMetrics(MethodMetrics[] methodMetrics) {
            this.methodMetrics = methodMetrics;
        }

        @Override
        public String toString() {
            // The initial capacity follows the pattern 40 × (declared fields + 3) used by every
            // class here: two fields give 40 × 5 = 200. This is only a starting size, and the
            // builder grows if the text is longer.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.APIMetrics) {\n");

            // Every rendering begins with the inherited dynamic type and dynamic property array,
            // then lists the class's own fields, one per line, each indented by three spaces.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each dynamic property is rendered by its own toString, passed through
                // StringUtil.indent with true, and placed after six spaces. A comma follows every
                // element except the last, so three elements give commas after the first two only.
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

            buf.append("   ").append("serviceName = ").append(this.serviceName);
            buf.append(",\n");

            buf.append("   ").append("methodMetrics = ");
            // This explicit null check prints the bare word null for an unset array. A zero-length
            // array still prints the opening "(MethodMetrics) [" line and a closing bracket with
            // nothing between them.
            if (this.methodMetrics == null)
                buf.append("null");
            else {
                buf.append("(MethodMetrics) [\n");
                for (int i = 0; i < this.methodMetrics.length; i++) {
                    // Nested MethodMetrics text spans several lines. It goes through
                    // StringUtil.indent with the same flag used for dynamic properties, so array
                    // elements of both kinds share one layout.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.methodMetrics[i], true));
                    if (i < this.methodMetrics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The last field ends with a bare newline instead of ",\n", so the closing brace
            // follows without a trailing comma. A field added after methodMetrics must take over
            // this ending, and methodMetrics must then switch to ",\n".
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Ties the APIMetrics of one connection server, identified by a ConnectionServerId and a host
     * name, into a single record. It is the root of the three-level tree that ends in
     * MethodMetrics.
     */
    @versionClass(version1.class)
    @wsdlName("APIMetricsInfo")
    @data
    @propertyOrder({
        "id",
        "hostName",
        "apiMetrics"
    })
    public static class APIMetricsInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Optional like every field in these classes. A null id is printed as null by toString
        // rather than passed to StringUtil.indent.
        public ConnectionServerId id;
        public String hostName;
        public APIMetrics[] apiMetrics;

        public APIMetricsInfo() {
        }

        // Assigns the fields in propertyOrder order. The apiMetrics array is kept by reference,
        // not copied.
        public APIMetricsInfo(ConnectionServerId id, String hostName, APIMetrics[] apiMetrics) {
            super();
            this.id = id;
            this.hostName = hostName;
            this.apiMetrics = apiMetrics;
        }

        @versionClass(version1.class)
        @optional
        public ConnectionServerId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(ConnectionServerId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getHostName() {
            return hostName;
        }

        @versionClass(version1.class)
        @optional
        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public APIMetrics[] getApiMetrics() {
            return apiMetrics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApiMetrics(APIMetrics[] apiMetrics) {
            this.apiMetrics = apiMetrics;
        }

        @Override
        public String toString() {
            // 40 × (3 fields + 3) = 240 as the starting capacity. Nested APIMetrics text usually
            // makes the builder grow past it.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.health.APIMetricsInfo) {\n");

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

            // A single nested value is printed inline after "id = " through StringUtil.indent with
            // the flag false. Array elements are instead prefixed with six spaces and passed with
            // true.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // Strings and boxed numbers need no null check, because StringBuilder.append of a null
            // reference writes the four characters null.
            buf.append("   ").append("hostName = ").append(this.hostName);
            buf.append(",\n");

            buf.append("   ").append("apiMetrics = ");
            if (this.apiMetrics == null)
                buf.append("null");
            else {
                buf.append("(APIMetrics) [\n");
                // Each element's own multi-line toString is embedded here, including that
                // element's MethodMetrics list. The output therefore gets deeper with every level
                // of the tree.
                for (int i = 0; i < this.apiMetrics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.apiMetrics[i], true));
                    if (i < this.apiMetrics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // apiMetrics is the final field, so it ends the body with a bare newline before the
            // closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds three counts for one desktop, keyed by a DesktopId. The counts are stored exactly as
     * given: no relation between them, such as occupancy staying at or below numMachines, is
     * checked, and any of them may be null.
     */
    @versionClass(version1.class)
    @wsdlName("DesktopCounter")
    @data
    @propertyOrder({
        "id",
        "numMachines",
        "occupancy",
        "connectedSessions"
    })
    public static class DesktopCounter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopId id;
        // A boxed Integer lets null, meaning not set, differ from zero. Unboxing a null value into
        // an int throws NullPointerException, so readers must check for null first.
        public Integer numMachines;
        public Integer occupancy;
        public Integer connectedSessions;

        public DesktopCounter() {
        }

        // Takes its arguments in the same order as propertyOrder. Three of them are Integer, so
        // swapping two of those still compiles, and call sites must keep this order by hand.
        public DesktopCounter(DesktopId id, Integer numMachines, Integer occupancy, Integer connectedSessions) {
            super();
            this.id = id;
            this.numMachines = numMachines;
            this.occupancy = occupancy;
            this.connectedSessions = connectedSessions;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        @optional
        public void setNumMachines(Integer numMachines) {
            this.numMachines = numMachines;
        }

        @versionClass(version1.class)
        @optional
        public Integer getOccupancy() {
            return occupancy;
        }

        @versionClass(version1.class)
        @optional
        public void setOccupancy(Integer occupancy) {
            this.occupancy = occupancy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConnectedSessions() {
            return connectedSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectedSessions(Integer connectedSessions) {
            this.connectedSessions = connectedSessions;
        }

        @Override
        public String toString() {
            // 40 × (4 fields + 3) = 280.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.health.DesktopCounter) {\n");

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

            // The DesktopId is nested data and is null-checked before indenting. The three counts
            // that follow are appended directly.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // Counts go through append(Object), so a null count prints as null and a zero count
            // prints as 0. The two stay visible as separate cases in the text.
            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append(",\n");

            buf.append("   ").append("occupancy = ").append(this.occupancy);
            buf.append(",\n");

            // connectedSessions is the final field and ends with a bare newline, not a comma.
            buf.append("   ").append("connectedSessions = ").append(this.connectedSessions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Two tallies, errors and warnings. SystemStatusCounter embeds a single instance of this
     * class. Both values may be null, and nothing here keeps them non-negative.
     */
    @versionClass(version1.class)
    @wsdlName("EventSeverityCounter")
    @data
    @propertyOrder({
        "errorCount",
        "warningCount"
    })
    public static class EventSeverityCounter extends DynamicDataImpl {

        // Kept at 1, like the other records here. Changing it breaks deserialization of instances
        // written earlier.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer errorCount;
        public Integer warningCount;

        public EventSeverityCounter() {
        }

        // Argument order is errorCount and then warningCount. Both are Integer, so swapping them
        // compiles without any warning.
        public EventSeverityCounter(Integer errorCount, Integer warningCount) {
            super();
            this.errorCount = errorCount;
            this.warningCount = warningCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getErrorCount() {
            return errorCount;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorCount(Integer errorCount) {
            this.errorCount = errorCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getWarningCount() {
            return warningCount;
        }

        @versionClass(version1.class)
        @optional
        public void setWarningCount(Integer warningCount) {
            this.warningCount = warningCount;
        }

        @Override
        public String toString() {
            // 40 × (2 fields + 3) = 200.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.EventSeverityCounter) {\n");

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

            // Fields print in propertyOrder order: errorCount first, then warningCount last
            // without a trailing comma.
            buf.append("   ").append("errorCount = ").append(this.errorCount);
            buf.append(",\n");

            buf.append("   ").append("warningCount = ").append(this.warningCount);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three local figures: capacity, occupancy and connected sessions. Unlike DesktopCounter, it
     * carries no identifier. The values are stored unchecked and any of them may be null.
     */
    @versionClass(version1.class)
    @wsdlName("GECounter")
    @data
    @propertyOrder({
        "localCapacity",
        "localOccupancy",
        "localConnectedSessions"
    })
    public static class GECounter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer localCapacity;
        public Integer localOccupancy;
        public Integer localConnectedSessions;

        public GECounter() {
        }

        // All three Integer arguments share one type, so their order (capacity, occupancy,
        // connected sessions) is the only thing that separates them at a call site.
        public GECounter(Integer localCapacity, Integer localOccupancy, Integer localConnectedSessions) {
            super();
            this.localCapacity = localCapacity;
            this.localOccupancy = localOccupancy;
            this.localConnectedSessions = localConnectedSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLocalCapacity() {
            return localCapacity;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalCapacity(Integer localCapacity) {
            this.localCapacity = localCapacity;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLocalOccupancy() {
            return localOccupancy;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalOccupancy(Integer localOccupancy) {
            this.localOccupancy = localOccupancy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLocalConnectedSessions() {
            return localConnectedSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalConnectedSessions(Integer localConnectedSessions) {
            this.localConnectedSessions = localConnectedSessions;
        }

        @Override
        public String toString() {
            // 40 × (3 fields + 3) = 240.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.health.GECounter) {\n");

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

            // All three fields are boxed Integers printed directly. The class has no nested object
            // and no array, so only the dynamic property list needs a loop.
            buf.append("   ").append("localCapacity = ").append(this.localCapacity);
            buf.append(",\n");

            buf.append("   ").append("localOccupancy = ").append(this.localOccupancy);
            buf.append(",\n");

            // The final field closes the body with a bare newline.
            buf.append("   ").append("localConnectedSessions = ").append(this.localConnectedSessions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Summarises one category with total, healthy, error, warning and unknown counts plus a
     * MapEntry array of details. The counts are independent fields: nothing here computes
     * totalCount from the others or checks that they add up. For example, totalCount 10 may sit
     * beside 6 healthy, 2 error, 1 warning and 1 unknown, or beside any other mix.
     */
    @versionClass(version1.class)
    @wsdlName("HealthCounter")
    @data
    @propertyOrder({
        "category",
        "totalCount",
        "healthyCount",
        "errorCount",
        "warningCount",
        "unknownCount",
        "details"
    })
    public static class HealthCounter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String category;
        public Integer totalCount;
        public Integer healthyCount;
        public Integer errorCount;
        public Integer warningCount;
        public Integer unknownCount;
        // Held by reference and optional. toString prints null and an empty array differently.
        public MapEntry[] details;

        public HealthCounter() {
        }

        // Seven parameters in propertyOrder order, five of them Integer. Transposing two counts
        // compiles silently, so every call site must match this order exactly.
        public HealthCounter(String category, Integer totalCount, Integer healthyCount, Integer errorCount, Integer warningCount, Integer unknownCount, MapEntry[] details) {
            super();
            this.category = category;
            this.totalCount = totalCount;
            this.healthyCount = healthyCount;
            this.errorCount = errorCount;
            this.warningCount = warningCount;
            this.unknownCount = unknownCount;
            this.details = details;
        }

        @versionClass(version1.class)
        @optional
        public String getCategory() {
            return category;
        }

        @versionClass(version1.class)
        @optional
        public void setCategory(String category) {
            this.category = category;
        }

        @versionClass(version1.class)
        @optional
        public Integer getTotalCount() {
            return totalCount;
        }

        @versionClass(version1.class)
        @optional
        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getHealthyCount() {
            return healthyCount;
        }

        @versionClass(version1.class)
        @optional
        public void setHealthyCount(Integer healthyCount) {
            this.healthyCount = healthyCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getErrorCount() {
            return errorCount;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorCount(Integer errorCount) {
            this.errorCount = errorCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getWarningCount() {
            return warningCount;
        }

        @versionClass(version1.class)
        @optional
        public void setWarningCount(Integer warningCount) {
            this.warningCount = warningCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUnknownCount() {
            return unknownCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUnknownCount(Integer unknownCount) {
            this.unknownCount = unknownCount;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MapEntry[] getDetails() {
            // Returns the stored details array itself, not a copy.
            return details;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDetails(MapEntry[] details) {
            this.details = details;
        }

        @Override
        public String toString() {
            // 40 × (7 fields + 3) = 400. It is the largest starting capacity here because this
            // class declares the most fields.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.health.HealthCounter) {\n");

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

            // category is a String and is appended directly. A null category prints as null, with
            // no quoting to tell it apart from a category literally named null.
            buf.append("   ").append("category = ").append(this.category);
            buf.append(",\n");

            buf.append("   ").append("totalCount = ").append(this.totalCount);
            buf.append(",\n");

            buf.append("   ").append("healthyCount = ").append(this.healthyCount);
            buf.append(",\n");

            buf.append("   ").append("errorCount = ").append(this.errorCount);
            buf.append(",\n");

            buf.append("   ").append("warningCount = ").append(this.warningCount);
            buf.append(",\n");

            buf.append("   ").append("unknownCount = ").append(this.unknownCount);
            buf.append(",\n");

            // Each MapEntry is rendered through its own toString, one per line, with commas
            // between entries. Its null case is handled the same way as the other arrays.
            buf.append("   ").append("details = ");
            if (this.details == null)
                buf.append("null");
            else {
                buf.append("(MapEntry) [\n");
                for (int i = 0; i < this.details.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.details[i], true));
                    if (i < this.details.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // details is the final field and closes the body with a bare newline.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Leaf of the API metrics tree: one method name and one count, reached through the
     * methodMetrics array of an APIMetrics.
     */
    @versionClass(version1.class)
    @wsdlName("MethodMetrics")
    @data
    @propertyOrder({
        "methodName",
        "count"
    })
    public static class MethodMetrics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String methodName;
        // A boxed Integer, so the count is limited to the int range and may be null when unset.
        public Integer count;

        public MethodMetrics() {
        }

        // Stores the name and count as given. Duplicate method names across elements of one
        // APIMetrics array are neither merged nor rejected here.
        public MethodMetrics(String methodName, Integer count) {
            super();
            this.methodName = methodName;
            this.count = count;
        }

        @versionClass(version1.class)
        @optional
        public String getMethodName() {
            return methodName;
        }

        @versionClass(version1.class)
        @optional
        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCount() {
            return count;
        }

        @versionClass(version1.class)
        @optional
        public void setCount(Integer count) {
            this.count = count;
        }

        @Override
        public String toString() {
            // 40 × (2 fields + 3) = 200.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.MethodMetrics) {\n");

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

            // methodName comes first and count last, matching propertyOrder. count's line ends
            // without a comma.
            buf.append("   ").append("methodName = ").append(this.methodName);
            buf.append(",\n");

            buf.append("   ").append("count = ").append(this.count);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Per-pod session figures: the PodId and pod name, whether this pod is the local one, and the
     * numbers of brokered and hosted sessions.
     */
    @versionClass(version1.class)
    @wsdlName("PodSessionCounter")
    @data
    @propertyOrder({
        "podId",
        "podName",
        "localPod",
        "numBrokeredSessions",
        "numHostedSessions"
    })
    public static class PodSessionCounter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PodId podId;
        public String podName;
        // Boolean rather than boolean, so localPod has three states: true, false and null when
        // unset.
        public Boolean localPod;
        public Integer numBrokeredSessions;
        public Integer numHostedSessions;

        public PodSessionCounter() {
        }

        // Five arguments in propertyOrder order. The two session counts share the Integer type and
        // can be swapped without a compile error.
        public PodSessionCounter(PodId podId, String podName, Boolean localPod, Integer numBrokeredSessions, Integer numHostedSessions) {
            super();
            this.podId = podId;
            this.podName = podName;
            this.localPod = localPod;
            this.numBrokeredSessions = numBrokeredSessions;
            this.numHostedSessions = numHostedSessions;
        }

        @versionClass(version1.class)
        @optional
        public PodId getPodId() {
            return podId;
        }

        @versionClass(version1.class)
        @optional
        public void setPodId(PodId podId) {
            this.podId = podId;
        }

        @versionClass(version1.class)
        @optional
        public String getPodName() {
            return podName;
        }

        @versionClass(version1.class)
        @optional
        public void setPodName(String podName) {
            this.podName = podName;
        }

        // Returns the same field as getLocalPod, including null. Code that unboxes the result to a
        // boolean must handle null first or it will throw NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isLocalPod() {
            return localPod;
        }

        // A get-prefixed accessor for the same localPod field. Both accessors always return the
        // same value.
        @versionClass(version1.class)
        @optional
        public Boolean getLocalPod() {
            return localPod;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalPod(Boolean localPod) {
            this.localPod = localPod;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumBrokeredSessions() {
            return numBrokeredSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumBrokeredSessions(Integer numBrokeredSessions) {
            this.numBrokeredSessions = numBrokeredSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumHostedSessions() {
            return numHostedSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumHostedSessions(Integer numHostedSessions) {
            this.numHostedSessions = numHostedSessions;
        }

        @Override
        public String toString() {
            // 40 × (5 fields + 3) = 320.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.health.PodSessionCounter) {\n");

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

            // podId is nested data, so it is null-checked and indented the same way as id in the
            // other classes.
            buf.append("   ").append("podId = ");
            if (this.podId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.podId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("podName = ").append(this.podName);
            buf.append(",\n");

            // localPod prints as true, false or null.
            buf.append("   ").append("localPod = ").append(this.localPod);
            buf.append(",\n");

            buf.append("   ").append("numBrokeredSessions = ").append(this.numBrokeredSessions);
            buf.append(",\n");

            // numHostedSessions is the final field and ends with a bare newline.
            buf.append("   ").append("numHostedSessions = ").append(this.numHostedSessions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Top-level status summary: three counts plus one EventSeverityCounter and one HealthCounter,
     * each held as a single object rather than an array. Because a HealthCounter carries one
     * category, this summary holds the health of exactly one category.
     */
    @versionClass(version1.class)
    @wsdlName("SystemStatusCounter")
    @data
    @propertyOrder({
        "sessionsCount",
        "problemVcenterVmsCount",
        "problemRDSHostsCount",
        "eventSeverityCounter",
        "healthCounter"
    })
    public static class SystemStatusCounter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer sessionsCount;
        public Integer problemVcenterVmsCount;
        public Integer problemRDSHostsCount;
        // A nested record held by reference. Changes made to it through another holder also change
        // what this summary reports.
        public EventSeverityCounter eventSeverityCounter;
        public HealthCounter healthCounter;

        public SystemStatusCounter() {
        }

        // Stores the nested counters as passed in, without copying. Passing the same HealthCounter
        // to two summaries makes them share it.
        public SystemStatusCounter(Integer sessionsCount, Integer problemVcenterVmsCount, Integer problemRDSHostsCount, EventSeverityCounter eventSeverityCounter, HealthCounter healthCounter) {
            super();
            this.sessionsCount = sessionsCount;
            this.problemVcenterVmsCount = problemVcenterVmsCount;
            this.problemRDSHostsCount = problemRDSHostsCount;
            this.eventSeverityCounter = eventSeverityCounter;
            this.healthCounter = healthCounter;
        }

        @versionClass(version1.class)
        @optional
        public Integer getSessionsCount() {
            // Returns the boxed value, which may be null. Arithmetic on it needs a null check to
            // avoid an unboxing NullPointerException.
            return sessionsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionsCount(Integer sessionsCount) {
            this.sessionsCount = sessionsCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getProblemVcenterVmsCount() {
            return problemVcenterVmsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setProblemVcenterVmsCount(Integer problemVcenterVmsCount) {
            this.problemVcenterVmsCount = problemVcenterVmsCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getProblemRDSHostsCount() {
            return problemRDSHostsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setProblemRDSHostsCount(Integer problemRDSHostsCount) {
            this.problemRDSHostsCount = problemRDSHostsCount;
        }

        @versionClass(version1.class)
        @optional
        public EventSeverityCounter getEventSeverityCounter() {
            return eventSeverityCounter;
        }

        @versionClass(version1.class)
        @optional
        public void setEventSeverityCounter(EventSeverityCounter eventSeverityCounter) {
            this.eventSeverityCounter = eventSeverityCounter;
        }

        @versionClass(version1.class)
        @optional
        public HealthCounter getHealthCounter() {
            return healthCounter;
        }

        @versionClass(version1.class)
        @optional
        public void setHealthCounter(HealthCounter healthCounter) {
            this.healthCounter = healthCounter;
        }

        @Override
        public String toString() {
            // 40 × (5 fields + 3) = 320. The embedded counters' text is often longer than that, so
            // the builder grows.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.health.SystemStatusCounter) {\n");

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

            // The three Integer counts print directly before the two nested records, following
            // propertyOrder.
            buf.append("   ").append("sessionsCount = ").append(this.sessionsCount);
            buf.append(",\n");

            buf.append("   ").append("problemVcenterVmsCount = ").append(this.problemVcenterVmsCount);
            buf.append(",\n");

            buf.append("   ").append("problemRDSHostsCount = ").append(this.problemRDSHostsCount);
            buf.append(",\n");

            // The nested counter's full multi-line toString, including its own dynamic type and
            // properties, is inlined after the label through StringUtil.indent with false.
            buf.append("   ").append("eventSeverityCounter = ");
            if (this.eventSeverityCounter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.eventSeverityCounter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("healthCounter = ");
            // healthCounter is the last field, so its line ends with a bare newline before the
            // closing brace. A null value prints as null instead of a nested block.
            if (this.healthCounter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.healthCounter, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
