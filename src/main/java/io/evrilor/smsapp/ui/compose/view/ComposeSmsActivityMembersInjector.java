/*
 * Fills a ComposeSmsActivity's injected fields from two providers: the network service through the
 * base activity's injector and the event bus through injectRxBus. The component calls
 * injectMembers, which the activity triggers in onCreate before subscribing to the bus.
 */
package io.evrilor.smsapp.ui.compose.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.ui.base.view.BaseActivityMembersInjector;
import javax.inject.Provider;

public final class ComposeSmsActivityMembersInjector implements MembersInjector<ComposeSmsActivity> {
  private final Provider<NetworkApi> mServiceProvider;
  private final Provider<EventBus> rxBusProvider;

  public ComposeSmsActivityMembersInjector(
      Provider<NetworkApi> mServiceProvider,
      Provider<EventBus> rxBusProvider) {
    this.mServiceProvider = mServiceProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ComposeSmsActivity> create(
      Provider<NetworkApi> mServiceProvider,
      Provider<EventBus> rxBusProvider) {
    return new ComposeSmsActivityMembersInjector(mServiceProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(ComposeSmsActivity instance) {
    BaseActivityMembersInjector.injectMService(instance, mServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Assigns the field directly, which requires rxBus to stay non-private in the activity.
   */
  public static void injectRxBus(
      ComposeSmsActivity instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
