/*
 * Declares the remote managed-object interface for message clients, along with the
 * MessageClientInfo data class those calls exchange; each client has a MessageClientId, a client
 * type and a list of PEM certificate strings. Each of create, get, update and delete delivers a
 * MessageClientInfo through a Future argument instead of returning it, and that includes delete.
 * create takes the client's UUID, type and certificates, while update takes only an id and a
 * certificate array, so the client type is not among update's inputs. Every member here is tagged
 * version12.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.MessageClientId;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * <pre>
 * Managed object for creating, reading, updating and deleting message clients
 * and their PEM certificates.
 * </pre>
 */
@fullyQualifiedVmodlName("vdi.utils.MessageClient")
@managed
@versionClass(version12.class)
@wsdlName("MessageClient")
public interface MessageClient extends ManagedObject {
   /**
    * <pre>
    *             Create a new MessageClient.
    *         </pre>
    */
   @versionClass(version12.class)
   @wsdlName("MessageClient_Create")
   public void create(@name("clientUuid") @versionClass(version12.class)
   java.lang.String clientUuid, @name("clientType") @versionClass(version12.class)
   java.lang.String clientType, @name("pemCertificates") @versionClass(version12.class) @map
   java.lang.String[] pemCertificates, Future<MessageClientInfo> result);

   /**
    * <pre>
    *             Get details for a MessageClient
    *         </pre>
    */
   @versionClass(version12.class)
   @wsdlName("MessageClient_Get")
   public void get(@name("id") @versionClass(version12.class)
   MessageClientId id, Future<MessageClientInfo> result);

   /**
    * <pre>
    *             Update a MessageClient.
    *         </pre>
    */
   @versionClass(version12.class)
   @wsdlName("MessageClient_Update")
   public void update(@name("id") @versionClass(version12.class)
   MessageClientId id, @name("pemCertificates") @versionClass(version12.class) @map
   java.lang.String[] pemCertificates, Future<MessageClientInfo> result);

   /**
    * <pre>
    *             Delete a MessageClient.
    *         </pre>
    */
   @versionClass(version12.class)
   @wsdlName("MessageClient_Delete")
   public void delete(@name("id") @versionClass(version12.class)
   MessageClientId id, Future<MessageClientInfo> result);

   /**
    * <pre>
    *         Information about a MessageClient
    * 
    *         id              -- the id of the client.
    *         clientType      -- the type of the client.
    *         pemCertificates -- the PEM Certificates.
    *      </pre>
    */
   @versionClass(version12.class)
   @wsdlName("MessageClientInfo")
   @data
   @propertyOrder( { "id",
                    "clientType",
                    "pemCertificates" })
   public static class MessageClientInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      // Identifies the client; get, update and delete all take a MessageClientId of this same
      // type.
      public MessageClientId id;
      public java.lang.String clientType;
      // Certificates as an array of PEM text strings, marked @list on their accessors; a null
      // array and an empty array differ, and toString prints null only for the former.
      public java.lang.String[] pemCertificates;

      public MessageClientInfo() {

      }

      // Stores the certificate array by reference, so later writes into the caller's array show
      // through this object.
      public MessageClientInfo(MessageClientId id, java.lang.String clientType,
                               java.lang.String[] pemCertificates) {
         this.id = id;
         this.clientType = clientType;
         this.pemCertificates = pemCertificates;
      }

      @versionClass(version12.class)
      public MessageClientId getId() {
         return id;
      }

      @versionClass(version12.class)
      public void setId(MessageClientId id) {
         this.id = id;
      }

      @versionClass(version12.class)
      public java.lang.String getClientType() {
         return clientType;
      }

      @versionClass(version12.class)
      public void setClientType(java.lang.String clientType) {
         this.clientType = clientType;
      }

      /**
       * <pre>
       *             List of (PEM) Certificates.
       *         </pre>
       */
      @list
      @versionClass(version12.class)
      public java.lang.String[] getPemCertificates() {
         // Returns the stored array itself rather than a copy, so writing into the result changes
         // this info's certificates.
         return pemCertificates;
      }

      /**
       * <pre>
       *             List of (PEM) Certificates.
       *         </pre>
       */
      @list
      @versionClass(version12.class)
      public void setPemCertificates(java.lang.String[] pemCertificates) {
         this.pemCertificates = pemCertificates;
      }

      @Override
      public String toString() {
         // Same layout as the other data dumps: dynamic type and properties first, then id,
         // clientType and pemCertificates in propertyOrder order.
         StringBuilder text = new StringBuilder(200);
         text.append("(vdi.utils.MessageClientInfo) {\n");
         text.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         text.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            text.append("null");
         } else {
            text.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               text.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append(",\n");
         text.append("   ").append("id = ");
         if (getId() == null) {
            text.append("null");
         } else {
            text.append(StringUtil.indent("" + getId(), false));
         }
         text.append(",\n");
         text.append("   ").append("clientType = ").append(getClientType()).append(",\n");
         text.append("   ").append("pemCertificates = ");
         if (getPemCertificates() == null) {
            text.append("null");
         } else {
            // Certificates are listed under a (STRING) header, one per entry, and each is appended
            // raw without StringUtil.indent; a multi-line PEM block therefore gets the six-space
            // prefix only on its first line.
            text.append("(STRING) [\n");
            for (int i = 0; i < getPemCertificates().length; ++i) {
               text.append("      ").append(getPemCertificates()[i]);
               // Example: for two certificates a comma follows only the first, because for index 1
               // the check 1 < 2 - 1 fails.
               if (i < getPemCertificates().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append("\n}");
         return text.toString();
      }
   }
}
