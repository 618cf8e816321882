/*
 * Declares one method, injectPurchasesFragment, that receives a PurchasesFragment to inject.
 */
package com.garnebex.android.purchases;

public interface PurchasesFragment_GeneratedInjector {
  void injectPurchasesFragment(PurchasesFragment purchasesFragment);
}
