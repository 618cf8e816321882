/*
 * Entry point that hands a SupportPlayerTV instance over for field injection.
 */
package com.garnebex.android.tv.programguidelibrary.tv.player;

public interface SupportPlayerTV_GeneratedInjector {
  void injectSupportPlayerTV(SupportPlayerTV supportPlayerTV);
}
