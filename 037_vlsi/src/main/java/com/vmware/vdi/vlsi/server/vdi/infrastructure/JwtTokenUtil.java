package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.JwtToken;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility classes for the JwtToken data objects.  To be used by the VLSI implementation to read, modify, and write
 * from/to storage.
 */
public interface JwtTokenUtil
{
   /**
    * Maps JwtTokenInfo members to and from prefixed attribute names for storage, queries, updates
    * and diffs.
    */
   public static class JwtTokenInfoUtil
      implements ServerUtil<JwtToken.JwtTokenInfo>
   {
      public JwtTokenInfoUtil() {this(null);}

      public JwtTokenInfoUtil(final String prefix)
      {
         // A null prefix gives bare member names ("token"); a prefix "p" gives "p.token", so all
         // lookups must use the cName fields, never literal names.
         this.prefix = (prefix == null) ? "" : (prefix + ".");

         cNameToken = this.prefix + "token";
         cNameExpiryTime = this.prefix + "expiryTime";
      }

      public String getPrefix() {return prefix;}

      /**
       * token is mandatory; null is rejected, unlike expiryTime, which a null clears.
       */
      public void setToken(final JwtToken.JwtTokenInfo value, final Object other)
      {
         // First, check for any null specifiers, if there are any, then display an appropriate error.
         if (other == null)
            throw FaultUtil.createInvalidArgument(cNameToken, "A null value is invalid.");
         // Second,  check that the object supplied is the correct type of object that will
         // work with this set method.  If not, then display an appropriate error.  Note that,
         // if the correct type is a primitive type, then we must use the associated boxing type.
         if (other instanceof String)
            value.token = (String)other;
         else
            throw FaultUtil.createInvalidType(cNameToken, String.class, "Invalid argument type for this member.");
      }

      /**
       * Unlike setToken, null is accepted here and stored, clearing the member.
       */
      public void setExpiryTime(final JwtToken.JwtTokenInfo value, final Object other)
      {
         // First, check for any null specifiers; a null clears the member.
         if (other == null)
         {
            value.expiryTime = null;
         }
         // Second,  check that the object supplied is the correct type of object that will
         // work with this set method.  If not, then display an appropriate error.  Note that,
         // if the correct type is a primitive type, then we must use the associated boxing type.
         else if (other instanceof Calendar)
            value.expiryTime = (Calendar)other;
         else
            throw FaultUtil.createInvalidType(cNameExpiryTime, Calendar.class, "Invalid argument type for this member.");
      }

      /**
       * Dispatches on the prefixed member name; with force=false an unknown name is ignored, and a
       * null name is always a fault.
       */
      public void setMember(final JwtToken.JwtTokenInfo value, final String propertyName, final Object other, final boolean force)
      {
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameToken))
            setToken(value, other);
         else if (propertyName.equals(cNameExpiryTime))
            setExpiryTime(value, other);
         else if (force)
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      /**
       * Applies each entry through setMember and validates only after all entries are applied, so
       * a partial failure can leave value changed.
       */
      public void update(final JwtToken.JwtTokenInfo value, final Map<String, Object> updates)
      {
         for (final Map.Entry<String, Object> update : updates.entrySet())
         {
            // force=true makes any unknown key raise a fault; entries applied before it stay set,
            // because the loop does not roll back.
            setMember(value, update.getKey(), update.getValue(), true);
         }

         // Perform validation on the object to be sure that we did not finish in an invalid state.
         validate(value);
      }

      public Class<JwtToken.JwtTokenInfo> getDataObjectClass() {return JwtToken.JwtTokenInfo.class;}

      public JwtToken.JwtTokenInfo create() {return new JwtToken.JwtTokenInfo();}

      public void read(final JwtToken.JwtTokenInfo value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Read and set the in-memory object data members.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(pobj))
         {
            // Passing force=false makes attributes in the store that this class does not know
            // about be skipped silently instead of failing the whole read.
            setMember(value, entry.getKey(), entry.getValue(), false); // false == The property may not be there, and this is ok.
         }
      }

      /**
       * Only attributes that the entity definition declares are written, so the same util can
       * serve a definition holding just a subset of the members.
       */
      public void write(final JwtToken.JwtTokenInfo value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Set any data members only if they are present, which is the normal case.
         if (edef.getAttrDefn(cNameToken) != null)
            edef.setInPartialObject(pobj, cNameToken, value.token);
         if (edef.getAttrDefn(cNameExpiryTime) != null)
            edef.setInPartialObject(pobj, cNameExpiryTime, value.expiryTime);
      }

      /**
       * Checks that a query value has the member's type and returns it, converting where needed;
       * an unknown name is a fault.
       */
      public Object checkForQuery(final String propertyName, final Object val)
      {
         // First, check to see if the member exists, if not, then this is an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameToken))
         {
            try
            {
               // A cast of null succeeds, so a null query value is returned as null instead of
               // raising the type fault.
               return (String)val;
            }
            catch (final ClassCastException e)
            {
               throw FaultUtil.createInvalidType(propertyName, String.class, "Invalid argument type for this member.");
            }
         }
         else if (propertyName.equals(cNameExpiryTime))
         {
            try
            {
               return (Calendar)val;
            }
            catch (final ClassCastException e)
            {
               throw FaultUtil.createInvalidType(propertyName, Calendar.class, "Invalid argument type for this member.");
            }
         }
         // This is not a valid member, so we throw an error.
         else
         {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      /**
       * Reports the in-memory type of a member; for keys this is String[] even though write and
       * checkForQuery use a list.
       */
      public Class<?> getClass(final String propertyName)
      {
         // First, check to see if the member exists, if not, then we must throw an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameToken))
            return String.class;
         else if (propertyName.equals(cNameExpiryTime))
            return Calendar.class;
         else
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      /**
       * Has no checks, so update accepts any combination of member values.
       */
      public void validate(final JwtToken.JwtTokenInfo value)
      {
      }

      /**
       * Either side may be null and is then treated as having all members null, so diff(null, x)
       * reports every non-null member of x as MODIFY with an old value of null; two nulls yield an
       * empty list.
       */
      public List<ChangeDescription> diff(final JwtToken.JwtTokenInfo lhs, final JwtToken.JwtTokenInfo rhs)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         String lhsToken = (lhs == null) ? null : lhs.token;
         String rhsToken = (rhs == null) ? null : rhs.token;
         if (!DiffUtil.equals(lhsToken, rhsToken))
         {
            changes.add(new ChangeDescription(
               cNameToken, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(lhsToken), DiffUtil.objectToString(rhsToken)));
         }

         Calendar lhsExpiryTime = (lhs == null) ? null : lhs.expiryTime;
         Calendar rhsExpiryTime = (rhs == null) ? null : rhs.expiryTime;
         if (!DiffUtil.equals(lhsExpiryTime, rhsExpiryTime))
         {
            changes.add(new ChangeDescription(
               cNameExpiryTime, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(lhsExpiryTime), DiffUtil.objectToString(rhsExpiryTime)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameToken;
      private final String cNameExpiryTime;
   }



   /**
    * Maps the single validityTime member of JwtTokenGenerationSpec to and from its prefixed
    * attribute name.
    */
   public static class JwtTokenGenerationSpecUtil
      implements ServerUtil<JwtToken.JwtTokenGenerationSpec>
   {
      // Default validity time.
      public static final int DEFAULT_VALIDITY_TIME = 30;

      public JwtTokenGenerationSpecUtil() {this(null);}

      public JwtTokenGenerationSpecUtil(final String prefix)
      {
         // Prefix rule as in JwtTokenInfoUtil: null gives "validityTime", "p" gives
         // "p.validityTime".
         this.prefix = (prefix == null) ? "" : (prefix + ".");

         cNameValidityTime = this.prefix + "validityTime";
      }

      public String getPrefix() {return prefix;}

      /**
       * Only a boxed Integer is accepted; other Number types such as Long are rejected even when
       * the value would fit.
       */
      public void setValidityTime(final JwtToken.JwtTokenGenerationSpec value, final Object other)
      {
         // First, check for any null specifiers; a null clears the member.
         if (other == null)
         {
            value.validityTime = null;
         }
         // Second, check that the object supplied is the correct type of object.
         else if (other instanceof Integer)
            value.validityTime = (Integer)other;
         else
            throw FaultUtil.createInvalidType(cNameValidityTime, Integer.class, "Invalid argument type for this member.");

      }

      public void setMember(final JwtToken.JwtTokenGenerationSpec value, final String propertyName, final Object other, final boolean force)
      {
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameValidityTime))
            setValidityTime(value, other);
         else if (force)
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      public void update(final JwtToken.JwtTokenGenerationSpec value, final Map<String, Object> updates)
      {
         for (final Map.Entry<String, Object> update : updates.entrySet())
         {
            setMember(value, update.getKey(), update.getValue(), true);
         }

         // Perform validation on the object to be sure that we did not finish in an invalid state.
         validate(value);
      }

      public Class<JwtToken.JwtTokenGenerationSpec> getDataObjectClass() {return JwtToken.JwtTokenGenerationSpec.class;}

      public JwtToken.JwtTokenGenerationSpec create() {return new JwtToken.JwtTokenGenerationSpec();}

      public void read(final JwtToken.JwtTokenGenerationSpec value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Read and set the in-memory object data members.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(pobj))
         {
            setMember(value, entry.getKey(), entry.getValue(), false); // false == The property may not be there, and this is ok.
         }
      }

      public void write(final JwtToken.JwtTokenGenerationSpec value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Set any data members only if they are present, which is the normal case.
         if (edef.getAttrDefn(cNameValidityTime) != null)
            edef.setInPartialObject(pobj, cNameValidityTime, value.validityTime);
      }

      public Object checkForQuery(final String propertyName, final Object val)
      {
         // First, check to see if the member exists, if not, then this is an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameValidityTime))
         {
            try
            {
               return (Integer)val;
            }
            catch (final ClassCastException e)
            {
               throw FaultUtil.createInvalidType(propertyName, Integer.class, "Invalid argument type for this member.");
            }
         }
         // This is not a valid member, so we throw an error.
         else
         {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      public Class<?> getClass(final String propertyName)
      {
         // First, check to see if the member exists, if not, then we must throw an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameValidityTime))
            return Integer.class;
         // Reached for any name that is not validityTime, as the branch above returns.
         throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      public void validate(final JwtToken.JwtTokenGenerationSpec value)
      {
      }

      public List<ChangeDescription> diff(final JwtToken.JwtTokenGenerationSpec lhs, final JwtToken.JwtTokenGenerationSpec rhs)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         Integer lhsValidityTime = (lhs == null) ? null : lhs.validityTime;
         Integer rhsValidityTime = (rhs == null) ? null : rhs.validityTime;
         if (!DiffUtil.equals(lhsValidityTime, rhsValidityTime)) {
            changes.add(new ChangeDescription(
               cNameValidityTime, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(lhsValidityTime), DiffUtil.objectToString(rhsValidityTime)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameValidityTime;
   }



   /**
    * Maps the single token member of JwtTokenData to and from its prefixed attribute name.
    */
   public static class JwtTokenDataUtil
      implements ServerUtil<JwtToken.JwtTokenData>
   {
      public JwtTokenDataUtil() {this(null);}

      public JwtTokenDataUtil(final String prefix)
      {
         // Prefix rule as above: null gives "token", "p" gives "p.token".
         this.prefix = (prefix == null) ? "" : (prefix + ".");

         cNameToken = this.prefix + "token";
      }

      public String getPrefix() {return prefix;}

      public void setToken(final JwtToken.JwtTokenData value, final Object other)
      {
         // First, check for any null specifiers, if there are any, then display an appropriate error.
         if (other == null)
            throw FaultUtil.createInvalidArgument(cNameToken, "A null value is invalid.");
         // Second,  check that the object supplied is the correct type of object that will
         // work with this set method.  If not, then display an appropriate error.  Note that,
         // if the correct type is a primitive type, then we must use the associated boxing type.
         if (other instanceof String)
            value.token = (String)other;
         else
            throw FaultUtil.createInvalidType(cNameToken, String.class, "Invalid argument type for this member.");
      }

      public void setMember(final JwtToken.JwtTokenData value, final String propertyName, final Object other, final boolean force)
      {
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameToken))
            setToken(value, other);
         else if (force)
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      public void update(final JwtToken.JwtTokenData value, final Map<String, Object> updates)
      {
         for (final Map.Entry<String, Object> update : updates.entrySet())
         {
            setMember(value, update.getKey(), update.getValue(), true);
         }

         // Perform validation on the object to be sure that we did not finish in an invalid state.
         validate(value);
      }

      public Class<JwtToken.JwtTokenData> getDataObjectClass() {return JwtToken.JwtTokenData.class;}

      public JwtToken.JwtTokenData create() {return new JwtToken.JwtTokenData();}

      public void read(final JwtToken.JwtTokenData value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Read and set the in-memory object data members.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(pobj))
         {
            setMember(value, entry.getKey(), entry.getValue(), false); // false == The property may not be there, and this is ok.
         }
      }

      public void write(final JwtToken.JwtTokenData value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Set any data members only if they are present, which is the normal case.
         if (edef.getAttrDefn(cNameToken) != null)
            edef.setInPartialObject(pobj, cNameToken, value.token);
      }

      public Object checkForQuery(final String propertyName, final Object val)
      {
         // First, check to see if the member exists, if not, then this is an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameToken))
         {
            try
            {
               return (String)val;
            }
            catch (final ClassCastException e)
            {
               throw FaultUtil.createInvalidType(propertyName, String.class, "Invalid argument type for this member.");
            }
         }
         // This is not a valid member, so we throw an error.
         else
         {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      public Class<?> getClass(final String propertyName)
      {
         // First, check to see if the member exists, if not, then we must throw an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameToken))
            return String.class;
         else
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      public void validate(final JwtToken.JwtTokenData value)
      {
      }

      public List<ChangeDescription> diff(final JwtToken.JwtTokenData lhs, final JwtToken.JwtTokenData rhs)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         String lhsToken = (lhs == null) ? null : lhs.token;
         String rhsToken = (rhs == null) ? null : rhs.token;
         if (!DiffUtil.equals(lhsToken, rhsToken))
         {
            changes.add(new ChangeDescription(
               cNameToken, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(lhsToken), DiffUtil.objectToString(rhsToken)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameToken;
   }



   /**
    * Maps connectionServerName and keys of JwtPublicKeyInfo; keys is held as an array in memory
    * but written and queried as a list.
    */
   public static class JwtPublicKeyInfoUtil
      implements ServerUtil<JwtToken.JwtPublicKeyInfo>
   {
      public JwtPublicKeyInfoUtil() {this(null);}

      public JwtPublicKeyInfoUtil(final String prefix)
      {
         // Prefix rule as above, applied to both connectionServerName and keys.
         this.prefix = (prefix == null) ? "" : (prefix + ".");

         cNameConnectionServerName = this.prefix + "connectionServerName";
         cNameKeys = this.prefix + "keys";
      }

      public String getPrefix() {return prefix;}

      /**
       * Always returns a new list, never null, so write stores an empty list when keys is null;
       * changing the returned list does not touch value.keys.
       */
      public List<String> getKeys(final JwtToken.JwtPublicKeyInfo value)
      {
         // Copy the keys into a list; no keys yields an empty list.
         final List<String> retval = new ArrayList<String>();
         if (value.keys == null) return retval;
         for (final String sid : value.keys)
            retval.add(sid);
         return retval;
      }

      public void setConnectionServerName(final JwtToken.JwtPublicKeyInfo value, final Object other)
      {
         // First, check for any null specifiers, if there are any, then display an appropriate error.
         if (other == null)
            throw FaultUtil.createInvalidArgument(cNameConnectionServerName, "A null value is invalid.");
         // Second,  check that the object supplied is the correct type of object that will
         // work with this set method.  If not, then display an appropriate error.  Note that,
         // if the correct type is a primitive type, then we must use the associated boxing type.
         if (other instanceof String)
            value.connectionServerName = (String)other;
         else
            throw FaultUtil.createInvalidType(cNameConnectionServerName, String.class, "Invalid argument type for this member.");
      }

      /**
       * Accepts either a List, converted to an array by the overload below, or a String[] stored
       * as given; the List cast is unchecked, so a list holding non-String items fails only later
       * when an element is read as a String.
       */
      public void setKeys(final JwtToken.JwtPublicKeyInfo value, final Object other)
      {
         // First, check for any null specifiers, if there are any, then display an appropriate error.
         if (other == null)
            throw FaultUtil.createInvalidArgument(cNameKeys, "A null value is invalid.");

         // Second, check that the object supplied is the correct type of object.
         if (other instanceof List<?>)
            setKeys(value, (List<String>)other);
         else if (other instanceof String[])
            value.keys = (String[])other;
         else
            throw FaultUtil.createInvalidType(cNameKeys, String[].class, "Invalid argument type for this member.");

      }
      /**
       * An empty list is stored as null rather than a zero-length array, so after a round trip
       * through write and read an empty key set and an absent one look the same.
       */
      public void setKeys(final JwtToken.JwtPublicKeyInfo value, final List<String> other)
      {
         if (other == null || other.isEmpty())
            value.keys = null;
         else
         {
            value.keys = new String[other.size()];
            int i = 0;
            for (final String sid: other)
               value.keys[i++] = sid;
         }
      }

      public void setMember(final JwtToken.JwtPublicKeyInfo value, final String propertyName, final Object other, final boolean force)
      {
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameConnectionServerName))
            setConnectionServerName(value, other);
         else if (propertyName.equals(cNameKeys))
            setKeys(value, other);
         else if (force)
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      public void update(final JwtToken.JwtPublicKeyInfo value, final Map<String, Object> updates)
      {
         for (final Map.Entry<String, Object> update : updates.entrySet())
         {
            setMember(value, update.getKey(), update.getValue(), true);
         }

         // Perform validation on the object to be sure that we did not finish in an invalid state.
         validate(value);
      }

      public Class<JwtToken.JwtPublicKeyInfo> getDataObjectClass() {return JwtToken.JwtPublicKeyInfo.class;}

      public JwtToken.JwtPublicKeyInfo create() {return new JwtToken.JwtPublicKeyInfo();}

      public void read(final JwtToken.JwtPublicKeyInfo value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Read and set the in-memory object data members.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(pobj))
         {
            setMember(value, entry.getKey(), entry.getValue(), false); // false == The property may not be there, and this is ok.
         }
      }

      public void write(final JwtToken.JwtPublicKeyInfo value, final DALEntityDefinition edef, final DALObjectStore.DALPartialObject pobj)
      {
         // Set any data members only if they are present, which is the normal case.
         if (edef.getAttrDefn(cNameConnectionServerName) != null)
            edef.setInPartialObject(pobj, cNameConnectionServerName, value.connectionServerName);
         // keys are written as a list through getKeys, not as the raw array, so a null array is
         // stored as an empty list.
         if (edef.getAttrDefn(cNameKeys) != null)
            edef.setInPartialObject(pobj, cNameKeys, getKeys(value));
      }

      public Object checkForQuery(final String propertyName, final Object val)
      {
         // First, check to see if the member exists, if not, then this is an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameConnectionServerName))
         {
            try
            {
               return (String)val;
            }
            catch (final ClassCastException e)
            {
               throw FaultUtil.createInvalidType(propertyName, String.class, "Invalid argument type for this member.");
            }
         }
         else if (propertyName.equals(cNameKeys))
         {
            // The keys array is returned as a list; null yields an empty list.
            final List<String> retval = new ArrayList<String>();
            // A null query value is turned into an empty list before the cast, so the caller never
            // gets null back for keys.
            if (val == null)
            {
               return retval;
            }
            try
            {
               final String[] arr = (String[])val;
               // A null element inside the array is copied as null; only a null array itself
               // becomes an empty list.
               for (final String s : arr) retval.add(s);
               return retval;
            }
            catch (final ClassCastException e)
            {
               throw FaultUtil.createInvalidType(propertyName, String[].class, "Invalid argument type for this member.");
            }
         }
         // This is not a valid member, so we throw an error.
         else
         {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }

      }

      public Class<?> getClass(final String propertyName)
      {
         // First, check to see if the member exists, if not, then we must throw an error.
         if (propertyName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         else if (propertyName.equals(cNameConnectionServerName))
            return String.class;
         else if (propertyName.equals(cNameKeys))
            return String[].class;
         else
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
      }

      public void validate(final JwtToken.JwtPublicKeyInfo value)
      {
      }

      /**
       * Compares connectionServerName and keys; keys are compared as lists, so a null array and
       * an empty one are treated alike.
       */
      public List<ChangeDescription> diff(final JwtToken.JwtPublicKeyInfo lhs, final JwtToken.JwtPublicKeyInfo rhs)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         String lhsConnectionServerName = (lhs == null) ? null : lhs.connectionServerName;
         String rhsConnectionServerName = (rhs == null) ? null : rhs.connectionServerName;
         if (!DiffUtil.equals(lhsConnectionServerName, rhsConnectionServerName))
         {
            changes.add(new ChangeDescription(
               cNameConnectionServerName, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(lhsConnectionServerName), DiffUtil.objectToString(rhsConnectionServerName)));
         }

         List<String> lhsKeys = (lhs == null) ? new ArrayList<String>() : getKeys(lhs);
         List<String> rhsKeys = (rhs == null) ? new ArrayList<String>() : getKeys(rhs);
         if (!DiffUtil.equals(lhsKeys, rhsKeys))
         {
            changes.add(new ChangeDescription(
               cNameKeys, ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(lhsKeys), DiffUtil.objectToString(rhsKeys)));
         }

         return changes;
      }

      private final String prefix;
      private final String cNameConnectionServerName;
      private final String cNameKeys;
   }
}
