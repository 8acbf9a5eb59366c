package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A collection of utility classes for handling operations
 * on the binding class {@link Site}.
 */
public interface SiteUtil {

    /**
     * Useful methods for handling the class
     * {@link Site.SiteBase}.
     */
    class SiteBaseUtil implements ServerUtil<Site.SiteBase> {

        private final String prefix;

        // Cached canonical names for all members
        private final String cNameDisplayName;
        private final String cNameDescription;

        /**
         * Create a utility object for use with the top-level
         * class (which has no namePrefix to use in its name).
         */
        public SiteBaseUtil() {
            this(null);
        }

        /**
         * Create a utility object for use with embedded
         * instances of {@link Site.SiteBase}.
         *
         * @param namePrefix The name to use as a prefix for the
         * canonical member names, or <code>null</code> if no
         * prefix is to be added.
         */
        public SiteBaseUtil(String namePrefix) {
            if (namePrefix == null) {
                prefix = "";
            } else {
                // The prefix ends with "." so that nested names read "base.displayName". getPrefix
                // relies on this when other code matches nested names with startsWith.
                prefix = namePrefix + ".";
            }
            // Cache all the canonical names, which just include
            // the prefix (which may be the empty string)
            cNameDisplayName = prefix + "displayName";
            cNameDescription = prefix + "description";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Set member <code>displayName</code>.
         *
         * @param instance The instance to update.
         * @param value The new value for member; must be of type
         * <code>String</code>.
         * @throws InvalidArgument If the supplied value is null.
         * @throws InvalidType If the supplied value is not of the correct type.
         */
        public void setDisplayName(Site.SiteBase instance, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisplayName, "A null value is invalid.");
            } else if (value instanceof String) {
                instance.displayName = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDisplayName,
                                                  String.class,
                                                  "Invalid argument type for this member.");
            }
        }

        /**
         * Set member <code>description</code>.
         *
         * @param instance The instance to update.
         * @param value The new value for member; must be of type
         * <code>String</code>.
         * @throws InvalidType If the supplied value is not of the correct type.
         */
        public void setDescription(Site.SiteBase instance, Object value) {
            if (value == null) {
                instance.description = null;
            } else if (value instanceof String) {
                instance.description = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDescription,
                                                  String.class,
                                                  "Invalid argument type for this member.");
            }
        }

        /**
         * Set the value of a single, named member.
         *
         * @param instance The instance to update.
         * @param name The name of the member to update.
         * @param value The new value to set.
         * @param isUpdate Whether this is called for an update rather than a create.
         * @throws InvalidArgument If the supplied name is null.
         * @throws InvalidArgument If this is called to update not a create
         * and the name is not one of the valid names of a member.
         * @throws InvalidType If the specified value is not of the expected type.
         */
        public void setMember(Site.SiteBase instance, String name, Object value, boolean isUpdate) {
            if (name == null) {
                // The literal "null" is used as the member name in the fault, because there is no
                // name to report.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameDisplayName)) {
                setDisplayName(instance, value);
            } else if (name.equals(cNameDescription)) {
                setDescription(instance, value);
            } else if (isUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Apply the supplied updates to the instance.
         *
         * @param instance The instance to update.
         * @param updates The updates to apply.
         * @throws InvalidArgument If the update leads to
         * any of the values failing validation.
         * @throws InvalidArgument If any name of any member of an
         * updates is invalid.
         */
        public void update(Site.SiteBase instance, Map<String, Object> updates) {
            // Members are set one by one, and validation runs only after all of them. A failure
            // partway through leaves the members set so far already changed on the instance.
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(instance,
                          entry.getKey(),
                          entry.getValue(),
                          true);
            }
            // Validation runs on the whole instance, not just the updated members. An update that
            // never touches displayName can still fail if the stored displayName is already
            // invalid.
            validate(instance);
        }

        @Override
        public Class<Site.SiteBase> getDataObjectClass() {
            return Site.SiteBase.class;
        }

        @Override
        public Site.SiteBase create() {
            return new Site.SiteBase();
        }

        @Override
        public void read(Site.SiteBase instance,
                         DALEntityDefinition entityDef,
                         DALObjectStore.DALPartialObject partialObject) {
            for (Map.Entry<String, Object> entry
                    : (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(partialObject)) {
                // Reading from the store passes isUpdate=false. Attribute names this class does
                // not know are then ignored rather than rejected, so extra stored attributes do
                // not fail a read.
                setMember(instance, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Site.SiteBase instance,
                          DALEntityDefinition entityDef,
                          DALObjectStore.DALPartialObject partialObject) {
            // Only members that the entity definition declares are written. Members without an
            // attribute definition are skipped rather than rejected.
            if (entityDef.getAttrDefn(cNameDisplayName) != null) {
                entityDef.setInPartialObject(partialObject, cNameDisplayName, instance.displayName);
            }
            if (entityDef.getAttrDefn(cNameDescription) != null) {
                entityDef.setInPartialObject(partialObject, cNameDescription, instance.description);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameDisplayName)) {
                try {
                    // A null value passes this cast, because casting null never throws, so
                    // querying for a null displayName is allowed. Only a non-String value raises
                    // InvalidType.
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class,
                                                      "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDescription)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class,
                                                      "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameDisplayName)) {
                return String.class;
            } else if (name.equals(cNameDescription)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Validate the instance.
         * @param instance The instance of interest.
         * @throws InvalidArgument If any of the members
         * fail validation.
         */
        public void validate(Site.SiteBase instance) {
            // Null is not guarded here, unlike the description check below, so a SiteBase whose
            // displayName was never set reaches Pattern.matches with a null input. With no DOTALL
            // flag, "." excludes line terminators, so a display name must be one to 64 characters
            // on a single line.
            if (!Pattern.matches(".{1,64}", instance.displayName)) {
                throw FaultUtil.createInvalidArgument(cNameDisplayName, "Invalid value for member");
            }
            // An empty description is accepted even though the pattern below would reject it. This
            // is why the emptiness test comes first.
            if ( !((instance.description == null) || ("".equals(instance.description))) ) {
                // The DOTALL flag lets "." match line terminators, so a description may span
                // several lines, up to 1024 characters in all. A null or empty description skips
                // this check entirely, because the pattern needs at least one character.
                if (!Pattern.matches("(?s).{1,1024}", instance.description)) {
                    throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(Site.SiteBase instance1, Site.SiteBase instance2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();

            // member displayName
            String displayName1 = (instance1 == null) ? null : instance1.displayName;
            String displayName2 = (instance2 == null) ? null : instance2.displayName;
            if (!DiffUtil.equals(displayName1, displayName2)) {
                result.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY,
                                                 DiffUtil.objectToString(displayName1),
                                                 DiffUtil.objectToString(displayName2)));
            }

            // member description
            String description1 = (instance1 == null) ? null : instance1.description;
            String description2 = (instance2 == null) ? null : instance2.description;
            if (!DiffUtil.equals(description1, description2)) {
                result.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY,
                                                 DiffUtil.objectToString(description1),
                                                 DiffUtil.objectToString(description2)));
            }

            return result;
        }
    }

    /**
     * Useful methods for handling the class
     * {@link Site.SiteInfo}.
     */
    class SiteInfoUtil implements ServerUtil<Site.SiteInfo> {

        private final String prefix;

        // Cached canonical names for all members
        private final String cNameId;
        private final String cNameBase;
        private final String cNamePods;
        private final String cNameRefId;

        // Utilities for embedded classes
        private final SiteBaseUtil baseUtil;

        /**
         * Create a utility object for use with the top-level
         * class (which has no namePrefix to use in its name).
         */
        public SiteInfoUtil() {
            this(null);
        }

        /**
         * Create a utility object for use with embedded
         * instances of {@link Site.SiteInfo}.
         *
         * @param namePrefix The name to use as a prefix for the
         * canonical member names, or <code>null</code> if no
         * prefix is to be added.
         */
        public SiteInfoUtil(String namePrefix) {
            if (namePrefix == null) {
                prefix = "";
            } else {
                prefix = namePrefix + ".";
            }
            // Cache all the canonical names, which just include
            // the prefix (which may be the empty string)
            cNameId = prefix + "id";
            cNameBase = prefix + "base";
            baseUtil = new SiteBaseUtil(cNameBase);
            cNamePods = prefix + "pods";
            cNameRefId = prefix + "refId";
        }

        public String getPrefix() {
            return prefix;
        }

        public List<PodId> getPods(Site.SiteInfo i) {
            List<PodId> result = new ArrayList<PodId>();
            // A null array yields an empty list, so callers never receive null. The returned list
            // is new, and changing it does not affect the instance.
            if (i.pods == null) {
                // Leave result at the default
            } else {
                for (PodId p : i.pods) {
                    result.add(p);
                }
            }
            return result;
        }

        /**
         * Set member <code>id</code>.
         *
         * @param instance The instance to update.
         * @param value The new value for member; must be of type
         * <code>SiteId</code>.
         * @throws InvalidArgument If the supplied value is null.
         * @throws InvalidType If the supplied value is not of the correct type.
         */
        public void setId(Site.SiteInfo instance, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            } else if (value instanceof SiteId) {
                instance.id = (SiteId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId,
                                                  SiteId.class,
                                                  "Invalid argument type for this member.");
            }
        }

        /**
         * Set member <code>base</code>.
         *
         * @param instance The instance to update.
         * @param value The new value for member; must be of type
         * <code>Site.SiteBase</code>.
         * @throws InvalidArgument If the supplied value is null.
         * @throws InvalidType If the supplied value is not of the correct type.
         */
        public void setBase(Site.SiteInfo instance, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            } else if (value instanceof Site.SiteBase) {
                instance.base = (Site.SiteBase) value;
            } else {
                throw FaultUtil.createInvalidType(cNameBase,
                                                  Site.SiteBase.class,
                                                  "Invalid argument type for this member.");
            }
        }

        /**
         * Set member <code>pods</code>.
         *
         * @param instance The instance to update.
         * @param value The new value for member; must be of type
         * <code>PodId[]</code> or a <code>List</code> of <code>PodId</code>.
         * @throws InvalidType If the supplied value is not of the correct type.
         */
        public void setPods(Site.SiteInfo instance, Object value) {
            if (value == null) {
                instance.pods = null;
            } else if (value instanceof List<?>) {
                // A List value is converted to an array by the overload below, which also turns an
                // empty list into null. The element type is not checked in this call.
                setPods(instance, (List<PodId>) value);
            } else if (value instanceof PodId[]) {
                // An array value is stored as given, without copying, so an empty array stays
                // empty here rather than becoming null.
                instance.pods = (PodId[]) value;
            } else {
                throw FaultUtil.createInvalidType(cNamePods,
                                                  PodId[].class,
                                                  "Invalid argument type for this member.");
            }
        }

        /**
         * Set member <code>refId</code>.
         *
         * @param instance The instance to update.
         * @param value The new value for member; must be of type
         * <code>String</code>.
         * @throws InvalidType If the supplied value is not of the correct type.
         */
        public void setRefId(Site.SiteInfo instance, Object value) {
            if (value == null) {
                instance.refId = null;
            } else if (value instanceof String) {
                instance.refId = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId,
                                                  String.class,
                                                  "Invalid argument type for this member.");
            }
        }

        /**
         * Set member <code>pods</code>.
         *
         * @param i The instance to update.
         * @param value The new value for member.
         */
        public void setPods(Site.SiteInfo i, List<PodId> value) {
            // An empty list is stored as null, not as a zero-length array. Combined with getPods,
            // both null and empty read back as an empty list.
            if ((value == null) || (value.isEmpty())) {
                i.pods = null;
            } else {
                // The array is sized from value.size() before iterating, so the list must not
                // change while it is being copied.
                i.pods = new PodId[value.size()];
                int index = 0;
                for (PodId p : value) {
                    i.pods[index] = p;
                    ++index;
                }
            }
        }

        /**
         * Set the value of a single, named member.
         *
         * @param instance The instance to update.
         * @param name The name of the member to update.
         * @param value The new value to set.
         * @param isUpdate Whether this is called for an update rather than a create.
         * @throws InvalidArgument If the supplied name is null.
         * @throws InvalidArgument If this is called to update not a create
         * and the name is not one of the valid names of a member.
         * @throws InvalidArgument If this is called to update not a create
         * and the specified name is read-only.
         * @throws InvalidType If the specified value is not of the expected type.
         */
        public void setMember(Site.SiteInfo instance, String name, Object value, boolean isUpdate) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameId)) {
                // Read-only members are rejected on update before any value checks run. The same
                // name is still accepted from read and create, where isUpdate is false.
                if (isUpdate) {
                    // 'id' is read-only when updating
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setId(instance, value);
            } else if (name.equals(cNameBase)) {
                setBase(instance, value);
            } else if (name.startsWith(baseUtil.getPrefix())) {
                // A nested member can arrive before, or without, the whole "base" object. An empty
                // SiteBase is created so the nested setter has a target. Validation of it happens
                // later, in validate.
                if (instance.base == null) {
                    instance.base = new Site.SiteBase();
                }
                // The nested name keeps its full prefix, for example "base.displayName". That is
                // why baseUtil is built with cNameBase as its own prefix, and why no stripping
                // happens here.
                baseUtil.setMember(instance.base, name, value, isUpdate);
            } else if (name.equals(cNamePods)) {
                if (isUpdate) {
                    // 'pods' is read-only when updating
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPods(instance, value);
            } else if (name.equals(cNameRefId)) {
                setRefId(instance, value);
            } else if (isUpdate) {
                // An unknown name is only an error on update. During create and read it is
                // silently skipped, matching the isUpdate contract in the javadoc above.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Apply the supplied updates to the instance.
         *
         * @param instance The instance to update.
         * @param updates The updates to apply.
         * @throws InvalidArgument If the update leads to
         * any of the values failing validation.
         * @throws InvalidArgument If any name of any member of an
         * updates is invalid.
         */
        public void update(Site.SiteInfo instance, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(instance,
                          entry.getKey(),
                          entry.getValue(),
                          true);
            }
            validate(instance);
        }

        @Override
        public Class<Site.SiteInfo> getDataObjectClass() {
            return Site.SiteInfo.class;
        }

        @Override
        public Site.SiteInfo create() {
            return new Site.SiteInfo();
        }

        @Override
        public void read(Site.SiteInfo instance,
                         DALEntityDefinition entityDef,
                         DALObjectStore.DALPartialObject partialObject) {
            for (Map.Entry<String, Object> entry
                    : (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(partialObject)) {
                setMember(instance, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Site.SiteInfo instance,
                          DALEntityDefinition entityDef,
                          DALObjectStore.DALPartialObject partialObject) {
            // The base members are written under their prefixed names, such as "base.displayName".
            // The entity definition therefore needs those nested attributes rather than a single
            // "base" attribute. When base is null, nothing is written for it.
            if (instance.base != null) {
                baseUtil.write(instance.base, entityDef, partialObject);
            }
            // Id is not written here; only the nested base members, pods and refId are.
            if (entityDef.getAttrDefn(cNamePods) != null) {
                // Pods are written as a List produced by getPods, so a null array is stored as an
                // empty list, not as null.
                entityDef.setInPartialObject(partialObject, cNamePods, getPods(instance));
            }
            if (entityDef.getAttrDefn(cNameRefId) != null) {
                entityDef.setInPartialObject(partialObject, cNameRefId, instance.refId);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameId)) {
                try {
                    // As with the String members, a null id passes the cast unchanged.
                    return (SiteId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, SiteId.class,
                                                      "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBase)) {
                // 'base' cannot be queried (too complex)
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(baseUtil.getPrefix())) {
                return baseUtil.checkForQuery(name, value);
            } else if (name.equals(cNamePods)) {
                List<PodId> result = new ArrayList<PodId>();
                if (value == null) {
                    return result;
                }
                try {
                    // A null pods value was returned as an empty list just above, so only a
                    // non-array value reaches this cast. The query value is returned as a List
                    // even though the member is stored as an array.
                    for (PodId p : (PodId[]) value) {
                        result.add(p);
                    }
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, PodId[].class,
                                                      "Invalid argument type for this member.");
                }
                return result;
            } else if (name.equals(cNameRefId)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class,
                                                      "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameId)) {
                return SiteId.class;
            } else if (name.equals(cNameBase)) {
                return Site.SiteBase.class;
            } else if (name.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(name);
            } else if (name.equals(cNamePods)) {
                return PodId[].class;
            } else if (name.equals(cNameRefId)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Validate the instance.
         * @param instance The instance of interest.
         * @throws InvalidArgument If any of the members
         * fail validation.
         */
        public void validate(Site.SiteInfo instance) {
            // A null base skips validation. Otherwise the nested displayName and description rules
            // apply.
            if (instance.base != null) {
                baseUtil.validate(instance.base);
            }
        }

        @Override
        public List<ChangeDescription> diff(Site.SiteInfo instance1, Site.SiteInfo instance2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();

            // member id
            SiteId id1 = (instance1 == null) ? null : instance1.id;
            SiteId id2 = (instance2 == null) ? null : instance2.id;
            if (!DiffUtil.equals(id1, id2)) {
                result.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
                                                 DiffUtil.objectToString(id1),
                                                 DiffUtil.objectToString(id2)));
            }

            // member base
            Site.SiteBase base1 = (instance1 == null) ? null : instance1.base;
            Site.SiteBase base2 = (instance2 == null) ? null : instance2.base;
            // The nested diff uses the prefixed member names, so changes are reported as, for
            // example, "base.displayName" and not as a change to "base". When either base is null,
            // its members count as null.
            result.addAll(baseUtil.diff(base1, base2));

            // member refId
            String refId1 = (instance1 == null) ? null : instance1.refId;
            String refId2 = (instance2 == null) ? null : instance2.refId;
            if (!DiffUtil.equals(refId1, refId2)) {
                result.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
                                                 DiffUtil.objectToString(refId1),
                                                 DiffUtil.objectToString(refId2)));
            }

            return result;
        }
    }
}
