/*
 * Declares the single hook that fills a DVRFragment's injected fields.
 */
package com.garnebex.android.DVR;

public interface DVRFragment_GeneratedInjector {
  void injectDVRFragment(DVRFragment dVRFragment);
}
