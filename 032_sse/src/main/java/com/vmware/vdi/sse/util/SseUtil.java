package com.vmware.vdi.sse.util;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for SSE related functions.
 */
public class SseUtil {
	
	public static String cnFromDn(String desktopPoolDN)
   {
   	// Blank or null input yields null rather than the input.
   	if(StringUtils.isBlank(desktopPoolDN)) {
   		return null;
   	}
   	
		// For example, "CN=Pool1,OU=x" gives the first part "CN=Pool1" and the result "Pool1".
		String[] splitStrings = desktopPoolDN.split(Pattern.quote(","));
	   
      if (splitStrings.length > 0) 
      {
         String[] cnStringArray = splitStrings[0].split(Pattern.quote("="));
         // Only exactly two parts count, so a value that itself contains '=' falls through.
         if (cnStringArray.length == 2)
         {
            return cnStringArray[1];
         }
         else {
         	// the above separator did not work, so try
         	// this next possible separator
            // see if string was converted into different format.
            // for instance, \u003d consists of various characters like u, 0, 0, 3, and d
         	// which is another form of the = (equals) character
         	cnStringArray = splitStrings[0].split(Pattern.quote("\\u003d"));
         	if (cnStringArray.length == 2)
            {
               return cnStringArray[1];
            }
         }
      }
      
      // If neither separator form matches, the whole input is returned unchanged.
      return desktopPoolDN;
   } 
}
