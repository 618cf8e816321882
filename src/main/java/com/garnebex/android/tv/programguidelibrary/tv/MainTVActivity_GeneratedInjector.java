/*
 * Declares one method that takes a MainTVActivity to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface MainTVActivity_GeneratedInjector {
  void injectMainTVActivity(MainTVActivity mainTVActivity);
}
