package io.evrilor.smsapp.ui.reply.viewmodel;

import android.app.Application;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.MaskedMessage;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import javax.inject.Inject;

/**
 * Turns forward-dialog actions into bus events.
 */
public class ForwardMessageViewModel extends BaseFragmentViewModel {

    @Inject
    public EventBus rxBus;

    private static final String TAG = "FORWARDMESSAGEVIEWMODEL";

    public ForwardMessageViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The content must be a EvrilorTextMessage, or the cast in the log line throws. The forward
     * event is sent before the cancel event, so the dialog closes after the forward is posted.
     */
    public void itemClickForForward(View view, MessageEntity messageEntity, String mask) {

        Logger.d(TAG, "-- BODY -----" + ((EvrilorTextMessage) messageEntity.getContent()).getText()
                + " ------- Phone -------" + mask);

        RxEvent rxEvent = new RxEvent("forward_message_event", new MaskedMessage(messageEntity, mask));
        rxBus.send(rxEvent);
        onDialogCancelClicked(view);
    }

    /**
     * Same precondition: the content must be a EvrilorTextMessage.
     */
    public void newMessageClicked(View view, MessageEntity messageEntity) {

        EvrilorTextMessage message = (EvrilorTextMessage) messageEntity.getContent();
        RxEvent rxEvent = new RxEvent("new_message_click_event", message.getText());
        rxBus.send(rxEvent);
    }


    public void onDialogCancelClicked(View view) {
        RxEvent rxEvent = new RxEvent("forward_dialog_cancel_clicked", null);
        rxBus.send(rxEvent);
    }

}
