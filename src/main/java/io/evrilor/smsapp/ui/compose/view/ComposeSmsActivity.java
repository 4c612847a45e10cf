/*
 * Entry screen for composing a new SMS: it reads the launching intent for shared text, a shared
 * vCard or a recipient, and fills mForwardingMessage from it. It then shows either the contact
 * picker or the conversation fragment in one container. Recipients live in the
 * SelectedContactManager singleton, which onCreate empties first and back navigation empties
 * again. Events from the injected bus switch fragments and change the toolbar title or colour.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.FormattedName;
import ezvcard.property.Telephone;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.ComposeSmsActivityBinding;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactIntentResolver;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.FragmentUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContactManager;
import io.evrilor.smsapp.utils.UiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ComposeSmsActivity extends BaseActivity implements EventListener, ViewClickListener {
  private static final String TAG = ComposeSmsActivity.class.getSimpleName();
  private ComposeSmsActivityBinding mBinding;

  /**
   * Public so the generated members injector can assign it directly during onCreate.
   */
  public EventBus rxBus;

  private RxBusHelper rxBusHelper;

  private ContactIntentResolver mViewModel;

  /**
   * Text handed to the conversation fragment as its key_forward_message argument; it stays null
   * when the intent supplies no text.
   */
  private String mForwardingMessage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this, R.layout.compose_sms_activity);

    // Clears recipients left from an earlier compose session before intent handling adds one.
    SelectedContactManager.getInstance().removeSelectedContacts();
    // Must run before registerEvents, which subscribes using rxBus, the field this injection sets.
    MainApplication.getInstance().getAppComponent().inject(this);
    registerEvents();
    mViewModel = new ContactIntentResolver();
    mBinding.setHandlers(this);
    setSupportActionBar(mBinding.toolbarLayout.commonToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setToolBarTitle(getString(R.string.new_conversation), false);
    checkIntentData();
  }

  /**
   * Fills the forward text from a send action, then picks the first fragment: a data URI that
   * resolves to a contact preselects it and opens the conversation; otherwise the contact picker
   * opens. For example, a vCard share with no data URI sets the text and still lands on the
   * picker.
   */
  public void checkIntentData() {
    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();

    Logger.d(TAG, "INETNT DATA " + AppUtils.intentToString(intent));

    if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SENDTO.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
      if (type != null) {
        if ("text/plain".equalsIgnoreCase(type)) {
          handleSendText(intent); // Handle text being sent

        } else if ("text/vcard".equalsIgnoreCase(type) || "text/x-vcard".equalsIgnoreCase(type)) {

          if (intent.getExtras() == null) {
            Toast.makeText(getBaseContext(), R.string.content_not_found, Toast.LENGTH_SHORT).show();
            return;
          }

          // The stream extra may be one item or a list, as with ACTION_SEND_MULTIPLE; only the
          // first item of a non-empty list is used, and an empty list stays a List and falls into
          // the not-found path.
          Object streamExtra = intent.getExtras().get("android.intent.extra.STREAM");
          if (streamExtra instanceof List && !((List<?>) streamExtra).isEmpty()) {
            streamExtra = ((List<?>) streamExtra).get(0);
          }
          if (streamExtra == null || streamExtra instanceof List) {
            Toast.makeText(getBaseContext(), R.string.content_not_found, Toast.LENGTH_SHORT).show();
            return;
          }
          String uriPath2 = streamExtra.toString();
          Uri uri = Uri.parse(uriPath2);

          extractContactInfo(uri);
        } else {
          Toast.makeText(getBaseContext(), R.string.content_not_supported, Toast.LENGTH_LONG).show();
        }
      } else
        handleSendText(intent);
    }

    if (intent.getData() != null) {
      ContactItem contactItem = mViewModel.getIntentContact(intent, ComposeSmsActivity.this);

      if (contactItem != null) {
        SelectedContactManager.getInstance().addContact(contactItem);
        changeFragmentToConversationFrag();
      } else {
        // When present, the forward extra replaces any text gathered from a send action above.
        if (getIntent() != null && getIntent().hasExtra("key_forward_message")) {
          mForwardingMessage = getIntent().getStringExtra("key_forward_message");
        }
        changeFragmentToContactFrag();
      }
    } else {
      if (getIntent() != null && getIntent().hasExtra("key_forward_message")) {
        mForwardingMessage = getIntent().getStringExtra("key_forward_message");
      }

      changeFragmentToContactFrag();
    }
  }

  /**
   * Opens the URI through the content resolver and appends one name and number block per parsed
   * vCard to mForwardingMessage. A failure to open is only logged and leaves the message
   * unchanged.
   */
  private void extractContactInfo(Uri uri) {
    if (uri == null) return;

    ContentResolver cr = ComposeSmsActivity.this.getContentResolver();

    InputStream stream = null;

    try {
      stream = cr.openInputStream(uri);
    } catch (Exception e) {
      Logger.printStackTrace(e);
    }

    if (stream != null) {
      try {
        // Parse every vCard in the stream and append each contact to the message
        List<VCard> vCardList = Ezvcard.parse(stream).all();
        // constructShareContact appends with concat, which needs a non-null starting string.
        mForwardingMessage = "";
        for (VCard vCard : vCardList) {
          constructShareContact(vCard.getFormattedNames(), vCard.getTelephoneNumbers());
        }
      } catch (IOException e) {
        Logger.printStackTrace(e);
      } finally {
        try {
          stream.close();
        } catch (IOException e) {
          Logger.printStackTrace(e);
        }
      }
    }
  }

  /**
   * Builds one card's text: each formatted name through share_contact_name_format, then each
   * distinct number through share_contact_number_format. A number already present in the built
   * numbers is skipped, so a card listing the same number twice yields it once.
   */
  private void constructShareContact(List<FormattedName> contactNames, List<Telephone> contactNumbers) {
    StringBuilder nameBuilder = new StringBuilder();
    StringBuilder numberBuilder = new StringBuilder();
    if (contactNames != null) {
      for (FormattedName formattedName : contactNames) {
        if (!numberBuilder.toString().contains(formattedName.getValue()))
          nameBuilder.append(getString(R.string.share_contact_name_format,
                  formattedName.getValue()));
      }
    }
    if (contactNumbers != null) {
      for (Telephone telephone : contactNumbers) {
        String number = telephone.getText();
        // A telephone given as a tel URI has no text value, so the number comes from the URI.
        if (number == null && telephone.getUri() != null) number = telephone.getUri().getNumber();
        if (number != null && !numberBuilder.toString().contains(number))
          numberBuilder.append(getString(R.string.share_contact_number_format,
                  number));
      }
    }
    // The trailing newline ends this card's block so the next vCard starts on its own line.
    mForwardingMessage = mForwardingMessage.concat(nameBuilder.toString()).concat(numberBuilder.append("\n").toString());
  }

  /**
   * EXTRA_TEXT is read before sms_body, so when both exist sms_body wins; with neither, the
   * message keeps its earlier value.
   */
  private void handleSendText(Intent intent) {
    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
    if (sharedText != null) {
      mForwardingMessage = sharedText;
    }

    if (intent.getExtras() != null) {
      String smsText = intent.getExtras().getString("sms_body");
      if (smsText != null) {
        mForwardingMessage = smsText;
      }
    }
  }

  private void changeFragmentToContactFrag() {
    ConversationContactFragment conversationContactFragment = new ConversationContactFragment();
    FragmentUtils.replaceFragment(this, conversationContactFragment,
        R.id.compose_fragment_container);
  }

  /**
   * The forward text is read at the moment of the switch, so text set afterwards does not reach
   * this fragment.
   */
  private void changeFragmentToConversationFrag() {
    ConversationFragment conversationFragment = new ConversationFragment();
    Bundle bundle = new Bundle();
    bundle.putString("key_forward_message", mForwardingMessage);
    conversationFragment.setArguments(bundle);
    FragmentUtils.replaceFragment(this, conversationFragment, R.id.compose_fragment_container);
  }



  @Override public void onViewClick(View view) {
    switch (view.getId()) {

    }
  }

  private void setToolBarTitle(String title, boolean canDismiss) {
    getSupportActionBar().setTitle(title);
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return super.onSupportNavigateUp();
  }

  /**
   * From the conversation fragment, leaving happens only when handleSimlytVisible returns true:
   * the draft is saved, the selection and stored composed text are cleared, and the activity
   * finishes. From any other fragment the cleanup and finish run directly.
   */
  @Override public void onBackPressed() {
    Fragment fragment = FragmentUtils.getCurrentFragment(this, R.id.compose_fragment_container);
    UiUtils.hideKeyboard(this);
    if (fragment instanceof ConversationFragment) {
      ConversationFragment conversationFragment = (ConversationFragment) fragment;
      if (conversationFragment.handleSimlytVisible()) {
        conversationFragment.saveDraftMessageToDB();
        SelectedContactManager.getInstance().removeSelectedContacts();
        AppPreferences.getInstance(this).removeCoposedText();
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);
      }
    } else {
      SelectedContactManager.getInstance().removeSelectedContacts();
      AppPreferences.getInstance(this).removeCoposedText();
      super.onBackPressed();
      overridePendingTransition(R.anim.enter_anim_left_to_right, R.anim.exit_anim_right_to_left);
    }
  }

  /**
   * The null check keeps repeated calls from subscribing twice; unregisterEvents resets the field.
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

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    unregisterEvents();
    super.onDestroy();
  }

  /**
   * Dispatches bus events by name, case-insensitively, casting each payload to the type that name
   * implies, so a sender must pair each name with the matching data.
   */
  @Override public void onEventTrigger(Object event) {
    RxEvent rxEvent = (RxEvent) event;
    if (rxEvent.getEventName().equalsIgnoreCase("event_contact_selected")) {
      ContactItem contactItem = (ContactItem) rxEvent.getEventData();
      // Opens the conversation when the selection reaches exactly one recipient or the contact's
      // isFromPlus flag is set; further picks stay on the picker.
      if (SelectedContactManager.getInstance().getSelectedContacts().size() == 1
          || contactItem.isFromPlus()) {
        setToolBarTitle(getString(R.string.new_conversation), false);
        changeFragmentToConversationFrag();
      }
    } else if (rxEvent.getEventName().equalsIgnoreCase("event_addcontact")) {
      // Back on the picker, chosen recipients give the add-people title and none gives the
      // new-conversation title; the toolbar colour resets to primary either way.
      if (SelectedContactManager.getInstance().getSelectedContacts().size() > 0) {
        setToolBarTitle(getString(R.string.add_people), true);
      } else {
        setToolBarTitle(getString(R.string.new_conversation), false);
      }
      changeToolBarTheme(ContextCompat.getColor(this, R.color.colorPrimary));
      changeFragmentToContactFrag();
    } else if (rxEvent.getEventName()
        .equalsIgnoreCase("event_default_app_permission_denied")
        || rxEvent.getEventName().equalsIgnoreCase("activity_exit_event")) {
      onBackPressed();
    } else if (rxEvent.getEventName().equalsIgnoreCase("event_update_title")) {
      setToolBarTitle((String) rxEvent.getEventData(), false);
    } else if (rxEvent.getEventName()
        .equalsIgnoreCase("handle_toolbar_content_event")) {
      setToolBarTitle(getString(R.string.new_conversation), false);
    }else if (rxEvent.getEventName()
            .equalsIgnoreCase("event_conversation_theme_change")){
      changeToolBarTheme((Integer) rxEvent.getEventData());
    }else if (rxEvent.getEventName()
            .equalsIgnoreCase("event_navigation_clicked")){
        setToolBarTitle(getString(R.string.new_conversation), false);
        changeFragmentToConversationFrag();
    }

  }

  public void changeToolBarTheme(int color) {
    mBinding.toolbarLayout.commonToolbar.setBackgroundColor(color);
    AppUtils.darkenStatusBar(this, color);
  }
}
