/*
 * Sets the channelProvider field of an EpgFragment, either from a stored Provider or from a value
 * handed straight to the static setter.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.ChannelProviderInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<ChannelProviderInterface> channelProvider;

  public EpgFragment_MembersInjector(Provider<ChannelProviderInterface> channelProvider) {
    this.channelProvider = channelProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<ChannelProviderInterface> channelProvider) {
    return new EpgFragment_MembersInjector(channelProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // get() is called on each injection, and its result, null included, replaces whatever the
    // field held before.
    injectChannelProvider(instance, channelProvider.get());
  }

  public static void injectChannelProvider(EpgFragment instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }
}
