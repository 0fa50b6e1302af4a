package com.bririlix.youknow1.common;

import android.content.Context;
import android.provider.Settings;

import com.bririlix.youknow1.util.PrefDatabase;

import java.util.UUID;

/**
 * The two ids the server knows a device by. The first is ANDROID_ID, else an id made once and
 * stored; the second is always an id made once and stored, so it differs from the first.
 */
public class DeviceId {

    /**
     * Holds the first id for the life of the process; clearCachedId resets it.
     */
    private static String cachedId;

    public static String getDeviceId(Context context) {
        if (cachedId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID can be null or empty; a stored random id is then used, made on first need
            // and reused.
            if (id == null || id.length() == 0)
                id = getStoredId(context, "DeviceId");
            cachedId = id;
        }
        return cachedId;
    }

    public static String getDeviceId2(Context context) {
        return getStoredId(context, "DeviceId2");
    }

    /**
     * Makes the next getDeviceId read the id again.
     */
    public static void clearCachedId() {
        cachedId = null;
    }

    /**
     * Returns the id stored under the key, making and storing a random one the first time.
     */
    static String getStoredId(Context context, String key) {
        PrefDatabase pref = PrefDatabase.getInstance(context);
        // The default null decodes to null, so an unset key and an empty value both take the
        // branch below.
        String id = UpdateChecker.decrypt(pref.getString(UpdateChecker.encrypt(key), null));
        if (id == null || id.length() == 0) {
            // A random UUID as 36 characters with hyphens.
            id = UUID.randomUUID().toString();
            pref.putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(id));
        }
        return id;
    }
}
