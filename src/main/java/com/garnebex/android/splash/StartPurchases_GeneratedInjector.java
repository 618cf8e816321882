/*
 * Declares one method that takes a StartPurchases to fill in its members.
 */
package com.garnebex.android.splash;

public interface StartPurchases_GeneratedInjector {
  void injectStartPurchases(StartPurchases startPurchases);
}
