package com.vmware.vdi.admin.be.events;

import java.io.File;
import java.util.Comparator;

/**
   * File time stamp comparator for sorting log files 
   *
   */
final class FileModifiedComparator implements Comparator
{
  /**
   * Comparing the sign of the difference gives newest first. The long subtraction of modification
   * times cannot overflow for real file times.
   */
  @Override
  public final int compare(Object o1, Object o2)
  {
    File file1 = (File) o1;
    File file2 = (File) o2;
    
    // sort most recent file first
    long diff = file2.lastModified() - file1.lastModified();
    if (diff < 0)
      return -1;
    else if (diff > 0)
      return 1;
    else
      return 0;
  }
}
