/*
 * Declares one method that takes a SubscriptionsDetailsTV to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface SubscriptionsDetailsTV_GeneratedInjector {
  void injectSubscriptionsDetailsTV(SubscriptionsDetailsTV subscriptionsDetailsTV);
}
