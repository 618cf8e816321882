// Stand-in for the Cast framework's SessionProvider (com.google.android.gms.cast.framework): a provider of
// sessions other than Cast's own; the app adds none, so it has no members.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
