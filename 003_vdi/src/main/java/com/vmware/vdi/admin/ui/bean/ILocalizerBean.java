/*
 * Contract for merging per-locale resource bundles into one flat map.
 */
package com.vmware.vdi.admin.ui.bean;

import java.util.List;
import java.util.Map;

public interface ILocalizerBean
{
   Map getBundles(String entityName, List locales);
}
