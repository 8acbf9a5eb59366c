/*
 * Turns a map of dotted property paths into a MapEntry array, silently dropping malformed keys and
 * rejecting any map that sets both a path and one of its ancestor paths.
 */
package com.vmware.vdi.vlsi.updateutil;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateUtil
{

  /**
   * Converts a map to an array of MapEntry
   *
   * @param updates
   *          the map object
   * @return an array of MapEntry object
   */
  public static MapEntry[] getUpdates(Map<String,Object> updates)
  {
    if (updates == null)
    {
      return null;
    }

    List<MapEntry> mapEntryList = new ArrayList<>();
    for (Iterator<String> i = updates.keySet().iterator(); i.hasNext();)
    {
      String key = i.next();
      // Keys that are null or empty, or that begin or end with a dot, are skipped with no error.
      if (key == null || key.length() == 0 || key.startsWith(".") || key.endsWith("."))
      {
        continue;
      }
      // For "base.displayName" this tests "base"; if that key is also present, the call throws.
      // Only the text before each dot is checked, so "base" and "baseline.x" do not conflict.
      for (int dotIndex = key.indexOf("."); dotIndex > 0; dotIndex = key.indexOf(".", dotIndex + 1))
      {
        if (updates.containsKey(key.substring(0, dotIndex)))
        {
          throw new IllegalArgumentException("Cannot have both parent and children in update map.");
        }
      }
      mapEntryList.add(new MapEntry(key, updates.get(key)));
    }

    return mapEntryList.toArray(new MapEntry[mapEntryList.size()]);
  }

}
