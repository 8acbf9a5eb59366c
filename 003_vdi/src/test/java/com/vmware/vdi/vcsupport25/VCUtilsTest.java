/*
 * Checks VCUtils' version comparison and VM hardware-version helpers, and the MachineId edit that
 * removes every vdi.broker key except the item DN.
 */
package com.vmware.vdi.vcsupport25;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The version gates the virtual-machine manager checks rest on, and the machine-id edit that
 * clears a machine's broker keys.
 */
class VCUtilsTest {

	@Test
	void versionsCompareNumberByNumber() {
		// Missing trailing parts count as zero, so 5.1 equals 5.1.0.
		assertEquals(0, VCUtils.compareVersions("5.1", "5.1.0"));
		// Parts compare as numbers, not as text, so 10 ranks above 9.
		assertTrue(VCUtils.compareVersions("5.10.0", "5.9.9") > 0);
		assertTrue(VCUtils.compareVersions("4.1.0-build", "5.0") < 0);
		// A null version ranks below any real one.
		assertTrue(VCUtils.compareVersions(null, "1.0") < 0);
		assertEquals(8, VCUtils.getVmVersionInt("vmx-08"));
		assertEquals(-1, VCUtils.getVmVersionInt("unknown"));
		assertTrue(VCUtils.hostSupportsWin8SpaceReclamation("5.1.0"));
		assertFalse(VCUtils.hostSupportsWin8SpaceReclamation("5.0.0"));
	}

	@Test
	void clearingBrokerKeysKeepsTheItemDnAndOtherKeys() {
		MachineId id = new MachineId("vdi.broker.itemDn=CN%3Dvm1%2COU%3DServers&vdi.broker.brokers=cs1&agent.key=x");
		String itemDn = id.remove("vdi.broker.itemDn");
		// The pattern is a regular expression, hence the escaped dots; the item DN was taken out
		// first so that it survives the sweep.
		id.removeAll("vdi\\.broker\\..*");
		id.put("vdi.broker.itemDn", itemDn);
		assertEquals("CN=vm1,OU=Servers", id.get("vdi.broker.itemDn"));
		assertEquals(null, id.get("vdi.broker.brokers"));
		// put appends, so the remaining key comes first; values are percent-encoded again on
		// output, while get returned them decoded.
		assertEquals("agent.key=x&vdi.broker.itemDn=CN%3Dvm1%2COU%3DServers", id.toString());
	}
}
