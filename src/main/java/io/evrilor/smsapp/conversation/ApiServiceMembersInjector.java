/*
 * Dagger members injector that fills the apiService field of a ConversationManager with a
 * NetworkApi from a provider. injectMembers takes a value from the provider on each call and
 * passes it to the static injectApiService, which assigns the field directly.
 */
package io.evrilor.smsapp.conversation;

import dagger.MembersInjector;

import io.evrilor.smsapp.networking.NetworkApi;

import javax.inject.Provider;

public final class ApiServiceMembersInjector implements MembersInjector<ConversationManager> {
  private final Provider<NetworkApi> apiServiceProvider;

  public ApiServiceMembersInjector(Provider<NetworkApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ConversationManager> create(
      Provider<NetworkApi> apiServiceProvider) {
    return new ApiServiceMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ConversationManager instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ConversationManager instance, NetworkApi apiService) {
    instance.apiService = apiService;
  }
}
