package com.vmware.vdi.admin.be;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;

/**
 * A pool's display settings (monitor count, per-monitor resolution, 3D rendering and video
 * memory), kept as the pool's multi-monitor map under DesktopPool's KEY_* names. The stored
 * width is the monitor count times the per-monitor width; the stored height is twice the
 * per-monitor height (ui.common.Util.getMaxResolution reads them back that way). An empty
 * setting (monitor count 0) leaves the map empty.
 */
public class MultiMonSetting implements Serializable {

   private static final long serialVersionUID = 1L;

   public enum Renderer3dType {
      software, hardware, automatic;

      public static Renderer3dType defaultRenderer3d() {
         return automatic;
      }
   }

   private final Map<String, String> map = new HashMap<String, String>();

   public MultiMonSetting() {
   }

   public MultiMonSetting(Map<String, String> setting) {
      if (setting != null) {
         // The given map is copied, so later changes to it do not show here.
         map.putAll(setting);
      }
   }

   public MultiMonSetting(int monitorNum, String resolution, boolean enable3d, long vramSize,
         Renderer3dType renderer3d) {
      // Zero or negative leaves the map empty.
      if (monitorNum <= 0) {
         return;
      }
      // Defaults apply when resolution is null or has no "x" after its first character.
      int width = 1920;
      int height = 1200;
      if (resolution != null && resolution.indexOf('x') > 0) {
         // "1280x1024" gives 1280 and 1024. A non-numeric part throws NumberFormatException.
         String[] wh = resolution.trim().split("x");
         width = Integer.parseInt(wh[0].trim());
         height = Integer.parseInt(wh[1].trim());
      }
      map.put(DesktopPool.KEY_MAX_MONITOR, String.valueOf(monitorNum));
      // Two monitors at 1920x1200 store width 3840 and height 2400.
      map.put(DesktopPool.KEY_MAX_WIDTH, String.valueOf(width * monitorNum));
      map.put(DesktopPool.KEY_MAX_HEIGHT, String.valueOf(height * 2));
      map.put(DesktopPool.KEY_VRAM_SIZE, String.valueOf(vramSize));
      map.put(DesktopPool.KEY_ENABLE_3D, String.valueOf(enable3d));
      // The renderer is stored only when 3D is on.
      if (enable3d && renderer3d != null) {
         map.put(DesktopPool.KEY_RENDERER_3D, renderer3d.name());
      }
   }

   public Map<String, String> getMap() {
      // The live map: changes to it change this setting.
      return map;
   }
}
