/*
 * Names the two persona repository choices that PoolOverridePolicyServerFormBean maps to and from
 * a policy's legacy policy id.
 */
package com.vmware.vdi.admin.ui.policies;

public enum PersonaRepositoryLocation   {
   UseADUserProfilePath,
   SpecifyUNCPath;
}
