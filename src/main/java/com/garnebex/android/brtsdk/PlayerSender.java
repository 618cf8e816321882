/*
 * Opens a stats session over HTTP, then posts player events to it. The constructor posts the
 * session JSON asynchronously; until the reply yields an "identifier", sendEvent only queues
 * events. Once the identifier arrives, the queue is swapped out under the lock and replayed
 * through sendEvent, and each later event is posted straight to the session's event path with the
 * same bearer token.
 */
package com.garnebex.android.brtsdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

class PlayerSender {

    private static final OkHttpClient _CLIENT = new OkHttpClient();

    // ========================= PRIVATE ========================= //
    private String _token = null;
    private String _identifier = null;
    /**
     * Events held until the identifier is known; guarded by this object's lock, together with
     * _identifier.
     */
    private ArrayList<PlayerEvent> _events = new ArrayList<>();

    // ========================= PUBLIC ========================= //
    PlayerSender(String token, Map<String, String> data) {

        _token = token;

        // data must not be null, since copying it into a HashMap throws on null.
        PlayerSession session = new PlayerSession(new HashMap<String, Object>(data));
        String send = session.getSession();
        System.out.println(String.format("[DEMO] %s", send));
        RequestBody body = (send == null) ? null : RequestBody.create(send, MediaType.get("application/json"));

        // With no session JSON, no request goes out, the identifier stays null and every later
        // event only queues.
        if (body == null) return;

        // The base URL comes from the garnebex.stats.url system property, falling back to a
        // built-in default.
        Request request = new Request.Builder()
                .url(System.getProperty("garnebex.stats.url", "https://stats.player-service.example/api/v1/") + "stats/session")
                .addHeader("Authorization", String.format("Bearer %s", _token))
                .post(body)
                .build();

        _CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String result = response.body().string();
                    JSONObject json = (result == null) ? null : new JSONObject(result);
                    String identifier = (json == null) ? null : json.optString("identifier", null);
                    ArrayList<PlayerEvent> events = null;

                    // A reply with no identifier, or an exception while reading or parsing it,
                    // leaves the sender in queueing mode.
                    if (identifier == null) return;

                    // Setting the identifier and taking the queue in one locked step means no
                    // event can be queued after the swap and left behind; the replay runs outside
                    // the lock, and each sendEvent call takes the lock itself.
                    synchronized (PlayerSender.this) {
                        _identifier = identifier;
                        events = _events;
                        _events = new ArrayList<PlayerEvent>();
                    }

                    if (events == null) events = new ArrayList<PlayerEvent>();

                    for (PlayerEvent event : events)
                        sendEvent(event);
                } catch(Exception e) {

                }
            }
        });
    }

    void sendEvent(PlayerEvent event) {
        if (event == null) return;

        synchronized (this) {
            if (_identifier == null) {
                // The queue is capped by dropping it: with 65 events held, the next one clears the
                // list and is stored alone, so at most 65 are kept.
                if (_events.size() > 64)
                    _events = new ArrayList<>();

                _events.add(event);
            } else {
                String send = event.getEvent();
                System.out.println(String.format("[DEMO] %s", send));
                RequestBody body = (send == null) ? null : RequestBody.create(send, MediaType.get("application/json"));

                if (body == null) return;

                Request request = new Request.Builder()
                        .url(String.format(System.getProperty("garnebex.stats.url", "https://stats.player-service.example/api/v1/") + "stats/session/%s/event", _identifier))
                        .addHeader("Authorization", String.format("Bearer %s", _token))
                        .post(body)
                        .build();

                // Fire-and-forget: the failure and the response are both ignored; the response is
                // closed so its connection goes back to the pool.
                _CLIENT.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
            }
        }
    }
}
