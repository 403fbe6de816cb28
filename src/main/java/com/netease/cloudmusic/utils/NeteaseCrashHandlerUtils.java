/*
 * Adds a source tag to the start of a throwable's message by writing Throwable's private
 * detailMessage field through reflection. handleException reports the tagged throwable to the
 * crash logger while sShouldUpload is true and then prints its stack trace.
 */
package com.netease.cloudmusic.utils;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

import unnamed.CrashLogger;

public class NeteaseCrashHandlerUtils {
    private static boolean sShouldUpload = true;

    public static void handleException(Throwable t) {
        t = modifyMessage(t);
        if (sShouldUpload) {
            CrashLogger.getInstance().reportThrowable(t);
        }
        t.printStackTrace();
    }

    public static Throwable modifyMessage(Throwable t) {
        return modifyMessage(t, "NeteaseCrashHandlerUtils");
    }

    /**
     * Changes and returns the same instance, e.g. "boom" becomes "[NeteaseCrashHandlerUtils]-->
     * boom" and a null message becomes "...--> null"; if the field is missing or not accessible,
     * the message is left as it was.
     */
    public static Throwable modifyMessage(Throwable t, @NonNull String source) {
        try {
            Field field = Throwable.class.getDeclaredField("detailMessage");
            field.setAccessible(true);
            field.set(t, "[" + source + "]--> " + (String) field.get(t));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return t;
    }
}
