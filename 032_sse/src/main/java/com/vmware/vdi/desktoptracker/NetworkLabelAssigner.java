package com.vmware.vdi.desktoptracker;

import com.vmware.vdi.adamwrapper.objects.NetworkLabelSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The network labels a pool assigns its VMs' NICs (from the pool's label specs), and how many of
 * the pool's VMs use each label.
 */
public class NetworkLabelAssigner {

   private final Map<String, List<NetworkLabelSpec>> specsByNic = new HashMap<String, List<NetworkLabelSpec>>();

   NetworkLabelAssigner(List<String> encodedSpecs) {
      // Each encoded spec is parsed and grouped by its NIC name. Each group is then sorted in
      // NetworkLabelSpec's natural order.
      for (String encoded : encodedSpecs) {
         NetworkLabelSpec spec = new NetworkLabelSpec(encoded);
         List<NetworkLabelSpec> l = specsByNic.get(spec.getNicName());
         if (l == null) {
            l = new ArrayList<NetworkLabelSpec>();
            specsByNic.put(spec.getNicName(), l);
         }
         l.add(spec);
      }
      for (List<NetworkLabelSpec> l : specsByNic.values()) {
         Collections.sort(l);
      }
   }

   /** The label specs by NIC name; empty when the pool assigns no labels. */
   public Map<String, List<NetworkLabelSpec>> getNetworkLabelSpecs() {
      // This is the map itself, not a copy.
      return specsByNic;
   }

   /** For each NIC, how many of the VMs have each label on it. */
   public Map<String, Map<String, Integer>> getNetworkLabelUsages(Set<VmInformation> vms) {
      Map<String, Map<String, Integer>> usage = new HashMap<String, Map<String, Integer>>();
      // No VMs gives an empty map, not null.
      if (vms == null) {
         return usage;
      }
      for (VmInformation vm : vms) {
         // Each VM adds one for the label on each of its NICs. For example, two VMs with label "a"
         // on nic1 give nic1 -> {a=2}.
         for (Map.Entry<String, String> e : vm.getNetworkLabelsByNic().entrySet()) {
            Map<String, Integer> byLabel = usage.get(e.getKey());
            if (byLabel == null) {
               byLabel = new HashMap<String, Integer>();
               usage.put(e.getKey(), byLabel);
            }
            Integer n = byLabel.get(e.getValue());
            byLabel.put(e.getValue(), n == null ? 1 : n + 1);
         }
      }
      return usage;
   }
}
