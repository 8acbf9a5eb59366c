/*
 * Collects field updates for a sample object as key/value pairs in one map, with keys built as a
 * dotted path such as "base.a". SampleInfoUpdateUtil is the entry point. Its nested helpers are
 * created lazily, each with the parent prefix plus a segment and with the parent's own map, so
 * every setter at any depth writes into the same map. getUpdateMap passes that map to
 * UpdateUtil.getUpdates and returns its MapEntry array, so the setters should be called before it.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.sample;

import com.vmware.vdi.vlsi.binding.vdi.sample.Sample;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SampleUpdateUtil {

    /**
     * Writes the keys "a", "b" and "c" under its prefix; with prefix "base.", setA(3) stores
     * "base.a" -> 3.
     */
    public static class SampleBaseUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        /**
         * A null prefix becomes "" so keys are bare field names. A null map is replaced by a new
         * HashMap; otherwise writes go into the caller's map itself, not a copy.
         */
        public SampleBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        /**
         * The int is boxed on put, so unlike setB this setter can't store null for "a".
         */
        public void setA(int value) {
            updates.put(prefix + "a", value);
        }

        public void setB(Integer value) {
            updates.put(prefix + "b", value);
        }

        public void setC(String value) {
            updates.put(prefix + "c", value);
        }
    }

    public static class SampleExtendedDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SampleExtendedDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setD(Calendar value) {
            updates.put(prefix + "d", value);
        }

        public void setE(String value) {
            updates.put(prefix + "e", value);
        }

        /**
         * A null or empty list stores a null array under "f", not an empty one, and ["x","y"]
         * becomes a two-element array in list order. The key is put in every case, so any earlier
         * "f" value is overwritten.
         */
        public void setF(List<String> value) {
            String[] array = null;
            if (value != null && value.size() != 0) {
                array = new String[value.size()];
                int i = 0;
                for (String element : value) {
                    array[i++] = element;
                }
            }
            updates.put(prefix + "f", array);
        }

        public void setF(String[] value) {
            updates.put(prefix + "f", value);
        }

        /**
         * Each element is unboxed to int, so the set must not contain null. The array follows the
         * set's iteration order, and null or empty input stores null under "g".
         */
        public void setG(Set<Integer> value) {
            int[] array = null;
            if (value != null && value.size() != 0) {
                array = new int[value.size()];
                int i = 0;
                for (int element : value) {
                    array[i++] = element;
                }
            }
            updates.put(prefix + "g", array);
        }

        public void setG(int[] value) {
            updates.put(prefix + "g", value);
        }
    }

    public static class SampleInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Cached child helpers. Each is built once, with this prefix plus "base." or "extended.",
         * and writes into this same map.
         */
        private SampleBaseUpdateUtil base = null;
        private SampleExtendedDataUpdateUtil extended = null;

        public SampleInfoUpdateUtil() {
            this(null, null);
        }

        public SampleInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        /**
         * Hands the map as it stands at this call to UpdateUtil.getUpdates, so setters called
         * later are not part of the returned result.
         */
        public MapEntry[] getUpdateMap() {
            return UpdateUtil.getUpdates(updates);
        }

        public SampleBaseUpdateUtil getBaseUpdateUtil() {
            if (base == null) {
                base = new SampleBaseUpdateUtil(this.prefix + "base.", this.updates);
            }
            return base;
        }

        /**
         * Stores the whole object under "base". This key is distinct from the "base.*" keys
         * written through getBaseUpdateUtil, and both kinds can sit in the map at once.
         */
        public void setBase(Sample.SampleBase value) {
            updates.put(prefix + "base", value);
        }

        public SampleExtendedDataUpdateUtil getExtendedUpdateUtil() {
            if (extended == null) {
                extended = new SampleExtendedDataUpdateUtil(this.prefix + "extended.", this.updates);
            }
            return extended;
        }

        public void setExtended(Sample.SampleExtendedData value) {
            updates.put(prefix + "extended", value);
        }
    }
}
