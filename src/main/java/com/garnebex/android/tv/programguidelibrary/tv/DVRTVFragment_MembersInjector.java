/*
 * Sets the channelProvider field of a DVRTVFragment, either from a stored Provider or directly
 * from a given value through the static setter.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.ChannelProviderInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DVRTVFragment_MembersInjector implements MembersInjector<DVRTVFragment> {
  private final Provider<ChannelProviderInterface> channelProvider;

  public DVRTVFragment_MembersInjector(Provider<ChannelProviderInterface> channelProvider) {
    this.channelProvider = channelProvider;
  }

  public static MembersInjector<DVRTVFragment> create(
      Provider<ChannelProviderInterface> channelProvider) {
    return new DVRTVFragment_MembersInjector(channelProvider);
  }

  @Override
  public void injectMembers(DVRTVFragment instance) {
    // Each injectMembers call takes a fresh get() from the provider and stores the result without
    // a null check.
    injectChannelProvider(instance, channelProvider.get());
  }

  public static void injectChannelProvider(DVRTVFragment instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }
}
