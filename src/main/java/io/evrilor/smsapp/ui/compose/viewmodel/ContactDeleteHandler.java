/*
 * Turns a delete tap on a contact into an app-wide event. The EventBus is filled by field
 * injection in the constructor, and each non-null contact is sent as a "delete_contact" RxEvent
 * carrying that item.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.utils.Logger;

import javax.inject.Inject;

public class ContactDeleteHandler {

    @Inject
    EventBus rxBus;

    public ContactDeleteHandler() {
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public  void onDeleteClick(View view, ContactItem contactItem) {
        // A null contact sends nothing, so subscribers only ever receive a non-null item with this
        // event.
        if(contactItem != null) {
            Logger.d("Delete","--- Contact Deleted --------");
            RxEvent event = new RxEvent("delete_contact",contactItem);
            rxBus.send(event);
        }
    }
}
