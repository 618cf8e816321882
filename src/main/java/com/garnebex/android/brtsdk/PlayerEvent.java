/*
 * Builds one JSON event from the caller's extra data plus the "evt", "val" and "time" keys, and
 * renders it as text for PlayerSender.
 */
package com.garnebex.android.brtsdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PlayerEvent {

    private Map<String, Object> _storage = null;

    PlayerEvent(String event, Object value, Map<String, Object> data) {
        String evt = (event == null) ? "unk" : event;
        Object val = (value == null) ? "none" : value;
        // Seconds since the epoch cut to int; for example, 12,345,678 ms becomes 12,345.
        Integer time = (int) (System.currentTimeMillis() / 1000);
        Map<String, Object> dataOrEmpty = (data == null) ? new HashMap<String, Object>() : data;

        // Copying first lets the three fixed keys overwrite caller keys of the same name without
        // touching the caller's map.
        _storage = new HashMap<String, Object>(dataOrEmpty);
        _storage.put("evt", evt);
        _storage.put("val", val);
        _storage.put("time", time);
    }

    public String getEvent() {
        String result = null;

        try {
            JSONObject json = new JSONObject(_storage);
            String json_str = json.toString();

            // Text of 3 characters or fewer, such as "{}", gives null, and PlayerSender then sends
            // nothing.
            result = (json_str.length() > 3) ? json_str : null;
        } catch(Exception e) {
            result = null;
        }

        return result;
    }
}
