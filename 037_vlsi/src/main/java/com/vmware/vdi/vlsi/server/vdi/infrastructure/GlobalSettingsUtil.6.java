package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.CertificateAuthenticationData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.CrlPrefetchConfiguration;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants.CertAuthMappingType;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GlobalSettingsUtil {

   /***************************************
    * CertificateAuthenticationDataUtil
    ***************************************/

   static class CertificateAuthenticationDataUtil implements ServerUtil<CertificateAuthenticationData> {

      private final String prefix;
      private final String cNameCertAuthMapping;
      private final String cNameCertAuthMappingControl;
      private final String cNameCertAuthMappingNames;

      public
         CertificateAuthenticationDataUtil()
      {
          this(null);
      }

      public
         CertificateAuthenticationDataUtil(String aNamePrefix)
      {
         // A null prefix leaves the names bare. Otherwise a dot joins them, so the prefix "x"
         // gives "x.certAuthMapping".
         if (aNamePrefix == null) {
            prefix = "";
         } else {
            prefix = aNamePrefix + ".";
         }
         cNameCertAuthMapping = prefix + "certAuthMapping";
         cNameCertAuthMappingControl = prefix + "certAuthMappingControl";
         cNameCertAuthMappingNames = prefix + "certAuthMappingNames";
      }

      public String
         getPrefix()
      {
          return prefix;
      }

      /**
       * Returns a new list each time, and an empty one when the field is null, never null.
       */
      public List<String>
         getCertAuthMapping(CertificateAuthenticationData obj)
      {
          List<String> ret = new ArrayList<String>();
          if(obj.certAuthMapping == null) {
              return ret;
          }

          for (String sv: obj.certAuthMapping) {
            ret.add(sv);
          }

          return ret;
      }

      public List<String>
          getCertAuthMappingControl(CertificateAuthenticationData obj)
       {
           List<String> ret = new ArrayList<String>();
           if(obj.certAuthMappingControl == null) {
               return ret;
           }

           for (String sv: obj.certAuthMappingControl) {
              ret.add(sv);
            }

           return ret;
       }

      public List<String>
         getCertAuthMappingNames(CertificateAuthenticationData obj)
      {
          List<String> ret = new ArrayList<String>();
          if(obj.certAuthMappingNames == null) {
              return ret;
          }

          for (String sv: obj.certAuthMappingNames) {
            ret.add(sv);
          }

          return ret;
      }

      public void
         setCertAuthMapping(CertificateAuthenticationData obj, Object val)
      {
          if (val == null) {
             obj.certAuthMapping = null;
             return;
          }

          // Only the List type is checked here. Its elements are taken to be strings by the
          // overload that copies them.
          if (val instanceof List<?>) {
              setCertAuthMapping(obj, (List<String>)val);
          } else if (val instanceof String[]) {
              // A String[] is assigned as is, so the object shares the caller's array. A List is
              // copied into a new array instead.
              obj.certAuthMapping = (String[])val;
          } else {
              throw FaultUtil.createInvalidType(cNameCertAuthMapping, String[].class,
                                                "Invalid argument type for this member.");
          }
      }

      public void
          setCertAuthMappingControl(CertificateAuthenticationData obj, Object val)
       {
           if (val == null) {
              obj.certAuthMappingControl = null;
              return;
           }

           if (val instanceof List<?>) {
               setCertAuthMappingControl(obj, (List<String>)val);
           } else if (val instanceof String[]) {
               obj.certAuthMappingControl = (String[])val;
           } else {
               throw FaultUtil.createInvalidType(cNameCertAuthMappingControl, String[].class,
                                                 "Invalid argument type for this member.");
           }
       }

      public void
         setCertAuthMappingNames(CertificateAuthenticationData obj, Object val)
      {
          // Unlike the other two members, a null here is rejected instead of clearing the field. A
          // null-valued names entry coming from read therefore throws.
          if(val == null) {
              throw FaultUtil.createInvalidArgument(cNameCertAuthMappingNames, "A null value is invalid.");
          }

          if (val instanceof List<?>) {
              setCertAuthMappingNames(obj, (List<String>)val);
          } else if (val instanceof String[]) {
              obj.certAuthMappingNames = (String[])val;
          } else {
              throw FaultUtil.createInvalidType(cNameCertAuthMappingNames, String[].class,
                                                "Invalid argument type for this member.");
          }
      }

      public void
         setCertAuthMapping(CertificateAuthenticationData obj, List<String> val)
      {
          // An empty list is stored as null, not as a zero-length array. The getters turn both
          // back into an empty list, so a read and write round trip never keeps the difference.
          if (val == null || val.isEmpty()) {
              obj.certAuthMapping = null;
              return;
          }

          obj.certAuthMapping = new String[val.size()];

          int idx = 0;
          for (String sv: val) {
            obj.certAuthMapping[idx++] = sv;
          }
      }

      public void
          setCertAuthMappingControl(CertificateAuthenticationData obj, List<String> val)
       {
           if (val == null || val.isEmpty()) {
               obj.certAuthMappingControl = null;
               return;
           }

           obj.certAuthMappingControl = new String[val.size()];

           int idx = 0;
           for (String sv: val) {
             obj.certAuthMappingControl[idx++] = sv;
           }
       }

      public void
         setCertAuthMappingNames(CertificateAuthenticationData obj, List<String> val)
      {
          if (val == null || val.isEmpty()) {
              obj.certAuthMappingNames = null;
              return;
          }

          obj.certAuthMappingNames = new String[val.size()];

          int idx = 0;
          for (String sv: val) {
            obj.certAuthMappingNames[idx++] = sv;
          }
      }

      /**
       * A null name always throws, whatever the value of check.
       */
      public void
         setMember(CertificateAuthenticationData obj, String name, Object val, boolean check)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

          if (name.equals(cNameCertAuthMapping)) {
              setCertAuthMapping(obj, val);
          } else if (name.equals(cNameCertAuthMappingControl)) {
              setCertAuthMappingControl(obj, val);
          } else if (name.equals(cNameCertAuthMappingNames)) {
              // With check set, as from update, callers may not change the names list and get an
              // invalid-argument fault. With check cleared, as from read, the stored value is
              // loaded.
              if(check) {
                  throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
              }
                  setCertAuthMappingNames(obj, val);
          } else {
              if(check) {
                  throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
              }
          }
      }

      public void
         update(CertificateAuthenticationData obj, Map<String, Object> params)
      {

          Iterator<Map.Entry<String, Object>> itr = params.entrySet().iterator();
          while (itr.hasNext()) {
              Map.Entry<String, Object> entry = itr.next();
              // Check is true, so an unknown name or an attempt to set the read-only names member
              // throws before any later entry is applied. Entries set before the fault stay set on
              // obj.
              setMember(obj, entry.getKey(), entry.getValue(), true);
          }

          // Validation runs only after all entries are applied, so the control values are checked
          // in their final state and not one at a time.
          validate(obj);
       }

      @Override
      public Class<CertificateAuthenticationData>
         getDataObjectClass()
      {
         return CertificateAuthenticationData.class;
      }

      @Override
      public CertificateAuthenticationData
         create()
      {
         return new CertificateAuthenticationData();
      }

      @Override
      public void
         read(CertificateAuthenticationData anObject, DALEntityDefinition defn, DALPartialObject partialObject)
      {
         Set<Map.Entry<String, Object>> entrySet = defn.entrySet(partialObject);
         for (Map.Entry<String, Object> entry: entrySet) {
            // Check is false here, so stored entries load even into the read-only names member,
            // and attributes this class does not know are skipped rather than rejected.
            setMember(anObject, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void
         write(CertificateAuthenticationData anObject, DALEntityDefinition defn, DALPartialObject partialObject)
      {
          // Only attributes present in the entity definition are written, so a definition without
          // one of these names leaves that part of partialObject untouched.
          if (defn.getAttrDefn(cNameCertAuthMapping) != null) {
              // The array is written as a fresh list. A null field becomes an empty list, not
              // null.
              defn.setInPartialObject(partialObject, cNameCertAuthMapping, getCertAuthMapping(anObject));
          }

          if (defn.getAttrDefn(cNameCertAuthMappingControl) != null) {
              defn.setInPartialObject(partialObject, cNameCertAuthMappingControl, getCertAuthMappingControl(anObject));
          }

          if (defn.getAttrDefn(cNameCertAuthMappingNames) != null) {
              defn.setInPartialObject(partialObject, cNameCertAuthMappingNames, getCertAuthMappingNames(anObject));
          }
      }

      @Override
      public Object
         checkForQuery(String name, Object val)
      {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }

          // For a query, a null value becomes an empty list. A value that is not a String[]
          // becomes an invalid-type fault instead of a ClassCastException.
          if (name.equals(cNameCertAuthMapping)) {
              List<String> ret = new ArrayList<String>();
              if(val == null) {
                  return ret;
              }
              try {
                  String[] v = (String[])val;
                  for(String sv: v) {
                      ret.add(sv);
                  }
                  return ret;
              } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String[].class,
                                                    "Invalid argument type for this member.");
              }
          } else if (name.equals(cNameCertAuthMappingControl)) {
              List<String> ret = new ArrayList<String>();
              if(val == null) {
                  return ret;
              }
              try {
                  String[] v = (String[])val;
                  for(String sv: v) {
                      ret.add(sv);
                  }
                  return ret;
              } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String[].class,
                                                    "Invalid argument type for this member.");
              }
          } else if (name.equals(cNameCertAuthMappingNames)) {
              List<String> ret = new ArrayList<String>();
              if(val == null) {
                  return ret;
              }
              try {
                  String[] v = (String[])val;
                  for(String sv: v) {
                      ret.add(sv);
                  }
                  return ret;
              } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String[].class,
                                                    "Invalid argument type for this member.");
              }
          } else {
              throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
      }

      @Override
      public Class<?>
          getClass(String name)
      {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }

          if (name.equals(cNameCertAuthMapping)) {
              return String[].class;
          } else if (name.equals(cNameCertAuthMappingControl)) {
              return String[].class;
          } else if (name.equals(cNameCertAuthMappingNames)) {
              return String[].class;
          } else {
              throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
      }

      /**
       * Each control entry must be a CertAuthMappingType value. The fault names the first bad
       * index, for example "certAuthMappingControl[2]". A null array passes.
       */
      public void validate(CertificateAuthenticationData obj) {
          // Validate 'certAuthMappingControl'
          if (obj.certAuthMappingControl != null) {
              for(int i = 0; i < obj.certAuthMappingControl.length; i++) {
                  if (!CertAuthMappingType.contains(obj.certAuthMappingControl[i]))
                      throw FaultUtil.createInvalidArgument(cNameCertAuthMappingControl  + "[" + i + "]",
                              "Invalid value for member");
              }
          }
      }

      @Override
       public List<ChangeDescription>
           diff(CertificateAuthenticationData lhs, CertificateAuthenticationData rhs)
       {
           // The result is always empty, so changes to these three array members are never
           // reported.
           List<ChangeDescription> result = new ArrayList<ChangeDescription>();
           // Array members are not compared; no changes are reported
           return result;
       }
   }


   /***************************************
    * CrlPrefetchConfigurationUtil
    ***************************************/

   static class CrlPrefetchConfigurationUtil implements ServerUtil<CrlPrefetchConfiguration> {

      private final String prefix;
      private final String cNameDistributionPoints;
      private final String cNameRefreshPeriodMinutes;
      private final String cNameFileMaxSizeKb;

      /**
       * These defaults are not applied anywhere in this class. A null field stays null through
       * read, write and diff.
       */
      public final static int DEFAULT_REFRESH_PERIOD_MINUTES = 60; //1 hour
      public final static int DEFAULT_FILE_MAX_SIZE_KB = 1024; //1M

      public
         CrlPrefetchConfigurationUtil()
       {
           this(null);
       }

       /**
        * A null prefix gives bare member names. Otherwise a dot joins them, so "crl" gives
        * "crl.refreshPeriodMinutes".
        */
       public
          CrlPrefetchConfigurationUtil(String aNamePrefix)
       {
          if (aNamePrefix == null) {
             prefix = "";
          } else {
             prefix = aNamePrefix + ".";
          }
          cNameDistributionPoints = prefix + "distributionPoints";
          cNameRefreshPeriodMinutes = prefix + "refreshPeriodMinutes";
          cNameFileMaxSizeKb = prefix + "fileMaxSizeKb";
       }

       public String
          getPrefix()
       {
           return prefix;
       }

       public List<String>
          getDistributionPoints(CrlPrefetchConfiguration obj)
       {
           List<String> ret = new ArrayList<String>();
           if(obj.distributionPoints == null) {
               return ret;
           }

           for (String sv: obj.distributionPoints) {
             ret.add(sv);
           }

           return ret;
       }

       public void
          setDistributionPoints(CrlPrefetchConfiguration obj, Object val)
       {
           if (val == null) {
              obj.distributionPoints = null;
              return;
           }

           if (val instanceof List<?>) {
               setDistributionPoints(obj, (List<String>)val);
           } else if (val instanceof String[]) {
               obj.distributionPoints = (String[])val;
           } else {
               throw FaultUtil.createInvalidType(cNameDistributionPoints, String[].class,
                                                 "Invalid argument type for this member.");
           }
       }


       public void
              setRefreshPeriodMinutes(CrlPrefetchConfiguration obj, Object val)
       {
           // Null clears the field. Any type other than Integer, Long included, is rejected.
           if (val == null) {
              obj.refreshPeriodMinutes = null;
           } else if(val instanceof Integer) {
              obj.refreshPeriodMinutes = (Integer)val;
           } else {
              throw FaultUtil.createInvalidType(cNameRefreshPeriodMinutes, Integer.class,
                                                "Invalid argument type for this member.");
           }
       }


        public void
                setFileMaxSizeKb(CrlPrefetchConfiguration obj, Object val)
        {
            if (val == null) {
               obj.fileMaxSizeKb = null;
            } else if(val instanceof Integer) {
               obj.fileMaxSizeKb = (Integer)val;
            } else {
               throw FaultUtil.createInvalidType(cNameFileMaxSizeKb, Integer.class,
                                                 "Invalid argument type for this member.");
            }
        }



       public void
          setDistributionPoints(CrlPrefetchConfiguration obj, List<String> val)
       {
           // An empty list is stored as null, matching how the getter reports a null field as an
           // empty list.
           if (val == null || val.isEmpty()) {
               obj.distributionPoints = null;
               return;
           }

           obj.distributionPoints = new String[val.size()];

           int idx = 0;
           for (String sv: val) {
             obj.distributionPoints[idx++] = sv;
           }
       }


       public void
          setMember(CrlPrefetchConfiguration obj, String name, Object val, boolean check)
       {
          if (name == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }

           if (name.equals(cNameDistributionPoints)) {
               setDistributionPoints(obj, val);
           } else if (name.equals(cNameRefreshPeriodMinutes)) {
               setRefreshPeriodMinutes(obj, val);
           } else if (name.equals(cNameFileMaxSizeKb)) {
                   setFileMaxSizeKb(obj, val);
           } else {
               if(check) {
                   throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
               }
           }
       }

       public void
          update(CrlPrefetchConfiguration obj, Map<String, Object> params)
       {

           Iterator<Map.Entry<String, Object>> itr = params.entrySet().iterator();
           while (itr.hasNext()) {
               Map.Entry<String, Object> entry = itr.next();
               // An unknown name throws and stops the loop. Entries applied before it remain on
               // obj.
               setMember(obj, entry.getKey(), entry.getValue(), true);
           }

           // Range checks run once, after every entry has been applied.
           validate(obj);
        }

       @Override
       public Class<CrlPrefetchConfiguration>
          getDataObjectClass()
       {
          return CrlPrefetchConfiguration.class;
       }

       @Override
       public CrlPrefetchConfiguration
          create()
       {
          return new CrlPrefetchConfiguration();
       }

       @Override
       public void
          read(CrlPrefetchConfiguration anObject, DALEntityDefinition defn, DALPartialObject partialObject)
       {
          Set<Map.Entry<String, Object>> entrySet = defn.entrySet(partialObject);
          for (Map.Entry<String, Object> entry: entrySet) {
             setMember(anObject, entry.getKey(), entry.getValue(), false);
          }
       }

       @Override
       public void
          write(CrlPrefetchConfiguration anObject, DALEntityDefinition defn, DALPartialObject partialObject)
       {
           if (defn.getAttrDefn(cNameDistributionPoints) != null) {
               defn.setInPartialObject(partialObject, cNameDistributionPoints, getDistributionPoints(anObject));
           }

           if (defn.getAttrDefn(cNameRefreshPeriodMinutes) != null) {
               // Integer members are written as they are, so a null field is written as null. The
               // distribution points, by contrast, are written as a list.
               defn.setInPartialObject(partialObject, cNameRefreshPeriodMinutes, anObject.refreshPeriodMinutes);
           }

           if (defn.getAttrDefn(cNameFileMaxSizeKb) != null) {
               defn.setInPartialObject(partialObject, cNameFileMaxSizeKb, anObject.fileMaxSizeKb);
           }
       }

       @Override
       public Object
           checkForQuery(String name, Object val)
       {
           if (name == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }

           if (name.equals(cNameDistributionPoints)) {
               List<String> ret = new ArrayList<String>();
               if(val == null) {
                   return ret;
               }
               try {
                   String[] v = (String[])val;
                   for(String sv: v) {
                       ret.add(sv);
                   }
                   return ret;
               } catch (ClassCastException e) {
                   throw FaultUtil.createInvalidType(name, String[].class,
                                                     "Invalid argument type for this member.");
               }
           } else if (name.equals(cNameRefreshPeriodMinutes)) {
               try {
                   // A null value is returned as null here rather than becoming an empty list, as
                   // it does for distribution points.
                   return (Integer)val;
               } catch (ClassCastException e) {
                   throw FaultUtil.createInvalidType(name, Integer.class,
                                                     "Invalid argument type for this member.");
               }
           } else if (name.equals(cNameFileMaxSizeKb)) {
            try {
                return (Integer)val;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(name, Integer.class,
                                                  "Invalid argument type for this member.");
            }
        } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
           }
       }

       @Override
       public Class<?>
       getClass(String name)
       {
           if (name == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }

           if (name.equals(cNameDistributionPoints)) {
               return String[].class;
           } else if (name.equals(cNameRefreshPeriodMinutes)) {
               return Integer.class;
           } else if (name.equals(cNameFileMaxSizeKb)) {
               return Integer.class;
           } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
           }
       }

       /**
        * A null value passes. The refresh period must be at least 1 minute, so 0 is rejected. The
        * file size may be 0 but not negative, so -1 is rejected.
        */
       public void validate(CrlPrefetchConfiguration obj) {
           if (obj.refreshPeriodMinutes != null && !"".equals(obj.refreshPeriodMinutes) && obj.refreshPeriodMinutes < 1) {
               throw FaultUtil.createInvalidArgument(cNameRefreshPeriodMinutes,
                                                     "Invalid value for member");
           }

           if (obj.fileMaxSizeKb != null && !"".equals(obj.fileMaxSizeKb) && obj.fileMaxSizeKb < 0) {
               throw FaultUtil.createInvalidArgument(cNameFileMaxSizeKb,
                                                     "Invalid value for member");
        }

       }

       @Override
           public List<ChangeDescription>
               diff(CrlPrefetchConfiguration lhs, CrlPrefetchConfiguration rhs)
           {
        // Only the two Integer members are compared. Changes to distribution points are not
        // reported.
        List<ChangeDescription> result = new ArrayList<ChangeDescription>();

        // A null side counts as all members null, so diff(null, x) reports every Integer member of
        // x that is set.
        Integer lhsVal = lhs == null ? null : lhs.refreshPeriodMinutes;
        Integer rhsVal = rhs == null ? null : rhs.refreshPeriodMinutes;
        if (!DiffUtil.equals(lhsVal, rhsVal)) {
            // Each difference is reported as MODIFY, even when one side is null.
            result.add(new ChangeDescription(cNameRefreshPeriodMinutes, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(lhsVal), DiffUtil.objectToString(rhsVal)));
        }

        lhsVal = lhs == null ? null : lhs.fileMaxSizeKb;
        rhsVal = rhs == null ? null : rhs.fileMaxSizeKb;
        if (!DiffUtil.equals(lhsVal, rhsVal)) {
            result.add(new ChangeDescription(cNameFileMaxSizeKb, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(lhsVal), DiffUtil.objectToString(rhsVal)));
        }

        return result;
           }
      }

   }
