/*
 * Models an event-database health report as three VMODL data types. EventDatabaseHealthInfo is the
 * top-level record: it holds a configured flag, an EventDatabaseHealthData with connection
 * settings, state and error text, and an EventStatistics with two event counts. The field types
 * fix this nesting, and the info object's toString calls the nested objects' toString methods to
 * build one indented block. All three classes are mutable holders with public fields and matching
 * getters and setters. port and configured are the only primitive properties, so they are the only
 * two that can never be null. The EventDatabaseHealth interface declares no operations here.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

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
 * Managed-object type with no methods of its own in this file; it encloses the three nested data
 * classes.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.health.EventDatabaseHealth")
@managed
@wsdlName("EventDatabaseHealth")
public interface EventDatabaseHealth extends ManagedObject {

    /**
     * Connection details and current state of the event database as eight properties, declared,
     * ordered and printed alphabetically.
     */
    @versionClass(version1.class)
    @wsdlName("EventDatabaseHealthData")
    @data
    @propertyOrder({
        "databaseName",
        "databaseType",
        "error",
        "port",
        "serverName",
        "state",
        "tablePrefix",
        "userName"
    })
    public static class EventDatabaseHealthData extends DynamicDataImpl {

        // Fixed serialization version; changing it breaks deserialization of instances serialized
        // earlier.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String databaseName;
        public String databaseType;
        public String error;
        // port is a primitive int and its accessors carry no @optional marker, unlike every other
        // property in this class; the no-arg constructor leaves it at 0, and toString prints 0
        // rather than null.
        public int port;
        public String serverName;
        public String state;
        public String tablePrefix;
        public String userName;

        // Leaves every String field null and port at 0.
        public EventDatabaseHealthData() {
        }

        // Takes eight positional arguments, seven of them Strings (all but port) and in
        // propertyOrder order; the compiler cannot catch two swapped String arguments, so callers
        // must follow this order exactly.
        public EventDatabaseHealthData(String databaseName, String databaseType, String error, int port, String serverName, String state, String tablePrefix, String userName) {
            super();
            this.databaseName = databaseName;
            this.databaseType = databaseType;
            this.error = error;
            this.port = port;
            this.serverName = serverName;
            this.state = state;
            this.tablePrefix = tablePrefix;
            this.userName = userName;
        }

        @versionClass(version1.class)
        @optional
        public String getDatabaseName() {
            return databaseName;
        }

        @versionClass(version1.class)
        @optional
        public void setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
        }

        @versionClass(version1.class)
        @optional
        public String getDatabaseType() {
            return databaseType;
        }

        @versionClass(version1.class)
        @optional
        public void setDatabaseType(String databaseType) {
            this.databaseType = databaseType;
        }

        @versionClass(version1.class)
        @optional
        public String getError() {
            return error;
        }

        @versionClass(version1.class)
        @optional
        public void setError(String error) {
            this.error = error;
        }

        // Not marked @optional, because the primitive field always holds a value.
        @versionClass(version1.class)
        public int getPort() {
            return port;
        }

        @versionClass(version1.class)
        public void setPort(int port) {
            this.port = port;
        }

        @versionClass(version1.class)
        @optional
        public String getServerName() {
            return serverName;
        }

        @versionClass(version1.class)
        @optional
        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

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
        public String getTablePrefix() {
            return tablePrefix;
        }

        @versionClass(version1.class)
        @optional
        public void setTablePrefix(String tablePrefix) {
            this.tablePrefix = tablePrefix;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            // 440 is only an initial capacity; the builder grows as needed.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.health.EventDatabaseHealthData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints as null, while an empty one prints the header
            // followed directly by the closing bracket.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // The comma goes after every entry except the last; a single entry gets none.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // String properties are appended directly; StringBuilder writes a null one as the text
            // null, so no check is needed here.
            buf.append("   ").append("databaseName = ").append(this.databaseName);
            buf.append(",\n");

            buf.append("   ").append("databaseType = ").append(this.databaseType);
            buf.append(",\n");

            buf.append("   ").append("error = ").append(this.error);
            buf.append(",\n");

            // The int prints as plain digits; for example, port 1234 gives the line "   port =
            // 1234," and an unset port shows 0.
            buf.append("   ").append("port = ").append(this.port);
            buf.append(",\n");

            buf.append("   ").append("serverName = ").append(this.serverName);
            buf.append(",\n");

            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            buf.append("   ").append("tablePrefix = ").append(this.tablePrefix);
            buf.append(",\n");

            // userName is the last property, so it ends with a newline instead of a comma.
            buf.append("   ").append("userName = ").append(this.userName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Top-level record pairing a required configured flag with two optional nested objects, data
     * and eventStatistics, either of which may be null.
     */
    @versionClass(version1.class)
    @wsdlName("EventDatabaseHealthInfo")
    @data
    @propertyOrder({
        "configured",
        "data",
        "eventStatistics"
    })
    public static class EventDatabaseHealthInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A primitive boolean, so it defaults to false under the no-arg constructor and can never
        // be null.
        public boolean configured;
        // Held by reference; mutating the nested object after setting it changes what this record
        // reports.
        public EventDatabaseHealthData data;
        public EventStatistics eventStatistics;

        public EventDatabaseHealthInfo() {
        }

        // All three values are stored as given; passing null for data or eventStatistics is
        // allowed, since both are optional.
        public EventDatabaseHealthInfo(boolean configured, EventDatabaseHealthData data, EventStatistics eventStatistics) {
            super();
            this.configured = configured;
            this.data = data;
            this.eventStatistics = eventStatistics;
        }

        // Only an is-style getter exists for this primitive, and it carries no @optional marker
        // because a boolean always has a value.
        @versionClass(version1.class)
        public boolean isConfigured() {
            return configured;
        }

        @versionClass(version1.class)
        public void setConfigured(boolean configured) {
            this.configured = configured;
        }

        @versionClass(version1.class)
        @optional
        public EventDatabaseHealthData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(EventDatabaseHealthData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public EventStatistics getEventStatistics() {
            return eventStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setEventStatistics(EventStatistics eventStatistics) {
            this.eventStatistics = eventStatistics;
        }

        @Override
        public String toString() {
            // 240 is the starting capacity only.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.health.EventDatabaseHealthInfo) {\n");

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

            // Prints true or false; it never prints null, because the field is primitive.
            buf.append("   ").append("configured = ").append(this.configured);
            buf.append(",\n");

            // The entire nested EventDatabaseHealthData block, with its own braces and lines, is
            // produced by that object's toString and passed through StringUtil.indent with false
            // before being appended after "data = ".
            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            // eventStatistics is handled the same way as data; as the last property, it is
            // followed by a newline rather than a comma.
            buf.append("   ").append("eventStatistics = ");
            if (this.eventStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.eventStatistics, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Two optional event counts held as boxed Integers, so null stays distinct from zero.
     */
    @versionClass(version1.class)
    @wsdlName("EventStatistics")
    @data
    @propertyOrder({
        "numEventsForConsole",
        "numTotalEvents"
    })
    public static class EventStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A caller that unboxes either count into an int throws NullPointerException when the
        // count is unset.
        public Integer numEventsForConsole;
        public Integer numTotalEvents;

        public EventStatistics() {
        }

        // Either argument may be null; both are stored without checks.
        public EventStatistics(Integer numEventsForConsole, Integer numTotalEvents) {
            super();
            this.numEventsForConsole = numEventsForConsole;
            this.numTotalEvents = numTotalEvents;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumEventsForConsole() {
            return numEventsForConsole;
        }

        @versionClass(version1.class)
        @optional
        public void setNumEventsForConsole(Integer numEventsForConsole) {
            this.numEventsForConsole = numEventsForConsole;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumTotalEvents() {
            return numTotalEvents;
        }

        @versionClass(version1.class)
        @optional
        public void setNumTotalEvents(Integer numTotalEvents) {
            this.numTotalEvents = numTotalEvents;
        }

        @Override
        public String toString() {
            // 200 is the initial buffer capacity only.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.health.EventStatistics) {\n");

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

            // Integer values are appended directly: 42 prints as "numEventsForConsole = 42," and
            // an unset value as null.
            buf.append("   ").append("numEventsForConsole = ").append(this.numEventsForConsole);
            buf.append(",\n");

            // The last property is followed by a newline and then the closing brace.
            buf.append("   ").append("numTotalEvents = ").append(this.numTotalEvents);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
