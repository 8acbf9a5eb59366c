/*
 * Exercises the server-side helpers SiteInfoUtil and FarmInfoUtil directly, with no service
 * running: setting members by dotted path, validation faults that name the bad parameter, diffs as
 * lists of ChangeDescription, and writing and reading an object through a DALObjectStore. A
 * DALEntityDefinition lists which members are stored, and only those survive the round trip.
 */
package com.vmware.vdi.vlsi.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.PodIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.SiteIdImpl;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidArgument;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidType;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.vdi.federation.SiteUtil;
import com.vmware.vdi.vlsi.server.vdi.resources.FarmUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The server data helpers: update, validate, diff, and the round trip through the DAL. */
class ServerUtilTest {

    /**
     * Builds an equal SiteInfo on each call, so one copy can be changed and diffed against an
     * untouched one.
     */
    private static Site.SiteInfo site() {
        return new Site.SiteInfo(new SiteIdImpl("site-1"), new Site.SiteBase("East", null),
                new PodId[] { new PodIdImpl("pod-1"), new PodIdImpl("pod-2") }, null);
    }

    @Test
    void updatesValidatesDiffsAndStoresASite() {
        SiteUtil.SiteInfoUtil util = new SiteUtil.SiteInfoUtil();
        Site.SiteInfo before = site();
        Site.SiteInfo after = site();

        // Map.of has no fixed iteration order, yet the diff must list base.displayName first, so
        // that order comes from diff and not from the map.
        util.update(after, Map.of("base.displayName", "West", "base.description", "moved"));
        List<ChangeDescription> changes = util.diff(before, after);
        assertEquals(2, changes.size());
        assertEquals("base.displayName", changes.get(0).getName());
        assertEquals(ChangeDescription.ChangeType.MODIFY, changes.get(0).getChangeType());

        // A 65-character display name is refused, and the fault names the member that failed.
        InvalidArgument bad = assertThrows(InvalidArgument.class,
                () -> util.update(after, Map.of("base.displayName", "x".repeat(65))));
        assertEquals("base.displayName", bad.getParameterName());

        // Only the three listed members are stored, and SiteIdImpl::new rebuilds the id from the
        // stored key "site-1" on read.
        DALEntityDefinition entity = new DALEntityDefinition("Site", SiteIdImpl::new,
                "base.displayName", "base.description", "pods");
        DALObjectStore store = new DALObjectStore();
        DALObjectStore.DALPartialObject written = new DALObjectStore.DALPartialObject("site-1");
        // write copies the listed members of before into the partial object keyed "site-1", and
        // save then stores it under that key.
        util.write(before, entity, written);
        store.save(entity, written);

        Site.SiteInfo read = util.create();
        // read fills members into the object it is given, so base is set to an empty SiteBase
        // first.
        read.base = new Site.SiteBase();
        util.read(read, entity, store.load(entity, "site-1"));
        assertEquals("site-1", read.id.getId());
        assertEquals("East", read.base.displayName);
        assertArrayEquals(before.pods, read.pods);
        // An empty diff means every compared member came back equal.
        assertTrue(util.diff(before, read).isEmpty());
    }

    @Test
    void setMemberRefusesUnknownMistypedAndReadOnlyMembers() {
        SiteUtil.SiteInfoUtil util = new SiteUtil.SiteInfoUtil();
        Site.SiteInfo info = site();
        assertEquals("Invalid member name.", assertThrows(InvalidArgument.class,
                () -> util.setMember(info, "nosuch", "x", true)).getErrorMessage());
        // An Integer for a String member gives InvalidType rather than InvalidArgument.
        InvalidType type = assertThrows(InvalidType.class,
                () -> util.setMember(info, "base.displayName", 7, true));
        assertEquals("base.displayName", type.getParameterName());
        assertEquals("Cannot update read-only member.", assertThrows(InvalidArgument.class,
                () -> util.setMember(info, "id", new SiteIdImpl("other"), true)).getErrorMessage());
        // getClass reports the declared type of the member at that path.
        assertEquals(String.class, util.getClass("base.displayName"));
    }

    @Test
    void mergedFarmUtilValidatesEnumerationsAndWritesOnlyKeptMembers() {
        FarmUtil.FarmInfoUtil util = new FarmUtil.FarmInfoUtil();
        Farm.FarmInfo farm = util.create();
        // A type outside the accepted enumeration makes validate throw.
        farm.type = "NOT_A_TYPE";
        farm.data = new Farm.FarmData();
        assertThrows(InvalidArgument.class, () -> util.validate(farm));

        // Only type and data.name are stored, and no id factory is given.
        DALEntityDefinition entity = new DALEntityDefinition("Farm", null, "type", "data.name");
        DALObjectStore.DALPartialObject po = new DALObjectStore.DALPartialObject("farm-1");
        farm.type = "MANUAL";
        farm.data.name = "f1";
        farm.data.displayName = "F1";
        util.write(farm, entity, po);
        Farm.FarmInfo read = util.create();
        read.data = new Farm.FarmData();
        util.read(read, entity, po);
        assertEquals("f1", read.data.name);
        // displayName was set to "F1" but is not in the definition, so it is neither written nor
        // read back.
        assertNull(read.data.displayName);
    }
}
