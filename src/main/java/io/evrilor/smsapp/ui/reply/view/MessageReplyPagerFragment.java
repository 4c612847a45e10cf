/*
 * Shows the masks of one conversation type and sub-type as pages of a ViewPager and keeps the
 * activity's toolbar and the read state in step with the page on screen. onCreate injects the bus,
 * subscribes to it and reads the arguments. onActivityCreated then loads the mask list, builds the
 * adapter and jumps to the requested mask. Bus events are passed on to the ReplyFragment on the
 * current page. updatePagerPosition removes the current page's mask and selects whatever mask
 * moves into its slot.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.ShareContact;
import io.evrilor.smsapp.databinding.MessageReplyPagerFragBinding;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.model.ConversationArgs;
import io.evrilor.smsapp.model.ToolbarState;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.adapter.MaskPagerAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyPagerFragmentViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.TimeUtils;

import java.util.List;

import javax.inject.Inject;

public class MessageReplyPagerFragment extends BaseConversationFragment<MessageReplyPagerFragBinding, MessageReplyPagerFragmentViewModel>
        implements ViewPager.OnPageChangeListener, EventListener {


    /**
     * Built in onActivityCreated from parcelableData and mMasksList, after both are set.
     */
    private MaskPagerAdapter messageReplyAdapterNew;
    @Inject
    public EventBus rxBus;
    private RxBusHelper rxBusHelper;
    private String TAG = MessageReplyPagerFragment.class.getSimpleName();
    /**
     * Masks of every conversation of the given type and sub-type, in page order; a page's position
     * is its index in this list.
     */
    private List<String> mMasksList;
    /**
     * Mask of the conversation to open first; its index in mMasksList picks the starting page.
     */
    private String mMask;
    private String mConversationSubType;
    private ConversationArgs parcelableData;

    @Override
    public int getLayoutId() {
        return R.layout.message_reply_pager_frag_new;
    }


    @Override
    public int getBindingVariable() {
        return 54;
    }

    @Override
    public MessageReplyPagerFragmentViewModel getViewModel() {
        return ViewModelProviders.of(this).get(MessageReplyPagerFragmentViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before registerEvents, which hands rxBus to the helper.
        MainApplication.getInstance().getAppComponent().inject(this);
        registerEvents();
        // Arguments are read here so they are set before onActivityCreated builds the mask list
        // and the adapter.
        getBundleData();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Each key is optional, and a missing key leaves its field null. parcelableData must end up
     * non-null, since getConversationEntity reads its conversationType.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("parcel")) {
                parcelableData = (ConversationArgs) bundle.getParcelable("parcel");
            }
            if (bundle.containsKey("mask")) {
                mMask = (String) bundle.get("mask");
            }
            if (bundle.containsKey("conversationSubType")) {
                mConversationSubType = (String) bundle.get("conversationSubType");
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getConversationEntity();
        messageReplyAdapterNew = new MaskPagerAdapter(getChildFragmentManager(), parcelableData, mMasksList);
        mBinding.fragmentPager.setAdapter(messageReplyAdapterNew);
        mBinding.fragmentPager.addOnPageChangeListener(this);
        // indexOf gives -1 when mMask is absent or null, and onPageSelected then skips the toolbar
        // update.
        setPagerPosition(mMasksList.indexOf(mMask));

    }

    private void getConversationEntity() {
        mMasksList = ConversationManager.getInstance(SmsService.class)
                .getAllConversationsForType(parcelableData.conversationType.name(), mConversationSubType);
    }


    /**
     * Calls onPageSelected directly as well as moving the pager, so the toolbar and read state get
     * set without relying on the pager's own callback.
     */
    private void setPagerPosition(int position) {
        mBinding.fragmentPager.setCurrentItem(position);
        onPageSelected(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Looks up the conversation behind the page's mask, posts its theme colour and display
        // name as a visible toolbar state, then marks it read. Positions below 0 or equal to the
        // list size are ignored: with masks [a,b,c] on page 2, removing c leaves size 2, and
        // onPageSelected(2) then does nothing. The mask must map to at least one conversation,
        // because get(0) is read.
        if (mMasksList != null && mMasksList.size() > 0) {
            if (position >= 0 && position != mMasksList.size()) {
                List<Conversation> conversation = ConversationManager.getInstance(SmsService.class)
                        .getConversationByMask(mMasksList.get(position));
                int color = AppUtils.getThemeColor(getActivity(), conversation.get(0));
                ToolbarState toolbarState = new ToolbarState();
                toolbarState.toolBarColor = color;
                toolbarState.toolbarTitle = AppUtils.getDisplayName(conversation.get(0));
                toolbarState.isVissible = true;
                RxEvent rxEvent = new RxEvent("message_reply_toolbar_info", toolbarState);
                rxBus.send(rxEvent);
                // The page shown is read.
                if (conversation.get(0).getNoOfUnreadMessages() > 0 || conversation.get(0).isUnread()) {
                    // The conversation is marked read only when it has unread messages or the
                    // unread flag, stamped with the current time.
                    ConversationManager.getInstance(SmsService.class).readConversation(mMasksList.get(position), TimeUtils.currentTimestamp());
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Nulling the helper lets registerEvents subscribe again later. registerEvents does nothing
     * while a helper exists, so the fragment is never subscribed twice.
     */
    private void unregisterEvents() {
        if (rxBusHelper != null) {
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }


    private void registerEvents() {
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }


    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown, so no bus event reaches this fragment after it is
        // destroyed.
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onEventTrigger(Object object) {
        // Events can arrive while the fragment is detached; returning early keeps the handlers
        // below away from the pager at that time.
        if (!isAdded()) {
            return;
        }
        // Each known event name, matched without regard to case, goes to the ReplyFragment on the
        // current page, and other names are ignored. The share-contact event carries a
        // ShareContact, whose formatted text is handed to that page.
        RxEvent events = (RxEvent) object;
        if (events.getEventName().equalsIgnoreCase("forward_dialog_cancel_clicked")) {
            getCurrentVisibleFragment().cancelForwardDialog();
        } else if (events.getEventName().equalsIgnoreCase("sho_hide_sim_lay_out")) {
            getCurrentVisibleFragment().showHideSimLayout();
        } else if (events.getEventName().equalsIgnoreCase("event_share_contact_click")) {
            ShareContact shareContact = (ShareContact) events.getEventData();
            String formatedContact = shareContact.getFormatedShareContact();
            getCurrentVisibleFragment().setSharedContact(formatedContact);

        } else if (events.getEventName().equalsIgnoreCase("action_mode_message_count_update")) {
            getCurrentVisibleFragment().actionModeSetup();

        } else if (events.getEventName().equalsIgnoreCase("update_draft_event")) {
            getCurrentVisibleFragment().handleBackPress();
        }


    }


    public ReplyFragment getCurrentVisibleFragment() {
        // Asks the adapter for the fragment at the pager's current item. A page that is not a
        // ReplyFragment is reported as a ClassCastException naming both classes.
        Fragment fragment = (Fragment) messageReplyAdapterNew.instantiateItem(mBinding.fragmentPager
                , mBinding.fragmentPager.getCurrentItem());
        ReplyFragment replyFragment;
        try {
            replyFragment = (ReplyFragment) fragment;
        } catch (Exception e) {
            throw new ClassCastException(fragment.getClass().getSimpleName() + "Cannot cast to" + ReplyFragment.class.getSimpleName());
        }
        return replyFragment;
    }

    public void setViewPagerSwipeAble(boolean isSwipeAble) {
        mBinding.fragmentPager.setViewPagerSwipeAble(isSwipeAble);
    }

    /**
     * Drops the current page's mask, refreshes the adapter, then reruns onPageSelected for the
     * same index, which now holds the next mask: with [a,b,c] on page 1, b is removed and page 1
     * shows c. When only one mask is left, the activity's back press is triggered first. The
     * removal still runs and leaves an empty list, for which onPageSelected does nothing.
     */
    public void updatePagerPosition() {
        int currentPosition = mBinding.fragmentPager.getCurrentItem();
        if (mMasksList.size() == 1 && getActivity() != null) {
                getActivity().onBackPressed();
        }
        mMasksList.remove(currentPosition);
        if (messageReplyAdapterNew != null) {
            messageReplyAdapterNew.updateMaskList(mMasksList);
            onPageSelected(currentPosition);
        }
    }

}
