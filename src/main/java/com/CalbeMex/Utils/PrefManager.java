/*
 * Wraps one private preferences file. createLoginSession writes the login flag and eight user
 * values, and getUserDetails reads them back by the same keys. updateUserDetail rewrites only the
 * editable profile fields. Every write uses apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.CalbeMex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in member's session and the company details, kept in SharedPreferences.
 */
public class PrefManager {
    private static final String PREF_NAME = "CalbeMexPref";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_COM_NAME = "companyName";
    private static final String KEY_COM_LOGO = "companyLogo";
    private static final String KEY_COPY_RIGHT = "copyRight";
    /**
     * Order matters: createLoginSession pairs these keys by index with its values array, and
     * getUserDetails returns the values under these names.
     */
    private static final String[] USER_KEYS = {"userId", "password", "firstName", "lastName", "mobile", "address", "email", "dob"};

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createCompanyDetails(String name, String logoUrl, String copyRight) {
        pref.edit().putString(KEY_COM_NAME, name).putString(KEY_COM_LOGO, logoUrl).putString(KEY_COPY_RIGHT, copyRight).apply();
    }

    public String getKeyComLogo() {
        // Returns an empty string when no company details were saved.
        return pref.getString(KEY_COM_LOGO, "");
    }

    public void createLoginSession(String userId, String password, String firstName, String lastName, String mobile, String email, String address, String dob) {
        // Listed in key order, not parameter order, so address comes before email here.
        String[] values = {userId, password, firstName, lastName, mobile, address, email, dob};
        SharedPreferences.Editor editor = pref.edit().putBoolean(IS_LOGIN, true);
        for (int i = 0; i < USER_KEYS.length; i++) {
            editor.putString(USER_KEYS[i], values[i]);
        }
        editor.apply();
    }

    public boolean isLoggedIn() {
        // False until a login session has been created.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : USER_KEYS) {
            // A key that was never written comes back as an empty string, never null.
            user.put(key, pref.getString(key, ""));
        }
        return user;
    }

    public void updateUserDetail(String firstName, String lastName, String email, String address, String dob) {
        // These literal keys must match USER_KEYS. User id, password, mobile and the login flag
        // stay untouched.
        pref.edit().putString("firstName", firstName).putString("lastName", lastName).putString("email", email)
                .putString("address", address).putString("dob", dob).apply();
    }
}
