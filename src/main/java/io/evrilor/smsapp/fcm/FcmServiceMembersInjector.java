/*
 * Dagger members injector for SMSFirebaseInstanceIdService. injectMembers takes a NetworkApi from
 * the provider and assigns it to the instance's mService field through the static injectMService,
 * which can also be called directly. create is a factory that does the same as the constructor.
 */
package io.evrilor.smsapp.fcm;

import dagger.MembersInjector;
import io.evrilor.smsapp.networking.NetworkApi;
import javax.inject.Provider;

public final class FcmServiceMembersInjector implements MembersInjector<SMSFirebaseInstanceIdService> {
  private final Provider<NetworkApi> mServiceProvider;

  public FcmServiceMembersInjector(Provider<NetworkApi> mServiceProvider) {

    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<SMSFirebaseInstanceIdService> create(
      Provider<NetworkApi> mServiceProvider) {
    return new FcmServiceMembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(SMSFirebaseInstanceIdService instance) {
    // get() is called once per injection; whether that returns a new object depends on the
    // provider's scope.
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(SMSFirebaseInstanceIdService instance, NetworkApi mService) {
    instance.mService = mService;
  }
}
