/*
 * Declares one method that takes a StartPurchasesTV to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface StartPurchasesTV_GeneratedInjector {
  void injectStartPurchasesTV(StartPurchasesTV startPurchasesTV);
}
