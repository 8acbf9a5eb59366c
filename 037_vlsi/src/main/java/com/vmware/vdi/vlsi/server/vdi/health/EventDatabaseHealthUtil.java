/*
 * Maps flat member names onto the fields of three event-database health objects, and checks and
 * compares them: the connection data, the wrapping health info, and the event counters. Each util
 * builds its member keys from an optional parent prefix. The info util passes its "data" and
 * "eventStatistics" keys to nested utils as their prefixes, so nested keys look like "data.port".
 * Values come in through setMember: update passes fromServer true and then validates, while read
 * loads a DAL partial object with fromServer false. write copies fields back into the partial
 * object, checkForQuery type-checks query values, and diff lists each changed field as a MODIFY
 * change description.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth.EventDatabaseHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth.EventDatabaseHealthInfo;
import com.vmware.vdi.vlsi.binding.vdi.health.EventDatabaseHealth.EventStatistics;
import com.vmware.vdi.vlsi.constants.vdi.health.EventDatabaseHealthConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface EventDatabaseHealthUtil {
  // EventDatabaseHealthData     
  public static class EventDatabaseHealthDataUtil implements ServerUtil<EventDatabaseHealthData> {
    // member prefix string
    private final String prefix;

    // member name strings
    private final String cNameServerName;
    /**
     * Every cName field is the full key, prefix plus member name, and the dispatch methods match
     * it with equals, so an incoming name must carry the whole dotted path; under parent "data"
     * the port key is "data.port", not "port".
     */
    private final String cNamePort;
    private final String cNameDatabaseType;
    private final String cNameUserName;
    private final String cNameDatabaseName;
    private final String cNameTablePrefix;
    private final String cNameState;
    private final String cNameError;

    // default constructor
    public EventDatabaseHealthDataUtil() {
      // No parent prefix, so the member keys are the bare names such as "serverName".
      this(null);
    }

    // constructor
    public EventDatabaseHealthDataUtil(String parentPrefix) {
      // A null parent gives an empty prefix; otherwise the dot is added here, once, so both the
      // keys and getPrefix end with it, e.g. parentPrefix "data" gives prefix "data." and key
      // "data.serverName".
      if (parentPrefix == null) {
        this.prefix = "";
      } else {
        this.prefix = parentPrefix + ".";
      }
      
      this.cNameServerName = this.prefix + "serverName";
      this.cNamePort = this.prefix + "port";
      this.cNameDatabaseType = this.prefix + "databaseType";
      this.cNameUserName = this.prefix + "userName";
      this.cNameDatabaseName = this.prefix + "databaseName";
      this.cNameTablePrefix = this.prefix + "tablePrefix";
      this.cNameState = this.prefix + "state";
      this.cNameError = this.prefix + "error";
    }

    /**
     * Returns the prefix with its trailing dot; the info util tests incoming names against it with
     * startsWith to route nested members to this util.
     */
    public String getPrefix() {
      return this.prefix;
    }

    /**
     * Each required setter faults on null and on a wrong runtime type, naming the full member key,
     * before it assigns; no value is changed when a check fails.
     */
    public void setServerName(EventDatabaseHealthData data, Object serverNameArg) {
      if (serverNameArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameServerName, "A null value is invalid.");
      }
      
      if (!(serverNameArg instanceof String)) {
        throw FaultUtil.createInvalidType(this.cNameServerName, String.class, "Invalid argument type for this member.");
      }

      data.serverName = (String)serverNameArg;
    }

    public void setPort(EventDatabaseHealthData data, Object portArg) {
      if (portArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNamePort, "A null value is invalid.");
      }
      
      if (!(portArg instanceof Integer)) {
        throw FaultUtil.createInvalidType(this.cNamePort, Integer.class, "Invalid argument type for this member.");
      }

      // The Integer is unboxed into the primitive field; a Long or Short fails the instanceof
      // check above even when its value would fit.
      data.port = (int)(Integer)portArg;
    }

    public void setDatabaseType(EventDatabaseHealthData data, Object databaseTypeArg) {
      if (databaseTypeArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameDatabaseType, "A null value is invalid.");
      }
      
      if (!(databaseTypeArg instanceof String)) {
        throw FaultUtil.createInvalidType(this.cNameDatabaseType, String.class, "Invalid argument type for this member.");
      }

      data.databaseType = (String)databaseTypeArg;
    }

    public void setUserName(EventDatabaseHealthData data, Object userNameArg) {
      if (userNameArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameUserName, "A null value is invalid.");
      }
      
      if (!(userNameArg instanceof String)) {
        throw FaultUtil.createInvalidType(this.cNameUserName, String.class, "Invalid argument type for this member.");
      }

      data.userName = (String)userNameArg;
    }

    public void setDatabaseName(EventDatabaseHealthData data, Object databaseNameArg) {
      if (databaseNameArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameDatabaseName, "A null value is invalid.");
      }
      
      if (!(databaseNameArg instanceof String)) {
        throw FaultUtil.createInvalidType(this.cNameDatabaseName, String.class, "Invalid argument type for this member.");
      }

      data.databaseName = (String)databaseNameArg;
    }

    public void setTablePrefix(EventDatabaseHealthData data, Object tablePrefixArg) {
      if (tablePrefixArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameTablePrefix, "A null value is invalid.");
      }
      
      if (!(tablePrefixArg instanceof String)) {
        throw FaultUtil.createInvalidType(this.cNameTablePrefix, String.class, "Invalid argument type for this member.");
      }

      data.tablePrefix = (String)tablePrefixArg;
    }

    public void setState(EventDatabaseHealthData data, Object stateArg) {
      if (stateArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameState, "A null value is invalid.");
      }
      
      if (!(stateArg instanceof String)) {
        throw FaultUtil.createInvalidType(this.cNameState, String.class, "Invalid argument type for this member.");
      }

      data.state = (String)stateArg;
    }

    /**
     * error is the one optional member of this type: a null clears it instead of faulting, while a
     * non-null value must still be a String.
     */
    public void setError(EventDatabaseHealthData data, Object errorArg) {
      if (errorArg == null) {
        data.error = null;
      } else {      
        if (!(errorArg instanceof String)) {
          throw FaultUtil.createInvalidType(this.cNameError, String.class, "Invalid argument type for this member.");
        }

        data.error = (String)errorArg;
      }
    }

    /**
     * fromServer decides how unknown names are handled: update passes true, so an unknown key
     * faults, while read passes false, so an attribute with no matching member is skipped and
     * loading goes on.
     */
    public void setMember(EventDatabaseHealthData data, String memberName, Object memberArg, boolean fromServer) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameServerName)) {
        setServerName(data, memberArg);
      } else if (memberName.equals(this.cNamePort)) {
        setPort(data, memberArg);
      } else if (memberName.equals(this.cNameDatabaseType)) {
        setDatabaseType(data, memberArg);
      } else if (memberName.equals(this.cNameUserName)) {
        setUserName(data, memberArg);
      } else if (memberName.equals(this.cNameDatabaseName)) {
        setDatabaseName(data, memberArg);
      } else if (memberName.equals(this.cNameTablePrefix)) {
        setTablePrefix(data, memberArg);
      } else if (memberName.equals(this.cNameState)) {
        setState(data, memberArg);
      } else if (memberName.equals(this.cNameError)) {
        setError(data, memberArg);
      } else if (fromServer) {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * Entries are applied one at a time in map iteration order and written straight into data, so
     * a fault part-way leaves the earlier entries applied; validation runs once, after every
     * entry, on the combined result.
     */
    public void update(EventDatabaseHealthData data, Map<String, Object> tmpData) {
      for (Entry<String, Object> entry : tmpData.entrySet()) {
        setMember(data, entry.getKey(), entry.getValue(), true);
      }
      
      // validate updated object
      this.validate(data);
    }
    
    @Override
    public Class<EventDatabaseHealthData> getDataObjectClass() {
      return EventDatabaseHealthData.class;
    }
    
    @Override
    public EventDatabaseHealthData create() {
      return new EventDatabaseHealthData();
    }

    @Override
    public void read(EventDatabaseHealthData data, DALEntityDefinition entityDef, DALPartialObject pobj) {
      // The cast through raw Set views the entries as String-keyed; the compiler can't check their
      // element types. No validation runs on this path.
      for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) entityDef.entrySet(pobj)) {
        setMember(data, entry.getKey(), entry.getValue(), false);
      }
    }
    
    @Override
    public void write(EventDatabaseHealthData data, DALEntityDefinition entityDef, DALPartialObject pobj) {
      // write each element (checking whether attribute is defined)
      if (entityDef.getAttrDefn(this.cNameServerName) != null) {
        entityDef.setInPartialObject(pobj, this.cNameServerName, data.serverName);
      }
      
      if (entityDef.getAttrDefn(this.cNamePort) != null) {
        entityDef.setInPartialObject(pobj, this.cNamePort, data.port);
      }
      
      if (entityDef.getAttrDefn(this.cNameDatabaseType) != null) {
        entityDef.setInPartialObject(pobj, this.cNameDatabaseType, data.databaseType);
      }
      
      if (entityDef.getAttrDefn(this.cNameUserName) != null) {
        entityDef.setInPartialObject(pobj, this.cNameUserName, data.userName);
      }
      
      if (entityDef.getAttrDefn(this.cNameDatabaseName) != null) {
        entityDef.setInPartialObject(pobj, this.cNameDatabaseName, data.databaseName);
      }
      
      if (entityDef.getAttrDefn(this.cNameTablePrefix) != null) {
        entityDef.setInPartialObject(pobj, this.cNameTablePrefix, data.tablePrefix);
      }
      
      if (entityDef.getAttrDefn(this.cNameState) != null) {
        entityDef.setInPartialObject(pobj, this.cNameState, data.state);
      }
      
      if (entityDef.getAttrDefn(this.cNameError) != null) {
        entityDef.setInPartialObject(pobj, this.cNameError, data.error);
      }
    }

    @Override
    public Object checkForQuery(String memberName, Object memberArg) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameServerName)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNamePort)) {
        try {
          // The value is unboxed and then boxed again into an Integer, because the method returns
          // Object.
          return (int)(Integer)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameDatabaseType)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameUserName)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameDatabaseName)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameTablePrefix)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameState)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameError)) {
        try {
          return (String)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
        }
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    @Override
    public Class<?> getClass(String memberName) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameServerName)) {
        return String.class;
      } else if (memberName.equals(this.cNamePort)) {
        return Integer.class;
      } else if (memberName.equals(this.cNameDatabaseType)) {
        return String.class;
      } else if (memberName.equals(this.cNameUserName)) {
        return String.class;
      } else if (memberName.equals(this.cNameDatabaseName)) {
        return String.class;
      } else if (memberName.equals(this.cNameTablePrefix)) {
        return String.class;
      } else if (memberName.equals(this.cNameState)) {
        return String.class;
      } else if (memberName.equals(this.cNameError)) {
        return String.class;
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }
    
    /**
     * Only the two enumerated members are checked: databaseType must be in the EventDatabaseType
     * constants and state in the EventDatabaseConnectedState constants. The other strings pass
     * unchecked. The info util's validate also calls this.
     */
    public void validate(EventDatabaseHealthData data) {
      if (!EventDatabaseHealthConstants.EventDatabaseType.contains(data.databaseType)) {
        throw FaultUtil.createInvalidArgument(this.cNameDatabaseType, "Invalid value for member");
      }
      if (!EventDatabaseHealthConstants.EventDatabaseConnectedState.contains(data.state)) {
        throw FaultUtil.createInvalidArgument(this.cNameState, "Invalid value for member");
      }
    }

    @Override
    public List<ChangeDescription> diff(EventDatabaseHealthData data1, EventDatabaseHealthData data2) {
      List<ChangeDescription> changeDescList = new ArrayList<ChangeDescription>();
      
      String value1 = (data1 == null) ? null : data1.serverName;
      String value2 = (data2 == null) ? null : data2.serverName;
      if (!DiffUtil.equals(value1, value2)) {
        changeDescList.add(new ChangeDescription(this.cNameServerName, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value1), 
                                                 DiffUtil.objectToString(value2)));
      }
      
      // Boxing the int lets a missing object give null rather than 0; a null object against one
      // with port 0 is compared as null against 0.
      Integer value3 = (data1 == null) ? null : data1.port;
      Integer value4 = (data2 == null) ? null : data2.port;
      if (!DiffUtil.equals(value3, value4)) {
        changeDescList.add(new ChangeDescription(this.cNamePort, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value3), 
                                                 DiffUtil.objectToString(value4)));
      }
      
      String value5 = (data1 == null) ? null : data1.databaseType;
      String value6 = (data2 == null) ? null : data2.databaseType;
      if (!DiffUtil.equals(value5, value6)) {
        changeDescList.add(new ChangeDescription(this.cNameDatabaseType, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value5), 
                                                 DiffUtil.objectToString(value6)));
      }
      
      String value7 = (data1 == null) ? null : data1.userName;
      String value8 = (data2 == null) ? null : data2.userName;
      if (!DiffUtil.equals(value7, value8)) {
        changeDescList.add(new ChangeDescription(this.cNameUserName, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value7), 
                                                 DiffUtil.objectToString(value8)));
      }
      
      String value9 = (data1 == null) ? null : data1.databaseName;
      String value10 = (data2 == null) ? null : data2.databaseName;
      if (!DiffUtil.equals(value9, value10)) {
        changeDescList.add(new ChangeDescription(this.cNameDatabaseName, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value9), 
                                                 DiffUtil.objectToString(value10)));
      }
      
      String value11 = (data1 == null) ? null : data1.tablePrefix;
      String value12 = (data2 == null) ? null : data2.tablePrefix;
      if (!DiffUtil.equals(value11, value12)) {
        changeDescList.add(new ChangeDescription(this.cNameTablePrefix, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value11), 
                                                 DiffUtil.objectToString(value12)));
      }
      
      String value13 = (data1 == null) ? null : data1.state;
      String value14 = (data2 == null) ? null : data2.state;
      if (!DiffUtil.equals(value13, value14)) {
        changeDescList.add(new ChangeDescription(this.cNameState, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value13), 
                                                 DiffUtil.objectToString(value14)));
      }
      
      String value15 = (data1 == null) ? null : data1.error;
      String value16 = (data2 == null) ? null : data2.error;
      if (!DiffUtil.equals(value15, value16)) {
        changeDescList.add(new ChangeDescription(this.cNameError, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value15), 
                                                 DiffUtil.objectToString(value16)));
      }
      
      return changeDescList;
    }
  }

  // EventDatabaseHealthInfo     
  public static class EventDatabaseHealthInfoUtil implements ServerUtil<EventDatabaseHealthInfo> {
    // member prefix string
    private final String prefix;

    // member name strings
    private final String cNameConfigured;
    /**
     * Each of these keys also serves as the prefix of the matching nested util, so at top level
     * the nested keys become "data.serverName" and "eventStatistics.numTotalEvents".
     */
    private final String cNameData;
    private final String cNameEventStatistics;

    // util objects for contained/nested data
    private final EventDatabaseHealthUtil.EventDatabaseHealthDataUtil dataUtil;
    private final EventDatabaseHealthUtil.EventStatisticsUtil eventStatisticsUtil;

    // default constructor
    public EventDatabaseHealthInfoUtil() {
      this(null);
    }

    // constructor
    public EventDatabaseHealthInfoUtil(String parentPrefix) {
      if (parentPrefix == null) {
        this.prefix = "";
      } else {
        this.prefix = parentPrefix + ".";
      }
      
      this.cNameConfigured = this.prefix + "configured";
      this.cNameData = this.prefix + "data";
      // The nested util is built after cNameData is set, because its prefix derives from that key;
      // if the order were reversed, the nested util would get a null prefix.
      this.dataUtil = new EventDatabaseHealthUtil.EventDatabaseHealthDataUtil(this.cNameData);
      this.cNameEventStatistics = this.prefix + "eventStatistics";
      this.eventStatisticsUtil = new EventDatabaseHealthUtil.EventStatisticsUtil(this.cNameEventStatistics);
    }

    public String getPrefix() {
      return this.prefix;
    }

    /**
     * configured is required; a null or non-Boolean value faults, and a valid one is unboxed into
     * the primitive field.
     */
    public void setConfigured(EventDatabaseHealthInfo info, Object configuredArg) {
      if (configuredArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameConfigured, "A null value is invalid.");
      }
      
      if (!(configuredArg instanceof Boolean)) {
        throw FaultUtil.createInvalidType(this.cNameConfigured, Boolean.class, "Invalid argument type for this member.");
      }

      info.configured = (boolean)(Boolean)configuredArg;
    }

    /**
     * Replaces the whole nested object, and null is accepted here; validate later faults if
     * configured is true while data is null.
     */
    public void setData(EventDatabaseHealthInfo info, Object dataArg) {
      if (dataArg == null) {
        info.data = null;
      } else {      
        if (!(dataArg instanceof EventDatabaseHealthData)) {
          throw FaultUtil.createInvalidType(this.cNameData, EventDatabaseHealthData.class, "Invalid argument type for this member.");
        }

        info.data = (EventDatabaseHealthData)dataArg;
      }
    }

    public void setEventStatistics(EventDatabaseHealthInfo info, Object eventStatisticsArg) {
      if (eventStatisticsArg == null) {
        info.eventStatistics = null;
      } else {      
        if (!(eventStatisticsArg instanceof EventStatistics)) {
          throw FaultUtil.createInvalidType(this.cNameEventStatistics, EventStatistics.class, "Invalid argument type for this member.");
        }

        info.eventStatistics = (EventStatistics)eventStatisticsArg;
      }
    }

    public void setMember(EventDatabaseHealthInfo info, String memberName, Object memberArg, boolean fromServer) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      // Whole-member keys are tested before the nested prefixes. The nested prefix ends in a dot,
      // so "data" goes to setData while "data.port" goes to dataUtil.
      if (memberName.equals(this.cNameConfigured)) {
        setConfigured(info, memberArg);
      } else if (memberName.equals(this.cNameData)) {
        setData(info, memberArg);
      } else if (memberName.startsWith(this.dataUtil.getPrefix())) {
        // The nested object is created on first use, so a map holding just "data.port" gets a
        // fresh data object with its other fields at their defaults, which update then validates.
        if (info.data == null) {
          info.data = this.dataUtil.create();
        }
        this.dataUtil.setMember(info.data, memberName, memberArg, fromServer);
      } else if (memberName.equals(this.cNameEventStatistics)) {
        // eventStatistics is read-only on the update path: with fromServer true, the whole object
        // and each nested key fault, while read (fromServer false) can still fill them.
        if (fromServer) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }

        setEventStatistics(info, memberArg);
      } else if (memberName.startsWith(this.eventStatisticsUtil.getPrefix())) {
        if (fromServer) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }

        if (info.eventStatistics == null) {
          info.eventStatistics = this.eventStatisticsUtil.create();
        }
        this.eventStatisticsUtil.setMember(info.eventStatistics, memberName, memberArg, fromServer);
      } else if (fromServer) {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    /**
     * Like the data util's update, this applies the entries and then validates. Here validation
     * also cascades into the nested objects, so a bad "data.databaseType" faults only after every
     * entry has been applied.
     */
    public void update(EventDatabaseHealthInfo info, Map<String, Object> tmpData) {
      for (Entry<String, Object> entry : tmpData.entrySet()) {
        setMember(info, entry.getKey(), entry.getValue(), true);
      }
      
      // validate updated object
      this.validate(info);
    }
    
    @Override
    public Class<EventDatabaseHealthInfo> getDataObjectClass() {
      return EventDatabaseHealthInfo.class;
    }
    
    @Override
    public EventDatabaseHealthInfo create() {
      return new EventDatabaseHealthInfo();
    }

    @Override
    public void read(EventDatabaseHealthInfo info, DALEntityDefinition entityDef, DALPartialObject pobj) {
      // Loads the flat attributes with fromServer false, so nested keys build data and
      // eventStatistics on demand and the read-only rule is not applied.
      for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) entityDef.entrySet(pobj)) {
        setMember(info, entry.getKey(), entry.getValue(), false);
      }
    }
    
    @Override
    public void write(EventDatabaseHealthInfo info, DALEntityDefinition entityDef, DALPartialObject pobj) {
      // write each element (checking whether attribute is defined)
      if (entityDef.getAttrDefn(this.cNameConfigured) != null) {
        entityDef.setInPartialObject(pobj, this.cNameConfigured, info.configured);
      }
      
      // A nested object is written only when present, and its util checks each attribute's
      // definition in turn; a null nested object leaves its attributes out of pobj.
      if (info.data != null) {
        this.dataUtil.write(info.data, entityDef, pobj);
      }
      
      if (info.eventStatistics != null) {
        this.eventStatisticsUtil.write(info.eventStatistics, entityDef, pobj);
      }
    }

    @Override
    public Object checkForQuery(String memberName, Object memberArg) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameConfigured)) {
        try {
          return (boolean)(Boolean)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameData)) {
        throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(this.dataUtil.getPrefix())) {
        return this.dataUtil.checkForQuery(memberName, memberArg);
      } else if (memberName.equals(this.cNameEventStatistics)) {
        throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if (memberName.startsWith(this.eventStatisticsUtil.getPrefix())) {
        return this.eventStatisticsUtil.checkForQuery(memberName, memberArg);
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    @Override
    public Class<?> getClass(String memberName) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameConfigured)) {
        return Boolean.class;
      } else if (memberName.equals(this.cNameData)) {
        return EventDatabaseHealthData.class;
      } else if (memberName.startsWith(this.dataUtil.getPrefix())) {
        return this.dataUtil.getClass(memberName);
      } else if (memberName.equals(this.cNameEventStatistics)) {
        return EventStatistics.class;
      } else if (memberName.startsWith(this.eventStatisticsUtil.getPrefix())) {
        return this.eventStatisticsUtil.getClass(memberName);
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }
    
    /**
     * Nested data is validated first when present; eventStatistics validation does nothing, but it
     * is still called.
     */
    public void validate(EventDatabaseHealthInfo info) {
      
      if (info.data != null) {
        this.dataUtil.validate(info.data);
      }
      
      // configured true requires data, while configured false allows none, e.g. configured true
      // with data null faults on the "data" key.
      if (info.data == null && info.configured) {
        throw FaultUtil.createInvalidArgument(this.cNameData, "A null value is invalid.");
      }
      
      if (info.eventStatistics != null) {
        this.eventStatisticsUtil.validate(info.eventStatistics);
      }
    }

    @Override
    public List<ChangeDescription> diff(EventDatabaseHealthInfo info1, EventDatabaseHealthInfo info2) {
      List<ChangeDescription> changeDescList = new ArrayList<ChangeDescription>();
      
      Boolean value17 = (info1 == null) ? null : info1.configured;
      Boolean value18 = (info2 == null) ? null : info2.configured;
      if (!DiffUtil.equals(value17, value18)) {
        changeDescList.add(new ChangeDescription(this.cNameConfigured, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value17), 
                                                 DiffUtil.objectToString(value18)));
      }
      
      EventDatabaseHealthData data19 = (info1 == null) ? null : info1.data;
      EventDatabaseHealthData data20 = (info2 == null) ? null : info2.data;
      changeDescList.addAll(this.dataUtil.diff(data19, data20));
      
      EventStatistics data21 = (info1 == null) ? null : info1.eventStatistics;
      EventStatistics data22 = (info2 == null) ? null : info2.eventStatistics;
      changeDescList.addAll(this.eventStatisticsUtil.diff(data21, data22));
      
      return changeDescList;
    }
  }

  // EventStatistics     
  public static class EventStatisticsUtil implements ServerUtil<EventStatistics> {
    // member prefix string
    private final String prefix;

    // member name strings
    private final String cNameNumTotalEvents;
    /**
     * Both counter keys follow the same prefix rule as the other utils, becoming
     * "eventStatistics.numTotalEvents" under the info util.
     */
    private final String cNameNumEventsForConsole;

    // default constructor
    public EventStatisticsUtil() {
      this(null);
    }

    // constructor
    public EventStatisticsUtil(String parentPrefix) {
      if (parentPrefix == null) {
        this.prefix = "";
      } else {
        this.prefix = parentPrefix + ".";
      }
      
      this.cNameNumTotalEvents = this.prefix + "numTotalEvents";
      this.cNameNumEventsForConsole = this.prefix + "numEventsForConsole";
    }

    public String getPrefix() {
      return this.prefix;
    }

    /**
     * Both counters are required ints; null faults as an invalid argument, and a value that is not
     * an Integer faults as an invalid type.
     */
    public void setNumTotalEvents(EventStatistics data, Object numTotalEventsArg) {
      if (numTotalEventsArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameNumTotalEvents, "A null value is invalid.");
      }
      
      if (!(numTotalEventsArg instanceof Integer)) {
        throw FaultUtil.createInvalidType(this.cNameNumTotalEvents, Integer.class, "Invalid argument type for this member.");
      }

      data.numTotalEvents = (int)(Integer)numTotalEventsArg;
    }

    public void setNumEventsForConsole(EventStatistics data, Object numEventsForConsoleArg) {
      if (numEventsForConsoleArg == null) {
        throw FaultUtil.createInvalidArgument(this.cNameNumEventsForConsole, "A null value is invalid.");
      }
      
      if (!(numEventsForConsoleArg instanceof Integer)) {
        throw FaultUtil.createInvalidType(this.cNameNumEventsForConsole, Integer.class, "Invalid argument type for this member.");
      }

      data.numEventsForConsole = (int)(Integer)numEventsForConsoleArg;
    }

    /**
     * With fromServer true, a known key faults as read-only and an unknown key faults as invalid,
     * so update here succeeds only for an empty map; the counters can be set only through read.
     */
    public void setMember(EventStatistics data, String memberName, Object memberArg, boolean fromServer) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameNumTotalEvents)) {
        if (fromServer) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }

        setNumTotalEvents(data, memberArg);
      } else if (memberName.equals(this.cNameNumEventsForConsole)) {
        if (fromServer) {
          throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
        }

        setNumEventsForConsole(data, memberArg);
      } else if (fromServer) {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    public void update(EventStatistics data, Map<String, Object> tmpData) {
      for (Entry<String, Object> entry : tmpData.entrySet()) {
        setMember(data, entry.getKey(), entry.getValue(), true);
      }
      
      // validate updated object
      this.validate(data);
    }
    
    @Override
    public Class<EventStatistics> getDataObjectClass() {
      return EventStatistics.class;
    }
    
    @Override
    public EventStatistics create() {
      return new EventStatistics();
    }

    @Override
    public void read(EventStatistics data, DALEntityDefinition entityDef, DALPartialObject pobj) {
      // read passes fromServer false, which is the path that gets past the read-only checks and
      // fills the counters from stored attributes.
      for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) entityDef.entrySet(pobj)) {
        setMember(data, entry.getKey(), entry.getValue(), false);
      }
    }
    
    @Override
    public void write(EventStatistics data, DALEntityDefinition entityDef, DALPartialObject pobj) {
      // write each element (checking whether attribute is defined)
      if (entityDef.getAttrDefn(this.cNameNumTotalEvents) != null) {
        entityDef.setInPartialObject(pobj, this.cNameNumTotalEvents, data.numTotalEvents);
      }
      
      if (entityDef.getAttrDefn(this.cNameNumEventsForConsole) != null) {
        entityDef.setInPartialObject(pobj, this.cNameNumEventsForConsole, data.numEventsForConsole);
      }
    }

    @Override
    public Object checkForQuery(String memberName, Object memberArg) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameNumTotalEvents)) {
        try {
          return (int)(Integer)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else if (memberName.equals(this.cNameNumEventsForConsole)) {
        try {
          return (int)(Integer)memberArg;
        } catch (ClassCastException e) {
          throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
        }
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }

    @Override
    public Class<?> getClass(String memberName) {
      if (memberName == null) {
        throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      
      if (memberName.equals(this.cNameNumTotalEvents)) {
        return Integer.class;
      } else if (memberName.equals(this.cNameNumEventsForConsole)) {
        return Integer.class;
      } else {
        throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
    }
    
    /**
     * Has no rules, but stays a method so the info util's validate can call it the same way it
     * calls the data util's validate.
     */
    public void validate(EventStatistics data) {
      // no validation needed        
    }

    @Override
    public List<ChangeDescription> diff(EventStatistics data1, EventStatistics data2) {
      List<ChangeDescription> changeDescList = new ArrayList<ChangeDescription>();
      
      Integer value23 = (data1 == null) ? null : data1.numTotalEvents;
      Integer value24 = (data2 == null) ? null : data2.numTotalEvents;
      if (!DiffUtil.equals(value23, value24)) {
        changeDescList.add(new ChangeDescription(this.cNameNumTotalEvents, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value23), 
                                                 DiffUtil.objectToString(value24)));
      }
      
      Integer value25 = (data1 == null) ? null : data1.numEventsForConsole;
      Integer value26 = (data2 == null) ? null : data2.numEventsForConsole;
      if (!DiffUtil.equals(value25, value26)) {
        changeDescList.add(new ChangeDescription(this.cNameNumEventsForConsole, 
                                                 ChangeType.MODIFY, 
                                                 DiffUtil.objectToString(value25), 
                                                 DiffUtil.objectToString(value26)));
      }
      
      return changeDescList;
    }
  }
}
