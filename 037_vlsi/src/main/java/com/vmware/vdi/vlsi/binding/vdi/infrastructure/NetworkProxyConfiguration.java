/*
 * Defines a remotely managed object for network proxy settings. It has a data type that carries an
 * auto-proxy flag, a host, a port and credentials, a get operation that reads those settings, and
 * an update operation that takes map entries. Both operations report their result through a Future
 * passed in by the caller. The default methods turn each operation into a blocking call by passing
 * a BlockingFuture and then waiting on it. The annotations give every type and member the version1
 * version and a WSDL name for the binding layer.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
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
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.NetworkProxyConfiguration")
@managed
@wsdlName("NetworkProxyConfiguration")
public interface NetworkProxyConfiguration extends ManagedObject {

    /**
     * The property order listed here is also the order in which toString prints the fields, after
     * the two dynamic entries inherited from DynamicDataImpl.
     */
    @versionClass(version1.class)
    @wsdlName("NetworkProxyConfigurationDetail")
    @data
    @propertyOrder({
        "networkAutoProxy",
        "networkProxyHostname",
        "networkProxyPassword",
        "networkProxyPort",
        "networkProxyUsername"
    })
    public static class NetworkProxyConfigurationDetail extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The flag is a primitive boolean, so it is never null and is false until it is set. This
        // is why its accessors lack @optional, while the four reference-typed properties below may
        // be left null.
        public boolean networkAutoProxy;
        public String networkProxyHostname;
        // toString prints this value through the SecureString's own toString, so the text shown is
        // whatever that method returns.
        public SecureString networkProxyPassword;
        // The port is a boxed Integer, so an unset port stays null and toString prints "null"
        // instead of 0.
        public Integer networkProxyPort;
        public String networkProxyUsername;

        // Leaves every reference field null and the flag false, so the object can be filled in
        // later through its setters.
        public NetworkProxyConfigurationDetail() {
        }

        // Stores each argument as given. Nothing is validated, and the password object is kept by
        // reference.
        public NetworkProxyConfigurationDetail(boolean networkAutoProxy, String networkProxyHostname, SecureString networkProxyPassword, Integer networkProxyPort, String networkProxyUsername) {
            super();
            this.networkAutoProxy = networkAutoProxy;
            this.networkProxyHostname = networkProxyHostname;
            this.networkProxyPassword = networkProxyPassword;
            this.networkProxyPort = networkProxyPort;
            this.networkProxyUsername = networkProxyUsername;
        }

        @versionClass(version1.class)
        public boolean isNetworkAutoProxy() {
            return networkAutoProxy;
        }

        @versionClass(version1.class)
        public void setNetworkAutoProxy(boolean networkAutoProxy) {
            this.networkAutoProxy = networkAutoProxy;
        }

        @versionClass(version1.class)
        @optional
        public String getNetworkProxyHostname() {
            return networkProxyHostname;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkProxyHostname(String networkProxyHostname) {
            this.networkProxyHostname = networkProxyHostname;
        }

        @versionClass(version1.class)
        @optional
        public SecureString getNetworkProxyPassword() {
            return networkProxyPassword;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkProxyPassword(SecureString networkProxyPassword) {
            this.networkProxyPassword = networkProxyPassword;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNetworkProxyPort() {
            return networkProxyPort;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkProxyPort(Integer networkProxyPort) {
            this.networkProxyPort = networkProxyPort;
        }

        @versionClass(version1.class)
        @optional
        public String getNetworkProxyUsername() {
            return networkProxyUsername;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkProxyUsername(String networkProxyUsername) {
            this.networkProxyUsername = networkProxyUsername;
        }

        @Override
        public String toString() {
            // The capacity of 320 is only a starting size; the builder grows if the output is
            // longer.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.infrastructure.NetworkProxyConfigurationDetail) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints "null". Otherwise each element is printed on
            // its own indented line.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Puts a comma after every element except the last. With two properties the
                    // output is "[", then "p0,", then "p1", then "]".
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("networkAutoProxy = ").append(this.networkAutoProxy);
            buf.append(",\n");

            buf.append("   ").append("networkProxyHostname = ").append(this.networkProxyHostname);
            buf.append(",\n");

            buf.append("   ").append("networkProxyPassword = ");
            // The null check prints "null" directly instead of passing a null value to
            // StringUtil.indent.
            if (this.networkProxyPassword == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.networkProxyPassword, false));
            }
            buf.append(",\n");

            buf.append("   ").append("networkProxyPort = ").append(this.networkProxyPort);
            buf.append(",\n");

            buf.append("   ").append("networkProxyUsername = ").append(this.networkProxyUsername);
            // The last field ends with a newline and no comma, which closes the comma-separated
            // list before the brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This is the asynchronous form. Nothing is returned; the settings arrive through the Future
     * passed in.
     */
    @versionClass(version1.class)
    @wsdlName("NetworkProxyConfiguration_Get")
    void get(
            Future<NetworkProxyConfigurationDetail> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default NetworkProxyConfigurationDetail get() {
        // The future has to exist before the call so that the call can complete it; f.get() then
        // waits for that value.
        BlockingFuture<NetworkProxyConfigurationDetail> f = new BlockingFuture<>();
        get(f);
        return f.get();
    }

    /**
     * The entries are sent under the wire name "updates" and marked as a map. The Void result only
     * signals that the update finished.
     */
    @versionClass(version1.class)
    @wsdlName("NetworkProxyConfiguration_Update")
    void update(
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(updates, f);
        // The value of get() is discarded, but the call still makes this method return only after
        // the update's future has completed.
        f.get();
    }
}
