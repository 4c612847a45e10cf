/*
 * Dagger members injector for MessageReplyActivity. injectMembers first sets the inherited service
 * field through BaseActivityMembersInjector and then the activity's own rxBus, so both inherited
 * and declared fields are filled in one call. create only wraps the two providers.
 */
package io.evrilor.smsapp.ui.reply.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.ui.base.view.BaseActivityMembersInjector;

import javax.inject.Provider;

public final class MessageReplyActivity_MembersInjector implements MembersInjector<MessageReplyActivity> {
    private final Provider<NetworkApi> mServiceProvider;
    private final Provider<EventBus> rxBusProvider;

    public MessageReplyActivity_MembersInjector(
            Provider<NetworkApi> mServiceProvider, Provider<EventBus> rxBusProvider) {
        this.mServiceProvider = mServiceProvider;
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<MessageReplyActivity> create(
            Provider<NetworkApi> mServiceProvider, Provider<EventBus> rxBusProvider) {
        return new MessageReplyActivity_MembersInjector(mServiceProvider, rxBusProvider);
    }

    @Override
    public void injectMembers(MessageReplyActivity instance) {
        BaseActivityMembersInjector.injectMService(instance, mServiceProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

    /**
     * Assigns the field directly, so rxBus must stay non-private in MessageReplyActivity.
     */
    public static void injectRxBus(MessageReplyActivity instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
