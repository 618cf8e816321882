// Stand-in for ExoPlayer's cast extension CastPlayer (com.google.android.exoplayer2.ext.cast, not served at
// 2.14.2): follows the CastContext's session, tells its SessionAvailabilityListener when one starts or ends,
// and records the items it is asked to load on the cast device (getLoadedItems).
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;
import java.util.List;

public final class CastPlayer {
    private final CastContext castContext;
    private final List<MediaQueueItem> loadedItems = new ArrayList<>();
    private SessionAvailabilityListener sessionAvailabilityListener;
    private boolean sessionAvailable;
    private final Runnable sessionListener = this::onSessionChanged;

    public CastPlayer(CastContext castContext) {
        this.castContext = castContext;
        sessionAvailable = castContext.isSessionConnected();
        castContext.addSessionListener(sessionListener);
    }

    /** Stops following the CastContext's session. */
    public void release() {
        castContext.removeSessionListener(sessionListener);
    }

    private void onSessionChanged() {
        if (sessionAvailable == castContext.isSessionConnected()) return;
        sessionAvailable = !sessionAvailable;
        if (sessionAvailabilityListener == null) return;
        if (sessionAvailable) {
            sessionAvailabilityListener.onCastSessionAvailable();
        } else {
            sessionAvailabilityListener.onCastSessionUnavailable();
        }
    }

    public boolean isCastSessionAvailable() {
        return sessionAvailable;
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    /** Loads the item on the cast device; with no session there is no device to load it on. */
    public void loadItem(MediaQueueItem item, long positionMs) {
        // positionMs is ignored here, unlike ExoPlayer's CastPlayer, which starts the loaded item
        // at that position; with no session the item is dropped without notice.
        if (sessionAvailable) loadedItems.add(item);
    }

    /** The items loaded on the cast device, oldest first. */
    public List<MediaQueueItem> getLoadedItems() {
        return loadedItems;
    }
}
