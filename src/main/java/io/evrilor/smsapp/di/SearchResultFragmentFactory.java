/*
 * Supplies MessageSearchResultFragment objects through
 * AppModule.provideMessageSearchResultFragment, one new fragment per get call, with a null check
 * on each result.
 */
package io.evrilor.smsapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.evrilor.smsapp.ui.search.fragment.MessageSearchResultFragment;

public final class SearchResultFragmentFactory implements Factory<MessageSearchResultFragment> {
  private final AppModule module;

  /**
   * The module is kept as given; a null module fails only when get calls through it.
   */
  public SearchResultFragmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MessageSearchResultFragment get() {
    return Preconditions.checkNotNull(
        module.provideMessageSearchResultFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultFragmentFactory create(AppModule module) {
    return new SearchResultFragmentFactory(module);
  }

  /**
   * Lets a caller holding a module get a fragment without a factory; its null check matches get,
   * so both paths fail the same way.
   */
  public static MessageSearchResultFragment proxyProvideMessageSearchResultFragment(
      AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMessageSearchResultFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
