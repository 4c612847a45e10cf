/*
 * Hands out ArchivedMessageFragment objects from AppModule and rejects a null result. The module
 * builds a new fragment on each call, so every get returns a different fragment.
 */
package io.evrilor.smsapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;

public final class ArchivedMessageFragmentFactory implements Factory<ArchivedMessageFragment> {
  private final AppModule module;

  public ArchivedMessageFragmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ArchivedMessageFragment get() {
    // checkNotNull throws NullPointerException with this message if the provider returns null.
    return Preconditions.checkNotNull(
        module.providesArchivedMessageFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ArchivedMessageFragmentFactory create(AppModule module) {
    return new ArchivedMessageFragmentFactory(module);
  }

  /**
   * Static path that calls a given module directly, without building a factory, and applies the
   * same null check.
   */
  public static ArchivedMessageFragment proxyProvidesArchivedMessageFragment(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesArchivedMessageFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
