// Stand-in for the Cast framework's CastContext (com.google.android.gms.cast.framework), for a cast device
// that cannot exist here: made from the OptionsProvider the manifest names; no cast session exists until a
// test's own call connects one (connectSessionForTest / endSessionForTest).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext sharedInstance;

    private final Context appContext;
    final CastOptions castOptions;
    final List<SessionProvider> additionalSessionProviders;
    private final List<Runnable> sessionListeners = new ArrayList<>();
    private boolean sessionConnected;

    private CastContext(Context appContext, OptionsProvider provider) {
        this.appContext = appContext;
        castOptions = provider.getCastOptions(appContext);
        additionalSessionProviders = provider.getAdditionalSessionProviders(appContext);
    }

    /** The shared instance, once getSharedInstance(Context) has made it for this application. */
    @Nullable
    public static CastContext getSharedInstance() {
        return sharedInstance;
    }

    /**
     * This method is package-private here, and it makes a new instance whenever the application
     * context differs, whereas the Cast SDK's public getSharedInstance(Context) makes its one
     * instance only once.
     */
    static CastContext getSharedInstance(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        if (sharedInstance == null || sharedInstance.appContext != appContext) {
            try {
                String providerName = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(OPTIONS_PROVIDER_KEY);
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
                sharedInstance = new CastContext(appContext, provider);
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("Failed to load the cast options provider", e);
            }
        }
        return sharedInstance;
    }

    public boolean isSessionConnected() {
        return sessionConnected;
    }

    /** Run on every session start and end (the cast player listens here). */
    public void addSessionListener(Runnable listener) {
        sessionListeners.add(listener);
    }

    public void removeSessionListener(Runnable listener) {
        sessionListeners.remove(listener);
    }

    /** Test hook: a cast device on the network starts a session with the receiver. */
    public void connectSessionForTest() {
        setSessionConnected(true);
    }

    /** Test hook: the cast session ends. */
    public void endSessionForTest() {
        setSessionConnected(false);
    }

    private void setSessionConnected(boolean connected) {
        sessionConnected = connected;
        // Listeners are plain Runnables that are not told which change happened; in the Cast SDK,
        // session changes reach SessionManagerListener callbacks on the SessionManager.
        for (Runnable listener : new ArrayList<>(sessionListeners)) listener.run();
    }
}
