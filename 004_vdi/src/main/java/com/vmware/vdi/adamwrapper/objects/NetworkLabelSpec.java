/*
 * Models one network label entry: a label name, a NIC name, an enabled flag and a maximum VM
 * count. A spec is built from explicit values or parsed from an attribute string through the
 * inherited parseAttributeValue, and getADAMStringRepresentation writes it back under the keys nl,
 * nic, enabled and max. The keys read in the string constructor must therefore match those written
 * there. Names are unescaped when read and escaped when written. Equality and hashing use all four
 * fields, while ordering uses only the names.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class NetworkLabelSpec extends NameValuePairAttribute implements Comparable<NetworkLabelSpec>
{
   /**
    * The setters replace null with the empty string, so labelName and nicName never hold null once
    * set.
    */
   private String labelName = "";
   private String nicName = "";
   private boolean enabled = false;
   private int maxVM = 0;

   public NetworkLabelSpec()
   {
      super();
      this.setEnabled(false);
   }

   public NetworkLabelSpec(String labelName, String nicName, boolean enabled, int maxVM)
   {
      super();
      this.setLabelName(labelName);
      this.setNicName(nicName);
      this.setEnabled(enabled);
      this.setMaxVM(maxVM);
   }

   public NetworkLabelSpec(String s)
   {
      super();

      // Keys absent from the string leave the field defaults in place.
      HashMap<String, String> pairs = this.parseAttributeValue(s);

      String nl = pairs.get("nl");
      if (nl != null) {
         this.setLabelName(unescapeSpecial(nl));
      }

      String nic = pairs.get("nic");
      if (nic != null) {
         this.setNicName(unescapeSpecial(nic));
      }

      String enabled = pairs.get("enabled");
      if (enabled != null) {
         // Only the exact value "1" enables the spec; "0", "true" or anything else leaves it
         // disabled.
         this.setEnabled(enabled.equals("1"));
      }

      String max = pairs.get("max");
      if (max != null) {
         // An unparseable value such as "abc" is swallowed, and maxVM stays 0.
         try {
            this.setMaxVM(Integer.parseInt(max));
         }
         catch (Exception e) {
         }
      }

   }

   public String getLabelName()
   {
      return this.labelName;
   }

   public String getADAMNormalizedLabelName()
   {
      return escapeSpecial(this.labelName);
   }

   public void setLabelName(String labelName)
   {
      if (labelName == null) {
         this.labelName = "";
      }
      else {
         this.labelName = labelName;
      }
   }

   public String getNicName()
   {
      return this.nicName;
   }

   public String getADAMNormalizedNicName()
   {
      return escapeSpecial(this.nicName);
   }

   public void setNicName(String nicName)
   {
      if (nicName == null) {
         this.nicName = "";
      }
      else {
         this.nicName = nicName;
      }
   }

   public boolean isEnabled()
   {
      return this.enabled;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }


   public int getMaxVM()
   {
      return this.maxVM;
   }

   public void setMaxVM(int maxVM)
   {
      this.maxVM = maxVM;
   }

   public String getADAMStringRepresentation()
   {
      StringBuilder sb = new StringBuilder();

      if (this.getLabelName() != null) {
         appendNVP(sb, "nl", this.getADAMNormalizedLabelName());
      }

      appendNVP(sb, "nic", this.getADAMNormalizedNicName());
      // Written as 1 or 0, matching the string constructor's check for "1".
      appendNVP(sb, "enabled", this.isEnabled() ? "1" : "0");

      // A count of 0 or below is left out, and a string without max parses back to 0.
      if (this.getMaxVM() > 0) {
         appendNVP(sb, "max", this.getMaxVM());
      }

      return sb.toString();
   }

   @Override
   public String toString()
   {
      return this.getADAMStringRepresentation();
   }

   @Override
   public int hashCode()
   {
      // Combines the same four fields that equals checks, so equal specs hash alike; with empty
      // names, disabled and maxVM 0, each factor is 31, giving 7 * 31^4 = 6464647.
      return 7 * (31 + (this.getLabelName() == null ? 0 : this.getLabelName().hashCode()))
            * (31 + (this.getNicName() == null ? 0 : this.getNicName().hashCode()))
            * (31 + (this.isEnabled() ? 1 : 0))
            * (31 + this.getMaxVM());
   }

   @Override
   public boolean equals(Object obj)
   {
      // Requires an exact class match, so a subclass instance never equals a plain
      // NetworkLabelSpec.
      if (obj == null || this.getClass() != obj.getClass()) {
         return false;
      }

      NetworkLabelSpec nl = (NetworkLabelSpec)obj;

      if (!StringUtils.equals(this.getLabelName(), nl.getLabelName())) {
         return false;
      }
      if (!StringUtils.equals(this.getNicName(), nl.getNicName())) {
         return false;
      }
      if (this.isEnabled() != nl.isEnabled()) {
         return false;
      }
      if (this.getMaxVM() != nl.getMaxVM()) {
         return false;
      }
      return true;
   }

   @Override
   public int compareTo(NetworkLabelSpec o)
   {
      // A null argument is treated as a spec with empty names; enabled and maxVM are ignored, so
      // specs that differ only there compare as 0.
      String otherNicName = o == null ? "" : o.getNicName();
      String otherLabelName = o == null ? "" : o.getLabelName();

      int i = this.getNicName().compareTo(otherNicName);
      if (i == 0) {
         i = this.getLabelName().compareTo(otherLabelName);
      }

      return i;
   }
}
