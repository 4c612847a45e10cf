/*
 * Supplies the EventBus from AppModule.providesRxBus, which builds a new EventBusImpl on every
 * get, so two get calls give two separate bus objects.
 */
package io.evrilor.smsapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.evrilor.smsapp.event.EventBus;

public final class RxBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public RxBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.providesRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxBusFactory create(AppModule module) {
    return new RxBusFactory(module);
  }

  /**
   * Makes the same null-checked call as get, on a module passed in, with no factory object.
   */
  public static EventBus proxyProvidesRxBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
