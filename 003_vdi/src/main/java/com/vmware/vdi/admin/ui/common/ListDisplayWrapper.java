package com.vmware.vdi.admin.ui.common;

import java.io.Serializable;
import java.util.List;

/**
 * The specified and the excluded entries of a list-valued policy setting, as the policy
 * wrappers show them.
 */
public class ListDisplayWrapper implements Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Public fields with no defaults. Both are null until filled.
    */
   public List specifyList;
   public List excludeList;
}
