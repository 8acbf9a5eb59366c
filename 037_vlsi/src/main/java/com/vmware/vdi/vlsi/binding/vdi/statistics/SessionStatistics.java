/*
 * Carries session counts as a tree of plain data records under the SessionStatistics managed type.
 * LocalSessionStatistics is the root: it holds two scalar totals plus references to
 * SessionStateStatistics (three times, for desktop, rds and application sessions),
 * SessionProtocolStatistics, SessionClientStatistics and SessionGatewayStatistics. Every field is
 * a boxed Integer or a nested record, so null means "not set" at every level, and each accessor is
 * tagged @optional. None of the classes computes or checks anything; callers fill them through the
 * all-argument constructor, the setters or the public fields. Each toString prints its own fields
 * and embeds the toString of each nested record, so printing the root walks the whole tree.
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

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.statistics.SessionStatistics")
@managed
@wsdlName("SessionStatistics")
public interface SessionStatistics extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("LocalSessionStatistics")
    @data
    @propertyOrder({
        "numSessions",
        "numUsers",
        "desktopSessionStatistics",
        "rdsSessionStatistics",
        "applicationSessionStatistics",
        "protocolStatistics",
        "clientStatistics",
        "gatewayStatistics"
    })
    public static class LocalSessionStatistics extends DynamicDataImpl {

        // Fixed serialization version id; @SuppressWarnings("hiding") silences the compiler's
        // field-hiding warning for this name. Under standard Java serialization, changing the
        // value stops instances written with the old value from reading back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Boxed rather than int so that an unset count stays null; unboxing a null value into an
        // int throws NullPointerException, so check before doing arithmetic. Nothing ties this
        // total to the counts held in the nested records.
        public Integer numSessions;
        public Integer numUsers;
        // The same SessionStateStatistics type backs three separate fields, one per session kind.
        // Each reference is held as given, so one instance assigned to two fields would show the
        // same counts in both.
        public SessionStateStatistics desktopSessionStatistics;
        public SessionStateStatistics rdsSessionStatistics;
        public SessionStateStatistics applicationSessionStatistics;
        public SessionProtocolStatistics protocolStatistics;
        public SessionClientStatistics clientStatistics;
        public SessionGatewayStatistics gatewayStatistics;

        // Leaves every field null, for code that fills the record afterwards through setters or
        // direct field access.
        public LocalSessionStatistics() {
        }

        // Stores each argument as given, in @propertyOrder order. Nested records are kept by
        // reference, not copied, so later changes to a passed object show through this one, and
        // any argument may be null.
        public LocalSessionStatistics(Integer numSessions, Integer numUsers, SessionStateStatistics desktopSessionStatistics, SessionStateStatistics rdsSessionStatistics, SessionStateStatistics applicationSessionStatistics, SessionProtocolStatistics protocolStatistics, SessionClientStatistics clientStatistics, SessionGatewayStatistics gatewayStatistics) {
            super();
            this.numSessions = numSessions;
            this.numUsers = numUsers;
            this.desktopSessionStatistics = desktopSessionStatistics;
            this.rdsSessionStatistics = rdsSessionStatistics;
            this.applicationSessionStatistics = applicationSessionStatistics;
            this.protocolStatistics = protocolStatistics;
            this.clientStatistics = clientStatistics;
            this.gatewayStatistics = gatewayStatistics;
        }

        // Returns the field as is, or null when unset. None of the accessors validate anything, so
        // setNumSessions(-1) or setNumSessions(null) is stored unchanged.
        @versionClass(version1.class)
        @optional
        public Integer getNumSessions() {
            return numSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumSessions(Integer numSessions) {
            this.numSessions = numSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumUsers() {
            return numUsers;
        }

        @versionClass(version1.class)
        @optional
        public void setNumUsers(Integer numUsers) {
            this.numUsers = numUsers;
        }

        // Returns the live nested record, not a copy, so edits made through the returned object
        // change what this record holds and prints.
        @versionClass(version1.class)
        @optional
        public SessionStateStatistics getDesktopSessionStatistics() {
            return desktopSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSessionStatistics(SessionStateStatistics desktopSessionStatistics) {
            this.desktopSessionStatistics = desktopSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public SessionStateStatistics getRdsSessionStatistics() {
            return rdsSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsSessionStatistics(SessionStateStatistics rdsSessionStatistics) {
            this.rdsSessionStatistics = rdsSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public SessionStateStatistics getApplicationSessionStatistics() {
            return applicationSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationSessionStatistics(SessionStateStatistics applicationSessionStatistics) {
            this.applicationSessionStatistics = applicationSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public SessionProtocolStatistics getProtocolStatistics() {
            return protocolStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setProtocolStatistics(SessionProtocolStatistics protocolStatistics) {
            this.protocolStatistics = protocolStatistics;
        }

        @versionClass(version1.class)
        @optional
        public SessionClientStatistics getClientStatistics() {
            return clientStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setClientStatistics(SessionClientStatistics clientStatistics) {
            this.clientStatistics = clientStatistics;
        }

        @versionClass(version1.class)
        @optional
        public SessionGatewayStatistics getGatewayStatistics() {
            return gatewayStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setGatewayStatistics(SessionGatewayStatistics gatewayStatistics) {
            this.gatewayStatistics = gatewayStatistics;
        }

        // Builds a multi-line text form: a header with the type name, then dynamicType,
        // dynamicProperty and each declared field on its own line, separated by commas and closed
        // with a brace. Nested records are printed by their own toString and indented, so a fully
        // filled root shows six nested blocks.
        @Override
        public String toString() {
            // 440 is only the starting capacity; StringBuilder grows as needed, so longer output
            // still works.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.statistics.LocalSessionStatistics) {\n");

            // dynamicType comes from the DynamicDataImpl base. If it is null,
            // StringBuilder.append(Object) writes the text "null".
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as null. An empty array prints the opening
            // bracket line and the closing bracket with nothing between them.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Places a comma after every element except the last. With three properties, i=0
                // and i=1 get a comma because they are below length-1=2, and i=2 does not.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // The "" + concatenation turns each element into text and also turns a null
                    // element into "null" instead of throwing. The flag is true for array elements
                    // and false for the single nested records printed below.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Integer fields are appended directly, and a null count prints as null.
            buf.append("   ").append("numSessions = ").append(this.numSessions);
            buf.append(",\n");

            buf.append("   ").append("numUsers = ").append(this.numUsers);
            buf.append(",\n");

            buf.append("   ").append("desktopSessionStatistics = ");
            // Nested records need this explicit null test because their text goes through
            // StringUtil.indent rather than straight into the builder.
            if (this.desktopSessionStatistics == null)
                buf.append("null");
            else {
                // "" + record calls the nested toString, and its multi-line output is indented so
                // that it sits under this field name.
                buf.append(StringUtil.indent("" + this.desktopSessionStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsSessionStatistics = ");
            if (this.rdsSessionStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsSessionStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("applicationSessionStatistics = ");
            if (this.applicationSessionStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.applicationSessionStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("protocolStatistics = ");
            if (this.protocolStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.protocolStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("clientStatistics = ");
            if (this.clientStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.clientStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("gatewayStatistics = ");
            if (this.gatewayStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.gatewayStatistics, false));
            }
            // The last field ends with a bare newline instead of ",\n", so no trailing comma comes
            // before the closing brace. A field added after this one must change this line to
            // ",\n".
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Seven independent client counts. Nothing checks that they sum to numSessions or to any other
     * total in the tree.
     */
    @versionClass(version1.class)
    @wsdlName("SessionClientStatistics")
    @data
    @propertyOrder({
        "numWindowsClients",
        "numMacClients",
        "numBrowserClients",
        "numLinuxClients",
        "numAndroidClients",
        "numIosClients",
        "numOtherClients"
    })
    public static class SessionClientStatistics extends DynamicDataImpl {

        // Same fixed serialization id rule as the root record.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Each count stays null until set; the full constructor takes them in this declaration
        // order, which matches @propertyOrder.
        public Integer numWindowsClients;
        public Integer numMacClients;
        public Integer numBrowserClients;
        public Integer numLinuxClients;
        public Integer numAndroidClients;
        public Integer numIosClients;
        public Integer numOtherClients;

        // Leaves all seven counts null.
        public SessionClientStatistics() {
        }

        // The arguments are positional and all Integer, so swapping two of them still compiles;
        // pass them in declaration order.
        public SessionClientStatistics(Integer numWindowsClients, Integer numMacClients, Integer numBrowserClients, Integer numLinuxClients, Integer numAndroidClients, Integer numIosClients, Integer numOtherClients) {
            super();
            this.numWindowsClients = numWindowsClients;
            this.numMacClients = numMacClients;
            this.numBrowserClients = numBrowserClients;
            this.numLinuxClients = numLinuxClients;
            this.numAndroidClients = numAndroidClients;
            this.numIosClients = numIosClients;
            this.numOtherClients = numOtherClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumWindowsClients() {
            return numWindowsClients;
        }

        // Stores the value with no range or null check.
        @versionClass(version1.class)
        @optional
        public void setNumWindowsClients(Integer numWindowsClients) {
            this.numWindowsClients = numWindowsClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumMacClients() {
            return numMacClients;
        }

        @versionClass(version1.class)
        @optional
        public void setNumMacClients(Integer numMacClients) {
            this.numMacClients = numMacClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumBrowserClients() {
            return numBrowserClients;
        }

        @versionClass(version1.class)
        @optional
        public void setNumBrowserClients(Integer numBrowserClients) {
            this.numBrowserClients = numBrowserClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumLinuxClients() {
            return numLinuxClients;
        }

        @versionClass(version1.class)
        @optional
        public void setNumLinuxClients(Integer numLinuxClients) {
            this.numLinuxClients = numLinuxClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumAndroidClients() {
            return numAndroidClients;
        }

        @versionClass(version1.class)
        @optional
        public void setNumAndroidClients(Integer numAndroidClients) {
            this.numAndroidClients = numAndroidClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumIosClients() {
            return numIosClients;
        }

        @versionClass(version1.class)
        @optional
        public void setNumIosClients(Integer numIosClients) {
            this.numIosClients = numIosClients;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumOtherClients() {
            return numOtherClients;
        }

        @versionClass(version1.class)
        @optional
        public void setNumOtherClients(Integer numOtherClients) {
            this.numOtherClients = numOtherClients;
        }

        // Uses the same layout as the root's toString. Every field here is a scalar count, so no
        // nested indentation follows the dynamicProperty block.
        @Override
        public String toString() {
            // Starting capacity only; the builder grows past it if needed.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.statistics.SessionClientStatistics) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Uses the same comma rule as the root. A single property (length 1) gets no
                // comma, since 0 < 0 is false.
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

            buf.append("   ").append("numWindowsClients = ").append(this.numWindowsClients);
            buf.append(",\n");

            buf.append("   ").append("numMacClients = ").append(this.numMacClients);
            buf.append(",\n");

            buf.append("   ").append("numBrowserClients = ").append(this.numBrowserClients);
            buf.append(",\n");

            buf.append("   ").append("numLinuxClients = ").append(this.numLinuxClients);
            buf.append(",\n");

            buf.append("   ").append("numAndroidClients = ").append(this.numAndroidClients);
            buf.append(",\n");

            buf.append("   ").append("numIosClients = ").append(this.numIosClients);
            buf.append(",\n");

            // The last field uses a plain newline, so no comma comes before the closing brace.
            buf.append("   ").append("numOtherClients = ").append(this.numOtherClients);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three gateway counts stored independently; no total is derived from them.
     */
    @versionClass(version1.class)
    @wsdlName("SessionGatewayStatistics")
    @data
    @propertyOrder({
        "numInternalGateways",
        "numExternalGateways",
        "numUnknownGateways"
    })
    public static class SessionGatewayStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Null until set; unboxing a null value into an int throws NullPointerException.
        public Integer numInternalGateways;
        public Integer numExternalGateways;
        public Integer numUnknownGateways;

        public SessionGatewayStatistics() {
        }

        // Positional Integer arguments in declaration order: internal, external, unknown.
        public SessionGatewayStatistics(Integer numInternalGateways, Integer numExternalGateways, Integer numUnknownGateways) {
            super();
            this.numInternalGateways = numInternalGateways;
            this.numExternalGateways = numExternalGateways;
            this.numUnknownGateways = numUnknownGateways;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumInternalGateways() {
            return numInternalGateways;
        }

        @versionClass(version1.class)
        @optional
        public void setNumInternalGateways(Integer numInternalGateways) {
            this.numInternalGateways = numInternalGateways;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumExternalGateways() {
            return numExternalGateways;
        }

        @versionClass(version1.class)
        @optional
        public void setNumExternalGateways(Integer numExternalGateways) {
            this.numExternalGateways = numExternalGateways;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumUnknownGateways() {
            return numUnknownGateways;
        }

        @versionClass(version1.class)
        @optional
        public void setNumUnknownGateways(Integer numUnknownGateways) {
            this.numUnknownGateways = numUnknownGateways;
        }

        // Prints the header, dynamic data and the three counts, using the same comma and null
        // rules as the other records.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.statistics.SessionGatewayStatistics) {\n");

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

            buf.append("   ").append("numInternalGateways = ").append(this.numInternalGateways);
            buf.append(",\n");

            buf.append("   ").append("numExternalGateways = ").append(this.numExternalGateways);
            buf.append(",\n");

            // Last field, so no comma comes before the closing brace.
            buf.append("   ").append("numUnknownGateways = ").append(this.numUnknownGateways);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Four protocol counts kept as independent values; no sum is computed or checked.
     */
    @versionClass(version1.class)
    @wsdlName("SessionProtocolStatistics")
    @data
    @propertyOrder({
        "numBlastSessions",
        "numPcoipSessions",
        "numRdpSessions",
        "numOtherProtocols"
    })
    public static class SessionProtocolStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer numBlastSessions;
        public Integer numPcoipSessions;
        public Integer numRdpSessions;
        public Integer numOtherProtocols;

        public SessionProtocolStatistics() {
        }

        // Positional Integer arguments; they follow the declaration and @propertyOrder order.
        public SessionProtocolStatistics(Integer numBlastSessions, Integer numPcoipSessions, Integer numRdpSessions, Integer numOtherProtocols) {
            super();
            this.numBlastSessions = numBlastSessions;
            this.numPcoipSessions = numPcoipSessions;
            this.numRdpSessions = numRdpSessions;
            this.numOtherProtocols = numOtherProtocols;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumBlastSessions() {
            return numBlastSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumBlastSessions(Integer numBlastSessions) {
            this.numBlastSessions = numBlastSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumPcoipSessions() {
            return numPcoipSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumPcoipSessions(Integer numPcoipSessions) {
            this.numPcoipSessions = numPcoipSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumRdpSessions() {
            return numRdpSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumRdpSessions(Integer numRdpSessions) {
            this.numRdpSessions = numRdpSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumOtherProtocols() {
            return numOtherProtocols;
        }

        @versionClass(version1.class)
        @optional
        public void setNumOtherProtocols(Integer numOtherProtocols) {
            this.numOtherProtocols = numOtherProtocols;
        }

        // Prints only scalar counts after the dynamic data, each one on its own line.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.statistics.SessionProtocolStatistics) {\n");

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

            // A null count prints as the text null.
            buf.append("   ").append("numBlastSessions = ").append(this.numBlastSessions);
            buf.append(",\n");

            buf.append("   ").append("numPcoipSessions = ").append(this.numPcoipSessions);
            buf.append(",\n");

            buf.append("   ").append("numRdpSessions = ").append(this.numRdpSessions);
            buf.append(",\n");

            // Last field, so no comma comes before the closing brace.
            buf.append("   ").append("numOtherProtocols = ").append(this.numOtherProtocols);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Counts of sessions by state. LocalSessionStatistics reuses this one type for three fields,
     * so any field added here appears in all three nested blocks of the root's printed form.
     */
    @versionClass(version1.class)
    @wsdlName("SessionStateStatistics")
    @data
    @propertyOrder({
        "numActiveSessions",
        "numIdleSessions",
        "numDisconnectedSessions",
        "numPendingSessions"
    })
    public static class SessionStateStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer numActiveSessions;
        public Integer numIdleSessions;
        public Integer numDisconnectedSessions;
        public Integer numPendingSessions;

        public SessionStateStatistics() {
        }

        // Positional Integer arguments in declaration order: active, idle, disconnected, pending.
        public SessionStateStatistics(Integer numActiveSessions, Integer numIdleSessions, Integer numDisconnectedSessions, Integer numPendingSessions) {
            super();
            this.numActiveSessions = numActiveSessions;
            this.numIdleSessions = numIdleSessions;
            this.numDisconnectedSessions = numDisconnectedSessions;
            this.numPendingSessions = numPendingSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumActiveSessions() {
            return numActiveSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumActiveSessions(Integer numActiveSessions) {
            this.numActiveSessions = numActiveSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumIdleSessions() {
            return numIdleSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumIdleSessions(Integer numIdleSessions) {
            this.numIdleSessions = numIdleSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumDisconnectedSessions() {
            return numDisconnectedSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumDisconnectedSessions(Integer numDisconnectedSessions) {
            this.numDisconnectedSessions = numDisconnectedSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumPendingSessions() {
            return numPendingSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setNumPendingSessions(Integer numPendingSessions) {
            this.numPendingSessions = numPendingSessions;
        }

        // When called from LocalSessionStatistics.toString, this output is embedded under the
        // field name and indented there; this method itself adds no outer indentation.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.statistics.SessionStateStatistics) {\n");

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

            buf.append("   ").append("numActiveSessions = ").append(this.numActiveSessions);
            buf.append(",\n");

            buf.append("   ").append("numIdleSessions = ").append(this.numIdleSessions);
            buf.append(",\n");

            buf.append("   ").append("numDisconnectedSessions = ").append(this.numDisconnectedSessions);
            buf.append(",\n");

            // Last field, so no comma comes before the closing brace.
            buf.append("   ").append("numPendingSessions = ").append(this.numPendingSessions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
