/*
 * Static helpers that each fold a small repeated step into one call: StringBuilder appends, one-
 * or two-entry maps, concatenation, resource-string lookups passed on to preferences, listeners or
 * dialogs, and closing a database with its helper.
 */
package app.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.callbacks.DataLoadListener;
import app.util.AlertHelper;
import app.util.SharedPrefs;

import java.util.HashMap;

public class CommonUtils {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the caller's builder, so the builder keeps the text: builder "a", first "b" and
     * second "c" return "abc", and the builder now holds "abc".
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Stores the builder's whole text after the append: builder "n=" with number 5 puts "n=5"
     * under key, replacing any earlier value.
     */
    public static void appendAndPut(StringBuilder builder, int number, HashMap<String, String> map, String key) {
        builder.append(number);
        map.put(key, builder.toString());
    }

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * The second pair goes in last, so when both keys are equal, value2 is kept.
     */
    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = mapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * The value of a digit string, or -1 when it has more digits than an int holds, so a count
     * typed too long is refused or dropped like any other bad count instead of throwing.
     */
    public static int parseCount(String digits) {
        java.math.BigInteger value = new java.math.BigInteger(digits);
        // An int holds values up to a bit length of 31, so "2147483647" returns itself and
        // "2147483648" returns -1. Text that is not a number makes BigInteger throw
        // NumberFormatException.
        return value.bitLength() < 32 ? value.intValue() : -1;
    }

    public static String readPreference(Context context, int keyId, SharedPrefs prefs, Context prefsContext) {
        return prefs.getString(prefsContext, context.getString(keyId));
    }

    public static void notifyError(Context context, int messageId, DataLoadListener listener) {
        listener.onError(context.getString(messageId));
    }

    public static void showProgress(Context context, int messageId, AlertHelper alerts) {
        alerts.createProgress(context.getString(messageId)).show();
    }

    /**
     * The helper is closed first, and a null database is skipped.
     */
    public static void closeDatabase(SQLiteDatabase database, SQLiteOpenHelper helper) {
        helper.close();
        if (database != null) {
            database.close();
        }
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, int number) {
        return first + second + number;
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
