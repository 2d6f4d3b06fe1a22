/*
 * Forwards log calls to the Logger library, except i, which goes to android.util.Log. The tagged
 * e, v and d methods print a message that contains both "{" and "}" as formatted JSON under the
 * tag instead of at their own level.
 */
package com.calmenex.duoji.utils;

import com.orhanobut.logger.Logger;

public class Log {
    private static final boolean show = true;

    public static void d(String message) {
        Logger.d(message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag,message);
    }

    public static void e(String tag, String message) {
            // message must not be null, since contains is called on it.
            if (message.contains("{") && message.contains("}"))
                Logger.t(tag).json(message);
            else
                Logger.t(tag).e(message);
    }

    public static void v(String tag, String message) {
            if (message.contains("{") && message.contains("}"))
                Logger.t(tag).json(message);
            else
                Logger.t(tag).v(message);
    }

    public static void d(String tag, String message) {
            if (message.contains("{") && message.contains("}"))
                Logger.t(tag).json(message);
            else
                Logger.t(tag).d(message);
    }
}
