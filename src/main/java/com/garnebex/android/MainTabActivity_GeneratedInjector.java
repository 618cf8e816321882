package com.garnebex.android;

/**
 * Generated entry point to inject into
 * {@code com.garnebex.android.MainTabActivity}
 */
public interface MainTabActivity_GeneratedInjector {
  /**
   * Injects dependencies into {@code com.garnebex.android.MainTabActivity}.
   *
   * @param mainTabActivity contains the dependencies to inject. Must be an instance of
   * {@code com.garnebex.android.MainTabActivity}.
   */
  void injectMainTabActivity(MainTabActivity mainTabActivity);
}
