/*
 * Declares one method that takes a SubscriptionsTVFragment to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface SubscriptionsTVFragment_GeneratedInjector {
  void injectSubscriptionsTVFragment(SubscriptionsTVFragment subscriptionsTVFragment);
}
