package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the server utils that map Performance data objects to dotted member names.
 */
public interface PerformanceUtil {

/**
 * Reads, writes, queries and diffs the members of PcoipPerformanceData by dotted member name,
 * delegating nested statistics members to their own utils.
 */
public class PcoipPerformanceDataUtil implements ServerUtil<Performance.PcoipPerformanceData> {
    private final String prefix;
    private final String cNamePcoipGeneralStatistics;
    private final PcoipGeneralStatisticsUtil pcoipGeneralStatisticsUtil;
    private final String cNamePcoipNetworkStatistics;
    private final PcoipNetworkStatisticsUtil pcoipNetworkStatisticsUtil;
    private final String cNamePcoipUsbStatistics;
    private final PcoipUSBStatisticsUtil pcoipUsbStatisticsUtil;
    private final String cNamePcoipAudioStatistics;
    private final PcoipAudioStatisticsUtil pcoipAudioStatisticsUtil;
    private final String cNamePcoipImagingStatistics;
    private final PcoipImagingStatisticsUtil pcoipImagingStatisticsUtil;

    public PcoipPerformanceDataUtil() {
        this(null);
    }

    /**
     * A null prefix makes every member name top-level. Otherwise a dot is appended, so prefix
     * "perf" gives "perf.pcoipGeneralStatistics". Each nested util gets its member's full dotted
     * name as its prefix, so names stay unique when this object is itself nested.
     */
    public PcoipPerformanceDataUtil(String prefix) {
        if (prefix == null) {
            this.prefix = "";
        } else {
            this.prefix = prefix + ".";
        }
        cNamePcoipGeneralStatistics = this.prefix + "pcoipGeneralStatistics";
        pcoipGeneralStatisticsUtil = new PcoipGeneralStatisticsUtil(cNamePcoipGeneralStatistics);
        cNamePcoipNetworkStatistics = this.prefix + "pcoipNetworkStatistics";
        pcoipNetworkStatisticsUtil = new PcoipNetworkStatisticsUtil(cNamePcoipNetworkStatistics);
        cNamePcoipUsbStatistics = this.prefix + "pcoipUsbStatistics";
        pcoipUsbStatisticsUtil = new PcoipUSBStatisticsUtil(cNamePcoipUsbStatistics);
        cNamePcoipAudioStatistics = this.prefix + "pcoipAudioStatistics";
        pcoipAudioStatisticsUtil = new PcoipAudioStatisticsUtil(cNamePcoipAudioStatistics);
        cNamePcoipImagingStatistics = this.prefix + "pcoipImagingStatistics";
        pcoipImagingStatisticsUtil = new PcoipImagingStatisticsUtil(cNamePcoipImagingStatistics);
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Null clears the member. Any value not of the member's type raises an invalid-type fault
     * naming the full dotted member, and the field is left unchanged.
     */
    public void setPcoipGeneralStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipGeneralStatistics = null;
        } else {
            if (value instanceof Performance.PcoipGeneralStatistics) {
                dao.pcoipGeneralStatistics = (Performance.PcoipGeneralStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipGeneralStatistics, Performance.PcoipGeneralStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipNetworkStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipNetworkStatistics = null;
        } else {
            if (value instanceof Performance.PcoipNetworkStatistics) {
                dao.pcoipNetworkStatistics = (Performance.PcoipNetworkStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipNetworkStatistics, Performance.PcoipNetworkStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipUsbStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipUsbStatistics = null;
        } else {
            if (value instanceof Performance.PcoipUSBStatistics) {
                dao.pcoipUsbStatistics = (Performance.PcoipUSBStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipUsbStatistics, Performance.PcoipUSBStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipAudioStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipAudioStatistics = null;
        } else {
            if (value instanceof Performance.PcoipAudioStatistics) {
                dao.pcoipAudioStatistics = (Performance.PcoipAudioStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipAudioStatistics, Performance.PcoipAudioStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipImagingStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipImagingStatistics = null;
        } else {
            if (value instanceof Performance.PcoipImagingStatistics) {
                dao.pcoipImagingStatistics = (Performance.PcoipImagingStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipImagingStatistics, Performance.PcoipImagingStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    /**
     * Routes a dotted name to the matching member or nested util. For each member the exact-name
     * check must come before the prefix check, so that the bare member name replaces the whole
     * nested object instead of reaching the nested util. With readonly true, every known name is
     * rejected. With readonly false, assignments go through.
     */
    public void setMember(Performance.PcoipPerformanceData dao, String dottedName, Object value, boolean readonly) {
        if (dottedName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (dottedName.equals(cNamePcoipGeneralStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipGeneralStatistics(dao, value);
            return;
        }
        // A longer name under this member is handed to the nested util, which resolves the rest of
        // the path.
        if (dottedName.startsWith(pcoipGeneralStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            // An absent nested object is created empty first, so a single leaf value can be stored
            // without the caller building the parent. This runs before the nested setMember, so a
            // fault there can still leave the new empty object attached.
            if (dao.pcoipGeneralStatistics == null) {
                dao.pcoipGeneralStatistics = new Performance.PcoipGeneralStatistics();
            }
            pcoipGeneralStatisticsUtil.setMember(dao.pcoipGeneralStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipNetworkStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipNetworkStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipNetworkStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipNetworkStatistics == null) {
                dao.pcoipNetworkStatistics = new Performance.PcoipNetworkStatistics();
            }
            pcoipNetworkStatisticsUtil.setMember(dao.pcoipNetworkStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipUsbStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipUsbStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipUsbStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipUsbStatistics == null) {
                dao.pcoipUsbStatistics = new Performance.PcoipUSBStatistics();
            }
            pcoipUsbStatisticsUtil.setMember(dao.pcoipUsbStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipAudioStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipAudioStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipAudioStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipAudioStatistics == null) {
                dao.pcoipAudioStatistics = new Performance.PcoipAudioStatistics();
            }
            pcoipAudioStatisticsUtil.setMember(dao.pcoipAudioStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipImagingStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipImagingStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipImagingStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipImagingStatistics == null) {
                dao.pcoipImagingStatistics = new Performance.PcoipImagingStatistics();
            }
            pcoipImagingStatisticsUtil.setMember(dao.pcoipImagingStatistics, dottedName, value, readonly);
            return;
        }
        // Unknown names are ignored while reading from the store, rejected on update
        if (readonly) {
            throw FaultUtil.createInvalidArgument(dottedName, "Invalid member name.");
        }
    }

    /**
     * Applies every entry in map iteration order, then validates the whole object once. A fault
     * part-way through leaves earlier entries already applied to dao. An empty map only runs
     * validation.
     */
    public void update(Performance.PcoipPerformanceData dao, Map<String, Object> members) {
        for (Map.Entry<String, Object> entry : members.entrySet()) {
            setMember(dao, entry.getKey(), entry.getValue(), true);
        }
        validate(dao);
    }

    @Override
    public Class<Performance.PcoipPerformanceData> getDataObjectClass() {
        return Performance.PcoipPerformanceData.class;
    }

    @Override
    public Performance.PcoipPerformanceData create() {
        return new Performance.PcoipPerformanceData();
    }

    /**
     * Loads each stored member with readonly false. Names this util does not know are skipped
     * rather than failing the load.
     */
    @Override
    public void read(Performance.PcoipPerformanceData dao, DALEntityDefinition entityDef,
                     DALObjectStore.DALPartialObject storeObject) {
        // The entry set is cast through a raw Set because entityDef returns it without the
        // String/Object element types; the cast is unchecked.
        for (Map.Entry<String, Object> entry :
                (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(storeObject)) {
            setMember(dao, entry.getKey(), entry.getValue(), false);
        }
    }

    /**
     * Writes only the nested objects that are present. A null member writes nothing, so store
     * values already under that member's names are not cleared here.
     */
    @Override
    public void write(Performance.PcoipPerformanceData dao, DALEntityDefinition entityDef,
                      DALObjectStore.DALPartialObject storeObject) {
        if (dao.pcoipGeneralStatistics != null) {
            pcoipGeneralStatisticsUtil.write(dao.pcoipGeneralStatistics, entityDef, storeObject);
        }
        if (dao.pcoipNetworkStatistics != null) {
            pcoipNetworkStatisticsUtil.write(dao.pcoipNetworkStatistics, entityDef, storeObject);
        }
        if (dao.pcoipUsbStatistics != null) {
            pcoipUsbStatisticsUtil.write(dao.pcoipUsbStatistics, entityDef, storeObject);
        }
        if (dao.pcoipAudioStatistics != null) {
            pcoipAudioStatisticsUtil.write(dao.pcoipAudioStatistics, entityDef, storeObject);
        }
        if (dao.pcoipImagingStatistics != null) {
            pcoipImagingStatisticsUtil.write(dao.pcoipImagingStatistics, entityDef, storeObject);
        }
    }

    /**
     * Only leaf members can be query targets. The five complex members are rejected by exact name,
     * and anything below them is checked by the nested util. A name matching nothing is always
     * rejected.
     */
    @Override
    public Object checkForQuery(String dottedName, Object value) {
        if (dottedName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (dottedName.equals(cNamePcoipGeneralStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipGeneralStatisticsUtil.getPrefix())) {
            return pcoipGeneralStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipNetworkStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipNetworkStatisticsUtil.getPrefix())) {
            return pcoipNetworkStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipUsbStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipUsbStatisticsUtil.getPrefix())) {
            return pcoipUsbStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipAudioStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipAudioStatisticsUtil.getPrefix())) {
            return pcoipAudioStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipImagingStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipImagingStatisticsUtil.getPrefix())) {
            return pcoipImagingStatisticsUtil.checkForQuery(dottedName, value);
        }
        throw FaultUtil.createInvalidArgument(dottedName, "Invalid member name.");
    }

    /**
     * Gives the Java type for a dotted name. The complex members map to their statistics classes,
     * deeper names are resolved by the nested util, and unknown or null names raise an
     * invalid-argument fault.
     */
    @Override
    public Class<?> getClass(String dottedName) {
        if (dottedName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (dottedName.equals(cNamePcoipGeneralStatistics)) {
            return Performance.PcoipGeneralStatistics.class;
        }
        if (dottedName.startsWith(pcoipGeneralStatisticsUtil.getPrefix())) {
            return pcoipGeneralStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipNetworkStatistics)) {
            return Performance.PcoipNetworkStatistics.class;
        }
        if (dottedName.startsWith(pcoipNetworkStatisticsUtil.getPrefix())) {
            return pcoipNetworkStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipUsbStatistics)) {
            return Performance.PcoipUSBStatistics.class;
        }
        if (dottedName.startsWith(pcoipUsbStatisticsUtil.getPrefix())) {
            return pcoipUsbStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipAudioStatistics)) {
            return Performance.PcoipAudioStatistics.class;
        }
        if (dottedName.startsWith(pcoipAudioStatisticsUtil.getPrefix())) {
            return pcoipAudioStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipImagingStatistics)) {
            return Performance.PcoipImagingStatistics.class;
        }
        if (dottedName.startsWith(pcoipImagingStatisticsUtil.getPrefix())) {
            return pcoipImagingStatisticsUtil.getClass(dottedName);
        }
        throw FaultUtil.createInvalidArgument(dottedName, "Invalid member name.");
    }

    /**
     * Validates only the nested objects that are present. A null member is treated as valid.
     */
    public void validate(Performance.PcoipPerformanceData dao) {
        if (dao.pcoipGeneralStatistics != null) {
            pcoipGeneralStatisticsUtil.validate(dao.pcoipGeneralStatistics);
        }
        if (dao.pcoipNetworkStatistics != null) {
            pcoipNetworkStatisticsUtil.validate(dao.pcoipNetworkStatistics);
        }
        if (dao.pcoipUsbStatistics != null) {
            pcoipUsbStatisticsUtil.validate(dao.pcoipUsbStatistics);
        }
        if (dao.pcoipAudioStatistics != null) {
            pcoipAudioStatisticsUtil.validate(dao.pcoipAudioStatistics);
        }
        if (dao.pcoipImagingStatistics != null) {
            pcoipImagingStatisticsUtil.validate(dao.pcoipImagingStatistics);
        }
    }

    /**
     * Concatenates the changes of each nested member in a fixed order: general, network, USB,
     * audio, imaging. A null a or b is treated as having every member null, so the nested diffs
     * compare against null. With both null, each nested util receives two nulls.
     */
    @Override
    public List<ChangeDescription> diff(Performance.PcoipPerformanceData a, Performance.PcoipPerformanceData b) {
        List<ChangeDescription> ret = new ArrayList<>();
        {
            Performance.PcoipGeneralStatistics aObj = a == null ? null : a.pcoipGeneralStatistics;
            Performance.PcoipGeneralStatistics bObj = b == null ? null : b.pcoipGeneralStatistics;
            ret.addAll(pcoipGeneralStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipNetworkStatistics aObj = a == null ? null : a.pcoipNetworkStatistics;
            Performance.PcoipNetworkStatistics bObj = b == null ? null : b.pcoipNetworkStatistics;
            ret.addAll(pcoipNetworkStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipUSBStatistics aObj = a == null ? null : a.pcoipUsbStatistics;
            Performance.PcoipUSBStatistics bObj = b == null ? null : b.pcoipUsbStatistics;
            ret.addAll(pcoipUsbStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipAudioStatistics aObj = a == null ? null : a.pcoipAudioStatistics;
            Performance.PcoipAudioStatistics bObj = b == null ? null : b.pcoipAudioStatistics;
            ret.addAll(pcoipAudioStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipImagingStatistics aObj = a == null ? null : a.pcoipImagingStatistics;
            Performance.PcoipImagingStatistics bObj = b == null ? null : b.pcoipImagingStatistics;
            ret.addAll(pcoipImagingStatisticsUtil.diff(aObj, bObj));
        }
        return ret;
    }
}

}
