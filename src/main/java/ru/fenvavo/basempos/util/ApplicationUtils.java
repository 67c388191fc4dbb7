/*
 * Holds start-up helpers that route to sign-in or activation, and keeps flags and form data in one
 * private SharedPreferences file named by the preference_file_key string resource.
 * startAuthorization reads the last activated user from the configuration manager and picks the
 * next screen. The license, activation and register-form methods each open that same file, so keys
 * written by one method are read by the others. wasStarted and startApp are static, in-process
 * state that lasts only as long as the process.
 */
package ru.fenvavo.basempos.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.activation.ActivationActivity;
import ru.fenvavo.basempos.activation.data.RegisterRequestField;
import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.UserData;

public class ApplicationUtils {
    private static final String SHOW_LICENSE_KEY = "ShowLicense";
    private static final String IS_ACTIVATIED_KEY = "IsActivated";

    public static final String HELP_PHONE_NUMBER = "88000000000";
    /**
     * When false, startAuthorization builds the intent but neither starts it nor finishes the
     * calling activity.
     */
    public static Boolean startApp = true;

    /**
     * Boxed so it can be unset; isWasStarted treats null as false.
     */
    private static Boolean wasStarted;

    /**
     * A user whose destination is non-null goes to SignInActivity, with that destination and title
     * as extras. forceActivation sends the user to ActivationActivity instead. clear makes the new
     * activity the root of a fresh task and drops the back stack.
     */
    public static void startAuthorization(BaseActivity activity, boolean clear, boolean forceActivation) {
        UserData data = activity.getCurrentApplication().getMposClientInterface().getConfigurationManager()
                .getLastActivatedUser();
        Intent intent;

        if (data.getDestination() != null && !forceActivation) {
            intent = new Intent(activity, SignInActivity.class);
            intent.putExtra("LastActivatedUserDestination", data.getDestination());
            intent.putExtra("LastActivatedUserTitle", data.getTitle());
        } else {
            intent = new Intent(activity, ActivationActivity.class);
        }

        if (clear) {
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // finish() follows startActivity so the calling screen leaves the back stack even when
        // clear is false.
        if (startApp) {
            activity.startActivity(intent);
            activity.finish();
        }

    }

    public static boolean showLicense(BaseActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Defaults to true, so the license is shown until licenseShowed has stored false.
        return sharedPreferences.getBoolean(SHOW_LICENSE_KEY, true);
    }

    public static void licenseShowed(BaseActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_LICENSE_KEY, false);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later showLicense already sees false.
        editor.apply();
    }

    public static boolean isActivated(BaseActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Defaults to false until setActivated stores true.
        return sharedPreferences.getBoolean(IS_ACTIVATIED_KEY, false);
    }

    public static void setActivated(BaseActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_ACTIVATIED_KEY, true);
        editor.apply();
    }

    /**
     * The result holds one entry for each RegisterRequestField key, with null for keys that were
     * never saved.
     */
    public static Map<String, String> loadRegisterRequestForm(BaseActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        Set<String> keySet = RegisterRequestField.getKeySet();
        Map<String, String> stringDataMap = new HashMap<String, String>();

        fillStringMap(sharedPreferences, keySet, stringDataMap);

        return stringDataMap;
    }

    public static void saveRegisterRequestFormField(BaseActivity activity, String key, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * All fields go through one editor and a single apply(), so they are written together.
     */
    public static void saveRegisterRequestForm(BaseActivity activity, RegisterRequestData registerRequestData) {
        Map<String, String> stringDataMap = RegisterRequestField.getStringDataMap(registerRequestData);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        putStringMap(editor, stringDataMap);

        editor.apply();
    }

    private static void putStringMap(SharedPreferences.Editor editor, Map<String, String> stringDataMap) {
        if (stringDataMap == null || stringDataMap.size() == 0) {
            return;
        }

        for (Map.Entry<String, String> entry : stringDataMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A null or empty key set leaves resultMap untouched.
     */
    private static void fillStringMap(SharedPreferences sharedPreferences, Set<String> keySet, Map<String, String> resultMap) {
        if (keySet == null || keySet.size() == 0) {
            return;
        }

        for (String key : keySet) {
            resultMap.put(key, sharedPreferences.getString(key, null));
        }
    }

    public static boolean isWasStarted() {
        return wasStarted != null && wasStarted;
    }

    public static void setWasStarted(Boolean wasStarted) {
        ApplicationUtils.wasStarted = wasStarted;
    }
}
