/*
 * Converts between the binding objects SampleBase, SampleExtendedData and SampleInfo and
 * name-keyed values, using dotted member names built from an optional prefix. Each util's read
 * pulls name/value entries from a DAL partial object into fields through setMember, write pushes
 * fields back, update applies a change map strictly and then validates, checkForQuery converts a
 * query argument for a named member, and diff lists changed members as MODIFY entries.
 * SampleInfoUtil owns a SampleBaseUtil and a SampleExtendedDataUtil whose prefixes extend its own,
 * and routes any name under those prefixes to them. With no prefix, names come out as "id",
 * "base.a" and "extended.d".
 */
package com.vmware.vdi.vlsi.server.vdi.sample;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.SampleId;
import com.vmware.vdi.vlsi.binding.vdi.sample.Sample.SampleBase;
import com.vmware.vdi.vlsi.binding.vdi.sample.Sample.SampleExtendedData;
import com.vmware.vdi.vlsi.binding.vdi.sample.Sample.SampleInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server-side utility class for sample objects derived from a binding class
 */
public interface SampleUtil {

   /**
    * Server-side utility class for the SampleBase binding class
    */
   static class SampleBaseUtil implements ServerUtil<SampleBase> {

      /**
       * Either "" or the caller's prefix plus a trailing dot; every member name this util matches
       * starts with it, and SampleInfoUtil routes by it.
       */
      private final String prefix;

      /**
       * Full dotted name of member a: "a" with no prefix, "base.a" when built with "base". It is
       * used to match names, to name faults and as the DAL attribute key.
       */
      private final String cNameA;

      private final String cNameB;

      private final String cNameC;

      /**
       * Constructor for the utility class.
       */
      public SampleBaseUtil() {
         // A null prefix gives bare member names "a", "b" and "c".
         this(null);
      }

      /**
       * Constructor for the utility class.
       *
       * @param prefixParam prefix string to be used with the default prefix
       */
      public SampleBaseUtil(String prefixParam) {
         // A non-null prefix always gets a dot appended, so an empty string gives ".", which makes
         // the names ".a", ".b" and ".c", not "a".
         if (prefixParam == null) {
            prefix = "";
         } else {
            prefix = prefixParam + ".";
         }
         cNameA = prefix + "a";
         cNameB = prefix + "b";
         cNameC = prefix + "c";
      }

      /**
       * Includes the trailing dot, so a parent's startsWith check can't match a sibling name that
       * merely shares leading characters, such as "base" against "baseX.a".
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Set the A member of the SampleBase object.
       *
       * <p><b>Precondition:</b><ul><li>value is not null
       * <li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setA(SampleBase obj, Object value) {
         // Null is rejected because the value is unboxed with intValue(); any non-Integer value,
         // even another Number such as a Long, fails as an invalid type.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameA, "A null value is invalid.");
         } else if (value instanceof Integer) {
            obj.a = ((Integer)value).intValue();
         } else {
            throw FaultUtil.createInvalidType(cNameA, Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Set the B member of the SampleBase object.
       *
       * <p><b>Precondition:</b><ul><li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setB(SampleBase obj, Object value) {
         // Unlike a, b accepts null and clears the member; a non-null value must still be an
         // Integer.
         if (value == null) {
             obj.b = null;
         } else {
            if (!(value instanceof Integer)) {
               throw FaultUtil.createInvalidType(cNameB, Integer.class,
                  "Invalid argument type for this member.");
            }
            obj.b = (Integer)value;
         }
      }

      /**
       * Set the C member of the SampleBase object.
       *
       * <p><b>Precondition:</b><ul><li>value is not null
       * <li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setC(SampleBase obj, Object value) {
         // Null is rejected here, unlike the nullable members; only a String is accepted.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameC, "A null value is invalid.");
         } else if (value instanceof String) {
            obj.c = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameC, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Matches the name exactly against the three full names. With strict false, a non-null name
       * it doesn't own is ignored, which lets read skip attributes that belong to other utils in
       * the same entity definition.
       */
      public void setMember(SampleBase obj, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Note: member names in a different namespace, aren't assigned here.
         if (name.equals(cNameA)) {
            setA(obj, value);
         } else if (name.equals(cNameB)) {
            setB(obj, value);
         } else if (name.equals(cNameC)) {
            setC(obj, value);
         } else if (strict) {
            // Only strict callers, such as update, get a fault for a name outside this util.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Every entry is applied strictly and in the map's iteration order, so a bad name or value
       * throws. Entries applied before the failing one stay set on obj, because nothing is rolled
       * back.
       */
      public void update(SampleBase obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all entries, so it sees the combined result rather than each
         // intermediate state.
         validate(obj);
      }

      @Override
      public Class<SampleBase> getDataObjectClass() {
         return SampleBase.class;
      }

      @Override
      public SampleBase create() {
         return new SampleBase();
      }

      @Override
      public void read(
            SampleBase obj,
            DALEntityDefinition defn,
            DALPartialObject partialObj) {
         // Non-strict, so entries the definition yields for names outside a, b and c are skipped.
         // Type faults from the setters still propagate.
         for (Map.Entry<String, Object> entry : defn.entrySet(partialObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            SampleBase obj,
            DALEntityDefinition defn,
            DALPartialObject partialObj) {
         // Each member is written only when the definition declares an attribute under its full
         // name. A definition lacking, say, "c" leaves that member out of the partial object
         // instead of failing.
         if (defn.getAttrDefn(cNameA) != null) {
            defn.setInPartialObject(partialObj, cNameA, obj.a);
         }
         if (defn.getAttrDefn(cNameB) != null) {
            defn.setInPartialObject(partialObj, cNameB, obj.b);
         }
         if (defn.getAttrDefn(cNameC) != null) {
            defn.setInPartialObject(partialObj, cNameC, obj.c);
         }
      }

      /**
       * Checks and converts a query argument for one member. A cast failure is turned into an
       * invalid-type fault naming the member; an unknown or null name is always a fault, whatever
       * the strict setting.
       */
      @Override
      public Object checkForQuery(String name, Object argument) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameA)) {
            try {
               // The argument is unboxed to an int. A null argument gets past the cast but is not
               // a ClassCastException when unboxed, so it is not turned into an invalid-type fault
               // here.
               return ((Integer)argument).intValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameB)) {
            try {
               // A null argument passes through unchanged, matching the fact that b itself can be
               // null.
               return (Integer)argument;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameC)) {
            try {
               return (String)argument;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the Java type each member accepts; unknown names fault, as in checkForQuery.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameA)) {
            return Integer.class;
         } else if (name.equals(cNameB)) {
            return Integer.class;
         } else if (name.equals(cNameC)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validate the object data.
       *
       * @param obj object to validate
       */
      public void validate(SampleBase obj) {
      }

      @Override
      public List<ChangeDescription> diff(SampleBase left, SampleBase right) {
         // Compares a, b and c in that order and adds one MODIFY entry per member that differs,
         // with both values rendered by DiffUtil.objectToString. A null side counts as null for
         // every member, so diff(null, x) compares each of x's members against null.
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         Object oldValue;
         Object newValue;
         {
            // The int value is boxed so it can be held as an Object and compared by
            // DiffUtil.equals alongside the nullable members.
            oldValue = left == null ? null : (Integer)left.a;
            newValue = right == null ? null : (Integer)right.a;
            if (!DiffUtil.equals(oldValue, newValue)) {
               result.add(
                  new ChangeDescription(
                     cNameA,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(oldValue),
                     DiffUtil.objectToString(newValue)));
            }
         }
         {
            oldValue = left == null ? null : left.b;
            newValue = right == null ? null : right.b;
            if (!DiffUtil.equals(oldValue, newValue)) {
               result.add(
                  new ChangeDescription(
                     cNameB,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(oldValue),
                     DiffUtil.objectToString(newValue)));
            }
         }
         {
            oldValue = left == null ? null : left.c;
            newValue = right == null ? null : right.c;
            if (!DiffUtil.equals(oldValue, newValue)) {
               result.add(
                  new ChangeDescription(
                     cNameC,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(oldValue),
                     DiffUtil.objectToString(newValue)));
            }
         }
         // The list is empty when no member differs; it is never null.
         return result;
      }
   }

   /**
    * Server-side utility class for the SampleExtendedData binding class
    */
   static class SampleExtendedDataUtil implements ServerUtil<SampleExtendedData> {

      /**
       * Either "" or the caller's prefix plus a dot; SampleInfoUtil passes "extended", giving
       * "extended.".
       */
      private final String prefix;

      private final String cNameD;

      private final String cNameE;

      private final String cNameF;

      private final String cNameG;

      /**
       * Constructor for the utility class.
       */
      public SampleExtendedDataUtil() {
         this(null);
      }

      /**
       * Constructor for the utility class.
       *
       * @param prefixParam prefix string to be used with the default prefix
       */
      public SampleExtendedDataUtil(String prefixParam) {
         if (prefixParam == null) {
            prefix = "";
         } else {
            prefix = prefixParam + ".";
         }
         // With the prefix "extended", these become "extended.d", "extended.e", "extended.f" and
         // "extended.g".
         cNameD = prefix + "d";
         cNameE = prefix + "e";
         cNameF = prefix + "f";
         cNameG = prefix + "g";
      }

      /**
       * Returned with its trailing dot so the parent util can route names by prefix.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Gets the value of the f property.
       *
       * @param obj the object to access
       * @return the value
       */
      public List<String> getF(SampleExtendedData obj) {
          // Returns a new list copied from the array and never returns null: a null f gives an
          // empty list. Changes to the returned list don't reach obj.
          final List<String> result = new ArrayList<String>();
          if (obj.f == null) {
             return result;
          }
          for (final String value : obj.f) {
              result.add(value);
          }
          return result;
      }

      /**
       * Gets the value of the g property.
       *
       * @param obj the object to access
       * @return the value
       */
      public Set<Integer> getG(SampleExtendedData obj) {
          // Copies the int array into a new HashSet, so duplicates collapse and order is lost. For
          // example, {3, 3, 1} becomes a two-element set, and a null g gives an empty set.
          final Set<Integer> result = new HashSet<Integer>();
          if (obj.g == null) {
             return result;
          }
          for (final int value : obj.g) {
              result.add(value);
          }
          return result;
      }

      /**
       * Set the D member of the SampleExtendedData object.
       *
       * <p><b>Precondition:</b><ul><li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setD(SampleExtendedData obj, Object value) {
         // Null clears d; any non-null value must be a Calendar, and the reference is stored as
         // given.
         if (value == null) {
             obj.d = null;
         } else {
            if (!(value instanceof Calendar)) {
               throw FaultUtil.createInvalidType(cNameD, Calendar.class,
                  "Invalid argument type for this member.");
            }
            obj.d = (Calendar)value;
         }
      }

      /**
       * Set the E member of the SampleExtendedData object.
       *
       * <p><b>Precondition:</b><ul><li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setE(SampleExtendedData obj, Object value) {
         if (value == null) {
             obj.e = null;
         } else {
            if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(cNameE, String.class,
                  "Invalid argument type for this member.");
            }
            obj.e = (String)value;
         }
      }

      /**
       * Set the F member of the SampleExtendedData object.
       *
       * <p><b>Precondition:</b><ul><li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      @SuppressWarnings("unchecked")
      public void setF(SampleExtendedData obj, Object value) {
         // Accepts either a List, which goes to the List overload and is copied into an array, or
         // a raw String[]. Null clears f; any other type is an invalid-type fault naming String[].
         if (value == null) {
             obj.f = null;
         } else if (value instanceof List) {
             // The cast is unchecked, so element types are not verified here; a non-String element
             // surfaces as a ClassCastException inside the copy loop.
             setF(obj, (List<String>)value);
         } else {
            if (!(value instanceof String[])) {
               throw FaultUtil.createInvalidType(cNameF, String[].class,
                  "Invalid argument type for this member.");
            }
            // A String[] is stored by reference, not copied, so later changes to the caller's
            // array show up in obj.
            obj.f = (String[])value;
         }
      }

      /**
       * Set the G member of the SampleExtendedData object.
       *
       * <p><b>Precondition:</b><ul><li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      @SuppressWarnings("unchecked")
      public void setG(SampleExtendedData obj, Object value) {
         // Mirrors setF: a Set goes to the Set overload, an int[] is stored by reference, null
         // clears g, and anything else is a fault naming int[].
         if (value == null) {
             obj.g = null;
         } else if (value instanceof Set) {
             setG(obj, (Set<Integer>)value);
         } else {
            if (!(value instanceof int[])) {
               throw FaultUtil.createInvalidType(cNameG, int[].class,
                  "Invalid argument type for this member.");
            }
            obj.g = (int[])value;
         }
      }

      /**
       * Sets the value of the f property.
       *
       * @param obj the object to modify
       * @param value the new value
       */
      public void setF(SampleExtendedData obj, List<String> value) {
         // An empty list is stored as null, not as an empty array. So write sends an empty list
         // for both, and reading it back yields null again.
         if (value == null || value.isEmpty()) {
            obj.f = null;
         } else {
            // Elements are copied in the list's iteration order into a new array of exactly its
            // size.
            obj.f = new String[value.size()];
            int ind = 0;
            for (final String obj0 : value) {
              obj.f[ind] = obj0;
              ++ind;
            }
         }
      }

      /**
       * Sets the value of the g property.
       *
       * @param obj the object to modify
       * @param value the new value
       */
      public void setG(SampleExtendedData obj, Set<Integer> value) {
         // Empty or null sets both clear g to null, matching setF's handling of an empty list.
         if (value == null || value.isEmpty()) {
            obj.g = null;
         } else {
            obj.g = new int[value.size()];
            int ind = 0;
            // Each Integer is unboxed, so a null element throws NullPointerException. Array order
            // follows the set's iteration order.
            for (final int obj0 : value) {
              obj.g[ind] = obj0;
              ++ind;
            }
         }
      }

      /**
       * Same exact-name dispatch as SampleBaseUtil.setMember over d, e, f and g. With strict
       * false, names it doesn't own are skipped.
       */
      public void setMember(SampleExtendedData obj, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Note: member names in a different namespace, aren't assigned here.
         if (name.equals(cNameD)) {
            setD(obj, value);
         } else if (name.equals(cNameE)) {
            setE(obj, value);
         } else if (name.equals(cNameF)) {
            setF(obj, value);
         } else if (name.equals(cNameG)) {
            setG(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every entry strictly, then validates. An exception midway leaves the earlier
       * entries applied.
       */
      public void update(SampleExtendedData obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<SampleExtendedData> getDataObjectClass() {
         return SampleExtendedData.class;
      }

      @Override
      public SampleExtendedData create() {
         return new SampleExtendedData();
      }

      @Override
      public void read(
            SampleExtendedData obj,
            DALEntityDefinition defn,
            DALPartialObject partialObj) {
         // Non-strict read: entries for names outside d, e, f and g are ignored, but a value of
         // the wrong type still faults.
         for (Map.Entry<String, Object> entry : defn.entrySet(partialObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            SampleExtendedData obj,
            DALEntityDefinition defn,
            DALPartialObject partialObj) {
         // Only attributes the definition declares are written.
         if (defn.getAttrDefn(cNameD) != null) {
            defn.setInPartialObject(partialObj, cNameD, obj.d);
         }
         if (defn.getAttrDefn(cNameE) != null) {
            defn.setInPartialObject(partialObj, cNameE, obj.e);
         }
         if (defn.getAttrDefn(cNameF) != null) {
            // f and g are written as the List and Set that getF and getG build, never as arrays,
            // and as empty collections when the field is null.
            defn.setInPartialObject(partialObj, cNameF, getF(obj));
         }
         if (defn.getAttrDefn(cNameG) != null) {
            defn.setInPartialObject(partialObj, cNameG, getG(obj));
         }
      }

      /**
       * Converts query arguments to the form write stores: Calendar and String pass through, a
       * String[] becomes a List, and an int[] becomes a Set.
       */
      @Override
      public Object checkForQuery(String name, Object argument) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameD)) {
            try {
               return (Calendar)argument;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Calendar.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameE)) {
            try {
               return (String)argument;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameF)) {
            // A null argument yields an empty list, matching what write stores for a null f. A
            // non-array argument fails the cast and becomes an invalid-type fault.
            final List<String> res = new ArrayList<String>();
            if (argument == null) {
               return res;
            }
            try {
               for (final String obj0 : (String[])argument) {
                  res.add(obj0);
               }
               return res;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String[].class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameG)) {
            // The int[] is copied into a HashSet, the same shape getG produces, so duplicates in
            // the argument collapse.
            final Set<Integer> res = new HashSet<Integer>();
            if (argument == null) {
               return res;
            }
            try {
               for (final int obj0 : (int[])argument) {
                  res.add(obj0);
               }
               return res;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, int[].class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the array types the setters accept for f and g, not the List and Set forms used by
       * write and checkForQuery.
       */
      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameD)) {
            return Calendar.class;
         } else if (name.equals(cNameE)) {
            return String.class;
         } else if (name.equals(cNameF)) {
            return String[].class;
         } else if (name.equals(cNameG)) {
            return int[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validate the object data.
       *
       * @param obj object to validate
       */
      public void validate(SampleExtendedData obj) {
      }

      /**
       * Only d and e are compared here, each added as a MODIFY entry when DiffUtil.equals says the
       * values differ; f and g produce no entries.
       */
      @Override
      public List<ChangeDescription> diff(SampleExtendedData left, SampleExtendedData right) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         Object oldValue;
         Object newValue;
         {
            oldValue = left == null ? null : left.d;
            newValue = right == null ? null : right.d;
            if (!DiffUtil.equals(oldValue, newValue)) {
               result.add(
                  new ChangeDescription(
                     cNameD,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(oldValue),
                     DiffUtil.objectToString(newValue)));
            }
         }
         {
            oldValue = left == null ? null : left.e;
            newValue = right == null ? null : right.e;
            if (!DiffUtil.equals(oldValue, newValue)) {
               result.add(
                  new ChangeDescription(
                     cNameE,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(oldValue),
                     DiffUtil.objectToString(newValue)));
            }
         }
         // Empty when d and e match on both sides.
         return result;
      }
   }

   /**
    * Server-side utility class for the SampleInfo binding class
    */
   static class SampleInfoUtil implements ServerUtil<SampleInfo> {

      /**
       * "" or the caller's prefix plus a dot; it is also the base of the nested utils' prefixes.
       */
      private final String prefix;

      private final String cNameId;

      private final String cNameBase;

      /**
       * Built with prefix + "base", so it owns names like "base.a"; setMember, checkForQuery and
       * getClass hand such names to it.
       */
      private final SampleBaseUtil baseUtil;

      private final String cNameExtended;

      /**
       * Owns names under prefix + "extended.", such as "extended.f".
       */
      private final SampleExtendedDataUtil extendedUtil;

      /**
       * Constructor for the utility class.
       */
      public SampleInfoUtil() {
         this(null);
      }

      /**
       * Constructor for the utility class.
       *
       * @param prefixParam prefix string to be used with the default prefix
       */
      public SampleInfoUtil(String prefixParam) {
         if (prefixParam == null) {
            prefix = "";
         } else {
            prefix = prefixParam + ".";
         }
         // With the prefix "x", the names are "x.id", "x.base" and "x.extended", and the nested
         // members become "x.base.a" and "x.extended.d".
         cNameId = prefix + "id";
         cNameBase = prefix + "base";
         // The nested util's prefix is this member's full name plus a dot, so its names nest one
         // level below "base".
         baseUtil = new SampleBaseUtil(cNameBase);
         cNameExtended = prefix + "extended";
         extendedUtil = new SampleExtendedDataUtil(cNameExtended);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Set the Id member of the SampleInfo object.
       *
       * <p><b>Precondition:</b><ul><li>value is not null
       * <li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setId(SampleInfo obj, Object value) {
         // Null is rejected, and only a SampleId instance is accepted.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof SampleId) {
            obj.id = (SampleId)value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, SampleId.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Set the Base member of the SampleInfo object.
       *
       * <p><b>Precondition:</b><ul><li>value is not null
       * <li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setBase(SampleInfo obj, Object value) {
         // Replaces the whole nested object by reference. Setting individual nested members
         // instead goes through the "base." prefix branch of setMember.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof SampleBase) {
            obj.base = (SampleBase)value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, SampleBase.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Set the Extended member of the SampleInfo object.
       *
       * <p><b>Precondition:</b><ul><li>value is not null
       * <li>value is of expected type</ul>
       *
       * @param obj the object to modify
       * @param value the new value for the member
       */
      public void setExtended(SampleInfo obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameExtended, "A null value is invalid.");
         } else if (value instanceof SampleExtendedData) {
            obj.extended = (SampleExtendedData)value;
         } else {
            throw FaultUtil.createInvalidType(cNameExtended, SampleExtendedData.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Checks exact names before prefixes. "base" itself doesn't start with "base.", so the
       * whole-object and per-member branches never overlap. A nested name goes to the nested util
       * with the same strict flag.
       */
      public void setMember(SampleInfo obj, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            setId(obj, value);
         } else if (name.equals(cNameBase)) {
            setBase(obj, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // The nested object is created before delegating. Even a name the nested util then
            // ignores, in non-strict mode, leaves an empty SampleBase in place of null.
            if (obj.base == null) {
               obj.base = new SampleBase();
            }
            // The full dotted name is passed on unchanged, because baseUtil matches against full
            // names such as "base.a", not against the suffix.
            baseUtil.setMember(obj.base, name, value, strict);
         } else if (name.equals(cNameExtended)) {
            setExtended(obj, value);
         } else if (name.startsWith(extendedUtil.getPrefix())) {
            // Same lazy creation as for base: any "extended." name, known or not, makes
            // obj.extended non-null.
            if (obj.extended == null) {
               obj.extended = new SampleExtendedData();
            }
            extendedUtil.setMember(obj.extended, name, value, strict);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every entry strictly through the routing in setMember, then validates obj and its
       * non-null nested objects.
       */
      public void update(SampleInfo obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<SampleInfo> getDataObjectClass() {
         return SampleInfo.class;
      }

      @Override
      public SampleInfo create() {
         return new SampleInfo();
      }

      @Override
      public void read(
            SampleInfo obj,
            DALEntityDefinition defn,
            DALPartialObject partialObj) {
         // Non-strict, so entries the definition holds for other names are ignored. Nested names
         // still create the nested object when it is null, as described in setMember.
         for (Map.Entry<String, Object> entry : defn.entrySet(partialObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(
            SampleInfo obj,
            DALEntityDefinition defn,
            DALPartialObject partialObj) {
         // Only the nested members are handed to the nested utils, and only when non-null. Each
         // nested util then writes just the attributes the definition declares.
         if (obj.base != null) {
            baseUtil.write(obj.base, defn, partialObj);
         }
         if (obj.extended != null) {
            extendedUtil.write(obj.extended, defn, partialObj);
         }
      }

      @Override
      public Object checkForQuery(String name, Object argument) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // id is passed through after a cast check; a null argument is returned as null.
         if (name.equals(cNameId)) {
            try {
               return (SampleId)argument;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, SampleId.class,
                  "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            // A whole nested object can't be a query target; only its leaf members, such as
            // "base.a", can.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // The nested util converts the argument and faults on unknown names, so "base.zz"
            // fails there with its full name.
            return baseUtil.checkForQuery(name, argument);
         } else if (name.equals(cNameExtended)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(extendedUtil.getPrefix())) {
            return extendedUtil.checkForQuery(name, argument);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Whole nested members report their binding class, while nested leaf names resolve
         // through the nested util.
         if (name.equals(cNameId)) {
            return SampleId.class;
         } else if (name.equals(cNameBase)) {
            return SampleBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameExtended)) {
            return SampleExtendedData.class;
         } else if (name.startsWith(extendedUtil.getPrefix())) {
            return extendedUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validate the object data.
       *
       * @param obj object to validate
       */
      public void validate(SampleInfo obj) {
         // Validate each complex member
         if (obj.base != null) {
            // Only non-null nested objects are validated, so a SampleInfo whose base was never set
            // skips that step.
            baseUtil.validate(obj.base);
         }
         if (obj.extended != null) {
            extendedUtil.validate(obj.extended);
         }
      }

      @Override
      public List<ChangeDescription> diff(SampleInfo left, SampleInfo right) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         Object oldValue;
         Object newValue;
         {
            // id is compared as a whole object through DiffUtil.equals.
            oldValue = left == null ? null : left.id;
            newValue = right == null ? null : right.id;
            if (!DiffUtil.equals(oldValue, newValue)) {
               result.add(
                  new ChangeDescription(
                     cNameId,
                     ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(oldValue),
                     DiffUtil.objectToString(newValue)));
            }
         }
         {
            // Nested objects are diffed member by member through their utils, so entries carry
            // full names like "base.a" rather than one entry for "base". A null parent or nested
            // object counts as null for every nested member.
            SampleBase defOldValue = left == null ? null : left.base;
            SampleBase defNewValue = right == null ? null : right.base;
            result.addAll(baseUtil.diff(defOldValue, defNewValue));
            SampleExtendedData defOldValue1 = left == null ? null : left.extended;
            SampleExtendedData defNewValue1 = right == null ? null : right.extended;
            result.addAll(extendedUtil.diff(defOldValue1, defNewValue1));
         }
         // Order of entries: id first, then base members, then the extended members that util
         // compares.
         return result;
      }
   }

}
