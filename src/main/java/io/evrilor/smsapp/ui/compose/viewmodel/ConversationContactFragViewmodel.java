/*
 * Holds the bindable state of a contact-picker screen and reacts to its search text. Each text
 * change flips the grid and plus-button flags. It also sends two RxEvents on the injected
 * EventBus: one telling listeners whether the contact grid should show, and one carrying the full
 * text as a search filter. Injection runs in the constructor, so rxBus is set before any text
 * change arrives.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.databinding.ObservableBoolean;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConversationContactFragViewmodel extends BaseFragmentViewModel {

    /**
     * Starts true, because the grid shows while the field is empty.
     */
    public ObservableBoolean showHideGrid;
    private ArrayList<ContactItem> mContactList;
    /**
     * mPlusShow starts false and turns true only for text that MessageUtils accepts as a phone
     * number; numericKeyborad starts true and is not changed here.
     */
    public ObservableBoolean mPlusShow,numericKeyborad;


    @Inject
    public EventBus rxBus;

    private LiveData<PagedList<ContactEntity>> mPersonalContact = new MutableLiveData<>();


    public ConversationContactFragViewmodel(Application application) {
        super(application);
        showHideGrid = new ObservableBoolean(true);
        mPlusShow = new ObservableBoolean(false);
        numericKeyborad = new ObservableBoolean(true);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public ObservableBoolean getShowHideGrid() {
        return showHideGrid;
    }

    /**
     * Reacts to changes of the entered text: toggles the contact grid and the plus button
     * and publishes the text as a search filter.
     *
     * @param s - current text in the EditText
     */
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        Logger.d("tag","onTextChanged "+s);
        // Example: typing "98" sends grid=false, hides the grid and sets mPlusShow from the phone
        // check. Clearing the field sends grid=true, shows the grid and hides the plus button.
        if(s.length() > 0) {
            rxBus.send(new RxEvent("event_contact_grid_behaviour_event", false));
            if(MessageUtils.isValidPhoneNumber(s.toString())) {
                mPlusShow.set(true);
            } else {
                mPlusShow.set(false);
            }
            showHideGrid.set(false);
        } else {
            rxBus.send(new RxEvent("event_contact_grid_behaviour_event", true));
            showHideGrid.set(true);
            mPlusShow.set(false);
        }
        // Sent on every change, including the empty string, so listeners also receive the cleared
        // filter.
        rxBus.send(new RxEvent("event_contact_search_filter", s.toString()));
    }

}
