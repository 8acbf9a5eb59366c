package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.ConnectionBroker$LDAPBackupUnit;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.Arrays;
import java.util.List;

/**
 * Enumeration for LDAP backup frequencies.
 */
public enum ConfigBean$LdapBackupFrequency
{
   Custom("Custom"),
   EveryHour("EveryHour"),
   Every6Hour("Every6Hour"),
   Every12Hour("Every12Hour"),
   EveryDay("EveryDay"),
   Every2Day("Every2Day"),
   EveryWeek("EveryWeek"),
   Every2Week("Every2Week"),
   Never("Never");

   /**
    * Rows of constant, backup unit and count; Custom has no row, so getFreq returns 0 and getUnit
    * returns null for it.
    */
   private static final Object[][] frequencyTable = {
      { EveryHour, ConnectionBroker$LDAPBackupUnit.Hour, 1 },
      { Every6Hour, ConnectionBroker$LDAPBackupUnit.Hour, 6 },
      { Every12Hour, ConnectionBroker$LDAPBackupUnit.Hour, 12 },
      { EveryDay, ConnectionBroker$LDAPBackupUnit.Day, 1 },
      { Every2Day, ConnectionBroker$LDAPBackupUnit.Day, 2 },
      { EveryWeek, ConnectionBroker$LDAPBackupUnit.Week, 1 },
      { Every2Week, ConnectionBroker$LDAPBackupUnit.Week, 2 },
      { Never, ConnectionBroker$LDAPBackupUnit.Hour, 0 } };

   /**
    * Indexed by ordinal, so its order and length must match the constant declarations; adding a
    * constant without a value throws in the constructor.
    */
   private final int[] defaultMaxValues = { 10, 72, 40, 20, 10, 10, 10, 10, 10 };


   private String displayName;
   public final String getDetail()
   {
      return detail;
   }


   private String name;

   private String detail;

   /**
    * Returns default maximum value for the frequency
    *
    * @return int
    */
   public final int getDefaultMax()
   {
      return defaultMax;
   }


   private int defaultMax;

   private ConfigBean$LdapBackupFrequency(String name)
   {
      this.name = name;
      // Display and detail text are read from localized keys "<name>.display" and "<name>.detail"
      // when the enum is initialized.
      this.displayName = Util.getString(name + ".display");
      this.detail = Util.getString(name + ".detail");
      this.defaultMax = defaultMaxValues[this.ordinal()];
   }


   /**
    * A zero count maps to Never for any unit; an unmatched pair stays Custom. For example, 6 with
    * Hour gives Every6Hour, and 3 with Day gives Custom.
    */
   public static ConfigBean$LdapBackupFrequency getInstance(int freq, ConnectionBroker$LDAPBackupUnit unit)
   {
      ConfigBean$LdapBackupFrequency result = Custom;

      if (freq == 0) {
         result = Never;
      }

      for (int i = 0; i < frequencyTable.length; i++) {
         // Units are compared by identity, which holds for enum constants.
         if ((frequencyTable[i][1] == unit)
            && ((freq == (Integer) frequencyTable[i][2]))) {
            result = (ConfigBean$LdapBackupFrequency) frequencyTable[i][0];
            break;
         }
      }

      return result;
   }


   public final String getDisplayName()
   {
      return displayName;
   }


   public final String getName()
   {
      return name;
   }


   public final int getFreq()
   {
      int result = 0;

      for (int i = 0; i < frequencyTable.length; i++) {
         if (frequencyTable[i][0] == this) {
            result = (Integer) frequencyTable[i][2];
            break;
         }
      }

      return result;
   }


   public final int getOrdinal()
   {
      return this.ordinal();
   }


   public final ConnectionBroker$LDAPBackupUnit getUnit()
   {
      ConnectionBroker$LDAPBackupUnit result = null;

      for (int i = 0; i < frequencyTable.length; i++) {
         if (frequencyTable[i][0] == this) {
            result = (ConnectionBroker$LDAPBackupUnit) frequencyTable[i][1];
            break;
         }
      }

      return result;
   }

   private static List frequencyList = Arrays.asList(values());

   public static List list()
   {
      return frequencyList;
   }
}
