/*
 * Declares a remote managed object whose single call takes a session id and hands back a
 * RemoteAssistantTicketInfo through a Future argument. The info class wraps one ticket string, set
 * by its constructor or setter and read back by getTicket. Its toString lists the inherited
 * dynamic type and dynamic properties before the ticket.
 */
package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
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
 * Provides the remote assistance ticket of a session.
 */
@versionClass(version7.class)
@fullyQualifiedVmodlName("vdi.helpdesk.RemoteAssistantTicket")
@managed
@wsdlName("RemoteAssistantTicket")
public interface RemoteAssistantTicket extends ManagedObject {

    /**
     * Returns the remote assistance ticket.
     * 
     * @since vdi.version.version7
     * @param id The session id.
     * @param result The ticket.
     */
    @versionClass(version7.class)
    @wsdlName("RemoteAssistantTicket_Get")
    public abstract void get(
        @name("id") @versionClass(version7.class) SessionId id,
        Future<RemoteAssistantTicket.RemoteAssistantTicketInfo> result);
        
    @versionClass(version7.class)
    @wsdlName("RemoteAssistantTicketInfo")
    @data
    @propertyOrder("ticket")
    public static class RemoteAssistantTicketInfo extends DynamicDataImpl {
       private static final long serialVersionUID = 1L;
       /**
        * Public field behind getTicket and setTicket. It is null when the object is built with the
        * no-argument constructor and not yet set.
        */
       public String ticket;
            
       public RemoteAssistantTicketInfo() {
       }
       
       public RemoteAssistantTicketInfo(String ticket) {
          this.ticket = ticket;
       }
       
       /**
        * @since vdi.version.version7
        */
       @versionClass(version7.class)
       public String getTicket() {
           return ticket;
       }
       
       /**
        * @since vdi.version.version7
        */
       @versionClass(version7.class)
       public void setTicket(String ticket) {
           this.ticket = ticket;
       }

       @Override
       public String toString() {
          // The capacity of 120 is only a size hint. With null dynamic properties and ticket t,
          // the text is the type header, then dynamicType, dynamicProperty = null and ticket = t.
          // Each sits on its own line indented three spaces, with commas after the first two, and
          // a closing brace ends the text.
          StringBuilder buffer = new StringBuilder(120);
          buffer.append("(vdi.helpdesk.RemoteAssistantTicketInfo) {");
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
             // Each dynamic property is printed on a line indented six spaces after passing
             // through StringUtil.indent. The comma is skipped on the last entry, so the list has
             // no trailing comma.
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
          buffer.append("ticket = ");
          // A null ticket is appended as the text null and does not throw.
          buffer.append(getTicket());
          buffer.append("\n");
          buffer.append("}");
          return buffer.toString();
       }
    }   
}
