/*
 * Builds dot-separated property-path names for datacenter data. DatacenterInfoCName names id and
 * refId and nests DatacenterBaseCName under "base", which names name and path. A null parent gives
 * "id", "base.name" and "base.path"; a parent "dc" gives "dc.id", "dc.base.name" and so on.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datacenter;
import com.vmware.vdi.vlsi.cname.CName;

public class DatacenterCName{
   
   public static class DatacenterInfoCName extends CName<Datacenter.DatacenterInfo>{
      public final CName<DatacenterId> id;
      public final DatacenterBaseCName base;
      public final CName<String> refId;



      public DatacenterInfoCName(){
         this(null);
      }

      @Deprecated()
      public DatacenterInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         id = new CName<DatacenterId>(prefix+"id");

         // DatacenterBaseCName is declared below; nested static classes may refer to each other in
         // any order.
         base = new DatacenterBaseCName(prefix+"base");

         refId = new CName<String>(prefix+"refId");



      }
   }
   public static class DatacenterBaseCName extends CName<Datacenter.DatacenterBase>{
      public final CName<String> name;
      public final CName<String> path;



      public DatacenterBaseCName(){
         this(null);
      }

      @Deprecated()
      public DatacenterBaseCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         name = new CName<String>(prefix+"name");

         path = new CName<String>(prefix+"path");



      }
   }
}
