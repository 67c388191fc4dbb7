/*
 * Keeps the merchant id, category code and name-and-location in memory, loaded from
 * SharedPreferences at init and written back on each change. It is a process-wide singleton: init
 * must run before getInstance, and a later init replaces the instance with one reloaded from the
 * given preferences. Setters are synchronized and commit at once; getters read fields without
 * locking.
 */
package ru.fenvavo.mpos.service.network.utils;

import android.content.SharedPreferences;

public class MerchantDataHolder {

    /**
     * Zero means no id: it is the value when nothing is stored, and setMerchantId ignores it.
     */
    private volatile long merchantId = 0;
    private String merchantCategoryCode;
    private String merchantNameAndLocation;

    private static final String MERCHANT_ID_KEY = "MERCHANT_ID_KEY";
    private static final String MERCHANT_CATEGORY_CODE_KEY = "MERCHANT_CATEGORY_CODE_KEY";
    private static final String MERCHANT_NAME_AND_LOCATION_KEY = "MERCHANT_NAME_AND_LOCATION_KEY";

    private static MerchantDataHolder instance;

    private SharedPreferences preferences;

    private MerchantDataHolder(SharedPreferences preferences) {
        if (preferences == null)
            throw new IllegalArgumentException("Not null preferences required!");
        long merchantId;
        try {
            merchantCategoryCode = preferences.getString(MERCHANT_CATEGORY_CODE_KEY, "");
            merchantNameAndLocation = preferences.getString(MERCHANT_NAME_AND_LOCATION_KEY, "");
            merchantId = preferences.getLong(MERCHANT_ID_KEY, 0);
        } catch (ClassCastException e) {
            // Reached when the id key holds a non-long value such as an int; the id is reread with
            // getInt and widened. If a getString call threw instead, the string fields it did not
            // reach stay null.
            merchantId = preferences.getInt(MERCHANT_ID_KEY, 0);
        }
        if (merchantId != 0)
            this.merchantId = merchantId;
        this.preferences = preferences;
    }

    public static MerchantDataHolder getInstance() {
        if (instance == null)
            throw new IllegalStateException("MerchantId holder has not been initialized!");
        return instance;
    }

    public static void init(SharedPreferences preferences) {
        instance = new MerchantDataHolder(preferences);
    }

    public synchronized void setMerchantId(long merchantId) {
        // Zero is ignored, so a stored id cannot be cleared through this setter.
        if (merchantId != 0) {
            this.merchantId = merchantId;
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(MERCHANT_ID_KEY, merchantId);
                // commit blocks until the write to storage finishes, unlike apply.
                editor.commit();
            }
        }
    }

    public synchronized void setMerchantCategoryCode(String merchantCategoryCode) {
        // Null is ignored, but an empty string is stored.
        if (merchantCategoryCode != null) {
            this.merchantCategoryCode = merchantCategoryCode;
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(MERCHANT_CATEGORY_CODE_KEY, merchantCategoryCode);
                editor.commit();
            }
        }
    }

    public synchronized void setMerchantNameAndLocation(String merchantNameAndLocation) {
        if (merchantNameAndLocation != null) {
            this.merchantNameAndLocation = merchantNameAndLocation;
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(MERCHANT_NAME_AND_LOCATION_KEY, merchantNameAndLocation);
                editor.commit();
            }
        }
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }
}
