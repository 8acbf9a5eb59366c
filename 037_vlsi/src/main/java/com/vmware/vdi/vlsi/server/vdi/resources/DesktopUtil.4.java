package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PCoIPDisplaySettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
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

public interface DesktopUtil {

    /**
     * Handles member assignment, reading, writing, validation and difference
     * reporting for the PCoIP display settings.
     */
    class PCoIPDisplaySettingsUtil implements ServerUtil<PCoIPDisplaySettings> {
      
        /**
         * These defaults are not applied by this class: neither create() nor validate reads them.
         */
        public final static String DEFAULT_RENDERER3D = "DISABLED";
        public final static boolean DEFAULT_ENABLE_GRID_VGPUS = false;
        public final static int DEFAULT_V_RAM_SIZE_MB = 96;
        public final static int DEFAULT_MAX_NUMBER_OF_MONITORS = 2;
        public final static String DEFAULT_MAX_RESOLUTION_OF_ANY_ONE_MONITOR = "WUXGA";
      
        /**
         * renderer3D and enableGRIDvGPUs reject null, while the other members accept null and
         * clear the field.
         */
        public void setRenderer3D(PCoIPDisplaySettings dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameRenderer3D, "A null value is invalid.");
            }
            if (value instanceof String) {
                dataObject.renderer3D = ((String)value);
            } else {
            throw FaultUtil.createInvalidType(cNameRenderer3D, String.class,
            "Invalid argument type for this member.");
            }
        }
        /**
         * Only a boxed Boolean is accepted; any other type, such as the string "true", raises an
         * invalid-type fault.
         */
        public void setEnableGRIDvGPUs(PCoIPDisplaySettings dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameEnableGRIDvGPUs, "A null value is invalid.");
            }
            if (value instanceof Boolean) {
                dataObject.enableGRIDvGPUs = ((Boolean)value);
            } else {
            throw FaultUtil.createInvalidType(cNameEnableGRIDvGPUs, Boolean.class,
            "Invalid argument type for this member.");
            }
        }
        public void setVGPUGridProfile(PCoIPDisplaySettings dataObject, Object value) {
            if(value == null) {
                dataObject.vGPUGridProfile = null;
            } else
            if (value instanceof String) {
                dataObject.vGPUGridProfile = ((String)value);
            } else {
            throw FaultUtil.createInvalidType(cNameVGPUGridProfile, String.class,
            "Invalid argument type for this member.");
            }
        }
        /**
         * Only Integer is accepted; the 64 to 512 range is enforced later in validate, not here.
         */
        public void setVRamSizeMB(PCoIPDisplaySettings dataObject, Object value) {
            if(value == null) {
                dataObject.vRamSizeMB = null;
            } else
            if (value instanceof Integer) {
                dataObject.vRamSizeMB = ((Integer)value);
            } else {
            throw FaultUtil.createInvalidType(cNameVRamSizeMB, Integer.class,
            "Invalid argument type for this member.");
            }
        }
        /**
         * Only Long is accepted here, so an Integer value such as 1024 raises an invalid-type
         * fault rather than being widened.
         */
        public void setVRamSizeKB(PCoIPDisplaySettings dataObject, Object value) {
            if(value == null) {
                dataObject.vRamSizeKB = null;
            } else
            if (value instanceof Long) {
                dataObject.vRamSizeKB = ((Long)value);
            } else {
            throw FaultUtil.createInvalidType(cNameVRamSizeKB, Long.class,
            "Invalid argument type for this member.");
            }
        }
        public void setMaxNumberOfMonitors(PCoIPDisplaySettings dataObject, Object value) {
            if(value == null) {
                dataObject.maxNumberOfMonitors = null;
            } else
            if (value instanceof Integer) {
                dataObject.maxNumberOfMonitors = ((Integer)value);
            } else {
            throw FaultUtil.createInvalidType(cNameMaxNumberOfMonitors, Integer.class,
            "Invalid argument type for this member.");
            }
        }
        public void setMaxResolutionOfAnyOneMonitor(PCoIPDisplaySettings dataObject, Object value) {
            if(value == null) {
                dataObject.maxResolutionOfAnyOneMonitor = null;
            } else
            if (value instanceof String) {
                dataObject.maxResolutionOfAnyOneMonitor = ((String)value);
            } else {
            throw FaultUtil.createInvalidType(cNameMaxResolutionOfAnyOneMonitor, String.class,
            "Invalid argument type for this member.");
            }
        }
        public void setMember(PCoIPDisplaySettings dataObject, String memberName,
        Object value, boolean checkReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Members are matched by exact, case-sensitive comparison with the prefixed names
            // built in the constructor. When checkReadOnly is true, enableGRIDvGPUs,
            // vGPUGridProfile and vRamSizeKB are refused, and an unknown name is an error. When it
            // is false, those members may be written and an unknown name is skipped without a
            // fault.
            if (memberName.equals(cNameRenderer3D)) {
                setRenderer3D(dataObject, value);
            } else
            if (memberName.equals(cNameEnableGRIDvGPUs)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
                }
                setEnableGRIDvGPUs(dataObject, value);
            } else
            if (memberName.equals(cNameVGPUGridProfile)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
                }
                setVGPUGridProfile(dataObject, value);
            } else
            if (memberName.equals(cNameVRamSizeMB)) {
                setVRamSizeMB(dataObject, value);
            } else
            if (memberName.equals(cNameVRamSizeKB)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                    "Cannot update read-only member.");
                }
                setVRamSizeKB(dataObject, value);
            } else
            if (memberName.equals(cNameMaxNumberOfMonitors)) {
                setMaxNumberOfMonitors(dataObject, value);
            } else
            if (memberName.equals(cNameMaxResolutionOfAnyOneMonitor)) {
                setMaxResolutionOfAnyOneMonitor(dataObject, value);
            } else
            if (checkReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }
        /**
         * Each entry goes through setMember with read-only checking switched on, so a client
         * cannot change enableGRIDvGPUs, vGPUGridProfile or vRamSizeKB. A fault partway through
         * leaves the earlier members already assigned on dataObject, and validate is not reached.
         */
        public void update(PCoIPDisplaySettings dataObject,
        Map<String, Object> members) {
            for (Entry<String, Object> member : members.entrySet()) {
                setMember(dataObject, member.getKey(), member.getValue(), true);
            }
            validate(dataObject);
        }
        @Override
        public Class<PCoIPDisplaySettings> getDataObjectClass() {
            return PCoIPDisplaySettings.class;
        }
        @Override
        public PCoIPDisplaySettings create() {
            return new PCoIPDisplaySettings();
        }
        @Override
        public void read(PCoIPDisplaySettings dataObject,
        DALEntityDefinition entityDefinition, DALPartialObject pos) {
            // The double cast through the raw Set is needed because entrySet returns a differently
            // typed set. Values are then assigned with checkReadOnly false, so read-only members
            // load and unknown attributes are skipped.
            Set<Entry<String, Object>> partialObject = (Set<Entry<String, Object>>) (Set) entityDefinition.entrySet(pos);
            // No validate call follows, so stored data is loaded even when it would fail the
            // update rules.
            for(Entry<String, Object> entry: partialObject) {
                setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }
        @Override
        public void write(PCoIPDisplaySettings dataObject,
        DALEntityDefinition entityDefinition, DALPartialObject pos) {
            // Each member is written only when the entity definition declares the attribute, so a
            // definition that lacks some attribute still accepts the others. Null members are
            // passed through as null.
            if (entityDefinition.getAttrDefn(cNameRenderer3D) != null) {
                entityDefinition.setInPartialObject(pos, cNameRenderer3D, dataObject.renderer3D);
            }
            if (entityDefinition.getAttrDefn(cNameEnableGRIDvGPUs) != null) {
                entityDefinition.setInPartialObject(pos, cNameEnableGRIDvGPUs, dataObject.enableGRIDvGPUs);
            }
            if (entityDefinition.getAttrDefn(cNameVGPUGridProfile) != null) {
                entityDefinition.setInPartialObject(pos, cNameVGPUGridProfile, dataObject.vGPUGridProfile);
            }
            if (entityDefinition.getAttrDefn(cNameVRamSizeMB) != null) {
                entityDefinition.setInPartialObject(pos, cNameVRamSizeMB, dataObject.vRamSizeMB);
            }
            if (entityDefinition.getAttrDefn(cNameVRamSizeKB) != null) {
                entityDefinition.setInPartialObject(pos, cNameVRamSizeKB, dataObject.vRamSizeKB);
            }
            if (entityDefinition.getAttrDefn(cNameMaxNumberOfMonitors) != null) {
                entityDefinition.setInPartialObject(pos, cNameMaxNumberOfMonitors, dataObject.maxNumberOfMonitors);
            }
            if (entityDefinition.getAttrDefn(cNameMaxResolutionOfAnyOneMonitor) != null) {
                entityDefinition.setInPartialObject(pos, cNameMaxResolutionOfAnyOneMonitor, dataObject.maxResolutionOfAnyOneMonitor);
            }
        }
        /**
         * Returns matchingValue cast to the member's declared type for use in a query, and raises
         * an invalid-type fault when the cast fails. Unknown member names are always rejected,
         * unlike in setMember.
         */
        @Override
        public Object checkForQuery(String memberName, Object matchingValue) {
            if(memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if(memberName.equals(cNameRenderer3D)) {
                try {
                    return (String) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            if(memberName.equals(cNameEnableGRIDvGPUs)) {
                try {
                    // This unboxes to boolean and is then reboxed on return, because the method
                    // returns Object.
                    return (boolean) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            if(memberName.equals(cNameVGPUGridProfile)) {
                try {
                    return (String) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            if(memberName.equals(cNameVRamSizeMB)) {
                try {
                    return (Integer) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
                }
            }
            if(memberName.equals(cNameVRamSizeKB)) {
                try {
                    return (Long) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.");
                }
            }
            if(memberName.equals(cNameMaxNumberOfMonitors)) {
                try {
                    return (Integer) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
                }
            }
            if(memberName.equals(cNameMaxResolutionOfAnyOneMonitor)) {
                try {
                    return (String) matchingValue;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }
        /**
         * The types returned here must stay in step with the setters and with checkForQuery:
         * vRamSizeKB is Long and the other numeric members are Integer.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameRenderer3D)) {
              return String.class;
            }
            if (memberName.equals(cNameEnableGRIDvGPUs)) {
              return Boolean.class;
            }
            if (memberName.equals(cNameVGPUGridProfile)) {
              return String.class;
            }
            if (memberName.equals(cNameVRamSizeMB)) {
              return Integer.class;
            }
            if (memberName.equals(cNameVRamSizeKB)) {
              return Long.class;
            }
            if (memberName.equals(cNameMaxNumberOfMonitors)) {
              return Integer.class;
            }
            if (memberName.equals(cNameMaxResolutionOfAnyOneMonitor)) {
              return String.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }
        /**
         * Runs after every member of an update has been applied, so the cross-member rules see the
         * final state rather than each value alone. The checks run in a fixed order and the first
         * failure wins: renderer3D, then vRamSizeMB, then maxNumberOfMonitors, then
         * maxResolutionOfAnyOneMonitor.
         */
        public void validate(PCoIPDisplaySettings dataObject) {
            // Only accept meaningful values
            if(!DesktopConstants.Rendering3DType.contains(dataObject.renderer3D))
            {
                throw FaultUtil.createInvalidArgument(cNameRenderer3D, "Invalid value for member");
            }
            // Only check vRamSizeMB if present
            if (dataObject.vRamSizeMB != null && !"".equals(dataObject.vRamSizeMB))
            {
                // Only accept meaningful values::: at least some memory must be available for the monitors
                if(dataObject.vRamSizeMB < 64)
                {
                     throw FaultUtil.createInvalidArgument(cNameVRamSizeMB, "Invalid value for member");
                }
                // Only accept meaningful values::: no more than 512MB must be available for the monitors
                if(dataObject.vRamSizeMB > 512)
                {
                     throw FaultUtil.createInvalidArgument(cNameVRamSizeMB, "Invalid value for member");
                }
            }
            // If the vram is not present for anything but 'disabled' rendering then we complain      
            if(!(dataObject.vRamSizeMB != null)) {    
                // A missing vRamSizeMB is only accepted when renderer3D is "DISABLED". For
                // example, renderer3D "HARDWARE" with no vRamSizeMB is rejected here even though
                // the range check above was skipped.
                if("AUTOMATIC".equals(dataObject.renderer3D) || "HARDWARE".equals(dataObject.renderer3D) || "SOFTWARE".equals(dataObject.renderer3D)) 
                {
                throw FaultUtil.createInvalidArgument(cNameVRamSizeMB, "A null value is invalid.");
                }
            }
            // Now check for maxNumberOfMonitors
            // Only check maxNumberOfMonitors if present
            if (dataObject.maxNumberOfMonitors != null && !"".equals(dataObject.maxNumberOfMonitors))
            {
                // Only accept meaningful values
                if(dataObject.maxNumberOfMonitors < 1)
                {
                    throw FaultUtil.createInvalidArgument(cNameMaxNumberOfMonitors, "Invalid value for member");
                }
                // Only accept meaningful values
                if(dataObject.maxNumberOfMonitors > 4)
                {
                    throw FaultUtil.createInvalidArgument(cNameMaxNumberOfMonitors, "Invalid value for member");
                }
            }
            // If the maxNumberOfMonitors is not present for any known rendering mode then we complain      
            if(!(dataObject.maxNumberOfMonitors != null)) {    
                // Any of the four renderer values makes maxNumberOfMonitors mandatory, so once
                // renderer3D has passed the check above, a null count is always rejected.
                if("DISABLED".equals(dataObject.renderer3D) || "AUTOMATIC".equals(dataObject.renderer3D) || "HARDWARE".equals(dataObject.renderer3D) || "SOFTWARE".equals(dataObject.renderer3D)) 
                {
                   throw FaultUtil.createInvalidArgument(cNameMaxNumberOfMonitors, "A null value is invalid.");
                }
            }
            // Now check for maxResolutionOfAnyOneMonitor
            // Only check maxResolutionOfAnyOneMonitor if present
            if (dataObject.maxResolutionOfAnyOneMonitor != null && !"".equals(dataObject.maxResolutionOfAnyOneMonitor))
            {
                // Only accept known monitor resolutions
                if(!DesktopConstants.MonitorResolution.contains(dataObject.maxResolutionOfAnyOneMonitor))
                {
                    throw FaultUtil.createInvalidArgument(cNameMaxResolutionOfAnyOneMonitor, "Invalid value for member");
                }
            }
            // If the maxResolutionOfAnyOneMonitor is not present for any known rendering mode then we complain      
            if(!(dataObject.maxResolutionOfAnyOneMonitor != null)) {    
                // As with the monitor count, a null resolution is rejected for each of the four
                // renderer values, including "DISABLED".
                if("DISABLED".equals(dataObject.renderer3D) || "AUTOMATIC".equals(dataObject.renderer3D) || "HARDWARE".equals(dataObject.renderer3D) || "SOFTWARE".equals(dataObject.renderer3D)) 
                {
                   throw FaultUtil.createInvalidArgument(cNameMaxResolutionOfAnyOneMonitor, "A null value is invalid.");
                }
            }
        }
        
        /**
         * Every member is compared, and a differing member yields one MODIFY entry carrying the
         * old and new values as strings. A null o1 or o2 is treated as having every member null,
         * so comparing with null lists each non-null member of the other object. Equal objects
         * give an empty list.
         */
        @Override
        public List<ChangeDescription> diff(PCoIPDisplaySettings o1, PCoIPDisplaySettings o2) {
            List<ChangeDescription> changeDescriptions = new ArrayList<ChangeDescription>();
            {
                String v1 = o1 == null ? null : o1.renderer3D;
                String v2 = o2 == null ? null : o2.renderer3D;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameRenderer3D, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            {
                Boolean v1 = o1 == null ? null : o1.enableGRIDvGPUs;
                Boolean v2 = o2 == null ? null : o2.enableGRIDvGPUs;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameEnableGRIDvGPUs, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            {
                String v1 = o1 == null ? null : o1.vGPUGridProfile;
                String v2 = o2 == null ? null : o2.vGPUGridProfile;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameVGPUGridProfile, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            {
                Integer v1 = o1 == null ? null : o1.vRamSizeMB;
                Integer v2 = o2 == null ? null : o2.vRamSizeMB;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameVRamSizeMB, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            {
                Long v1 = o1 == null ? null : o1.vRamSizeKB;
                Long v2 = o2 == null ? null : o2.vRamSizeKB;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameVRamSizeKB, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            {
                Integer v1 = o1 == null ? null : o1.maxNumberOfMonitors;
                Integer v2 = o2 == null ? null : o2.maxNumberOfMonitors;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameMaxNumberOfMonitors, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            {
                String v1 = o1 == null ? null : o1.maxResolutionOfAnyOneMonitor;
                String v2 = o2 == null ? null : o2.maxResolutionOfAnyOneMonitor;
                if (!DiffUtil.equals(v1, v2)) {
                    changeDescriptions.add(new ChangeDescription(cNameMaxResolutionOfAnyOneMonitor, ChangeType.MODIFY,  DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
                }
            }
            return changeDescriptions;
        }
        /**
         * Builds names with no prefix, for use when these settings are addressed at top level.
         */
        public PCoIPDisplaySettingsUtil() {
            this(null);
        }
        /**
         * With a prefix of "desktop", member names take the form "desktop.renderer3D". A null
         * prefix gives the bare names, and getPrefix then returns the empty string.
         */
        public PCoIPDisplaySettingsUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameRenderer3D = this.prefix + "renderer3D";
            this.cNameEnableGRIDvGPUs = this.prefix + "enableGRIDvGPUs";
            this.cNameVGPUGridProfile = this.prefix + "vGPUGridProfile";
            this.cNameVRamSizeMB = this.prefix + "vRamSizeMB";
            this.cNameVRamSizeKB = this.prefix + "vRamSizeKB";
            this.cNameMaxNumberOfMonitors = this.prefix + "maxNumberOfMonitors";
            this.cNameMaxResolutionOfAnyOneMonitor = this.prefix + "maxResolutionOfAnyOneMonitor";
        }
        private final String prefix;
        private final String cNameRenderer3D;
        private final String cNameEnableGRIDvGPUs;
        private final String cNameVGPUGridProfile;
        private final String cNameVRamSizeMB;
        private final String cNameVRamSizeKB;
        private final String cNameMaxNumberOfMonitors;
        private final String cNameMaxResolutionOfAnyOneMonitor;
        public String getPrefix() {
            return prefix;
        }      
    }    
}
