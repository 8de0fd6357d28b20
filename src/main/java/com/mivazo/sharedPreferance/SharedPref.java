package com.mivazo.sharedPreferance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the one preferences file of the app, named by the constant SharedPref. Every
 * value is stored as a string under the key passed in, and a missing key reads as "".
 */
public class SharedPref {

    /**
     * Name of the preferences file. Some screens open it directly with getSharedPreferences.
     */
    public static final String SharedPref = "housie_pref";

    public static final String id = "id";
    public static final String owner_Name = "owner_Name";
    public static final String mob = "mob";
    public static final String referral_code = "referral_code";
    /**
     * MainActivity also writes this key directly, as the literal "wallet".
     */
    public static final String wallet = "wallet";
    public static final String Game = "Game";
    public static final String razor_pay_key = "razor_pay_key";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(SharedPref, Context.MODE_PRIVATE);
    }

    public static void putVal(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" rather than null for a missing key, since the result goes straight into request
     * parameters.
     */
    public static String getVal(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void putGameId(Context context, String key, String value) {
        putVal(context, key, value);
    }

    public static void putOwnerName(Context context, String key, String value) {
        putVal(context, key, value);
    }

    public static String getOwnerName(Context context, String key) {
        return getVal(context, key);
    }

    /**
     * Callers pass the wallet key here: the "shop name" is the wallet balance.
     */
    public static void putShopName(Context context, String key, String value) {
        putVal(context, key, value);
    }

    public static String getShopName(Context context, String key) {
        return getVal(context, key);
    }

    public static void putMobile(Context context, String key, String value) {
        putVal(context, key, value);
    }

    public static String getMobile(Context context, String key) {
        return getVal(context, key);
    }

    public static void putReferalCode(Context context, String key, String value) {
        putVal(context, key, value);
    }

    /**
     * Removes every stored value, e.g. on logout. Written at once, since the caller closes the app
     * right after.
     */
    public static void clearData(Context context) {
        getPref(context).edit().clear().commit();
    }
}
