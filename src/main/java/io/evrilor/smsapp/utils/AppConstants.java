/*
 * Holds the app's shared constants: keys and event names passed between screens, request codes for
 * activity and permission results, the set of SMS-related permissions requested together, a
 * regular expression for finding one-time codes in message text, and two message templates with
 * {otp} and {seq_no} placeholders. Every member is a static final field or sits in the nested
 * PermissionConstants interface, so the class is read by name and keeps no per-instance state.
 */
package io.evrilor.smsapp.utils;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;

public class AppConstants {
    // Empty String
    public static final String EMPTY_TEXT = "";
    // Universal Constants
    public static final String ERROR = "Error";
    public static final String ACTIVITY_EXIT_EVENT = "activity_exit_event";
    public static final String NEW_MESSAGE_CLICK_EVENT = "new_message_click_event";
    public static final String NOT_VERIFIED = "not verified";
    public static final String VERIFIED = "verified";
    public static final String INDIA = "IN";
    public static final String SUCCESS_STATUS = "success";
    /**
     * These three request codes differ from each other, from REQUEST_CALL_PHONE (1005) and from
     * the 1001 that PermissionUtils handles, so a handler matching on the code can tell the
     * results apart.
     */
    public static final int DEFAULT_SMS_REQUEST_CODE = 101;
    public static final int TONE_PICKER_REQUEST_CODE = 102;
    public static final int ADD_CONTACT_ACTIVITY_RESULT = 5001;
    // Message Action Events
    public static final String FORWARD_MESSAGE_EVENT = "forward_message_event";
    public static final String UPDATE_CONTACT_TOP_BAR = "update_contact_top_bar";
    public static final String DELETE_CONTACT = "delete_contact";
    /**
     * Slot identifiers are the strings "0" and "1", not ints, so they must be compared with string
     * equality.
     */
    public static final String SLOT_ZERO = "0";
    public static final String SLOT_ONE = "1";
    // Forward Message Key
    public static final String FORWARD_DIALOG_CANCEL_CLICKED = "forward_dialog_cancel_clicked";
    public static final String KEY_MESSAGE_DRAFT = "key_message_draft";
    public static final String KEY_FORWARD_MESSAGE = "key_forward_message";
    // Messaging Constants
    public static final String CONVERSATION_SUB_TYPE = "ARCHIVE";
    //Contact Add & Edit
    public static final String EVENT_ADDCONTACT = "event_addcontact";
    public static final String INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted";
    // Share Contact Click
    public static final String EVENT_SHARE_CONTACT_CLICK = "event_share_contact_click";
    public static final String EVENT_CONTACT_SELECTED = "event_contact_selected";
    public static final String EVENT_CONTACT_SEARCH_FILTER = "event_contact_search_filter";
    public static final String EVENT_NOTIFY_ADAPTER = "event_notify_adapter";
    public static final String EVENT_CONTACT_GRID_BEHAVIOUR_EVENT = "event_contact_grid_behaviour_event";
    /**
     * This is the same string as the package this code lives under.
     */
    public static final String OLD_PACKAGE_NAME = "io.evrilor.smsapp";
    public static final String DISPLAY_NAME = "display_name";
    public static final String USER_CONSENT = "consent";
    //skip reg events.
    public static final String SKIP_RETRY_CLICK = "skip_retry_click";
    public static final String SKIP_ERROR_LYT_CLICK = "skip_error_lyt_click";
    public static final String SKIP_MANULA_REGISTRATION_NEXT_CLICKED = "skip_manula_registration_next_clicked";
    public static final String SKIP_MANUAL_SKIP_CLICKED = "skip_manual_skip_clicked";
    public static final String MANUAL_REGISTRATION_SUBMIT_CLICK = "manual_registration_submit_click";
    public static final String HANDLE_TOOLBAR_CONTENT_EVENT = "handle_toolbar_content_event";
    public static final String SIM_UPDATED = "sim_updated";
    public static final String EVENT_NAVIGATION_CLICKED = "event_navigation_clicked";
    /**
     * The key's value is "is_from", not a form of the constant's name, so reads and writes must
     * both go through this constant.
     */
    public static final String IS_FROM_BLOCK_SCREEN = "is_from";
    public static final String FLASH_MESSAGE_BODY = "flash_message_body";
    public static final String RECEPIENT_THUMB_NAIL = "recepient_thumb_nail";
    public static final String EVENT_UPDATE_TITLE = "event_update_title";
    public static final String EVENT_CONVERSATION_THEME_CHANGE = "event_conversation_theme_change";
    public static final String EVENT_DEFAULT_APP_PERMISSION_DENIED = "event_default_app_permission_denied";

    public interface PermissionConstants {
        /**
         * Interface fields are implicitly public static final; grouping the five permissions in
         * one array lets them be passed together to a single permission request.
         */
        String[] SMS_PERMISSION_REQUEST = new String[]{
                SEND_SMS,
                READ_SMS,
                READ_CONTACTS,
                RECEIVE_SMS,
                READ_PHONE_STATE };
        int REQUEST_CALL_PHONE = 1005;
    }

    /**
     * Matches either a keyword, any one character, 4 to 8 digits, any one character and an
     * optional keyword, or, at the start of the text, 4 to 8 digits, any one character and a
     * keyword. For example, "otp 482913 is" matches the first form and "1234 is your code" matches
     * the second. Keywords are listed only in all-lower or all-upper case, so a mixed-case "Otp"
     * is not among them.
     */
    public static final String OTP_MATCHER =
            "((is|otp|password|key|code|CODE|KEY|OTP|PASSWORD).[0-9]{4,8}."
                    + "(is|otp|password|key|code|CODE|KEY|OTP|PASSWORD)?)"
                    + "|(^[0-9]{4,8}.(is|otp|password|key|code|CODE|KEY|OTP|PASSWORD))";

    public static final String MT_REGISTRATION = "mt_reg";
    public static final String PRELOAD_MT_TEMPLATE = "This message is to confirm your phone number for uninterrupted usage of the Messages app. Please ignore. NO further action needed from your end. OTP {otp}. Seq no. {seq_no}";
    /**
     * Differs from PRELOAD_MT_TEMPLATE by its "<#>" prefix and a fixed trailing token after the
     * sequence number, and uses the same {otp} and {seq_no} placeholders.
     */
    public static final String GOOGLE_MT_TEMPLATE = "<#> Messages app auto-registration OTP is {otp}. Seq no. {seq_no} tuWq6FhuocQ";
}
