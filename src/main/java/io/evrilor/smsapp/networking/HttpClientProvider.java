/*
 * Dagger factory for the OkHttpClient: get calls NetworkModule.getHttpClientBuilder, which builds
 * a new client on every call, and throws NullPointerException on a null result.
 */
package io.evrilor.smsapp.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class HttpClientProvider implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public HttpClientProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.getHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpClientProvider create(NetworkModule module) {
    return new HttpClientProvider(module);
  }

  /**
   * Static variant that takes the module directly, with the same null check.
   */
  public static OkHttpClient proxyGetHttpClientBuilder(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.getHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
