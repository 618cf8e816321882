/*
 * Declares one method that takes a Splash to fill in its members.
 */
package com.garnebex.android.splash;

public interface Splash_GeneratedInjector {
  void injectSplash(Splash splash);
}
