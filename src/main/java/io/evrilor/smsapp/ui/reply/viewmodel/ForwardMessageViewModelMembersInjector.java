package io.evrilor.smsapp.ui.reply.viewmodel;

import io.evrilor.smsapp.event.EventBus;

/**
 * Sets the injected rxBus field of ForwardMessageViewModel.
 */
public final class ForwardMessageViewModelMembersInjector {

  public static void injectRxBus(ForwardMessageViewModel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
