/*
 * Dagger factory that supplies Gson by calling NetworkModule.provideGson, throwing
 * NullPointerException if that returns null. Because provideGson builds a new Gson each time,
 * every get call yields a separate instance.
 */
package io.evrilor.smsapp.networking;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
  private final NetworkModule module;

  public GsonProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonProvider create(NetworkModule module) {
    return new GsonProvider(module);
  }

  /**
   * Performs the same null-checked call, for code that holds a module instance directly.
   */
  public static Gson proxyProvideGson(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
