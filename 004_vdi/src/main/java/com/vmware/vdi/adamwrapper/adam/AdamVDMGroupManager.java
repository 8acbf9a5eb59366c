/*
 * Reads and writes group entries under the group base DN, whose only stored content is the list of
 * member DNs. The single instance supplies AdamEntityManager's hooks for the object class, the
 * base DN and the id. deserialize takes the id from CN and the members from the member attribute.
 * addMembers and removeMembers send a member-only attribute set to append or remove and address
 * the group by DN rather than by id.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VDMGroup;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class helps perform basic operation related to VDMGroup entity in Adam server
 *
 */
public class AdamVDMGroupManager extends AdamEntityManager<VDMGroup> {
   private AdamVDMGroupManager() {
   }

   final static private AdamVDMGroupManager INSTANCE = new AdamVDMGroupManager();

   static public AdamVDMGroupManager getInstance() {
      return INSTANCE;
   }

   @Override
   protected VDMGroup deserialize(Attributes attrs) throws ADAMServerException {
      String cn = getAttribute(attrs, "CN");
      List<String> memberDns = getListAttr(attrs, "member");

      return new VDMGroup(cn, memberDns);
   }

   @Override
   protected String getEntityId(VDMGroup obj) {
      return obj.getId();
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("group");
   }

   @Override
   protected String getRootDir(VDIContext vdiContext) {
      return vdiContext.getGroupBaseDN();
   }

   @Override
   protected Attributes serialize(VDMGroup obj) {
      Attributes attrs = new BasicAttributes(true);

      // Only member is written; when the entry is read, the group's id comes from its CN.
      addAttribute(attrs, "member", obj.getMemberDns());

      return attrs;
   }

   public void addMembers(String groupDn, List<String> memberDns, VDIContext vdiContext) throws ADAMServerException {
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "member", memberDns);
      append(vdiContext, groupDn, attrs);
   }

   /**
    * Builds the same member-only shape as addMembers but passes it to remove.
    */
   public void removeMembers(String groupDn, List<String> memberDns, VDIContext vdiContext) throws ADAMServerException {
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "member", memberDns);
      remove(vdiContext, groupDn, attrs);
   }
}
