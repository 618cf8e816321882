/*
 * Builds the session JSON that PlayerSender posts: the caller's keys, each prefixed with "key_",
 * plus fixed device fields for identifier, manufacturer, model, OS, name, screen and player.
 */
package com.garnebex.android.brtsdk;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

class PlayerSession {

    /**
     * Made once when the class loads, so every session in one app run shares it and each restart
     * gets a new one.
     */
    private static String DEVICE_IDENTIFIER = UUID.randomUUID().toString();

    // ========================= PRIVATE ========================= //
    private Map<String, Object> _storage = null;

    // ========================= PUBLIC ========================= //
    PlayerSession(Map<String, Object> data) {
        String identifier = PlayerSession.DEVICE_IDENTIFIER;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A null release gives "Android Unknown"; manufacturer and model fall back to "Unknown"
        // below.
        String os = String.format("Android %s", Build.VERSION.RELEASE == null ? "Unknown" : Build.VERSION.RELEASE);
        Map<String, Object> dataOrEmpty = (data == null) ? new HashMap<String, Object>() : data;

        if (identifier == null) identifier = UUID.randomUUID().toString();
        if (manufacturer == null) manufacturer = "Unknown";
        if (model == null) model = "Unknown";

        _storage = new HashMap<String, Object>();

        // The prefix keeps caller keys apart from device keys: "channel" is stored as
        // "key_channel", so a caller's "device_model" cannot replace the real one.
        for (String key : dataOrEmpty.keySet())
            _storage.put(String.format("key_%s", key), dataOrEmpty.get(key));

        _storage.put("device_name", "Android Device");
        _storage.put("device_identifier", identifier);
        _storage.put("device_manufacturer", manufacturer);
        _storage.put("device_model", model);
        _storage.put("device_os", os);
        _storage.put("device_screen", "Unknown");
        _storage.put("device_player", "ExoPlayer");
    }

    public String getSession() {
        String result = null;

        try {
            JSONObject json = new JSONObject(_storage);
            String json_str = json.toString();

            // As in PlayerEvent, text of 3 characters or fewer yields null, and PlayerSender then
            // skips the session request.
            result = (json_str.length() > 3) ? json_str : null;
        } catch(Exception e) {
            result = null;
        }

        return result;
    }
}
