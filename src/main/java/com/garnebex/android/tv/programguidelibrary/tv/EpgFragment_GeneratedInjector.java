/*
 * Declares one method that takes an EpgFragment to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface EpgFragment_GeneratedInjector {
  void injectEpgFragment(EpgFragment epgFragment);
}
