// Stand-in for com.dv.Utils.DvStrUtil (dv utility library): string helpers.
package com.dv.Utils;

public class DvStrUtil {

    /** Null or blank text. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Null and the text "null" become "", other text is trimmed. */
    public static String parseEmpty(String str) {
        if (str == null || "null".equals(str.trim())) {
            return "";
        }
        return str.trim();
    }
}
