/*
 * Dagger factory for NetworkApi: get first obtains a Retrofit from retrofitProvider. It then asks
 * NetworkModule to create the interface proxy from that Retrofit, failing with
 * NullPointerException on a null result.
 */
package io.evrilor.smsapp.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkApiProvider implements Factory<NetworkApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApiProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkApi get() {
    // This factory caches nothing, so each get makes a new proxy; how often Retrofit itself is
    // rebuilt depends on retrofitProvider.
    return Preconditions.checkNotNull(module.providesNetworkApiInterface(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkApiProvider create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApiProvider(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit instance.
   */
  public static NetworkApi proxyProvidesNetworkApiInterface(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesNetworkApiInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
