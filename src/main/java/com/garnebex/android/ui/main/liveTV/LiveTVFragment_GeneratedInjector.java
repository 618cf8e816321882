/*
 * Entry point that hands a LiveTVFragment instance over for field injection.
 */
package com.garnebex.android.ui.main.liveTV;

public interface LiveTVFragment_GeneratedInjector {
  void injectLiveTVFragment(LiveTVFragment liveTVFragment);
}
