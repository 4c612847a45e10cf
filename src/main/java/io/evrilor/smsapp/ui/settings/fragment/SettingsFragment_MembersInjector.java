/*
 * Dagger members injector that sets SettingsFragment's public rxBus field from a provider. It is
 * the routine behind the app component's inject call in SettingsFragment.onCreate.
 */
package io.evrilor.smsapp.ui.settings.fragment;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<EventBus> rxBusProvider;

  public SettingsFragment_MembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<EventBus> rxBusProvider) {
    return new SettingsFragment_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Asks the provider for an EventBus on every injection. Whether that gives a shared or a new
    // instance depends on the provider's binding.
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Writes the field directly, which is why rxBus must stay non-private.
   */
  public static void injectRxBus(SettingsFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
