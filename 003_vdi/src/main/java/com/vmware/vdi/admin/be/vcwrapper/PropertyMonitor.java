/*
 * Blocks until one managed object's watched properties reach one of a set of expected values,
 * using the property collector's create-filter and wait-for-updates cycle. waitForValues builds a
 * filter for that single object and then loops on waitForUpdates. Each property change goes
 * through updateValues into two arrays: the end-condition values and the values returned to the
 * caller. Subclasses such as TaskMonitor supply the property names and the values that end the
 * wait.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.ObjectUpdate;
import com.vmware.vim25.ObjectUpdateKind;
import com.vmware.vim25.PropertyChange;
import com.vmware.vim25.PropertyChangeOp;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertyFilterUpdate;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.UpdateSet;

/**
 * PropertyMonitor.java class monitors the MO Property,
 * and waits for it to attain one of the specified values.
 */
public class PropertyMonitor {

    private Connection4 connection = null;

    public PropertyMonitor(Connection4 connection) {
        this.connection = connection;
    }

    /**
     * The parameters are parallel arrays: expectedValArr[i] lists the values that end the wait for
     * endWaitPropArr[i], so it needs at least as many rows as endWaitPropArr has entries. Returns
     * the latest values of filterPropArr in the same order, with null for any that never changed.
     */
    public Object[] waitForValues(
            ManagedObjectReference moRef,
            String[] filterPropArr,
            String[] endWaitPropArr,
            Object[][] expectedValArr) {

        PropertyFilterSpec[] propFilterSpecArr = new PropertyFilterSpec[1];
        propFilterSpecArr[0] = new PropertyFilterSpec();
        propFilterSpecArr[0].setObjectSet(new ObjectSpec[] {new ObjectSpec()});
        propFilterSpecArr[0].getObjectSet(0).setObj(moRef);

        propFilterSpecArr[0].setPropSet(new PropertySpec[] {new PropertySpec()});
        propFilterSpecArr[0].getPropSet(0).setPathSet(filterPropArr);

        propFilterSpecArr[0].getPropSet(0).setType(moRef.getType());

        // With no select set and skip false, only moRef itself is watched, with no traversal to
        // other objects.
        propFilterSpecArr[0].getObjectSet(0).setSelectSet(null);
        propFilterSpecArr[0].getObjectSet(0).setSkip(new Boolean(false));

        ManagedObjectReference propertyCollectorRef = connection.getServiceContent().getPropertyCollector();
        ManagedObjectReference filterSpecRef = connection.createFilter(propertyCollectorRef, propFilterSpecArr[0], true);

        // An empty version asks waitForUpdates for the first full update set; each later call
        // passes the version just received, so only newer changes come back.
        String version = "";
        boolean reached = false;

        // Both arrays start all null, so an end property that has not changed yet never matches an
        // expected value.
        Object[] endVals = new Object[endWaitPropArr.length];
        Object[] filterVals = new Object[filterPropArr.length];

        while (! reached) {

            UpdateSet updateSet = connection.waitForUpdates(propertyCollectorRef, version);
            version = updateSet.getVersion();
            if (updateSet != null) {
                PropertyFilterUpdate[] filterUpdateArr = updateSet.getFilterSet();
                if (filterUpdateArr != null) {

                    for (int i = 0; i < filterUpdateArr.length; i++) {
                        PropertyFilterUpdate filterUpdate = filterUpdateArr[i];
                        ManagedObjectReference filter = filterUpdate.getFilter();

                        // Updates from other filters on the same collector are ignored.
                        if (filter.equals(filterSpecRef)) {
                            ObjectUpdate[] objectUpdateArr = filterUpdate.getObjectSet();

                            for (int j = 0; j < objectUpdateArr.length; j++) {
                                ObjectUpdate objectUpdate = objectUpdateArr[j];
                                if (objectUpdate.getKind() == ObjectUpdateKind.modify
                                        || objectUpdate.getKind() == ObjectUpdateKind.enter
                                        || objectUpdate.getKind() == ObjectUpdateKind.leave) {

                                    PropertyChange[] propertyChangeArr = objectUpdate.getChangeSet();
                                    for (int p = 0; p < propertyChangeArr.length; p++) {
                                        PropertyChange change = propertyChangeArr[p];
                                        updateValues(endWaitPropArr, endVals, change);
                                        updateValues(filterPropArr, filterVals, change);
                                    }
                                }
                            }

                        }

                    }

                    // Lets make sure if we have to wait on multiple ends of different
                    // types then we break all of them when the first one comes
                    for (int chgi = 0; chgi < endVals.length && !reached; chgi++) {
                        // Stops at the first end property whose current value equals any of its
                        // expected values; e.g. with endVals[0] = success and expected {success,
                        // error}, reached becomes true and the outer loop ends.
                        for (int vali = 0; vali < expectedValArr[chgi].length && !reached; vali++) {
                            reached = expectedValArr[chgi][vali].equals(endVals[chgi]) ||
                                    reached;
                        }
                    }
                }
            }

        }
        //Destroy the filter when we are done.
        connection.destroyFilter(filterSpecRef);
        return filterVals;
    }

    /**
     * Copies a change into every slot whose property name occurs anywhere in the change name, so a
     * short name matches longer paths: prop "state" matches change "info.state". A removed
     * property is stored as an empty string rather than null. Slots with no match keep their
     * previous value.
     */
    public void updateValues(String[] props, Object[] vals, PropertyChange change) {
        for (int findi = 0; findi < props.length; findi++) {
            if (change.getName().lastIndexOf(props[findi]) >= 0) {
                if (change.getOp() == PropertyChangeOp.remove) {
                    vals[findi] = "";
                } else {
                    vals[findi] = change.getVal();
                }
            }
        }
    }
}
