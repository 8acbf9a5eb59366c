/*
 * Maps the fields of six event-related data objects (event database connection settings, event
 * display settings, their combined info object, one event record, the display names attached to an
 * event, and a summary that pairs the two) onto string member keys, so that generic server code
 * can set, read, write, query, validate and diff them by name. Each nested util class builds its
 * key names once in its constructor from an optional dotted prefix. A composite util builds child
 * utils whose prefix is its own member key, so a key such as "database.server" or "data.severity"
 * reaches the child's field. Incoming maps go through update (strict setMember, then validate).
 * Stored entities go through read (lenient setMember) and write (only attributes the entity
 * definition declares). diff turns two objects into a flat list of MODIFY change records named by
 * the same keys.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventDatabaseInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventDatabaseSettings;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventNamesData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventSettings;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.EventDatabase.EventSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.EventDatabaseConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

/**
 * Groups the six ServerUtil implementations as nested classes; because they sit inside an
 * interface they are implicitly public and static, so callers create them with new
 * EventDatabaseUtil.EventSettingsUtil() and need no outer instance. The interface declares no
 * methods of its own.
 */
public interface EventDatabaseUtil
{
   /**
    * Converts between EventDatabaseSettings and name-keyed maps or stored entities. Six members
    * (server, type, port, name, userName, password) reject null, while tablePrefix and
    * queryTimeout may be null; validate then checks type against a fixed set and tablePrefix
    * against a short identifier pattern.
    */
   class EventDatabaseSettingsUtil
      implements ServerUtil<EventDatabaseSettings>
   {
      /**
       * Passing null gives an empty prefix, so the keys are bare member names such as "server" and
       * "queryTimeout"; use this form when EventDatabaseSettings is the top-level object and not
       * part of another.
       */
      public EventDatabaseSettingsUtil()
      {
         this(null);
      }

      /**
       * Builds every key from the prefix plus a dot. Example: prefixIn "database" gives prefix
       * "database." and keys "database.server", "database.port" and so on, which is how
       * EventDatabaseInfoUtil routes its dotted keys here. An empty string as prefixIn is not
       * treated as null and would give a leading dot, for example ".server".
       */
      public EventDatabaseSettingsUtil(String prefixIn)
      {
         if (prefixIn == null) {
            prefix = ""; //$NON-NLS-1$
         } else {
            prefix = prefixIn + "."; //$NON-NLS-1$
         }
         cNameServer = prefix + "server"; //$NON-NLS-1$
         cNameType = prefix + "type"; //$NON-NLS-1$
         cNamePort = prefix + "port"; //$NON-NLS-1$
         cNameName = prefix + "name"; //$NON-NLS-1$
         cNameUserName = prefix + "userName"; //$NON-NLS-1$
         cNamePassword = prefix + "password"; //$NON-NLS-1$
         cNameTablePrefix = prefix + "tablePrefix"; //$NON-NLS-1$
         cNameQueryTimeout = prefix + "queryTimeout"; //$NON-NLS-1$
      }

      /**
       * Returns the prefix including its trailing dot, or "" when unprefixed; a parent util
       * compares incoming keys against it with startsWith to decide whether to hand the key to
       * this instance.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Required member: a null value throws an invalid-argument fault named with the full key
       * (for example "database.server"), and any non-String value throws an invalid-type fault. An
       * empty String is accepted, because nothing here or in validate checks the text.
       */
      public void setServer(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameServer, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.server = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameServer, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Only checks that the value is a non-null String; whether it is one of the allowed database
       * types is left to validate, so setMember alone can store a value that update would later
       * reject.
       */
      public void setType(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.type = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Accepts only an Integer; a Long, Short or numeric String throws an invalid-type fault even
       * if its value would fit. No range check is made here or in validate, so 0 or a negative
       * port is stored as given.
       */
      public void setPort(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePort, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof Integer) {
            thisObj.port = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePort, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required String member for the database name, handled the same way as server: a null value
       * or a non-String value throws, naming the key cNameName.
       */
      public void setName(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.name = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required String member; validate checks nothing further, so any non-null text, including
       * an empty one, is kept.
       */
      public void setUserName(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.userName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * The value must already be a SecureString; a plain String holding the same text fails the
       * instanceof check and throws an invalid-type fault naming the password key. The
       * SecureString reference is stored as passed in.
       */
      public void setPassword(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePassword, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof SecureString) {
            thisObj.password = (SecureString)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePassword, SecureString.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Optional member: null clears the field instead of throwing, so an update map can remove an
       * existing table prefix by mapping the key to null. The format of a non-null value is
       * checked only later by validate.
       */
      public void setTablePrefix(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            thisObj.tablePrefix = null;
         } else {
            if (value instanceof String) {
               thisObj.tablePrefix = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameTablePrefix, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional member: null clears the timeout. A non-null value must be an Integer; validate
       * deliberately puts no lower bound on it, as its own comment there notes.
       */
      public void setQueryTimeout(EventDatabaseSettings thisObj, Object value)
      {
         if (value == null) {
            thisObj.queryTimeout = null;
         } else {
            if (value instanceof Integer) {
               thisObj.queryTimeout = (Integer)value;
            } else {
               throw FaultUtil.createInvalidType(cNameQueryTimeout, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Dispatches one key to its typed setter by exact string match against the prefixed key
       * names. With strict true an unknown key throws an invalid-argument fault; with strict false
       * it is silently ignored, which read relies on so that unrelated attributes of a stored
       * entity do no harm.
       */
      public void setMember(EventDatabaseSettings thisObj, String key, Object value, boolean strict)
      {
         // A null key is reported with the literal name "null" because there is no key text to put
         // in the fault.
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         } else if (key.equals(cNameServer)) {
            setServer(thisObj, value);
         } else if (key.equals(cNameType)) {
            setType(thisObj, value);
         } else if (key.equals(cNamePort)) {
            setPort(thisObj, value);
         } else if (key.equals(cNameName)) {
            setName(thisObj, value);
         } else if (key.equals(cNameUserName)) {
            setUserName(thisObj, value);
         } else if (key.equals(cNamePassword)) {
            setPassword(thisObj, value);
         } else if (key.equals(cNameTablePrefix)) {
            setTablePrefix(thisObj, value);
         } else if (key.equals(cNameQueryTimeout)) {
            setQueryTimeout(thisObj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }

      }

      /**
       * Applies every map entry through strict setMember in the map's iteration order, then runs
       * validate once on the result. A fault part way through leaves the earlier entries already
       * written into thisObj, and validate is not reached, so callers that need all-or-nothing
       * behaviour should apply the map to a copy.
       */
      public void update(EventDatabaseSettings thisObj, Map<String, Object> vm)
      {
         for (Entry<String, Object> entry : vm.entrySet()) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  true);
         }
         validate(thisObj);
      }


      /**
       * Lets generic ServerUtil callers learn which data object class this util handles without an
       * instance of it.
       */
      @Override
      public Class<EventDatabaseSettings> getDataObjectClass()
      {
         return EventDatabaseSettings.class;
      }

      /**
       * Returns a new empty EventDatabaseSettings; its fields hold whatever defaults that class
       * gives them, and no validation is run.
       */
      @Override
      public EventDatabaseSettings create()
      {
         return new EventDatabaseSettings();
      }

      /**
       * Fills thisObj from a stored entity by passing each attribute name and value to setMember
       * with strict false. Attributes this util does not know are skipped, but a known required
       * attribute that is stored as null still throws from its setter.
       */
      @Override
      public void read(EventDatabaseSettings thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         // Attribute names from entrySet must match the prefixed key names, so the same prefix
         // used when writing has to be used when reading.
         for (Entry<String, Object> entry : entityDefn.entrySet(object)) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  false);
         }
      }

      /**
       * Copies each field into the partial object, but only when the entity definition declares an
       * attribute with that exact key; a field whose key the definition lacks is not written. A
       * null field value is still passed to setInPartialObject when the attribute exists.
       */
      @Override
      public void write(EventDatabaseSettings thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         if (entityDefn.getAttrDefn(cNameServer) != null) {
            entityDefn.setInPartialObject(object, cNameServer, thisObj.server);
         }
         if (entityDefn.getAttrDefn(cNameType) != null) {
            entityDefn.setInPartialObject(object, cNameType, thisObj.type);
         }
         if (entityDefn.getAttrDefn(cNamePort) != null) {
            entityDefn.setInPartialObject(object, cNamePort, thisObj.port);
         }
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(object, cNameName, thisObj.name);
         }
         if (entityDefn.getAttrDefn(cNameUserName) != null) {
            entityDefn.setInPartialObject(object, cNameUserName, thisObj.userName);
         }
         // The password is written as the SecureString object held in the field; how it is stored
         // is up to setInPartialObject.
         if (entityDefn.getAttrDefn(cNamePassword) != null) {
            entityDefn.setInPartialObject(object, cNamePassword, thisObj.password);
         }
         if (entityDefn.getAttrDefn(cNameTablePrefix) != null) {
            entityDefn.setInPartialObject(object, cNameTablePrefix, thisObj.tablePrefix);
         }
         if (entityDefn.getAttrDefn(cNameQueryTimeout) != null) {
            entityDefn.setInPartialObject(object, cNameQueryTimeout, thisObj.queryTimeout);
         }
      }

      /**
       * Checks that a value used in a query on one member has that member's type and returns it
       * for use in the query. Each branch casts and turns a ClassCastException into an
       * invalid-type fault naming the key; a null value passes a reference cast and comes back as
       * null.
       */
      @Override
      public Object checkForQuery(String key, Object value)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         }
         if (key.equals(cNameServer)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameType)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         // The Integer is unboxed and then boxed again because the return type is Object, so the
         // caller still receives an Integer.
         if (key.equals(cNamePort)) {
            try {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameUserName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         // Password queries return the SecureString itself, so a caller querying on password must
         // supply a SecureString, not plain text.
         if (key.equals(cNamePassword)) {
            try {
               return (SecureString)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, SecureString.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameTablePrefix)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameQueryTimeout)) {
            try {
               return (Integer)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }

         // Reached when the key matched none of the eight members, including keys that carry a
         // different prefix.
         throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$

      }

      /**
       * Maps a member key to the Java type its setter expects, using the same exact key matches as
       * setMember; an unknown or null key throws instead of returning null.
       */
      @Override
      public Class<?> getClass(String key)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$

         } else if (key.equals(cNameServer)) {
               return String.class;
         } else if (key.equals(cNameType)) {
               return String.class;
         } else if (key.equals(cNamePort)) {
               return Integer.class;
         } else if (key.equals(cNameName)) {
               return String.class;
         } else if (key.equals(cNameUserName)) {
               return String.class;
         } else if (key.equals(cNamePassword)) {
               return SecureString.class;
         } else if (key.equals(cNameTablePrefix)) {
               return String.class;
         } else if (key.equals(cNameQueryTimeout)) {
               return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }
      }
      /**
       * Checks the cross-value rules that the setters do not: type must belong to
       * EventDatabaseConstants.DatabaseType, and a non-empty tablePrefix must match an identifier
       * pattern. Only the first failing rule is reported, since each check throws.
       */
      public void validate(EventDatabaseSettings thisObj)
      {

         // The type string is checked against DatabaseType only here, so a value stored through
         // setMember or read without update is not checked.
         if (!EventDatabaseConstants.DatabaseType.contains(thisObj.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member"); //$NON-NLS-1$
         }

         // Null and the empty string both mean no prefix and skip the pattern. Otherwise the
         // pattern needs a letter followed by zero to five letters, digits or the characters @ $ #
         // _, so at most six characters. Examples: "ev_1" passes, "A" passes, "1abc" fails on its
         // first character, and "abcdefg" fails with seven characters.
         if (thisObj.tablePrefix != null && !"".equals(thisObj.tablePrefix) && !Pattern.matches("[a-zA-Z][a-zA-Z0-9@$#_]{0,5}", thisObj.tablePrefix)) { //$NON-NLS-1$ //$NON-NLS-2$
            throw FaultUtil.createInvalidArgument(cNameTablePrefix, "Invalid value for member"); //$NON-NLS-1$
         }

         // no error if queryTimeout < 0

      }

      /**
       * Compares two settings objects field by field and returns one MODIFY entry per differing
       * field, named by the prefixed key and carrying both values as strings. A null side is
       * treated as having every field null, so diff(null, obj) lists each of obj's fields that
       * DiffUtil does not consider equal to null.
       */
      @Override
      public List<ChangeDescription> diff(EventDatabaseSettings left, EventDatabaseSettings right)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // Reading through a null check lets either argument be null without a
         // NullPointerException.
         String leftServer = left == null ? null : left.server;
         String rightServer = right == null ? null : right.server;
         if (!DiffUtil.equals(leftServer, rightServer)) {
            changes.add(new ChangeDescription(cNameServer, ChangeType.MODIFY,
               DiffUtil.objectToString(leftServer), DiffUtil.objectToString(rightServer)));
         }
         String leftType = left == null ? null : left.type;
         String rightType = right == null ? null : right.type;
         if (!DiffUtil.equals(leftType, rightType)) {
            changes.add(new ChangeDescription(cNameType, ChangeType.MODIFY,
               DiffUtil.objectToString(leftType), DiffUtil.objectToString(rightType)));
         }
         Integer leftPort = left == null ? null : left.port;
         Integer rightPort = right == null ? null : right.port;
         if (!DiffUtil.equals(leftPort, rightPort)) {
            changes.add(new ChangeDescription(cNamePort, ChangeType.MODIFY,
               DiffUtil.objectToString(leftPort), DiffUtil.objectToString(rightPort)));
         }
         String leftName = left == null ? null : left.name;
         String rightName = right == null ? null : right.name;
         if (!DiffUtil.equals(leftName, rightName)) {
            changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftName), DiffUtil.objectToString(rightName)));
         }
         String leftUserName = left == null ? null : left.userName;
         String rightUserName = right == null ? null : right.userName;
         if (!DiffUtil.equals(leftUserName, rightUserName)) {
            changes.add(new ChangeDescription(cNameUserName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftUserName), DiffUtil.objectToString(rightUserName)));
         }
         // The password field has no comparison step between userName and tablePrefix, so two
         // objects that differ only in password give an empty change list.
         String leftTablePrefix = left == null ? null : left.tablePrefix;
         String rightTablePrefix = right == null ? null : right.tablePrefix;
         if (!DiffUtil.equals(leftTablePrefix, rightTablePrefix)) {
            changes.add(new ChangeDescription(cNameTablePrefix, ChangeType.MODIFY,
               DiffUtil.objectToString(leftTablePrefix), DiffUtil.objectToString(rightTablePrefix)));
         }
         Integer leftQueryTimeout = left == null ? null : left.queryTimeout;
         Integer rightQueryTimeout = right == null ? null : right.queryTimeout;
         if (!DiffUtil.equals(leftQueryTimeout, rightQueryTimeout)) {
            changes.add(new ChangeDescription(cNameQueryTimeout, ChangeType.MODIFY,
               DiffUtil.objectToString(leftQueryTimeout), DiffUtil.objectToString(rightQueryTimeout)));
         }
         return changes;
      }

      /**
       * Prefix including its trailing dot, or "" when no prefix was given; fixed at construction.
       */
      private final String prefix;

      /**
       * Full key names, prefix included, computed once so every method compares against the same
       * strings; changing a literal in the constructor changes the key that setMember, write,
       * checkForQuery, getClass and diff all use.
       */
      private final String cNameServer;
      private final String cNameType;
      private final String cNamePort;
      private final String cNameName;
      private final String cNameUserName;
      private final String cNamePassword;
      private final String cNameTablePrefix;
      private final String cNameQueryTimeout;
   }

   /**
    * Converts between EventSettings and name-keyed maps or stored entities. showEventsForTime and
    * classifyEventsAsNewForDays are required; adminEventsCount and timingProfilerDataLongevity may
    * be null. validate limits showEventsForTime to a fixed set and the three numbers to fixed
    * ranges.
    */
   class EventSettingsUtil
      implements ServerUtil<EventSettings>
   {
      /**
       * Unprefixed form; keys are bare names such as "adminEventsCount".
       */
      public EventSettingsUtil()
      {
         this(null);
      }

      /**
       * Same prefix rule as the other utils: prefixIn "settings" yields keys like
       * "settings.showEventsForTime", which is what EventDatabaseInfoUtil passes so its dotted
       * keys land here.
       */
      public EventSettingsUtil(String prefixIn)
      {
         if (prefixIn == null) {
            prefix = ""; //$NON-NLS-1$
         } else {
            prefix = prefixIn + "."; //$NON-NLS-1$
         }
         cNameShowEventsForTime = prefix + "showEventsForTime"; //$NON-NLS-1$
         cNameClassifyEventsAsNewForDays = prefix + "classifyEventsAsNewForDays"; //$NON-NLS-1$
         cNameAdminEventsCount = prefix + "adminEventsCount"; //$NON-NLS-1$
         cNameTimingProfilerDataLongevity = prefix + "timingProfilerDataLongevity"; //$NON-NLS-1$
      }

      /**
       * Returns the dotted prefix, or "" when unprefixed; EventDatabaseInfoUtil uses it with
       * startsWith to route keys to this instance.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Required String; any text passes here, and membership in
       * EventDatabaseConstants.EventLongevity is checked only by validate.
       */
      public void setShowEventsForTime(EventSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameShowEventsForTime, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.showEventsForTime = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameShowEventsForTime, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required Integer; validate later restricts it to 1 through 3, so a value such as 5 is
       * stored by this setter and rejected only when update runs validate.
       */
      public void setClassifyEventsAsNewForDays(EventSettings thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClassifyEventsAsNewForDays, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof Integer) {
            thisObj.classifyEventsAsNewForDays = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(cNameClassifyEventsAsNewForDays, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Optional Integer; null clears it. When set, validate requires at least 1, and
       * DEFAULT_ADMIN_EVENTS_COUNT below gives 2000 as a value in that range.
       */
      public void setAdminEventsCount(EventSettings thisObj, Object value)
      {
         if (value == null) {
            thisObj.adminEventsCount = null;
         } else {
            if (value instanceof Integer) {
               thisObj.adminEventsCount = (Integer)value;
            } else {
               throw FaultUtil.createInvalidType(cNameAdminEventsCount, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional Integer; null clears it. When set, validate requires a value from 1 to 7, and
       * DEFAULT_TIMING_PROFILER_DATA_LONGEVITY equals the top of that range.
       */
      public void setTimingProfilerDataLongevity(EventSettings thisObj, Object value)
      {
         if (value == null) {
            thisObj.timingProfilerDataLongevity = null;
         } else {
            if (value instanceof Integer) {
               thisObj.timingProfilerDataLongevity = (Integer)value;
            } else {
               throw FaultUtil.createInvalidType(cNameTimingProfilerDataLongevity, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Exact-match dispatch of one key to its setter; strict decides whether an unknown key
       * throws or is ignored, as in the other utils.
       */
      public void setMember(EventSettings thisObj, String key, Object value, boolean strict)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         } else if (key.equals(cNameShowEventsForTime)) {
            setShowEventsForTime(thisObj, value);
         } else if (key.equals(cNameClassifyEventsAsNewForDays)) {
            setClassifyEventsAsNewForDays(thisObj, value);
         } else if (key.equals(cNameAdminEventsCount)) {
            setAdminEventsCount(thisObj, value);
         } else if (key.equals(cNameTimingProfilerDataLongevity)) {
            setTimingProfilerDataLongevity(thisObj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }

      }

      /**
       * Applies each map entry strictly and then validates the whole object; entries applied
       * before a failing one stay in thisObj.
       */
      public void update(EventSettings thisObj, Map<String, Object> vm)
      {
         for (Entry<String, Object> entry : vm.entrySet()) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  true);
         }
         validate(thisObj);
      }


      /**
       * Gives generic ServerUtil callers the EventSettings class.
       */
      @Override
      public Class<EventSettings> getDataObjectClass()
      {
         return EventSettings.class;
      }

      /**
       * Returns a new EventSettings without validating it; its fields start with that class's own
       * defaults.
       */
      @Override
      public EventSettings create()
      {
         return new EventSettings();
      }

      /**
       * Lenient load from a stored entity: unknown attributes are skipped, but a stored null for
       * either required member still throws from its setter.
       */
      @Override
      public void read(EventSettings thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         for (Entry<String, Object> entry : entityDefn.entrySet(object)) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  false);
         }
      }

      /**
       * Writes each of the four fields only when the entity definition declares its exact key;
       * null optional values are passed through as null.
       */
      @Override
      public void write(EventSettings thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         if (entityDefn.getAttrDefn(cNameShowEventsForTime) != null) {
            entityDefn.setInPartialObject(object, cNameShowEventsForTime, thisObj.showEventsForTime);
         }
         if (entityDefn.getAttrDefn(cNameClassifyEventsAsNewForDays) != null) {
            entityDefn.setInPartialObject(object, cNameClassifyEventsAsNewForDays, thisObj.classifyEventsAsNewForDays);
         }
         if (entityDefn.getAttrDefn(cNameAdminEventsCount) != null) {
            entityDefn.setInPartialObject(object, cNameAdminEventsCount, thisObj.adminEventsCount);
         }
         if (entityDefn.getAttrDefn(cNameTimingProfilerDataLongevity) != null) {
            entityDefn.setInPartialObject(object, cNameTimingProfilerDataLongevity, thisObj.timingProfilerDataLongevity);
         }
      }

      /**
       * Type-checks a query value for one of the four members and returns it; a wrong type becomes
       * an invalid-type fault, an unknown key an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(String key, Object value)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         }
         if (key.equals(cNameShowEventsForTime)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         // Unboxed and reboxed through the Object return type, so the caller gets an Integer back.
         if (key.equals(cNameClassifyEventsAsNewForDays)) {
            try {
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameAdminEventsCount)) {
            try {
               return (Integer)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameTimingProfilerDataLongevity)) {
            try {
               return (Integer)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }

         throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$

      }

      /**
       * Returns String for showEventsForTime and Integer for the other three members, matching the
       * instanceof checks in the setters.
       */
      @Override
      public Class<?> getClass(String key)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$

         } else if (key.equals(cNameShowEventsForTime)) {
               return String.class;
         } else if (key.equals(cNameClassifyEventsAsNewForDays)) {
               return Integer.class;
         } else if (key.equals(cNameAdminEventsCount)) {
               return Integer.class;
         } else if (key.equals(cNameTimingProfilerDataLongevity)) {
               return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }
      }
      /**
       * Enforces value rules in order: showEventsForTime must be in EventLongevity,
       * classifyEventsAsNewForDays must be 1 to 3, adminEventsCount when present at least 1, and
       * timingProfilerDataLongevity when present 1 to 7. The first broken rule throws.
       */
      public void validate(EventSettings thisObj)
      {

         if (!EventDatabaseConstants.EventLongevity.contains(thisObj.showEventsForTime)) {
            throw FaultUtil.createInvalidArgument(cNameShowEventsForTime, "Invalid value for member"); //$NON-NLS-1$
         }

         // The lower and upper bounds are separate checks with the same fault. Example: 0 fails
         // here, 4 fails at the next check, and 1, 2 or 3 pass both.
         if (thisObj.classifyEventsAsNewForDays < 1) {
            throw FaultUtil.createInvalidArgument(cNameClassifyEventsAsNewForDays, "Invalid value for member"); //$NON-NLS-1$
         }

         if (thisObj.classifyEventsAsNewForDays > 3) {
            throw FaultUtil.createInvalidArgument(cNameClassifyEventsAsNewForDays, "Invalid value for member"); //$NON-NLS-1$
         }

         // A null count skips the check. Otherwise 0 or a negative number throws, while 1 or 2000
         // passes; there is no upper bound.
         if (thisObj.adminEventsCount != null && !"".equals(thisObj.adminEventsCount) && thisObj.adminEventsCount < 1) { //$NON-NLS-1$
            throw FaultUtil.createInvalidArgument(cNameAdminEventsCount, "Invalid value for member"); //$NON-NLS-1$
         }

         // Both bounds are checked only for a non-null value: 0 fails the first test, 8 fails the
         // second, and any value from 1 to 7 passes.
         if (thisObj.timingProfilerDataLongevity != null && !"".equals(thisObj.timingProfilerDataLongevity)) { //$NON-NLS-1$
            if (thisObj.timingProfilerDataLongevity < 1) {
               throw FaultUtil.createInvalidArgument(cNameTimingProfilerDataLongevity, "Invalid value for member"); //$NON-NLS-1$
            }
            if (thisObj.timingProfilerDataLongevity > 7) {
               throw FaultUtil.createInvalidArgument(cNameTimingProfilerDataLongevity, "Invalid value for member"); //$NON-NLS-1$
            }
         }
      }

      /**
       * Field-by-field comparison of two EventSettings, producing one MODIFY entry per differing
       * member under its prefixed key; a null side counts as all fields null.
       */
      @Override
      public List<ChangeDescription> diff(EventSettings left, EventSettings right)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String leftShowEventsForTime = left == null ? null : left.showEventsForTime;
         String rightShowEventsForTime = right == null ? null : right.showEventsForTime;
         if (!DiffUtil.equals(leftShowEventsForTime, rightShowEventsForTime)) {
            changes.add(new ChangeDescription(cNameShowEventsForTime, ChangeType.MODIFY,
               DiffUtil.objectToString(leftShowEventsForTime), DiffUtil.objectToString(rightShowEventsForTime)));
         }
         Integer leftClassifyEventsAsNewForDays = left == null ? null : left.classifyEventsAsNewForDays;
         Integer rightClassifyEventsAsNewForDays = right == null ? null : right.classifyEventsAsNewForDays;
         if (!DiffUtil.equals(leftClassifyEventsAsNewForDays, rightClassifyEventsAsNewForDays)) {
            changes.add(new ChangeDescription(cNameClassifyEventsAsNewForDays, ChangeType.MODIFY,
               DiffUtil.objectToString(leftClassifyEventsAsNewForDays), DiffUtil.objectToString(rightClassifyEventsAsNewForDays)));
         }
         Integer leftAdminEventsCount = left == null ? null : left.adminEventsCount;
         Integer rightAdminEventsCount = right == null ? null : right.adminEventsCount;
         if (!DiffUtil.equals(leftAdminEventsCount, rightAdminEventsCount)) {
            changes.add(new ChangeDescription(cNameAdminEventsCount, ChangeType.MODIFY,
               DiffUtil.objectToString(leftAdminEventsCount), DiffUtil.objectToString(rightAdminEventsCount)));
         }
         Integer leftTimingProfilerDataLongevity = left == null ? null : left.timingProfilerDataLongevity;
         Integer rightTimingProfilerDataLongevity = right == null ? null : right.timingProfilerDataLongevity;
         if (!DiffUtil.equals(leftTimingProfilerDataLongevity, rightTimingProfilerDataLongevity)) {
            changes.add(new ChangeDescription(cNameTimingProfilerDataLongevity, ChangeType.MODIFY,
               DiffUtil.objectToString(leftTimingProfilerDataLongevity), DiffUtil.objectToString(rightTimingProfilerDataLongevity)));
         }
         return changes;
      }

      /**
       * Dotted prefix, or "" for the top-level form.
       */
      private final String prefix;

      /**
       * Prefixed key names shared by every method of this class.
       */
      private final String cNameShowEventsForTime;
      private final String cNameClassifyEventsAsNewForDays;
      private final String cNameAdminEventsCount;
      private final String cNameTimingProfilerDataLongevity;
      /**
       * Public defaults: 2000 admin events and 7 for timing profiler data longevity, both inside
       * the ranges validate accepts.
       */
      public static final int DEFAULT_ADMIN_EVENTS_COUNT = 2000;
      public static final int DEFAULT_TIMING_PROFILER_DATA_LONGEVITY = 7;
   }

   /**
    * Converts EventDatabaseInfo, which holds a boolean flag plus two nested objects, by combining
    * its own flag handling with an EventDatabaseSettingsUtil for the database member and an
    * EventSettingsUtil for the settings member. Keys with the "database." or "settings." prefix
    * are handed to those child utils, and validate requires both nested objects when the flag is
    * set.
    */
   class EventDatabaseInfoUtil
      implements ServerUtil<EventDatabaseInfo>
   {
      /**
       * Unprefixed form: keys become "eventDatabaseSet", "database" and "settings", and the child
       * utils use the prefixes "database." and "settings.".
       */
      public EventDatabaseInfoUtil()
      {
         this(null);
      }

      /**
       * The child utils are built from the finished member keys, so their prefixes nest. Example:
       * prefixIn "info" gives cNameDatabase "info.database" and a database util whose keys look
       * like "info.database.server".
       */
      public EventDatabaseInfoUtil(String prefixIn)
      {
         if (prefixIn == null) {
            prefix = ""; //$NON-NLS-1$
         } else {
            prefix = prefixIn + "."; //$NON-NLS-1$
         }
         cNameEventDatabaseSet = prefix + "eventDatabaseSet"; //$NON-NLS-1$
         cNameDatabase = prefix + "database"; //$NON-NLS-1$
         // Constructed after cNameDatabase is assigned, since the child's prefix is that key.
         this.databaseUtil = new EventDatabaseSettingsUtil(cNameDatabase);
         cNameSettings = prefix + "settings"; //$NON-NLS-1$
         this.settingsUtil = new EventSettingsUtil(cNameSettings);
      }

      /**
       * Returns this util's dotted prefix, or "" when unprefixed.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Required Boolean: null throws an invalid-argument fault and any other type an invalid-type
       * fault. The flag decides in validate whether database and settings must be present.
       */
      public void setEventDatabaseSet(EventDatabaseInfo thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEventDatabaseSet, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof Boolean) {
            thisObj.eventDatabaseSet = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(cNameEventDatabaseSet, Boolean.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Sets or clears the whole nested settings object at once; null is accepted here, but
       * validate rejects a null database while eventDatabaseSet is true.
       */
      public void setDatabase(EventDatabaseInfo thisObj, Object value)
      {
         if (value == null) {
            thisObj.database = null;
         } else {
            if (value instanceof EventDatabaseSettings) {
               thisObj.database = (EventDatabaseSettings)value;
            } else {
               throw FaultUtil.createInvalidType(cNameDatabase, EventDatabaseSettings.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Replaces or clears the whole nested EventSettings; a null value is accepted here and
       * checked against the flag in validate.
       */
      public void setSettings(EventDatabaseInfo thisObj, Object value)
      {
         if (value == null) {
            thisObj.settings = null;
         } else {
            if (value instanceof EventSettings) {
               thisObj.settings = (EventSettings)value;
            } else {
               throw FaultUtil.createInvalidType(cNameSettings, EventSettings.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Routes a key in this order: the flag, the whole database object, any "database."-prefixed
       * key, the whole settings object, any "settings."-prefixed key, and finally the strict
       * fallback. Example with no prefix: "settings.adminEventsCount" is not equal to "settings"
       * but starts with "settings.", so it goes to settingsUtil.
       */
      public void setMember(EventDatabaseInfo thisObj, String key, Object value, boolean strict)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         } else if (key.equals(cNameEventDatabaseSet)) {
            setEventDatabaseSet(thisObj, value);
         } else if (key.equals(cNameDatabase)) {
            setDatabase(thisObj, value);
         } else if (key.startsWith(this.databaseUtil.getPrefix())) {
            // A nested key arriving while database is null creates an empty EventDatabaseSettings
            // first, so a map holding only "database.port" builds the object one member at a time
            // instead of failing.
            if (thisObj.database == null) {
               thisObj.database = new EventDatabaseSettings();
            }
            // The strict flag is passed on, so an unknown key under "database." throws when called
            // from update but is ignored when called from read.
            this.databaseUtil.setMember(thisObj.database, key, value, strict);
         } else if (key.equals(cNameSettings)) {
            setSettings(thisObj, value);
         } else if (key.startsWith(this.settingsUtil.getPrefix())) {
            if (thisObj.settings == null) {
               thisObj.settings = new EventSettings();
            }
            this.settingsUtil.setMember(thisObj.settings, key, value, strict);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }

      }

      /**
       * Strictly applies every entry, including dotted nested keys, then runs validate, which also
       * validates any nested objects present. Entries applied before a fault remain in thisObj.
       */
      public void update(EventDatabaseInfo thisObj, Map<String, Object> vm)
      {
         for (Entry<String, Object> entry : vm.entrySet()) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  true);
         }
         validate(thisObj);
      }


      /**
       * Reports EventDatabaseInfo as the handled class.
       */
      @Override
      public Class<EventDatabaseInfo> getDataObjectClass()
      {
         return EventDatabaseInfo.class;
      }

      /**
       * Returns a new EventDatabaseInfo whose nested objects are whatever that class initialises
       * them to; setMember creates them on demand if they are null.
       */
      @Override
      public EventDatabaseInfo create()
      {
         return new EventDatabaseInfo();
      }

      /**
       * Stored entities hold flattened attribute names such as "database.server"; passing each
       * through setMember with strict false rebuilds the nested objects, creating each on its
       * first attribute.
       */
      @Override
      public void read(EventDatabaseInfo thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         for (Entry<String, Object> entry : entityDefn.entrySet(object)) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  false);
         }
      }

      /**
       * Writes the flag under its own key and lets the child utils write their members into the
       * same partial object under their prefixed keys. A null nested object writes none of its
       * attributes, so the entity keeps whatever those attributes held before.
       */
      @Override
      public void write(EventDatabaseInfo thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {
         // Like the flat members, the flag is written only when the entity definition declares its
         // key.
         if (entityDefn.getAttrDefn(cNameEventDatabaseSet) != null) {
            entityDefn.setInPartialObject(object, cNameEventDatabaseSet, thisObj.eventDatabaseSet);
         }
         // The null check is needed because the child write reads fields of the nested object
         // directly.
         if (thisObj.database != null) {
            this.databaseUtil.write(thisObj.database, entityDefn, object);
         }
         if (thisObj.settings != null) {
            this.settingsUtil.write(thisObj.settings, entityDefn, object);
         }
      }

      /**
       * Queries are allowed on the flag and on individual nested members, but not on a whole
       * nested object; "database" or "settings" alone throws an invalid-argument fault.
       */
      @Override
      public Object checkForQuery(String key, Object value)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         }
         if (key.equals(cNameEventDatabaseSet)) {
            try {
               // Unboxed and boxed again through the Object return, so the caller receives a
               // Boolean.
               return ((Boolean)value).booleanValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameDatabase)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member."); //$NON-NLS-1$
         }
         // Nested keys are passed whole to the child, which still holds its own prefixed key
         // names, so no prefix is stripped here.
         if (key.startsWith(this.databaseUtil.getPrefix())) {
            return this.databaseUtil.checkForQuery(key, value);
         }
         if (key.equals(cNameSettings)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member."); //$NON-NLS-1$
         }
         if (key.startsWith(this.settingsUtil.getPrefix())) {
            return this.settingsUtil.checkForQuery(key, value);
         }

         // Reached for keys that are neither the three member names nor under either child prefix.
         throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$

      }

      /**
       * Returns the nested object type for "database" or "settings" and delegates dotted keys, so
       * "database.port" gives Integer while "database" gives EventDatabaseSettings.
       */
      @Override
      public Class<?> getClass(String key)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$

         } else if (key.equals(cNameEventDatabaseSet)) {
               return Boolean.class;
         } else if (key.equals(cNameDatabase)) {
               return EventDatabaseSettings.class;
         } else if (key.startsWith(this.databaseUtil.getPrefix())) {
            return this.databaseUtil.getClass(key);
         } else if (key.equals(cNameSettings)) {
               return EventSettings.class;
         } else if (key.startsWith(this.settingsUtil.getPrefix())) {
            return this.settingsUtil.getClass(key);
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }
      }
      /**
       * Validates each nested object that is present, then requires both to be present when
       * eventDatabaseSet is true. Example: flag true, database set and valid, settings null, and
       * the last check throws a fault named with the settings key.
       */
      public void validate(EventDatabaseInfo thisObj)
      {

         if (thisObj.database != null) {
            this.databaseUtil.validate(thisObj.database);
         }

         // Runs after the child validation, so a present but invalid database reports the child's
         // fault before this presence rule is reached.
         if (thisObj.database == null && thisObj.eventDatabaseSet) {
            throw FaultUtil.createInvalidArgument(cNameDatabase, "A null value is invalid."); //$NON-NLS-1$
         }

         if (thisObj.settings != null) {
            this.settingsUtil.validate(thisObj.settings);
         }

         // With the flag false, both nested objects may be null and the object passes validate.
         if (thisObj.settings == null && thisObj.eventDatabaseSet) {
            throw FaultUtil.createInvalidArgument(cNameSettings, "A null value is invalid."); //$NON-NLS-1$
         }
      }

      /**
       * Compares the flag directly and appends the child utils' diffs for the nested objects, so
       * entries for nested members carry keys such as "database.port". A null top-level argument
       * is passed down as null nested objects.
       */
      @Override
      public List<ChangeDescription> diff(EventDatabaseInfo left, EventDatabaseInfo right)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Boolean leftEventDatabaseSet = left == null ? null : left.eventDatabaseSet;
         Boolean rightEventDatabaseSet = right == null ? null : right.eventDatabaseSet;
         if (!DiffUtil.equals(leftEventDatabaseSet, rightEventDatabaseSet)) {
            changes.add(new ChangeDescription(cNameEventDatabaseSet, ChangeType.MODIFY,
               DiffUtil.objectToString(leftEventDatabaseSet), DiffUtil.objectToString(rightEventDatabaseSet)));
         }
         EventDatabaseSettings leftDatabase = left == null ? null : left.database;
         EventDatabaseSettings rightDatabase = right == null ? null : right.database;
         // The child diff is called even when one or both nested objects are null; the child
         // treats a null side as all fields null.
         changes.addAll(this.databaseUtil.diff(leftDatabase, rightDatabase));
         EventSettings leftSettings = left == null ? null : left.settings;
         EventSettings rightSettings = right == null ? null : right.settings;
         changes.addAll(this.settingsUtil.diff(leftSettings, rightSettings));
         return changes;
      }

      /**
       * Dotted prefix of this util, or "" when unprefixed.
       */
      private final String prefix;

      /**
       * Key of the flag member, prefix included.
       */
      private final String cNameEventDatabaseSet;
      /**
       * Key of the whole nested database object; also the prefix given to databaseUtil.
       */
      private final String cNameDatabase;
      /**
       * Child util used for every key under the database prefix and for writing, validating and
       * diffing the nested settings.
       */
      private final EventDatabaseUtil.EventDatabaseSettingsUtil databaseUtil;
      /**
       * Key of the whole nested settings object; also the prefix given to settingsUtil.
       */
      private final String cNameSettings;
      /**
       * Child util that handles keys under the settings prefix and the nested EventSettings in
       * write, validate and diff.
       */
      private final EventDatabaseUtil.EventSettingsUtil settingsUtil;
   }

   /**
    * Converts EventData, a flat event record of fifteen members, to and from name-keyed maps and
    * stored entities. eventType, severity, time, module and message are required; node, the typed
    * id members and logonTiming are optional. validate checks severity and module against fixed
    * sets.
    */
   class EventDataUtil
      implements ServerUtil<EventData>
   {
      /**
       * Unprefixed form with bare keys such as "severity".
       */
      public EventDataUtil()
      {
         this(null);
      }

      /**
       * Builds the fifteen key names from the prefix; EventSummaryViewUtil passes "data", giving
       * keys like "data.eventType".
       */
      public EventDataUtil(String prefixIn)
      {
         if (prefixIn == null) {
            prefix = ""; //$NON-NLS-1$
         } else {
            prefix = prefixIn + "."; //$NON-NLS-1$
         }
         cNameEventType = prefix + "eventType"; //$NON-NLS-1$
         cNameSeverity = prefix + "severity"; //$NON-NLS-1$
         cNameTime = prefix + "time"; //$NON-NLS-1$
         cNameModule = prefix + "module"; //$NON-NLS-1$
         cNameMessage = prefix + "message"; //$NON-NLS-1$
         cNameNode = prefix + "node"; //$NON-NLS-1$
         cNameUserId = prefix + "userId"; //$NON-NLS-1$
         cNameDesktopId = prefix + "desktopId"; //$NON-NLS-1$
         cNameApplicationId = prefix + "applicationId"; //$NON-NLS-1$
         cNameMachineId = prefix + "machineId"; //$NON-NLS-1$
         cNameRdsServerId = prefix + "rdsServerId"; //$NON-NLS-1$
         cNameFarmId = prefix + "farmId"; //$NON-NLS-1$
         cNameSessionId = prefix + "sessionId"; //$NON-NLS-1$
         cNameLogonTiming = prefix + "logonTiming"; //$NON-NLS-1$
         cNamePersistentDiskId = prefix + "persistentDiskId"; //$NON-NLS-1$
      }

      /**
       * Returns the dotted prefix used by EventSummaryViewUtil for routing, or "".
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Required String. validate places no rule on it, so any non-null text is kept.
       */
      public void setEventType(EventData thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEventType, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.eventType = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameEventType, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required String whose value validate later checks against
       * EventDatabaseConstants.EventSeverityType.
       */
      public void setSeverity(EventData thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameSeverity, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.severity = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameSeverity, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required Calendar. The Calendar reference itself is stored, so later changes the caller
       * makes to that Calendar object also show in thisObj.
       */
      public void setTime(EventData thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameTime, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof Calendar) {
            thisObj.time = (Calendar)value;
         } else {
            throw FaultUtil.createInvalidType(cNameTime, Calendar.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required String; validate later checks it against EventDatabaseConstants.EventModuleType.
       */
      public void setModule(EventData thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameModule, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.module = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameModule, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Required String with no length or content check in this class.
       */
      public void setMessage(EventData thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessage, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof String) {
            thisObj.message = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameMessage, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Optional String: null clears it and a non-String throws an invalid-type fault.
       */
      public void setNode(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.node = null;
         } else {
            if (value instanceof String) {
               thisObj.node = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameNode, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional and typed: the value must be a UserOrGroupId instance, and null clears the
       * reference; the same pattern repeats for each id member below.
       */
      public void setUserId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.userId = null;
         } else {
            if (value instanceof UserOrGroupId) {
               thisObj.userId = (UserOrGroupId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameUserId, UserOrGroupId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional DesktopId; an id object of another kind, such as a MachineId, fails the
       * instanceof test and throws an invalid-type fault naming desktopId.
       */
      public void setDesktopId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.desktopId = null;
         } else {
            if (value instanceof DesktopId) {
               thisObj.desktopId = (DesktopId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopId, DesktopId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional ApplicationId, cleared by null.
       */
      public void setApplicationId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.applicationId = null;
         } else {
            if (value instanceof ApplicationId) {
               thisObj.applicationId = (ApplicationId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameApplicationId, ApplicationId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional MachineId, cleared by null.
       */
      public void setMachineId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.machineId = null;
         } else {
            if (value instanceof MachineId) {
               thisObj.machineId = (MachineId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameMachineId, MachineId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional RDSServerId; a FarmId passed here fails the instanceof check even though the two
       * members sit next to each other.
       */
      public void setRdsServerId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.rdsServerId = null;
         } else {
            if (value instanceof RDSServerId) {
               thisObj.rdsServerId = (RDSServerId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameRdsServerId, RDSServerId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional FarmId, cleared by null.
       */
      public void setFarmId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.farmId = null;
         } else {
            if (value instanceof FarmId) {
               thisObj.farmId = (FarmId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameFarmId, FarmId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional SessionId, cleared by null.
       */
      public void setSessionId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.sessionId = null;
         } else {
            if (value instanceof SessionId) {
               thisObj.sessionId = (SessionId)value;
            } else {
               throw FaultUtil.createInvalidType(cNameSessionId, SessionId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String stored as given; nothing in this class parses or checks its format.
       */
      public void setLogonTiming(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.logonTiming = null;
         } else {
            if (value instanceof String) {
               thisObj.logonTiming = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameLogonTiming, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional PersistentDiskId, cleared by null.
       */
      public void setPersistentDiskId(EventData thisObj, Object value)
      {
         if (value == null) {
            thisObj.persistentDiskId = null;
         } else {
            if (value instanceof PersistentDiskId) {
               thisObj.persistentDiskId = (PersistentDiskId)value;
            } else {
               throw FaultUtil.createInvalidType(cNamePersistentDiskId, PersistentDiskId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Flat dispatch over the fifteen members by exact key match; EventData has no nested
       * members, so no prefix routing happens here. strict controls unknown keys as in the other
       * utils.
       */
      public void setMember(EventData thisObj, String key, Object value, boolean strict)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         } else if (key.equals(cNameEventType)) {
            setEventType(thisObj, value);
         } else if (key.equals(cNameSeverity)) {
            setSeverity(thisObj, value);
         } else if (key.equals(cNameTime)) {
            setTime(thisObj, value);
         } else if (key.equals(cNameModule)) {
            setModule(thisObj, value);
         } else if (key.equals(cNameMessage)) {
            setMessage(thisObj, value);
         } else if (key.equals(cNameNode)) {
            setNode(thisObj, value);
         } else if (key.equals(cNameUserId)) {
            setUserId(thisObj, value);
         } else if (key.equals(cNameDesktopId)) {
            setDesktopId(thisObj, value);
         } else if (key.equals(cNameApplicationId)) {
            setApplicationId(thisObj, value);
         } else if (key.equals(cNameMachineId)) {
            setMachineId(thisObj, value);
         } else if (key.equals(cNameRdsServerId)) {
            setRdsServerId(thisObj, value);
         } else if (key.equals(cNameFarmId)) {
            setFarmId(thisObj, value);
         } else if (key.equals(cNameSessionId)) {
            setSessionId(thisObj, value);
         } else if (key.equals(cNameLogonTiming)) {
            setLogonTiming(thisObj, value);
         } else if (key.equals(cNamePersistentDiskId)) {
            setPersistentDiskId(thisObj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }

      }

      /**
       * Strict application of the map followed by validate; earlier entries stay applied if a
       * later one throws.
       */
      public void update(EventData thisObj, Map<String, Object> vm)
      {
         for (Entry<String, Object> entry : vm.entrySet()) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  true);
         }
         validate(thisObj);
      }


      /**
       * Reports EventData as the handled class.
       */
      @Override
      public Class<EventData> getDataObjectClass()
      {
         return EventData.class;
      }

      /**
       * Returns a new EventData without validation.
       */
      @Override
      public EventData create()
      {
         return new EventData();
      }

      /**
       * Lenient load: unknown attributes are ignored, but a stored null for any of the five
       * required members throws from its setter.
       */
      @Override
      public void read(EventData thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         for (Entry<String, Object> entry : entityDefn.entrySet(object)) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  false);
         }
      }

      /**
       * Writes each of the fifteen fields when the entity definition declares its key, passing
       * null optional fields through.
       */
      @Override
      public void write(EventData thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         if (entityDefn.getAttrDefn(cNameEventType) != null) {
            entityDefn.setInPartialObject(object, cNameEventType, thisObj.eventType);
         }
         if (entityDefn.getAttrDefn(cNameSeverity) != null) {
            entityDefn.setInPartialObject(object, cNameSeverity, thisObj.severity);
         }
         if (entityDefn.getAttrDefn(cNameTime) != null) {
            entityDefn.setInPartialObject(object, cNameTime, thisObj.time);
         }
         if (entityDefn.getAttrDefn(cNameModule) != null) {
            entityDefn.setInPartialObject(object, cNameModule, thisObj.module);
         }
         if (entityDefn.getAttrDefn(cNameMessage) != null) {
            entityDefn.setInPartialObject(object, cNameMessage, thisObj.message);
         }
         if (entityDefn.getAttrDefn(cNameNode) != null) {
            entityDefn.setInPartialObject(object, cNameNode, thisObj.node);
         }
         if (entityDefn.getAttrDefn(cNameUserId) != null) {
            entityDefn.setInPartialObject(object, cNameUserId, thisObj.userId);
         }
         if (entityDefn.getAttrDefn(cNameDesktopId) != null) {
            entityDefn.setInPartialObject(object, cNameDesktopId, thisObj.desktopId);
         }
         if (entityDefn.getAttrDefn(cNameApplicationId) != null) {
            entityDefn.setInPartialObject(object, cNameApplicationId, thisObj.applicationId);
         }
         if (entityDefn.getAttrDefn(cNameMachineId) != null) {
            entityDefn.setInPartialObject(object, cNameMachineId, thisObj.machineId);
         }
         if (entityDefn.getAttrDefn(cNameRdsServerId) != null) {
            entityDefn.setInPartialObject(object, cNameRdsServerId, thisObj.rdsServerId);
         }
         if (entityDefn.getAttrDefn(cNameFarmId) != null) {
            entityDefn.setInPartialObject(object, cNameFarmId, thisObj.farmId);
         }
         if (entityDefn.getAttrDefn(cNameSessionId) != null) {
            entityDefn.setInPartialObject(object, cNameSessionId, thisObj.sessionId);
         }
         if (entityDefn.getAttrDefn(cNameLogonTiming) != null) {
            entityDefn.setInPartialObject(object, cNameLogonTiming, thisObj.logonTiming);
         }
         if (entityDefn.getAttrDefn(cNamePersistentDiskId) != null) {
            entityDefn.setInPartialObject(object, cNamePersistentDiskId, thisObj.persistentDiskId);
         }
      }

      /**
       * Type-checks a query value for one member. Every branch here is a plain reference cast with
       * no unboxing, so a null value for any member returns null instead of failing.
       */
      @Override
      public Object checkForQuery(String key, Object value)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         }
         if (key.equals(cNameEventType)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameSeverity)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         // A Calendar query value is returned as the same object, not copied.
         if (key.equals(cNameTime)) {
            try {
               return (Calendar)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Calendar.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameModule)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameMessage)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameNode)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameUserId)) {
            try {
               return (UserOrGroupId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, UserOrGroupId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameDesktopId)) {
            try {
               return (DesktopId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, DesktopId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameApplicationId)) {
            try {
               return (ApplicationId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, ApplicationId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameMachineId)) {
            try {
               return (MachineId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, MachineId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameRdsServerId)) {
            try {
               return (RDSServerId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, RDSServerId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameFarmId)) {
            try {
               return (FarmId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, FarmId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameSessionId)) {
            try {
               return (SessionId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, SessionId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameLogonTiming)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNamePersistentDiskId)) {
            try {
               return (PersistentDiskId)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, PersistentDiskId.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }

         // Unknown keys, including those with another prefix, end here.
         throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$

      }

      /**
       * Returns the setter type for each of the fifteen members; the id members map to their own
       * id classes.
       */
      @Override
      public Class<?> getClass(String key)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$

         } else if (key.equals(cNameEventType)) {
               return String.class;
         } else if (key.equals(cNameSeverity)) {
               return String.class;
         } else if (key.equals(cNameTime)) {
               return Calendar.class;
         } else if (key.equals(cNameModule)) {
               return String.class;
         } else if (key.equals(cNameMessage)) {
               return String.class;
         } else if (key.equals(cNameNode)) {
               return String.class;
         } else if (key.equals(cNameUserId)) {
               return UserOrGroupId.class;
         } else if (key.equals(cNameDesktopId)) {
               return DesktopId.class;
         } else if (key.equals(cNameApplicationId)) {
               return ApplicationId.class;
         } else if (key.equals(cNameMachineId)) {
               return MachineId.class;
         } else if (key.equals(cNameRdsServerId)) {
               return RDSServerId.class;
         } else if (key.equals(cNameFarmId)) {
               return FarmId.class;
         } else if (key.equals(cNameSessionId)) {
               return SessionId.class;
         } else if (key.equals(cNameLogonTiming)) {
               return String.class;
         } else if (key.equals(cNamePersistentDiskId)) {
               return PersistentDiskId.class;
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }
      }
      /**
       * Checks only severity and module against their constant sets; eventType, time, message and
       * the optional members carry no value rule beyond their setters.
       */
      public void validate(EventData thisObj)
      {

         // A severity outside EventSeverityType throws before module is checked, so only the first
         // bad value is reported.
         if (!EventDatabaseConstants.EventSeverityType.contains(thisObj.severity)) {
            throw FaultUtil.createInvalidArgument(cNameSeverity, "Invalid value for member"); //$NON-NLS-1$
         }

         if (!EventDatabaseConstants.EventModuleType.contains(thisObj.module)) {
            throw FaultUtil.createInvalidArgument(cNameModule, "Invalid value for member"); //$NON-NLS-1$
         }
      }

      /**
       * Compares the fifteen members pairwise with DiffUtil.equals and records one MODIFY entry
       * per difference under the prefixed key; a null side is read as all fields null.
       */
      @Override
      public List<ChangeDescription> diff(EventData left, EventData right)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String leftEventType = left == null ? null : left.eventType;
         String rightEventType = right == null ? null : right.eventType;
         if (!DiffUtil.equals(leftEventType, rightEventType)) {
            changes.add(new ChangeDescription(cNameEventType, ChangeType.MODIFY,
               DiffUtil.objectToString(leftEventType), DiffUtil.objectToString(rightEventType)));
         }
         String leftSeverity = left == null ? null : left.severity;
         String rightSeverity = right == null ? null : right.severity;
         if (!DiffUtil.equals(leftSeverity, rightSeverity)) {
            changes.add(new ChangeDescription(cNameSeverity, ChangeType.MODIFY,
               DiffUtil.objectToString(leftSeverity), DiffUtil.objectToString(rightSeverity)));
         }
         // Calendar values go through the same DiffUtil.equals and objectToString calls as the
         // other members.
         Calendar leftTime = left == null ? null : left.time;
         Calendar rightTime = right == null ? null : right.time;
         if (!DiffUtil.equals(leftTime, rightTime)) {
            changes.add(new ChangeDescription(cNameTime, ChangeType.MODIFY,
               DiffUtil.objectToString(leftTime), DiffUtil.objectToString(rightTime)));
         }
         String leftModule = left == null ? null : left.module;
         String rightModule = right == null ? null : right.module;
         if (!DiffUtil.equals(leftModule, rightModule)) {
            changes.add(new ChangeDescription(cNameModule, ChangeType.MODIFY,
               DiffUtil.objectToString(leftModule), DiffUtil.objectToString(rightModule)));
         }
         String leftMessage = left == null ? null : left.message;
         String rightMessage = right == null ? null : right.message;
         if (!DiffUtil.equals(leftMessage, rightMessage)) {
            changes.add(new ChangeDescription(cNameMessage, ChangeType.MODIFY,
               DiffUtil.objectToString(leftMessage), DiffUtil.objectToString(rightMessage)));
         }
         String leftNode = left == null ? null : left.node;
         String rightNode = right == null ? null : right.node;
         if (!DiffUtil.equals(leftNode, rightNode)) {
            changes.add(new ChangeDescription(cNameNode, ChangeType.MODIFY,
               DiffUtil.objectToString(leftNode), DiffUtil.objectToString(rightNode)));
         }
         UserOrGroupId leftUserId = left == null ? null : left.userId;
         UserOrGroupId rightUserId = right == null ? null : right.userId;
         if (!DiffUtil.equals(leftUserId, rightUserId)) {
            changes.add(new ChangeDescription(cNameUserId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftUserId), DiffUtil.objectToString(rightUserId)));
         }
         DesktopId leftDesktopId = left == null ? null : left.desktopId;
         DesktopId rightDesktopId = right == null ? null : right.desktopId;
         if (!DiffUtil.equals(leftDesktopId, rightDesktopId)) {
            changes.add(new ChangeDescription(cNameDesktopId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftDesktopId), DiffUtil.objectToString(rightDesktopId)));
         }
         ApplicationId leftApplicationId = left == null ? null : left.applicationId;
         ApplicationId rightApplicationId = right == null ? null : right.applicationId;
         if (!DiffUtil.equals(leftApplicationId, rightApplicationId)) {
            changes.add(new ChangeDescription(cNameApplicationId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftApplicationId), DiffUtil.objectToString(rightApplicationId)));
         }
         MachineId leftMachineId = left == null ? null : left.machineId;
         MachineId rightMachineId = right == null ? null : right.machineId;
         if (!DiffUtil.equals(leftMachineId, rightMachineId)) {
            changes.add(new ChangeDescription(cNameMachineId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftMachineId), DiffUtil.objectToString(rightMachineId)));
         }
         RDSServerId leftRdsServerId = left == null ? null : left.rdsServerId;
         RDSServerId rightRdsServerId = right == null ? null : right.rdsServerId;
         if (!DiffUtil.equals(leftRdsServerId, rightRdsServerId)) {
            changes.add(new ChangeDescription(cNameRdsServerId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftRdsServerId), DiffUtil.objectToString(rightRdsServerId)));
         }
         FarmId leftFarmId = left == null ? null : left.farmId;
         FarmId rightFarmId = right == null ? null : right.farmId;
         if (!DiffUtil.equals(leftFarmId, rightFarmId)) {
            changes.add(new ChangeDescription(cNameFarmId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftFarmId), DiffUtil.objectToString(rightFarmId)));
         }
         SessionId leftSessionId = left == null ? null : left.sessionId;
         SessionId rightSessionId = right == null ? null : right.sessionId;
         if (!DiffUtil.equals(leftSessionId, rightSessionId)) {
            changes.add(new ChangeDescription(cNameSessionId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftSessionId), DiffUtil.objectToString(rightSessionId)));
         }
         String leftLogonTiming = left == null ? null : left.logonTiming;
         String rightLogonTiming = right == null ? null : right.logonTiming;
         if (!DiffUtil.equals(leftLogonTiming, rightLogonTiming)) {
            changes.add(new ChangeDescription(cNameLogonTiming, ChangeType.MODIFY,
               DiffUtil.objectToString(leftLogonTiming), DiffUtil.objectToString(rightLogonTiming)));
         }
         PersistentDiskId leftPersistentDiskId = left == null ? null : left.persistentDiskId;
         PersistentDiskId rightPersistentDiskId = right == null ? null : right.persistentDiskId;
         if (!DiffUtil.equals(leftPersistentDiskId, rightPersistentDiskId)) {
            changes.add(new ChangeDescription(cNamePersistentDiskId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftPersistentDiskId), DiffUtil.objectToString(rightPersistentDiskId)));
         }
         return changes;
      }

      /**
       * Dotted prefix, or "" for the top-level form.
       */
      private final String prefix;

      /**
       * Prefixed key names shared by setMember, write, checkForQuery, getClass and diff.
       */
      private final String cNameEventType;
      private final String cNameSeverity;
      private final String cNameTime;
      private final String cNameModule;
      private final String cNameMessage;
      private final String cNameNode;
      private final String cNameUserId;
      private final String cNameDesktopId;
      private final String cNameApplicationId;
      private final String cNameMachineId;
      private final String cNameRdsServerId;
      private final String cNameFarmId;
      private final String cNameSessionId;
      private final String cNameLogonTiming;
      private final String cNamePersistentDiskId;
   }

   /**
    * Converts EventNamesData, a flat set of seventeen optional name and description members, to
    * and from name-keyed maps and stored entities. Every setter accepts null, sixteen members are
    * Strings and processId is an Integer, and validate places no rule on any of them.
    */
   class EventNamesDataUtil
      implements ServerUtil<EventNamesData>
   {
      /**
       * Unprefixed form with bare keys such as "userSid".
       */
      public EventNamesDataUtil()
      {
         this(null);
      }

      /**
       * Builds the seventeen key names; EventSummaryViewUtil passes "namesData", giving keys like
       * "namesData.machineName".
       */
      public EventNamesDataUtil(String prefixIn)
      {
         if (prefixIn == null) {
            prefix = ""; //$NON-NLS-1$
         } else {
            prefix = prefixIn + "."; //$NON-NLS-1$
         }
         cNameUserSid = prefix + "userSid"; //$NON-NLS-1$
         cNameUserDisplayName = prefix + "userDisplayName"; //$NON-NLS-1$
         cNameDesktopName = prefix + "desktopName"; //$NON-NLS-1$
         cNameDesktopDisplayName = prefix + "desktopDisplayName"; //$NON-NLS-1$
         cNameApplicationName = prefix + "applicationName"; //$NON-NLS-1$
         cNameApplicationDisplayName = prefix + "applicationDisplayName"; //$NON-NLS-1$
         cNameMachineName = prefix + "machineName"; //$NON-NLS-1$
         cNameMachineGuid = prefix + "machineGuid"; //$NON-NLS-1$
         cNameFarmName = prefix + "farmName"; //$NON-NLS-1$
         cNameFarmDisplayName = prefix + "farmDisplayName"; //$NON-NLS-1$
         cNameEndUserDisplayName = prefix + "endUserDisplayName"; //$NON-NLS-1$
         cNameThinappDisplayName = prefix + "thinappDisplayName"; //$NON-NLS-1$
         cNameProcessId = prefix + "processId"; //$NON-NLS-1$
         cNameProcessName = prefix + "processName"; //$NON-NLS-1$
         cNameRemoteApplicationDescription = prefix + "remoteApplicationDescription"; //$NON-NLS-1$
         cNameRemoteApplicationId = prefix + "remoteApplicationId"; //$NON-NLS-1$
         cNamePersistentDiskName = prefix + "persistentDiskName"; //$NON-NLS-1$
      }

      /**
       * Returns the dotted prefix used by a parent for startsWith routing, or "".
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Optional String: null clears the value and any other non-String type throws an
       * invalid-type fault. The string is stored as given, with no format check.
       */
      public void setUserSid(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.userSid = null;
         } else {
            if (value instanceof String) {
               thisObj.userSid = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameUserSid, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setUserDisplayName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.userDisplayName = null;
         } else {
            if (value instanceof String) {
               thisObj.userDisplayName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameUserDisplayName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setDesktopName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.desktopName = null;
         } else {
            if (value instanceof String) {
               thisObj.desktopName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String; kept separate from desktopName, and both are compared on their own in
       * diff.
       */
      public void setDesktopDisplayName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.desktopDisplayName = null;
         } else {
            if (value instanceof String) {
               thisObj.desktopDisplayName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopDisplayName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setApplicationName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.applicationName = null;
         } else {
            if (value instanceof String) {
               thisObj.applicationName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameApplicationName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setApplicationDisplayName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.applicationDisplayName = null;
         } else {
            if (value instanceof String) {
               thisObj.applicationDisplayName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameApplicationDisplayName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setMachineName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.machineName = null;
         } else {
            if (value instanceof String) {
               thisObj.machineName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameMachineName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String; the text is stored as is, and nothing here checks its format.
       */
      public void setMachineGuid(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.machineGuid = null;
         } else {
            if (value instanceof String) {
               thisObj.machineGuid = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameMachineGuid, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setFarmName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.farmName = null;
         } else {
            if (value instanceof String) {
               thisObj.farmName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameFarmName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setFarmDisplayName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.farmDisplayName = null;
         } else {
            if (value instanceof String) {
               thisObj.farmDisplayName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameFarmDisplayName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setEndUserDisplayName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.endUserDisplayName = null;
         } else {
            if (value instanceof String) {
               thisObj.endUserDisplayName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameEndUserDisplayName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setThinappDisplayName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.thinappDisplayName = null;
         } else {
            if (value instanceof String) {
               thisObj.thinappDisplayName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameThinappDisplayName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * The one Integer member of this class: a numeric String is rejected with an invalid-type
       * fault, and null clears the value.
       */
      public void setProcessId(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.processId = null;
         } else {
            if (value instanceof Integer) {
               thisObj.processId = (Integer)value;
            } else {
               throw FaultUtil.createInvalidType(cNameProcessId, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setProcessName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.processName = null;
         } else {
            if (value instanceof String) {
               thisObj.processName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameProcessName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setRemoteApplicationDescription(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.remoteApplicationDescription = null;
         } else {
            if (value instanceof String) {
               thisObj.remoteApplicationDescription = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameRemoteApplicationDescription, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String even though the name ends in Id; a typed id object would fail the
       * instanceof check.
       */
      public void setRemoteApplicationId(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.remoteApplicationId = null;
         } else {
            if (value instanceof String) {
               thisObj.remoteApplicationId = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNameRemoteApplicationId, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Optional String, cleared by null.
       */
      public void setPersistentDiskName(EventNamesData thisObj, Object value)
      {
         if (value == null) {
            thisObj.persistentDiskName = null;
         } else {
            if (value instanceof String) {
               thisObj.persistentDiskName = (String)value;
            } else {
               throw FaultUtil.createInvalidType(cNamePersistentDiskName, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
      }

      /**
       * Exact-match dispatch over the seventeen members with no nested routing; strict decides
       * whether an unknown key throws or is ignored.
       */
      public void setMember(EventNamesData thisObj, String key, Object value, boolean strict)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         } else if (key.equals(cNameUserSid)) {
            setUserSid(thisObj, value);
         } else if (key.equals(cNameUserDisplayName)) {
            setUserDisplayName(thisObj, value);
         } else if (key.equals(cNameDesktopName)) {
            setDesktopName(thisObj, value);
         } else if (key.equals(cNameDesktopDisplayName)) {
            setDesktopDisplayName(thisObj, value);
         } else if (key.equals(cNameApplicationName)) {
            setApplicationName(thisObj, value);
         } else if (key.equals(cNameApplicationDisplayName)) {
            setApplicationDisplayName(thisObj, value);
         } else if (key.equals(cNameMachineName)) {
            setMachineName(thisObj, value);
         } else if (key.equals(cNameMachineGuid)) {
            setMachineGuid(thisObj, value);
         } else if (key.equals(cNameFarmName)) {
            setFarmName(thisObj, value);
         } else if (key.equals(cNameFarmDisplayName)) {
            setFarmDisplayName(thisObj, value);
         } else if (key.equals(cNameEndUserDisplayName)) {
            setEndUserDisplayName(thisObj, value);
         } else if (key.equals(cNameThinappDisplayName)) {
            setThinappDisplayName(thisObj, value);
         } else if (key.equals(cNameProcessId)) {
            setProcessId(thisObj, value);
         } else if (key.equals(cNameProcessName)) {
            setProcessName(thisObj, value);
         } else if (key.equals(cNameRemoteApplicationDescription)) {
            setRemoteApplicationDescription(thisObj, value);
         } else if (key.equals(cNameRemoteApplicationId)) {
            setRemoteApplicationId(thisObj, value);
         } else if (key.equals(cNamePersistentDiskName)) {
            setPersistentDiskName(thisObj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }

      }

      /**
       * Because validate has no checks, update here only applies the strict key and type checks of
       * setMember.
       */
      public void update(EventNamesData thisObj, Map<String, Object> vm)
      {
         for (Entry<String, Object> entry : vm.entrySet()) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  true);
         }
         validate(thisObj);
      }


      /**
       * Reports EventNamesData as the handled class.
       */
      @Override
      public Class<EventNamesData> getDataObjectClass()
      {
         return EventNamesData.class;
      }

      /**
       * Returns a new EventNamesData; every member is optional, so an empty object passes
       * validate.
       */
      @Override
      public EventNamesData create()
      {
         return new EventNamesData();
      }

      /**
       * Lenient load; since every member accepts null, only a wrongly typed stored value can make
       * this throw.
       */
      @Override
      public void read(EventNamesData thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         for (Entry<String, Object> entry : entityDefn.entrySet(object)) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  false);
         }
      }

      /**
       * Writes each of the seventeen fields when its key is declared in the entity definition,
       * null values included.
       */
      @Override
      public void write(EventNamesData thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         if (entityDefn.getAttrDefn(cNameUserSid) != null) {
            entityDefn.setInPartialObject(object, cNameUserSid, thisObj.userSid);
         }
         if (entityDefn.getAttrDefn(cNameUserDisplayName) != null) {
            entityDefn.setInPartialObject(object, cNameUserDisplayName, thisObj.userDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameDesktopName) != null) {
            entityDefn.setInPartialObject(object, cNameDesktopName, thisObj.desktopName);
         }
         if (entityDefn.getAttrDefn(cNameDesktopDisplayName) != null) {
            entityDefn.setInPartialObject(object, cNameDesktopDisplayName, thisObj.desktopDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameApplicationName) != null) {
            entityDefn.setInPartialObject(object, cNameApplicationName, thisObj.applicationName);
         }
         if (entityDefn.getAttrDefn(cNameApplicationDisplayName) != null) {
            entityDefn.setInPartialObject(object, cNameApplicationDisplayName, thisObj.applicationDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameMachineName) != null) {
            entityDefn.setInPartialObject(object, cNameMachineName, thisObj.machineName);
         }
         if (entityDefn.getAttrDefn(cNameMachineGuid) != null) {
            entityDefn.setInPartialObject(object, cNameMachineGuid, thisObj.machineGuid);
         }
         if (entityDefn.getAttrDefn(cNameFarmName) != null) {
            entityDefn.setInPartialObject(object, cNameFarmName, thisObj.farmName);
         }
         if (entityDefn.getAttrDefn(cNameFarmDisplayName) != null) {
            entityDefn.setInPartialObject(object, cNameFarmDisplayName, thisObj.farmDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameEndUserDisplayName) != null) {
            entityDefn.setInPartialObject(object, cNameEndUserDisplayName, thisObj.endUserDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameThinappDisplayName) != null) {
            entityDefn.setInPartialObject(object, cNameThinappDisplayName, thisObj.thinappDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameProcessId) != null) {
            entityDefn.setInPartialObject(object, cNameProcessId, thisObj.processId);
         }
         if (entityDefn.getAttrDefn(cNameProcessName) != null) {
            entityDefn.setInPartialObject(object, cNameProcessName, thisObj.processName);
         }
         if (entityDefn.getAttrDefn(cNameRemoteApplicationDescription) != null) {
            entityDefn.setInPartialObject(object, cNameRemoteApplicationDescription, thisObj.remoteApplicationDescription);
         }
         if (entityDefn.getAttrDefn(cNameRemoteApplicationId) != null) {
            entityDefn.setInPartialObject(object, cNameRemoteApplicationId, thisObj.remoteApplicationId);
         }
         if (entityDefn.getAttrDefn(cNamePersistentDiskName) != null) {
            entityDefn.setInPartialObject(object, cNamePersistentDiskName, thisObj.persistentDiskName);
         }
      }

      /**
       * Returns the query value cast to the member's type; reference casts let null through and
       * turn a wrong type into an invalid-type fault.
       */
      @Override
      public Object checkForQuery(String key, Object value)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         }
         if (key.equals(cNameUserSid)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameUserDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameDesktopName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameDesktopDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameApplicationName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameApplicationDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameMachineName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameMachineGuid)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameFarmName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameFarmDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameEndUserDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameThinappDisplayName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         // processId is returned as an Integer reference, not unboxed as in some other utils, so a
         // null value here returns null.
         if (key.equals(cNameProcessId)) {
            try {
               return (Integer)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameProcessName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameRemoteApplicationDescription)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameRemoteApplicationId)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNamePersistentDiskName)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, String.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }

         // Unknown keys end here with an invalid-argument fault.
         throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$

      }

      /**
       * Returns Integer for processId and String for the other sixteen members.
       */
      @Override
      public Class<?> getClass(String key)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$

         } else if (key.equals(cNameUserSid)) {
               return String.class;
         } else if (key.equals(cNameUserDisplayName)) {
               return String.class;
         } else if (key.equals(cNameDesktopName)) {
               return String.class;
         } else if (key.equals(cNameDesktopDisplayName)) {
               return String.class;
         } else if (key.equals(cNameApplicationName)) {
               return String.class;
         } else if (key.equals(cNameApplicationDisplayName)) {
               return String.class;
         } else if (key.equals(cNameMachineName)) {
               return String.class;
         } else if (key.equals(cNameMachineGuid)) {
               return String.class;
         } else if (key.equals(cNameFarmName)) {
               return String.class;
         } else if (key.equals(cNameFarmDisplayName)) {
               return String.class;
         } else if (key.equals(cNameEndUserDisplayName)) {
               return String.class;
         } else if (key.equals(cNameThinappDisplayName)) {
               return String.class;
         } else if (key.equals(cNameProcessId)) {
               return Integer.class;
         } else if (key.equals(cNameProcessName)) {
               return String.class;
         } else if (key.equals(cNameRemoteApplicationDescription)) {
               return String.class;
         } else if (key.equals(cNameRemoteApplicationId)) {
               return String.class;
         } else if (key.equals(cNamePersistentDiskName)) {
               return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }
      }
      /**
       * Has no checks, so any combination of values, including all null, passes; it still exists
       * so that update and EventSummaryViewUtil.validate can call it like the other utils.
       */
      public void validate(EventNamesData thisObj)
      {

      }

      /**
       * Pairwise comparison of the seventeen members into MODIFY entries keyed by prefixed name; a
       * null side counts as all fields null.
       */
      @Override
      public List<ChangeDescription> diff(EventNamesData left, EventNamesData right)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String leftUserSid = left == null ? null : left.userSid;
         String rightUserSid = right == null ? null : right.userSid;
         if (!DiffUtil.equals(leftUserSid, rightUserSid)) {
            changes.add(new ChangeDescription(cNameUserSid, ChangeType.MODIFY,
               DiffUtil.objectToString(leftUserSid), DiffUtil.objectToString(rightUserSid)));
         }
         String leftUserDisplayName = left == null ? null : left.userDisplayName;
         String rightUserDisplayName = right == null ? null : right.userDisplayName;
         if (!DiffUtil.equals(leftUserDisplayName, rightUserDisplayName)) {
            changes.add(new ChangeDescription(cNameUserDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftUserDisplayName), DiffUtil.objectToString(rightUserDisplayName)));
         }
         String leftDesktopName = left == null ? null : left.desktopName;
         String rightDesktopName = right == null ? null : right.desktopName;
         if (!DiffUtil.equals(leftDesktopName, rightDesktopName)) {
            changes.add(new ChangeDescription(cNameDesktopName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftDesktopName), DiffUtil.objectToString(rightDesktopName)));
         }
         String leftDesktopDisplayName = left == null ? null : left.desktopDisplayName;
         String rightDesktopDisplayName = right == null ? null : right.desktopDisplayName;
         if (!DiffUtil.equals(leftDesktopDisplayName, rightDesktopDisplayName)) {
            changes.add(new ChangeDescription(cNameDesktopDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftDesktopDisplayName), DiffUtil.objectToString(rightDesktopDisplayName)));
         }
         String leftApplicationName = left == null ? null : left.applicationName;
         String rightApplicationName = right == null ? null : right.applicationName;
         if (!DiffUtil.equals(leftApplicationName, rightApplicationName)) {
            changes.add(new ChangeDescription(cNameApplicationName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftApplicationName), DiffUtil.objectToString(rightApplicationName)));
         }
         String leftApplicationDisplayName = left == null ? null : left.applicationDisplayName;
         String rightApplicationDisplayName = right == null ? null : right.applicationDisplayName;
         if (!DiffUtil.equals(leftApplicationDisplayName, rightApplicationDisplayName)) {
            changes.add(new ChangeDescription(cNameApplicationDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftApplicationDisplayName), DiffUtil.objectToString(rightApplicationDisplayName)));
         }
         String leftMachineName = left == null ? null : left.machineName;
         String rightMachineName = right == null ? null : right.machineName;
         if (!DiffUtil.equals(leftMachineName, rightMachineName)) {
            changes.add(new ChangeDescription(cNameMachineName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftMachineName), DiffUtil.objectToString(rightMachineName)));
         }
         String leftMachineGuid = left == null ? null : left.machineGuid;
         String rightMachineGuid = right == null ? null : right.machineGuid;
         if (!DiffUtil.equals(leftMachineGuid, rightMachineGuid)) {
            changes.add(new ChangeDescription(cNameMachineGuid, ChangeType.MODIFY,
               DiffUtil.objectToString(leftMachineGuid), DiffUtil.objectToString(rightMachineGuid)));
         }
         String leftFarmName = left == null ? null : left.farmName;
         String rightFarmName = right == null ? null : right.farmName;
         if (!DiffUtil.equals(leftFarmName, rightFarmName)) {
            changes.add(new ChangeDescription(cNameFarmName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftFarmName), DiffUtil.objectToString(rightFarmName)));
         }
         String leftFarmDisplayName = left == null ? null : left.farmDisplayName;
         String rightFarmDisplayName = right == null ? null : right.farmDisplayName;
         if (!DiffUtil.equals(leftFarmDisplayName, rightFarmDisplayName)) {
            changes.add(new ChangeDescription(cNameFarmDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftFarmDisplayName), DiffUtil.objectToString(rightFarmDisplayName)));
         }
         String leftEndUserDisplayName = left == null ? null : left.endUserDisplayName;
         String rightEndUserDisplayName = right == null ? null : right.endUserDisplayName;
         if (!DiffUtil.equals(leftEndUserDisplayName, rightEndUserDisplayName)) {
            changes.add(new ChangeDescription(cNameEndUserDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftEndUserDisplayName), DiffUtil.objectToString(rightEndUserDisplayName)));
         }
         String leftThinappDisplayName = left == null ? null : left.thinappDisplayName;
         String rightThinappDisplayName = right == null ? null : right.thinappDisplayName;
         if (!DiffUtil.equals(leftThinappDisplayName, rightThinappDisplayName)) {
            changes.add(new ChangeDescription(cNameThinappDisplayName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftThinappDisplayName), DiffUtil.objectToString(rightThinappDisplayName)));
         }
         Integer leftProcessId = left == null ? null : left.processId;
         Integer rightProcessId = right == null ? null : right.processId;
         if (!DiffUtil.equals(leftProcessId, rightProcessId)) {
            changes.add(new ChangeDescription(cNameProcessId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftProcessId), DiffUtil.objectToString(rightProcessId)));
         }
         String leftProcessName = left == null ? null : left.processName;
         String rightProcessName = right == null ? null : right.processName;
         if (!DiffUtil.equals(leftProcessName, rightProcessName)) {
            changes.add(new ChangeDescription(cNameProcessName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftProcessName), DiffUtil.objectToString(rightProcessName)));
         }
         String leftRemoteApplicationDescription = left == null ? null : left.remoteApplicationDescription;
         String rightRemoteApplicationDescription = right == null ? null : right.remoteApplicationDescription;
         if (!DiffUtil.equals(leftRemoteApplicationDescription, rightRemoteApplicationDescription)) {
            changes.add(new ChangeDescription(cNameRemoteApplicationDescription, ChangeType.MODIFY,
               DiffUtil.objectToString(leftRemoteApplicationDescription), DiffUtil.objectToString(rightRemoteApplicationDescription)));
         }
         String leftRemoteApplicationId = left == null ? null : left.remoteApplicationId;
         String rightRemoteApplicationId = right == null ? null : right.remoteApplicationId;
         if (!DiffUtil.equals(leftRemoteApplicationId, rightRemoteApplicationId)) {
            changes.add(new ChangeDescription(cNameRemoteApplicationId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftRemoteApplicationId), DiffUtil.objectToString(rightRemoteApplicationId)));
         }
         String leftPersistentDiskName = left == null ? null : left.persistentDiskName;
         String rightPersistentDiskName = right == null ? null : right.persistentDiskName;
         if (!DiffUtil.equals(leftPersistentDiskName, rightPersistentDiskName)) {
            changes.add(new ChangeDescription(cNamePersistentDiskName, ChangeType.MODIFY,
               DiffUtil.objectToString(leftPersistentDiskName), DiffUtil.objectToString(rightPersistentDiskName)));
         }
         return changes;
      }

      /**
       * Dotted prefix, or "" for the top-level form.
       */
      private final String prefix;

      /**
       * Prefixed key names shared by all methods of this class.
       */
      private final String cNameUserSid;
      private final String cNameUserDisplayName;
      private final String cNameDesktopName;
      private final String cNameDesktopDisplayName;
      private final String cNameApplicationName;
      private final String cNameApplicationDisplayName;
      private final String cNameMachineName;
      private final String cNameMachineGuid;
      private final String cNameFarmName;
      private final String cNameFarmDisplayName;
      private final String cNameEndUserDisplayName;
      private final String cNameThinappDisplayName;
      private final String cNameProcessId;
      private final String cNameProcessName;
      private final String cNameRemoteApplicationDescription;
      private final String cNameRemoteApplicationId;
      private final String cNamePersistentDiskName;
   }

   /**
    * Converts EventSummaryView, which pairs an integer event id with a nested EventData and a
    * nested EventNamesData, by delegating dotted "data." and "namesData." keys to child utils.
    * Unlike EventDatabaseInfoUtil, its setters reject a null nested object, yet validate does not
    * require the nested objects to be present. The class is marked deprecated.
    */
   @Deprecated
   class EventSummaryViewUtil
      implements ServerUtil<EventSummaryView>
   {
      /**
       * Unprefixed form: keys "eventId", "data" and "namesData", with child prefixes "data." and
       * "namesData.".
       */
      public EventSummaryViewUtil()
      {
         this(null);
      }

      /**
       * Child utils take the finished member keys as their prefixes, so with prefixIn null the
       * severity of the nested event is addressed as "data.severity".
       */
      public EventSummaryViewUtil(String prefixIn)
      {
         if (prefixIn == null) {
            prefix = ""; //$NON-NLS-1$
         } else {
            prefix = prefixIn + "."; //$NON-NLS-1$
         }
         cNameEventId = prefix + "eventId"; //$NON-NLS-1$
         cNameData = prefix + "data"; //$NON-NLS-1$
         this.dataUtil = new EventDataUtil(cNameData);
         cNameNamesData = prefix + "namesData"; //$NON-NLS-1$
         this.namesDataUtil = new EventNamesDataUtil(cNameNamesData);
      }

      /**
       * Returns the dotted prefix, or "" when unprefixed.
       */
      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Required Integer; null throws an invalid-argument fault and other types an invalid-type
       * fault.
       */
      public void setEventId(EventSummaryView thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEventId, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof Integer) {
            thisObj.eventId = (Integer)value;
         } else {
            throw FaultUtil.createInvalidType(cNameEventId, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Replaces the whole nested EventData; unlike setDatabase in EventDatabaseInfoUtil, a null
       * value throws here instead of clearing the member.
       */
      public void setData(EventSummaryView thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof EventData) {
            thisObj.data = (EventData)value;
         } else {
            throw FaultUtil.createInvalidType(cNameData, EventData.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Replaces the whole nested EventNamesData and, like setData, rejects null with an
       * invalid-argument fault.
       */
      public void setNamesData(EventSummaryView thisObj, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameNamesData, "A null value is invalid."); //$NON-NLS-1$
         }
         if (value instanceof EventNamesData) {
            thisObj.namesData = (EventNamesData)value;
         } else {
            throw FaultUtil.createInvalidType(cNameNamesData, EventNamesData.class, "Invalid argument type for this member."); //$NON-NLS-1$
         }
      }

      /**
       * Routes the id, the whole nested objects, and dotted keys under "data." or "namesData." to
       * the matching child; the exact match on a member name is tested before its prefix, and any
       * other key falls to the strict check.
       */
      public void setMember(EventSummaryView thisObj, String key, Object value, boolean strict)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         } else if (key.equals(cNameEventId)) {
            setEventId(thisObj, value);
         } else if (key.equals(cNameData)) {
            setData(thisObj, value);
         } else if (key.startsWith(this.dataUtil.getPrefix())) {
            // Creates an empty EventData when a nested key arrives first, so a map with only
            // "data.severity" still has somewhere to put the value; the other required EventData
            // members stay unset until validate runs.
            if (thisObj.data == null) {
               thisObj.data = new EventData();
            }
            this.dataUtil.setMember(thisObj.data, key, value, strict);
         } else if (key.equals(cNameNamesData)) {
            setNamesData(thisObj, value);
         } else if (key.startsWith(this.namesDataUtil.getPrefix())) {
            if (thisObj.namesData == null) {
               thisObj.namesData = new EventNamesData();
            }
            // The strict flag passes through, so unknown sub-keys under "namesData." throw from
            // update and are ignored from read.
            this.namesDataUtil.setMember(thisObj.namesData, key, value, strict);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }

      }

      /**
       * Strict application of every entry, nested ones included, then validate, which checks any
       * nested objects present; a fault leaves earlier entries applied.
       */
      public void update(EventSummaryView thisObj, Map<String, Object> vm)
      {
         for (Entry<String, Object> entry : vm.entrySet()) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  true);
         }
         validate(thisObj);
      }


      /**
       * Reports EventSummaryView as the handled class.
       */
      @Override
      public Class<EventSummaryView> getDataObjectClass()
      {
         return EventSummaryView.class;
      }

      /**
       * Returns a new EventSummaryView without validation.
       */
      @Override
      public EventSummaryView create()
      {
         return new EventSummaryView();
      }

      /**
       * Rebuilds the view and its nested objects from flattened attributes such as "data.time"; a
       * stored null for eventId, data or namesData themselves throws from its setter.
       */
      @Override
      public void read(EventSummaryView thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         for (Entry<String, Object> entry : entityDefn.entrySet(object)) {
            this.setMember(thisObj, entry.getKey(), entry.getValue(),  false);
         }
      }

      /**
       * Writes eventId when declared, then lets each non-null nested object write its own prefixed
       * attributes into the same partial object.
       */
      @Override
      public void write(EventSummaryView thisObj, DALEntityDefinition entityDefn, DALPartialObject object)
      {

         if (entityDefn.getAttrDefn(cNameEventId) != null) {
            entityDefn.setInPartialObject(object, cNameEventId, thisObj.eventId);
         }
         if (thisObj.data != null) {
            this.dataUtil.write(thisObj.data, entityDefn, object);
         }
         if (thisObj.namesData != null) {
            this.namesDataUtil.write(thisObj.namesData, entityDefn, object);
         }
      }

      /**
       * Allows queries on eventId and on single nested members, but not on a whole nested object.
       */
      @Override
      public Object checkForQuery(String key, Object value)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$
         }
         if (key.equals(cNameEventId)) {
            try {
               // Unboxed and boxed again through the Object return, so the caller gets an Integer.
               return ((Integer)value).intValue();
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member."); //$NON-NLS-1$
            }
         }
         if (key.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member."); //$NON-NLS-1$
         }
         // The full key is passed on unchanged, because the child's key names already include the
         // "data." prefix.
         if (key.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.checkForQuery(key, value);
         }
         if (key.equals(cNameNamesData)) {
            throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member."); //$NON-NLS-1$
         }
         if (key.startsWith(this.namesDataUtil.getPrefix())) {
            return this.namesDataUtil.checkForQuery(key, value);
         }

         // Keys outside the three members and both child prefixes end here.
         throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$

      }

      /**
       * Returns the nested object class for "data" or "namesData" and delegates dotted keys, so
       * "data.time" gives Calendar.
       */
      @Override
      public Class<?> getClass(String key)
      {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name."); //$NON-NLS-1$ //$NON-NLS-2$

         } else if (key.equals(cNameEventId)) {
               return Integer.class;
         } else if (key.equals(cNameData)) {
               return EventData.class;
         } else if (key.startsWith(this.dataUtil.getPrefix())) {
            return this.dataUtil.getClass(key);
         } else if (key.equals(cNameNamesData)) {
               return EventNamesData.class;
         } else if (key.startsWith(this.namesDataUtil.getPrefix())) {
            return this.namesDataUtil.getClass(key);
         } else {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name."); //$NON-NLS-1$
         }
      }
      /**
       * Validates each nested object that is present; a view with a null data or namesData passes,
       * because presence is enforced only by the setters.
       */
      public void validate(EventSummaryView thisObj)
      {

         if (thisObj.data != null) {
            this.dataUtil.validate(thisObj.data);
         }

         if (thisObj.namesData != null) {
            this.namesDataUtil.validate(thisObj.namesData);
         }
      }

      /**
       * Compares eventId directly, then appends the child diffs for data and namesData, whose
       * entries carry keys such as "data.severity"; null sides are passed down as null nested
       * objects.
       */
      @Override
      public List<ChangeDescription> diff(EventSummaryView left, EventSummaryView right)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Integer leftEventId = left == null ? null : left.eventId;
         Integer rightEventId = right == null ? null : right.eventId;
         if (!DiffUtil.equals(leftEventId, rightEventId)) {
            changes.add(new ChangeDescription(cNameEventId, ChangeType.MODIFY,
               DiffUtil.objectToString(leftEventId), DiffUtil.objectToString(rightEventId)));
         }
         EventData leftData = left == null ? null : left.data;
         EventData rightData = right == null ? null : right.data;
         changes.addAll(this.dataUtil.diff(leftData, rightData));
         EventNamesData leftNamesData = left == null ? null : left.namesData;
         EventNamesData rightNamesData = right == null ? null : right.namesData;
         changes.addAll(this.namesDataUtil.diff(leftNamesData, rightNamesData));
         return changes;
      }

      /**
       * Dotted prefix, or "" when unprefixed.
       */
      private final String prefix;

      /**
       * Key of the event id member, prefix included.
       */
      private final String cNameEventId;
      /**
       * Key of the whole nested EventData; also the prefix given to dataUtil.
       */
      private final String cNameData;
      /**
       * Child util that handles keys under the data prefix and the nested EventData in write,
       * validate and diff.
       */
      private final EventDatabaseUtil.EventDataUtil dataUtil;
      /**
       * Key of the whole nested EventNamesData; also the prefix given to namesDataUtil.
       */
      private final String cNameNamesData;
      /**
       * Child util that handles keys under the namesData prefix and the nested EventNamesData in
       * write, validate and diff.
       */
      private final EventDatabaseUtil.EventNamesDataUtil namesDataUtil;
   }
}
