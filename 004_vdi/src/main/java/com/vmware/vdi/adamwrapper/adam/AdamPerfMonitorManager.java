/*
 * Stores the eight performance-monitor alarm thresholds (red and yellow levels for VM and host CPU
 * and memory) as one directory entry under the global configuration base. The entry uses the id
 * "AdminPerfMonitor", and the thresholds are held as pae-NameValuePair values. Reads go through
 * getById, deserialize, fromNameValuePairs and readValue, which falls back to each item's default.
 * Writes go through setValues and putValue, and both sides match keys without regard to case. The
 * first read creates the entry from the defaults when it is missing, and
 * updatePerfMonitorConfiguration reads before it replaces, so it creates the entry too.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdminPerfMonitorConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamPerfMonitorManager extends
		AdamEntityManager<AdminPerfMonitorConfiguration> {
	/**
	 * Each constant pairs the key text used in the name-value map with the threshold used when
	 * that key is missing, e.g. VM_CPU_USAGE_RED is "VM CPU Usage (Red)" with 90.
	 */
	public static enum ConfigurationItem {
		VM_CPU_USAGE_RED ("VM CPU Usage (Red)", 90),
		VM_CPU_USAGE_YELLOW ("VM CPU Usage (Yellow)", 75),
		VM_MEM_USAGE_RED ("VM Mem Usage (Red)", 90),
		VM_MEM_USAGE_YELLOW ("VM Mem Usage (Yellow)", 75),
		HOST_CPU_USAGE_RED ("Host CPU Usage (Red)", 80),
		HOST_CPU_USAGE_YELLOW ("Host CPU Usage (Yellow)", 70),
		HOST_MEM_USAGE_RED ("Host Mem Usage (Red)", 80),
		HOST_MEM_USAGE_YELLOW ("Host Mem Usage (Yellow)", 70); 
		String name;
		int defValue;
		ConfigurationItem(String name, Integer def){
			this.name = name;
			this.defValue = def;
		}
	};
	
	private static AdamPerfMonitorManager instance = new AdamPerfMonitorManager();

	private AdamPerfMonitorManager() {

	}

	public static AdamPerfMonitorManager getInstance() {
		return instance;
	}

	@Override
	protected List<String> getObjectClass() {
		return Utility.makeStringList("pae-PropertyObject");
	}

	@Override
	protected String getRootDir(VDIContext context) {
		return context.getGlobalConfigurationBaseDN();
	}

	@Override
	protected String getEntityId(AdminPerfMonitorConfiguration conf) {
		// Every configuration gets the same id, the one that the getById and replace calls below
		// also use.
		return "AdminPerfMonitor";
	}

	@Override
	protected String[] getEntityAttributes() {
		return new String[] { "CN", "pae-NameValuePair" };
	}

	@Override
	protected AdminPerfMonitorConfiguration deserialize(Attributes attr)
			throws ADAMServerException {
		Map<String, String> args = getNamePairAttr(attr, "pae-NameValuePair");
		return fromNameValuePairs(args);
	}

	@Override
	protected Attributes serialize(AdminPerfMonitorConfiguration conf) {
		Map<String, String> nvp = new HashMap<String, String>();
		setValues(nvp, conf.getVmCpu().getRed(), conf.getVmCpu().getYellow(),
				conf.getVmMem().getRed(), conf.getVmMem().getYellow(),
				conf.getHostCpu().getRed(), conf.getHostCpu().getYellow(),
				conf.getHostMem().getRed(), conf.getHostMem().getYellow());
		// Passing true makes attribute IDs case-insensitive, the same flag the update method uses.
		BasicAttributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-NameValuePair", nvp);
		return attrs;
	}

	public AdminPerfMonitorConfiguration getPerfMonitorConfguration(
			VDIContext context) throws ADAMServerException {
		AdminPerfMonitorConfiguration amc = getById(context, "AdminPerfMonitor");
		// For a missing entry, write one built from the enum defaults, then read it back so the
		// returned object comes through deserialize and carries its name-value map.
		if (amc == null) {
			AdminPerfMonitorConfiguration defAmc = new AdminPerfMonitorConfiguration(
					ConfigurationItem.VM_CPU_USAGE_RED.defValue, 
					ConfigurationItem.VM_CPU_USAGE_YELLOW.defValue, 
					ConfigurationItem.VM_MEM_USAGE_RED.defValue, 
					ConfigurationItem.VM_MEM_USAGE_YELLOW.defValue, 
					ConfigurationItem.HOST_CPU_USAGE_RED.defValue, 
					ConfigurationItem.HOST_CPU_USAGE_YELLOW.defValue, 
					ConfigurationItem.HOST_MEM_USAGE_RED.defValue, 
					ConfigurationItem.HOST_MEM_USAGE_YELLOW.defValue);
			create(context, defAmc);
			amc = getById(context, "AdminPerfMonitor");
		}

		return amc;
	}
	
	public void updatePerfMonitorConfiguration(VDIContext context, int vmCpuRed, int vmCpuYellow,
			int vmMemRed, int vmMemYellow, int hostCpuRed, int hostCpuYellow,
			int hostMemRed, int hostMemYellow) throws ADAMServerException{
		AdminPerfMonitorConfiguration conf = getPerfMonitorConfguration(context);
		// Starting from the stored map rather than a fresh one keeps any pairs that are not among
		// the eight thresholds, and putValue overwrites the matching keys in their stored case.
		Map<String, String> nvp =conf.getNamesToValues();
		setValues(nvp, vmCpuRed, vmCpuYellow, vmMemRed, vmMemYellow, hostCpuRed, hostCpuYellow, 
				hostMemRed, hostMemYellow);
		BasicAttributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-NameValuePair", nvp);
				
		replace(context, "AdminPerfMonitor", attrs);
	}
	

	private  AdminPerfMonitorConfiguration fromNameValuePairs(Map<String, String> args) {
		int vmCpuRed = readValue(args, ConfigurationItem.VM_CPU_USAGE_RED);
		int vmCpuYellow = readValue(args, ConfigurationItem.VM_CPU_USAGE_YELLOW);
		int vmMemRed = readValue(args, ConfigurationItem.VM_MEM_USAGE_RED);
		int vmMemYellow = readValue(args, ConfigurationItem.VM_MEM_USAGE_YELLOW);
		int hostCpuRed = readValue(args, ConfigurationItem.HOST_CPU_USAGE_RED);
		int hostCpuYellow = readValue(args, ConfigurationItem.HOST_CPU_USAGE_YELLOW);
		int hostMemRed = readValue(args, ConfigurationItem.HOST_MEM_USAGE_RED);
		int hostMemYellow = readValue(args, ConfigurationItem.HOST_MEM_USAGE_YELLOW);
		
		AdminPerfMonitorConfiguration conf = new AdminPerfMonitorConfiguration (vmCpuRed,
			vmCpuYellow, vmMemRed, vmMemYellow, hostCpuRed, 
				hostCpuYellow, hostMemRed, hostMemYellow) ;
		// Keeps the raw pairs so a later update can write them back with only the thresholds
		// changed.
		conf.setNamesToValues(args);
		return conf;
	}
	/**
	 * Looks the item up ignoring case, e.g. a stored key "vm cpu usage (red)" with "85" gives 85
	 * for VM_CPU_USAGE_RED, while a missing key gives its default 90; if several keys match, the
	 * last one visited wins, and a non-numeric value throws NumberFormatException.
	 */
	private int readValue(Map<String, String> args, ConfigurationItem item){
		int value = item.defValue;
		for (String k : args.keySet()) {
			if (item.name.equalsIgnoreCase(k))
				value = Integer.valueOf(args.get(k));
		}
		return value;
	}
	
	private void setValues(Map<String, String> nvp, int vmCpuRed,
			int vmCpuYellow, int vmMemRed, int vmMemYellow, int hostCpuRed,
			int hostCpuYellow, int hostMemRed, int hostMemYellow) {
		putValue(nvp, ConfigurationItem.VM_CPU_USAGE_RED, vmCpuRed);
		putValue(nvp, ConfigurationItem.VM_CPU_USAGE_YELLOW, vmCpuYellow);
		putValue(nvp, ConfigurationItem.VM_MEM_USAGE_RED,  vmMemRed);
		putValue(nvp, ConfigurationItem.VM_MEM_USAGE_YELLOW,  vmMemYellow);
		putValue(nvp, ConfigurationItem.HOST_CPU_USAGE_RED,  hostCpuRed);
		putValue(nvp, ConfigurationItem.HOST_CPU_USAGE_YELLOW,  hostCpuYellow);
		putValue(nvp, ConfigurationItem.HOST_MEM_USAGE_RED,  hostMemRed);
		putValue(nvp, ConfigurationItem.HOST_MEM_USAGE_YELLOW,  hostMemYellow);
	}

	/**
	 * A put on a key that is already present only replaces its value, so the loop rewrites matches
	 * in place; the item's own name is added after the loop only when nothing matched, e.g. an
	 * existing "vm cpu usage (red)" becomes "85" and no second "VM CPU Usage (Red)" key appears.
	 */
	private void putValue(Map<String, String> nvp, ConfigurationItem item, int value) {
		boolean exists = false;
		
		for (String k : nvp.keySet()) {
			if (item.name.equalsIgnoreCase(k)){
				exists = true; 
				nvp.put(k, String.valueOf(value));
			}
		}
		if (!exists) nvp.put(item.name, String.valueOf(value));
	}
}
