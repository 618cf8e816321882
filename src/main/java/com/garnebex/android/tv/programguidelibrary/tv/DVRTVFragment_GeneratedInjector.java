/*
 * Declares one method that takes a DVRTVFragment to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface DVRTVFragment_GeneratedInjector {
  void injectDVRTVFragment(DVRTVFragment dvrTVFragment);
}
