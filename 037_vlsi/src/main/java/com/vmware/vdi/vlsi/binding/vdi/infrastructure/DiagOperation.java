/*
 * Declares a remote diagnostic call. A caller fills a DiagOpRequest with a message and passes it
 * to send, and the result arrives through the Future as a DiagOpResponse that carries a status and
 * an optional message. The interface and send are tagged version7, but both data classes and their
 * accessors are tagged version1, so the data types belong to an earlier version than the call that
 * uses them. Each data class extends DynamicDataImpl, keeps its state in public fields that its
 * getters and setters read and write directly, and renders itself in toString with the same
 * indented layout.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Manages DiagOperation resources.
 */
@fullyQualifiedVmodlName("vdi.infrastructure.DiagOperation")
@managed
@versionClass(version7.class)
@wsdlName("DiagOperation")
public interface DiagOperation extends ManagedObject {

    /**
     * <p>Sends a message and gets a response back.</p>
     * 
     * @param request the message
     * @param _returnval receives the response
     */
    @versionClass(version7.class)
    @wsdlName("DiagOperation_Send")
    void send(@name("request") @versionClass(version7.class) DiagOpRequest request, Future<DiagOpResponse> _returnval);

    /**
     * <p>DiagOperation input.</p>
     */
    @versionClass(version1.class)
    @wsdlName("DiagOperationRequest")
    @data
    @propertyOrder("message")
    public static class DiagOpRequest extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        /** <p>The message sent.</p> */
        public String message;

        /**
         * Default constructor for DiagOpRequest.
         */
        public DiagOpRequest() {
        }

        /**
         * Sets message in one step, the same as calling the no-argument constructor and then
         * setMessage.
         */
        public DiagOpRequest(
            final String message
        ) {
            this.message = message;
        }

        /**
         * <p>Gets value for message.</p>
         * @return <p>The message sent.</p>
         */
        @versionClass(version1.class)
        public String getMessage() {
            return message;
        }

        /**
         * <p>Sets value for message.</p>
         * @param message <p>The message sent.</p>
         */
        @versionClass(version1.class)
        public void setMessage(final String message) {
            this.message = message;
        }

        /**
         * Returns string representation of this object.
         *
         * @return string representation of this object.
         */
        public String toString() {
            // The capacity of 120 is only a sizing hint; the builder grows if the message or the
            // dynamic properties need more room.
            final StringBuilder sb = new StringBuilder(120);

            sb.append("(vdi.infrastructure.DiagOpRequest) {\n");
            sb.append("   ").append("dynamicType = ");
            // Inherited dynamic fields come first, then the class's own fields, in the order given
            // by propertyOrder.
            sb.append(getDynamicType());
            sb.append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as the word null. An empty array prints the
            // opening "(vmodl.DynamicProperty) [" line followed at once by the closing bracket
            // line.
            if (getDynamicProperty() == null) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int idx = 0; idx < getDynamicProperty().length; idx++) {
                    // Each property is turned into text by string concatenation, so a null element
                    // prints as null, and StringUtil.indent reshapes that text so its lines fit
                    // inside this block.
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
                    // A comma goes after every element but the last: with three properties, commas
                    // follow indices 0 and 1 but not 2.
                    if (idx < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            sb.append("   ").append("message = ");
            // A null message needs no check here, because StringBuilder.append writes null as the
            // text null.
            sb.append(getMessage());
            sb.append("\n}");
            return sb.toString();
        }


    }

    /**
     * <p>DiagOperation output.</p>
     */
    @versionClass(version1.class)
    @wsdlName("DiagOperationResponse")
    @data
    @propertyOrder({"status", "message"})
    public static class DiagOpResponse extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        /** <p>The status.</p> */
        public String status;
        /** <p>Additional information.</p> */
        public String message;

        /**
         * Default constructor for DiagOpResponse.
         */
        public DiagOpResponse() {
        }

        // Sets both fields at once; message may be passed as null because its accessors are marked
        // optional.
        public DiagOpResponse(
            final String status, final String message
        ) {
            this.status = status;
            this.message = message;
        }

        /**
         * <p>Gets value for status.</p>
         * @return <p>The status.</p>
         */
        @versionClass(version1.class)
        public String getStatus() {
            return status;
        }

        /**
         * <p>Sets value for status.</p>
         * @param status <p>The status.</p>
         */
        @versionClass(version1.class)
        public void setStatus(final String status) {
            this.status = status;
        }

        /**
         * <p>Gets value for message.</p>
         * @return <p>Additional information.</p>
         */
        @optional
        @versionClass(version1.class)
        public String getMessage() {
            // The optional marker means a response may leave message unset, so callers must expect
            // null here even when status is filled in.
            return message;
        }

        /**
         * <p>Sets value for message.</p>
         * @param message <p>Additional information.</p>
         */
        @optional
        @versionClass(version1.class)
        public void setMessage(final String message) {
            this.message = message;
        }

        /**
         * Returns string representation of this object.
         *
         * @return string representation of this object.
         */
        public String toString() {
            // The starting capacity of 160 is larger than the request's 120 because this object
            // prints two string fields instead of one.
            final StringBuilder sb = new StringBuilder(160);

            sb.append("(vdi.infrastructure.DiagOpResponse) {\n");
            sb.append("   ").append("dynamicType = ");
            sb.append(getDynamicType());
            sb.append(",\n");
            // Printed the same way as in DiagOpRequest: the word null for a null array, otherwise
            // one indented element per line with commas between elements.
            sb.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int idx = 0; idx < getDynamicProperty().length; idx++) {
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[idx], true));
                    if (idx < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            sb.append("   ").append("status = ");
            // status is appended without a null check, so an unset status shows as the text null.
            sb.append(getStatus());
            sb.append(",\n");
            sb.append("   ").append("message = ");
            sb.append(getMessage());
            sb.append("\n}");
            return sb.toString();
        }


    }

}
