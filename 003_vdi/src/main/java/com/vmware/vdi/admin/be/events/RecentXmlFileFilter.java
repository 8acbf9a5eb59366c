package com.vmware.vdi.admin.be.events;

import java.io.File;
import java.io.FileFilter;

/**
  * File filter for XML log files not modified after the given time
  *
  */
 final class RecentXmlFileFilter implements FileFilter
 {
  private long startTime;
   
  RecentXmlFileFilter(long time)
  {
    this.startTime = time;
  }
  
   /**
    * A file is accepted if it was modified no more than one minute after the start time and its
    * name ends in "xml". The suffix check has no dot, so "fooxml" also passes.
    */
   @Override
   public final boolean accept(File filePathname)
   {
     // ignore files modified more than a minute after the start time
     if (filePathname.lastModified() - startTime > 60*1000)
       return false;
     
     if (filePathname.getName().endsWith("xml"))
       return true;
     else
       return false;
   }
 }
