package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConnectionServerUtil {

    public class AuthenticationDataUtil implements ServerUtil<ConnectionServer.AuthenticationData> {

        private final String cNameSmartCardSupport;
        private final String cNameEnableSmartCardUserNameHint;
        private final String cNameLogoffWhenRemoveSmartCard;
        private final String cNameSmartCardSupportForAdmin;
        private final RSASecureIdDataUtil                        rsaSecureIdConfigUtil;
        private final RADIUSDataUtil                             radiusConfigUtil;
        private final SAMLDataUtil                               samlConfigUtil;
        private final UnauthenticatedAccessConfigUtil            unauthenticatedAccessConfigUtil;
        private final GSSAPIDataUtil                             gssAPIConfigUtil;

        public AuthenticationDataUtil() {
            this(null);
        }

        /**
         * The nested helpers get the same prefix plus their own member name. For example, the
         * prefix "auth" makes the RADIUS helper use "auth.radiusConfig" as its prefix.
         */
        public AuthenticationDataUtil(String namePrefix) {
            // Member names are prefixed with the given name and a period, if one is given.
            String prefix = (namePrefix == null) ? "" : namePrefix + ".";
            cNameSmartCardSupport            = prefix + "smartCardSupport";
            cNameEnableSmartCardUserNameHint = prefix + "enableSmartCardUserNameHint";
            cNameLogoffWhenRemoveSmartCard   = prefix + "logoffWhenRemoveSmartCard";
            cNameSmartCardSupportForAdmin    = prefix + "smartCardSupportForAdmin";
            rsaSecureIdConfigUtil            = new RSASecureIdDataUtil(prefix + "rsaSecureIdConfig");
            radiusConfigUtil                 = new RADIUSDataUtil(prefix + "radiusConfig");
            samlConfigUtil                   = new SAMLDataUtil(prefix + "samlConfig");
            unauthenticatedAccessConfigUtil  = new UnauthenticatedAccessConfigUtil(prefix + "unauthenticatedAccessConfig");
            gssAPIConfigUtil                 = new GSSAPIDataUtil(prefix + "gssAPIConfig");
        }

        /**
         * Either argument may be null, and each member of a null side counts as null. Changes are
         * listed with the four smart card members first, then the nested configurations in the
         * order RSA SecurID, RADIUS, SAML, unauthenticated access and GSSAPI. Each nested diff
         * gets its part of the object, or null.
         */
        @Override
        public List<ChangeDescription> diff(ConnectionServer.AuthenticationData authenticationDataA,
                                            ConnectionServer.AuthenticationData authenticationDataB) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // SmartCardSupport
            String smartCardSupportA = (authenticationDataA == null) ? null : authenticationDataA.smartCardSupport;
            String smartCardSupportB = (authenticationDataB == null) ? null : authenticationDataB.smartCardSupport;
            if (!DiffUtil.equals(smartCardSupportA, smartCardSupportB)) {
                changes.add(new ChangeDescription(cNameSmartCardSupport, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(smartCardSupportA),
                        DiffUtil.objectToString(smartCardSupportB)));
            }

            // EnableSmartCardUserNameHint
            Boolean enableSmartCardUserNameHintA = (authenticationDataA == null) ? null
                    : authenticationDataA.enableSmartCardUserNameHint;
            Boolean enableSmartCardUserNameHintB = (authenticationDataB == null) ? null
                    : authenticationDataB.enableSmartCardUserNameHint;
            if (!DiffUtil.equals(enableSmartCardUserNameHintA, enableSmartCardUserNameHintB)) {
                changes.add(new ChangeDescription(cNameEnableSmartCardUserNameHint, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(enableSmartCardUserNameHintA),
                        DiffUtil.objectToString(enableSmartCardUserNameHintB)));
            }

            // LogoffWhenRemoveSmartCard
            Boolean logoffWhenRemoveSmartCardA = authenticationDataA == null ? null
                    : Boolean.valueOf(authenticationDataA.logoffWhenRemoveSmartCard);
            Boolean logoffWhenRemoveSmartCardB = authenticationDataB == null ? null
                    : Boolean.valueOf(authenticationDataB.logoffWhenRemoveSmartCard);
            if (!DiffUtil.equals(logoffWhenRemoveSmartCardA,logoffWhenRemoveSmartCardB)) {
                changes.add(new ChangeDescription(cNameLogoffWhenRemoveSmartCard, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(logoffWhenRemoveSmartCardA),
                        DiffUtil.objectToString(logoffWhenRemoveSmartCardB)));
            }

            // smartCardSupport for administrator
            String smartCardSupportForAdminA = (authenticationDataA == null) ? null
                    : authenticationDataA.smartCardSupportForAdmin;
            String smartCardSupportForAdminB = (authenticationDataB == null) ? null
                    : authenticationDataB.smartCardSupportForAdmin;
            if (!DiffUtil.equals(smartCardSupportForAdminA, smartCardSupportForAdminB)) {
                changes.add(new ChangeDescription(cNameSmartCardSupportForAdmin, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(smartCardSupportForAdminA),
                        DiffUtil.objectToString(smartCardSupportForAdminB)));
            }

            ConnectionServer.RSASecureIdData rsaSecureIdConfigA = (authenticationDataA == null) ? null : authenticationDataA.rsaSecureIdConfig;
            ConnectionServer.RSASecureIdData rsaSecureIdConfigB = (authenticationDataB == null) ? null : authenticationDataB.rsaSecureIdConfig;

            changes.addAll(rsaSecureIdConfigUtil.diff(rsaSecureIdConfigA, rsaSecureIdConfigB));

            ConnectionServer.RADIUSData radiusConfigA = (authenticationDataA == null) ? null : authenticationDataA.radiusConfig;
            ConnectionServer.RADIUSData radiusConfigB = (authenticationDataB == null) ? null : authenticationDataB.radiusConfig;

            changes.addAll(radiusConfigUtil.diff(radiusConfigA, radiusConfigB));

            ConnectionServer.SAMLData samlConfigA = (authenticationDataA == null) ? null : authenticationDataA.samlConfig;
            ConnectionServer.SAMLData samlConfigB = (authenticationDataB == null) ? null : authenticationDataB.samlConfig;

            changes.addAll(samlConfigUtil.diff(samlConfigA, samlConfigB));

            ConnectionServer.UnauthenticatedAccessConfig unauthenticatedAccessConfigA = (authenticationDataA == null) ? null
                    : authenticationDataA.unauthenticatedAccessConfig;
            ConnectionServer.UnauthenticatedAccessConfig unauthenticatedAccessConfigB = (authenticationDataB == null) ? null
                    : authenticationDataB.unauthenticatedAccessConfig;

            changes.addAll(unauthenticatedAccessConfigUtil.diff(unauthenticatedAccessConfigA,
                                                                unauthenticatedAccessConfigB));

            ConnectionServer.GSSAPIData gssAPIConfigA = (authenticationDataA == null) ? null : authenticationDataA.gssAPIConfig;
            ConnectionServer.GSSAPIData gssAPIConfigB = (authenticationDataB == null) ? null : authenticationDataB.gssAPIConfig;

            changes.addAll(gssAPIConfigUtil.diff(gssAPIConfigA, gssAPIConfigB));

            return (changes);
        }

    }

    public class BackupDataUtil implements ServerUtil<ConnectionServer.BackupData> {

        // ============ Private fields ============
        private final String  prefix;  // If null, it will be blank, else it will be suffixed with a period (.).

        private final String cNameLdapBackupFrequencyTime;
        private final String cNameLdapBackupMaxNumber;
        private final String cNameLdapBackupFolder;
        private final String cNameLastLdapBackupTime;
        private final String cNameLastLdapBackupStatus;
        private final String cNameIsBackupInProgress;
        private final String cNameLdapBackupTimeOffset;
        public final static boolean DEFAULT_IS_BACKUP_IN_PROGRESS = false;
        public final static int DEFAULT_LDAP_BACKUP_TIME_OFFSET = 0;

        public BackupDataUtil() {
            this(null);
        }

        /**
         * All member names share this prefix. For example, the prefix "backup" gives
         * "backup.ldapBackupMaxNumber". These names must match the attribute names in the entity
         * definition for read and write to find them.
         */
        public BackupDataUtil(String namePrefix) {
            if (namePrefix == null) prefix = "";
            else prefix = namePrefix + ".";
            cNameLdapBackupFrequencyTime = prefix + "ldapBackupFrequencyTime";
            cNameLdapBackupMaxNumber     = prefix + "ldapBackupMaxNumber";
            cNameLdapBackupFolder        = prefix + "ldapBackupFolder";
            cNameLastLdapBackupTime      = prefix + "lastLdapBackupTime";
            cNameLastLdapBackupStatus    = prefix + "lastLdapBackupStatus";
            cNameIsBackupInProgress      = prefix + "isBackupInProgress";
            cNameLdapBackupTimeOffset    = prefix + "ldapBackupTimeOffset";
        }

        public String getPrefix() { return prefix; }


        // ============ Methods to set members ============
        public void setLdapBackupFrequencyTime(ConnectionServer.BackupData backup, Object value) {
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupFrequencyTime, "A null value is invalid.");

            if (value instanceof String) backup.ldapBackupFrequencyTime = (String)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupFrequencyTime, String.class, "Invalid argument type for this member.");
        }

        public void setLdapBackupMaxNumber(ConnectionServer.BackupData backup, Object value) {
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupMaxNumber, "A null value is invalid.");

            if (value instanceof Integer) backup.ldapBackupMaxNumber = (Integer)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupMaxNumber, Integer.class, "Invalid argument type for this member.");
        }

        public void setLdapBackupFolder(ConnectionServer.BackupData backup, Object value) {
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupFolder, "A null value is invalid.");

            if (value instanceof String) backup.ldapBackupFolder = (String)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupFolder, String.class, "Invalid argument type for this member.");
        }

        /**
         * Unlike the configurable members, a null value here clears the stored time instead of
         * faulting.
         */
        public void setLastLdapBackupTime(ConnectionServer.BackupData backup, Object value) {
            if (value == null) backup.lastLdapBackupTime = null;
            else if (value instanceof Calendar) backup.lastLdapBackupTime = (Calendar)value;
            else throw FaultUtil.createInvalidType(cNameLastLdapBackupTime, Calendar.class, "Invalid argument type for this member.");
        }

        public void setLastLdapBackupStatus(ConnectionServer.BackupData backup, Object value) {
            if (value == null) backup.lastLdapBackupStatus = null;
            else if (value instanceof String) backup.lastLdapBackupStatus = (String)value;
            else throw FaultUtil.createInvalidType(cNameLastLdapBackupStatus, String.class, "Invalid argument type for this member.");
        }

        /**
         * A null value always faults, even though the member is read-only; a stored object must
         * carry an explicit value.
         */
        public void setIsBackupInProgress(ConnectionServer.BackupData backup, Object value) {
            if (value == null) throw FaultUtil.createInvalidArgument(cNameIsBackupInProgress, "A null value is invalid.");

            if (value instanceof Boolean) backup.isBackupInProgress = (Boolean)value;
            else throw FaultUtil.createInvalidType(cNameIsBackupInProgress, Boolean.class, "Invalid argument type for this member.");
        }

        public void setLdapBackupTimeOffset(ConnectionServer.BackupData backup, Object value) {
            if (value == null) throw FaultUtil.createInvalidArgument(cNameLdapBackupTimeOffset, "A null value is invalid.");

            if (value instanceof Integer) backup.ldapBackupTimeOffset = (Integer)value;
            else throw FaultUtil.createInvalidType(cNameLdapBackupTimeOffset, Integer.class, "Invalid argument type for this member.");
        }

        /**
         * Read-only members (last backup time, last backup status, backup in progress) may be set
         * only when isUpdate is false, which is the path read takes from the store. An unknown
         * name is an error on update but is ignored on read, so extra stored attributes do not
         * break loading. A null name always faults.
         */
        public void setMember(ConnectionServer.BackupData backup, String name, Object value, boolean isUpdate) {
            if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if (name.equals(cNameLdapBackupFrequencyTime)) setLdapBackupFrequencyTime(backup,value);
            else if (name.equals(cNameLdapBackupMaxNumber)) setLdapBackupMaxNumber(backup,value);
            else if (name.equals(cNameLdapBackupFolder)) setLdapBackupFolder(backup,value);
            else if (name.equals(cNameLastLdapBackupTime)) { if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member."); setLastLdapBackupTime(backup,value); }
            else if (name.equals(cNameLastLdapBackupStatus)) { if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member."); setLastLdapBackupStatus(backup,value); }
            else if (name.equals(cNameIsBackupInProgress)) { if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member."); setIsBackupInProgress(backup,value); }
            else if (name.equals(cNameLdapBackupTimeOffset)) setLdapBackupTimeOffset(backup,value);
            else if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Every entry is applied before validate runs, so a bad value is reported only after the
         * earlier entries have already changed the backup object. An empty map still runs validate
         * on the current contents.
         */
        public void update(ConnectionServer.BackupData backup, Map<String,Object> changes) {
            for(Map.Entry<String,Object> change : changes.entrySet()) setMember(backup, change.getKey(), change.getValue(), true);
            validate(backup);
        }

        // ============ ServerUtil interface implementation ============

        public Class<ConnectionServer.BackupData> getDataObjectClass()  { return ConnectionServer.BackupData.class; }

        public ConnectionServer.BackupData create() { return new ConnectionServer.BackupData(); }

        public void read(ConnectionServer.BackupData backup, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object) {
            // Each stored attribute goes through setMember with isUpdate false, so read-only
            // members are filled in and unknown attribute names are skipped instead of raising a
            // fault. The raw cast is needed because entrySet returns an untyped set.
            for (Map.Entry<String,Object> property : (Set<Map.Entry<String,Object>>) (Set) entityDef.entrySet(object))
                setMember(backup, property.getKey(), property.getValue(), false);
        }

        /**
         * Each member is written only if the entity definition declares an attribute of that name.
         * A member missing from the definition is skipped without error, which keeps the fields of
         * older stored objects untouched.
         */
        public void write(ConnectionServer.BackupData backup, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject object) {
            if (entityDef.getAttrDefn(cNameLdapBackupFrequencyTime) != null) entityDef.setInPartialObject(object, cNameLdapBackupFrequencyTime, backup.ldapBackupFrequencyTime);
            if (entityDef.getAttrDefn(cNameLdapBackupMaxNumber) != null) entityDef.setInPartialObject(object, cNameLdapBackupMaxNumber, backup.ldapBackupMaxNumber);
            if (entityDef.getAttrDefn(cNameLdapBackupFolder) != null) entityDef.setInPartialObject(object, cNameLdapBackupFolder, backup.ldapBackupFolder);
            if (entityDef.getAttrDefn(cNameLastLdapBackupTime) != null) entityDef.setInPartialObject(object, cNameLastLdapBackupTime, backup.lastLdapBackupTime);
            if (entityDef.getAttrDefn(cNameLastLdapBackupStatus) != null) entityDef.setInPartialObject(object, cNameLastLdapBackupStatus, backup.lastLdapBackupStatus);
            if (entityDef.getAttrDefn(cNameIsBackupInProgress) != null) entityDef.setInPartialObject(object, cNameIsBackupInProgress, backup.isBackupInProgress);
            if (entityDef.getAttrDefn(cNameLdapBackupTimeOffset) != null) entityDef.setInPartialObject(object, cNameLdapBackupTimeOffset, backup.ldapBackupTimeOffset);
        }

        /**
         * Each name has its own cast. Only a value of the wrong type raises ClassCastException and
         * becomes an invalid-type fault. A null value passes through for the String and Calendar
         * members but throws NullPointerException on unboxing for the Integer and Boolean members.
         * Integer and Boolean values are unboxed, so the result autoboxes back to the same wrapper
         * type.
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if (name.equals(cNameLdapBackupFrequencyTime)) try { return (String)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLdapBackupMaxNumber)) try { return ((Integer)value).intValue(); } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLdapBackupFolder)) try { return (String)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLastLdapBackupTime)) try { return (Calendar)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Calendar.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLastLdapBackupStatus)) try { return (String)value; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameIsBackupInProgress)) try { return ((Boolean)value).booleanValue(); } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member."); }
            else if (name.equals(cNameLdapBackupTimeOffset)) try { return ((Integer)value).intValue(); } catch (ClassCastException e) { throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member."); }
            else throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * These types must match what the setters accept and what checkForQuery casts to. Changing
         * one without the others makes read or query fail for that member.
         */
        public Class<?> getClass(String name) {
            if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if (name.equals(cNameLdapBackupFrequencyTime)) return String.class;
            else if (name.equals(cNameLdapBackupMaxNumber)) return Integer.class;
            else if (name.equals(cNameLdapBackupFolder)) return String.class;
            else if (name.equals(cNameLastLdapBackupTime)) return Calendar.class;
            else if (name.equals(cNameLastLdapBackupStatus)) return String.class;
            else if (name.equals(cNameIsBackupInProgress)) return Boolean.class;
            else if (name.equals(cNameLdapBackupTimeOffset)) return Integer.class;
            else throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        // Validation
        public void validate(ConnectionServer.BackupData backup) {
            // Backup Frequency Time
            if ( !ConnectionServerConstants.BackupFreqTimeValues.contains(backup.ldapBackupFrequencyTime) ) {
                throw FaultUtil.createInvalidArgument(cNameLdapBackupFrequencyTime, "Invalid value for member");
            }

            // Backup Max Number
            if (backup.ldapBackupMaxNumber < 1) {
                throw FaultUtil.createInvalidArgument(cNameLdapBackupMaxNumber, "Invalid value for member");
            }

            // Last Backup Status
            if ( backup.lastLdapBackupStatus != null
                    && !"".equals(backup.lastLdapBackupStatus)
                    && !ConnectionServerConstants.LDAPBackupStatus.contains(backup.lastLdapBackupStatus)
                    ) {
                throw FaultUtil.createInvalidArgument(cNameLastLdapBackupStatus, "Invalid value for member");
            }

            //Time Offset
            if(backup.ldapBackupTimeOffset.intValue() < 0) {
                throw FaultUtil.createInvalidArgument(cNameLdapBackupTimeOffset, "Invalid value for member");
            }

            if(backup.ldapBackupTimeOffset.intValue() > 59) {
                throw FaultUtil.createInvalidArgument(cNameLdapBackupTimeOffset, "Invalid value for member");
            }
        }

        /**
         * A null argument is treated as having every member null. So diffing null against a
         * populated object reports every member as changed, and diffing null against null reports
         * nothing. Changes are listed in member declaration order.
         */
        public List<ChangeDescription> diff(ConnectionServer.BackupData backupa, ConnectionServer.BackupData backupb) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // Backup Frequency Time
            String valuea = (backupa == null) ? null : backupa.ldapBackupFrequencyTime;
            String valueb = (backupb == null) ? null : backupb.ldapBackupFrequencyTime;
            if (!DiffUtil.equals(valuea, valueb)) changes.add(new ChangeDescription(cNameLdapBackupFrequencyTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuea), DiffUtil.objectToString(valueb)));

            // Backup Max Number
            Integer valuei = (backupa == null) ? null : Integer.valueOf(backupa.ldapBackupMaxNumber);
            Integer valuei2 = (backupb == null) ? null : Integer.valueOf(backupb.ldapBackupMaxNumber);
            if (!DiffUtil.equals(valuei, valuei2)) changes.add(new ChangeDescription(cNameLdapBackupMaxNumber, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuei), DiffUtil.objectToString(valuei2)));

            // Backup Folder
            valuea = (backupa == null) ? null : backupa.ldapBackupFolder;
            valueb = (backupb == null) ? null : backupb.ldapBackupFolder;
            if (!DiffUtil.equals(valuea, valueb)) changes.add(new ChangeDescription(cNameLdapBackupFolder, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuea), DiffUtil.objectToString(valueb)));

            // Last Backup Time
            Calendar timea = (backupa == null) ? null : backupa.lastLdapBackupTime;
            Calendar timeb = (backupb == null) ? null : backupb.lastLdapBackupTime;
            if (!DiffUtil.equals(timea, timeb)) changes.add(new ChangeDescription(cNameLastLdapBackupTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(timea), DiffUtil.objectToString(timeb)));

            // Last Backup Status
            valuea = (backupa == null) ? null : backupa.lastLdapBackupStatus;
            valueb = (backupb == null) ? null : backupb.lastLdapBackupStatus;
            if (!DiffUtil.equals(valuea, valueb)) changes.add(new ChangeDescription(cNameLastLdapBackupStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuea), DiffUtil.objectToString(valueb)));

            // Is backup in progress
            Boolean valuean = (backupa == null) ? null : backupa.isBackupInProgress;
            Boolean valuebn = (backupb == null) ? null : backupb.isBackupInProgress;
            if (!DiffUtil.equals(valuean, valuebn)) changes.add(new ChangeDescription(cNameIsBackupInProgress, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valuean), DiffUtil.objectToString(valuebn)));

            // Backup Time offset
            Integer offseta = (backupa == null) ? null : backupa.ldapBackupTimeOffset;
            Integer offsetb = (backupb == null) ? null : backupb.ldapBackupTimeOffset;
            if(!DiffUtil.equals(offseta, offsetb)) changes.add(new ChangeDescription(cNameLdapBackupTimeOffset, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(offseta), DiffUtil.objectToString(offsetb)));

            return changes;
        }
    }


}
