/*
 * Declares a remote managed object with one call. Given a session id and a RemoteProcessBase
 * describing a process, it hands back a Boolean result through a Future argument.
 * RemoteProcessBase carries three values: a numeric process id, a numeric create time and a name.
 * They are filled by the three-argument constructor or by the setters. Its toString prints the
 * inherited dynamic type and dynamic properties, then the three fields in the order @propertyOrder
 * lists them.
 */
package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.version.version8;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Manages the processes of a remote session.
 */
@versionClass(version8.class)
@fullyQualifiedVmodlName("vdi.helpdesk.RemoteProcess")
@managed
@wsdlName("RemoteProcess")
public interface RemoteProcess extends ManagedObject {

    /**
     * Ends process.
     *
     * @since vdi.version.version8
     * @param id The session id.
     * @param process RemoteProcessBase
     * @param result The boolean result.
     */
    @versionClass(version8.class)
    @wsdlName("RemoteProcess_EndProcess")
    public abstract void endProcess(
        @name("id") @versionClass(version8.class) SessionId id,
        @name("process") @versionClass(version8.class) RemoteProcess.RemoteProcessBase process,
        Future<Boolean> result);

    @versionClass(version8.class)
    @wsdlName("RemoteProcessBase")
    @data
    @propertyOrder({"processId", "createTime", "name"})
    public static class RemoteProcessBase extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;

        // The numeric fields are primitive longs, so the no-argument constructor leaves them at 0
        // rather than null. The name field is left null.
        public long processId;
        public long createTime;
        public String name;

        public RemoteProcessBase() {
        }

        // Arguments come in the order processId, createTime, name, matching @propertyOrder. Both
        // numbers are longs, so swapping them at a call site compiles without any error.
        public RemoteProcessBase(long processId, long createTime, String name) {
            this.processId = processId;
            this.createTime = createTime;
            this.name = name;
        }

        /**
         * @since vdi.version.version8
         */
        @versionClass(version8.class)
        public long getProcessId() {
            return processId;
        }

        /**
         * @since vdi.version.version8
         */
        @versionClass(version8.class)
        public void setProcessId(long processId) {
            this.processId = processId;
        }

        /**
         * @since vdi.version.version8
         */
        @versionClass(version8.class)
        public long getCreateTime() {
            return createTime;
        }

        /**
         * @since vdi.version.version8
         */
        @versionClass(version8.class)
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * @since vdi.version.version8
         */
        @versionClass(version8.class)
        public String getName() {
            return name;
        }

        /**
         * @since vdi.version.version8
         */
        @versionClass(version8.class)
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
           // The capacity of 200 is only an initial size, and the builder grows as needed.
           // Example: processId 42, createTime 7, name "app" and no dynamic properties give lines
           // for dynamicType, dynamicProperty = null, processId = 42, createTime = 7 and name =
           // app. Each line is indented three spaces with a comma after all but the last, between
           // the type header and a closing brace.
           StringBuilder buffer = new StringBuilder(200);

           buffer.append("(vdi.helpdesk.RemoteProcessBase) {");
           buffer.append("\n");
           buffer.append("   ");
           buffer.append("dynamicType = ");
           buffer.append(getDynamicType());
           buffer.append(",");
           buffer.append("\n");
           buffer.append("   ");
           buffer.append("dynamicProperty = ");
           if (getDynamicProperty() == null) {
              buffer.append("null");
           } else {
              buffer.append("(vmodl.DynamicProperty) [");
              buffer.append("\n");
              // Dynamic properties are listed one per line, indented six spaces, with commas
              // between entries and none after the last.
              for (int i = 0; i < getDynamicProperty().length; i++) {
                 buffer.append("      ");
                 String propStr = StringUtil.indent(String.valueOf(getDynamicProperty()[i]), true);
                 buffer.append(propStr);
                 if (i < getDynamicProperty().length - 1) {
                    buffer.append(",");
                 }
                 buffer.append("\n");
              }
              buffer.append("   ");
              buffer.append("]");
           }
           buffer.append(",");
           buffer.append("\n");
           buffer.append("   ");
           buffer.append("processId = ");
           // The long values are appended as decimal text, so unlike name they never print as
           // null.
           buffer.append(getProcessId());
           buffer.append(",");
           buffer.append("\n");
           buffer.append("   ");
           buffer.append("createTime = ");
           buffer.append(getCreateTime());
           buffer.append(",");
           buffer.append("\n");
           buffer.append("   ");
           buffer.append("name = ");
           buffer.append(getName());
           buffer.append("\n");
           buffer.append("}");
           return buffer.toString();

        }
    }

}
