/*
 * Builds typed, dot-separated property-path names for the log-collector binding types, with one
 * nested CName subclass per binding class. Each no-argument constructor passes a null parent to
 * the one-argument constructor. That constructor turns the parent into a prefix and gives every
 * field a CName whose string is the prefix plus the field's literal. Where a field is itself a
 * structured type, such as the component identifier or the filter, the constructor builds the
 * matching nested subclass from the longer path, so names compose recursively. All fields are
 * final and set once in the constructor, and no state is shared between instances.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.logcollector;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.LogCollectorTaskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

public class LogCollectorCName{
   
   /**
    * Names the three properties of a download-URL result. The task-id literal is spelled
    * "logcollectorTaskId" with a lower-case c, unlike the finish-ack's "logCollectorTaskId", so
    * the two paths are different strings.
    */
   public static class LogCollectorDownloadURLInfoCName extends CName<LogCollector.LogCollectorDownloadURLInfo>{
      public final CName<LogCollectorTaskId> logcollectorTaskId;

      public final CName<String> url;

      public final CName<String[]> logCollectorBundleProfile;



      /**
       * Builds a root node: with a null parent this node's own name is the empty string and its
       * children carry no prefix.
       */
      public LogCollectorDownloadURLInfoCName(){
         this(null);
      }

      @Deprecated()
      public LogCollectorDownloadURLInfoCName(String parentName){
         // A null parent becomes the empty string for this node's own name; any other parent
         // string is passed on unchanged.
         super(null == parentName ? "" : parentName);

         // The dot is added only for a non-null parent. A null parent gives "url", a parent "info"
         // gives "info.url", and an empty-string parent gives ".url", because only null is
         // special-cased.
         String prefix = null == parentName ? "" : parentName + ".";
         logcollectorTaskId = new CName<LogCollectorTaskId>(prefix+"logcollectorTaskId");

         url = new CName<String>(prefix+"url");

         logCollectorBundleProfile = new CName<String[]>(prefix+"logCollectorBundleProfile");



      }
   }
   /**
    * Names the single task-id property of a finish acknowledgement; for parent "ack" the path is
    * "ack.logCollectorTaskId".
    */
   public static class LogCollectorFinishAckCName extends CName<LogCollector.LogCollectorFinishAck>{
      public final CName<LogCollectorTaskId> logCollectorTaskId;



      public LogCollectorFinishAckCName(){
         this(null);
      }

      @Deprecated()
      public LogCollectorFinishAckCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         logCollectorTaskId = new CName<LogCollectorTaskId>(prefix+"logCollectorTaskId");



      }
   }
   /**
    * Names the four properties that identify a component. The task-info, spec and log-level types
    * reuse it as a nested node, so these four names appear under several parents.
    */
   public static class LogCollectorComponentIdentifierCName extends CName<LogCollector.LogCollectorComponentIdentifier>{
      public final CName<String> logCollectorComponentType;

      public final CName<ConnectionServerId> csId;

      public final CName<MachineId> machineId;

      public final CName<RDSServerId> rdsServerId;



      public LogCollectorComponentIdentifierCName(){
         this(null);
      }

      @Deprecated()
      public LogCollectorComponentIdentifierCName(String parentName){
         super(null == parentName ? "" : parentName);

         // Inside a spec built with parent "req", this prefix is "req.logCollectorComponentId.",
         // which gives paths such as "req.logCollectorComponentId.csId".
         String prefix = null == parentName ? "" : parentName + ".";
         logCollectorComponentType = new CName<String>(prefix+"logCollectorComponentType");

         csId = new CName<ConnectionServerId>(prefix+"csId");

         machineId = new CName<MachineId>(prefix+"machineId");

         rdsServerId = new CName<RDSServerId>(prefix+"rdsServerId");



      }
   }
   /**
    * Names a task's properties. The component identifier is a nested node, so its members get a
    * two-level path, while the id, times, initiator and state are leaves.
    */
   public static class LogCollectorTaskInfoCName extends CName<LogCollector.LogCollectorTaskInfo>{
      public final LogCollectorComponentIdentifierCName logCollectorComponentId;
      public final CName<LogCollectorTaskId> id;
      public final CName<Calendar> startTime;
      public final CName<Calendar> endTime;
      public final CName<UserOrGroupId> initiatedBy;
      public final CName<String> logCollectorTaskState;



      public LogCollectorTaskInfoCName(){
         this(null);
      }

      @Deprecated()
      public LogCollectorTaskInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         // Passing the already-prefixed name into the nested constructor is what makes paths
         // compose. A null parent gives "logCollectorComponentId.machineId", and a parent "t"
         // gives "t.logCollectorComponentId.machineId".
         logCollectorComponentId = new LogCollectorComponentIdentifierCName(prefix+"logCollectorComponentId");

         id = new CName<LogCollectorTaskId>(prefix+"id");

         startTime = new CName<Calendar>(prefix+"startTime");

         endTime = new CName<Calendar>(prefix+"endTime");

         initiatedBy = new CName<UserOrGroupId>(prefix+"initiatedBy");

         logCollectorTaskState = new CName<String>(prefix+"logCollectorTaskState");



      }
   }

   /**
    * Names a collection request made only of two nested nodes, the component identifier and the
    * filter, with no leaf properties of its own.
    */
   public static class LogCollectorSpecCName extends CName<LogCollector.LogCollectorSpec>{
      public final LogCollectorComponentIdentifierCName logCollectorComponentId;
      public final LogCollectorFilterCName logCollectorFilter;



      public LogCollectorSpecCName(){
         this(null);
      }

      @Deprecated()
      public LogCollectorSpecCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         logCollectorComponentId = new LogCollectorComponentIdentifierCName(prefix+"logCollectorComponentId");

         // LogCollectorFilterCName is declared further down; nested static classes can refer to
         // each other regardless of declaration order.
         logCollectorFilter = new LogCollectorFilterCName(prefix+"logCollectorFilter");

      

      }
   }
   /**
    * Names the filter's properties: two String-array lists and one Boolean flag, all as leaves
    * directly under the parent.
    */
   public static class LogCollectorFilterCName extends CName<LogCollector.LogCollectorFilter>{
      public final CName<String[]> logCollectorFilterType;

      public final CName<Boolean> stickyLogCollection;

      public final CName<String[]> featureList;



      public LogCollectorFilterCName(){
         this(null);
      }

      @Deprecated()
      public LogCollectorFilterCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         logCollectorFilterType = new CName<String[]>(prefix+"logCollectorFilterType");

         stickyLogCollection = new CName<Boolean>(prefix+"stickyLogCollection");

         featureList = new CName<String[]>(prefix+"featureList");



      }
   }
   /**
    * Names one component's log-level report. The per-feature list is built as a plain CName typed
    * by the binding array, not as a FeatureLogLevelInfoCName, so no per-feature child paths are
    * derived from it here.
    */
   public static class LogLevelInfoCName extends CName<LogCollector.LogLevelInfo>{
      public final LogCollectorComponentIdentifierCName logCollectorComponentId;
      public final CName<LogCollector.FeatureLogLevelInfo[]> featurewiseLogLevelsList;
      public final CName<Long> lastModifiedTime;



      public LogLevelInfoCName(){
         this(null);
      }

      @Deprecated()
      public LogLevelInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         logCollectorComponentId = new LogCollectorComponentIdentifierCName(prefix+"logCollectorComponentId");

         featurewiseLogLevelsList = new CName<LogCollector.FeatureLogLevelInfo[]>(prefix+"featurewiseLogLevelsList");

         lastModifiedTime = new CName<Long>(prefix+"lastModifiedTime");



      }
   }
   /**
    * Names one feature's log-level entry. It can be built as a root, giving bare names such as
    * "featureKey", or under a parent to place its five fields on a longer path.
    */
   public static class FeatureLogLevelInfoCName extends CName<LogCollector.FeatureLogLevelInfo>{
      public final CName<String> featureKey;

      public final CName<String> logLevel;

      public final CName<String> featureDisplayName;

      public final CName<String[]> associatedFeatureList;

      public final CName<String[]> supportedLogLevels;



      public FeatureLogLevelInfoCName(){
         this(null);
      }

      @Deprecated()
      public FeatureLogLevelInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         featureKey = new CName<String>(prefix+"featureKey");

         logLevel = new CName<String>(prefix+"logLevel");

         featureDisplayName = new CName<String>(prefix+"featureDisplayName");

         associatedFeatureList = new CName<String[]>(prefix+"associatedFeatureList");

         supportedLogLevels = new CName<String[]>(prefix+"supportedLogLevels");



      }
   }
   /**
    * Names a log-level change request. The nested identifier is stored under "component" rather
    * than "logCollectorComponentId" as in the other types, so its paths read, for example,
    * "component.csId" for a null parent.
    */
   public static class LogLevelSpecCName extends CName<LogCollector.LogLevelSpec>{
      public final LogCollectorComponentIdentifierCName component;
      public final CName<Boolean> reset;
      public final CName<String> featureKey;
      public final CName<String> logLevel;



      public LogLevelSpecCName(){
         this(null);
      }

      @Deprecated()
      public LogLevelSpecCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         // The nested identifier's own constructor adds one more dot, so a parent "ls" yields
         // "ls.component.rdsServerId".
         component = new LogCollectorComponentIdentifierCName(prefix+"component");

         reset = new CName<Boolean>(prefix+"reset");

         featureKey = new CName<String>(prefix+"featureKey");

         logLevel = new CName<String>(prefix+"logLevel");



      }
   }
}
