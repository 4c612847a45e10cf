/*
 * Injects a ShareContactActivity in two steps: the NetworkApi service field through
 * BaseActivityMembersInjector, then its own rxBus field, each value taken from its own Provider.
 */
package io.evrilor.smsapp.ui.compose.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.ui.base.view.BaseActivityMembersInjector;
import javax.inject.Provider;

public final class ShareContactActivityMembersInjector implements
        MembersInjector<ShareContactActivity> {
  /**
   * Supplies the service field that BaseActivityMembersInjector sets.
   */
  private final Provider<NetworkApi> mServiceProvider;

  private final Provider<EventBus> rxBusProvider;

  public ShareContactActivityMembersInjector(Provider<NetworkApi> mServiceProvider,
      Provider<EventBus> rxBusProvider) {
    this.mServiceProvider = mServiceProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ShareContactActivity> create(
      Provider<NetworkApi> mServiceProvider, Provider<EventBus> rxBusProvider) {
    return new ShareContactActivityMembersInjector(mServiceProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(ShareContactActivity instance) {
    // The inherited service field is filled first, then the event bus; both providers are asked
    // once per injected activity.
    BaseActivityMembersInjector.injectMService(instance, mServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Static so the bus can be set on an activity without building this injector; the field must be
   * non-private.
   */
  public static void injectRxBus(
      ShareContactActivity instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
