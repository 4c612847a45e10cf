package io.evrilor.smsapp.ui.reply.viewmodel;

import io.evrilor.smsapp.event.EventBus;

/**
 * Sets the injected rxBus field of ReplyMessageReciepentViewModel.
 */
public final class ReplyMessageReciepentViewModelMembersInjector {

  public static void injectRxBus(ReplyMessageReciepentViewModel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
