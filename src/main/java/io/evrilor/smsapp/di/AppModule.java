/*
 * Builds the app-wide objects that the dependency factories request. Each provider method creates
 * a fresh instance on every call and keeps nothing, so two calls return two distinct objects.
 */
package io.evrilor.smsapp.di;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventBusImpl;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.SplashFragment;
import io.evrilor.smsapp.ui.search.fragment.MessageSearchResultFragment;

public class AppModule {
    /**
     * The application argument is accepted but not stored; the module holds no state.
     */
    public AppModule(MainApplication application) {
    }

    /**
     * Method provides RxBus
     */
    public EventBus providesRxBus() {
        return new EventBusImpl();
    }

    /**
     * Method provides RxBusHelper
     */
    public RxBusHelper providesRxBusHelper() {
        return new RxBusHelper();
    }

    /**
     * Provides HomePagerFragment, needs no dependency
     */
    public HomePagerFragment providesHomePagerFragment() {
        return new HomePagerFragment();
    }

    /**
     * Method provides SplashFragment
     */
    public SplashFragment providesSplashFragment() {
        return new SplashFragment();
    }

    public ArchivedMessageFragment providesArchivedMessageFragment() {
        return new ArchivedMessageFragment();
    }

    /**
     * Named with "provide" rather than "provides"; SearchResultFragmentFactory calls it by this
     * exact name.
     */
    public MessageSearchResultFragment provideMessageSearchResultFragment() {
        return new MessageSearchResultFragment();
    }
}
