/*
 * Maps Android layout resource ids and root view tags to the data binding classes that match them,
 * and maps binding-variable numbers to their names. getDataBinder turns an R.layout id into a
 * dense local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the one string that layout expects before it builds the binding. getLayoutId works the other
 * way, from a tag string back to an R.layout id, and convertBrIdToString looks up variable names
 * by number. All three tables are static and are filled once; the two nested holders are filled
 * only when first used.
 */
package io.evrilor.smsapp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import io.evrilor.smsapp.databinding.AboutFragmentBindingImpl;
import io.evrilor.smsapp.databinding.MainActivityBinding;
import io.evrilor.smsapp.databinding.MessageReplyBinding2;
import io.evrilor.smsapp.databinding.ConversationItemBinding;
import io.evrilor.smsapp.databinding.SearchResultItemBindingImpl;
import io.evrilor.smsapp.databinding.ContactListItemBinding;
import io.evrilor.smsapp.databinding.AppTourLayoutBindingImpl;
import io.evrilor.smsapp.databinding.ContactBubbleBindingImpl;
import io.evrilor.smsapp.databinding.CommonToolbarBindingImpl;
import io.evrilor.smsapp.databinding.ComposeSmsActivityBindingImpl;
import io.evrilor.smsapp.databinding.ContactForwardItemBindingImpl;
import io.evrilor.smsapp.databinding.ContactHeaderItemLetterBindingImpl;
import io.evrilor.smsapp.databinding.ContactItemBinding;
import io.evrilor.smsapp.databinding.ContactFragmentBindingImpl;
import io.evrilor.smsapp.databinding.ConversationFragmentBinding2;
import io.evrilor.smsapp.databinding.AddToContactDialogBindingImpl;
import io.evrilor.smsapp.databinding.ComposeAddToContactDialogBindingImpl;
import io.evrilor.smsapp.databinding.ReplyContactBinding;
import io.evrilor.smsapp.databinding.MessageDetailBindingImpl;
import io.evrilor.smsapp.databinding.MessageMoveDialogBindingImpl;
import io.evrilor.smsapp.databinding.ConversationFolderBindingImpl;
import io.evrilor.smsapp.databinding.ReplyOptionsBinding;
import io.evrilor.smsapp.databinding.FlashAlertBindingImpl;
import io.evrilor.smsapp.databinding.FooterProgressBarBindingImpl;
import io.evrilor.smsapp.databinding.HomeFragmentBindingImpl;
import io.evrilor.smsapp.databinding.MessageListingFragmentBindingImpl;
import io.evrilor.smsapp.databinding.MessageSearchResultFragmentBindingImpl;
import io.evrilor.smsapp.databinding.SplashFragmentBindingImpl;
import io.evrilor.smsapp.databinding.WelcomeScreenFragmentBindingImpl;
import io.evrilor.smsapp.databinding.GridItemBindingImpl;
import io.evrilor.smsapp.databinding.TabItemBinding;
import io.evrilor.smsapp.databinding.ContactNumberItemBindingImpl;
import io.evrilor.smsapp.databinding.ShareContactActivityBindingImpl;
import io.evrilor.smsapp.databinding.SimNumberBindingImpl;
import io.evrilor.smsapp.databinding.MessageReplyActivityBindingImpl;
import io.evrilor.smsapp.databinding.MessageReplyBinding;
import io.evrilor.smsapp.databinding.MessageReplyPagerFragBindingImpl;
import io.evrilor.smsapp.databinding.ForwardMessageDialogBinding;
import io.evrilor.smsapp.databinding.NotificationFragmentBindingImpl;
import io.evrilor.smsapp.databinding.RegDialogCommonBindingImpl;
import io.evrilor.smsapp.databinding.SkipFragmentBindingImpl;
import io.evrilor.smsapp.databinding.RegistrationVerificationErrorFragBindingImpl;
import io.evrilor.smsapp.databinding.ReplyRecipientItemBindingImpl;
import io.evrilor.smsapp.databinding.ReplySenderItemBindingImpl;
import io.evrilor.smsapp.databinding.SettingsFragmentBindingImpl;
import io.evrilor.smsapp.databinding.TimerDialogCommonBindingImpl;
import io.evrilor.smsapp.databinding.ProgressWebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper hooks with three lookups that read tables. None of them keeps any
 * state per call, so the same instance can answer any number of lookups in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 47 with no gaps, one for each layout handled here. 0 is
   * never used, because SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0
   * as not being one of these layouts. Adding a layout takes a new constant, a put in both lookup
   * tables and a new switch case.
   */
  private static final int LAYOUT_ABOUTFRAGMENT = 1;
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  private static final int LAYOUT_ACTIVITYQUICKREPLY = 3;
  private static final int LAYOUT_ADAPTERRECENTMESSAGEITEM = 4;
  private static final int LAYOUT_ADAPTERSEARCHRESULTITEM = 5;
  private static final int LAYOUT_ADAPTERSHARECONTACTITEM = 6;
  private static final int LAYOUT_APPTOURLAYOUT = 7;
  private static final int LAYOUT_BUBLELYT = 8;
  private static final int LAYOUT_COMMONTOOLBAR = 9;
  private static final int LAYOUT_COMPOSESMSACTIVITY = 10;
  private static final int LAYOUT_CONTACTFORWARDITEM = 11;
  private static final int LAYOUT_CONTACTHEADERITEMLETTER = 12;
  private static final int LAYOUT_CONTACTRECYCLERITEM = 13;
  private static final int LAYOUT_CONVERSATIONCONTACTFRAG = 14;
  private static final int LAYOUT_CONVERSATIONFRAG = 15;
  private static final int LAYOUT_DIALOGADDTOCONTACT = 16;
  private static final int LAYOUT_DIALOGADDTOCONTACTCOMPOSE = 17;
  private static final int LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN = 18;
  private static final int LAYOUT_DIALOGMESSAGEDETAIL = 19;
  private static final int LAYOUT_DIALOGMESSAGEMOVE = 20;
  private static final int LAYOUT_DIALOGMESSAGEMOVECONVERSATION = 21;
  private static final int LAYOUT_DIALOGMESSAGEMOVEREPLY = 22;
  private static final int LAYOUT_FLASHALERTLYT = 23;
  private static final int LAYOUT_FOOTERPROGRESSBAR = 24;
  private static final int LAYOUT_FRAGMENTHOMEPAGER = 25;
  private static final int LAYOUT_FRAGMENTMESSAGELISTING = 26;
  private static final int LAYOUT_FRAGMENTMESSAGESEARCHRESULT = 27;
  private static final int LAYOUT_FRAGMENTSPLASH = 28;
  private static final int LAYOUT_FRAGMENTWELLCOMESCREEN = 29;
  private static final int LAYOUT_GRIDITEMLYT = 30;
  private static final int LAYOUT_LAYOUTCUSTOMTAB = 31;
  private static final int LAYOUT_LAYOUTMULTIPHONENUBERITEM = 32;
  private static final int LAYOUT_LAYOUTSHARECONTACTACTIVITY = 33;
  private static final int LAYOUT_LAYOUTSIMNUMBER = 34;
  private static final int LAYOUT_MESSAGEREPLYACTIVITYNEW = 35;
  private static final int LAYOUT_MESSAGEREPLYFRAGMENT = 36;
  private static final int LAYOUT_MESSAGEREPLYPAGERFRAGNEW = 37;
  private static final int LAYOUT_MSGFORWARDLYT = 38;
  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 39;
  private static final int LAYOUT_REGDIALOGCOMMON = 40;
  private static final int LAYOUT_REGSKIPFRAGMENT = 41;
  private static final int LAYOUT_REGVERIFICATIONERRORFRAGLYT = 42;
  private static final int LAYOUT_REPLYRECIEPENTITEM = 43;
  private static final int LAYOUT_REPLYSENDERITEMLYT = 44;
  private static final int LAYOUT_SETTINGSFRAGMENT = 45;
  private static final int LAYOUT_TIMERDIALOGCOMMON = 46;
  private static final int LAYOUT_WEBVIEWFRAGMENT = 47;

  /**
   * The key is the R.layout resource id and the value is the local number above. The initial
   * capacity of 47 equals the number of puts in the static block, so setup never has to grow the
   * array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each R.layout id is put once. If two puts shared a key, the later value would replace the
    // earlier one without any error, and one layout would silently lose its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_reply, LAYOUT_ACTIVITYQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recent_message_item, LAYOUT_ADAPTERRECENTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_result_item, LAYOUT_ADAPTERSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_share_contact_item, LAYOUT_ADAPTERSHARECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tour_layout, LAYOUT_APPTOURLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buble_lyt, LAYOUT_BUBLELYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compose_sms_activity, LAYOUT_COMPOSESMSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_forward_item, LAYOUT_CONTACTFORWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_header_item_letter, LAYOUT_CONTACTHEADERITEMLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_recycler_item, LAYOUT_CONTACTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_contact_frag, LAYOUT_CONVERSATIONCONTACTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_frag, LAYOUT_CONVERSATIONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contact, LAYOUT_DIALOGADDTOCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contact_compose, LAYOUT_DIALOGADDTOCONTACTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contact_reply_screen, LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_detail, LAYOUT_DIALOGMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_move, LAYOUT_DIALOGMESSAGEMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_move_conversation, LAYOUT_DIALOGMESSAGEMOVECONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_move_reply, LAYOUT_DIALOGMESSAGEMOVEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_alert_lyt, LAYOUT_FLASHALERTLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_progress_bar, LAYOUT_FOOTERPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_pager, LAYOUT_FRAGMENTHOMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_listing, LAYOUT_FRAGMENTMESSAGELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_result, LAYOUT_FRAGMENTMESSAGESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_well_come_screen, LAYOUT_FRAGMENTWELLCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_lyt, LAYOUT_GRIDITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_tab, LAYOUT_LAYOUTCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_phone_nuber_item, LAYOUT_LAYOUTMULTIPHONENUBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_contact_activity, LAYOUT_LAYOUTSHARECONTACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_number, LAYOUT_LAYOUTSIMNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_reply_activity_new, LAYOUT_MESSAGEREPLYACTIVITYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_reply_fragment, LAYOUT_MESSAGEREPLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_reply_pager_frag_new, LAYOUT_MESSAGEREPLYPAGERFRAGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_forward_lyt, LAYOUT_MSGFORWARDLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reg_dialog_common, LAYOUT_REGDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reg_skip_fragment, LAYOUT_REGSKIPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reg_verification_error_frag_lyt, LAYOUT_REGVERIFICATIONERRORFRAGLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_reciepent_item, LAYOUT_REPLYRECIEPENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_sender_item_lyt, LAYOUT_REPLYSENDERITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_dialog_common, LAYOUT_TIMERDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: R.layout.about_fragment
   * gives local number 1, and a tag of exactly "layout/about_fragment_0" returns a new
   * AboutFragmentBindingImpl. Any other non-null tag throws IllegalArgumentException naming
   * about_fragment, and a null tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the table yields 0 here. That skips the tag check entirely
    // and ends at the null return at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts. Views from other
      // layouts can therefore be passed in untagged without error.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails with a plain RuntimeException. This keeps it
      // apart from the IllegalArgumentException thrown for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 47 has a case, and every case either returns or throws. There
      // is no default branch, so for any id found in the lookup the method finishes inside this
      // switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTFRAGMENT: {
          // equals is called on the literal, so a tag of any type can be passed without a cast.
          // Only a String with exactly this text matches; a tag from another layout or with
          // another suffix goes on to the throw.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the error message shows the value
          // that was actually received.
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_quick_reply builds MessageReplyBinding2, while message_reply_fragment further
        // down builds MessageReplyBinding. Their tags differ, so each root view only ever gets its
        // own class.
        case  LAYOUT_ACTIVITYQUICKREPLY: {
          if ("layout/activity_quick_reply_0".equals(tag)) {
            return new MessageReplyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_reply is invalid. Received: " + tag);
        }
        // The binding class is fixed by the case and not by the layout name. Renaming a layout
        // means editing the tag literal, the error text, both table entries and the constant
        // together.
        case  LAYOUT_ADAPTERRECENTMESSAGEITEM: {
          if ("layout/adapter_recent_message_item_0".equals(tag)) {
            return new ConversationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recent_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEARCHRESULTITEM: {
          if ("layout/adapter_search_result_item_0".equals(tag)) {
            return new SearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSHARECONTACTITEM: {
          if ("layout/adapter_share_contact_item_0".equals(tag)) {
            return new ContactListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_share_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOURLAYOUT: {
          if ("layout/app_tour_layout_0".equals(tag)) {
            return new AppTourLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_tour_layout is invalid. Received: " + tag);
        }
        // buble_lyt builds ContactBubbleBindingImpl. This case has to stay in step with the
        // "layout/buble_lyt_0" key in InnerLayoutIdLookup, or getLayoutId and getDataBinder would
        // disagree on that tag.
        case  LAYOUT_BUBLELYT: {
          if ("layout/buble_lyt_0".equals(tag)) {
            return new ContactBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buble_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new CommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPOSESMSACTIVITY: {
          if ("layout/compose_sms_activity_0".equals(tag)) {
            return new ComposeSmsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_sms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTFORWARDITEM: {
          if ("layout/contact_forward_item_0".equals(tag)) {
            return new ContactForwardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_forward_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTHEADERITEMLETTER: {
          if ("layout/contact_header_item_letter_0".equals(tag)) {
            return new ContactHeaderItemLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_header_item_letter is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTRECYCLERITEM: {
          if ("layout/contact_recycler_item_0".equals(tag)) {
            return new ContactItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONCONTACTFRAG: {
          if ("layout/conversation_contact_frag_0".equals(tag)) {
            return new ContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_contact_frag is invalid. Received: " + tag);
        }
        // conversation_frag and conversation_contact_frag above share a prefix. The full-string
        // equality keeps them apart, because one tag never equals the other.
        case  LAYOUT_CONVERSATIONFRAG: {
          if ("layout/conversation_frag_0".equals(tag)) {
            return new ConversationFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACT: {
          if ("layout/dialog_add_to_contact_0".equals(tag)) {
            return new AddToContactDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACTCOMPOSE: {
          if ("layout/dialog_add_to_contact_compose_0".equals(tag)) {
            return new ComposeAddToContactDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN: {
          if ("layout/dialog_add_to_contact_reply_screen_0".equals(tag)) {
            return new ReplyContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact_reply_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEDETAIL: {
          if ("layout/dialog_message_detail_0".equals(tag)) {
            return new MessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_detail is invalid. Received: " + tag);
        }
        // dialog_message_move, dialog_message_move_conversation and dialog_message_move_reply are
        // three separate layouts with three separate classes. Each case accepts only its own tag
        // string.
        case  LAYOUT_DIALOGMESSAGEMOVE: {
          if ("layout/dialog_message_move_0".equals(tag)) {
            return new MessageMoveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVECONVERSATION: {
          if ("layout/dialog_message_move_conversation_0".equals(tag)) {
            return new ConversationFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVEREPLY: {
          if ("layout/dialog_message_move_reply_0".equals(tag)) {
            return new ReplyOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_FLASHALERTLYT: {
          if ("layout/flash_alert_lyt_0".equals(tag)) {
            return new FlashAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flash_alert_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERPROGRESSBAR: {
          if ("layout/footer_progress_bar_0".equals(tag)) {
            return new FooterProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGER: {
          if ("layout/fragment_home_pager_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELISTING: {
          if ("layout/fragment_message_listing_0".equals(tag)) {
            return new MessageListingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESEARCHRESULT: {
          if ("layout/fragment_message_search_result_0".equals(tag)) {
            return new MessageSearchResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELLCOMESCREEN: {
          if ("layout/fragment_well_come_screen_0".equals(tag)) {
            return new WelcomeScreenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_well_come_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMLYT: {
          if ("layout/grid_item_lyt_0".equals(tag)) {
            return new GridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_lyt is invalid. Received: " + tag);
        }
        // layout_custom_tab builds TabItemBinding, whose name has no Impl suffix. Both spellings
        // of class name are simply constructed with the same two arguments.
        case  LAYOUT_LAYOUTCUSTOMTAB: {
          if ("layout/layout_custom_tab_0".equals(tag)) {
            return new TabItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIPHONENUBERITEM: {
          if ("layout/layout_multi_phone_nuber_item_0".equals(tag)) {
            return new ContactNumberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_phone_nuber_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARECONTACTACTIVITY: {
          if ("layout/layout_share_contact_activity_0".equals(tag)) {
            return new ShareContactActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_contact_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMNUMBER: {
          if ("layout/layout_sim_number_0".equals(tag)) {
            return new SimNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sim_number is invalid. Received: " + tag);
        }
        // message_reply_activity_new and message_reply_pager_frag_new each have their own case. A
        // root view tagged for one of them is rejected by the other.
        case  LAYOUT_MESSAGEREPLYACTIVITYNEW: {
          if ("layout/message_reply_activity_new_0".equals(tag)) {
            return new MessageReplyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_activity_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYFRAGMENT: {
          if ("layout/message_reply_fragment_0".equals(tag)) {
            return new MessageReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYPAGERFRAGNEW: {
          if ("layout/message_reply_pager_frag_new_0".equals(tag)) {
            return new MessageReplyPagerFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_pager_frag_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGFORWARDLYT: {
          if ("layout/msg_forward_lyt_0".equals(tag)) {
            return new ForwardMessageDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_forward_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFRAGMENT: {
          if ("layout/notification_fragment_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGDIALOGCOMMON: {
          if ("layout/reg_dialog_common_0".equals(tag)) {
            return new RegDialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_REGSKIPFRAGMENT: {
          if ("layout/reg_skip_fragment_0".equals(tag)) {
            return new SkipFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_skip_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGVERIFICATIONERRORFRAGLYT: {
          if ("layout/reg_verification_error_frag_lyt_0".equals(tag)) {
            return new RegistrationVerificationErrorFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_verification_error_frag_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYRECIEPENTITEM: {
          if ("layout/reply_reciepent_item_0".equals(tag)) {
            return new ReplyRecipientItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_reciepent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYSENDERITEMLYT: {
          if ("layout/reply_sender_item_lyt_0".equals(tag)) {
            return new ReplySenderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_sender_item_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERDIALOGCOMMON: {
          if ("layout/timer_dialog_common_0".equals(tag)) {
            return new TimerDialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_dialog_common is invalid. Received: " + tag);
        }
        // This is the last case, and its constant, 47, is the highest local number. That matches
        // the capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if ("layout/web_view_fragment_0".equals(tag)) {
            return new ProgressWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every mapped id
    // either returns or throws in the switch.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null, and a
   * known layout whose first view has no tag throws RuntimeException. Every other input, including
   * a known layout whose first view is tagged, returns null, because no binding is built on this
   * path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard comes before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException and a null array cannot raise NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method. An unknown id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other elements are never touched, so they may be
      // null without effect.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works as the reverse of the tag check: a full tag string such as "layout/settings_fragment_0"
   * gives back R.layout.settings_fragment. A string that is not a key gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means InnerLayoutIdLookup is not loaded just to answer a call that
    // can only produce 0.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys here triggers the static initialization of InnerLayoutIdLookup,
    // which fills its map once. Later calls reuse that map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0. The Integer is unboxed only on the non-null branch, so a missing key
    // cannot raise NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable number into its name. Example: 28 gives "viewModel" and 0 gives
   * "_all". Any number outside 0 to 55 gives null, because SparseArray.get returns null for a
   * missing key and nothing here checks the range.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers the static initialization of InnerBrLookup, so its table is built
    // only if some caller asks for a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list holding one further mapper, from the library's baseAdapters package. A new list
   * and a new mapper are created on every call, and the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table. As a nested static class it is initialized only when
   * convertBrIdToString first reads sKeys, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(57);

    static {
      // Key 0 maps to "_all", the only name starting with an underscore. Keys 1 to 55 each hold a
      // distinct variable name, with no gaps in the numbering.
      sKeys.put(0, "_all");
      sKeys.put(1, "regDialogViewModel");
      sKeys.put(2, "handler");
      sKeys.put(3, "forwardModel");
      sKeys.put(4, "personalViewModel");
      sKeys.put(5, "webViewModel");
      sKeys.put(6, "reciepentViewModel");
      sKeys.put(7, "contact");
      sKeys.put(8, "isDisplayNameEmpty");
      sKeys.put(9, "convFragViewModel");
      sKeys.put(10, "headerItem");
      sKeys.put(11, "notificationFragment");
      sKeys.put(12, "messageViewModel");
      sKeys.put(13, "contactThumb");
      sKeys.put(14, "customViewModel");
      sKeys.put(15, "contactName");
      sKeys.put(16, "tabItem");
      sKeys.put(17, "composeViewModel");
      sKeys.put(18, "notificationViwModel");
      sKeys.put(19, "contactViewModel");
      sKeys.put(20, "homeViewModel");
      sKeys.put(21, "messageEntItem");
      sKeys.put(22, "conversationFrag");
      sKeys.put(23, "messageEntity");
      sKeys.put(24, "conversationAddToContactFrag");
      sKeys.put(25, "replyViewModel");
      sKeys.put(26, "highLight");
      sKeys.put(27, "contactItem");
      sKeys.put(28, "viewModel");
      sKeys.put(29, "settingsFragViewModel");
      sKeys.put(30, "messageSearchViewModel");
      sKeys.put(31, "conversationViewModel");
      sKeys.put(32, "forwardMessageViewModel");
      sKeys.put(33, "aboutViewModel");
      sKeys.put(34, "mainActivityViewModel");
      sKeys.put(35, "messageSender");
      sKeys.put(36, "messageItem");
      sKeys.put(37, "regErrorViewModel");
      sKeys.put(38, "pos");
      sKeys.put(39, "conversationEntity");
      sKeys.put(40, "personalMessageViewModel");
      sKeys.put(41, "mask");
      sKeys.put(42, "messageReplyFragment");
      sKeys.put(43, "baseFragment");
      sKeys.put(44, "contactFragViewModel");
      sKeys.put(45, "searchQuerry");
      sKeys.put(46, "conversationList");
      sKeys.put(47, "replyActivity");
      sKeys.put(48, "shareContactViewModel");
      sKeys.put(49, "handlers");
      sKeys.put(50, "searchItem");
      sKeys.put(51, "selectedMessageEntity");
      sKeys.put(52, "contactPhone");
      sKeys.put(53, "messageRepViewModel");
      sKeys.put(54, "replyPagerFrag");
      // Key 55 is the highest, so convertBrIdToString(56) returns null.
      sKeys.put(55, "skipViewModel");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId and is initialized on first access. Its 47
   * keys are the same strings getDataBinder compares tags against. Any tag this map resolves
   * therefore also passes the matching case there once its R.layout id goes through
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Every key has the form "layout/<name>_0" and maps to R.layout.<name> for the same name.
      // getLayoutId matches the whole string, so a tag with any other suffix returns 0.
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_quick_reply_0", R.layout.activity_quick_reply);
      sKeys.put("layout/adapter_recent_message_item_0", R.layout.adapter_recent_message_item);
      sKeys.put("layout/adapter_search_result_item_0", R.layout.adapter_search_result_item);
      sKeys.put("layout/adapter_share_contact_item_0", R.layout.adapter_share_contact_item);
      sKeys.put("layout/app_tour_layout_0", R.layout.app_tour_layout);
      sKeys.put("layout/buble_lyt_0", R.layout.buble_lyt);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/compose_sms_activity_0", R.layout.compose_sms_activity);
      sKeys.put("layout/contact_forward_item_0", R.layout.contact_forward_item);
      sKeys.put("layout/contact_header_item_letter_0", R.layout.contact_header_item_letter);
      sKeys.put("layout/contact_recycler_item_0", R.layout.contact_recycler_item);
      sKeys.put("layout/conversation_contact_frag_0", R.layout.conversation_contact_frag);
      sKeys.put("layout/conversation_frag_0", R.layout.conversation_frag);
      sKeys.put("layout/dialog_add_to_contact_0", R.layout.dialog_add_to_contact);
      sKeys.put("layout/dialog_add_to_contact_compose_0", R.layout.dialog_add_to_contact_compose);
      sKeys.put("layout/dialog_add_to_contact_reply_screen_0", R.layout.dialog_add_to_contact_reply_screen);
      sKeys.put("layout/dialog_message_detail_0", R.layout.dialog_message_detail);
      sKeys.put("layout/dialog_message_move_0", R.layout.dialog_message_move);
      sKeys.put("layout/dialog_message_move_conversation_0", R.layout.dialog_message_move_conversation);
      sKeys.put("layout/dialog_message_move_reply_0", R.layout.dialog_message_move_reply);
      sKeys.put("layout/flash_alert_lyt_0", R.layout.flash_alert_lyt);
      sKeys.put("layout/footer_progress_bar_0", R.layout.footer_progress_bar);
      sKeys.put("layout/fragment_home_pager_0", R.layout.fragment_home_pager);
      sKeys.put("layout/fragment_message_listing_0", R.layout.fragment_message_listing);
      sKeys.put("layout/fragment_message_search_result_0", R.layout.fragment_message_search_result);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_well_come_screen_0", R.layout.fragment_well_come_screen);
      sKeys.put("layout/grid_item_lyt_0", R.layout.grid_item_lyt);
      sKeys.put("layout/layout_custom_tab_0", R.layout.layout_custom_tab);
      sKeys.put("layout/layout_multi_phone_nuber_item_0", R.layout.layout_multi_phone_nuber_item);
      sKeys.put("layout/layout_share_contact_activity_0", R.layout.layout_share_contact_activity);
      sKeys.put("layout/layout_sim_number_0", R.layout.layout_sim_number);
      sKeys.put("layout/message_reply_activity_new_0", R.layout.message_reply_activity_new);
      sKeys.put("layout/message_reply_fragment_0", R.layout.message_reply_fragment);
      sKeys.put("layout/message_reply_pager_frag_new_0", R.layout.message_reply_pager_frag_new);
      sKeys.put("layout/msg_forward_lyt_0", R.layout.msg_forward_lyt);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/reg_dialog_common_0", R.layout.reg_dialog_common);
      sKeys.put("layout/reg_skip_fragment_0", R.layout.reg_skip_fragment);
      sKeys.put("layout/reg_verification_error_frag_lyt_0", R.layout.reg_verification_error_frag_lyt);
      sKeys.put("layout/reply_reciepent_item_0", R.layout.reply_reciepent_item);
      sKeys.put("layout/reply_sender_item_lyt_0", R.layout.reply_sender_item_lyt);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/timer_dialog_common_0", R.layout.timer_dialog_common);
      // This last put brings the map to 47 entries, equal to its initial capacity. A layout added
      // later would need its own put here as well as a constant and a switch case.
      sKeys.put("layout/web_view_fragment_0", R.layout.web_view_fragment);
    }
  }
}
