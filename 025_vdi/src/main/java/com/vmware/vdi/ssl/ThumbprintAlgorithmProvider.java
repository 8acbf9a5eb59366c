/*
 * Picks the hash algorithm for certificate thumbprints from a fixed preference list, strongest
 * first. When the broker offers names, the first entry found both as a framework map key and in
 * the broker set wins; otherwise the last entry, SHA-1, is the default.
 */
package com.vmware.vdi.ssl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThumbprintAlgorithmProvider
{

   public enum SupportedBrokerAlgorithms
   {
      SHA_1("SHA-1"), SHA_256("SHA-256"), SHA_384("SHA-384"), SHA_512("SHA-512");
      private String Algorithm;
      SupportedBrokerAlgorithms(String algorithm)
      {
         this.Algorithm = algorithm;
      }
      public String Algorithm()
      {
         return Algorithm;
      }
      /**
       * Matches by exact, case-sensitive name, so an unknown name such as "sha-256" yields null.
       */
      public static SupportedBrokerAlgorithms getAlgo(String algorithm)
      {
         for(SupportedBrokerAlgorithms algo:values())
         {
            if(algo.Algorithm.equals(algorithm))
            {
               return algo;
            }
         }
         return null;
      }
   }

   private static final List<SupportedBrokerAlgorithms> supportedAlgorithms;

   /**
    * Insertion order is the preference order: getSupportedAlgorithm takes the first common match
    * and getDefaultAlgorithm takes the last entry.
    */
   static
   {
      supportedAlgorithms = new ArrayList<SupportedBrokerAlgorithms>();
      supportedAlgorithms.add(SupportedBrokerAlgorithms.SHA_512);
      supportedAlgorithms.add(SupportedBrokerAlgorithms.SHA_384);
      supportedAlgorithms.add(SupportedBrokerAlgorithms.SHA_256);
      supportedAlgorithms.add(SupportedBrokerAlgorithms.SHA_1);
   }

   /**
    * Hands out the shared list itself, not a copy, and its order is the preference order.
    */
   public static List<SupportedBrokerAlgorithms> getThumbprintReplyStrings()
   {
      return supportedAlgorithms;
   }

   public static SupportedBrokerAlgorithms getDefaultAlgorithm()
   {
      return supportedAlgorithms.get(supportedAlgorithms.size()-1);
   }

   public static String getAlgorithmFromReplyString(
         SupportedBrokerAlgorithms algo)
   {
      return algo.Algorithm;
   }

   public static SupportedBrokerAlgorithms getStrongestTPAlgorithm(
         Map<String, String> frameworkHashString,
         Set<String> brokerHashString) throws IncompatibleAlgorithmException
   {
      // A null or empty broker set skips negotiation, so SHA-1 is returned without consulting the
      // framework map.
      return(brokerHashString != null && !brokerHashString.isEmpty()) ? getSupportedAlgorithm(
            frameworkHashString, brokerHashString) : getDefaultAlgorithm();
   }

   public static SupportedBrokerAlgorithms getSupportedAlgorithm(
         Map<String, String> frameworkHashString,
         Set<String> brokerHashString)throws IncompatibleAlgorithmException
   {
      SupportedBrokerAlgorithms algo =null;

      for(final SupportedBrokerAlgorithms algorithm:supportedAlgorithms)
      {
         // Example: with framework keys {SHA-256, SHA-1} and broker {SHA-1, SHA-256}, SHA-512 and
         // SHA-384 fail, then SHA-256 matches and wins over SHA-1.
         if (frameworkHashString.containsKey(algorithm.Algorithm) && brokerHashString.contains(algorithm.Algorithm))
         {
            algo = algorithm;
            break;
         }
      }
      if(null == algo)
      {
         throw new IncompatibleAlgorithmException("No framework hash algorithms in common");
      }
      else
      {
         return algo;
      }
   }
}
