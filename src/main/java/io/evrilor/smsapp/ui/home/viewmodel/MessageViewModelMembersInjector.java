/*
 * Assigns the package-private event bus field of MessageViewModel from within the same package.
 */
package io.evrilor.smsapp.ui.home.viewmodel;

import io.evrilor.smsapp.event.EventBus;

public final class MessageViewModelMembersInjector {

    public static void injectRxBus(MessageViewModel instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
