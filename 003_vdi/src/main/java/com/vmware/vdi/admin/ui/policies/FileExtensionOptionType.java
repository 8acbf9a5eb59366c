/*
 * Lists two file-extension choices: all extensions, or only the specified ones.
 */
package com.vmware.vdi.admin.ui.policies;

public enum FileExtensionOptionType {
   AllExtension, OnlySpecifiedExtension;
}
