package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

    /**
     * Maps between a NetworkLabelAssignmentSpec, loosely typed name-value updates and DAL partial
     * objects, checking each member's type as it is set.
     */
    public static class NetworkLabelAssignmentSpecUtil implements ServerUtil<Farm.NetworkLabelAssignmentSpec> {
        private final String prefix;
        private final String cNameEnabled;
        private final String cNameNetworkLabel;
        private final String cNameMaxLabelType;
        private final String cNameMaxLabel;

        public static final boolean DEFAULT_ENABLED = true;

        public NetworkLabelAssignmentSpecUtil() {
            this(null);
        }
        
        /**
         * A null parent prefix gives bare member names such as "enabled"; otherwise names become
         * "parent.enabled", and all fault messages and store attribute names use these prefixed
         * forms.
         */
        public NetworkLabelAssignmentSpecUtil(String parentPrefix) {
            if (parentPrefix == null) {
                prefix =  "";
            } else {
                prefix =  parentPrefix + ".";
            }
            cNameEnabled = prefix + "enabled";
            cNameNetworkLabel = prefix + "networkLabel";
            cNameMaxLabelType = prefix + "maxLabelType";
            cNameMaxLabel = prefix + "maxLabel";
        }

        public String getPrefix() {
           return prefix; 
        }
        
        public void setEnabled(Farm.NetworkLabelAssignmentSpec po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
            } else if (o instanceof Boolean) {
                Boolean co = (Boolean) o;
                po.enabled = co;
            } else {
                throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, "Invalid argument type for this member.");
            }
        }
        
        public void setNetworkLabel(Farm.NetworkLabelAssignmentSpec po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameNetworkLabel, "A null value is invalid.");
            } else if (o instanceof NetworkLabelId) {
                NetworkLabelId co = (NetworkLabelId) o;
                po.networkLabel = co;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkLabel, NetworkLabelId.class, "Invalid argument type for this member.");
            }
        }
        
        public void setMaxLabelType(Farm.NetworkLabelAssignmentSpec po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameMaxLabelType, "A null value is invalid.");
            } else if (o instanceof String) {
                String co = (String) o;
                po.maxLabelType = co;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxLabelType, String.class, "Invalid argument type for this member.");
            }
        }
        
        public void setMaxLabel(Farm.NetworkLabelAssignmentSpec po, Object o) {
            // maxLabel is the only member here that accepts null, which clears it; validate later
            // decides whether null is acceptable for the chosen type.
            if (o == null) {
                po.maxLabel = null;
            } else if (o instanceof Integer) {
                Integer co = (Integer) o;
                po.maxLabel = co;
            } else {
                throw FaultUtil.createInvalidType(cNameMaxLabel, Integer.class, "Invalid argument type for this member.");
            }
        }
        
        public void setMember(Farm.NetworkLabelAssignmentSpec po, String member, Object o, boolean validName) {
            // A null member name always faults, whatever validName says, and the fault is reported
            // under the literal name "null".
            if (member == null) { 
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (member.equals(cNameEnabled)) {
                setEnabled(po, o);
                return;
            } else if (member.equals(cNameNetworkLabel)) {
                setNetworkLabel(po, o);
                return;
            } else if (member.equals(cNameMaxLabelType)) {
                setMaxLabelType(po, o);
                return;
            } else if (member.equals(cNameMaxLabel)) {
                setMaxLabel(po, o);
                return;
            } else if (validName) { 
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
         }
            
         public void update(Farm.NetworkLabelAssignmentSpec po, Map<String, Object> values) {
             for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
                 // Client updates pass validName as true, so an unknown member name faults;
                 // entries are applied one by one, so fields set before a failing entry stay set.
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), true);
             }
             // Validation runs only after every entry is applied, so cross-field rules such as
             // type versus maximum see the final combination, not a half-updated one.
             validate(po);
         }
         
         @Override
         public Class<Farm.NetworkLabelAssignmentSpec> getDataObjectClass() {
             return Farm.NetworkLabelAssignmentSpec.class;
         }
         
         @Override
         public Farm.NetworkLabelAssignmentSpec create() {
             return new Farm.NetworkLabelAssignmentSpec();
         }
         
         @Override
         public void read (Farm.NetworkLabelAssignmentSpec po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             // The raw Set cast is needed because entrySet returns an untyped set; entries whose
             // key matches no member are skipped because validName is false.
             for (Map.Entry<String, Object> mapEntry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(obj)) {
                 // Reading from the store passes validName as false, so stored attributes this
                 // class does not know are ignored instead of faulting.
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), false);
             }
         }
         
         @Override
         public void write(Farm.NetworkLabelAssignmentSpec po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             // Each field is written only if the entity definition declares that attribute, so a
             // definition with fewer attributes gets a partial write without error.
             if (def.getAttrDefn(cNameEnabled) != null) {
                 def.setInPartialObject(obj, cNameEnabled, po.enabled);
             }
             if (def.getAttrDefn(cNameNetworkLabel) != null) {
                 def.setInPartialObject(obj, cNameNetworkLabel, po.networkLabel);
             }
             if (def.getAttrDefn(cNameMaxLabelType) != null) {
                 def.setInPartialObject(obj, cNameMaxLabelType, po.maxLabelType);
             }
             if (def.getAttrDefn(cNameMaxLabel) != null) {
                 def.setInPartialObject(obj, cNameMaxLabel, po.maxLabel);
             }
         }
         
         @Override
         public Object checkForQuery (String member, Object o){
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameEnabled)) {
                 try {
                     // Unboxing a null Boolean here throws NullPointerException, not
                     // ClassCastException, so it is not turned into an invalid-type fault.
                     return ((Boolean) o).booleanValue();
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameNetworkLabel)) {
                 try {
                     // A cast of null succeeds, so a null query value passes through for this and
                     // the other reference-typed members.
                     return (NetworkLabelId) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, NetworkLabelId.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameMaxLabelType)) {
                 try {
                     return (String) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameMaxLabel)) {
                 try {
                     return (Integer) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, Integer.class, "Invalid argument type for this member.");
                 }
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         
         @Override
         public Class<?> getClass(String member) {
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameEnabled)) {
                 return Boolean.class;
             } else if (member.equals(cNameNetworkLabel)) {
                 return NetworkLabelId.class;
             } else if (member.equals(cNameMaxLabelType)) {
                 return String.class;
             } else if (member.equals(cNameMaxLabel)) {
                 return Integer.class;
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         public void validate(Farm.NetworkLabelAssignmentSpec po) {
             // The type string must belong to the allowed set in FarmConstants.MaxLabelsType; a
             // value that setMember accepted as a String can still fail here.
             if (!FarmConstants.MaxLabelsType.contains(po.maxLabelType)) {
                 throw FaultUtil.createInvalidArgument(cNameMaxLabelType, "Invalid value for member");
             }
             // A maxLabel of null is allowed here; when present it must be at least 1, so 0 and
             // negative counts are rejected.
             if (po.maxLabel != null && !"".equals(po.maxLabel) && po.maxLabel.intValue() < 1) {
                 throw FaultUtil.createInvalidArgument(cNameMaxLabel, "Invalid value for member");
             }
             // a limited label type needs an explicit maximum
             if (po.maxLabel == null && "LIMITED".equals(po.maxLabelType)) {
                 throw FaultUtil.createInvalidArgument(cNameMaxLabel, "A null value is invalid.");
             }
         }
         @Override
         public List<ChangeDescription> diff(final Farm.NetworkLabelAssignmentSpec left, final Farm.NetworkLabelAssignmentSpec right) {
             final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
             
             // Enabled is boxed so that a missing object on either side compares as null; a null
             // left against a true right is reported as a modification.
             final Boolean leftEnabled  = left == null ? null : Boolean.valueOf(left.enabled);
             final Boolean rightEnabled= right == null ? null : Boolean.valueOf(right.enabled);
             // Fields are compared one by one and each difference becomes its own MODIFY entry
             // named by the prefixed member name.
             if (!DiffUtil.equals(leftEnabled,rightEnabled)) {
                 result.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftEnabled),
                                                  DiffUtil.objectToString(rightEnabled)));
             }
             // A null left or right spec yields null for every field, so diffing against null
             // lists each non-null field of the other side.
             final NetworkLabelId leftNetworkLabel = left == null ? null : left.networkLabel;
             final NetworkLabelId rightNetworkLabel = right == null ? null : right.networkLabel;
             if (!DiffUtil.equals(leftNetworkLabel,rightNetworkLabel)) {
                 result.add(new ChangeDescription(cNameNetworkLabel, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftNetworkLabel),
                                                  DiffUtil.objectToString(rightNetworkLabel)));
             }
             final String leftMaxLabelType = left == null ? null : left.maxLabelType;
             final String rightMaxLabelType = right == null ? null : right.maxLabelType;
             if (!DiffUtil.equals(leftMaxLabelType,rightMaxLabelType)) {
                 result.add(new ChangeDescription(cNameMaxLabelType, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftMaxLabelType),
                                                  DiffUtil.objectToString(rightMaxLabelType)));
             }
             final Integer leftMaxLabel = left == null ? null : left.maxLabel;
             final Integer rightMaxLabel= right == null ? null : right.maxLabel;
             if (!DiffUtil.equals(leftMaxLabel,rightMaxLabel)) {
                 result.add(new ChangeDescription(cNameMaxLabel, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftMaxLabel),
                                                  DiffUtil.objectToString(rightMaxLabel)));
             }

             return result;
         }
    }
    /**
     * Same mapping as above for NetworkInterfaceCardSettings, whose spec array is held as an array
     * but exposed and stored as a list.
     */
    public static class NetworkInterfaceCardSettingsUtil implements ServerUtil<Farm.NetworkInterfaceCardSettings> {
        private final String prefix;
        private final String cNameNic;
        private final String cNameNetworkLabelAssignmentSpecs;

        public NetworkInterfaceCardSettingsUtil() {
            this(null);
        }
        
        public NetworkInterfaceCardSettingsUtil(String parentPrefix) {
            if (parentPrefix == null) {
                prefix =  "";
            } else {
                prefix =  parentPrefix + ".";
            }
            cNameNic = prefix + "nic";
            cNameNetworkLabelAssignmentSpecs = prefix + "networkLabelAssignmentSpecs";
        }

        public String getPrefix() {
           return prefix; 
        }
        
        /**
         * Always returns a new list, empty when the array is null, so callers may modify it
         * without touching po.
         */
        public List<Farm.NetworkLabelAssignmentSpec> getNetworkLabelAssignmentSpecs(Farm.NetworkInterfaceCardSettings po) {
            List<Farm.NetworkLabelAssignmentSpec> arrayList = new ArrayList<Farm.NetworkLabelAssignmentSpec>();

            if (po.networkLabelAssignmentSpecs == null) {
                return arrayList;
            }

            for (Farm.NetworkLabelAssignmentSpec s : po.networkLabelAssignmentSpecs) {
                arrayList.add(s);
            }

            return arrayList;
        }
        
        public void setNic(Farm.NetworkInterfaceCardSettings po, Object o) {
            if (o == null) {
                throw FaultUtil.createInvalidArgument(cNameNic, "A null value is invalid.");
            } else if (o instanceof NetworkInterfaceCardId) {
                NetworkInterfaceCardId co = (NetworkInterfaceCardId) o;
                po.nic = co;
            } else {
                throw FaultUtil.createInvalidType(cNameNic, NetworkInterfaceCardId.class, "Invalid argument type for this member.");
            }
        }
        
        public void setNetworkLabelAssignmentSpecs(Farm.NetworkInterfaceCardSettings po, Object o) {
            // Null clears the specs; a List goes through the list setter, which also turns an
            // empty list into null, while an array is stored as given, even if empty.
            if (o == null) {
                po.networkLabelAssignmentSpecs = null;
            } else if (o instanceof List<?>) {
                setNetworkLabelAssignmentSpecs(po, (List<Farm.NetworkLabelAssignmentSpec>) o);
            } else if (o instanceof Farm.NetworkLabelAssignmentSpec[]) {
                Farm.NetworkLabelAssignmentSpec[] co = (Farm.NetworkLabelAssignmentSpec[]) o;
            po.networkLabelAssignmentSpecs = co;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkLabelAssignmentSpecs, Farm.NetworkLabelAssignmentSpec[].class, "Invalid argument type for this member.");
            }
        }
        
        public void setNetworkLabelAssignmentSpecs(Farm.NetworkInterfaceCardSettings po, List<Farm.NetworkLabelAssignmentSpec> l) {
            // Empty and null lists are both stored as null, so readers see no difference between
            // them.
            if (l == null || l.isEmpty()) {
                po.networkLabelAssignmentSpecs = null;
                return;
            }
            // The array is sized from the list before copying, so the list must not change during
            // the copy.
            final Farm.NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecsArray = new Farm.NetworkLabelAssignmentSpec[l.size()];
            int i = 0;
            for (Farm.NetworkLabelAssignmentSpec o : l) {
                Farm.NetworkLabelAssignmentSpec co = o;
                networkLabelAssignmentSpecsArray[i] = co;
                i++;
            }
            po.networkLabelAssignmentSpecs = networkLabelAssignmentSpecsArray;
        }
        
        public void setMember(Farm.NetworkInterfaceCardSettings po, String member, Object o, boolean validName) {
            if (member == null) { 
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (member.equals(cNameNic)) {
                setNic(po, o);
                return;
            } else if (member.equals(cNameNetworkLabelAssignmentSpecs)) {
                setNetworkLabelAssignmentSpecs(po, o);
                return;
            } else if (validName) { 
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
         }
            
         public void update(Farm.NetworkInterfaceCardSettings po, Map<String, Object> values) {
             for (Map.Entry<String, Object> mapEntry : values.entrySet()) {
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), true);
             }
             validate(po);
         }
         
         @Override
         public Class<Farm.NetworkInterfaceCardSettings> getDataObjectClass() {
             return Farm.NetworkInterfaceCardSettings.class;
         }
         
         @Override
         public Farm.NetworkInterfaceCardSettings create() {
             return new Farm.NetworkInterfaceCardSettings();
         }
         
         @Override
         public void read (Farm.NetworkInterfaceCardSettings po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             for (Map.Entry<String, Object> mapEntry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(obj)) {
                 setMember(po, mapEntry.getKey(), mapEntry.getValue(), false);
             }
         }
         
         @Override
         public void write(Farm.NetworkInterfaceCardSettings po, DALEntityDefinition def, DALObjectStore.DALPartialObject obj) {
             if (def.getAttrDefn(cNameNic) != null) {
                 def.setInPartialObject(obj, cNameNic, po.nic);
             }
             if (def.getAttrDefn(cNameNetworkLabelAssignmentSpecs) != null) {
                 // The list form from getNetworkLabelAssignmentSpecs is written, so a null array
                 // is stored as an empty list rather than null.
                 def.setInPartialObject(obj, cNameNetworkLabelAssignmentSpecs, getNetworkLabelAssignmentSpecs(po));
             }
         }
         
         @Override
         public Object checkForQuery (String member, Object o){
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameNic)) {
                 try {
                     return (NetworkInterfaceCardId) o;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, NetworkInterfaceCardId.class, "Invalid argument type for this member.");
                 }
             } else if (member.equals(cNameNetworkLabelAssignmentSpecs)) {
                 // A null stored value queries as an empty list, matching how write stores a null
                 // array.
                 List<Farm.NetworkLabelAssignmentSpec> arrayList = new ArrayList<Farm.NetworkLabelAssignmentSpec>();
                 if (o == null) {
                     return arrayList;
                 }
                 try {
                     // The query value must be an array; a List here fails the cast and is
                     // reported as an invalid type.
                     Farm.NetworkLabelAssignmentSpec[] specs = (Farm.NetworkLabelAssignmentSpec[]) o;
                     for (Farm.NetworkLabelAssignmentSpec s : specs) {
                         arrayList.add(s); 
                     }
                     return arrayList;
                 } catch (ClassCastException cce) {
                     throw FaultUtil.createInvalidType(member, Farm.NetworkLabelAssignmentSpec[].class, "Invalid argument type for this member.");
                 }
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         
         @Override
         public Class<?> getClass(String member) {
             if (member == null) { 
                 throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (member.equals(cNameNic)) {
                 return NetworkInterfaceCardId.class;
             } else if (member.equals(cNameNetworkLabelAssignmentSpecs)) {
                 return Farm.NetworkLabelAssignmentSpec[].class;
             } else { 
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
         public void validate(Farm.NetworkInterfaceCardSettings po) {
             // A null array has nothing to validate; the NIC itself is not checked here.
             if (po.networkLabelAssignmentSpecs != null) {
                 for (int i = 0 ; i < po.networkLabelAssignmentSpecs.length ; i++) {
                     // Each element is validated under its own indexed prefix, so a fault names
                     // the exact entry, for example "networkLabelAssignmentSpecs[2].maxLabelType"
                     // when the parent prefix is empty.
                     NetworkLabelAssignmentSpecUtil elementUtil = new NetworkLabelAssignmentSpecUtil(cNameNetworkLabelAssignmentSpecs + "[" + i + "]");
                     elementUtil.validate(po.networkLabelAssignmentSpecs[i]);
                 }

             }
         }
         @Override
         public List<ChangeDescription> diff(final Farm.NetworkInterfaceCardSettings left, final Farm.NetworkInterfaceCardSettings right) {
             final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
             
             // Only the NIC is compared here; the label assignment specs take no part in this
             // diff.
             final NetworkInterfaceCardId leftNic = left == null ? null : left.nic;
             final NetworkInterfaceCardId rightNic = right == null ? null : right.nic;
             if (!DiffUtil.equals(leftNic,rightNic)) {
                 result.add(new ChangeDescription(cNameNic, ChangeDescription.ChangeType.MODIFY,
                                                  DiffUtil.objectToString(leftNic),
                                                  DiffUtil.objectToString(rightNic)));
             }

             return result;
         }
    }
}
