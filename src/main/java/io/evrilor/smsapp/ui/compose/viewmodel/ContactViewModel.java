/*
 * Toggles a contact's selection when its list row is tapped. Each toggle keeps three things in
 * step: the SelectedContactManager singleton's lists, the ContactItem's own selected flag and the
 * bindable icon state. It then reports the change over the injected event bus. The row's
 * ContactItem must be stored as the view's tag, or the handlers do nothing. onItemClick drives the
 * compose selection and toolbar events, while onShareItemClick updates only the separate
 * shared-contacts list.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import javax.inject.Inject;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContactManager;

public class ContactViewModel {
    private static final String TAG = "CONTACTVIEWMODEL";
    public ObservableBoolean isIconSelected = new ObservableBoolean(false);
    public ObservableBoolean headerLayoutVisibility = new ObservableBoolean(false);
    public ObservableField<String> contactHeaderLetter = new ObservableField<>();
    public ObservableBoolean isMultiple = new ObservableBoolean();
    public ObservableField<String> mContactType = new ObservableField<>();
    @Inject
    public EventBus rxBus;

    public ContactViewModel() {
        // Field injection runs here, so rxBus is set before either click handler can use it.
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void onItemClick(View view, int pos) {
        if (view != null && view.getTag() != null) {
            ContactItem contactItem = (ContactItem) view.getTag();
            Logger.debug(TAG, "-- Contact Clicked -------- " + contactItem.getContactName());
            // The count is taken before the toggle and compared after it to spot the first pick:
            // was 0 and now 1 sends "event_contact_selected"; was 1 and now 0 sends
            // "update_contact_top_bar" and then "handle_toolbar_content_event".
            int checkCount = SelectedContactManager.getInstance().getSelectedContacts().size();
            if (contactItem.isSelected()) {
                SelectedContactManager.getInstance().removeSelectedContact(contactItem);
                contactItem.setSelected(false);
                isIconSelected.set(false);

            } else {
                SelectedContactManager.getInstance().addContact(contactItem);
                contactItem.setSelected(true);
                isIconSelected.set(true);
            }
            // The tapped position is stored on the item before the item travels with the adapter
            // event.
            contactItem.setClickedFrom(pos);
            rxBus.send(new RxEvent("event_notify_adapter", contactItem));

            if(SelectedContactManager.getInstance().getSelectedContacts().size() == 1 && checkCount == 0) {
                rxBus.send(new RxEvent("event_contact_selected", contactItem));
            } else {
                rxBus.send(new RxEvent("update_contact_top_bar", null));
            }

            if (SelectedContactManager.getInstance().getSelectedContacts().size() == 0) {
                rxBus.send(new RxEvent("handle_toolbar_content_event", null));
            }
        }
    }

    public void onShareItemClick(View view) {
        if (view != null && view.getTag() != null) {
            ContactItem contactItem = (ContactItem) view.getTag();
            Logger.debug(TAG, "-- Contact Clicked -------- " + contactItem.getContactName());
            // Whether to add or remove is decided by the item's own selected flag, not by whether
            // the item is already in the shared list.
            int checkCount = SelectedContactManager.getInstance().getSelectedSharedContacts().size();
            if (contactItem.isSelected()) {
                SelectedContactManager.getInstance().removeSelectedSharedContact(contactItem);
                contactItem.setSelected(false);
                isIconSelected.set(false);

            } else {
                SelectedContactManager.getInstance().addShareContact(contactItem);
                contactItem.setSelected(true);
                isIconSelected.set(true);
            }


            rxBus.send(new RxEvent("event_notify_adapter", contactItem));

        }
    }
}
