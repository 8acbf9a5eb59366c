/*
 * Maps string member names onto the fields of two data objects, a server spec and a deprecated
 * composer-with-VC spec, so generic server code can set, type-check, persist and compare them by
 * name. Each helper builds its member names once, from an optional prefix, and every name-keyed
 * method (setMember, checkForQuery, getClass, write, diff) matches against those stored names. A
 * helper built with a prefix therefore only recognizes prefixed names. Caller-supplied field maps
 * go through update, which applies each entry strictly and then validates the whole spec. Stored
 * data goes through read, which applies entries leniently, and through write, which copies fields
 * into a partial object.
 */
package com.vmware.vdi.vlsi.server.vdi.utils;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.ServerSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.ViewComposerWithVCSpec;
import com.vmware.vdi.vlsi.constants.vdi.utils.CertificateConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public interface CertificateUtil {
    /**
     * Helper for ServerSpec covering six named members. Besides the final name strings it holds no
     * state, so every call works only on the spec passed in.
     */
    public static class ServerSpecUtil implements ServerUtil<ServerSpec>
    {
       // Prefix that can be used for disambiguating the member names
       // in ChangeDescription and Events.
       private final String prefix;

       // Names of data object members
       private final String cNameServerName;
       /**
        * These member names are fixed at construction and shared by all the name-keyed methods
        * below. Changing one here changes the key used for reading, writing, querying and diffing
        * together.
        */
       private final String cNamePort;
       private final String cNameUseSSL;
       private final String cNameUserName;
       private final String cNamePassword;
       private final String cNameServerType;

       //
       // Methods
       //

       // Constructors
       public ServerSpecUtil()
       {
          this(null);
       }

       public ServerSpecUtil(String namePrefix)
       {
          // A null prefix yields bare names, and any other prefix gets a dot separator. For
          // example, prefix "server" gives cNamePort "server.port", while null gives just "port".
          if (namePrefix == null) prefix = "";
          else prefix = namePrefix + '.';
          cNameServerName = prefix + "serverName";
          cNamePort = prefix + "port";
          cNameUseSSL = prefix + "useSSL";
          cNameUserName = prefix + "userName";
          cNamePassword = prefix + "password";
          cNameServerType = prefix + "serverType";
       }

       public String getPrefix()
       {
          return prefix;
       }

       // Set a member in ServerSpec
       public void setServerName(ServerSpec spec, Object value)
       {
          final String memberName = cNameServerName;
          // Null is rejected before the type test because instanceof is false for null. Without
          // this order a null would be reported as a type error rather than a null error.
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          if (value instanceof String) {
             spec.serverName = (String) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, String.class,
                "Invalid argument type for this member.");
          }
       }

       public void setPort(ServerSpec spec, Object value)
       {
          final String memberName = cNamePort;
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          if (value instanceof Integer) {
             spec.port = (Integer) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, Integer.class,
                "Invalid argument type for this member.");
          }
       }

       public void setUseSSL(ServerSpec spec, Object value)
       {
          final String memberName = cNameUseSSL;
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          if (value instanceof Boolean) {
             spec.useSSL = (Boolean) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, Boolean.class,
                "Invalid argument type for this member.");
          }
       }

       public void setUserName(ServerSpec spec, Object value)
       {
          final String memberName = cNameUserName;
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          if (value instanceof String) {
             spec.userName = (String) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, String.class,
                "Invalid argument type for this member.");
          }
       }

       public void setPassword(ServerSpec spec, Object value)
       {
          final String memberName = cNamePassword;
          // Unlike the other setters, the password setter accepts null and clears the field. A
          // spec may therefore legitimately carry no password, even when it is read from storage.
          if (value == null) {
             spec.password = null;
          }
          else if (value instanceof SecureString) {
             spec.password = (SecureString) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, SecureString.class,
                "Invalid argument type for this member.");
          }
       }

       public void setServerType(ServerSpec spec, Object value)
       {
          final String memberName = cNameServerType;
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          if (value instanceof String) {
             spec.serverType = (String) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, String.class,
                "Invalid argument type for this member.");
          }
       }

       // Set a member of ServerSpec identified by a given string name.
       @SuppressWarnings("all")
       public void setMember(ServerSpec spec,
             String memberName, Object value, boolean strict)
       {
          if (memberName == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          // Keys are compared with the prefixed names. With prefix "server", a key of plain "port"
          // matches nothing and falls through to the strict check.
          if (memberName.equals(cNameServerName)) {
             setServerName(spec, value);
          }
          else if (memberName.equals(cNamePort)) {
             setPort(spec, value);
          }
          else if (memberName.equals(cNameUseSSL)) {
             setUseSSL(spec, value);
          }
          else if (memberName.equals(cNameUserName)) {
             setUserName(spec, value);
          }
          else if (memberName.equals(cNamePassword)) {
             setPassword(spec, value);
          }
          else if (memberName.equals(cNameServerType)) {
             setServerType(spec, value);
          }
          else if (strict) {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
       }

       // Update the ServerSpec.
       public void update(ServerSpec spec, Map<String, Object> fields)
       {
          // Fields are written into the caller's spec one at a time, before any validation. If a
          // setter or validate throws, the entries already applied stay in the spec, and map
          // iteration order decides which entries those are.
          for (Entry<String, Object> entry : fields.entrySet()) {
             setMember(spec, entry.getKey(), entry.getValue(), true);
          }
          // Validation runs once, after all fields are applied, so it checks the combined result,
          // including members absent from the map.
          validate(spec);
       }

       // Method to allow generic construct of ServerSpec without actual references
       @Override
       public Class<ServerSpec> getDataObjectClass() {
          return ServerSpec.class;
       }

       @Override
       public ServerSpec create() {
          return new ServerSpec();
       }

       @Override
       public void read(ServerSpec spec, DALEntityDefinition entityDefn, DALPartialObject objectData) {
          // Lenient mode only skips unknown names. A stored null for any member other than
          // password still raises an invalid-argument fault through the individual setter.
          for (Entry<String, Object> entry : entityDefn.entrySet(objectData)) {
                setMember(spec, entry.getKey(), entry.getValue(), false);
          }
       }

       @Override
       public void write(ServerSpec spec, DALEntityDefinition entityDefn, DALPartialObject objectData) {
          // A member is written only when the entity definition declares an attribute with that
          // exact, possibly prefixed, name. A definition lacking the attribute silently drops that
          // field.
          if (entityDefn.getAttrDefn(cNameServerName) != null) {
             entityDefn.setInPartialObject(objectData, cNameServerName, spec.serverName);
          }
          if (entityDefn.getAttrDefn(cNamePort) != null) {
             entityDefn.setInPartialObject(objectData, cNamePort, spec.port);
          }
          if (entityDefn.getAttrDefn(cNameUseSSL) != null) {
             entityDefn.setInPartialObject(objectData, cNameUseSSL, spec.useSSL);
          }
          if (entityDefn.getAttrDefn(cNameUserName) != null) {
             entityDefn.setInPartialObject(objectData, cNameUserName, spec.userName);
          }
          if (entityDefn.getAttrDefn(cNamePassword) != null) {
             entityDefn.setInPartialObject(objectData, cNamePassword, spec.password);
          }
          if (entityDefn.getAttrDefn(cNameServerType) != null) {
             entityDefn.setInPartialObject(objectData, cNameServerType, spec.serverType);
          }
       }

       // Check whether the value is of the required type for the given member.
       // If not, throw an exception. Else return the value as of the correct type.
       @Override
       public Object checkForQuery(String memberName, Object value) {
          if (memberName == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (memberName.equals(cNameServerName)) {
             try {
                // A cast of null succeeds, so a null query value for a String member is returned
                // as null rather than failing.
                return (String) value;
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, String.class,
                "Invalid argument type for this member.");
             }
          }
          else if (memberName.equals(cNamePort)) {
             try {
                // The Integer is unboxed to int and then reboxed as the Object result. A value of
                // any other type raises ClassCastException, which becomes an invalid-type fault.
                return ((Integer) value).intValue();
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, Integer.class,
                "Invalid argument type for this member.");
             }
          }
          else if (memberName.equals(cNameUseSSL)) {
             try {
                return ((Boolean) value).booleanValue();
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, Boolean.class,
                "Invalid argument type for this member.");
             }
          }
          else if (memberName.equals(cNameUserName)) {
             try {
                return (String) value;
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, String.class,
                "Invalid argument type for this member.");
             }
          }
          else if (memberName.equals(cNamePassword)) {
             try {
                return (SecureString) value;
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, SecureString.class,
                "Invalid argument type for this member.");
             }
          }
          else if (memberName.equals(cNameServerType)) {
             try {
                return (String) value;
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, String.class,
                "Invalid argument type for this member.");
             }
          }
          else {
             // Unknown names always fault here, with no lenient mode as in setMember, so queries
             // on members this spec lacks fail outright.
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
       }

       // Get the type of a member.
       @Override
       public Class<?> getClass(String memberName) {
          if (memberName == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (memberName.equals(cNameServerName)) {
             // getClass reports wrapper types, Integer for port and Boolean for useSSL, matching
             // the instanceof checks that the setters apply.
             return String.class;
          }
          else if (memberName.equals(cNamePort)) {
             return Integer.class;
          }
          else if (memberName.equals(cNameUseSSL)) {
             return Boolean.class;
          }
          else if (memberName.equals(cNameUserName)) {
             return String.class;
          }
          else if (memberName.equals(cNamePassword)) {
             return SecureString.class;
          }
          else if (memberName.equals(cNameServerType)) {
             return String.class;
          }
          else {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
       }

       // Validation checks
       public void validate(ServerSpec spec)
       {
          // The port must lie in 1..65535. For example, 0 and 70000 both fail with a fault naming
          // the port member, while 1 and 65535 pass.
          if (spec.port < 1) {
             throw FaultUtil.createInvalidArgument(cNamePort, "Invalid value for member");
          }
          if (spec.port > 65535) {
             throw FaultUtil.createInvalidArgument(cNamePort, "Invalid value for member");
          }
          // serverType must be a value accepted by CertificateConstants.ServerType.contains. It is
          // checked after the port, so a spec with both a bad port and a bad type reports only the
          // port.
          if (CertificateConstants.ServerType.contains(spec.serverType) == false) {
             throw FaultUtil.createInvalidArgument(cNameServerType, "Invalid value for member");
          }
       }

       @Override
       public List<ChangeDescription> diff(ServerSpec thisSpec, ServerSpec thatSpec)
       {
          List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
          // Either spec may be null, in which case every member on that side reads as null.
          // Comparing against null then reports each member whose other value differs from null,
          // all as MODIFY entries.
          String thisServerName = (thisSpec == null) ? null : thisSpec.serverName;
          String thatServerName = (thatSpec == null) ? null : thatSpec.serverName;
          if (DiffUtil.equals(thisServerName, thatServerName) == false) {
             changes.add(new ChangeDescription(cNameServerName, ChangeType.MODIFY,
                                               DiffUtil.objectToString(thisServerName),
                                               DiffUtil.objectToString(thatServerName)));
          }
          // The port is held as an Integer so that the null side of a missing spec can be
          // represented and compared.
          Integer thisPort = (thisSpec == null) ? null : thisSpec.port;
          Integer thatPort = (thatSpec == null) ? null : thatSpec.port;
          if (DiffUtil.equals(thisPort, thatPort) == false) {
             changes.add(new ChangeDescription(cNamePort, ChangeType.MODIFY,
                   DiffUtil.objectToString(thisPort),
                   DiffUtil.objectToString(thatPort)));
          }
          Boolean thisUseSSL = (thisSpec == null) ? null : thisSpec.useSSL;
          Boolean thatUseSSL = (thatSpec == null) ? null : thatSpec.useSSL;
          if (DiffUtil.equals(thisUseSSL, thatUseSSL) == false) {
             changes.add(new ChangeDescription(cNameUseSSL, ChangeType.MODIFY,
                   DiffUtil.objectToString(thisUseSSL),
                   DiffUtil.objectToString(thatUseSSL)));
          }
          String thisUserName = (thisSpec == null) ? null : thisSpec.userName;
          String thatUserName = (thatSpec == null) ? null : thatSpec.userName;
          if (DiffUtil.equals(thisUserName, thatUserName) == false) {
             changes.add(new ChangeDescription(cNameUserName, ChangeType.MODIFY,
                                               DiffUtil.objectToString(thisUserName),
                                               DiffUtil.objectToString(thatUserName)));
          }
          // Password is not compared, so the list holds at most five entries and no password value
          // reaches a change description.
          String thisServerType = (thisSpec == null) ? null : thisSpec.serverType;
          String thatServerType = (thatSpec == null) ? null : thatSpec.serverType;
          if (DiffUtil.equals(thisServerType, thatServerType) == false) {
             changes.add(new ChangeDescription(cNameServerType, ChangeType.MODIFY,
                                               DiffUtil.objectToString(thisServerType),
                                               DiffUtil.objectToString(thatServerType)));
          }
          // An empty list means every compared member is equal under DiffUtil.equals.
          return changes;
       }
    }

    /**
     * Follows the same pattern as ServerSpecUtil for a spec with two members, a VirtualCenterId
     * and a port. Its validation checks only the port range.
     */
    @Deprecated
    public static class ViewComposerWithVCSpecUtil implements ServerUtil<ViewComposerWithVCSpec>
    {
       // Prefix that can be used for disambiguating the member names
       // in ChangeDescription and Events.
       private final String prefix;

       // Names of data object members
       private final String cNameVcId;
       private final String cNamePort;

       //
       // Methods
       //

       // Constructors
       public ViewComposerWithVCSpecUtil()
       {
          this(null);
       }

       public ViewComposerWithVCSpecUtil(String namePrefix)
       {
          // Uses the same prefix rule as ServerSpecUtil. Prefix "vc" gives "vc.vcId" and
          // "vc.port".
          if (namePrefix == null) prefix = "";
          else prefix = namePrefix + '.';
          cNameVcId = prefix + "vcId";
          cNamePort = prefix + "port";
       }

       public String getPrefix()
       {
          return prefix;
       }

       // Set a member in ViewComposerWithVCSpec
       public void setVcId(ViewComposerWithVCSpec spec, Object value)
       {
          final String memberName = cNameVcId;
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          // vcId must be a VirtualCenterId instance. Both null and other types are rejected, each
          // with its own fault kind.
          if (value instanceof VirtualCenterId) {
             spec.vcId = (VirtualCenterId) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class,
                "Invalid argument type for this member.");
          }
       }

       public void setPort(ViewComposerWithVCSpec spec, Object value)
       {
          final String memberName = cNamePort;
          if (value == null) {
             throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
          }
          if (value instanceof Integer) {
             spec.port = (Integer) value;
          }
          else {
             throw FaultUtil.createInvalidType(memberName, Integer.class,
                "Invalid argument type for this member.");
          }
       }

       // Set a member of ViewComposerWithVCSpec identified by a given string name.
       @SuppressWarnings("all")
       public void setMember(ViewComposerWithVCSpec spec,
             String memberName, Object value, boolean strict)
       {
          if (memberName == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (memberName.equals(cNameVcId)) {
             setVcId(spec, value);
          }
          else if (memberName.equals(cNamePort)) {
             setPort(spec, value);
          }
          else if (strict) {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
       }

       // Update the ViewComposerWithVCSpec.
       public void update(ViewComposerWithVCSpec spec, Map<String, Object> fields)
       {
          // Entries are applied before validation. A port of 0 in the map is stored first, and
          // then validate rejects it, leaving that value in the spec.
          for (Entry<String, Object> entry : fields.entrySet()) {
             setMember(spec, entry.getKey(), entry.getValue(), true);
          }
          validate(spec);
       }

       // Method to allow generic construct of ViewComposerWithVCSpec without actual references
       @Override
       public Class<ViewComposerWithVCSpec> getDataObjectClass() {
          return ViewComposerWithVCSpec.class;
       }

       @Override
       public ViewComposerWithVCSpec create() {
          return new ViewComposerWithVCSpec();
       }

       @Override
       public void read(ViewComposerWithVCSpec spec, DALEntityDefinition entityDefn, DALPartialObject objectData) {
          for (Entry<String, Object> entry : entityDefn.entrySet(objectData)) {
                setMember(spec, entry.getKey(), entry.getValue(), false);
          }
       }

       @Override
       public void write(ViewComposerWithVCSpec spec, DALEntityDefinition entityDefn, DALPartialObject objectData) {
          // Each member is copied only if the entity definition declares the matching prefixed
          // attribute.
          if (entityDefn.getAttrDefn(cNameVcId) != null) {
             entityDefn.setInPartialObject(objectData, cNameVcId, spec.vcId);
          }
          if (entityDefn.getAttrDefn(cNamePort) != null) {
             entityDefn.setInPartialObject(objectData, cNamePort, spec.port);
          }
       }

       // Check whether the value is of the required type for the given member.
       // If not, throw an exception. Else return the value as of the correct type.
       @Override
       public Object checkForQuery(String memberName, Object value) {
          if (memberName == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (memberName.equals(cNameVcId)) {
             try {
                return (VirtualCenterId) value;
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, VirtualCenterId.class,
                "Invalid argument type for this member.");
             }
          }
          else if (memberName.equals(cNamePort)) {
             try {
                // Unboxes the port. A non-Integer value is turned into an invalid-type fault
                // naming the port member.
                return ((Integer) value).intValue();
             }
             catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(memberName, Integer.class,
                "Invalid argument type for this member.");
             }
          }
          else {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
       }

       // Get the type of a member.
       @Override
       public Class<?> getClass(String memberName) {
          if (memberName == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }
          if (memberName.equals(cNameVcId)) {
             return VirtualCenterId.class;
          }
          else if (memberName.equals(cNamePort)) {
             return Integer.class;
          }
          else {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
          }
       }

       // Validation checks
       public void validate(ViewComposerWithVCSpec spec)
       {
          // The port must be within 1..65535. There is no check on vcId beyond the setter's type
          // and null tests.
          if (spec.port < 1) {
             throw FaultUtil.createInvalidArgument(cNamePort, "Invalid value for member");
          }
          if (spec.port > 65535) {
             throw FaultUtil.createInvalidArgument(cNamePort, "Invalid value for member");
          }
       }

       @Override
       public List<ChangeDescription> diff(ViewComposerWithVCSpec thisSpec, ViewComposerWithVCSpec thatSpec)
       {
          List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
          // A null spec contributes null for both members, so diffing against null reports each
          // member that is set on the other side.
          VirtualCenterId thisVcId = (thisSpec == null) ? null : thisSpec.vcId;
          VirtualCenterId thatVcId = (thatSpec == null) ? null : thatSpec.vcId;
          if (DiffUtil.equals(thisVcId, thatVcId) == false) {
             changes.add(new ChangeDescription(cNameVcId, ChangeType.MODIFY,
                                               DiffUtil.objectToString(thisVcId),
                                               DiffUtil.objectToString(thatVcId)));
          }
          Integer thisPort = (thisSpec == null) ? null : thisSpec.port;
          Integer thatPort = (thatSpec == null) ? null : thatSpec.port;
          if (DiffUtil.equals(thisPort, thatPort) == false) {
             changes.add(new ChangeDescription(cNamePort, ChangeType.MODIFY,
                                               DiffUtil.objectToString(thisPort),
                                               DiffUtil.objectToString(thatPort)));
          }
          return changes;
       }
    }
}
