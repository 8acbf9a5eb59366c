package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {
    
    /**
     * Maps dotted member names to fields of Desktop.VirtualMachineNamingSpec for updates, store
     * reads and writes, query checks and diffs. Nested objects are delegated to their own utils.
     */
    public class VirtualMachineNamingSpecUtil
        implements ServerUtil<Desktop.VirtualMachineNamingSpec> {
        
        private final String cNameNamingMethod;
        
        /*
         * Pattern naming method. Optional.
         */
        private final String cNamePatternNamingSettings;
        
        /*
         * Specific naming method. Optional.
         */
        private final String cNameSpecificNamingSpec;
        
        private final PatternNamingSettingsUtil patternNamingSettingsUtil;
        private final SpecificNamingSpecUtil     specificNamingSpecUtil;
        
        private final String prefix;
        
        public VirtualMachineNamingSpecUtil() {
            this(null);
        }
        
        /**
         * A null parent gives bare names; otherwise every member name is qualified. For example,
         * parent "a" gives "a.namingMethod". Nested utils get the full member name as their
         * parent, so names compose across levels.
         */
        public VirtualMachineNamingSpecUtil(String aParent) {
            if (aParent == null) {
                prefix = "";
            } else {
                prefix = aParent + ".";
            }
            
            cNameNamingMethod = prefix + "namingMethod";
            
            cNamePatternNamingSettings = prefix + "patternNamingSettings";
            patternNamingSettingsUtil = new PatternNamingSettingsUtil(cNamePatternNamingSettings);
            
            cNameSpecificNamingSpec = prefix + "specificNamingSpec";
            specificNamingSpecUtil = new SpecificNamingSpecUtil(cNameSpecificNamingSpec);
        }
        
        public String getPrefix() {
            return prefix;
        }
        
        public void setNamingMethod(
                Desktop.VirtualMachineNamingSpec dataObject,
                Object value) {
            
            // namingMethod is mandatory, so null is refused here, while the nested objects below
            // accept null to clear them.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameNamingMethod, "A null value is invalid.");
            }
            
            if (value instanceof String) {
                dataObject.namingMethod = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameNamingMethod, String.class,
                        "Invalid argument type for this member.");
            }
        }
        
        public void setPatternNamingSettings(
                Desktop.VirtualMachineNamingSpec dataObject,
                Object value) {
            
            if (value == null) {
                dataObject.patternNamingSettings = null;
                
            } else if (value instanceof Desktop.PatternNamingSettings) {
                dataObject.patternNamingSettings = (Desktop.PatternNamingSettings) value;
                
            } else {
                throw FaultUtil.createInvalidType(cNamePatternNamingSettings, Desktop.PatternNamingSettings.class,
                        "Invalid argument type for this member.");
            }
        }
        
        public void setSpecificNamingSpec(
                Desktop.VirtualMachineNamingSpec dataObject,
                Object value) {

            if (value == null) {
                dataObject.specificNamingSpec = null;
                
            } else if (value instanceof Desktop.SpecificNamingSpec) {
                dataObject.specificNamingSpec = (Desktop.SpecificNamingSpec) value;
                
            } else {
                throw FaultUtil.createInvalidType(cNameSpecificNamingSpec, Desktop.SpecificNamingSpec.class,
                        "Invalid argument type for this member.");
            }
        }
        
        public void setMember(
                Desktop.VirtualMachineNamingSpec dataObject, 
                String memberName, 
                Object memberValue, 
                boolean failOnUnknown) {
            
            // An exact nested name replaces the whole object, while a name under its prefix sets
            // one field inside it. Unknown names are ignored unless failOnUnknown is set.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
                
            } else if (memberName.equals(cNameNamingMethod)) {
                setNamingMethod(dataObject, memberValue);
                
            } else if (memberName.equals(cNamePatternNamingSettings)) {
                setPatternNamingSettings(dataObject, memberValue);
                
            } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
                if (dataObject.patternNamingSettings == null) {
                    dataObject.patternNamingSettings = new Desktop.PatternNamingSettings();
                }
                patternNamingSettingsUtil.setMember(dataObject.patternNamingSettings, memberName, memberValue, failOnUnknown);
                
            } else if (memberName.equals(cNameSpecificNamingSpec)) {
                setSpecificNamingSpec(dataObject, memberValue);
                
            } else if (memberName.startsWith(specificNamingSpecUtil.getPrefix())) {
                if (dataObject.specificNamingSpec == null) {
                    dataObject.specificNamingSpec = new Desktop.SpecificNamingSpec();
                }
                specificNamingSpecUtil.setMember(dataObject.specificNamingSpec, memberName, memberValue, failOnUnknown);
                
            } else {
                if (failOnUnknown) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
            }
        }
        
        public void update(
                Desktop.VirtualMachineNamingSpec dataObject,
                Map<String, Object> updateSpec) {
            
            for (Map.Entry<String, Object> item : updateSpec.entrySet()) {
                setMember(dataObject, item.getKey(), item.getValue(), true);
            }
            
            // Validation runs only after all entries are applied, so the naming method and its
            // matching nested object can arrive in one map in any order. A failing entry or
            // failing validation throws after earlier entries were already written to dataObject.
            validate(dataObject);
        }
        
        @Override
        public Class<Desktop.VirtualMachineNamingSpec> getDataObjectClass() {
            return Desktop.VirtualMachineNamingSpec.class;
        }
        
        @Override
        public Desktop.VirtualMachineNamingSpec create() {
            return new Desktop.VirtualMachineNamingSpec();
        }
        
        @Override
        public void read(
                Desktop.VirtualMachineNamingSpec dataObject, 
                DALEntityDefinition entityDef, 
                DALObjectStore.DALPartialObject partialObject) {
            
            // Every stored attribute is offered to setMember with failOnUnknown false, so
            // attributes that belong to other parts of the entity are skipped silently instead of
            // failing the read.
            for (Map.Entry e : (Set<Map.Entry>) (Set) entityDef.entrySet(partialObject)) {
                setMember(dataObject, (String) e.getKey(), e.getValue(), false);
            }
        }

        @Override
        public void write(
                Desktop.VirtualMachineNamingSpec dataObject,
                DALEntityDefinition entityDef,
                DALObjectStore.DALPartialObject partialObject) {

            // namingMethod is written only when the entity definition has that attribute. Null
            // nested objects write nothing, so their stored attributes are left untouched rather
            // than cleared.
            if (entityDef.getAttrDefn(cNameNamingMethod) != null) {
                entityDef.setInPartialObject(partialObject, cNameNamingMethod, dataObject.namingMethod);
            }
            
            if (dataObject.patternNamingSettings != null) {
                patternNamingSettingsUtil.write(dataObject.patternNamingSettings, entityDef, partialObject);
            }

            if (dataObject.specificNamingSpec != null) {
                specificNamingSpecUtil.write(dataObject.specificNamingSpec, entityDef, partialObject);
            }
        }
        
        @Override
        public Object checkForQuery(
                String member,
                Object value) {
            
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
                
            } else if (member.equals(cNameNamingMethod)) {
                // A null value passes the cast and is returned as null. Only a non-String value
                // raises the type fault.
                try {
                    String str = (String) value;
                    return str;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
                
            } else if (member.equals(cNamePatternNamingSettings)) {
                // Whole nested objects cannot be query keys; only their dotted leaf members,
                // handled by the nested util, can.
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
                
            } else if (member.startsWith(patternNamingSettingsUtil.getPrefix())) {
                return patternNamingSettingsUtil.checkForQuery(member, value);
                
            } else if (member.equals(cNameSpecificNamingSpec)) {
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
                
            } else if (member.startsWith(specificNamingSpecUtil.getPrefix())) {
                return specificNamingSpecUtil.checkForQuery(member, value);
                
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String member) {
            
            // Returns the declared type of a member; dotted nested members are resolved by the
            // nested util.
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
                
            } else if (member.equals(cNameNamingMethod)) {
                return String.class;
                
            } else if (member.equals(cNamePatternNamingSettings)) {
                return Desktop.PatternNamingSettings.class;
                
            } else if (member.startsWith(patternNamingSettingsUtil.getPrefix())) {
                return patternNamingSettingsUtil.getClass(member);
                
            } else if (member.equals(cNameSpecificNamingSpec)) {
                return Desktop.SpecificNamingSpec.class;
                
            } else if (member.startsWith(specificNamingSpecUtil.getPrefix())) {
                return specificNamingSpecUtil.getClass(member);
                
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }
        
        public void validate(
                Desktop.VirtualMachineNamingSpec dataObject) {
            
            // A null namingMethod reaches this check and must be rejected by the allowed-value
            // set.
            if (!DesktopConstants.VirtualMachineNaming.contains(dataObject.namingMethod)) {
                throw FaultUtil.createInvalidArgument(cNameNamingMethod, "Invalid value for member");
            }
            
            if (dataObject.patternNamingSettings != null) {
                patternNamingSettingsUtil.validate(dataObject.patternNamingSettings);
            }
            
            // The nested object belonging to the chosen method is required. The other one may stay
            // null, and if it is present it is still validated above.
            if (dataObject.patternNamingSettings == null
            && "PATTERN".equals(dataObject.namingMethod)) {
                throw FaultUtil.createInvalidArgument(cNamePatternNamingSettings, "A null value is invalid.");
            }
            
            if (dataObject.specificNamingSpec != null) {
                specificNamingSpecUtil.validate(dataObject.specificNamingSpec);
            }
            
            if (dataObject.specificNamingSpec == null
            && "SPECIFIED".equals(dataObject.namingMethod)) {
                throw FaultUtil.createInvalidArgument(cNameSpecificNamingSpec, "A null value is invalid.");
            }
        }

        @Override
        public List<ChangeDescription> diff(
                Desktop.VirtualMachineNamingSpec dataObjectA,
                Desktop.VirtualMachineNamingSpec dataObjectB) {
            
            // Either side may be null, which stands for an absent object. Each member is then
            // compared against null, and the nested diffs receive null too.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            
            String z1 = dataObjectA == null ? null : dataObjectA.namingMethod;
            String z2 = dataObjectB == null ? null : dataObjectB.namingMethod;
            if (!DiffUtil.equals(z1, z2)) {
                changes.add(new ChangeDescription(
                        cNameNamingMethod,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(z1),
                        DiffUtil.objectToString(z2)));
            }
            
            Desktop.PatternNamingSettings patternNamingSettingsA = dataObjectA == null ? null : dataObjectA.patternNamingSettings;
            Desktop.PatternNamingSettings patternNamingSettingsB = dataObjectB == null ? null : dataObjectB.patternNamingSettings;
            changes.addAll(patternNamingSettingsUtil.diff(patternNamingSettingsA, patternNamingSettingsB));
            
            Desktop.SpecificNamingSpec specificNamingSpecA = dataObjectA == null ? null : dataObjectA.specificNamingSpec;
            Desktop.SpecificNamingSpec specificNamingSpecB = dataObjectB == null ? null : dataObjectB.specificNamingSpec;
            changes.addAll(specificNamingSpecUtil.diff(specificNamingSpecA, specificNamingSpecB));
            
            return changes;
        }
    }
    
    /**
     * Same mapping for Desktop.VirtualMachineNamingSettings, except that namingMethod is read-only
     * on update and the specific part is held in specificNamingSettings.
     */
    public class VirtualMachineNamingSettingsUtil
        implements ServerUtil<Desktop.VirtualMachineNamingSettings> {
        
        private final String cNameNamingMethod;
        
        /*
         * Pattern naming method. Optional.
         */
        private final String cNamePatternNamingSettings;
        
        /*
         * Specific naming method. Optional.
         */
        private final String cNameSpecificNamingSettings;
        
        private final PatternNamingSettingsUtil patternNamingSettingsUtil;
        private final SpecificNamingSettingsUtil specificNamingSettingsUtil;
        
        private final String prefix;
        
        public VirtualMachineNamingSettingsUtil() {
            this(null);
        }
        
        /**
         * A null parent gives bare names; otherwise every member name is qualified. For example,
         * parent "a" gives "a.namingMethod". Nested utils get the full member name as their
         * parent, so names compose across levels.
         */
        public VirtualMachineNamingSettingsUtil(String aParent) {
            if (aParent == null) {
                prefix = "";
            } else {
                prefix = aParent + ".";
            }
            
            cNameNamingMethod = prefix + "namingMethod";
            
            cNamePatternNamingSettings = prefix + "patternNamingSettings";
            patternNamingSettingsUtil = new PatternNamingSettingsUtil(cNamePatternNamingSettings);
            
            cNameSpecificNamingSettings = prefix + "specificNamingSettings";
            specificNamingSettingsUtil = new SpecificNamingSettingsUtil(cNameSpecificNamingSettings);
        }
        
        public String getPrefix() {
            return prefix;
        }
        
        public void setNamingMethod(
                Desktop.VirtualMachineNamingSettings dataObject,
                Object value) {
            
            // namingMethod is mandatory, so null is refused here, while the nested objects below
            // accept null to clear them.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameNamingMethod, "A null value is invalid.");
            }
            
            if (value instanceof String) {
                dataObject.namingMethod = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameNamingMethod, String.class,
                        "Invalid argument type for this member.");
            }
        }
        
        public void setPatternNamingSettings(
                Desktop.VirtualMachineNamingSettings dataObject,
                Object value) {
            
            if (value == null) {
                dataObject.patternNamingSettings = null;
                
            } else if (value instanceof Desktop.PatternNamingSettings) {
                dataObject.patternNamingSettings = (Desktop.PatternNamingSettings) value;
                
            } else {
                throw FaultUtil.createInvalidType(cNamePatternNamingSettings, Desktop.PatternNamingSettings.class,
                        "Invalid argument type for this member.");
            }
        }
        
        public void setSpecificNamingSettings(
                Desktop.VirtualMachineNamingSettings dataObject,
                Object value) {

            if (value == null) {
                dataObject.specificNamingSettings = null;
                
            } else if (value instanceof Desktop.SpecificNamingSettings) {
                dataObject.specificNamingSettings = (Desktop.SpecificNamingSettings) value;
                
            } else {
                throw FaultUtil.createInvalidType(cNameSpecificNamingSettings, Desktop.SpecificNamingSettings.class,
                        "Invalid argument type for this member.");
            }
        }
        
        public void setMember(
                Desktop.VirtualMachineNamingSettings dataObject, 
                String memberName, 
                Object memberValue, 
                boolean failOnUnknown) {
            
            // An exact nested name replaces the whole object, while a name under its prefix sets
            // one field inside it. Unknown names are ignored unless failOnUnknown is set.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
                
            } else if (memberName.equals(cNameNamingMethod)) {
                // Settings objects take namingMethod only when loaded from the store
                // (failOnUnknown false). An update always passes true, so this rejects any attempt
                // to change the method after creation.
                if (failOnUnknown) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setNamingMethod(dataObject, memberValue);
                
            } else if (memberName.equals(cNamePatternNamingSettings)) {
                setPatternNamingSettings(dataObject, memberValue);
                
            } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
                if (dataObject.patternNamingSettings == null) {
                    dataObject.patternNamingSettings = new Desktop.PatternNamingSettings();
                }
                patternNamingSettingsUtil.setMember(dataObject.patternNamingSettings, memberName, memberValue, failOnUnknown);
                
            } else if (memberName.equals(cNameSpecificNamingSettings)) {
                setSpecificNamingSettings(dataObject, memberValue);
                
            } else if (memberName.startsWith(specificNamingSettingsUtil.getPrefix())) {
                if (dataObject.specificNamingSettings == null) {
                    dataObject.specificNamingSettings = new Desktop.SpecificNamingSettings();
                }
                specificNamingSettingsUtil.setMember(dataObject.specificNamingSettings, memberName, memberValue, failOnUnknown);
                
            } else {
                if (failOnUnknown) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
            }
        }
        
        public void update(
                Desktop.VirtualMachineNamingSettings dataObject,
                Map<String, Object> updateSpec) {
            
            for (Map.Entry<String, Object> item : updateSpec.entrySet()) {
                setMember(dataObject, item.getKey(), item.getValue(), true);
            }
            
            // Validation runs only after all entries are applied, so the naming method and its
            // matching nested object can arrive in one map in any order. A failing entry or
            // failing validation throws after earlier entries were already written to dataObject.
            validate(dataObject);
        }
        
        @Override
        public Class<Desktop.VirtualMachineNamingSettings> getDataObjectClass() {
            return Desktop.VirtualMachineNamingSettings.class;
        }
        
        @Override
        public Desktop.VirtualMachineNamingSettings create() {
            return new Desktop.VirtualMachineNamingSettings();
        }
        
        @Override
        public void read(
                Desktop.VirtualMachineNamingSettings dataObject, 
                DALEntityDefinition entityDef, 
                DALObjectStore.DALPartialObject partialObject) {
            
            // Every stored attribute is offered to setMember with failOnUnknown false, so
            // attributes that belong to other parts of the entity are skipped silently instead of
            // failing the read.
            for (Map.Entry e : (Set<Map.Entry>) (Set) entityDef.entrySet(partialObject)) {
                setMember(dataObject, (String) e.getKey(), e.getValue(), false);
            }
        }

        @Override
        public void write(
                Desktop.VirtualMachineNamingSettings dataObject,
                DALEntityDefinition entityDef,
                DALObjectStore.DALPartialObject partialObject) {

            // namingMethod is written only when the entity definition has that attribute. Null
            // nested objects write nothing, so their stored attributes are left untouched rather
            // than cleared.
            if (entityDef.getAttrDefn(cNameNamingMethod) != null) {
                entityDef.setInPartialObject(partialObject, cNameNamingMethod, dataObject.namingMethod);
            }
            
            if (dataObject.patternNamingSettings != null) {
                patternNamingSettingsUtil.write(dataObject.patternNamingSettings, entityDef, partialObject);
            }

            if (dataObject.specificNamingSettings != null) {
                specificNamingSettingsUtil.write(dataObject.specificNamingSettings, entityDef, partialObject);
            }
        }
        
        @Override
        public Object checkForQuery(
                String member,
                Object value) {
            
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
                
            } else if (member.equals(cNameNamingMethod)) {
                // A null value passes the cast and is returned as null. Only a non-String value
                // raises the type fault.
                try {
                    String str = (String) value;
                    return str;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
                
            } else if (member.equals(cNamePatternNamingSettings)) {
                // Whole nested objects cannot be query keys; only their dotted leaf members,
                // handled by the nested util, can.
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
                
            } else if (member.startsWith(patternNamingSettingsUtil.getPrefix())) {
                return patternNamingSettingsUtil.checkForQuery(member, value);
                
            } else if (member.equals(cNameSpecificNamingSettings)) {
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
                
            } else if (member.startsWith(specificNamingSettingsUtil.getPrefix())) {
                return specificNamingSettingsUtil.checkForQuery(member, value);
                
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String member) {
            
            // Returns the declared type of a member; dotted nested members are resolved by the
            // nested util.
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
                
            } else if (member.equals(cNameNamingMethod)) {
                return String.class;
                
            } else if (member.equals(cNamePatternNamingSettings)) {
                return Desktop.PatternNamingSettings.class;
                
            } else if (member.startsWith(patternNamingSettingsUtil.getPrefix())) {
                return patternNamingSettingsUtil.getClass(member);
                
            } else if (member.equals(cNameSpecificNamingSettings)) {
                return Desktop.SpecificNamingSettings.class;
                
            } else if (member.startsWith(specificNamingSettingsUtil.getPrefix())) {
                return specificNamingSettingsUtil.getClass(member);
                
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }
        
        public void validate(
                Desktop.VirtualMachineNamingSettings dataObject) {
            
            if (!DesktopConstants.VirtualMachineNaming.contains(dataObject.namingMethod)) {
                throw FaultUtil.createInvalidArgument(cNameNamingMethod, "Invalid value for member");
            }
            
            if (dataObject.patternNamingSettings != null) {
                patternNamingSettingsUtil.validate(dataObject.patternNamingSettings);
            }
            
            // The nested object belonging to the chosen method is required. The other one may stay
            // null, and if it is present it is still validated above.
            if (dataObject.patternNamingSettings == null
            && "PATTERN".equals(dataObject.namingMethod)) {
                throw FaultUtil.createInvalidArgument(cNamePatternNamingSettings, "A null value is invalid.");
            }
            
            if (dataObject.specificNamingSettings != null) {
                specificNamingSettingsUtil.validate(dataObject.specificNamingSettings);
            }
            
            if (dataObject.specificNamingSettings == null
            && "SPECIFIED".equals(dataObject.namingMethod)) {
                throw FaultUtil.createInvalidArgument(cNameSpecificNamingSettings, "A null value is invalid.");
            }
        }

        @Override
        public List<ChangeDescription> diff(
                Desktop.VirtualMachineNamingSettings dataObjectA,
                Desktop.VirtualMachineNamingSettings dataObjectB) {
            
            // Either side may be null, which stands for an absent object. Each member is then
            // compared against null, and the nested diffs receive null too.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            
            String z1 = dataObjectA == null ? null : dataObjectA.namingMethod;
            String z2 = dataObjectB == null ? null : dataObjectB.namingMethod;
            if (!DiffUtil.equals(z1, z2)) {
                changes.add(new ChangeDescription(
                        cNameNamingMethod,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(z1),
                        DiffUtil.objectToString(z2)));
            }
            
            Desktop.PatternNamingSettings patternNamingSettingsA = dataObjectA == null ? null : dataObjectA.patternNamingSettings;
            Desktop.PatternNamingSettings patternNamingSettingsB = dataObjectB == null ? null : dataObjectB.patternNamingSettings;
            changes.addAll(patternNamingSettingsUtil.diff(patternNamingSettingsA, patternNamingSettingsB));
            
            Desktop.SpecificNamingSettings specificNamingSettingsA = dataObjectA == null ? null : dataObjectA.specificNamingSettings;
            Desktop.SpecificNamingSettings specificNamingSettingsB = dataObjectB == null ? null : dataObjectB.specificNamingSettings;
            changes.addAll(specificNamingSettingsUtil.diff(specificNamingSettingsA, specificNamingSettingsB));
            
            return changes;
        }
    }
    
}
