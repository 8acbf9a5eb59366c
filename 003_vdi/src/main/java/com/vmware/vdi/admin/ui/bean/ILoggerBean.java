package com.vmware.vdi.admin.ui.bean;

public interface ILoggerBean
{
   /**
    * Reads a logging config file from the server side.
    * 
    * @param doc name of the logging config file, with or without the ".xml" extension.
    * @return the string value of the serverside document object as read from server side,
    *         or an empty string if it could not be read.
    */
   String loadConfig(String doc);
}
