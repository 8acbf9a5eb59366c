package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.NetworkInterfaceCardSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterNetworkingSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

   /**
    * Maps the single "nics" member of VirtualCenterNetworkingSettings between the data object,
    * member-name updates, queries and the DAL store; member names carry the optional prefix.
    */
   public static
   class VirtualCenterNetworkingSettingsUtil implements ServerUtil<Farm.VirtualCenterNetworkingSettings> {

      private final String prefix;
      private final String cNameNics;

      public
      VirtualCenterNetworkingSettingsUtil()
      {
         this(null);
      }

      /**
       * A null prefix gives bare names; "vc" gives "vc.nics", so nested settings are addressed by
       * a dotted path.
       */
      public
      VirtualCenterNetworkingSettingsUtil(String prefix)
      {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameNics = this.prefix + "nics";
      }

      public
      String getPrefix()
      {
         return prefix;
      }

      // Get handlers for members of VirtualCenterNetworkingSettings

      public
      Set<NetworkInterfaceCardSettings> getNics(VirtualCenterNetworkingSettings vcns)
      {
         // Always returns a new set, empty when nics is null, so callers never receive null.
         // Duplicate entries collapse, and array order is lost.
         Set<NetworkInterfaceCardSettings> ret = new HashSet<NetworkInterfaceCardSettings>();
         if (vcns.nics == null) {
            return ret;
         }
         for (NetworkInterfaceCardSettings nic : vcns.nics) {
            ret.add(nic);
         }
         return ret;
      }

      // Set handlers for members of VirtualCenterNetworkingSettings

      @SuppressWarnings("unchecked")
      public
      void setNics(VirtualCenterNetworkingSettings vcns, Object nicsObj)
      {
         if (nicsObj == null) {
            vcns.nics = null;
            return;
         }
         // A Set is converted to an array by the typed overload; only an array of
         // NetworkInterfaceCardSettings is stored as is, and any other type raises an invalid-type
         // fault.
         if (nicsObj instanceof Set<?>) {
            setNics(vcns, (Set<NetworkInterfaceCardSettings>)nicsObj);
            return;
         }
         if (nicsObj instanceof NetworkInterfaceCardSettings[]) {
            vcns.nics = (NetworkInterfaceCardSettings[]) nicsObj;
            return;
         }
         throw FaultUtil.createInvalidType(cNameNics, NetworkInterfaceCardSettings[].class,
                                           "Invalid argument type for this member.");
      }

      public
      void setNics(VirtualCenterNetworkingSettings vcns, Set<NetworkInterfaceCardSettings> nics)
      {
         // An empty set is stored as null, not as a zero-length array, so empty and absent read
         // back the same.
         if (nics == null || nics.isEmpty()) {
            vcns.nics = null;
         } else {
            // The element order follows the set's iteration order, which a HashSet does not fix.
            vcns.nics = new NetworkInterfaceCardSettings[nics.size()];
            int counter = 0;
            for (NetworkInterfaceCardSettings nic : nics)
            {
               vcns.nics[counter++] = nic;
            }
         }
      }

      // Member access and ServerUtil

      public
      void setMember(VirtualCenterNetworkingSettings vcns, String name, Object value, boolean userSet)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Unknown names fail only for user-supplied updates; when reading from the store they are
         // skipped, so extra stored attributes do not break loading.
         if (name.equals(cNameNics)) {
            setNics(vcns, value);
         }
         else if (userSet) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public
      void update(VirtualCenterNetworkingSettings vcns, Map<String, Object> data)
      {
         // All members are applied before validation, so a failed validation leaves the object
         // already changed.
         for (Map.Entry<String, Object> entry : data.entrySet())
         {
            this.setMember(vcns, entry.getKey(), entry.getValue(), true);
         }
         validate(vcns);
      }

      @Override
      public
      Class<VirtualCenterNetworkingSettings> getDataObjectClass()
      {
         return VirtualCenterNetworkingSettings.class;
      }

      @Override
      public
      VirtualCenterNetworkingSettings create()
      {
         return new VirtualCenterNetworkingSettings();
      }

      @SuppressWarnings("unchecked")
      @Override
      public
      void read(VirtualCenterNetworkingSettings vcns, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // The raw cast is needed because the store's entry set is not typed as String to Object
         // entries.
         Set<Map.Entry<String, Object>> data = (Set) def.entrySet(po);
         for (Map.Entry<String, Object> entry : data)
         {
            setMember(vcns, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public
      void write(VirtualCenterNetworkingSettings vcns, DALEntityDefinition def, DALObjectStore.DALPartialObject po)
      {
         // Writes only if the store definition declares this attribute; otherwise the nics are
         // silently not persisted.
         if (def.getAttrDefn(cNameNics) != null) {
            def.setInPartialObject(po, cNameNics, getNics(vcns));
         }
      }

      @SuppressWarnings("unchecked")
      @Override
      public
      Object checkForQuery(String name, Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameNics)) {
            Set<NetworkInterfaceCardSettings> ret = new HashSet<NetworkInterfaceCardSettings>();
            // A null query value matches as an empty set, the same form getNics produces for null
            // nics.
            if (value == null) {
               return ret;
            }
            try {
               // A non-array value surfaces as ClassCastException and is turned into an
               // invalid-type fault naming the member.
               for (NetworkInterfaceCardSettings nic : (NetworkInterfaceCardSettings[])value)
               {
                  ret.add(nic);
               }
               return ret;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, NetworkInterfaceCardSettings[].class,
                                                 "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public
      Class<?> getClass(String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameNics)) {
            return NetworkInterfaceCardSettings[].class;
         }
         else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public
      void validate(VirtualCenterNetworkingSettings vcns)
      {
         if (vcns.nics != null) {
            for (int i = 0; i < vcns.nics.length; i++) {
               // Each element is validated under an indexed name such as "nics[0]", so faults
               // point to the offending entry.
               new NetworkInterfaceCardSettingsUtil(cNameNics + "[" + i + "]")
                  .validate(vcns.nics[i]);
            }
         }
      }

      @Override
      public
      List<ChangeDescription> diff(VirtualCenterNetworkingSettings before, VirtualCenterNetworkingSettings after)
      {
         // Not implemented yet.
         return new ArrayList<ChangeDescription>();
      }
   }
}
