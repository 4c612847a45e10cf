/*
 * Assigns MainActivityViewModel's package-private network API and event bus fields, with one
 * static setter per field. It sits in the same package so it can reach them.
 */
package io.evrilor.smsapp.ui.home.viewmodel;

import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;

public final class MainActivityViewModelMembersInjector {

    public static void injectMService(MainActivityViewModel instance, NetworkApi mService) {
        instance.mService = mService;
    }

    public static void injectRxBus(MainActivityViewModel instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
