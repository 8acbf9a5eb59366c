package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.DisplayProtocolPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipPerformanceData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PerformanceUtil {

   /*
    * Reads, writes, validates and compares display protocol performance data, and routes
    * member names to the Blast and PCoIP helpers.
    */
   public static class DisplayProtocolPerformanceDataUtil implements ServerUtil<DisplayProtocolPerformanceData> {
      
      private final String prefix;

      
      private final String cNameBlastPerformanceData;

      
      private final BlastPerformanceDataUtil blastPerformanceDataUtil;

      
      private final String cNamePcoipPerformanceData;

      
      private final PcoipPerformanceDataUtil pcoipPerformanceDataUtil;

      
      public DisplayProtocolPerformanceDataUtil() {
         this(null);
      }

      
      /**
       * A null prefix means top level, with names like "blastPerformanceData"; a prefix "p" gives
       * "p.blastPerformanceData", and the child utils get "p.blastPerformanceData." as their own
       * prefix.
       */
      public DisplayProtocolPerformanceDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameBlastPerformanceData = this.prefix + "blastPerformanceData";
         blastPerformanceDataUtil = new BlastPerformanceDataUtil(cNameBlastPerformanceData);
         cNamePcoipPerformanceData = this.prefix + "pcoipPerformanceData";
         pcoipPerformanceDataUtil = new PcoipPerformanceDataUtil(cNamePcoipPerformanceData);
      }

      
      public String getPrefix() {
         return prefix;
      }

      
      /**
       * Null clears the member; any value that is not a BlastPerformanceData raises an
       * invalid-type fault naming the full member path.
       */
      public void setBlastPerformanceData(DisplayProtocolPerformanceData data, Object val) {
         if (val == null) {
            data.blastPerformanceData = null;
         } else if (val instanceof BlastPerformanceData) {
            data.blastPerformanceData = (BlastPerformanceData) val;
         } else {
            throw FaultUtil.createInvalidType(cNameBlastPerformanceData, BlastPerformanceData.class,
                  "Invalid argument type for this member.");
         }
      }

      
      /**
       * Null clears the member; any value that is not a PcoipPerformanceData raises an
       * invalid-type fault naming the full member path.
       */
      public void setPcoipPerformanceData(DisplayProtocolPerformanceData data, Object val) {
         if (val == null) {
            data.pcoipPerformanceData = null;
         } else if (val instanceof PcoipPerformanceData) {
            data.pcoipPerformanceData = (PcoipPerformanceData) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePcoipPerformanceData, PcoipPerformanceData.class,
                  "Invalid argument type for this member.");
         }
      }

      
      /**
       * Routes a dotted member name to this object or to the Blast or PCoIP child util; the
       * readonly flag turns every set into a read-only fault and makes unknown names fail.
       */
      public void setMember(DisplayProtocolPerformanceData data, String memberName, Object val, boolean readonly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBlastPerformanceData)) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setBlastPerformanceData(data, val);
         } else if (memberName.startsWith(blastPerformanceDataUtil.getPrefix())) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            // Setting a nested member on an absent child creates an empty child first, so a
            // partial update fills in one field instead of failing on null.
            if (data.blastPerformanceData == null) {
               data.blastPerformanceData = new BlastPerformanceData();
            }
            blastPerformanceDataUtil.setMember(data.blastPerformanceData, memberName, val, readonly);
         } else if (memberName.equals(cNamePcoipPerformanceData)) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPcoipPerformanceData(data, val);
         } else if (memberName.startsWith(pcoipPerformanceDataUtil.getPrefix())) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            if (data.pcoipPerformanceData == null) {
               data.pcoipPerformanceData = new PcoipPerformanceData();
            }
            pcoipPerformanceDataUtil.setMember(data.pcoipPerformanceData, memberName, val, readonly);
         } else if (readonly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      /**
       * Every entry goes through setMember with readonly true, so each entry named here throws
       * "Cannot update read-only member." and an unknown name throws "Invalid member name."; only
       * an empty map gets through to validate.
       */
      public void update(DisplayProtocolPerformanceData obj, Map<String, Object> memberMap) {
         for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
            String key = entry.getKey();
            setMember(obj, key, entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<DisplayProtocolPerformanceData> getDataObjectClass() {
         return DisplayProtocolPerformanceData.class;
      }

      @Override
      public DisplayProtocolPerformanceData create() {
         return new DisplayProtocolPerformanceData();
      }

      @Override
      public void read(DisplayProtocolPerformanceData obj, DALEntityDefinition def, DALPartialObject partial) {
         // The raw Set cast only retypes the entries returned by the store definition; each key is
         // routed by name with readonly false, so unrecognised keys are dropped.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(partial)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(DisplayProtocolPerformanceData obj, DALEntityDefinition def, DALPartialObject partial) {
         // Null children write nothing, so their stored fields are left as they are in the partial
         // object.
         if (obj.blastPerformanceData != null) {
            blastPerformanceDataUtil.write(obj.blastPerformanceData, def, partial);
         }
         if (obj.pcoipPerformanceData != null) {
            pcoipPerformanceDataUtil.write(obj.pcoipPerformanceData, def, partial);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object val) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBlastPerformanceData)) {
            // Only leaf fields can be queried, so the whole Blast object is refused here while its
            // nested names go to the child util.
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(blastPerformanceDataUtil.getPrefix())) {
            return blastPerformanceDataUtil.checkForQuery(memberName, val);
         } else if (memberName.equals(cNamePcoipPerformanceData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(pcoipPerformanceDataUtil.getPrefix())) {
            return pcoipPerformanceDataUtil.checkForQuery(memberName, val);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBlastPerformanceData)) {
            return BlastPerformanceData.class;
         } else if (memberName.startsWith(blastPerformanceDataUtil.getPrefix())) {
            return blastPerformanceDataUtil.getClass(memberName);
         } else if (memberName.equals(cNamePcoipPerformanceData)) {
            return PcoipPerformanceData.class;
         } else if (memberName.startsWith(pcoipPerformanceDataUtil.getPrefix())) {
            return pcoipPerformanceDataUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Only children that are present are checked; a null child counts as valid.
       */
      public void validate(DisplayProtocolPerformanceData obj) {
         if (obj.blastPerformanceData != null) {
            blastPerformanceDataUtil.validate(obj.blastPerformanceData);
         }
         if (obj.pcoipPerformanceData != null) {
            pcoipPerformanceDataUtil.validate(obj.pcoipPerformanceData);
         }
      }

      @Override
      public List<ChangeDescription> diff(DisplayProtocolPerformanceData obj1, DisplayProtocolPerformanceData obj2) {
         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();
         
         // A null parent is treated as having null children, so the child diff handles added or
         // removed objects.
         BlastPerformanceData obj1BlastPerformanceData = (obj1 == null) ? null : obj1.blastPerformanceData;
         BlastPerformanceData obj2BlastPerformanceData = (obj2 == null) ? null : obj2.blastPerformanceData;
         ret.addAll(blastPerformanceDataUtil.diff(obj1BlastPerformanceData, obj2BlastPerformanceData));

         
         PcoipPerformanceData obj1PcoipPerformanceData = (obj1 == null) ? null : obj1.pcoipPerformanceData;
         PcoipPerformanceData obj2PcoipPerformanceData = (obj2 == null) ? null : obj2.pcoipPerformanceData;
         ret.addAll(pcoipPerformanceDataUtil.diff(obj1PcoipPerformanceData, obj2PcoipPerformanceData));

         return ret;
      }
   }
}
