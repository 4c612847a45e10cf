/*
 * Assigns the package-private event bus field of HomeFragmentViewModel from within the same
 * package.
 */
package io.evrilor.smsapp.ui.home.viewmodel;

import io.evrilor.smsapp.event.EventBus;

public final class HomeFragmentViewModelMembersInjector {

    public static void injectRxBus(HomeFragmentViewModel instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
