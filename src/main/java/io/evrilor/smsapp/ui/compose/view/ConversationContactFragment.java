/*
 * Lets the user pick message recipients from three sources: a four-column grid of top contacts
 * read from ConversationManager, a vertical list backed by a cursor over the device's phone
 * numbers, and numbers typed into an edit field. The SelectedContactManager singleton holds the
 * shared selection, and addContactToContainer rebuilds the horizontal strip of chips from it after
 * each change. Other screens drive the fragment through the injected EventBus: search text swaps
 * the list cursor, and deletion, refresh and notify events update the selection and both adapters.
 * Injection must happen before event registration in onCreateView, the cursor is queried in
 * onActivityCreated before the adapters are built, and onDestroyView unsubscribes and closes that
 * cursor.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.ContactFragmentBinding;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.ui.adapter.ContactCursorAdapter;
import io.evrilor.smsapp.ui.adapter.ContactGridAdapter;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationContactFragViewmodel;
import io.evrilor.smsapp.utils.UiUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SelectedContactManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ConversationContactFragment extends Fragment implements EventListener, ViewClickListener {
    /**
     * Also the key under which this fragment registers with the event bus helper.
     */
    private static final String TAG = "CONVERSATIONCONTACTFRAGMENT";
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerGrid;
    private ArrayList<ContactItem> mTopContactsList;
    private ContactGridAdapter mGridAdapter;
    private LinearLayout mContainerLinearLyt;
    private EditText mEditText;
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Written by the global layout listener from detectKeyboardVisibility and read by
     * showSoftKeyboard, so that a keyboard already on screen is not toggled closed.
     */
    private boolean isKeyboardVisible;
    private ConversationContactFragViewmodel mViewModel;
    private ContactFragmentBinding mBinding;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why handleNavigation checks it first.
     */
    private Menu mMenu;
    /**
     * Filled in by ConversationContactFragmentMembersInjector during the inject call in
     * onCreateView; registerEvents and every send depend on it being set.
     */
    @Inject
    public EventBus rxBus;
    /**
     * Non-null only while subscribed; the null checks keep registration and unsubscription from
     * happening twice.
     */
    private RxBusHelper rxBusHelper;
    private ContactCursorAdapter mAdapter;

    /**
     * Shared by the unfiltered query and the search query, so the list adapter sees the same
     * columns whichever cursor it holds.
     */
    String[] projection = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
            , ContactsContract.CommonDataKinds.Phone.DATA1,
    };


    /**
     * Unfiltered cursor over all phone rows; stays null if the contacts query is refused. The list
     * falls back to it when the search text is cleared, and it is closed in onDestroyView.
     */
    Cursor mCursor = null;

    public ConversationContactFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before registerEvents, which hands rxBus to the helper and would otherwise
        // subscribe with a null bus.
        MainApplication.getInstance().getAppComponent().inject(this);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.conversation_contact_frag, container, false);
        registerEvents();
        mBinding.setHandlers(this);
        mViewModel = new ConversationContactFragViewmodel(MainApplication.getInstance());
        mBinding.setContactFragViewModel(mViewModel);
        mTopContactsList = new ArrayList<>();
        initializeComponentViews();
        Logger.d(TAG, "------ Contact Fragment ------");
        // Installs the layout listener that keeps isKeyboardVisible current for the root view.
        detectKeyboardVisibility(mBinding.getRoot());
        return mBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without contacts permission the query throws SecurityException; it is logged and mCursor
        // stays null, so the list adapter is built with a null cursor.
        try {
            mCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "sort_key ASC");
        } catch (SecurityException expectedException) {
            Logger.printStackTrace(expectedException);
        }
        // Runs after the query because it passes mCursor to the list adapter; the recyclers it
        // fills were bound in onCreateView.
        getContactFromPhone();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps earlier items from piling up when the menu is created again.
        menu.clear();
        inflater.inflate(R.menu.menu_compose, menu);
        mMenu = menu;
        // Called here because the navigation item only exists once mMenu is set, so its visibility
        // can now match the current selection.
        addContactToContainer();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_navigate) {
            rxBus.send(new RxEvent("event_navigation_clicked", null));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing before the menu exists; otherwise it assumes menu_compose contains
     * action_navigate.
     */
    private void handleNavigation(boolean isVisble) {
        if (mMenu != null) {
            MenuItem item = mMenu.findItem(R.id.action_navigate);
            item.setVisible(isVisble);
        }

    }


    /**
     * Turns each top contact into a grid item, using the display name when present and the mask
     * otherwise. An empty or null result leaves the grid as it was, but the list adapter is
     * rebuilt on every call.
     */
    private void getContactFromPhone() {
        Logger.i("ContactsDebug", "getContactFromPhone");
        List<ContactEntity> contactEntity = ConversationManager.getInstance(SmsService.class).getTopContactsNew();
        if (contactEntity != null && contactEntity.size() > 0) {
            mTopContactsList.clear();
            for (ContactEntity entity : contactEntity) {
                ContactItem item = new ContactItem();
                item.setmContactPhoneNumber(entity.getOriginalPhoneNumber());
                item.setmContactThumbNail(entity.getImage());
                item.setViewType(ViewType.ITEM);
                String displayName;
                if (entity.getDisplay() != null) {
                    displayName = entity.getDisplay();
                } else {
                    displayName = entity.getMask();
                }
                item.setmContactName(displayName);
                mTopContactsList.add(item);
            }
            // The grid adapter is created once and afterwards only given the refreshed list.
            if (mGridAdapter == null) {
                mGridAdapter = new ContactGridAdapter(mTopContactsList);
                mRecyclerGrid.setAdapter(mGridAdapter);
            } else {
                mGridAdapter.updateGridData(mTopContactsList);
            }
        }
        mAdapter = new ContactCursorAdapter(getActivity(), mCursor);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initializeComponentViews() {
        mRecyclerView = mBinding.contactVerticalRecycler;
        // The cast in setScrollingBehaviour requires the vertical recycler to sit directly in a
        // CoordinatorLayout.
        setScrollingBehaviour(true);
        mRecyclerGrid = mBinding.gridRecycler;
        mContainerLinearLyt = mBinding.contactContainer;
        mEditText = mBinding.contactEditText;
        mHorizontalScrollView = mBinding.horizontalScrollView;
        // The delay lets the strip lay out its chips first, so scrolling to the right edge shows
        // the last selected contact.
        mHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
        if (getActivity() != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            // The grid shows four top contacts per row.
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 4);
            mRecyclerGrid.setLayoutManager(gridManager);
        }

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A DEL press on an empty field removes a selected contact. Returning
                // false still lets the EditText delete a character.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && mEditText.getText().length() == 0) {
                        deleteContact();
                        return false;
                    }
                    return false;
                }
                return false;
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action with a nonzero action bit, such as Done, Go or Next, adds the typed
                // number; an unspecified action (0) is ignored. Returning false keeps the default
                // IME handling.
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {//Using mask here
                    Logger.d("ENTER", "---- ACTION DONE ----");
                    addmanuallyEnteredContact();
                    return false;
                }
                return false;
            }
        });

    }


    /**
     * Shows the keyboard only when it is not already visible, then flips the field between text
     * and phone input on each call, setting the view-model flag to false when switching to phone
     * input and to true when switching to text.
     */
    private void showSoftKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (!isKeyboardVisible) {
                imm.toggleSoftInputFromWindow(mBinding.contactEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
            if (mEditText.getInputType() == InputType.TYPE_CLASS_TEXT) {
                mViewModel.numericKeyborad.set(false);
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                mViewModel.numericKeyborad.set(true);
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    private void detectKeyboardVisibility(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                // The keyboard counts as visible when it hides more than 15% of the root view
                int heightDiff = view.getRootView().getHeight() - r.bottom;
                // Example: root height 2000 and r.bottom 1400 give a difference of 600, above 0.15
                // × 2000 = 300, so the keyboard counts as visible.
                isKeyboardVisible = heightDiff > 0.15 * view.getRootView().getHeight();
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.plus_image:
                // The keyboard is dismissed before the typed number is added as a contact.
                UiUtils.dismissKeyboard(getActivity(), mBinding.contactEditText);
                addmanuallyEnteredContact();
                break;
            case R.id.key_board_image:
                // Focus first so the keyboard shown next targets the contact field.
                mBinding.contactEditText.requestFocus();
                showSoftKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * Adds the typed text as a contact, using it as both name and number; text that fails the
     * phone check is ignored and left in the field. addContactToContainer then clears the field
     * and redraws the chips, and the contact-selected event is sent only when the selection holds
     * exactly one entry afterwards, that is, for the first pick.
     */
    private void addmanuallyEnteredContact() {
        String phone = mEditText.getText().toString();
        if (MessageUtils.isValidPhoneNumber(phone)) {
            ContactItem contact = new ContactItem();
            contact.setmContactName(phone);
            contact.setmContactPhoneNumber(phone);
            contact.setViewType(ViewType.ITEM);
            Logger.d(TAG, "-- Contact Clicked -------- " + contact.getContactName());
            contact.setFromPlus(true);
            SelectedContactManager.getInstance().addContact(contact);
            addContactToContainer();
            if (SelectedContactManager.getInstance().getSelectedContacts().size() == 1) {
                rxBus.send(new RxEvent("event_contact_selected", null));
            }
        }
    }

    /**
     * The helper subscribes this fragment's onEventTrigger to rxBus under TAG.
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

    @Override
    public void onEventTrigger(Object o) {
        // Every event on this subscription is cast to RxEvent, and names are compared ignoring
        // case.
        RxEvent rxEvent = (RxEvent) o;
        if (rxEvent.getEventName().equalsIgnoreCase("event_contact_search_filter")) {
            String typedQuery = (String) rxEvent.getEventData();
            String inputString;
            if (mAdapter != null) {
                // A non-empty query becomes a substring LIKE pattern on the display name or
                // normalized number, sorted case-insensitively; for example "ann" becomes "%ann%".
                // If the query throws, a null cursor is passed to the adapter. An empty query
                // restores the unfiltered mCursor.
                if (!TextUtils.isEmpty(typedQuery)) {
                    Cursor tmpCursor = null;
                    try {
                        inputString = "%" + typedQuery + "%";
                        tmpCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?",
                                new String[]{inputString, inputString}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
                    } catch (SecurityException expectedException) {
                        Logger.printStackTrace(expectedException);
                    }
                    mAdapter.updateCursor(tmpCursor);
                } else {
                    mAdapter.updateCursor(mCursor);
                }
            }
        } else if (rxEvent.getEventName().equalsIgnoreCase("event_contact_grid_behaviour_event")) {
            // The event data must be a non-null Boolean, or unboxing throws.
            boolean shouldScroll = (Boolean) rxEvent.getEventData();
            setScrollingBehaviour(shouldScroll);
        } else if (rxEvent.getEventName().equalsIgnoreCase("delete_contact")) {
            // Removes every selected entry whose phone number equals the event's number ignoring
            // case, through the iterator so the map can be changed while it is walked. The strip
            // and both adapters are refreshed only when the event carries a contact.
            ContactItem contactItem = (ContactItem) rxEvent.getEventData();
            Map<String, ContactItem> contactItemMap = SelectedContactManager.getInstance().getSelectedContacts();
            if (contactItem != null) {
                Iterator<Map.Entry<String, ContactItem>> iter = contactItemMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, ContactItem> entry = iter.next();
                    ContactItem item = entry.getValue();
                    if (item != null && contactItem.getContactPhoneNumber() != null && contactItem.getContactPhoneNumber().toLowerCase().equalsIgnoreCase(item.getContactPhoneNumber())) {
                        iter.remove();
                    }
                }
                addContactToContainer();
                updateAdapter(contactItem);
            }
        } else if (rxEvent.getEventName().equalsIgnoreCase("update_contact_top_bar")) {
            addContactToContainer();
        } else if (rxEvent.getEventName().equalsIgnoreCase("event_notify_adapter")) {
            // The data must be a non-null ContactItem, since notifyAdapter reads it directly.
            ContactItem item = (ContactItem) rxEvent.getEventData();
            notifyAdapter(item);
        }
    }


    /**
     * Each adapter that exists is told the contact's selection state changed, keeping grid and
     * list in step with the chip strip.
     */
    private void updateAdapter(ContactItem contactItem) {
        if (mAdapter != null) {
            mAdapter.notifySelectedContactList(contactItem);
        }
        if (mGridAdapter != null) {
            mGridAdapter.notifySelectedContactList(contactItem);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before closing the cursor stops later search events from reaching this
        // fragment.
        unregisterEvents();
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        super.onDestroyView();
    }

    /**
     * Clears the typed text and rebuilds the chip strip from a copy of the selected contacts.
     * Taken together the two branches draw a chip only for items with a non-empty phone number, so
     * items without one are skipped. A non-empty selection shows the navigate action; an empty one
     * hides it and sends the toolbar event.
     */
    public void addContactToContainer() {
        if (mEditText.getText().length() > 0) {
            mEditText.setText("");
        }
        mContainerLinearLyt.removeAllViews();
        ArrayList<ContactItem> selectedContact = new ArrayList<>(SelectedContactManager.getInstance().getSelectedContacts().values());
        if (selectedContact.size() > 0) {
            handleNavigation(true);
            for (int i = 0; i < selectedContact.size(); i++) {
                ContactItem contactItem = selectedContact.get(i);
                if (contactItem == null) {
                    continue;
                }
                View view = null;
                if (contactItem.getContactName() != null && !TextUtils.isEmpty(contactItem.getContactPhoneNumber())) {
                    view = AppUtils.createContactTextView(contactItem, getActivity(), mContainerLinearLyt);
                } else if (contactItem.getContactPhoneNumber() != null && !TextUtils.isEmpty(contactItem.getContactPhoneNumber())) {
                    view = AppUtils.createContactTextView(contactItem, getActivity(), mContainerLinearLyt);
                }
                if (view != null) {
                    mContainerLinearLyt.addView(view);
                }

            }
        } else if (SelectedContactManager.getInstance().getSelectedContacts().size() == 0) {
            rxBus.send(new RxEvent("handle_toolbar_content_event", null));
            handleNavigation(false);
        }
    }

    /**
     * With no behavior set the list no longer scrolls with the app bar; requestLayout applies the
     * change.
     */
    public void setScrollingBehaviour(boolean shouldScroll) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if (shouldScroll) {
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        } else {
            layoutParams.setBehavior(null);
        }
        mRecyclerView.requestLayout();
    }

    /**
     * A clickedFrom of 1 refreshes the grid's local copy and then notifies the list adapter; 2
     * does the reverse. Nothing happens for other values or when the adapter to be notified is
     * null.
     */
    private void notifyAdapter(ContactItem contactItem) {
        if (contactItem.getClickedFrom() == 1) {
            if (mAdapter != null) {
                if (mGridAdapter != null)
                    mGridAdapter.updateGridSingletonLocalContactList();
                mAdapter.notifySelectedContactList(contactItem);
            }
        } else if (contactItem.getClickedFrom() == 2) {
            if (mGridAdapter != null) {
                if (mAdapter != null)
                    mAdapter.updateSingletonLocalContactList();
                mGridAdapter.notifySelectedContactList(contactItem);
            }
        }
    }

    /**
     * Walks every entry and keeps the last one, so the contact removed is the last in the map's
     * iteration order, removed under its phone number. Triggered by DEL on an empty field.
     */
    private void deleteContact() {
        Map<String, ContactItem> selectedContacts = SelectedContactManager.getInstance().getSelectedContacts();
        if (selectedContacts.size() > 0) {
            ContactItem tmpContactItem = null;
            for (Map.Entry<String, ContactItem> entry : selectedContacts.entrySet()) {
                tmpContactItem = entry.getValue();
            }
            if (tmpContactItem != null) {
                selectedContacts.remove(tmpContactItem.getContactPhoneNumber());
                addContactToContainer();
                updateAdapter(tmpContactItem);
            }
        }
    }
}
