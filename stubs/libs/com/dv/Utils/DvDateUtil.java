// Stand-in for com.dv.Utils.DvDateUtil (dv utility library): date text conversion between patterns.
package com.dv.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DvDateUtil {

    /** Reads date with fromTemplate and writes it with toTemplate; text that does not parse is returned unchanged. */
    public static String getTimeFromTemplate(String date, String fromTemplate, String toTemplate) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(toTemplate, Locale.getDefault())
                    .format(new SimpleDateFormat(fromTemplate, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
