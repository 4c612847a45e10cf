/*
 * Supplies RxBusHelper objects by calling AppModule.providesRxBusHelper on each get, so every call
 * yields a new helper; a null from the module raises NullPointerException.
 */
package io.evrilor.smsapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.evrilor.smsapp.event.RxBusHelper;

public final class RxBusHelperFactory implements Factory<RxBusHelper> {
  private final AppModule module;

  public RxBusHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBusHelper get() {
    return Preconditions.checkNotNull(
        module.providesRxBusHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create and the constructor both only store the module; no provider call happens until get.
   */
  public static RxBusHelperFactory create(AppModule module) {
    return new RxBusHelperFactory(module);
  }

  public static RxBusHelper proxyProvidesRxBusHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRxBusHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
