/*
 * Lets the user pick phone contacts to share as text. onStart queries phone rows into a cursor for
 * the list adapter; search events swap in a filtered cursor, and selection events refresh the list
 * and title from the shared selection in SelectedContactManager. Tapping the fab formats the
 * selection into one text block, sends it on the event bus and leaves; leaving by back or up
 * clears the shared selection.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.ShareContact;
import io.evrilor.smsapp.databinding.ShareContactActivityBinding;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.adapter.ShareContactAdapter;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContactManager;

import java.util.Map;

public class ShareContactActivity extends BaseActivity implements EventListener, ViewClickListener {

    private static final String TAG = "SHARECONTACTACTIVITY";
    /**
     * Set by injection in onCreate, before registerEvents subscribes with it.
     */
    public EventBus rxBus;
    private RxBusHelper rxBusHelper;

    private ShareContactViewModel shareContactViewModel;

    private RecyclerView mShareContactRecycler;

    private ShareContactAdapter mAdapter;

    private ShareContactActivityBinding mShareBinding;

    /**
     * The search query reuses this projection, so the adapter sees the same column layout from
     * both the full and filtered cursors.
     */
    String[] projection = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE};
    /**
     * Full unfiltered cursor owned by this activity: replaced in onStart, closed in onDestroy, and
     * handed back to the adapter when the search text is empty.
     */
    Cursor mCursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        mShareBinding = DataBindingUtil.setContentView(this, R.layout.layout_share_contact_activity);
        shareContactViewModel = new ShareContactViewModel(MainApplication.getInstance());
        mShareBinding.setShareContactViewModel(shareContactViewModel);
        mShareBinding.setHandlers(this);
        registerEvents();
        mShareContactRecycler = mShareBinding.shareRecycler;
        setToolBar();
    }

    /**
     * Runs on every start, so each return to the screen requeries contacts and builds a new
     * adapter. The old cursor is closed only after a new query succeeds; if the contacts
     * permission is missing the SecurityException is logged and the adapter gets the previous
     * cursor, or null the first time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        try {
            Cursor cursor = ShareContactActivity.this.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    null,
                    null,
                    ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC");
            if (mCursor != null) {
                mCursor.close();
            }
            mCursor = cursor;
        } catch (SecurityException e) {
            Logger.printStackTrace(e);
        }
        mAdapter = new ShareContactAdapter(ShareContactActivity.this, mCursor);
        mShareContactRecycler.setLayoutManager(linearLayoutManager);
        mShareContactRecycler.setAdapter(mAdapter);
    }

    private void setToolBar() {
        setSupportActionBar(mShareBinding.toolbarLayout.commonToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolBarTitle(getString(R.string.choose_contacts));
    }

    private void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fab:

                // Built before onBackPressed, because going back clears the selection this text is
                // read from.
                String textBlock=constructShareContact();
                rxBus.send(new RxEvent("event_share_contact_click", new ShareContact(textBlock)));
                onBackPressed();
                break;
        }
    }

    /**
     * Appends one share_format entry per selected contact in the map's iteration order; null
     * entries are skipped and an empty selection gives an empty string.
     */
    private String constructShareContact() {
        StringBuilder text = new StringBuilder();
        final Map<String, ContactItem> map = SelectedContactManager.getInstance().getSelectedSharedContacts();

        for(Map.Entry<String, ContactItem> entry : map.entrySet()) {
            ContactItem item= entry.getValue();
            if (item!=null) {
                text.append(getString(R.string.share_format, item.getContactName(), item.getContactPhoneNumber()));
            }
        }

        return text.toString();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onEventTrigger(Object event) {
        RxEvent rxEvent = (RxEvent) event;

        if (rxEvent.getEventName().equalsIgnoreCase("event_notify_adapter")) {
            ContactItem contactItem = (ContactItem) rxEvent.getEventData();
            notifyAdapter(contactItem);
            updateToolBarTitle();
        }

        else if (rxEvent.getEventName().equalsIgnoreCase("event_contact_search_filter")) {
            String searchString = (String) rxEvent.getEventData();
            if (mAdapter != null) {

                // Empty search text restores the full cursor; otherwise name and number are
                // matched with LIKE against %text%, so searching 55 returns every row whose name
                // or number contains 55.
                Cursor filterCursor = mCursor;
                if (!TextUtils.isEmpty(searchString)) {
                    try {
                        String[] selectionArgs = new String[] {
                                "%" + searchString + "%",
                                "%" + searchString + "%"
                        };
                        filterCursor = ShareContactActivity.this.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                projection,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                                        + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
                                selectionArgs,
                                ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC");
                    } catch (SecurityException e) {
                        Logger.printStackTrace(e);
                        // Without the permission the adapter gets a null cursor rather than
                        // earlier results.
                        filterCursor = null;
                    }
                }
                mAdapter.updateCursor(filterCursor);
            }
        }
    }

    /**
     * With at least one selected contact the done button shows and the title carries the count,
     * for example share_selected with 3 after three picks; at zero the button hides and the
     * choose-contacts title returns.
     */
    private void updateToolBarTitle() {
        if (SelectedContactManager.getInstance().getSelectedSharedContacts() != null) {
            int numberOfContacts = SelectedContactManager.getInstance().getSelectedSharedContacts().values().size();
            if (numberOfContacts > 0) {
                shareContactViewModel.showShareDoneButton.set(true);
                setToolBarTitle(getString(R.string.share_selected, numberOfContacts));
            } else {
                shareContactViewModel.showShareDoneButton.set(false);
                setToolBarTitle(getString(R.string.choose_contacts));
            }
        }
    }

    private void notifyAdapter(ContactItem contactItem) {
              mAdapter.updateSingletonLocalContactList();

    }


    /**
     * The null check keeps a second call from subscribing twice.
     */
    private void registerEvents() {
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }

    private void unregisterEvents() {
        if (rxBusHelper != null) {
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }

    /**
     * Unsubscribes first so no event reaches the adapter while the full cursor is being closed.
     */
    @Override
    protected void onDestroy() {
        unregisterEvents();
        if (mCursor != null) {
            mCursor.close();
        }
        super.onDestroy();
    }

    /**
     * Clears the shared selection so the next visit starts with nothing selected.
     */
    @Override public void onBackPressed() {
        SelectedContactManager.getInstance().removeSelectedSharedContacts();
        super.onBackPressed();
    }
}
