/*
 * Declares the remote operations that set up, inspect, join, leave and change a pod federation,
 * together with the data objects they exchange. get yields a PodFederationInfo that nests the
 * federation settings (PodFederationData) with a LocalPodStatus, which in turn holds an array of
 * LocalConnectionServerStatus. initialize, uninitialize, join and unjoin report through a
 * Task.TaskInfo, while update, eject and rotateKeypair complete with no value. Every operation
 * takes a Future for its result, and the default methods at the end wrap six of them in a
 * BlockingFuture so a caller can wait for the result instead.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vdi.vlsi.binding.vdi.version.version14;
import com.vmware.vdi.vlsi.binding.vdi.version.version27;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * ManagedType to manage pod federation.
 */
@fullyQualifiedVmodlName("vdi.federation.PodFederation")
@managed
@versionClass(version1.class)
@wsdlName("PodFederation")
public interface PodFederation
   extends ManagedObject
{
    /**
     * Data object for pod federation data.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederationData")
    @data
    @propertyOrder({ "displayName", "sites", "guid",
    })
    public static class PodFederationData
       extends DynamicDataImpl
    {

        // Fixed serialization version shared in form by every data class here; changing it breaks
        // reading of previously serialized instances.
        private static final long serialVersionUID = 1L;

        public String displayName;
        // The constructor, getter and setter all hand over the same array reference, so later
        // changes to the caller's array show through this object.
        public SiteId[] sites;
        // guid's accessors are tagged version14, a later version class than displayName and sites;
        // all three properties are optional.
        public String guid;

        /**
         * Default constructor
         * 
         */
        public PodFederationData() {
        }

        /**
         * Constructor which initializes all the properties
         * @param displayName
         * @param sites
         * @param guid
         */
        public PodFederationData(String displayName, SiteId[] sites,
            String guid) {
            // The values are stored as given, with no null checks or validation.
            this.displayName = displayName;
            this.sites = sites;
            this.guid = guid;
        }

        @optional
        @versionClass(version1.class)
        public String getDisplayName() {
            return this.displayName;
        }

        @optional
        @versionClass(version1.class)
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @list
        @optional
        @versionClass(version1.class)
        public SiteId[] getSites() {
            return this.sites;
        }

        @list
        @optional
        @versionClass(version1.class)
        public void setSites(SiteId[] sites) {
            this.sites = sites;
        }

        @optional
        @versionClass(version14.class)
        public String getGuid() {
            return this.guid;
        }

        @optional
        @versionClass(version14.class)
        public void setGuid(String guid) {
            this.guid = guid;
        }

        @Override
        public String toString() {
            // The 200 only sets the builder's starting capacity.
            StringBuilder stringBuffer = new StringBuilder(200);
            stringBuffer.append("(vdi.federation.PodFederationData) {\n");
            stringBuffer.append("   ").append("dynamicType = ").append(this
                .getDynamicType()).append(",\n");
            stringBuffer.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vmodl.DynamicProperty) [\n");
                // With three dynamic properties, indexes 0 and 1 pass i < 2 and get commas, while
                // index 2 does not, so the list never ends with a trailing comma.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("displayName = ").append(this
                .getDisplayName()).append(",\n");
            stringBuffer.append("   ").append("sites = ");
            // A null sites array prints null. An empty array prints the type label and the closing
            // bracket with nothing between them, because a length of 0 never enters the loop.
            if (this.getSites() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vdi.entity.SiteId) [\n");
                for (int i = 0; i < this.getSites().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getSites()[i], true));
                    if (i < this.getSites().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append(",\n");
            // guid is the final property, so it takes a plain newline instead of a comma.
            stringBuffer.append("   ").append("guid = ").append(this.getGuid())
                .append("\n");
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

    }

    /**
     * Data object for pod federation local CS status.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederationLocalConnectionServerStatus")
    @data
    @propertyOrder({ "id", "name", "status", "pendingPercentage",
        "errorMessage", "errorMessageId", "errorMessageValues",
    })
    public static class LocalConnectionServerStatus
       extends DynamicDataImpl
    {

        private static final long serialVersionUID = 1L;

        // Only id and status lack the optional annotation; every other property of this status may
        // be left unset.
        public ConnectionServerId id;
        public String name;
        public String status;
        // Boxed rather than primitive, so an unknown percentage can stay null; toString then
        // prints null for it.
        public Integer pendingPercentage;
        public String errorMessage;
        public String errorMessageId;
        // Annotated as a map on its accessors, this field holds its key/value pairs as a MapEntry
        // array stored by reference.
        public MapEntry[] errorMessageValues;

        /**
         * Default constructor
         * 
         */
        public LocalConnectionServerStatus() {
        }

        /**
         * Constructor which initializes all the properties
         * @param id
         * @param name
         * @param status
         * @param pendingPercentage
         * @param errorMessage
         * @param errorMessageId
         * @param errorMessageValues
         */
        public LocalConnectionServerStatus(ConnectionServerId id, String name,
            String status, Integer pendingPercentage, String errorMessage,
            String errorMessageId, MapEntry[] errorMessageValues) {
            // The arguments are assigned directly, so null is accepted for every property,
            // including the non-optional id and status.
            this.id = id;
            this.name = name;
            this.status = status;
            this.pendingPercentage = pendingPercentage;
            this.errorMessage = errorMessage;
            this.errorMessageId = errorMessageId;
            this.errorMessageValues = errorMessageValues;
        }

        @versionClass(version1.class)
        public ConnectionServerId getId() {
            return this.id;
        }

        @versionClass(version1.class)
        public void setId(ConnectionServerId id) {
            this.id = id;
        }

        // name is tagged version13 and optional, unlike id and status, so it can be absent even
        // when the rest of the status is filled in.
        @optional
        @versionClass(version13.class)
        public String getName() {
            return this.name;
        }

        @optional
        @versionClass(version13.class)
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        public String getStatus() {
            return this.status;
        }

        @versionClass(version1.class)
        public void setStatus(String status) {
            this.status = status;
        }

        @optional
        @versionClass(version1.class)
        public Integer getPendingPercentage() {
            return this.pendingPercentage;
        }

        @optional
        @versionClass(version1.class)
        public void setPendingPercentage(Integer pendingPercentage) {
            this.pendingPercentage = pendingPercentage;
        }

        @optional
        @versionClass(version1.class)
        public String getErrorMessage() {
            return this.errorMessage;
        }

        @optional
        @versionClass(version1.class)
        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @optional
        @versionClass(version1.class)
        public String getErrorMessageId() {
            return this.errorMessageId;
        }

        @optional
        @versionClass(version1.class)
        public void setErrorMessageId(String errorMessageId) {
            this.errorMessageId = errorMessageId;
        }

        // The map annotation on both accessors marks this array as key/value entries rather than a
        // plain list.
        @map
        @optional
        @versionClass(version1.class)
        public MapEntry[] getErrorMessageValues() {
            return this.errorMessageValues;
        }

        @map
        @optional
        @versionClass(version1.class)
        public void setErrorMessageValues(MapEntry[] errorMessageValues) {
            this.errorMessageValues = errorMessageValues;
        }

        @Override
        public String toString() {
            // The 360 only sets the builder's starting capacity.
            StringBuilder stringBuffer = new StringBuilder(360);
            stringBuffer.append(
                "(vdi.federation.LocalConnectionServerStatus) {\n");
            stringBuffer.append("   ").append("dynamicType = ").append(this
                .getDynamicType()).append(",\n");
            stringBuffer.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append(",\n");
            // A null id prints the literal null; otherwise the id's own toString is embedded
            // through the indent helper with false, whereas array elements pass true.
            stringBuffer.append("   ").append("id = ");
            if (this.getId() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append(StringUtil.indent(""
                    + this.getId(), false));
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("name = ").append(this.getName())
                .append(",\n");
            stringBuffer.append("   ").append("status = ").append(this
                .getStatus()).append(",\n");
            // A null pendingPercentage goes through StringBuilder.append(Object), which writes
            // null, so no explicit check is needed.
            stringBuffer.append("   ").append("pendingPercentage = ").append(
                this.getPendingPercentage()).append(",\n");
            stringBuffer.append("   ").append("errorMessage = ").append(this
                .getErrorMessage()).append(",\n");
            stringBuffer.append("   ").append("errorMessageId = ").append(this
                .getErrorMessageId()).append(",\n");
            stringBuffer.append("   ").append("errorMessageValues = ");
            if (this.getErrorMessageValues() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vdi.util.MapEntry) [\n");
                // Entries are listed one per line with the same comma rule as the dynamic
                // properties; an empty array prints just the label and the closing bracket.
                for (int i = 0; i < this.getErrorMessageValues().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getErrorMessageValues()[i], true));
                    if (i < this.getErrorMessageValues().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            // This is the last property, so only a newline precedes the closing brace.
            stringBuffer.append("\n");
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

    }

    /**
     * Data object for pod federation pod status. This include pod status and CS
     * status
     */
    @versionClass(version1.class)
    @wsdlName("PodFederationLocalPodStatus")
    @data
    @propertyOrder({ "status", "localConnectionServerStatuses",
    })
    public static class LocalPodStatus
       extends DynamicDataImpl
    {

        private static final long serialVersionUID = 1L;

        public String status;
        // Stored and returned as the same array reference, with no copy made.
        public LocalConnectionServerStatus[] localConnectionServerStatuses;

        /**
         * Default constructor
         * 
         */
        public LocalPodStatus() {
        }

        /**
         * Constructor which initializes all the properties
         * @param status
         * @param localConnectionServerStatuses
         */
        public LocalPodStatus(String status,
            LocalConnectionServerStatus[] localConnectionServerStatuses) {
            // Both values are stored as given, and a null array is accepted.
            this.status = status;
            this.localConnectionServerStatuses = localConnectionServerStatuses;
        }

        @versionClass(version1.class)
        public String getStatus() {
            return this.status;
        }

        @versionClass(version1.class)
        public void setStatus(String status) {
            this.status = status;
        }

        // Marked list and optional, so a pod status may carry no connection-server entries at all.
        @list
        @optional
        @versionClass(version1.class)
        public LocalConnectionServerStatus[] getLocalConnectionServerStatuses()
        {
            return this.localConnectionServerStatuses;
        }

        @list
        @optional
        @versionClass(version1.class)
        public void setLocalConnectionServerStatuses(
            LocalConnectionServerStatus[] localConnectionServerStatuses)
        {
            this.localConnectionServerStatuses = localConnectionServerStatuses;
        }

        @Override
        public String toString() {
            // The 160 only sets the builder's starting capacity.
            StringBuilder stringBuffer = new StringBuilder(160);
            stringBuffer.append("(vdi.federation.LocalPodStatus) {\n");
            stringBuffer.append("   ").append("dynamicType = ").append(this
                .getDynamicType()).append(",\n");
            stringBuffer.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("status = ").append(this
                .getStatus()).append(",\n");
            stringBuffer.append("   ").append("localConnectionServerStatuses = ");
            // A null array prints null. Otherwise each element's own multi-line toString is
            // embedded, indented, one per entry, and every element except the last is followed by
            // a comma.
            if (this.getLocalConnectionServerStatuses() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append(
                    "(vdi.federation.LocalConnectionServerStatus) [\n");
                for (int i = 0; i < this.getLocalConnectionServerStatuses()
                    .length; i++)
                {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getLocalConnectionServerStatuses()[i], true));
                    if (i < this.getLocalConnectionServerStatuses().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append("\n");
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

    }

    /**
     * Data object for pod federation info. This include pod federation
     * settings, pod status and its CS status
     */
    @versionClass(version1.class)
    @wsdlName("PodFederationInfo")
    @data
    @propertyOrder({ "data", "localPodStatus",
    })
    public static class PodFederationInfo
       extends DynamicDataImpl
    {

        private static final long serialVersionUID = 1L;

        // Of these two properties, only data's accessors are marked optional; localPodStatus has
        // no such annotation.
        public PodFederationData data;
        public LocalPodStatus localPodStatus;

        /**
         * Default constructor
         * 
         */
        public PodFederationInfo() {
        }

        /**
         * Constructor which initializes all the properties
         * @param data
         * @param localPodStatus
         */
        public PodFederationInfo(PodFederationData data,
            LocalPodStatus localPodStatus) {
            // Both references are stored as given, so the nested objects stay shared with the
            // caller.
            this.data = data;
            this.localPodStatus = localPodStatus;
        }

        @optional
        @versionClass(version1.class)
        public PodFederationData getData() {
            return this.data;
        }

        @optional
        @versionClass(version1.class)
        public void setData(PodFederationData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        public LocalPodStatus getLocalPodStatus() {
            return this.localPodStatus;
        }

        @versionClass(version1.class)
        public void setLocalPodStatus(LocalPodStatus localPodStatus) {
            this.localPodStatus = localPodStatus;
        }

        @Override
        public String toString() {
            StringBuilder stringBuffer = new StringBuilder(160);
            stringBuffer.append("(vdi.federation.PodFederationInfo) {\n");
            stringBuffer.append("   ").append("dynamicType = ").append(this
                .getDynamicType()).append(",\n");
            stringBuffer.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    stringBuffer.append("      ").append(StringUtil.indent(""
                        + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append("\n");
                }
                stringBuffer.append("   ").append("]");
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("data = ");
            if (this.getData() == null) {
                stringBuffer.append("null");
            }
            else {
                // The nested data object's own toString output is embedded here, passing false to
                // the indent helper as for other single nested values.
                stringBuffer.append(StringUtil.indent(""
                    + this.getData(), false));
            }
            stringBuffer.append(",\n");
            stringBuffer.append("   ").append("localPodStatus = ");
            if (this.getLocalPodStatus() == null) {
                stringBuffer.append("null");
            }
            else {
                stringBuffer.append(StringUtil.indent(""
                    + this.getLocalPodStatus(), false));
            }
            stringBuffer.append("\n");
            stringBuffer.append("}");
            return stringBuffer.toString();
        }

    }

    /**
     * Its progress and outcome are delivered as a Task.TaskInfo through output, like uninitialize,
     * join and unjoin.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederation_Initialize")
    public void initialize(
        Future<Task.TaskInfo> output);

    @versionClass(version1.class)
    @wsdlName("PodFederation_Uninitialize")
    public void uninitialize(
        Future<Task.TaskInfo> output);

    /**
     * Delivers the combined settings and local status as one PodFederationInfo through output.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederation_Get")
    public void get(
        Future<PodFederationInfo> output);

    /**
     * The changes arrive as map-annotated MapEntry pairs, and output completes with no value.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederation_Update")
    public void update(
        @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
        Future<Void> output);

    /**
     * remotePodAddress is required, while userName and password are marked optional; the password
     * travels as a SecureString rather than a String.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederation_Join")
    public void join(
        @name("remotePodAddress") @versionClass(version1.class) String remotePodAddress,
        @name("userName") @versionClass(version1.class) @optional String userName,
        @name("password") @versionClass(version1.class) @optional SecureString password,
        Future<Task.TaskInfo> output);

    @versionClass(version1.class)
    @wsdlName("PodFederation_Unjoin")
    public void unjoin(
        Future<Task.TaskInfo> output);

    /**
     * Takes the id of the pod to eject and completes with no value; this operation has no blocking
     * wrapper below.
     */
    @versionClass(version1.class)
    @wsdlName("PodFederation_Eject")
    public void eject(
        @name("pod") @versionClass(version1.class) PodId pod,
        Future<Void> output);

    /**
     * This operation and its int parameter are tagged version27, later than every other operation
     * here, and it has no blocking wrapper below.
     */
    @versionClass(version27.class)
    @wsdlName("PodFederation_RotateKeyPair")
    public void rotateKeypair(
        @name("retainLatestKeyPair") @versionClass(version27.class) int retainLatestKeyPair,
        Future<Void> output);

    /** Synchronous form: waits for the result of {@link #initialize}. */
    default Task.TaskInfo initialize() {
        // Each call creates a fresh BlockingFuture, passes it to the Future-taking overload, and
        // then blocks the calling thread in f.get() until that future is completed.
        BlockingFuture<Task.TaskInfo> f = new BlockingFuture<>();
        initialize(f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #unjoin}. */
    default Task.TaskInfo unjoin() {
        // Same pattern as initialize: the asynchronous unjoin fills f, and get waits for its
        // TaskInfo.
        BlockingFuture<Task.TaskInfo> f = new BlockingFuture<>();
        unjoin(f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #uninitialize}. */
    default Task.TaskInfo uninitialize() {
        // Same pattern: the asynchronous uninitialize completes f, and the wrapper returns the
        // TaskInfo it yields.
        BlockingFuture<Task.TaskInfo> f = new BlockingFuture<>();
        uninitialize(f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #join}. */
    default Task.TaskInfo join(String remotePodAddress, String userName, SecureString password) {
        // Passes the arguments through unchanged, so the optional userName and password may be
        // null here just as in the asynchronous form.
        BlockingFuture<Task.TaskInfo> f = new BlockingFuture<>();
        join(remotePodAddress, userName, password, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #get}. */
    default PodFederationInfo get() {
        // Passing f, a BlockingFuture, selects the get(Future) overload rather than this
        // no-argument method, so the call does not recurse.
        BlockingFuture<PodFederationInfo> f = new BlockingFuture<>();
        get(f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(MapEntry[] updates) {
        // The Void result of f.get() is discarded; the call is made only so this method returns
        // after update has completed.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(updates, f);
        f.get();
    }
}
