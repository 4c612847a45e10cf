package io.evrilor.smsapp.ui.reply.viewmodel;

import io.evrilor.smsapp.event.EventBus;

/**
 * Sets the injected rxBus field of ReplyMessageSenderViewModel.
 */
public final class ReplyMessageSenderViewModelMembersInjector {

  public static void injectRxBus(ReplyMessageSenderViewModel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
