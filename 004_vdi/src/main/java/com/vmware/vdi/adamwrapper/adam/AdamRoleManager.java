package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamRole;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * A wrapper class for communicating with ADAM server about pae-AdminRole objects.
 * 
 */
public class AdamRoleManager extends AdamEntityManager<AdamRole> {
  /**
   * Eagerly created singleton; the constructor is private, so all callers share this instance.
   */
  private static AdamRoleManager instance = new AdamRoleManager();

  public static AdamRoleManager getInstance() {
      return instance;
  }
	
  private AdamRoleManager() {
  }
	
  /**
   * Entries are created as both a directory group and a pae-AdminRole, so the standard member
   * attribute is available for role membership.
   */
  @Override
  protected List<String> getObjectClass() {
    List<String> objectClass = new ArrayList<String>();
    objectClass.add("group");
    objectClass.add("pae-AdminRole");
    return objectClass;
  }
  
	
	@Override
	protected String getRootDir(VDIContext context){
	  return context.getRoleBaseDN();
	}

	
	@Override
	protected String getEntityId(AdamRole role) {
	  return role.getCn();
	}
	
	@Override
	protected AdamRole deserialize(Attributes attrs) throws ADAMServerException {
	  String id = getAttribute(attrs, "CN");
	  String dn = getAttribute(attrs, "DistinguishedName");
	  String displayName = getAttribute(attrs, "pae-DisplayName");
	  String description = getAttribute(attrs, "Description");
	  boolean propagate = getBoolAttr(attrs, "pae-AdminRolePropagate");
	  String privilegeDNString = getAttribute(attrs, "pae-AdminRolePermissionsDN");
	  List<String> privilegeDnOf = getListAttr(attrs, "pae-AdminRolePermissionsDNOf");
	  List<String> privileges = getListAttr(attrs, "pae-AdminRolePermissions"); 
          List<String> roleMembers = getListAttr(attrs, "member");
	  // A missing builtin flag is read as true, so a role with no stored flag is treated as
	  // built-in.
	  boolean builtIn = getBoolAttr(attrs, "pae-AdminRoleBuiltin", true);
	  return new AdamRole(id, dn, displayName, description, propagate, privilegeDNString, privilegeDnOf,
	    privileges, roleMembers, builtIn);
	}

  @Override
  protected String[] getEntityAttributes() {
    return new String[] {"CN", "DistinguishedName", "pae-DisplayName", "Description", "pae-AdminRolePropagate",
      "pae-AdminRolePermissionsDN", "pae-AdminRolePermissionsDNOf", "pae-AdminRolePermissions", "member", "pae-AdminRoleBuiltin"};
  }

  /**
   * CN, DN, member and the permission DN links are not written here. Membership is changed only
   * through appendRoleMember and removeRoleMember.
   */
  @Override
  protected Attributes serialize(AdamRole object) {
    Attributes createAttrs = new BasicAttributes(true);
    addAttribute(createAttrs, "pae-DisplayName", object.getDisplayName());
    addAttribute(createAttrs, "Description", object.getDescription());
    addAttribute(createAttrs, "pae-AdminRolePropagate", object.isPropagate());
    addAttribute(createAttrs, "pae-AdminRolePermissions", object.getPrivilegeTextList());
    addAttribute(createAttrs, "pae-AdminRoleBuiltin", object.isBuiltInRole());
    return createAttrs;
  }

  /**
   * This method will return DN of a pae-AdminRole object.
   * It is of the form:  CN=cn,parentDn
   * @param context          - VDI context object
   * @param cn               - value of the CN attribute (which is also the key field)
   * @param parentDn         - DN of a parent entity (for example, this is application group DN for 
   *                           an app group role)
   * @return                 - DN of the permission entity 
   */
	public String getFolderRoleDN(VDIContext context, String cn, String parentDn){
		// The CN is concatenated without escaping, so a cn containing a comma or other DN special
		// characters yields a different DN. For example, cn "Admins" with parent "OU=Apps,DC=vdi"
		// gives "CN=Admins,OU=Apps,DC=vdi".
		return "CN=" + cn + "," + parentDn;
	}
	

  /**
   * Gets a list of permissions defined
   * @param context
   * @throws ADAMServerException
   */
  public List<AdamRole> getDefinedRoles(VDIContext context) throws ADAMServerException {
    return getAll(context);
  }

  /**
   * Gets a list of permissions defined
   * @param context
   * @throws ADAMServerException
   */
  public List<AdamRole> getPermissionRoles(VDIContext context) throws ADAMServerException {
    // Searches the whole subtree under the role base with a null filter and requests only the
    // attributes listed in getEntityAttributes.
    return searchAdam(context, getRootDir(context), null, Utility.getSubtreeSearchContol(), getEntityAttributes());
  }
  
  
  /**
   * Gets a list of permissions roles defined for a given folder 
   * @param context
   * @throws ADAMServerException
   */
  public List<AdamRole> getPropagatedRoles(VDIContext context,
          String folderId) throws ADAMServerException {
    // Searches under the folder's own DN with null filter, controls and attribute list, so the
    // search scope and the returned attributes come from searchAdam's defaults.
    String dn = AdamFolderManager.getInstance().getDN(context, folderId);
    return searchAdam(context, dn, null, null, null);
  }

  
  /**
   * Updates the privileges of a pae-AdminRole object
   * 
   * @param context            - VDI context object
   * @param cn                 - the value of the CN attribute (which is also the key field)
   * @param description        - the description of the role
   * @param privileges         - a list of privilege texts (for example,
   *                             <PRIVILEGE_ID>TASK-MANAGE</PRIVILEGE_ID>)
   * @throws ADAMServerException 
   */
  public void updateRolePrivileges(VDIContext context, String cn, String description,
      List<String> privileges) throws ADAMServerException {
    // Both the description and the whole privilege list are replaced. Callers must pass the
    // complete list, not just additions.
    Attributes updateAttrs = new BasicAttributes(true);
    addAttribute(updateAttrs, "Description", description);
    addAttribute(updateAttrs, "pae-AdminRolePermissions", privileges);
    replace(context, cn, updateAttrs);
  }

  /**
   * Append a role member to the Role
   * 
   * @param context          - VDI context object 
   * @param cn               - the value of the CN for the Role being modified
   * @param parentDn         - the DN of the parent for this object (for example
   *                           this is application group for app group scoped roles)
   * @param member           - the DN for the member to be added
   * @throws ADAMServerException Any error from ldap call
   */
  public void appendRoleMember(VDIContext context, String cn, String parentDn,
          String member) throws ADAMServerException { 
    // Members are addressed by the built DN rather than the role base, so roles nested under other
    // parents, such as app groups, can be reached.
    String dn = getFolderRoleDN(context, cn, parentDn);
    BasicAttributes bs = new BasicAttributes(true);
    addAttribute(bs, "member", member);    
    // Adds the value to the existing member list rather than replacing the list.
    appendByDN(context, dn, bs);
  }
  
  /**
   * Removes a role member from the Role
   * 
   * @param context          - VDI context object 
   * @param cn               - the value of the CN for the Role being modified
   * @param parentDn         - the DN of the parent for this object (for example
   *                           this is application group for app group scoped roles)
   * @param member           - the DN for the member to be removed
   */
  public void removeRoleMember(VDIContext context, String cn, String parentDn,
          String member) throws ADAMServerException { 
    String dn = getFolderRoleDN(context, cn, parentDn);
    BasicAttributes bs = new BasicAttributes(true);
    addAttribute(bs, "member", member);    
    // Removes only this member value; other members stay.
    removeByDN(context, dn, bs);
  }
}
