/*
 * Fills the injectable fields of a MainActivity from four Dagger providers. injectMembers pulls
 * one value from each provider and passes it to a static setter that writes the field directly, so
 * those fields must be visible from this package. The NetworkApi provider feeds two fields: the
 * inherited field set through BaseActivityMembersInjector, and the activity's own apiService.
 */
package io.evrilor.smsapp.ui.home.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.search.fragment.MessageSearchResultFragment;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * This provider serves two fields. Its get() is called once for each field, so whether both hold
   * the same NetworkApi object depends on how the provider is scoped.
   */
  private final Provider<NetworkApi> apiServiceAndMServiceProvider;
  private final Provider<EventBus> rxBusProvider;
  private final Provider<ArchivedMessageFragment> mArchivedMessageFragmentProvider;
  private final Provider<MessageSearchResultFragment> mMessageSearchResultFragmentProvider;

  public MainActivityMembersInjector(
      Provider<NetworkApi> apiServiceAndMServiceProvider,
      Provider<EventBus> rxBusProvider,
      Provider<ArchivedMessageFragment> mArchivedMessageFragmentProvider,
      Provider<MessageSearchResultFragment> mMessageSearchResultFragmentProvider) {
    this.apiServiceAndMServiceProvider = apiServiceAndMServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.mArchivedMessageFragmentProvider = mArchivedMessageFragmentProvider;
    this.mMessageSearchResultFragmentProvider = mMessageSearchResultFragmentProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NetworkApi> apiServiceAndMServiceProvider,
      Provider<EventBus> rxBusProvider,
      Provider<ArchivedMessageFragment> mArchivedMessageFragmentProvider,
      Provider<MessageSearchResultFragment> mMessageSearchResultFragmentProvider) {
    // Does the same as the constructor, but the return type is MembersInjector, so callers depend
    // only on the interface.
    return new MainActivityMembersInjector(apiServiceAndMServiceProvider, rxBusProvider, mArchivedMessageFragmentProvider, mMessageSearchResultFragmentProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The inherited field is written before any MainActivity field. Each get() runs at injection
    // time, so an unscoped fragment provider yields a new fragment on every injectMembers call.
    io.evrilor.smsapp.ui.base.view.BaseActivityMembersInjector.injectMService(instance, apiServiceAndMServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectApiService(instance, apiServiceAndMServiceProvider.get());
    injectMArchivedMessageFragment(instance, mArchivedMessageFragmentProvider.get());
    injectMMessageSearchResultFragment(instance, mMessageSearchResultFragmentProvider.get());
  }

  /**
   * Being public and static, each setter can assign its one field on its own, without running the
   * full injectMembers sequence.
   */
  public static void injectRxBus(MainActivity instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectApiService(MainActivity instance, NetworkApi apiService) {
    instance.apiService = apiService;
  }

  public static void injectMArchivedMessageFragment(MainActivity instance,
                                                    ArchivedMessageFragment mArchivedMessageFragment) {
    instance.mArchivedMessageFragment = mArchivedMessageFragment;
  }

  public static void injectMMessageSearchResultFragment(MainActivity instance,
                                                        MessageSearchResultFragment mMessageSearchResultFragment) {
    instance.mMessageSearchResultFragment = mMessageSearchResultFragment;
  }
}
