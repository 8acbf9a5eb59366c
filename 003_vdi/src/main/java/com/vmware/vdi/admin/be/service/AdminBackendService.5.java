package com.vmware.vdi.admin.be.service;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.admin.be.DesktopManager;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

@MfwService(Name="AdminBackendService", Desc = "Admin Backend Helper Service", 
            JavaPackage="com.vmware.vdi.admin.be.service",
            CppNamespace="admin_be", CsNamespace="cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

    private static Logger                logger             =
        Logger.getLogger(AdminBackendService.class);
    
    private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
    private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
    private final DesktopManager desktopManager = DesktopManager.getInstance();
    
    /**
     * Returns null when every spec is a replica or the list is empty; callers must handle that
     * before unboxing.
     */
    private static Boolean validateDatastoreSpecs(List<SVIDataStoreSpec> datastoreSpecs, boolean isForceLinkedClonePool) {
        /* 
         *  We validate the datastore specs to make sure that either every non-replica
         *  datastore is configured for both OS and data disks, or every non-replica
         *  datastore is configured for only one of them. In both cases OS disks and
         *  data disks must each be covered by at least one datastore.
         */
        Boolean isAllDatastoresOsOrDataSpecified = null;
        boolean isOsSpecified = false;  // some spec covers OS disks
        boolean isDataSpecified = false;  // some spec covers data disks
        boolean isReplicaSpecified = false; // a replica datastore was seen
        
        Iterator dataStoreSpecIter = datastoreSpecs.iterator();
        while (dataStoreSpecIter.hasNext()) {
            SVIDataStoreSpec spec = (SVIDataStoreSpec) dataStoreSpecIter.next();
            if (spec.isReplicaDisk()){
                // With a force linked clone pool every consistency check is skipped, including
                // multiple replica datastores.
                if (isReplicaSpecified && !isForceLinkedClonePool){
                    throw new AdminBackendServiceException("Cannot explicitly assign more than one datastore to replicas.");
                }
                isReplicaSpecified = true;
                // Replica specs take no part in the OS/data checks below.
                continue;
            }
            
            //  Track whether any spec covers OS disks and any covers data disks.
            isOsSpecified = isOsSpecified || spec.isOSDisk();
            isDataSpecified = isDataSpecified || spec.isUserDataDisk();

            //  The first spec decides which case applies: isAllDatastoresOsOrDataSpecified
            //  becomes true when it includes either OS or data but not both, false when
            //  it includes both. Every later spec must agree with that choice.
            if (spec.isOSDisk() && spec.isUserDataDisk()) {
                // first time through, set things
                if (isAllDatastoresOsOrDataSpecified == null) {
                    isAllDatastoresOsOrDataSpecified = false;
                }
                // otherwise, verify what's already set
                else if (isAllDatastoresOsOrDataSpecified && !isForceLinkedClonePool) {
                    throw new AdminBackendServiceException("Cannot combine datastore specs with combined " +
                        "OS,data usage with separate OS or data usage.");
                }
            }
            else {
                // first time through, set things
                if (isAllDatastoresOsOrDataSpecified == null) {
                    isAllDatastoresOsOrDataSpecified = true;
                }
                // otherwise, verify what's already set
                else if (!isAllDatastoresOsOrDataSpecified && !isForceLinkedClonePool) {
                    throw new AdminBackendServiceException("Cannot combine datastore specs with combined " +
                        "OS,data usage with separate OS or data usage.");
                }
            }
        }

        // Example: specs "[C,OS]a;[C,OS]b" set only isOsSpecified, so the message says no
        // datastores for "data" disks. With both flags false the message names "OS".
        if ((!isOsSpecified || !isDataSpecified) && !isForceLinkedClonePool) {
            // both OS disks and data disks must be covered by some datastore
            String message = "The provided datastore specs do not include any " +
            "datastores configured for " +
            (isOsSpecified ? "data" : "OS") + " disks.";
            
            throw new AdminBackendServiceException(message);
        }

        // True means each non-replica spec covers exactly one of OS or data, false means each
        // covers both.
        return isAllDatastoresOsOrDataSpecified;
    }
    
    /**
     * True as soon as any spec is marked as a replica disk; false for an empty list.
     */
    private static boolean hasReplicaDisk(List<SVIDataStoreSpec> datastoreSpecs) {

        Iterator dataStoreSpecIter = datastoreSpecs.iterator();
        while (dataStoreSpecIter.hasNext()) {
            SVIDataStoreSpec spec = (SVIDataStoreSpec) dataStoreSpecIter.next();
            if (spec.isReplicaDisk()){
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Parses a ';'-separated list of specs, each "[overcommit,diskTypes]path" or a bare path.
     * Every parsed path is also appended to datastorePaths, in the same order as the returned
     * specs, so the caller's list is mutated.
     */
    private static List<SVIDataStoreSpec> parseDatastoreSpecs(String line, List<String> datastorePaths) {
        List<SVIDataStoreSpec> dataStoreSpecs = new LinkedList<SVIDataStoreSpec>();
        
        String[] specs = line.split(";");
        for (String specString : specs) {
            // String.split drops trailing empty strings, so "a;b;" parses as two specs, but "a;;b"
            // or a leading ';' yields an empty element and fails here.
            if (specString == null || specString.length() <= 0) {
                throw new AdminBackendServiceException("The empty string is not a valid datastore spec.");                  
            }
            
            // parse spec in the format: [<overcommit>[,<diskTypes>]]<path>
            String overCommitPolicy = SVIDataStoreSpec.Overcommit.CONSERVATIVE.toString();
            String diskTypes = "OS,data";
            String path = specString;
            
            if (specString.startsWith("[")) {
                // Assumes a closing ']' exists; "[CONSERVATIVE" alone gives indexOf -1 and
                // substring throws StringIndexOutOfBoundsException, not the service exception.
                String tmpString = specString.substring(1, specString.indexOf("]"));
                if (tmpString.contains(",")) {
                    // Only the first comma separates policy from disk types, so
                    // "[AGGRESSIVE,OS,data]p" gives policy "AGGRESSIVE" and disk types "OS,data".
                    overCommitPolicy = tmpString.substring(0, tmpString.indexOf(","));
                    diskTypes = tmpString.substring(tmpString.indexOf(",")+1);
                }
                else {
                    overCommitPolicy = tmpString;
                }
                
                // Without brackets the whole string is the path; with "[X]" the disk types keep
                // the default "OS,data".
                path = specString.substring(specString.indexOf("]")+1);
            }
            
            SVIDataStoreSpec spec = new SVIDataStoreSpec();
            spec.setPath(path);
            
            try {
                spec.setOverCommit(overCommitPolicy);
                
                if (diskTypes != null) {
                    spec.setDiskTypesAsString(diskTypes);
                }
            } catch (IllegalArgumentException ex) {
                // Rewraps bad overcommit or disk type values so callers see one exception type.
                throw new AdminBackendServiceException(ex.getMessage());
            }
            
            dataStoreSpecs.add(spec);
            datastorePaths.add(path);
        }

        // Unreachable for ordinary input, since split of "" returns one empty element which fails
        // above.
        if (dataStoreSpecs.size() == 0) {
            throw new AdminBackendServiceException("A list of datastore specs is required for Linked Clone Pools.");
        }
        
        return dataStoreSpecs;
    }
}
