/*
 * Converts between Date and text in the yyyy-MM-dd-HH:mm:ss pattern, and passes null through as
 * null both ways. Each call builds its own formatter, so no formatter is shared between calls.
 */
package com.vmware.vdi.mfwj.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrchStringConverter {
    public static class StringConverterException extends Exception {

        public StringConverterException(String message) {
            super(message);
        }

    }

    public static String dateFormat = "yyyy-MM-dd-HH:mm:ss";

    public static String formatDate(Date date) {
        String strDate = null;
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        if (date != null) {
            strDate = formatter.format(date);
        }
        return strDate;
    }

    public static Date parseDate(String strDate) throws StringConverterException {
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        Date date = null;
        if (strDate != null) {
            try {
                date = formatter.parse(strDate);
                // Reformatting and comparing rejects input that the lenient parser accepts. For
                // example, 2020-02-30-10:00:00 rolls over to 2020-03-01-10:00:00, and trailing
                // text such as a final x is ignored by parse, so both differ after reformatting.
                if(!strDate.equalsIgnoreCase(formatter.format(date))) {
                    // throw an exception if you get bad data
                    throw new StringConverterException("Date ("+strDate+") not a valid date. Should be yyyy-MM-dd-HH:mm:ss");
                }
            } catch (ParseException e) {
                // A ParseException means the start of the text did not match the pattern at all.
                throw new StringConverterException("The date \"" + strDate + "\" was not in the expected format. Should be "+dateFormat);
            }
        }
        return date;
    }
}
