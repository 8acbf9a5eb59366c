/*
 * Defines a managed object type that looks up what a user or group is entitled to, together with
 * the data classes its answers are built from. Two operations take a UserOrGroupId and hand back a
 * result through a Future: one returns a local summary view and the other a full info record. Each
 * has a blocking default overload. The three result shapes compose the same parts: an identifier,
 * an ADUserOrGroupBase, global entitlement data, local entitlement data and session data. The
 * global summary view omits the local part, the local summary view omits the global part, and the
 * info record holds all five. Every data class is a bag of public fields with plain accessors and
 * a toString that renders nested values as indented blocks; no state is shared between instances
 * and no call order is required.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.EntitledUserOrGroup")
@managed
@wsdlName("EntitledUserOrGroup")
public interface EntitledUserOrGroup extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("EntitledUserOrGroupGlobalSummaryView")
    @data
    @propertyOrder({
        "id",
        "base",
        "globalData",
        "sessionData"
    })
    public static class EntitledUserOrGroupGlobalSummaryView extends DynamicDataImpl {

        // @SuppressWarnings("hiding") silences the compiler's field-hiding warning for this
        // constant. The value stays at 1L, because under Java serialization a changed value makes
        // previously serialized instances fail to read back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The fields are public and the accessors add no checks, so writing a field directly has
        // exactly the same effect as calling its setter.
        public UserOrGroupId id;
        // This field holds the directory-side part of the user or group, typed by the nested
        // ADUserOrGroupBase class of ADUserOrGroup.
        public ADUserOrGroup.ADUserOrGroupBase base;
        // This field holds the part built from global entitlements; the local summary view has no
        // counterpart to it.
        public GloballyEntitledData globalData;
        // This field holds the session part, a UserSessionData, which this view shares with the
        // info record and the local summary view.
        public UserSessionData sessionData;

        // This constructor leaves every property null. Callers can fill the instance afterwards
        // through the setters, and each getter returns null until then.
        public EntitledUserOrGroupGlobalSummaryView() {
        }

        // The references are stored exactly as passed, with no null checks and no copying. A later
        // change to a passed object is therefore visible through this view.
        public EntitledUserOrGroupGlobalSummaryView(UserOrGroupId id, ADUserOrGroup.ADUserOrGroupBase base, GloballyEntitledData globalData, UserSessionData sessionData) {
            // The explicit super() call runs the DynamicDataImpl constructor first, before any of
            // the four fields is assigned.
            super();
            this.id = id;
            this.base = base;
            this.globalData = globalData;
            this.sessionData = sessionData;
        }

        // @optional marks the property as allowed to be absent, so a caller must be ready for a
        // null result here.
        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        // Passing null clears the id, and toString then prints "null" for it.
        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        // The getter returns the stored base object itself, not a copy, so a change made through
        // it alters this view.
        @versionClass(version1.class)
        @optional
        public ADUserOrGroup.ADUserOrGroupBase getBase() {
            return base;
        }

        // This setter replaces the base reference only; the other three properties keep their
        // values.
        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroup.ADUserOrGroupBase base) {
            this.base = base;
        }

        // The getter returns null whenever no global part has been set, which is the state after
        // the no-argument constructor.
        @versionClass(version1.class)
        @optional
        public GloballyEntitledData getGlobalData() {
            return globalData;
        }

        // The setter stores the same object that the global summary view will render under
        // globalData.
        @versionClass(version1.class)
        @optional
        public void setGlobalData(GloballyEntitledData globalData) {
            this.globalData = globalData;
        }

        // Like the other properties, session data is optional and may come back as null.
        @versionClass(version1.class)
        @optional
        public UserSessionData getSessionData() {
            return sessionData;
        }

        // This setter stores the given reference without checking it; a null simply clears the
        // property.
        @versionClass(version1.class)
        @optional
        public void setSessionData(UserSessionData sessionData) {
            this.sessionData = sessionData;
        }

        // The method builds a multi-line text block in which each property sits on its own line,
        // indented three spaces inside "{ ... }". Nested values are turned into text through their
        // own toString, so an info record prints its full tree in one string.
        @Override
        public String toString() {
            // The 280 passed here is only the builder's initial capacity, and StringBuilder grows
            // past it as needed. Changing the value affects how often the buffer reallocates, not
            // what the output contains.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.EntitledUserOrGroupGlobalSummaryView) {\n");

            // The dynamic type comes from the inherited getDynamicType and is appended directly,
            // so a null value prints as "null".
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic property array prints as the word "null". An empty array prints an
            // opening and closing bracket with no entries between them, so the two cases stay
            // distinguishable.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element goes on its own line after six spaces. For a length of 2, index 0
                // gets a trailing comma and index 1 does not, because the comma is written only
                // while i is less than length minus 1.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Every property line except the last one ends with a comma and a newline.
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                // Scalar nested values pass false to StringUtil.indent, while array elements pass
                // true; that flag is the only difference between the two calls.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            // The same null check and indent pattern repeats for each object-valued property in
            // the order given by @propertyOrder.
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalData = ");
            if (this.globalData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionData = ");
            if (this.sessionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionData, false));
            }
            // Because sessionData is the last property, its line ends with a bare newline, so the
            // block has no trailing comma before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("EntitledUserOrGroupInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "globalData",
        "localData",
        "sessionData"
    })
    public static class EntitledUserOrGroupInfo extends DynamicDataImpl {

        // This class keeps the same serialVersionUID convention as the other data classes in this
        // interface.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // As in the summary views, these public fields can be written directly or through setters,
        // with identical effect.
        public UserOrGroupId id;
        public ADUserOrGroup.ADUserOrGroupBase base;
        public GloballyEntitledData globalData;
        // Of the three result shapes, only this class and the local summary view carry a
        // LocallyEntitledData part.
        public LocallyEntitledData localData;
        public UserSessionData sessionData;

        // This constructor leaves all five properties null.
        public EntitledUserOrGroupInfo() {
        }

        // The five references are stored as given, in the same order that @propertyOrder lists
        // them. No argument is checked or copied.
        public EntitledUserOrGroupInfo(UserOrGroupId id, ADUserOrGroup.ADUserOrGroupBase base, GloballyEntitledData globalData, LocallyEntitledData localData, UserSessionData sessionData) {
            super();
            this.id = id;
            this.base = base;
            this.globalData = globalData;
            this.localData = localData;
            this.sessionData = sessionData;
        }

        // The getter returns the stored UserOrGroupId reference, which is null when unset.
        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroup.ADUserOrGroupBase getBase() {
            return base;
        }

        // This setter replaces only the base reference, leaving the other four properties as they
        // were.
        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroup.ADUserOrGroupBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public GloballyEntitledData getGlobalData() {
            return globalData;
        }

        // The setter holds a reference to the caller's GloballyEntitledData, so arrays later
        // replaced inside that object show up here as well.
        @versionClass(version1.class)
        @optional
        public void setGlobalData(GloballyEntitledData globalData) {
            this.globalData = globalData;
        }

        // The getter returns null unless a local part was supplied through the constructor or the
        // setter.
        @versionClass(version1.class)
        @optional
        public LocallyEntitledData getLocalData() {
            return localData;
        }

        // Setting null drops the local part, and toString then prints "localData = null".
        @versionClass(version1.class)
        @optional
        public void setLocalData(LocallyEntitledData localData) {
            this.localData = localData;
        }

        @versionClass(version1.class)
        @optional
        public UserSessionData getSessionData() {
            return sessionData;
        }

        // This setter is the last of the five and stores the session part reference as given.
        @versionClass(version1.class)
        @optional
        public void setSessionData(UserSessionData sessionData) {
            this.sessionData = sessionData;
        }

        // The output has the same layout as the summary views but with five property lines;
        // localData is rendered between globalData and sessionData.
        @Override
        public String toString() {
            // The larger initial capacity of 320 reflects one more property line than the summary
            // views; the output is the same at any capacity.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.users.EntitledUserOrGroupInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // An absent dynamic property array prints "null", and a present one prints one
            // indented entry per line.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            // Each nested value is rendered by calling its toString through string concatenation,
            // so the full nested text of every part is built even when only this record is
            // printed.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalData = ");
            if (this.globalData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("localData = ");
            // When localData is present, its full multi-line LocallyEntitledData text is embedded
            // at this point.
            if (this.localData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.localData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionData = ");
            if (this.sessionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionData, false));
            }
            // sessionData is last here too, so no comma follows it.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This view mirrors the global summary view but carries the local entitlement part in place of
     * the global one. It is the result type of the getLocalSummaryView operation below.
     */
    @versionClass(version1.class)
    @wsdlName("EntitledUserOrGroupLocalSummaryView")
    @data
    @propertyOrder({
        "id",
        "base",
        "localData",
        "sessionData"
    })
    public static class EntitledUserOrGroupLocalSummaryView extends DynamicDataImpl {

        // The class uses the same fixed serialVersionUID as its sibling classes.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId id;
        public ADUserOrGroup.ADUserOrGroupBase base;
        // The type of this field is LocallyEntitledData, the same class as localData in the info
        // record, so a local part can be moved between the two shapes as is.
        public LocallyEntitledData localData;
        public UserSessionData sessionData;

        // The no-argument constructor leaves every property null until setters run.
        public EntitledUserOrGroupLocalSummaryView() {
        }

        // The constructor takes its arguments in @propertyOrder order and assigns each one without
        // checks.
        public EntitledUserOrGroupLocalSummaryView(UserOrGroupId id, ADUserOrGroup.ADUserOrGroupBase base, LocallyEntitledData localData, UserSessionData sessionData) {
            super();
            this.id = id;
            this.base = base;
            this.localData = localData;
            this.sessionData = sessionData;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroup.ADUserOrGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroup.ADUserOrGroupBase base) {
            this.base = base;
        }

        // The getter returns null if no local part was set; callers must handle that before
        // reading any arrays from it.
        @versionClass(version1.class)
        @optional
        public LocallyEntitledData getLocalData() {
            return localData;
        }

        // This setter stores the reference as given, with no defensive copy.
        @versionClass(version1.class)
        @optional
        public void setLocalData(LocallyEntitledData localData) {
            this.localData = localData;
        }

        @versionClass(version1.class)
        @optional
        public UserSessionData getSessionData() {
            return sessionData;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionData(UserSessionData sessionData) {
            this.sessionData = sessionData;
        }

        // The layout matches the global summary view, with a "localData" line in place of
        // "globalData".
        @Override
        public String toString() {
            // 280 is the initial buffer size only and has no effect on the resulting text.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.EntitledUserOrGroupLocalSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("localData = ");
            // A null local part prints as "null" on this property line rather than as an empty
            // block.
            if (this.localData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.localData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionData = ");
            if (this.sessionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionData, false));
            }
            // The final property line ends with a plain newline, and the closing brace follows.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GloballyEntitledData")
    @data
    @propertyOrder({
        "globalEntitlements",
        "globalUserEntitlements",
        "globalApplicationEntitlements",
        "globalUserApplicationEntitlements",
        "userHomeSites",
        "podAssignments",
        "urlRedirectionSettings",
        "urlRedirectionUserEntitlements"
    })
    public static class GloballyEntitledData extends DynamicDataImpl {

        // This class follows the same serialVersionUID convention as the other data classes here.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All eight fields are arrays held by reference. Changing an element of an array returned
        // by a getter also changes this object.
        public GlobalEntitlementId[] globalEntitlements;
        // Three of the eight arrays, globalUserEntitlements, globalUserApplicationEntitlements and
        // urlRedirectionUserEntitlements, share the element type UserEntitlementId. Only the
        // property name tells them apart, so values must go into the right field.
        public UserEntitlementId[] globalUserEntitlements;
        public GlobalApplicationEntitlementId[] globalApplicationEntitlements;
        public UserEntitlementId[] globalUserApplicationEntitlements;
        public UserHomeSiteId[] userHomeSites;
        public PodAssignmentId[] podAssignments;
        public URLRedirectionId[] urlRedirectionSettings;
        public UserEntitlementId[] urlRedirectionUserEntitlements;

        // This constructor leaves every array null, which toString prints as "null" rather than as
        // an empty list.
        public GloballyEntitledData() {
        }

        // The arguments must be passed in the exact @propertyOrder order. Because three of them
        // share the type UserEntitlementId, swapping two of those still compiles but stores the
        // ids under the wrong property.
        public GloballyEntitledData(GlobalEntitlementId[] globalEntitlements, UserEntitlementId[] globalUserEntitlements, GlobalApplicationEntitlementId[] globalApplicationEntitlements, UserEntitlementId[] globalUserApplicationEntitlements, UserHomeSiteId[] userHomeSites, PodAssignmentId[] podAssignments, URLRedirectionId[] urlRedirectionSettings, UserEntitlementId[] urlRedirectionUserEntitlements) {
            super();
            this.globalEntitlements = globalEntitlements;
            this.globalUserEntitlements = globalUserEntitlements;
            this.globalApplicationEntitlements = globalApplicationEntitlements;
            this.globalUserApplicationEntitlements = globalUserApplicationEntitlements;
            this.userHomeSites = userHomeSites;
            this.podAssignments = podAssignments;
            this.urlRedirectionSettings = urlRedirectionSettings;
            this.urlRedirectionUserEntitlements = urlRedirectionUserEntitlements;
        }

        // @list marks the property as a list, carried here as a Java array; null and an empty
        // array are distinct values.
        @versionClass(version1.class)
        @list
        @optional
        public GlobalEntitlementId[] getGlobalEntitlements() {
            return globalEntitlements;
        }

        // The setter keeps the caller's array itself rather than a copy.
        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalEntitlements(GlobalEntitlementId[] globalEntitlements) {
            this.globalEntitlements = globalEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserEntitlementId[] getGlobalUserEntitlements() {
            return globalUserEntitlements;
        }

        // Setting null and setting a zero-length array both leave no entries, but they print
        // differently: "null" versus an empty bracketed block.
        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalUserEntitlements(UserEntitlementId[] globalUserEntitlements) {
            this.globalUserEntitlements = globalUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public GlobalApplicationEntitlementId[] getGlobalApplicationEntitlements() {
            return globalApplicationEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalApplicationEntitlements(GlobalApplicationEntitlementId[] globalApplicationEntitlements) {
            this.globalApplicationEntitlements = globalApplicationEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserEntitlementId[] getGlobalUserApplicationEntitlements() {
            return globalUserApplicationEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalUserApplicationEntitlements(UserEntitlementId[] globalUserApplicationEntitlements) {
            this.globalUserApplicationEntitlements = globalUserApplicationEntitlements;
        }

        // Home-site identifiers are stored here as given; nothing in this class checks them for
        // duplicates.
        @versionClass(version1.class)
        @list
        @optional
        public UserHomeSiteId[] getUserHomeSites() {
            return userHomeSites;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUserHomeSites(UserHomeSiteId[] userHomeSites) {
            this.userHomeSites = userHomeSites;
        }

        @versionClass(version1.class)
        @list
        @optional
        public PodAssignmentId[] getPodAssignments() {
            return podAssignments;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPodAssignments(PodAssignmentId[] podAssignments) {
            this.podAssignments = podAssignments;
        }

        // The urlRedirectionSettings and urlRedirectionUserEntitlements properties also exist,
        // under the same names and types, in LocallyEntitledData.
        @versionClass(version1.class)
        @list
        @optional
        public URLRedirectionId[] getUrlRedirectionSettings() {
            return urlRedirectionSettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUrlRedirectionSettings(URLRedirectionId[] urlRedirectionSettings) {
            this.urlRedirectionSettings = urlRedirectionSettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserEntitlementId[] getUrlRedirectionUserEntitlements() {
            return urlRedirectionUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUrlRedirectionUserEntitlements(UserEntitlementId[] urlRedirectionUserEntitlements) {
            this.urlRedirectionUserEntitlements = urlRedirectionUserEntitlements;
        }

        // Each array is rendered as a "(Type) [" line, one indented element per line, and a
        // closing "]". The type label is a fixed string per property, not read from the elements.
        @Override
        public String toString() {
            // The initial capacity of 440 is sized for eight array properties; exceeding it only
            // causes the builder to grow.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.users.GloballyEntitledData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlements = ");
            // Trace for an empty array: the header "(GlobalEntitlementId) [" and a newline are
            // written, the loop runs zero times, and "   ]" closes the block. A null array instead
            // prints just "null".
            if (this.globalEntitlements == null)
                buf.append("null");
            else {
                buf.append("(GlobalEntitlementId) [\n");
                for (int i = 0; i < this.globalEntitlements.length; i++) {
                    // A null element inside a non-null array becomes the text "null" through
                    // string concatenation, so a sparse array still prints.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalEntitlements[i], true));
                    if (i < this.globalEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalUserEntitlements = ");
            if (this.globalUserEntitlements == null)
                buf.append("null");
            else {
                buf.append("(UserEntitlementId) [\n");
                for (int i = 0; i < this.globalUserEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalUserEntitlements[i], true));
                    if (i < this.globalUserEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalApplicationEntitlements = ");
            if (this.globalApplicationEntitlements == null)
                buf.append("null");
            else {
                buf.append("(GlobalApplicationEntitlementId) [\n");
                for (int i = 0; i < this.globalApplicationEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalApplicationEntitlements[i], true));
                    if (i < this.globalApplicationEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalUserApplicationEntitlements = ");
            if (this.globalUserApplicationEntitlements == null)
                buf.append("null");
            else {
                // The label "(UserEntitlementId)" is the same one used for globalUserEntitlements,
                // so in the output the two blocks differ only by their property name.
                buf.append("(UserEntitlementId) [\n");
                for (int i = 0; i < this.globalUserApplicationEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalUserApplicationEntitlements[i], true));
                    if (i < this.globalUserApplicationEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("userHomeSites = ");
            if (this.userHomeSites == null)
                buf.append("null");
            else {
                buf.append("(UserHomeSiteId) [\n");
                // With three home sites, the loop writes index 0 and index 1 with trailing commas,
                // and index 2 without one.
                for (int i = 0; i < this.userHomeSites.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.userHomeSites[i], true));
                    if (i < this.userHomeSites.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("podAssignments = ");
            if (this.podAssignments == null)
                buf.append("null");
            else {
                buf.append("(PodAssignmentId) [\n");
                for (int i = 0; i < this.podAssignments.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.podAssignments[i], true));
                    if (i < this.podAssignments.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("urlRedirectionSettings = ");
            if (this.urlRedirectionSettings == null)
                buf.append("null");
            else {
                buf.append("(URLRedirectionId) [\n");
                for (int i = 0; i < this.urlRedirectionSettings.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlRedirectionSettings[i], true));
                    if (i < this.urlRedirectionSettings.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("urlRedirectionUserEntitlements = ");
            if (this.urlRedirectionUserEntitlements == null)
                buf.append("null");
            else {
                buf.append("(UserEntitlementId) [\n");
                for (int i = 0; i < this.urlRedirectionUserEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlRedirectionUserEntitlements[i], true));
                    if (i < this.urlRedirectionUserEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // urlRedirectionUserEntitlements is the last property, so its block is followed by a
            // newline and no comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This class holds the local entitlement part as nine arrays. It has machine, persistent disk,
     * desktop and application ids with their user entitlements, plus the same two URL redirection
     * arrays as the global part. Every array is optional and may be null.
     */
    @versionClass(version1.class)
    @wsdlName("LocallyEntitledData")
    @data
    @propertyOrder({
        "machines",
        "persistentDisks",
        "persistentDiskRefIds",
        "desktops",
        "desktopUserEntitlements",
        "applications",
        "applicationUserEntitlements",
        "urlRedirectionSettings",
        "urlRedirectionUserEntitlements"
    })
    public static class LocallyEntitledData extends DynamicDataImpl {

        // This class keeps the same serialVersionUID convention as the other data classes.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineId[] machines;
        public PersistentDiskId[] persistentDisks;
        // Unlike the other eight arrays, this one holds plain strings rather than typed id
        // objects; its toString block is labelled "(string)".
        public String[] persistentDiskRefIds;
        public DesktopId[] desktops;
        // desktopUserEntitlements, applicationUserEntitlements and urlRedirectionUserEntitlements
        // all hold UserEntitlementId elements, so only the property name separates desktop,
        // application and URL redirection entries.
        public UserEntitlementId[] desktopUserEntitlements;
        public ApplicationId[] applications;
        public UserEntitlementId[] applicationUserEntitlements;
        public URLRedirectionId[] urlRedirectionSettings;
        public UserEntitlementId[] urlRedirectionUserEntitlements;

        // This constructor leaves all nine arrays null.
        public LocallyEntitledData() {
        }

        // The arguments follow @propertyOrder. Because three parameters share the type
        // UserEntitlementId, a misordered call compiles but files ids under the wrong property.
        public LocallyEntitledData(MachineId[] machines, PersistentDiskId[] persistentDisks, String[] persistentDiskRefIds, DesktopId[] desktops, UserEntitlementId[] desktopUserEntitlements, ApplicationId[] applications, UserEntitlementId[] applicationUserEntitlements, URLRedirectionId[] urlRedirectionSettings, UserEntitlementId[] urlRedirectionUserEntitlements) {
            super();
            this.machines = machines;
            this.persistentDisks = persistentDisks;
            this.persistentDiskRefIds = persistentDiskRefIds;
            this.desktops = desktops;
            this.desktopUserEntitlements = desktopUserEntitlements;
            this.applications = applications;
            this.applicationUserEntitlements = applicationUserEntitlements;
            this.urlRedirectionSettings = urlRedirectionSettings;
            this.urlRedirectionUserEntitlements = urlRedirectionUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MachineId[] getMachines() {
            return machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachines(MachineId[] machines) {
            this.machines = machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public PersistentDiskId[] getPersistentDisks() {
            return persistentDisks;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPersistentDisks(PersistentDiskId[] persistentDisks) {
            this.persistentDisks = persistentDisks;
        }

        // The getter returns the stored String array itself, so callers can see and change its
        // elements directly.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getPersistentDiskRefIds() {
            return persistentDiskRefIds;
        }

        // Nothing here checks that persistentDiskRefIds lines up with persistentDisks; the two
        // arrays are set independently and may differ in length.
        @versionClass(version1.class)
        @list
        @optional
        public void setPersistentDiskRefIds(String[] persistentDiskRefIds) {
            this.persistentDiskRefIds = persistentDiskRefIds;
        }

        @versionClass(version1.class)
        @list
        @optional
        public DesktopId[] getDesktops() {
            return desktops;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDesktops(DesktopId[] desktops) {
            this.desktops = desktops;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserEntitlementId[] getDesktopUserEntitlements() {
            return desktopUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDesktopUserEntitlements(UserEntitlementId[] desktopUserEntitlements) {
            this.desktopUserEntitlements = desktopUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ApplicationId[] getApplications() {
            return applications;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApplications(ApplicationId[] applications) {
            this.applications = applications;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserEntitlementId[] getApplicationUserEntitlements() {
            return applicationUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationUserEntitlements(UserEntitlementId[] applicationUserEntitlements) {
            this.applicationUserEntitlements = applicationUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public URLRedirectionId[] getUrlRedirectionSettings() {
            return urlRedirectionSettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUrlRedirectionSettings(URLRedirectionId[] urlRedirectionSettings) {
            this.urlRedirectionSettings = urlRedirectionSettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public UserEntitlementId[] getUrlRedirectionUserEntitlements() {
            return urlRedirectionUserEntitlements;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setUrlRedirectionUserEntitlements(UserEntitlementId[] urlRedirectionUserEntitlements) {
            this.urlRedirectionUserEntitlements = urlRedirectionUserEntitlements;
        }

        // The method renders all nine arrays in @propertyOrder order, each as a labelled bracketed
        // block with commas between elements.
        @Override
        public String toString() {
            // The initial capacity of 480 is the largest among these classes because this one has
            // the most array properties; it has no effect on the text produced.
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.users.LocallyEntitledData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("machines = ");
            if (this.machines == null)
                buf.append("null");
            else {
                buf.append("(MachineId) [\n");
                for (int i = 0; i < this.machines.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machines[i], true));
                    if (i < this.machines.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("persistentDisks = ");
            if (this.persistentDisks == null)
                buf.append("null");
            else {
                buf.append("(PersistentDiskId) [\n");
                for (int i = 0; i < this.persistentDisks.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.persistentDisks[i], true));
                    if (i < this.persistentDisks.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("persistentDiskRefIds = ");
            // A null persistentDiskRefIds prints "null". Otherwise each string is appended as is
            // after indentation, with no quoting, so an element containing a comma can look like
            // two entries in the output.
            if (this.persistentDiskRefIds == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.persistentDiskRefIds.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.persistentDiskRefIds[i], true));
                    if (i < this.persistentDiskRefIds.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("desktops = ");
            if (this.desktops == null)
                buf.append("null");
            else {
                buf.append("(DesktopId) [\n");
                // One line is written per desktop id. For a single desktop, no comma is written,
                // since i is 0 and length minus 1 is also 0.
                for (int i = 0; i < this.desktops.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.desktops[i], true));
                    if (i < this.desktops.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("desktopUserEntitlements = ");
            if (this.desktopUserEntitlements == null)
                buf.append("null");
            else {
                buf.append("(UserEntitlementId) [\n");
                for (int i = 0; i < this.desktopUserEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.desktopUserEntitlements[i], true));
                    if (i < this.desktopUserEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("applications = ");
            if (this.applications == null)
                buf.append("null");
            else {
                buf.append("(ApplicationId) [\n");
                for (int i = 0; i < this.applications.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applications[i], true));
                    if (i < this.applications.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("applicationUserEntitlements = ");
            if (this.applicationUserEntitlements == null)
                buf.append("null");
            else {
                buf.append("(UserEntitlementId) [\n");
                for (int i = 0; i < this.applicationUserEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationUserEntitlements[i], true));
                    if (i < this.applicationUserEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("urlRedirectionSettings = ");
            if (this.urlRedirectionSettings == null)
                buf.append("null");
            else {
                buf.append("(URLRedirectionId) [\n");
                for (int i = 0; i < this.urlRedirectionSettings.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlRedirectionSettings[i], true));
                    if (i < this.urlRedirectionSettings.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("urlRedirectionUserEntitlements = ");
            if (this.urlRedirectionUserEntitlements == null)
                buf.append("null");
            else {
                buf.append("(UserEntitlementId) [\n");
                for (int i = 0; i < this.urlRedirectionUserEntitlements.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.urlRedirectionUserEntitlements[i], true));
                    if (i < this.urlRedirectionUserEntitlements.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The last property gets a bare newline, keeping the block free of a trailing comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This class holds session information as two Integer counts and two SessionId arrays, one
     * pair for desktop sessions and one for application sessions. The counts are boxed so that an
     * absent value stays null rather than becoming 0.
     */
    @versionClass(version1.class)
    @wsdlName("UserSessionData")
    @data
    @propertyOrder({
        "desktopLocalSessionCount",
        "desktopLocalSessions",
        "applicationLocalSessionCount",
        "applicationLocalSessions"
    })
    public static class UserSessionData extends DynamicDataImpl {

        // This class uses the same serialVersionUID convention as the other data classes.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // This count is stored separately from desktopLocalSessions. Nothing in this class keeps
        // it equal to that array's length, so a count of 3 can sit beside a null or shorter array.
        public Integer desktopLocalSessionCount;
        public SessionId[] desktopLocalSessions;
        // This field is also a boxed Integer; calling intValue on it while it is null would throw
        // a NullPointerException.
        public Integer applicationLocalSessionCount;
        public SessionId[] applicationLocalSessions;

        // This constructor leaves both counts and both arrays null.
        public UserSessionData() {
        }

        // Counts and arrays are stored exactly as passed, and nothing derives one from the other.
        public UserSessionData(Integer desktopLocalSessionCount, SessionId[] desktopLocalSessions, Integer applicationLocalSessionCount, SessionId[] applicationLocalSessions) {
            super();
            this.desktopLocalSessionCount = desktopLocalSessionCount;
            this.desktopLocalSessions = desktopLocalSessions;
            this.applicationLocalSessionCount = applicationLocalSessionCount;
            this.applicationLocalSessions = applicationLocalSessions;
        }

        // The getter returns the boxed count, so a caller that unboxes it must check for null
        // first.
        @versionClass(version1.class)
        @optional
        public Integer getDesktopLocalSessionCount() {
            return desktopLocalSessionCount;
        }

        // A negative value is stored as is; this setter does not check the range.
        @versionClass(version1.class)
        @optional
        public void setDesktopLocalSessionCount(Integer desktopLocalSessionCount) {
            this.desktopLocalSessionCount = desktopLocalSessionCount;
        }

        @versionClass(version1.class)
        @list
        @optional
        public SessionId[] getDesktopLocalSessions() {
            return desktopLocalSessions;
        }

        // Replacing the array here leaves desktopLocalSessionCount unchanged.
        @versionClass(version1.class)
        @list
        @optional
        public void setDesktopLocalSessions(SessionId[] desktopLocalSessions) {
            this.desktopLocalSessions = desktopLocalSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getApplicationLocalSessionCount() {
            return applicationLocalSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationLocalSessionCount(Integer applicationLocalSessionCount) {
            this.applicationLocalSessionCount = applicationLocalSessionCount;
        }

        @versionClass(version1.class)
        @list
        @optional
        public SessionId[] getApplicationLocalSessions() {
            return applicationLocalSessions;
        }

        // Replacing the array leaves applicationLocalSessionCount as it was, so the caller must
        // update both if they need to agree.
        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationLocalSessions(SessionId[] applicationLocalSessions) {
            this.applicationLocalSessions = applicationLocalSessions;
        }

        // Counts are appended directly on their own lines, and the arrays are rendered as
        // "(SessionId)" blocks.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.UserSessionData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // StringBuilder.append of a null Integer writes "null". A count of 2 writes
            // "desktopLocalSessionCount = 2" with no further formatting.
            buf.append("   ").append("desktopLocalSessionCount = ").append(this.desktopLocalSessionCount);
            buf.append(",\n");

            buf.append("   ").append("desktopLocalSessions = ");
            if (this.desktopLocalSessions == null)
                buf.append("null");
            else {
                buf.append("(SessionId) [\n");
                // Each session id goes on its own line. For two sessions, a comma follows only the
                // first.
                for (int i = 0; i < this.desktopLocalSessions.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.desktopLocalSessions[i], true));
                    if (i < this.desktopLocalSessions.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // The application count is printed the same way as the desktop count, with null
            // printed as "null".
            buf.append("   ").append("applicationLocalSessionCount = ").append(this.applicationLocalSessionCount);
            buf.append(",\n");

            buf.append("   ").append("applicationLocalSessions = ");
            if (this.applicationLocalSessions == null)
                buf.append("null");
            else {
                buf.append("(SessionId) [\n");
                for (int i = 0; i < this.applicationLocalSessions.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationLocalSessions[i], true));
                    if (i < this.applicationLocalSessions.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // The last property ends with a newline and no comma, just before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * This asynchronous operation looks up the local summary view for the given user or group id.
     * Its result, or its failure, is delivered through _returnval rather than returned, and the
     * blocking overload below builds on it.
     */
    @versionClass(version1.class)
    @wsdlName("EntitledUserOrGroup_GetLocalSummaryView")
    void getLocalSummaryView(
            @name("id") @versionClass(version1.class) UserOrGroupId id,
            Future<EntitledUserOrGroupLocalSummaryView> _returnval);

    /** Synchronous form: waits for the result of {@link #getLocalSummaryView}. */
    default EntitledUserOrGroupLocalSummaryView getLocalSummaryView(UserOrGroupId id) {
        // A fresh BlockingFuture is made for every call, so concurrent synchronous callers never
        // share a result holder.
        BlockingFuture<EntitledUserOrGroupLocalSummaryView> f = new BlockingFuture<>();
        // The two-argument overload is selected by its signature; the implementation of this
        // interface is responsible for completing f.
        getLocalSummaryView(id, f);
        // The value returned is whatever the asynchronous operation delivered into f.
        return f.get();
    }

    /**
     * This operation fetches the full EntitledUserOrGroupInfo record, including both the global
     * and the local entitlement parts, for the given id. Like the summary operation, it reports
     * through the supplied future.
     */
    @versionClass(version1.class)
    @wsdlName("EntitledUserOrGroup_Get")
    void get(
            @name("id") @versionClass(version1.class) UserOrGroupId id,
            Future<EntitledUserOrGroupInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default EntitledUserOrGroupInfo get(UserOrGroupId id) {
        // A new future per call keeps the results of separate synchronous calls apart.
        BlockingFuture<EntitledUserOrGroupInfo> f = new BlockingFuture<>();
        get(id, f);
        // The method hands back the record that the asynchronous get delivered into f.
        return f.get();
    }
}
