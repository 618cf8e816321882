// Stand-in for the Cast framework's CastButtonFactory (com.google.android.gms.cast.framework): points a
// MediaRouteButton at the routes that can run the app's receiver.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(@NonNull Context context, @NonNull MediaRouteButton button) {
        CastContext castContext = CastContext.getSharedInstance(context);
        button.setRouteSelector(new MediaRouteSelector.Builder()
                .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/"
                        + castContext.castOptions.getReceiverApplicationId())
                .build());
    }
}
