package com.vmware.vdi.vlsi.cname.vdi.sample;

import com.vmware.vdi.vlsi.binding.vdi.entity.SampleId;
import com.vmware.vdi.vlsi.binding.vdi.sample.Sample;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

/**
 * Holds the CName-helper classes for the types of Sample; each field name is the dotted path of
 * that property.
 */
public class SampleCName {

/** A CName-helper class for entity class {@link Sample.SampleBase}. */
   public static class SampleBaseCName extends CName<Sample.SampleBase> {
      // integer value a
      public final CName<Integer> a;
      // integer value b
      public final CName<Integer> b;
      // string value c
      public final CName<String> c;

   /** A CName-helper class for entity class {@link Sample.SampleBase}. */
      public SampleBaseCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link Sample.SampleBase}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SampleBaseCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Base "base" gives "base.a", "base.b" and "base.c"; a null base gives bare "a", "b" and
         // "c".
         final String prefix = (baseName == null ? "" : baseName + ".");
         a = new CName<Integer>(prefix + "a");
         b = new CName<Integer>(prefix + "b");
         c = new CName<String>(prefix + "c");
      }
   }

/** A CName-helper class for entity class {@link Sample.SampleExtendedData}. */
   public static class SampleExtendedDataCName extends CName<Sample.SampleExtendedData> {
      // a timestamp
      public final CName<Calendar> d;
      // a string value
      public final CName<String> e;
      // a set of strings
      public final CName<String[]> f;
      // a set of integer values
      public final CName<int[]> g;

   /** A CName-helper class for entity class {@link Sample.SampleExtendedData}. */
      public SampleExtendedDataCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link Sample.SampleExtendedData}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SampleExtendedDataCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Array-typed fields get one name for the whole array, as "extended.f", not one name per
         // element.
         final String prefix = (baseName == null ? "" : baseName + ".");
         d = new CName<Calendar>(prefix + "d");
         e = new CName<String>(prefix + "e");
         f = new CName<String[]>(prefix + "f");
         g = new CName<int[]>(prefix + "g");
      }
   }

/** A CName-helper class for entity class {@link Sample.SampleInfo}. */
   public static class SampleInfoCName extends CName<Sample.SampleInfo> {
      /** Shared instance with an empty base name. */
      public static final SampleInfoCName SAMPLE_INFO_CNAME = new SampleInfoCName();
      // the identifier
      public final CName<SampleId> id;
      // the base data
      public final SampleBaseCName base;
      // the extended data
      public final SampleExtendedDataCName extended;

   /** A CName-helper class for entity class {@link Sample.SampleInfo}. */
      public SampleInfoCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link Sample.SampleInfo}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public SampleInfoCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Nested helpers take the dotted path as their base: under SampleInfo with no base,
         // SampleBase's field a is named "base.a".
         final String prefix = (baseName == null ? "" : baseName + ".");
         id = new CName<SampleId>(prefix + "id");
         // The child's base already holds the prefix, so nesting deeper adds one segment per
         // level.
         base = new SampleBaseCName(prefix + "base");
         extended = new SampleExtendedDataCName(prefix + "extended");
      }
   }

}
