/*
 * Declares a remote managed object with two calls. Each takes a session id and hands back its
 * answer through a Future argument instead of a return value. One call yields the client logon
 * timing data as a plain string, and the other yields a LogonSegmentRecord. The two calls carry
 * different version annotations, version7 and version19. The record wraps one string, set by its
 * constructor or setter, and its toString prints that string after the dynamic type and dynamic
 * properties inherited from DynamicDataImpl.
 */
package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version19;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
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
 * Represents the MO that describes the logon timing info on the client side.
 */
@versionClass(version7.class)
@fullyQualifiedVmodlName("vdi.helpdesk.LogonTiming")
@managed
@wsdlName("LogonTiming")
public interface LogonTiming extends ManagedObject {
    
    /**
     * Requests the client logon timing data.
     * 
     * @since vdi.version.version7
     * @param id The session id.
     * @param result The logon timing data.
     */
    @versionClass(version7.class)
    @wsdlName("LogonTiming_GetClientLogonTimingData")
    public abstract void getClientLogonTimingData(
        @name("id") @versionClass(version7.class) SessionId id,
        Future<String> result);
    
    /**
     * Returns the logon segment record of a session.
     * 
     * @since vdi.version.version19
     * @param sessionId The session id.
     * @param result LogonSegmentRecord.
     */
    @versionClass(version19.class)
    @wsdlName("LogonTiming_GetLogonSegment")
    public abstract void getLogonSegment(
        @name("sessionId") @versionClass(version19.class) SessionId sessionId,
        Future<LogonTiming.LogonSegmentRecord> result);
    
    @versionClass(version1.class)
    @wsdlName("LogonSegmentRecord")
    @data
    @propertyOrder("logonSegmentData")
    public static class LogonSegmentRecord extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        
        /**
         * The field is public and also reached through the getter and setter. It stays null until
         * set, and toString then prints the word null.
         */
        public String logonSegmentData;
        
        /**
         * The no-argument constructor leaves logonSegmentData null, to be filled later through
         * setLogonSegmentData.
         */
        public LogonSegmentRecord() {
        }
        
        public LogonSegmentRecord(String logonSegmentData) {
            this.logonSegmentData = logonSegmentData;
        }
        
        /**
         * @since vdi.version.version1
         */
        @versionClass(version1.class)
        public String getLogonSegmentData() {
            return logonSegmentData;
        }
        
        /**
         * @since vdi.version.version1
         */
        @versionClass(version1.class)
        public void setLogonSegmentData(String logonSegmentData) {
            this.logonSegmentData = logonSegmentData;
        }
        
        @Override
        public String toString() {
           // 120 is only the starting capacity, and longer segment data makes the builder grow.
           // Example with no dynamic properties and data "abc": after the type header come
           // dynamicType = (its value), dynamicProperty = null and logonSegmentData = abc. Each
           // sits on its own line indented three spaces, a comma follows every field but the last,
           // and a closing brace ends the text.
           StringBuilder buffer = new StringBuilder(120);
           buffer.append("(vdi.helpdesk.LogonSegmentRecord) {");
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
              // Each property goes on its own line, indented six spaces and passed through
              // StringUtil.indent. The comma is skipped on the last entry, so two properties print
              // p0, then p1 with no trailing comma.
              for (int i = 0; i < getDynamicProperty().length; i++) {
                 buffer.append("      ");
                 String propStr = StringUtil.indent(
                     String.valueOf(getDynamicProperty()[i]), true);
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
           buffer.append("logonSegmentData = ");
           buffer.append(getLogonSegmentData());
           buffer.append("\n");
           buffer.append("}");
           return buffer.toString();
        }
    }
}
