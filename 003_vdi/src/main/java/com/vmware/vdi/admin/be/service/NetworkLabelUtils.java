/*
 * Builds, writes and reads the properties file that pairs VM network adapters with cluster
 * networks and a per-pair VM limit. getSpecsFromTemplate and getSpecsFromSnapshot validate their
 * arguments, fetch the adapters through VCManager, and hand them to collectSpecs, which pairs them
 * with the cluster's compatible networks. writeConfig renders such a spec list through
 * buildConfigText into a new UTF-8 file. loadConfig reads a file back through readConfig and
 * parseConfig into a NetworkLabelConfig. In the file, one-part keys declare short parameter names,
 * and three-part keys of the form nic.network.maxvm carry the limits.
 */
package com.vmware.vdi.admin.be.service;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.NetworkLabelSpec;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNetworkNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vim25.Description;
import com.vmware.vim25.VirtualEthernetCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Helper class that deals with network labels and the corresponding
 * configuration file(s).
 */
public class NetworkLabelUtils {
   /**
    * The same charset is used for writing and reading, so labels with non-ASCII characters survive
    * a round trip through the file.
    */
   private static final Charset charset = Charset.forName("UTF-8");
   /**
    * Uses the host's line endings in the generated file; Properties.load accepts any of them when
    * reading back.
    */
   private static final String lineSeparator = System.getProperty("line.separator");

   private VDIContext context;

   /**
    * Resolved once per instance; every vCenter lookup below goes through it with the stored
    * context.
    */
   private VCManager vcManager = VCManager.getInstance();
   private static Logger logger = Logger.getLogger(NetworkLabelUtils.class);
   /**
    * One stateless instance is shared by every sort in buildConfigText.
    */
   private static CaseInsensitiveComparator comparator = new CaseInsensitiveComparator();

   NetworkLabelUtils(VDIContext context) {
      this.context = context;
   }

   /**
    * Only null or empty paths are rejected here; a whitespace-only path reaches readConfig and
    * fails there as a missing file.
    */
   final NetworkLabelConfig loadConfig(String nicConfigFile) {
      if (StringUtils.isEmpty(nicConfigFile)) {
         throw new AdminBackendServiceException("Network Label configuration file path is missing.");
      }
      return readConfig(nicConfigFile);
   }

   /**
    * Arguments are checked in this order, so the first bad one decides the message. The result
    * holds one spec per compatible cluster network and named NIC of the VM, each with this maxVM.
    */
   final List getSpecsFromTemplate(String vcId, String clusterPath, String parentVmPath, int maxVM) {
      if (StringUtils.isBlank(vcId)) {
         throw new AdminBackendServiceException("VC Id is null or empty.");
      }

      if (StringUtils.isBlank(clusterPath)) {
         throw new AdminBackendServiceException("Cluster path is null or empty.");
      }

      if (StringUtils.isBlank(parentVmPath)) {
         throw new AdminBackendServiceException("Parent VM Path is null or empty.");
      }

      if (maxVM <= 0) {
         throw new AdminBackendServiceException("Max VM must be a positive number.");
      }


      List<VirtualEthernetCard> nics;

      // Any failure from the lookup, checked or unchecked, is rewrapped with the VM path so that
      // callers see one exception type.
      try {
         nics = vcManager.getNICsFromVM(context, vcId, parentVmPath);
      } catch (Exception e) {
         throw new AdminBackendServiceException("Failed to get NICs from template: " + parentVmPath, e);
      }

      // Having no NICs is an error here, whereas a cluster with no networks only yields an empty
      // list in collectSpecs.
      if (nics == null || nics.isEmpty()) {
         throw new AdminBackendServiceException("No NIC found for template: " + parentVmPath);
      }

      return collectSpecs(vcId, clusterPath, nics, maxVM);
   }

   /**
    * Works like getSpecsFromTemplate, but reads the NICs from the given snapshot of the base VM,
    * and the snapshot path must also be non-blank.
    */
   final List getSpecsFromSnapshot(String vcId, String clusterPath, String parentVmPath, String snapshotPath, int maxVM) {

      if (StringUtils.isBlank(vcId)) {
         throw new AdminBackendServiceException("VC Id is null or empty.");
      }

      if (StringUtils.isBlank(clusterPath)) {
         throw new AdminBackendServiceException("Culster path is null or empty.");
      }

      if (StringUtils.isBlank(parentVmPath)) {
         throw new AdminBackendServiceException("Parent VM Path is null or empty.");
      }

      if (StringUtils.isBlank(snapshotPath)) {
         throw new AdminBackendServiceException("Parent VM Snapshot path is null or empty.");
      }

      if (maxVM <= 0) {
         throw new AdminBackendServiceException("Max VM must be a positive number.");
      }


      List<VirtualEthernetCard> nics;

      try {
         nics = vcManager.getNICsFromSnapshot(context, vcId, parentVmPath, snapshotPath);
      } catch (Exception e) {
         throw new AdminBackendServiceException("Failed to get NICs from base VM: " + parentVmPath
               + " and snapshot: " + snapshotPath, e);
      }

      if (nics == null || nics.isEmpty()) {
         throw new AdminBackendServiceException("No NIC found for base VM: " + parentVmPath
               + " and snapshot: " + snapshotPath);
      }

      return collectSpecs(vcId, clusterPath, nics, maxVM);
   }

   /**
    * Forms the cross product of compatible networks and usable NICs. For example, 2 compatible
    * networks, 3 named NICs and maxVM 10 give 6 specs, each with maxVM 10. The result can be empty
    * even though NICs were passed in, if every node or NIC is skipped.
    */
   private List collectSpecs(String vcId, String clusterPath, List<VirtualEthernetCard> nics, int maxVM) {
      List<InventoryNode> nodes;
      try {
         nodes = vcManager.getNetworkFromVC(context, vcId, clusterPath, null, true);
      } catch (Exception e) {
         throw new AdminBackendServiceException("Failed to get Network Label configuration for VC: " + vcId +
                          " and cluster: " + clusterPath, e);
      }

      List<NetworkLabelSpec> specs = new ArrayList<NetworkLabelSpec>();

      // An empty or null network list is only logged, and the caller receives an empty list rather
      // than an exception.
      if (nodes == null||nodes.isEmpty()) {
         logger.warn("No suitable network found in cluster: " + clusterPath);
         return specs;
      }

      for (InventoryNode node : nodes) {
         if (node == null) {
            logger.warn("Found a null InventoryNode while retrieving network label.");
            continue;
         }

         // Only network nodes carry the compatibility data and the name used below; any other node
         // kind is logged and skipped.
         if (!(node instanceof InventoryNetworkNode)) {
            logger.error(node.getPath() + " is not an InventoryNetworkNode.");
            continue;
         }

         InventoryNetworkNode netNode = (InventoryNetworkNode)node;

         // The reason text is assembled only when debug logging is on, so no strings are built
         // otherwise.
         if (!netNode.isCompatible()) {
            if (logger.isDebugEnabled()) {
               StringBuffer buf = new StringBuffer();
               buf.append("Skipping imcompatible network: " + netNode.getDisplayPath() + "\n");
               buf.append("Incompatible Reasons: ");
               for (InventoryNetworkNode.IncompatibleReason r: (List<InventoryNetworkNode.IncompatibleReason>) netNode.getIncompatibleReasons()) {
                  if (r != null) {
                     buf.append(r.toString()).append(",");
                  }
               }
               logger.debug(buf.toString());
            }
            continue;
         }

         // The NIC checks repeat for each compatible network, so a NIC with no device info or no
         // label is logged once per network and never produces a spec.
         for (VirtualEthernetCard nic : nics) {
            String nicName = null;

            Description nicInfo = nic.getDeviceInfo();
            if (nicInfo == null) {
               logger.error("Found a NIC with no device information.  Please check the associated VM and/or snapshot.");
               continue;
            } else {
               nicName = nicInfo.getLabel();
               if (StringUtils.isEmpty(nicName)) {
                  logger.error("Found a NIC with no name.  Please check the associated VM and/or snapshot.");
                  continue;
               }
            }

            // The label comes from the network node and the NIC name comes from the device label,
            // so the file refers to adapters by their display labels.
            specs.add(new NetworkLabelSpec(netNode.getName(), nicName, true, maxVM));
         }
      }

      return specs;
   }

   /**
    * The spec list is checked before the file name, so a call with both missing reports the
    * missing specs.
    */
   final void writeConfig(String fileName, List specs) {
      if (specs == null || specs.isEmpty()) {
         throw new AdminBackendServiceException("Failed to create network label configuration file: " +
                           fileName + ". Missing network label specs");
      }

      if (StringUtils.isBlank(fileName)) {
         throw new AdminBackendServiceException("Network label configuration file name is required.");
      }

      File nicConfigFile = new File(fileName);

      // Never overwrites: any existing file at the path is rejected, even an empty one.
      if (nicConfigFile.exists()) {
         throw new AdminBackendServiceException("Network label configuration file already exists: " + fileName);
      }

      String configText = buildConfigText(specs);
      if (StringUtils.isEmpty(configText)) {
         throw new AdminBackendServiceException("Failed to construct the network label configuration file, " +
                                                "an empty spec is returned.");
      }

      Writer out = null;
      try {
         // Opening the FileOutputStream creates the file, so a failure after this point can leave
         // a file behind that a later call rejects as already existing.
         out = new OutputStreamWriter(new FileOutputStream(nicConfigFile), charset);
         out.write(configText);
      } catch (Exception e) {
         throw new AdminBackendServiceException("Failed to write to network label configuration file: " + fileName, e);
      } finally {
         // Closing in finally releases the handle whether or not the write succeeded; a failure to
         // close is logged, not thrown.
         if (out != null) {
            try {
               out.close();
            } catch (IOException e) {
               logger.error("Unable to close output stream to " + fileName);
            }
         }
      }
   }

   /**
    * Checks that the file exists and is readable before opening it, so those cases get their own
    * messages instead of an IOException.
    */
   private NetworkLabelConfig readConfig(String configFile) {
      File nicConfigFile = new File(configFile);

      if (!nicConfigFile.exists()) {
         throw new AdminBackendServiceException("Network Label configuration file: " +
                     configFile + " does not exist.");
      }

      if (!nicConfigFile.canRead()) {
         throw new AdminBackendServiceException("Cannot read Network Label configuration file: " + configFile);
      }

      Properties prop = null;

      FileInputStream fis = null;
      try {
         fis = new FileInputStream(nicConfigFile);
         prop = new Properties();
         // Decoded as UTF-8 to match writeConfig. Properties.load treats lines starting with # as
         // comments, so the "####" attribute lines that buildConfigText writes give no specs until
         // they are uncommented.
         prop.load(new InputStreamReader(fis, charset));
         // Errors from parseConfig are unchecked and pass through unchanged; only IOException is
         // rewrapped, and finally still closes the stream.
         return parseConfig(prop);
      } catch (IOException e) {
         throw new AdminBackendServiceException("Failed to load properties from network label configuration file: " +
                                                 configFile, e);
      } finally {
         if (fis != null) {
            try {
               fis.close();
            } catch (IOException e) {
               logger.error("Unable to close input stream from: " + configFile);
            }
         }
      }
   }

   /**
    * Numbers the NIC and network names in first-seen order and writes them as parameter
    * declarations. It adds warnings for networks used by more than one NIC, then writes one
    * commented-out attribute line per spec. Example: specs (LabelA, adapter 1, 10), (LabelA,
    * adapter 2, 10), (LabelB, adapter 1, 5) give nic1 and nic2, then network01=LabelA and
    * network02=LabelB. They also give a warning that network01 has nic1,nic2 with a total of 20,
    * and the attribute lines nic1.network01.maxvm=10, nic2.network01.maxvm=10 and
    * nic1.network02.maxvm=5.
    */
   private static String buildConfigText(List specs) {
      List<String> parameterLines = new ArrayList<String>();
      Map<String, String> nicNames = new HashMap<String, String>();
      // Insertion order is kept so that the warning section lists networks in first-seen order.
      Map<String, String> labelNames = new LinkedHashMap<String, String>();
      List<String> attributeDefinitions = new ArrayList<String>();

      // The separator added here plus the one added when joining leaves a blank line after the
      // title.
      parameterLines.add("#Network Label Configuration Spec (UTF-8)" + lineSeparator);
      parameterLines.add("#WARNING! Setting enabled flag to false will");
      parameterLines.add("#turn off the automatic network label assignment");
      parameterLines.add("#for newly provisioned desktops.");
      // The generated file always starts out enabled.
      parameterLines.add("enabled=true");

      int labelSeqNum = 1;
      int nicSeqNum = 1;
      Map<String, List<String>> labelToNICs = new HashMap<String, List<String>>();
      Map<String, Integer> labelToMaxVMs = new HashMap<String, Integer>();
      for (Object obj : specs) {
         NetworkLabelSpec spec = null;

         if (obj == null) {
            logger.error("Found a null NetworkLabelSpec.");
            continue;
         }

         spec = (NetworkLabelSpec)obj;

         String nic = spec.getNicName();
         String compactNicName = null;
         // Each distinct NIC name gets the next nicN parameter; a repeated name reuses its
         // parameter.
         if (!nicNames.containsKey(nic)) {
            compactNicName = "nic" + nicSeqNum;
            nicNames.put(nic, compactNicName);
            nicSeqNum++;
         } else {
            compactNicName = nicNames.get(nic);
         }

         String label = spec.getLabelName();
         String compactLabelName = null;
         if (!labelNames.containsKey(label)) {
            // Zero-padded to two digits, giving network01 to network99; from the hundredth network
            // on, the suffix has three digits.
            compactLabelName = "network" + String.format("%02d", labelSeqNum);
            labelNames.put(label, compactLabelName);
            labelSeqNum++;
         } else {
            compactLabelName = labelNames.get(label);
         }

         // Every spec appends its NIC, so a repeated label/NIC pair appears twice in the list and
         // counts twice toward the warning.
         if (!labelToNICs.containsKey(compactLabelName)) {
            List<String> vec = new ArrayList<String>();
            vec.add(compactNicName);
            labelToNICs.put(compactLabelName, vec);
         } else {
            List<String> nicList = labelToNICs.get(compactLabelName);
            nicList.add(compactNicName);
         }

         // Sums maxVM per network; for example, two specs of 10 on network01 show a total port
         // count of 20 in its warning.
         if (!labelToMaxVMs.containsKey(compactLabelName)) {
            labelToMaxVMs.put(compactLabelName, new Integer(spec.getMaxVM()));
         } else {
            Integer existMaxVMs = labelToMaxVMs.get(compactLabelName);
            labelToMaxVMs.put(compactLabelName, new Integer(existMaxVMs + spec.getMaxVM()));
         }

         StringBuffer buf = new StringBuffer();
         buf.append(compactNicName).append(".").append(compactLabelName).append(".maxvm");
         buf.append("=").append(spec.getMaxVM());
         // One line per spec, e.g. nic1.network01.maxvm=10, written later behind "####".
         attributeDefinitions.add(buf.toString());
      }

      StringBuffer buf = new StringBuffer();
      for (String l : parameterLines) {
         if (l != null) {
            buf.append(l).append(lineSeparator);
         }
      }
      buf.append(lineSeparator);

      buf.append("#Parameter Definition for NIC");
      buf.append(lineSeparator);
      List<String> nicDefList = new ArrayList<String>();
      for (Map.Entry entry : nicNames.entrySet()) {
         StringBuffer buffer = new StringBuffer();
         nicDefList.add(buffer.append((String)entry.getValue()).append("=").append((String)entry.getKey()).toString());
      }
      // Sorted so that the output does not depend on HashMap iteration order.
      Collections.sort(nicDefList, comparator);
      for (String def : nicDefList) {
         buf.append(def).append(lineSeparator);
      }
      buf.append(lineSeparator);

      buf.append("#Parameter Definition for Network");
      buf.append(lineSeparator);
      List<String> networkDefList = new ArrayList<String>();
      for (Map.Entry entry : labelNames.entrySet()) {
         StringBuffer buffer = new StringBuffer();
         networkDefList.add(buffer.append((String)entry.getValue()).append("=").append((String)entry.getKey()).toString());
      }
      Collections.sort(networkDefList, comparator);
      for (String def : networkDefList) {
         buf.append(def).append(lineSeparator);
      }
      buf.append(lineSeparator);

      buf.append("#Network Label Attribute Definition");
      buf.append(lineSeparator);
      buf.append("#Expected format:");
      buf.append(lineSeparator);
      buf.append("#<nic_param>.<network_param>.maxvm=<max vm for network label>");
      buf.append(lineSeparator);

      // print warning for network with multiple NICs
      for (String networkParam : labelNames.values()) {
         // The first loop fills both maps for every network it numbers, so the NIC list and total
         // here are never missing.
         List<String> nics = labelToNICs.get(networkParam);
         Integer count = labelToMaxVMs.get(networkParam);
         int nicCount = nics.size();
         // A warning is written only when more than one NIC maps to the network, e.g. "#WARNING!
         // Multiple NICs:(nic1,nic2) detected against network01,".
         if (nicCount > 1) {
            String line1 = "WARNING! Multiple NICs:(%nic%) detected against %network%,";
            String line2 = "total port count against %network%: %count%.";
            String line3 = "IP address might be over-subscribed.";

            line1 = StringUtils.replace(line1, "%network%", networkParam);
            line2 = StringUtils.replace(line2, "%network%", networkParam);
            line2 = StringUtils.replace(line2, "%count%", count.toString());

            StringBuffer nicList = new StringBuffer();
            for (int i = 0; i < nicCount; i++) {
               if (i > 0) {
                  nicList.append(",");
               }
               nicList.append(nics.get(i));
            }

            line1 = StringUtils.replace(line1, "%nic%", nicList.toString());
            buf.append("#").append(line1).append(lineSeparator);
            buf.append("#").append(line2).append(lineSeparator);
            buf.append("#").append(line3).append(lineSeparator);
         }
      }
      buf.append(lineSeparator);

      // Sorted, then prefixed with "####" so that Properties.load ignores them until someone
      // removes the marks.
      Collections.sort(attributeDefinitions, comparator);
      for (String def : attributeDefinitions) {
         buf.append("####").append(def).append(lineSeparator);
      }

      return buf.toString();
   }

   /**
    * Parses in two passes: first it sorts keys by part count into parameter declarations and
    * attribute definitions, then it resolves each attribute's NIC and network parameters to names
    * and builds a spec. Any malformed key, undeclared parameter, non-numeric value or negative
    * value rejects the whole file.
    */
   private static NetworkLabelConfig parseConfig(Properties prop) {
      if (prop == null) {
         throw new AdminBackendServiceException("Fail to construct network label spec " +
                        "because the input properties object is null");
      }

      Map<String, String> nicDef = new HashMap<String, String>();  // parameter -> friendly name
      Map<String[], String> networkDef = new HashMap<String[], String>();
      NetworkLabelConfig networkLabelConfig = new NetworkLabelConfig();

      // A missing key defaults to true; the match ignores case, and any other value throws.
      String enableFlag = prop.getProperty("enabled", "true");
      if (StringUtils.equalsIgnoreCase(enableFlag, "true")) {
         networkLabelConfig.enabled = true;
      } else if (StringUtils.equalsIgnoreCase(enableFlag, "false")) {
         networkLabelConfig.enabled = false;
      } else {
         throw new AdminBackendServiceException("Invalid value for enabled (" + enableFlag +
                                                ") found in the network label configuration file, " +
                                                "please only specify true of false");
      }

      // All keys are validated before the enabled flag is consulted, so a malformed key throws
      // even when the file is disabled.
      Enumeration e = prop.propertyNames();
      String key = null;
      String value = null;
      String[] keys = null;
      while (e.hasMoreElements()) {
         key = (String)e.nextElement();
         value = prop.getProperty(key);

         // parse key
         keys = key.split("\\.");
         // split drops trailing empty strings, so a key made only of dots gives length 0 and is
         // skipped with a warning.
         if (keys == null || keys.length == 0) {
            logger.warn("Unable to parse property name: " + key);
            continue;
         }

         switch (keys.length) {
         // Both NIC and network parameter declarations, as well as the enabled key itself, land in
         // this one map, which serves both name lookups below.
         case 1:
            // nicDef
            if (!nicDef.containsKey(key)) {
               nicDef.put(key, value);
               continue;
            }

            String existingValue = nicDef.get(key);
            if (StringUtils.equals(value, existingValue)) {
               logger.info("Redundant parameter declaration found. Key: " + key +
                              ", value: " + value);
            } else {
               throw new AdminBackendServiceException("Conflicting parameter declaration found. Key = " +
                           key + ", existing value: " + existingValue + ", new value: " + value);
            }
            break;
         // Kept with its split parts so that the second pass can read the NIC parameter, the
         // network parameter and the attribute name.
         case 3:
            // networkDef
            if (!networkDef.containsKey(keys)) {
               networkDef.put(keys, value);
               continue;
            }

            String exValue = networkDef.get(keys);
            if (StringUtils.equals(value, exValue)) {
               logger.info("Redundant network label configuration found. Key: " + key +
                           ", value: " + value);
            } else {
               throw new AdminBackendServiceException("Conflicting network label . Key = " +
                           key + ", existing value: " + exValue + ", new value: " + value);
            }
            break;
         // A key with two parts, or with four or more, rejects the whole file.
         default:
            throw new AdminBackendServiceException("Malformatted property key: \"" + key + "\"");
         }
      }

      List<NetworkLabelSpec> specs = new ArrayList<NetworkLabelSpec>();
      // When disabled, the attribute lines are never resolved or range-checked, and an empty spec
      // list is returned.
      if (!networkLabelConfig.enabled) {
         networkLabelConfig.specs = specs;
         return networkLabelConfig;
      }

      // start creating NetworkLabel objects
      String nicparam = null;
      String nw_param = null;
      String maxVM = null;
      String labelName = null;
      String nicNameInSpec = null;
      int maxvm = 0;

      // HashMap iteration order, so the order of the specs does not follow the order of the lines
      // in the file.
      for (String[] k : networkDef.keySet()) {
         nicparam = k[0];
         nw_param = k[1];
         maxVM = k[2];

         value = networkDef.get(k);

         // nic name
         nicNameInSpec = nicDef.get(nicparam);

         // network name
         labelName = nicDef.get(nw_param);

         // A parameter declared with an empty value counts as undeclared.
         if (StringUtils.isEmpty(nicNameInSpec)) {
            throw new AdminBackendServiceException("Undeclared NIC parameter: " + nicparam);
         }

         if (StringUtils.isEmpty(labelName)) {
            throw new AdminBackendServiceException("Undeclared network parameter: " + nw_param);
         }

         // Only maxvm, in any case, is accepted as the third key part.
         if (!StringUtils.equalsIgnoreCase(maxVM, "maxvm")) {
            throw new AdminBackendServiceException("Unsupported network label configuration line.  " +
                     "Expected: " + nicparam + "." + nw_param + ".maxvm" + " Found: " +
                     nicparam +"." + nw_param + "." + maxVM );
         }

         // "0" is accepted as a limit of zero, "abc" fails to parse, and "-1" is rejected below.
         try {
            maxvm = Integer.parseInt(value);
         } catch (NumberFormatException nfe) {
            throw new AdminBackendServiceException("Invalid format detected. " + value + " is not a number.");
         }

         if (maxvm < 0) {
            throw new AdminBackendServiceException("Invalid network label configuration value detected. " +
                                                    value + " is a negative number.");
         }

         specs.add(new NetworkLabelSpec(labelName, nicNameInSpec, true, maxvm));
      }
      networkLabelConfig.specs = specs;
      return networkLabelConfig;
   }
}
