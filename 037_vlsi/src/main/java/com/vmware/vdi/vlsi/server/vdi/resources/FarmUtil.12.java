package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

      public static class VirtualCenterProvisioningSettingsUtil implements ServerUtil<Farm.VirtualCenterProvisioningSettings> {

             private final String prefix;
             private final String cNameEnableProvisioning;
             private final String cNameStopProvisioningOnError;
             private final String cNameMinReadyVMsOnVComposerMaintenance;
             private final String cNameVirtualCenterProvisioningData;
             private final String cNameVirtualCenterStorageSettings;
             private final String cNameVirtualCenterNetworkingSettings;

             public static final boolean DEFAULT_ENABLE_PROVISIONING = true;
             public static final boolean DEFAULT_STOP_PROVISIONING_ON_ERROR = true;
             public static final int DEFAULT_MIN_READY_V_MS_ON_V_COMPOSER_MAINTENANCE = 0;

             private final VirtualCenterProvisioningDataUtil virtualCenterProvisioningDataUtil;
             private final VirtualCenterStorageSettingsUtil virtualCenterStorageSettingsUtil;
             private final VirtualCenterNetworkingSettingsUtil virtualCenterNetworkingSettingsUtil;

             public VirtualCenterProvisioningSettingsUtil() {
                    this((String)null);
             }

             public VirtualCenterProvisioningSettingsUtil(final String prefix) {
                    // With a prefix "a" every member name becomes "a.member"; with null the names
                    // are bare. Nested utils get this util's member name as their prefix, so the
                    // keys form a dotted path such as "virtualCenterStorageSettings.x".
                    this.prefix = (prefix == null) ? "" : prefix + ".";
                    cNameEnableProvisioning = this.prefix + "enableProvisioning";
                    cNameStopProvisioningOnError = this.prefix + "stopProvisioningOnError";
                    cNameMinReadyVMsOnVComposerMaintenance = this.prefix + "minReadyVMsOnVComposerMaintenance";
                    cNameVirtualCenterProvisioningData = this.prefix + "virtualCenterProvisioningData";
                    virtualCenterProvisioningDataUtil = new VirtualCenterProvisioningDataUtil(cNameVirtualCenterProvisioningData);
                    cNameVirtualCenterStorageSettings = this.prefix + "virtualCenterStorageSettings";
                    virtualCenterStorageSettingsUtil = new VirtualCenterStorageSettingsUtil(cNameVirtualCenterStorageSettings);
                    cNameVirtualCenterNetworkingSettings = this.prefix + "virtualCenterNetworkingSettings";
                    virtualCenterNetworkingSettingsUtil = new VirtualCenterNetworkingSettingsUtil(cNameVirtualCenterNetworkingSettings);
             }

             public String getPrefix() {
                    return this.prefix;
             }

             public void setEnableProvisioning(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameEnableProvisioning, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Boolean) {
                           obj.enableProvisioning = (Boolean)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameEnableProvisioning, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setStopProvisioningOnError(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameStopProvisioningOnError, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Boolean) {
                           obj.stopProvisioningOnError = (Boolean)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameStopProvisioningOnError, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setMinReadyVMsOnVComposerMaintenance(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameMinReadyVMsOnVComposerMaintenance, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Integer) {
                           obj.minReadyVMsOnVComposerMaintenance = (Integer)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameMinReadyVMsOnVComposerMaintenance, Integer.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setVirtualCenterProvisioningData(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameVirtualCenterProvisioningData, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Farm.VirtualCenterProvisioningData) {
                           obj.virtualCenterProvisioningData = (Farm.VirtualCenterProvisioningData)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameVirtualCenterProvisioningData, Farm.VirtualCenterProvisioningData.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setVirtualCenterStorageSettings(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameVirtualCenterStorageSettings, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Farm.VirtualCenterStorageSettings) {
                           obj.virtualCenterStorageSettings = (Farm.VirtualCenterStorageSettings)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameVirtualCenterStorageSettings, Farm.VirtualCenterStorageSettings.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }
             public void setVirtualCenterNetworkingSettings(Farm.VirtualCenterProvisioningSettings obj, Object value) {
                    if (value == null) {
                           throw FaultUtil.createInvalidArgument(cNameVirtualCenterNetworkingSettings, "A null value is invalid.", new Object[] {});
                    }
                    if (value instanceof Farm.VirtualCenterNetworkingSettings) {
                           obj.virtualCenterNetworkingSettings = (Farm.VirtualCenterNetworkingSettings)value;
                    } else {
                           throw FaultUtil.createInvalidType(cNameVirtualCenterNetworkingSettings, Farm.VirtualCenterNetworkingSettings.class, "Invalid argument type for this member.", new Object[] {});
                    }
             }

             /**
              * Routes a full member name (this util's prefix included) to its setter or to a
              * nested util. The update flag separates client updates (strict) from store reads
              * (lenient).
              */
             public void setMember(Farm.VirtualCenterProvisioningSettings obj, String key, Object value, boolean update) {
                    if (key == null) {
                            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
                    } else if (key.equals(cNameEnableProvisioning)) {
                           setEnableProvisioning(obj, value);
                    } else if (key.equals(cNameStopProvisioningOnError)) {
                           setStopProvisioningOnError(obj, value);
                    } else if (key.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                           setMinReadyVMsOnVComposerMaintenance(obj, value);
                    } else if (key.equals(cNameVirtualCenterProvisioningData)) {
                           // The whole nested object may be set while reading from the store, but
                           // an update may only reach it through its dotted sub-keys, which the
                           // child util checks itself.
                           if (update) {
                                  throw FaultUtil.createInvalidArgument(key, "Cannot update member with read-only fields.", new Object[] {});
                           }
                           setVirtualCenterProvisioningData(obj, value);
                    } else if (key.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                           // A sub-key for a nested object that is still null creates an empty one
                           // first, so keys read in any order can fill the nested object field by
                           // field.
                           if (obj.virtualCenterProvisioningData == null) {
                                  obj.virtualCenterProvisioningData = new Farm.VirtualCenterProvisioningData();
                           }
                           virtualCenterProvisioningDataUtil.setMember(obj.virtualCenterProvisioningData, key, value, update);
                    } else if (key.equals(cNameVirtualCenterStorageSettings)) {
                           setVirtualCenterStorageSettings(obj, value);
                    } else if (key.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                           if (obj.virtualCenterStorageSettings == null) {
                                  obj.virtualCenterStorageSettings = new Farm.VirtualCenterStorageSettings();
                           }
                           virtualCenterStorageSettingsUtil.setMember(obj.virtualCenterStorageSettings, key, value, update);
                    } else if (key.equals(cNameVirtualCenterNetworkingSettings)) {
                           setVirtualCenterNetworkingSettings(obj, value);
                    } else if (key.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                           if (obj.virtualCenterNetworkingSettings == null) {
                                  obj.virtualCenterNetworkingSettings = new Farm.VirtualCenterNetworkingSettings();
                           }
                           virtualCenterNetworkingSettingsUtil.setMember(obj.virtualCenterNetworkingSettings, key, value, update);
                    } else {
                          // Unknown keys fault only on update; on read they are ignored, so stored
                          // attributes this class does not map cannot break loading.
                          if (update) {
                                  throw FaultUtil.createInvalidArgument(key, "Invalid member name.", new Object[] {});
                          }
                    }
            }

            /**
             * Applies every entry as an update, then validates the whole object, so a bad value is
             * caught only after all entries are set and obj may already be partly changed when
             * validation faults.
             */
            public void update(Farm.VirtualCenterProvisioningSettings obj, Map<String, Object> updateMap) {
                for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
                      setMember(obj, entry.getKey(), entry.getValue(), true);
                }
                validate(obj);
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass()
             */
            @Override
            public Class<Farm.VirtualCenterProvisioningSettings> getDataObjectClass() {
                return Farm.VirtualCenterProvisioningSettings.class;
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#create()
             */
            @Override
            public Farm.VirtualCenterProvisioningSettings create() {
                return new Farm.VirtualCenterProvisioningSettings();
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#read(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
             */
            @Override
            public void read(Farm.VirtualCenterProvisioningSettings obj, DALEntityDefinition entity,
                  DALObjectStore.DALPartialObject pobj) {
                // The entity returns a raw set, so the entries are cast; each key is taken to be a
                // full dotted member name as this util builds them.
                for (Map.Entry entry : (Set<Map.Entry>) (Set) entity.entrySet(pobj)) {
                      // Read uses update=false, so read-only nested members may be set and unknown
                      // attributes are skipped.
                      setMember(obj, (String) entry.getKey(), entry.getValue(), false);
                }
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#write(java.lang.Object, com.vmware.vdi.dal.DALEntityDefinition, com.vmware.vdi.dal.DALObjectStore.DALPartialObject)
             */
            @Override
            public void write(Farm.VirtualCenterProvisioningSettings obj, DALEntityDefinition entity,
                  DALObjectStore.DALPartialObject pobj) {
                //write enableProvisioning
                if (entity.getAttrDefn(cNameEnableProvisioning) != null) {
                       entity.setInPartialObject(pobj, cNameEnableProvisioning, obj.enableProvisioning);
                }
                //write stopProvisioningOnError
                if (entity.getAttrDefn(cNameStopProvisioningOnError) != null) {
                       entity.setInPartialObject(pobj, cNameStopProvisioningOnError, obj.stopProvisioningOnError);
                }
                //write minReadyVMsOnVComposerMaintenance
                if (entity.getAttrDefn(cNameMinReadyVMsOnVComposerMaintenance) != null) {
                       entity.setInPartialObject(pobj, cNameMinReadyVMsOnVComposerMaintenance, obj.minReadyVMsOnVComposerMaintenance);
                }
                //write virtualCenterProvisioningData
                if (obj.virtualCenterProvisioningData != null) {
                       virtualCenterProvisioningDataUtil.write(obj.virtualCenterProvisioningData, entity, pobj);
                }
                //write virtualCenterStorageSettings
                if (obj.virtualCenterStorageSettings != null) {
                       virtualCenterStorageSettingsUtil.write(obj.virtualCenterStorageSettings, entity, pobj);
                }
                //write virtualCenterNetworkingSettings
                if (obj.virtualCenterNetworkingSettings != null) {
                       virtualCenterNetworkingSettingsUtil.write(obj.virtualCenterNetworkingSettings, entity, pobj);
                }
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(java.lang.String, java.lang.Object)
             */
            @Override
            public Object checkForQuery(String key, Object value) {
                // Returns the value in the member's own type for use in a query; a value of the
                // wrong type faults as an invalid type. A null value throws a NullPointerException
                // on unboxing, not a fault.
                if (key == null) {
                       throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});

                } else if (key.equals(cNameEnableProvisioning)) {
                       try { return ((Boolean)value).booleanValue(); } catch (ClassCastException ex) {
                              throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                       }
               } else if (key.equals(cNameStopProvisioningOnError)) {
                       try { return ((Boolean)value).booleanValue(); } catch (ClassCastException ex) {
                              throw FaultUtil.createInvalidType(key, Boolean.class, "Invalid argument type for this member.", new Object[] {});
                       }
               } else if (key.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                       try { return ((Integer)value).intValue(); } catch (ClassCastException ex) {
                              throw FaultUtil.createInvalidType(key, Integer.class, "Invalid argument type for this member.", new Object[] {});
                       }
               } else if (key.equals(cNameVirtualCenterProvisioningData)) {
                       // Whole nested objects cannot be queried; only their scalar sub-keys,
                       // passed to the child util, can.
                       throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.", new Object[] {});
               } else if (key.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                       return virtualCenterProvisioningDataUtil.checkForQuery(key, value);
               } else if (key.equals(cNameVirtualCenterStorageSettings)) {
                       throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.", new Object[] {});
               } else if (key.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                       return virtualCenterStorageSettingsUtil.checkForQuery(key, value);
               } else if (key.equals(cNameVirtualCenterNetworkingSettings)) {
                       throw FaultUtil.createInvalidArgument(key, "Cannot query on complex member.", new Object[] {});
               } else if (key.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                       return virtualCenterNetworkingSettingsUtil.checkForQuery(key, value);
               } else {
                       // Unlike setMember, an unknown key always faults here, since a query on an
                       // unmapped name cannot be answered.
                       throw FaultUtil.createInvalidArgument(key, "Invalid member name.", new Object[] {});
               }
            }

            /* (non-Javadoc)
             * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(java.lang.String)
             */
            @Override
            public Class<?> getClass(String key) {
                if (key == null) {
                       throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
                } else if (key.equals(cNameEnableProvisioning)) {
                       return Boolean.class;
               } else if (key.equals(cNameStopProvisioningOnError)) {
                       return Boolean.class;
               } else if (key.equals(cNameMinReadyVMsOnVComposerMaintenance)) {
                       return Integer.class;
               } else if (key.equals(cNameVirtualCenterProvisioningData)) {
                       return Farm.VirtualCenterProvisioningData.class;
               } else if (key.startsWith(virtualCenterProvisioningDataUtil.getPrefix())) {
                       return virtualCenterProvisioningDataUtil.getClass(key);
               } else if (key.equals(cNameVirtualCenterStorageSettings)) {
                       return Farm.VirtualCenterStorageSettings.class;
               } else if (key.startsWith(virtualCenterStorageSettingsUtil.getPrefix())) {
                       return virtualCenterStorageSettingsUtil.getClass(key);
               } else if (key.equals(cNameVirtualCenterNetworkingSettings)) {
                       return Farm.VirtualCenterNetworkingSettings.class;
               } else if (key.startsWith(virtualCenterNetworkingSettingsUtil.getPrefix())) {
                       return virtualCenterNetworkingSettingsUtil.getClass(key);
               } else {
                       throw FaultUtil.createInvalidArgument(key, "Invalid member name.", new Object[] {});
               }
            }

            /**
             * minReadyVMsOnVComposerMaintenance must be zero or more; the default 0 passes. Nested
             * objects are validated only when present.
             */
            public void validate(Farm.VirtualCenterProvisioningSettings obj) {
                // Verify member minReadyVMsOnVComposerMaintenance
                if (obj.minReadyVMsOnVComposerMaintenance < 0) {
                   throw FaultUtil.createInvalidArgument(cNameMinReadyVMsOnVComposerMaintenance,
                         "Invalid value for member", new Object[] {});
                }
                // Validate member virtualCenterProvisioningData
                if (obj.virtualCenterProvisioningData != null) {
                   virtualCenterProvisioningDataUtil.validate(obj.virtualCenterProvisioningData);
                }
                // Validate member virtualCenterStorageSettings
                if (obj.virtualCenterStorageSettings != null) {
                   virtualCenterStorageSettingsUtil.validate(obj.virtualCenterStorageSettings);
                }
                // Validate member virtualCenterNetworkingSettings
                if (obj.virtualCenterNetworkingSettings != null) {
                   virtualCenterNetworkingSettingsUtil.validate(obj.virtualCenterNetworkingSettings);
                }
            }

            /** Diff, see ServerUtil.diff()
             */
            @Override
            public List<ChangeDescription> diff(Farm.VirtualCenterProvisioningSettings obj1, Farm.VirtualCenterProvisioningSettings obj2) {
                // A null object is treated as having null members, so diffing null against an
                // object reports every scalar as modified from null. Nested objects are passed to
                // their utils even when null, and those utils must accept a null side.
                final List<ChangeDescription> diff = new ArrayList<ChangeDescription>();

                // Primitives are boxed so "object absent" (null) differs from false or 0 in the
                // comparison.
                final Boolean v1 = (obj1 == null) ? null : Boolean.valueOf(obj1.enableProvisioning);
                final Boolean v2 = (obj2 == null) ? null : Boolean.valueOf(obj2.enableProvisioning);
                if (!DiffUtil.equals(v1, v2)) {
                       final ChangeDescription cd = new ChangeDescription(this.cNameEnableProvisioning,
                                                                          ChangeDescription.ChangeType.MODIFY,
                                                                          DiffUtil.objectToString(v1),
                                                                          DiffUtil.objectToString(v2));
                        diff.add(cd);
                }

                final Boolean v3 = (obj1 == null) ? null : Boolean.valueOf(obj1.stopProvisioningOnError);
                final Boolean v4 = (obj2 == null) ? null : Boolean.valueOf(obj2.stopProvisioningOnError);
                if (!DiffUtil.equals(v3, v4)) {
                       final ChangeDescription cd = new ChangeDescription(this.cNameStopProvisioningOnError,
                                                                          ChangeDescription.ChangeType.MODIFY,
                                                                          DiffUtil.objectToString(v3),
                                                                          DiffUtil.objectToString(v4));
                        diff.add(cd);
                }

                final Integer v5 = (obj1 == null) ? null : Integer.valueOf(obj1.minReadyVMsOnVComposerMaintenance);
                final Integer v6 = (obj2 == null) ? null : Integer.valueOf(obj2.minReadyVMsOnVComposerMaintenance);
                if (!DiffUtil.equals(v5, v6)) {
                       final ChangeDescription cd = new ChangeDescription(this.cNameMinReadyVMsOnVComposerMaintenance,
                                                                          ChangeDescription.ChangeType.MODIFY,
                                                                          DiffUtil.objectToString(v5),
                                                                          DiffUtil.objectToString(v6));
                        diff.add(cd);
                }

                final Farm.VirtualCenterProvisioningData v7 = (obj1 == null) ? null : obj1.virtualCenterProvisioningData;
                final Farm.VirtualCenterProvisioningData v8 = (obj2 == null) ? null : obj2.virtualCenterProvisioningData;
                diff.addAll(virtualCenterProvisioningDataUtil.diff(v7, v8));

                final Farm.VirtualCenterStorageSettings v9 = (obj1 == null) ? null : obj1.virtualCenterStorageSettings;
                final Farm.VirtualCenterStorageSettings v10 = (obj2 == null) ? null : obj2.virtualCenterStorageSettings;
                diff.addAll(virtualCenterStorageSettingsUtil.diff(v9, v10));

                final Farm.VirtualCenterNetworkingSettings v11 = (obj1 == null) ? null : obj1.virtualCenterNetworkingSettings;
                final Farm.VirtualCenterNetworkingSettings v12 = (obj2 == null) ? null : obj2.virtualCenterNetworkingSettings;
                diff.addAll(virtualCenterNetworkingSettingsUtil.diff(v11, v12));

                return diff;
            }
      }


      /**
       * Same key scheme as the util above: member names are the prefix plus the field name. Path
       * and name members accept null, which clears them.
       */
      public static class VirtualCenterNamesDataUtil implements ServerUtil<Farm.VirtualCenterNamesData> {

             private final String prefix;
             private final String cNameParentVmPath;
             private final String cNameSnapshotPath;
             private final String cNameImageManagementStreamName;
             private final String cNameImageManagementTagName;
             private final String cNameDatacenterPath;
             private final String cNameVmFolderPath;
             private final String cNameHostOrClusterPath;
             private final String cNameResourcePoolPath;
             private final String cNameDatastorePaths;
             private final String cNameReplicaDiskDatastorePath;
             private final String cNameNicNames;
             private final String cNameNetworkLabelNames;
             private final String cNameCustomizationSpecName;

             public VirtualCenterNamesDataUtil() {
                    this((String)null);
             }

             public VirtualCenterNamesDataUtil(final String prefix) {
                    this.prefix = (prefix == null) ? "" : prefix + ".";
                    cNameParentVmPath = this.prefix + "parentVmPath";
                    cNameSnapshotPath = this.prefix + "snapshotPath";
                    cNameImageManagementStreamName = this.prefix + "imageManagementStreamName";
                    cNameImageManagementTagName = this.prefix + "imageManagementTagName";
                    cNameDatacenterPath = this.prefix + "datacenterPath";
                    cNameVmFolderPath = this.prefix + "vmFolderPath";
                    cNameHostOrClusterPath = this.prefix + "hostOrClusterPath";
                    cNameResourcePoolPath = this.prefix + "resourcePoolPath";
                    cNameDatastorePaths = this.prefix + "datastorePaths";
                    cNameReplicaDiskDatastorePath = this.prefix + "replicaDiskDatastorePath";
                    cNameNicNames = this.prefix + "nicNames";
                    cNameNetworkLabelNames = this.prefix + "networkLabelNames";
                    cNameCustomizationSpecName = this.prefix + "customizationSpecName";

             }

             public String getPrefix() {
                    return this.prefix;
             }

             /**
              * Returns a new list, never null; an absent array gives an empty list, and changes to
              * the result do not reach obj.
              */
             public List<String> getDatastorePaths(Farm.VirtualCenterNamesData obj) {
                List<String>result = new ArrayList<String>();
                if (obj.datastorePaths == null) {
                  return result;
                }
                for (String value : obj.datastorePaths) {
                  result.add(value);
                }
                return result;
             }

             public List<String> getNicNames(Farm.VirtualCenterNamesData obj) {
                List<String>result = new ArrayList<String>();
                if (obj.nicNames == null) {
                  return result;
                }
                for (String value : obj.nicNames) {
                  result.add(value);
                }
                return result;
             }

             public List<String> getNetworkLabelNames(Farm.VirtualCenterNamesData obj) {
                List<String>result = new ArrayList<String>();
                if (obj.networkLabelNames == null) {
                  return result;
                }
                for (String value : obj.networkLabelNames) {
                  result.add(value);
                }
                return result;
             }

             /**
              * Unlike the provisioning settings setters, null is allowed here and clears the
              * member; only a non-String value faults.
              */
             public void setParentVmPath(Farm.VirtualCenterNamesData obj, Object value) {
                    if (value == null) {
                           obj.parentVmPath = null;
                    } else {
                           if (value instanceof String) {
                                  obj.parentVmPath = (String)value;
                           } else {
                                  throw FaultUtil.createInvalidType(cNameParentVmPath, String.class, "Invalid argument type for this member.", new Object[] {});
                           }
                    }
             }
             public void setSnapshotPath(Farm.VirtualCenterNamesData obj, Object value) {
                    if (value == null) {
                           obj.snapshotPath = null;
                    } else {
                           if (value instanceof String) {
                                  obj.snapshotPath = (String)value;
                           } else {
                                  throw FaultUtil.createInvalidType(cNameSnapshotPath, String.class, "Invalid argument type for this member.", new Object[] {});
                           }
                    }
             }
             public void setImageManagementStreamName(Farm.VirtualCenterNamesData obj, Object value) {
                    if (value == null) {
                           obj.imageManagementStreamName = null;
                    } else {
                           if (value instanceof String) {
                                  obj.imageManagementStreamName = (String)value;
                           } else {
                                  throw FaultUtil.createInvalidType(cNameImageManagementStreamName, String.class, "Invalid argument type for this member.", new Object[] {});
                           }
                    }
             }

         }
}
