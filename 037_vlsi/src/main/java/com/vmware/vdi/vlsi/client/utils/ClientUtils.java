package com.vmware.vdi.vlsi.client.utils;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class contains utility functions for use from client code.
 */
public class ClientUtils {

    /**
     * Returns an array of {@link MapEntry}s from a {@link Map}. The output
     * does not contain any map entries that have a parent key present in the
     * map, nor entries whose key is null, empty, or starts or ends with a dot.
     *
     * Sample usage:
     *      <code>
     *          Map<String, Object> data = new HashMap<>();
     *          data.put("sys", null);
     *          data.put("sys.foo", "bar");
     *          data.put("baz", "biz");
     *          MapEntry[] updates = getUpdates(data); // contains "sys" => null and "baz" => "biz"
     *      </code>
     *
     * @param map
     *            Map to filter down to entries without a parent key in the map
     * @return Array of {@link MapEntry}s extracted from the {@link Map}
     */
    public static MapEntry[] getUpdates(Map<String, Object> map) {
        if (map == null) {
            // A null map returns null, not an empty array.
            return null;
        }

        List<MapEntry> result = new ArrayList<>();
        // The output order follows the map's key iteration order.
        for (String key : map.keySet()) {
            boolean isSet = false;
            if (key != null && key.length() != 0 && !key.startsWith(".") && !key.endsWith(".")) { // skip empty keys and keys with leading or trailing dots
                // Checks every prefix up to a dot. For "a.b.c" it checks "a", then "a.b". Since
                // the key never starts with a dot, sz is never 0.
                for (int sz = key.indexOf("."); sz > 0; sz = key.indexOf(".", sz + 1)) {
                    // containsKey also matches a parent mapped to null, so "sys" => null still
                    // hides "sys.foo".
                    if (map.containsKey(key.substring(0, sz))) {
                        isSet = true;
                        break;
                    }
                }
                if (!isSet) {
                    result.add(new MapEntry(key, map.get(key)));
                }
            }
        }

        return result.toArray(new MapEntry[result.size()]);
    }
}
