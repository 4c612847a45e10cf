/*
 * Hosts the reply screen for one conversation, which is chosen by the mask in the launching
 * intent. onCreate binds the layout, injects the EventBus, subscribes to it and sets up the
 * toolbar. It then places one of two fragments in the container: a ReplyFragment when a forward
 * message was supplied, otherwise a MessageReplyPagerFragment. After that the activity mostly
 * reacts to bus events from its fragments (forwarding, composing a new message, toolbar updates),
 * and it posts its own events on back press. The static helpers delete a message, or change its
 * read flag, in a content provider by appending each message id to a base Uri.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.MaskedMessage;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.databinding.MessageReplyActivityBinding;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.model.ConversationArgs;
import io.evrilor.smsapp.model.ToolbarState;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.FragmentUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.List;

import javax.inject.Inject;

public class MessageReplyActivity extends BaseActivity implements EventListener, ViewClickListener {

    private static final String TAG = MessageReplyActivity.class.getSimpleName();
    @Inject
    public EventBus rxBus;
    /**
     * Holds the bus subscription. Null means not subscribed, which lets registerEvents and
     * unregisterEvents run more than once without subscribing twice.
     */
    private RxBusHelper rxBusHelper;
    private String mMask;
    private String mForwardingMessage;
    /**
     * Starts empty, and getString with a default also yields empty when the extra is absent, so
     * ConversationArgs always gets a non-null query.
     */
    private String mSearchQuery = "";
    private boolean mIsFromBlock;
    private int mPagerPosition;
    private MessageReplyActivityBinding mNewBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewBinding = DataBindingUtil.setContentView(this, R.layout.message_reply_activity_new);
        // Injection must come before registerEvents, which subscribes through rxBus. The binding
        // must exist before initToolBar reads its toolbar. loadMessageFrag runs last because it
        // may set the action bar title.
        MainApplication.getInstance().getAppComponent().inject(this);
        registerEvents();
        initToolBar();
        loadMessageFrag();
    }

    private void loadMessageFrag() {

        SmsCategory mConversationType = SmsCategory.PERSONAL;
        String mConversationSubType = null;

        if (getIntent() != null) {

            Logger.debug(TAG, "MESSAGE REPLY ACTIVITY INETNT DATA " + AppUtils.intentToString(getIntent()));
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mMask = bundle.getString("mask");
                mSearchQuery = bundle.getString("search_query", "");
                mIsFromBlock = bundle.getBoolean("is_from", false);
                mPagerPosition = bundle.getInt("pager_position", 0);
                if (bundle.containsKey("key_forward_message")) {
                    mForwardingMessage = bundle.getString("key_forward_message");
                }
                if (bundle.containsKey("conversationtype")) {
                    mConversationType = (SmsCategory) bundle.getSerializable("conversationtype");
                }
                if (bundle.containsKey("conversationSubType")) {
                    mConversationSubType = bundle.getString("conversationSubType");
                }
            }
        }
        // Example: extras holding only mask "12345" give ConversationArgs("", false, null, 0,
        // PERSONAL) and a bundle containing the mask plus this parcel.
        ConversationArgs query =
                new ConversationArgs(mSearchQuery, mIsFromBlock, mForwardingMessage, mPagerPosition, mConversationType);
        Bundle mBundle = new Bundle();
        mBundle.putString("mask", mMask);
        mBundle.putParcelable("parcel", query);


        // A non-empty forward message switches to a single ReplyFragment flagged as coming from
        // the forward screen. The title and colour come from the first conversation returned for
        // the mask, so that list is expected to hold at least one entry.
        if (!TextUtils.isEmpty(mForwardingMessage)) {
            ConversationManager conversationManager = ConversationManager.getInstance(SmsService.class);
            List<Conversation> conversationList = conversationManager.getConversationByMask(mMask);
            int color = AppUtils.getThemeColor(this, conversationList.get(0));
            setToolBarTitle(AppUtils.getDisplayName(conversationList.get(0)), color);
            ReplyFragment forwardMessageFragment = new ReplyFragment();
            mBundle.putString("forward_message", mForwardingMessage);
            mBundle.putBoolean("is_from_forward_screen", true);
            forwardMessageFragment.setArguments(mBundle);
            FragmentUtils.replaceFragment(this, forwardMessageFragment, R.id.fragment_container);
        } else {
            MessageReplyPagerFragment messageReplyFragment = new MessageReplyPagerFragment();
            mBundle.putString("conversationSubType", mConversationSubType);
            messageReplyFragment.setArguments(mBundle);
            FragmentUtils.replaceFragment(this, messageReplyFragment, R.id.fragment_container);
        }
    }

    /**
     * A colour of -1 changes only the title and leaves the toolbar and status bar colours as they
     * are.
     */
    private void setToolBarTitle(String title, int color) {
        getSupportActionBar().setTitle(title);
        if (color != -1) {
            mNewBinding.toolbarLayout.commonToolbar.setBackgroundColor(color);
            AppUtils.darkenStatusBar(MessageReplyActivity.this, color);
        }
    }

    private void initToolBar() {
        setSupportActionBar(mNewBinding.toolbarLayout.commonToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Routes the toolbar up arrow through onBackPressed, so the SIM layout and draft handling
     * apply here too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onPause() {
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    /**
     * While the preference reports the SIM layout as visible, back only posts an event to hide it
     * and the activity stays open. Otherwise it posts update_draft_event to subscribers before the
     * activity is popped with the left-to-right animation.
     */
    @Override
    public void onBackPressed() {
        if (AppPreferences.getInstance(MessageReplyActivity.this).getSimLayoutVisibility()) {
            RxEvent event = new RxEvent("sho_hide_sim_lay_out", null);
            rxBus.send(event);
        } else {
            RxEvent event = new RxEvent("update_draft_event", null);
            rxBus.send(event);

            overridePendingTransition(R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);

            super.onBackPressed();
        }
    }

    public static void deleteSMSFromDefaultDB(Context context, Uri uri, MessageEntity[] list) {

        for (int i = 0; i < list.length; i++) {
            try {
                String mUri = uri + "/" + list[i].getMessageId();
                Uri deleteUri = Uri.parse(mUri);
                int count = context.getContentResolver().delete(deleteUri, null, null);
                Logger.debug("Cursor count", "Deleted :" + count);

            } catch (Exception e) {
                Logger.debug("Exception del", "exc in delete  with val :" + e.getMessage());
            }
        }

    }

    /**
     * Single-id variant. Any exception is dropped, and nothing reports whether a row was removed.
     */
    public static void deleteSMSFromDefaultDB(Context context, Uri uri, String id) {

        try {

            String mUri = uri + "/" + id;
            Uri deleteUri = Uri.parse(mUri);
            context.getContentResolver().delete(deleteUri, null, null);

        } catch (Exception ignored) {

        }
    }


    /**
     * Marks each message as read. The selection read = 0 restricts the update to rows that are
     * still unread, and an error on one item does not stop the loop.
     */
    public static void updateSMSInDefaultDB(Context context, Uri uri, MessageEntity[] list) {

        for (int i = 0; i < list.length; i++) {
            try {
                String mUri = uri + "/" + list[i].getMessageId();
                Uri updateUri = Uri.parse(mUri);
                ContentValues values = new ContentValues();
                values.put("read", 1);
                context.getContentResolver().update(updateUri, values, "read = 0", null);

            } catch (Exception ignored) {

            }
        }


    }

    /**
     * Sets read to 0 with no selection, so the row is written whatever its current state. Errors
     * on individual items are ignored.
     */
    public static void updateSMSAsUnreadInDefaultDB(Context context, Uri uri, MessageEntity[] list) {

        for (int i = 0; i < list.length; i++) {
            try {
                String mUri = uri + "/" + list[i].getMessageId();
                Uri updateUri = Uri.parse(mUri);
                ContentValues values = new ContentValues();
                values.put("read", 0);
                context.getContentResolver().update(updateUri, values, null, null);

            } catch (Exception ignored) {

            }
        }

    }

    /**
     * Subscribes only when no helper exists, with this activity as the EventListener that receives
     * onEventTrigger.
     */
    private void registerEvents() {
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }

    /**
     * Clearing the helper lets a later registerEvents subscribe again.
     */
    private void unregisterEvents() {
        if (rxBusHelper != null) {
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     * Every delivered object is cast to RxEvent. Names are compared ignoring case, and events with
     * any other name are ignored.
     */
    @Override
    public void onEventTrigger(Object object) {

        RxEvent rxEvent = (RxEvent) object;

        if (rxEvent.getEventName().equalsIgnoreCase("forward_message_event")) {

            MaskedMessage maskedMessage = (MaskedMessage) rxEvent.getEventData();
            MessageEntity messageEntity = maskedMessage.getMessageEntity();
            String mask = maskedMessage.getMask();

            // Forwarding needs both a message and a non-empty mask; otherwise the event is
            // dropped.
            if (messageEntity != null && !TextUtils.isEmpty(mask)) {
                launchActivityForForward(messageEntity, mask);
            }
        } else if (rxEvent.getEventName().equalsIgnoreCase("new_message_click_event")) {
            String forwardMessage = (String) rxEvent.getEventData();
            launchComposeActivity(forwardMessage);
        } else if (rxEvent.getEventName().equalsIgnoreCase("message_reply_toolbar_info")) {
            ToolbarState toolbarState = (ToolbarState) rxEvent.getEventData();
            setToolBarTitle(toolbarState.toolbarTitle, toolbarState.toolBarColor);
        }
    }

    /**
     * Passes the first conversation for the mask, or null if there is none, and finishes this
     * activity so it leaves the back stack.
     */
    private void launchActivityForForward(MessageEntity messageEntity, String mask) {
        AppUtils.launchMessageActivityForForward(this, getConversationByMask(mask, this), messageEntity);
        overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
        finish();
    }

    private void launchComposeActivity(String forwardMessage) {

        // Uses key_forward_message, the same extra that loadMessageFrag reads.
        Intent intent = new Intent(this, ComposeSmsActivity.class);
        intent.putExtra("key_forward_message", forwardMessage);
        startActivity(intent);

        overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);

        finish();
    }

    /**
     * Does nothing for an empty mask. Without CALL_PHONE it requests that permission with code
     * 1005 and returns; onRequestPermissionsResult calls back here with mMask once it is granted.
     * Launch errors are only logged.
     */
    private void callToPhone(String mMask) {

        if (TextUtils.isEmpty(mMask)) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1005);
        } else {

            try {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mMask));
                startActivity(callIntent);

            } catch (Exception e) {
                Logger.printStackTrace(e);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is retried only for code 1005 with the first result granted. An empty results
        // array is skipped.
        if (requestCode == 1005
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callToPhone(mMask);
        }
    }

    /**
     * Returns the first conversation for the mask, or null when the manager returns null or an
     * empty list.
     */
    public Conversation getConversationByMask(String mask, Context context) {
        ConversationManager conversationManager = ConversationManager.getInstance(SmsService.class);
        List<Conversation> conversation = conversationManager.getConversationByMask(mask);
        if (conversation != null && conversation.size() > 0)
            return conversation.get(0);
        else
            return null;
    }
}
