package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastAudioStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastCDRStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastImagingStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastSessionStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PerformanceUtil {

   /**
    * Maps dotted member names to the fields of BlastPerformanceData and back. Every name is the
    * prefix plus the field name, and the four statistics members are handled by child utils whose
    * prefixes add one more level.
    */
   public static class BlastPerformanceDataUtil implements ServerUtil<BlastPerformanceData> {
      private final String prefix;

      //* property estimatedThroughput
      private final String cNameEstimatedThroughput;
      //* property estimatedFPS
      private final String cNameEstimatedFPS;
      //* property estimatedRTT
      private final String cNameEstimatedRTT;
      //* property estimatedBandwidth
      private final String cNameEstimatedBandwidth;
      //* property blastSessionStatistics
      private final String cNameBlastSessionStatistics;
      //* property blastImagingStatistics
      private final String cNameBlastImagingStatistics;
      //* property blastAudioStatistics
      private final String cNameBlastAudioStatistics;
      //* property blastCDRStatistics
      private final String cNameBlastCDRStatistics;

      //* property blastSessionStatistics
      private final BlastSessionStatisticsUtil blastSessionStatisticsUtil;
      //* property blastImagingStatistics
      private final BlastImagingStatisticsUtil blastImagingStatisticsUtil;
      //* property blastAudioStatistics
      private final BlastAudioStatisticsUtil blastAudioStatisticsUtil;
      //* property blastCDRStatistics
      private final BlastCDRStatisticsUtil blastCDRStatisticsUtil;

      public BlastPerformanceDataUtil() {
         this(null);
      }

      public BlastPerformanceDataUtil(final String parentIn) {
         if (parentIn == null) {
            this.prefix = "";
         } else {
            // Nested names are built by joining with a dot, so a child built with parent "perf"
            // matches names like "perf.estimatedFPS". A null parent gives an empty prefix and bare
            // member names.
            this.prefix = parentIn + '.';
         }

         //* estimatedThroughput initialization
         this.cNameEstimatedThroughput = this.prefix + "estimatedThroughput";
         
         //* estimatedFPS initialization
         this.cNameEstimatedFPS = this.prefix + "estimatedFPS";
         
         //* estimatedRTT initialization
         this.cNameEstimatedRTT = this.prefix + "estimatedRTT";
         
         //* estimatedBandwidth initialization
         this.cNameEstimatedBandwidth = this.prefix + "estimatedBandwidth";
         
         //* blastSessionStatistics initialization
         this.cNameBlastSessionStatistics = this.prefix + "blastSessionStatistics";
         // Each child util gets the full dotted name of its member as its parent, so its own
         // prefix is that name plus a dot. This keeps the exact-name check in setMember,
         // checkForQuery and getClass apart from the prefix check for nested names.
         this.blastSessionStatisticsUtil = new BlastSessionStatisticsUtil(cNameBlastSessionStatistics);

         //* blastImagingStatistics initialization
         this.cNameBlastImagingStatistics = this.prefix + "blastImagingStatistics";
         this.blastImagingStatisticsUtil = new BlastImagingStatisticsUtil(cNameBlastImagingStatistics);

         //* blastAudioStatistics initialization
         this.cNameBlastAudioStatistics = this.prefix + "blastAudioStatistics";
         this.blastAudioStatisticsUtil = new BlastAudioStatisticsUtil(cNameBlastAudioStatistics);

         //* blastCDRStatistics initialization
         this.cNameBlastCDRStatistics = this.prefix + "blastCDRStatistics";
         this.blastCDRStatisticsUtil = new BlastCDRStatisticsUtil(cNameBlastCDRStatistics);
      }

      /**
       * Returns the prefix with its trailing dot, or the empty string at the root. Callers use it
       * with startsWith to route nested names, so the trailing dot matters.
       */
      public String getPrefix() {
         return this.prefix;
      }

      //* set estimatedThroughput member
      @Deprecated
      public void setEstimatedThroughput(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedThroughput = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedThroughput, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedThroughput = (Long) value;
      }
      
      //* set estimatedFPS member
      @Deprecated
      public void setEstimatedFPS(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedFPS = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedFPS, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedFPS = (Long) value;
      }
      
      //* set estimatedRTT member
      @Deprecated
      public void setEstimatedRTT(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedRTT = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedRTT, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedRTT = (Long) value;
      }
      
      //* set estimatedBandwidth member
      @Deprecated
      public void setEstimatedBandwidth(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedBandwidth = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedBandwidth, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedBandwidth = (Long) value;
      }
      
      //* set blastSessionStatistics member
      public void setBlastSessionStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastSessionStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastSessionStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastSessionStatistics, BlastSessionStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastSessionStatistics = (BlastSessionStatistics) value;
      }

      //* set blastImagingStatistics member
      public void setBlastImagingStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastImagingStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastImagingStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastImagingStatistics, BlastImagingStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastImagingStatistics = (BlastImagingStatistics) value;
      }


      //* set blastAudioStatistics member
      public void setBlastAudioStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastAudioStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastAudioStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastAudioStatistics, BlastAudioStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastAudioStatistics = (BlastAudioStatistics) value;
      }

      //* set blastCDRStatistics member
      public void setBlastCDRStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastCDRStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastCDRStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastCDRStatistics, BlastCDRStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastCDRStatistics = (BlastCDRStatistics) value;
      }

      /**
       * Sets one member by its dotted name. The exact-name checks must come before the startsWith
       * checks, because a child prefix is the exact name plus a dot, and a name like
       * "blastSessionStatistics" alone must reach the whole-object setter. Every known member
       * refuses isUpdate, so all members here are read-only through update.
       */
      public void setMember(BlastPerformanceData data, String name, Object value, boolean isUpdate) {
         if (name == null) {
            // A null name is rejected before any equals call, which would otherwise throw a
            // NullPointerException.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(this.cNameEstimatedThroughput)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedThroughput(data, value);
            return;
         }
         if (name.equals(this.cNameEstimatedFPS)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedFPS(data, value);
            return;
         }
         if (name.equals(this.cNameEstimatedRTT)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedRTT(data, value);
            return;
         }
         if (name.equals(this.cNameEstimatedBandwidth)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedBandwidth(data, value);
            return;
         }

         if (name.equals(this.cNameBlastSessionStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastSessionStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastSessionStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // A nested name may arrive before or without the parent object, so the parent is
            // created empty on demand. Reading several nested attributes then fills one shared
            // child object.
            if (data.blastSessionStatistics == null) {
               data.blastSessionStatistics = new BlastSessionStatistics();
            }
            this.blastSessionStatisticsUtil.setMember(data.blastSessionStatistics, name, value, isUpdate);
            return;
         }

         if (name.equals(this.cNameBlastImagingStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastImagingStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastImagingStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (data.blastImagingStatistics == null) {
               data.blastImagingStatistics = new BlastImagingStatistics();
            }
            this.blastImagingStatisticsUtil.setMember(data.blastImagingStatistics, name, value, isUpdate);
            return;
         }

         if (name.equals(this.cNameBlastAudioStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastAudioStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastAudioStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (data.blastAudioStatistics == null) {
               data.blastAudioStatistics = new BlastAudioStatistics();
            }
            this.blastAudioStatisticsUtil.setMember(data.blastAudioStatistics, name, value, isUpdate);
            return;
         }

         if (name.equals(this.cNameBlastCDRStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastCDRStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastCDRStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (data.blastCDRStatistics == null) {
               data.blastCDRStatistics = new BlastCDRStatistics();
            }
            this.blastCDRStatisticsUtil.setMember(data.blastCDRStatistics, name, value, isUpdate);
            return;
         }

         //throw fault in case of land here for anything else
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return;
      }

      /**
       * Every entry goes through setMember with isUpdate true, so any known member name throws
       * before validate runs. An empty map sets nothing and only validates. A null map throws a
       * NullPointerException.
       */
      public void update(BlastPerformanceData data, Map<String, Object> updateValues) {
         // build each of them into the dto
         for (Map.Entry<String, Object> update : updateValues.entrySet()) {
            // set the member into the data
            this.setMember(data, update.getKey(), update.getValue(), true);
         }
         // validate the data for constraint violations
         this.validate(data);
      }

      @Override
      public Class<BlastPerformanceData> getDataObjectClass() {
         return BlastPerformanceData.class;
      }

      @Override
      public BlastPerformanceData create() {
         // create a data object instance
         BlastPerformanceData data = new BlastPerformanceData();
         // return it
         return data;
      }

      /**
       * Loads the entity attributes into data with isUpdate false, so read-only members are
       * accepted and unknown attribute names are ignored. The double cast only changes the static
       * type of the entry set.
       */
      @Override
      public void read(BlastPerformanceData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dalObj) {
         Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(dalObj);
         for (Map.Entry<String, Object> entry : entries) {
            // set the member into the data using a dal operation
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Only the four Long members are written straight into the partial object, and each only
       * when the entity definition has that attribute. A null value is still written when the
       * attribute exists. Statistics members that are null are skipped, so nothing is written for
       * their nested attributes.
       */
      @Override
      public void write(BlastPerformanceData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dalObj) {
         //* estimatedThroughput
         if (entityDefn.getAttrDefn(cNameEstimatedThroughput) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedThroughput, data.estimatedThroughput);
         }

         //* estimatedFPS
         if (entityDefn.getAttrDefn(cNameEstimatedFPS) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedFPS, data.estimatedFPS);
         }

         //* estimatedRTT
         if (entityDefn.getAttrDefn(cNameEstimatedRTT) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedRTT, data.estimatedRTT);
         }

         //* estimatedBandwidth
         if (entityDefn.getAttrDefn(cNameEstimatedBandwidth) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedBandwidth, data.estimatedBandwidth);
         }

         //* blastSessionStatistics
         if (data.blastSessionStatistics != null) {
            this.blastSessionStatisticsUtil.write(data.blastSessionStatistics, entityDefn, dalObj);
         }

         //* blastImagingStatistics
         if (data.blastImagingStatistics != null) {
            this.blastImagingStatisticsUtil.write(data.blastImagingStatistics, entityDefn, dalObj);
         }

         //* blastAudioStatistics
         if (data.blastAudioStatistics != null) {
            this.blastAudioStatisticsUtil.write(data.blastAudioStatistics, entityDefn, dalObj);
         }

         //* blastCDRStatistics
         if (data.blastCDRStatistics != null) {
            this.blastCDRStatisticsUtil.write(data.blastCDRStatistics, entityDefn, dalObj);
         }
      }

      /**
       * Checks that a query value fits the member type and returns it. A null value passes the
       * Long cast and is returned as null. A whole statistics member cannot be queried, but its
       * nested members are passed to the child util.
       */
      @Override
      public Object checkForQuery(String attributeName, Object attributeValue) {
         // check for null
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // estimatedThroughput
         if (attributeName.equals(this.cNameEstimatedThroughput)) {
            // The cast is the type check. A value of the wrong type throws ClassCastException,
            // which becomes an invalid-type fault naming the attribute.
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // estimatedFPS
         if (attributeName.equals(this.cNameEstimatedFPS)) {
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // estimatedRTT
         if (attributeName.equals(this.cNameEstimatedRTT)) {
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // estimatedBandwidth
         if (attributeName.equals(this.cNameEstimatedBandwidth)) {
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // blastSessionStatistics
         if (attributeName.equals(this.cNameBlastSessionStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastSessionStatisticsUtil.getPrefix())) {
            return this.blastSessionStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }
         
         // blastImagingStatistics
         if (attributeName.equals(this.cNameBlastImagingStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastImagingStatisticsUtil.getPrefix())) {
            return this.blastImagingStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }

         // blastAudioStatistics
         if (attributeName.equals(this.cNameBlastAudioStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastAudioStatisticsUtil.getPrefix())) {
            return this.blastAudioStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }

         // blastCDRStatistics
         if (attributeName.equals(this.cNameBlastCDRStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastCDRStatisticsUtil.getPrefix())) {
            return this.blastCDRStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }

         // anything else is not valid
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      /**
       * Returns the declared type of a dotted member name. Exact names come first, as in
       * setMember, so a whole statistics member reports its own type rather than being sent to the
       * child util.
       */
      @Override
      public Class<?> getClass(String attributeName) {
         // check for null
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // estimatedThroughput
         if (attributeName.equals(this.cNameEstimatedThroughput)) {
            return Long.class;
         }
         
         // estimatedFPS
         if (attributeName.equals(this.cNameEstimatedFPS)) {
            return Long.class;
         }
         
         // estimatedRTT
         if (attributeName.equals(this.cNameEstimatedRTT)) {
            return Long.class;
         }
         
         // estimatedBandwidth
         if (attributeName.equals(this.cNameEstimatedBandwidth)) {
            return Long.class;
         }
         
         // blastSessionStatistics
         if (attributeName.equals(this.cNameBlastSessionStatistics)) {
            return BlastSessionStatistics.class;
         } else if (attributeName.startsWith(this.blastSessionStatisticsUtil.getPrefix())) {
            return this.blastSessionStatisticsUtil.getClass(attributeName);
         }
         
         // blastImagingStatistics
         if (attributeName.equals(this.cNameBlastImagingStatistics)) {
            return BlastImagingStatistics.class;
         } else if (attributeName.startsWith(this.blastImagingStatisticsUtil.getPrefix())) {
            return this.blastImagingStatisticsUtil.getClass(attributeName);
         }

         // blastAudioStatistics
         if (attributeName.equals(this.cNameBlastAudioStatistics)) {
            return BlastAudioStatistics.class;
         } else if (attributeName.startsWith(this.blastAudioStatisticsUtil.getPrefix())) {
            return this.blastAudioStatisticsUtil.getClass(attributeName);
         }

         // blastCDRStatistics
         if (attributeName.equals(this.cNameBlastCDRStatistics)) {
            return BlastCDRStatistics.class;
         } else if (attributeName.startsWith(this.blastCDRStatisticsUtil.getPrefix())) {
            return this.blastCDRStatisticsUtil.getClass(attributeName);
         }

         // anything else is not valid
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      /**
       * Only statistics members that are present are validated, and each is checked by its own
       * util. The four Long members have no constraints here.
       */
      public void validate(BlastPerformanceData data) {
         // validate the nested member values
         if (data.blastSessionStatistics != null) {
            this.blastSessionStatisticsUtil.validate(data.blastSessionStatistics);
         }

         if (data.blastImagingStatistics != null) {
            this.blastImagingStatisticsUtil.validate(data.blastImagingStatistics);
         }

         if (data.blastAudioStatistics != null) {
            this.blastAudioStatisticsUtil.validate(data.blastAudioStatistics);
         }

         if (data.blastCDRStatistics != null) {
            this.blastCDRStatisticsUtil.validate(data.blastCDRStatistics);
         }
      }

      /**
       * Compares two objects member by member. Either side may be null, and is then treated as
       * having every member null, so a null against a populated object lists each non-null member
       * as a MODIFY. The Long members are compared here, while each statistics member is left to
       * its child util with the same null handling.
       */
      @Override
      public List<ChangeDescription> diff(BlastPerformanceData data, BlastPerformanceData other) {
         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

         // estimatedThroughput diff
         Long thisEstimatedThroughput = data == null ? null : data.estimatedThroughput;
         Long otherEstimatedThroughput = other == null ? null : other.estimatedThroughput;
         if (!DiffUtil.equals(thisEstimatedThroughput, otherEstimatedThroughput)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedThroughput, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedThroughput), DiffUtil.objectToString(otherEstimatedThroughput)));
         }
         
         // estimatedFPS diff
         Long thisEstimatedFPS = data == null ? null : data.estimatedFPS;
         Long otherEstimatedFPS = other == null ? null : other.estimatedFPS;
         if (!DiffUtil.equals(thisEstimatedFPS, otherEstimatedFPS)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedFPS, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedFPS), DiffUtil.objectToString(otherEstimatedFPS)));
         }
         
         // estimatedRTT diff
         Long thisEstimatedRTT = data == null ? null : data.estimatedRTT;
         Long otherEstimatedRTT = other == null ? null : other.estimatedRTT;
         if (!DiffUtil.equals(thisEstimatedRTT, otherEstimatedRTT)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedRTT, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedRTT), DiffUtil.objectToString(otherEstimatedRTT)));
         }
         
         // estimatedBandwidth diff
         Long thisEstimatedBandwidth = data == null ? null : data.estimatedBandwidth;
         Long otherEstimatedBandwidth = other == null ? null : other.estimatedBandwidth;
         if (!DiffUtil.equals(thisEstimatedBandwidth, otherEstimatedBandwidth)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedBandwidth, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedBandwidth), DiffUtil.objectToString(otherEstimatedBandwidth)));
         }
         
         // Nested members are passed on even when both sides are null, so the child util must
         // accept two nulls and give an empty list for them.
         BlastSessionStatistics thisBlastSessionStatistics = data == null ? null : data.blastSessionStatistics;
         BlastSessionStatistics otherBlastSessionStatistics = other == null ? null : other.blastSessionStatistics;
         ret.addAll(this.blastSessionStatisticsUtil.diff(thisBlastSessionStatistics, otherBlastSessionStatistics));

         BlastImagingStatistics thisBlastImagingStatistics = data == null ? null : data.blastImagingStatistics;
         BlastImagingStatistics otherBlastImagingStatistics = other == null ? null : other.blastImagingStatistics;
         ret.addAll(this.blastImagingStatisticsUtil.diff(thisBlastImagingStatistics, otherBlastImagingStatistics));

         BlastAudioStatistics thisBlastAudioStatistics = data == null ? null : data.blastAudioStatistics;
         BlastAudioStatistics otherBlastAudioStatistics = other == null ? null : other.blastAudioStatistics;
         ret.addAll(this.blastAudioStatisticsUtil.diff(thisBlastAudioStatistics, otherBlastAudioStatistics));
         
         BlastCDRStatistics thisBlastCDRStatistics = data == null ? null : data.blastCDRStatistics;
         BlastCDRStatistics otherBlastCDRStatistics = other == null ? null : other.blastCDRStatistics;
         ret.addAll(this.blastCDRStatisticsUtil.diff(thisBlastCDRStatistics, otherBlastCDRStatistics));

         return ret;
      }
   }

}
