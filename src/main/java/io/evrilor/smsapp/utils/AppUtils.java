/*
 * Static helpers for an SMS app. They cover SIM and subscription lookup, per-slot registration and
 * change tracking, date and text formatting, small view builders and animations, and the intents
 * that open the reply screen. Telephony reads branch on API level: TelephonyManager alone for 19
 * to 21, and SubscriptionManager from 22 on. Per-slot state lives in the AppPreferences singleton,
 * with slot "0" mapped to the "sim_one" key and slot "1" to "sim_two", and most records are stored
 * as Gson JSON. SIM change detection compares the subscriber id saved by
 * saveCurrentIMSINoForParticularSlot or saveSimIMSINoForParticularSlot with the live value from
 * getImsiNumberForSlot, so one of those savers must run before a change check means anything.
 */
package io.evrilor.smsapp.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.sim.SimInfo2;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.database.model.SimStatus;
import io.evrilor.smsapp.databinding.ContactBubbleBinding;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.registration.RegistrationRequest;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactDeleteHandler;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and no instance state; all persistent state is read and written
 * through AppPreferences.
 */
public final class AppUtils {
    private static final String TAG = "b";


    /**
     * This method shall be used to generate a random number of the given length.
     *
     * @param numberOfDigits number of digits in the number to be generated
     * @return string of random digits
     */
    public static String generateRandomNumber(int numberOfDigits) {
        // Accepts 1 to 100 digits and rejects 0, negative values and anything above 100 before any
        // work is done.
        if (numberOfDigits <= 0 || numberOfDigits > 100) {
            throw new IllegalArgumentException("Number of digits must be positive number not more than 100");
        }
        final StringBuilder stringBuilder = new StringBuilder();
        // Each call builds its own SecureRandom and appends one digit from 0 to 9 per position.
        // For 6 digits a result such as "047193" is possible, and the leading zero survives
        // because the value stays a String.
        final SecureRandom random = new SecureRandom();
        for (int i = 0; i < numberOfDigits; i++) {
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }

    /**
     * This method is responsible to generate the API key for client identifier
     * @return random UUID string
     */
    public static String generateAPIKey() {
        // Produces the standard 36-character hyphenated form of a random version 4 UUID.
        // fetchApiKey stores this value once per SIM slot.
        return UUID.randomUUID().toString();
    }


    private static Uri configureUri() {
        // Builds on the contacts phone-data URI and adds the query parameter
        // remove_duplicate_entries=1.
        Uri.Builder builder = ContactsContract.CommonDataKinds.Phone.CONTENT_URI.buildUpon();
        builder.appendQueryParameter("remove_duplicate_entries", "1");
        return builder.build();
    }

    public static View createContactTextView(ContactItem contactItem, Context context, LinearLayout lytContainer) {

        // With a null context no binding can be inflated, so the method returns null and callers
        // must handle that.
        if (context != null) {
            // The container is passed only so the bubble gets matching layout params. The false
            // flag keeps it detached, and the caller must add the returned root to the container
            // itself.
            ContactBubbleBinding contactBubbleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.buble_lyt, lytContainer, false);
            ContactDeleteHandler deleteHandler = new ContactDeleteHandler();
            contactBubbleBinding.setContact(contactItem);
            contactBubbleBinding.setViewModel(deleteHandler);
            // The ContactItem is stored as the root view's tag so whoever holds the bubble view
            // can get back to the contact it shows.
            contactBubbleBinding.getRoot().setTag(contactItem);
            return contactBubbleBinding.getRoot();
        }
        return null;
    }


    /**
     * Day checks use day-of-month (Calendar.DATE), or day-of-year for yesterday, together with
     * week-of-year, all inside the current year. On Thursday the 14th, a message from Monday the
     * 11th of the same week gives a difference of 3. The toolbar then shows "Monday" and the list
     * shows "Mon".
     */
    public static String getFormattedTimeDate(long timeStamp, Context context, boolean isToolBarDate) {

        // cal holds the message time and calendar holds the current time. Every branch below
        // compares fields of these two instances.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        int messageWeek = cal.get(Calendar.WEEK_OF_YEAR);
        // A message from another calendar year skips all relative labels and goes straight to the
        // dated formats in the final else.
        if (currentYear == cal.get(Calendar.YEAR)) {
            // Today needs the same day-of-month and the same week-of-year. The toolbar then shows
            // the localized "today" string, while the list shows a 12-hour clock time such as
            // "03:07 PM".
            if (calendar.get(Calendar.DATE) == cal.get(Calendar.DATE) && currentWeek == messageWeek) {
                if (isToolBarDate) {
                    return context.getString(R.string.today);
                } else {
                    return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(cal.getTime());
                }
            } else if ((calendar.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 1) && (currentWeek == messageWeek)) {
                return context.getString(R.string.yesterday);
            } else if ((calendar.get(Calendar.DATE) - cal.get(Calendar.DATE) < 7) && ((currentWeek == messageWeek) || ((currentWeek - messageWeek) == 1))) {
                if (isToolBarDate) {
                    return new SimpleDateFormat("EEEE", Locale.getDefault()).format(cal.getTime());
                } else {
                    return new SimpleDateFormat("EEE", Locale.getDefault()).format(cal.getTime());
                }
            } else {
                // Older messages in the current year show the weekday, day and month name in the
                // toolbar, for example "Monday, 04 March", and only "04 Mar" in the list.
                if (isToolBarDate) {
                    return new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault()).format(cal.getTime());
                } else {
                    return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(cal.getTime());
                }


            }

        } else {
            // Only the toolbar adds the year for messages from past years. The list keeps the same
            // "dd MMM" form as current-year dates.
            if (isToolBarDate) {
                return new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(cal.getTime());
            } else {
                return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(cal.getTime());
            }

        }
    }


    /**
     * Returns one SimInfo per usable active subscription. The list stays empty when
     * READ_PHONE_STATE is not granted or when the subscription list is null or empty.
     */
    private static ArrayList<SimInfo> getSimList(Context context) {
        ArrayList<SimInfo> simInfos = new ArrayList<>();
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // ----- check the READ_PHONE_STATE persmission
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                    SimInfo simInfo = new SimInfo();
                    if (subscriptionInfo != null) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            simInfo.setImeiNumber("NA");
                            simInfo.setSimMeidNumber("NA");
                            // -99 matches none of the states in the switch below. When there is no
                            // TelephonyManager, the slot is therefore kept instead of skipped.
                            int state = -99;
                            if (telephonyManager != null)
                                state = telephonyManager.getSimState(subscriptionInfo.getSimSlotIndex());
                            // skip slots whose SIM is not usable
                            switch (state) {
                                case TelephonyManager.SIM_STATE_PERM_DISABLED:
                                    // Inside the for-each loop, continue skips this subscription
                                    // entirely, so no SimInfo is added for a permanently disabled,
                                    // absent, network-locked or restricted card.
                                    continue;
                                case TelephonyManager.SIM_STATE_ABSENT:
                                    continue;
                                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                                    continue;
                                case TelephonyManager.SIM_STATE_CARD_RESTRICTED:
                                    continue;
                            }
                        }
                        String simName = subscriptionInfo.getCarrierName().toString();
                        int appWidgetId = subscriptionInfo.getSubscriptionId();
                        simInfo.setmSimName(simName);
                        // The label falls back in order: the line number first, then the
                        // subscription display name, then the carrier name. The raw number is also
                        // kept separately via setmPhoneNumber.
                        simInfo.setDisplayName(!TextUtils.isEmpty(subscriptionInfo.getNumber()) ? subscriptionInfo.getNumber() : !TextUtils.isEmpty(subscriptionInfo.getDisplayName()) ? subscriptionInfo.getDisplayName().toString() : subscriptionInfo.getCarrierName().toString());
                        simInfo.setIconBitmap(subscriptionInfo.createIconBitmap(context));
                        simInfo.setIconTint(subscriptionInfo.getIconTint());
                        simInfo.setmSubscriptionID(appWidgetId);
                        simInfo.setSimSlotIndex(subscriptionInfo.getSimSlotIndex());
                        simInfo.setmPhoneNumber(subscriptionInfo.getNumber());
                        simInfo.setImeiNumber("NA");
                        simInfo.setSimMeidNumber("NA");
                        simInfos.add(simInfo);
                    }
                }
            }
        }
        return simInfos;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
    public static Pair<String, Integer> getSimSubscriptionInfo(Context context, int simIndex) {
        Pair<String, Integer> item;
        String number = "";
        // From API 22 the pair is the best label plus the real subscription id. A slot with no
        // active subscription gives null rather than an empty pair.
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(simIndex);
            if (info == null)
                return null;

            // Same fallback as getSimList: the number if present, otherwise the display name,
            // otherwise the carrier name.
            number = !TextUtils.isEmpty(info.getNumber()) ? info.getNumber() : !TextUtils.isEmpty(info.getDisplayName()) ? info.getDisplayName().toString() : info.getCarrierName().toString();
            item = new Pair<>(number, info.getSubscriptionId());

        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 22) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null)
                return null;

            telephonyManager.getSimOperatorName();
            if (!TextUtils.isEmpty(telephonyManager.getLine1Number())) {
                number = telephonyManager.getLine1Number();
            } else
                number = telephonyManager.getNetworkOperatorName();
            // Before API 22 there is one implicit SIM, so the id is always 0. An empty label is
            // replaced with the "no service" string so the first element is never empty on this
            // path.
            item = new Pair<>(TextUtils.isEmpty(number) ? context.getString(R.string.no_service_text) : number, 0);
        } else {
            // Below API 19 no lookup is attempted and null is returned.
            return null;
        }
        return item;

    }

    public static boolean isDefaultSmsPackage(Context context, String packageName) {
        final String defaultSmsAppPkg = Telephony.Sms.getDefaultSmsPackage(context);
        // Compares case-insensitively and returns false when no default SMS package is set.
        // isDefaultSmsApp further down uses an exact, case-sensitive comparison instead.
        return !TextUtils.isEmpty(defaultSmsAppPkg) && defaultSmsAppPkg.equalsIgnoreCase(packageName);

    }

    /**
     * This method is used to check the availability of the sim card in the device sim slots
     *
     * @param context mainly need to pass the application context
     * @return true in case if there at least one sim is available in device and active
     */
    public static boolean checkSimCardExistence(Context context) {
        boolean isSimAvailable = false;

        // On API 22 and up the result stays false when READ_PHONE_STATE is missing, because the
        // subscription list is never queried.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                    isSimAvailable = true;
                } else {
                    isSimAvailable = false;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 22) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // On API 19 to 21 every state other than SIM_STATE_ABSENT counts as available,
                // including unknown, locked and not-ready states. Below 19 neither branch runs and
                // the method reports false.
                isSimAvailable = telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
            }
        }
        Logger.debug("SIMCHECKING", "--------- IS SIM AVAILABLE ------" + isSimAvailable);
        return isSimAvailable;
    }

    public static EvrilorKeyPair generateEvrilorKeyPair() {
        final EvrilorKeyPair evrilorKeyPair;
        try {
            // Any checked exception from the key generator is logged to the debug file, printed
            // and rethrown as a RuntimeException. A normal return therefore always carries a key
            // pair.
            evrilorKeyPair = EvrilorKeyGenerator.getInstance().generateKeyPair();
        } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            AppUtils.logToFile(MainApplication.getContext(), "Exception while generating evrilorKeyPair.." + e.getMessage());

            Logger.printStackTrace(e);
            throw new RuntimeException(e);
        }

        return evrilorKeyPair;
    }

    public static ImageView createTile(Context context, LinearLayout lyt, String receipent) {

        ImageView imageView = new ImageView(context);
        // Left padding of 10 pixels spaces tiles apart when several are shown in a row. The lyt
        // argument is not read here.
        imageView.setPadding(10, 0, 0, 0);
        LetterTileProvider tileProvider = new LetterTileProvider(imageView.getContext());
        // The recipient string is passed as both the display name and the key, so the same
        // recipient always gets the same letter and color. The tile is square, with
        // letter_tile_size used for both width and height.
        Bitmap letterTile = tileProvider.getLetterTile(receipent,
                receipent,
                imageView.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size),
                imageView.getContext().getResources().getDimensionPixelSize(R.dimen.letter_tile_size));
        imageView.setImageBitmap(letterTile);
        return imageView;
    }

    public static Spannable getSpannableMessageBody(String searchQuery, String messageBody, int index, boolean isSelectedSMS) {
        // The highlight runs from index to index plus the query length. Callers must supply an
        // index where the match fits inside messageBody, or setSpan throws
        // IndexOutOfBoundsException.
        Spannable spanText = new SpannableString(messageBody);
        // The selected result gets one highlight color and other matches get a different one, so
        // the current hit stands out from the rest.
        if (isSelectedSMS) {
            spanText.setSpan(new BackgroundColorSpan(0xCCFFBA00), index,
                    searchQuery.length() + index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanText.setSpan(new BackgroundColorSpan(0xCCFFDA77), index,
                    searchQuery.length() + index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    @SuppressLint("MissingPermission")
    public static ArrayList<SimInfo> getSimInfo(Context context) {
        ArrayList<SimInfo> simInfos = new ArrayList<SimInfo>();

        // Only API 19 to 21 produce an entry: a single SimInfo for slot 0 read from
        // TelephonyManager. On every other level the list comes back empty.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 22) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                return simInfos;
            }

            SimInfo simInfo = new SimInfo();
            simInfo.setmPhoneNumber(telephonyManager.getLine1Number());
            simInfo.setSimSlotIndex(0);
            // On this path the device id and the SIM serial fill the IMEI and MEID fields.
            // getSimList writes "NA" to the same fields instead.
            simInfo.setImeiNumber(telephonyManager.getDeviceId());
            simInfo.setSimMeidNumber(telephonyManager.getSimSerialNumber());
            simInfos.add(simInfo);

        }

        return simInfos;
    }


    /**
     * A null list is ignored and null entries are skipped. The slot index, turned into a String,
     * is the preference key for both values.
     */
    public static void saveSimInfoToPreference(List<SimInfo> simInfos, AppPreferences appPreferences) {

        if (simInfos == null)
            return;

        // The try wraps the whole loop, so an exception on one entry stops the remaining entries
        // from being saved. Entries before it stay saved.
        try {
            for (SimInfo simInfo : simInfos) {
                if (simInfo == null) {
                    continue;
                }

                appPreferences.setImeiNumber(String.valueOf(simInfo.getSimSlotIndex()), simInfo.getImeiNumber());
                appPreferences.setMeidNumber(String.valueOf(simInfo.getSimSlotIndex()), simInfo.getSimMeidNumber());
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }

    public static void saveSimIMSINoForParticularSlot(Context context, int slotIndex) {

        // Saves the live subscriber id as the slot's reference value. getIsSimCardStateChange and
        // getIsSimCardStatusChange later compare against it.
        AppPreferences.getInstance(context).setCurrentImsiNumber(slotIndex, AppUtils.getImsiNumberForSlot(context, slotIndex));
    }

    public static String getImsiNumberForSlot(Context context, int slotIndex) {
        // Returns "" when READ_PHONE_STATE is missing, when no subscription is active in the slot
        // on API 22 and up, or below API 19.
        String imsino = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // ----- check the READ_PHONE_STATE persmission
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= 22) {

                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);

                if (info != null) {
                    int subscriptionId = info.getSubscriptionId();
                    try {
                        // getSubscriberId(int) is looked up by reflection with the subscription
                        // id, so a slot other than the default can be read. Any failure of the
                        // lookup or the call falls to the catch below.
                        Method method = Class.forName("android.telephony.TelephonyManager").getMethod("getSubscriberId", int.class);
                        imsino = (String) method.invoke(telephonyManager, subscriptionId);

                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                        // fall back to the ICCID when the hidden method is unavailable
                        imsino = info.getIccId();
                    }
                }

            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                if (telephonyManager != null) {
                    // Before API 22 there is a single SIM, so slotIndex is not used and the
                    // default subscriber id is returned.
                    imsino = telephonyManager.getSubscriberId();
                }
            }
        }
        return imsino;
    }

    @SuppressLint("MissingPermission")
    public static Pair<Boolean, Boolean> getIsSimCardStateChange(Context context, int simSlotNumberClicked) {

        // Both flags start false. Only slots found in the active list can turn their flag to true.
        Boolean isSimOneChanage = false;
        Boolean isSimTwoChanage = false;

        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            // The list is walked by slot index, not by position, so the order of subscriptions in
            // the list does not matter.
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfoList != null) {
                for (int index = 0; index < subscriptionInfoList.size(); index++) {
                    if (subscriptionInfoList.get(index).getSimSlotIndex() == 0) {
                        String imsiNo = AppPreferences.getInstance(context).getCurrentImsiNumber(0);
                        // Here the stored value is compared with getImsiNumberForSlot. A slot
                        // missing from the active list leaves its flag false.
                        isSimOneChanage = !imsiNo.equals(getImsiNumberForSlot(context, 0));
                    } else if (subscriptionInfoList.get(index).getSimSlotIndex() == 1) {
                        // The saved value must be non-null, because equals is called on it. A
                        // saved value that differs from the live one sets the slot-two flag.
                        String imsiNo = AppPreferences.getInstance(context).getCurrentImsiNumber(1);
                        isSimTwoChanage = !imsiNo.equals(getImsiNumberForSlot(context, 1));
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 22) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Before API 22 only slot 0 is checked, and only when a SIM serial can be read. The
            // second flag always stays false.
            if (telephonyManager != null && telephonyManager.getSimSerialNumber() != null) {
                String imsiNo = AppPreferences.getInstance(context).getCurrentImsiNumber(0);
                isSimOneChanage = !imsiNo.equals(getImsiNumberForSlot(context, 0));
            }
        }
        return new Pair<Boolean, Boolean>(isSimOneChanage, isSimTwoChanage);

    }

    public static List<SimInfo> getSimInfoList() {
        // On API 22 and up the list comes from active subscriptions; below that from getSimInfo,
        // which is empty under API 19. getViaText uses its size as the SIM count.
        return Build.VERSION.SDK_INT >= 22 ? AppUtils.getSimList(MainApplication.getContext()) : AppUtils.getSimInfo(MainApplication.getContext());
    }

    public static io.evrilor.smsapp.model.SimInfo getSimOneData(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        // Returns null when nothing is stored under "sim_one", because Gson yields null for null
        // or empty JSON. checkForVersionUpdate relies on that null.
        String simRequestData = preferences.getSimRequestItem("sim_one");
        return gson.fromJson(simRequestData, io.evrilor.smsapp.model.SimInfo.class);
    }


    public static RegistrationRequest getRC1SimOneData(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        // The preference key is not fixed here. It is whatever getSequenceNumber returns for slot
        // "0", so the stored record depends on the sequence number saved for that slot.
        String simRequestData = preferences.getSimRequestItem(AppPreferences.getInstance(context).getSequenceNumber("0"));
        return gson.fromJson(simRequestData, RegistrationRequest.class);
    }

    public static RegistrationRequest getRC1SimData(Context context, String slot) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        // slot is used directly as the preference key, so the caller must pass the same key the
        // record was saved under.
        String simRequestData = preferences.getSimRequestItem(slot);
        return gson.fromJson(simRequestData, RegistrationRequest.class);
    }

    public static io.evrilor.smsapp.model.SimInfo getSimTwoData(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        // Reads the record stored under "sim_two" by setSimRequestItemData. It is null when slot 1
        // has never been saved.
        String simRequestData = preferences.getSimRequestItem("sim_two");
        return gson.fromJson(simRequestData, io.evrilor.smsapp.model.SimInfo.class);
    }

    public static RegistrationRequest getRC1SimTwoData(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        // Slot 1 counterpart of getRC1SimOneData, with the key taken from getSequenceNumber("1").
        String simRequestData = preferences.getSimRequestItem(AppPreferences.getInstance(context).getSequenceNumber("1"));
        return gson.fromJson(simRequestData, RegistrationRequest.class);
    }

    public static io.evrilor.smsapp.model.SimInfo getSimDataBasedOnSlot(Context context, String simSlot) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        String simRequestData = "";
        // Only "0" and "1", compared case-insensitively, map to stored records. Any other value
        // leaves the JSON empty.
        if ("0".equalsIgnoreCase(simSlot)) {
            simRequestData = preferences.getSimRequestItem("sim_one");
        } else if ("1".equalsIgnoreCase(simSlot)) {
            simRequestData = preferences.getSimRequestItem("sim_two");
        }

        // Gson yields null for an empty string, so never-saved slots and slots other than "0" or
        // "1" fall through to a fresh io.evrilor.smsapp.model.SimInfo. This method never returns null.
        io.evrilor.smsapp.model.SimInfo simInfo = gson.fromJson(simRequestData, io.evrilor.smsapp.model.SimInfo.class);

        // The null check covers both a never-saved slot and an unknown slot, so callers can write
        // fields without a null check.
        if (simInfo == null)
            simInfo = new io.evrilor.smsapp.model.SimInfo();

        return simInfo;

    }

    public static void setSimRequestItemData(Context context, io.evrilor.smsapp.model.SimInfo simInfo) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The value read with getImeiNumber for the slot overwrites imsiNumber on the caller's
        // object before serialising. The passed object is therefore changed, not only saved.
        String imsiNo = preferences.getImeiNumber(String.valueOf(simInfo.simSlot));
        simInfo.imsiNumber = imsiNo;
        Gson gson = new Gson();
        String simInfoStr = gson.toJson(simInfo);
        // The sequence number is stored for every slot value, but the JSON record is written only
        // for "0" or "1". Any other slot updates the sequence mapping and saves no record.
        preferences.setSequenceNumberForActualSlot(String.valueOf(simInfo.simSlot), simInfo.sequenceNumber);
        if ("0".equalsIgnoreCase(simInfo.simSlot)) {
            preferences.setSimRequestItem("sim_one", simInfoStr);
        } else if ("1".equalsIgnoreCase(simInfo.simSlot)) {
            preferences.setSimRequestItem("sim_two", simInfoStr);
        }
    }

    public static int pickColor(String identifier, TypedArray colors) {
        // String.hashCode() is not supposed to change across java versions, so
        // the same identifier always maps to the same color.
        final int color = Math.abs(identifier.toUpperCase().hashCode()) % 14;
        int colorValue;
        try {
            // Color.BLACK is the fallback for an index the array has no color for. If reading the
            // color throws, the method returns 0 instead.
            colorValue = colors.getColor(color, Color.BLACK);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            colorValue = 0;
        }
        return colorValue;
    }

    /**
     * Use for open Tab Layout with animation
     *
     * @param view Tab layout view
     */
    public static void openTabLayout(final View view) {
        // prepare the View for the animation
        view.setVisibility(View.VISIBLE);

        // we ant to ensure the view is rendered to get his future height
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The target height is the theme's action-bar size. Reading it needs the TypedArray, which
        // must be recycled right after, as done on the next lines.
        int actionBarSize = 0;
        TypedArray styledAttributes = view.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        // A theme without actionBarSize gives 0 here, so dimen_56dp is used instead to keep the
        // target height positive.
        if (actionBarSize <= 0) {
            actionBarSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_56dp);
        }

        // start animation
        ValueAnimator animator = slideAnimator(0, actionBarSize, view);
        // The view is already visible and grows from height 0. Its layout height is set to the
        // target value when the animation ends.
        animator.start();

    }

    /**
     * Use for close Tab Layout with animation
     *
     * @param view Tab layout view
     */
    public static void collapseTabLayout(final View view) {
        // A view that is not visible is left alone, so a repeated collapse does nothing.
        if (view.getVisibility() == View.VISIBLE) {
            // start animation
            ValueAnimator mAnimator = slideAnimator(view.getHeight(), 0, view);

            // Visibility changes only in onAnimationEnd. A cancelled collapse leaves the view
            // visible at whatever partial height it reached.
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Height=0, but it set visibility to GONE
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            mAnimator.start();

        }
    }

    /**
     * Set animation for tab showing and hiding
     *
     * @param start Start height
     * @param end   End height
     * @param view  Tab layout view
     * @return Value Animator
     */
    private static ValueAnimator slideAnimator(int start, int end, final View view) {

        // The animator is returned unstarted so callers can attach listeners first, as
        // collapseTabLayout does.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                // Each frame writes the animated integer into the existing layout params, so the
                // view must already have layout params, which normally means it is attached to a
                // parent.
                ViewGroup.LayoutParams layoutParams = view
                        .getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @SuppressLint("MissingPermission")
    public static Pair<String, Integer> getChanelName(Context context, int simIndex) {
        // The channel label prefers the display name, then the carrier name, then the number. This
        // order differs from getSimSubscriptionInfo, which puts the number first.
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(simIndex);

            if (info == null)
                return null;

            // call the card default name as Chanel name
            String _chanelName = !TextUtils.isEmpty(info.getDisplayName())
                    ? info.getDisplayName().toString()
                    : !TextUtils.isEmpty(info.getCarrierName())
                    ? info.getCarrierName().toString()
                    : info.getNumber();

            return new Pair<>(_chanelName, info.getSubscriptionId());
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 22) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null)
                return null;

            String simOperatorSIM;
            // The test reads the network operator name but takes the SIM operator name when that
            // test passes. With no network operator name the line number is used. An empty result
            // becomes the "no service" string, paired with id 0.
            if (!TextUtils.isEmpty(telephonyManager.getNetworkOperatorName())) {
                simOperatorSIM = telephonyManager.getSimOperatorName();
            } else
                simOperatorSIM = telephonyManager.getLine1Number();

            if (TextUtils.isEmpty(simOperatorSIM))
                simOperatorSIM = context.getString(R.string.no_service_text);
            return new Pair<>(simOperatorSIM, 0);
        }

        // Below API 19 no label can be built and null is returned.
        return null;
    }

    public static int getTotalActiveSimCount(Context context) {
        int simCount = 0;
        if (Build.VERSION.SDK_INT < 22) // before version 22 the sim count is fixed to 1
        {
            simCount = 1;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            simCount = subscriptionManager.getActiveSubscriptionInfoCountMax();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // If TelephonyManager is unavailable the count stays 0.
                simCount = telephonyManager.getPhoneCount();
            }
        }

        return simCount;
    }

    public static String getViaText(Context context, MessageEntity messageEntity) {
        String ViaText = "";
        NetworkType channel = messageEntity.getChannel();
        int simCount = getSimInfoList().size();

        // The switch uses enum ordinals: 0 is the SMS path and 1 the data path. Any other channel
        // returns "".
        switch (channel.ordinal()) {
            case 0:
                // Naming the SIM only matters with exactly two active SIMs. With one or none the
                // generic SMS label is used.
                if (simCount == 2) {
                    String Via = context.getResources().getString(R.string.via);
                    String simataus = "";
                    if (!TextUtils.isEmpty(messageEntity.getCarierName())) // Carrier name present instant take it as usual
                        simataus = String.format("%s %s %s", Via, simataus, messageEntity.getCarierName());
                    else if (messageEntity.getIncomingSIMID() == 1) {
                        simataus = String.format("%s %s %s", Via, simataus, context.getString(R.string.via_sim_one));
                    } else if (messageEntity.getIncomingSIMID() == 2) {
                        simataus = String.format("%s %s %s", Via, simataus, context.getString(R.string.via_sim_two));
                    } else {
                        simataus = context.getString(R.string.sms_via);
                    }
                    ViaText = simataus;
                } else {
                    ViaText = context.getString(R.string.sms_via);
                }
                break;
            case 1:
                ViaText = context.getResources().getString(R.string.via_data);
                break;
            default:
                break;
        }
        return ViaText;
    }

    public static boolean isFromSameConversation(MessageEntity[] messageEntities, Context context) {

        // Each message contributes its mask, duplicates included. The conversation manager then
        // counts how many conversations those masks span.
        String[] mask = new String[messageEntities.length];

        for (int i = 0; i < messageEntities.length; i++) {
            mask[i] = messageEntities[i].getMask();
        }

        int size = ConversationManager.getInstance(SmsService.class).getConversations(mask);
        // Returns true when the messages span one conversation or none, and false as soon as they
        // span two or more.
        return size > 1 ? false : true;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager is dereferenced directly, so this assumes the service is available
        // in the given context.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getIMEI(Context context, String phoneNumber) {
        String imeiNumber = "";
        io.evrilor.smsapp.model.SimInfo simInfoOne = getSimOneData(context);
        // The number must match slot one's fullNumberWithPlus exactly. Any other number, including
        // one matching neither slot, returns slot two's stored value. Both stored records must
        // exist, since their fields are read directly.
        if (phoneNumber.equals(simInfoOne.fullNumberWithPlus)) {
            imeiNumber = simInfoOne.imsiNumber;
        } else {
            io.evrilor.smsapp.model.SimInfo simInfoTwo = getSimTwoData(context);
            imeiNumber = simInfoTwo.imsiNumber;
        }
        return imeiNumber;
    }


    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // Returns "" if the package manager cannot find the app's own package.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.printStackTrace(e);
        }
        return versionName;
    }

    public static String getAppVersionNameExcludingSuffix(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(versionName)) {
                // Keeps only the text before the first space, so "2.3.1 beta" becomes "2.3.1". For
                // a non-empty name the split always yields at least one element.
                String[] splitVersionName = versionName.split(" ");
                if (splitVersionName.length > 0) {
                    versionName = splitVersionName[0];
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.printStackTrace(e);
        }
        return versionName;
    }

    public static void logToFile(Context context, String text) {
        File logFile = null;
        FileOutputStream fileOutputStream = null;
        // Without write-storage permission the message is dropped silently, with no fallback.
        if (!checkWriteExternalPermission(context))
            return;
        try {
            logFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "smsAppLog.txt");
            // The file is opened in append mode on every call, and each entry ends with a space
            // and a newline. Entries from separate calls therefore pile up in one file in
            // Downloads.
            fileOutputStream = new FileOutputStream(logFile, true);
            fileOutputStream.write((text + " \n").getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        } finally {
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

    }


    public static boolean checkWriteExternalPermission(Context context) {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // checkCallingOrSelfPermission also passes when an IPC caller holds the permission, not
        // only this app.
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public static void darkenStatusBar(Activity activity, int color) {

        // Status bar color can only be set from API 21. On older levels the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(darkenColor(color));
        }
    }

    private static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the brightness (value) channel is scaled; hue and saturation stay the same. For
        // example, a value of 1.0 becomes 0.8.
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    public static int getDefaultSelectedSim(Context context) {
        int defaultSubId = 0;

        // The result is a slot index, not a subscription id. It stays 0 below API 24, without
        // READ_PHONE_STATE, when no default SMS subscription is active, or when any call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            SubscriptionManager subManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            if (Build.VERSION.SDK_INT >= 24 && subManager != null) {

                try {
                    int defaultSMSSubId = SubscriptionManager.getDefaultSmsSubscriptionId();
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        defaultSubId = (subManager.getActiveSubscriptionInfo(defaultSMSSubId)) != null ? subManager.getActiveSubscriptionInfo(defaultSMSSubId).getSimSlotIndex() : 0;


                    }
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }

        }
        // slot index of the SIM set as default for SMS
        return defaultSubId;
    }

    public static String getCurrentDefaultSMSAppName(Context context) {
        final String smsApp = Telephony.Sms.getDefaultSmsPackage(context);
        final PackageManager packageManager = context.getPackageManager();
        String clientName;
        try {
            ApplicationInfo applicationInfo;
            // A missing package, including no default SMS app at all, ends in the catch and
            // returns "". The label is assumed to be a String for the cast.
            applicationInfo = packageManager.getApplicationInfo(smsApp, 0);
            if (applicationInfo != null)
                clientName = (String) packageManager.getApplicationLabel(applicationInfo);
            else
                clientName = "";
        } catch (PackageManager.NameNotFoundException e) {
            clientName = "";
        }
        return clientName;
    }

    public static String getSelectedRingToneTitle(Context context, Uri uri) {

        // Reads the human-readable title of the ringtone at the given URI, using the context for
        // lookup and localisation.
        return RingtoneManager.getRingtone(context, uri).getTitle(context);
    }

    public static void launchMessageReplyActivity(Context context, Conversation conversation, int viewPagerItemPosition, boolean isFrom) {

        // The mask and last message id identify the thread to open. is_from and pager_position
        // tell the reply screen where it was opened from.
        final Intent intent = new Intent(context, MessageReplyActivity.class);
        intent.putExtra("mask", conversation.getMask());
        intent.putExtra("last_message_id", conversation.getLastMessageId());
        intent.putExtra("is_from", isFrom);
        intent.putExtra("key_message_draft", conversation.getDraftMessage());
        intent.putExtra("pager_position", viewPagerItemPosition);
        intent.putExtra("conversationtype", conversation.getType());
        // The subtype extra is added only when present and is sent as the enum constant's name, so
        // the receiver must turn it back with valueOf.
        if (conversation.getSubType() != null) {
            intent.putExtra("conversationSubType", conversation.getSubType().name());
        }
        context.startActivity(intent);
    }

    public static void launchMessageReplyActivityForPushDeepLink(Context context, Bundle bundle, SmsCategory conversationType) {

        String mobileNumber = bundle.getString("mobile_number");
        String messageId = bundle.getString("last_message_id");
        // Without a mobile_number extra nothing is opened.
        if (TextUtils.isEmpty(mobileNumber)) {
            return;
        }
        final Intent intent = new Intent(context, MessageReplyActivity.class);
        intent.putExtra("mask", MessageUtils.getMaskFromPhoneNumber(mobileNumber));
        // The mask taken from the phone number is used as both the mask and the display name,
        // since no contact name is available from the bundle.
        intent.putExtra("display_name", MessageUtils.getMaskFromPhoneNumber(mobileNumber));
        intent.putExtra("last_message_id", messageId);
        // The category is sent as a Serializable enum, unlike the subtype in
        // launchMessageReplyActivity, which is sent as its name.
        intent.putExtra("conversationtype", conversationType);
        context.startActivity(intent);
    }


    public static void launchMessageActivityForForward(Context context, Conversation conversation, MessageEntity messageEntity) {

        final Intent intent = new Intent(context, MessageReplyActivity.class);
        intent.putExtra("mask", conversation.getMask());
        intent.putExtra("display_name", conversation.getDisplay());
        intent.putExtra("recepient_thumb_nail", conversation.getImage());
        intent.putExtra("last_message_id", conversation.getLastMessageId());
        intent.putExtra("key_message_draft", conversation.getDraftMessage());
        // The message content must be a EvrilorTextMessage, or the cast throws ClassCastException.
        intent.putExtra("key_forward_message", ((EvrilorTextMessage) messageEntity.getContent()).getText());
        context.startActivity(intent);
    }

    public static void launchMessageReplyActivityForSearch(Context context, SearchResult searchResult, String searchText) {

        // A null search result opens nothing. Otherwise the reply screen gets the query so it can
        // find and highlight the match.
        if (searchResult != null) {
            final Intent intent = new Intent(context, MessageReplyActivity.class);
            intent.putExtra("mask", searchResult.getMask());
            intent.putExtra("search_query", searchText);
            intent.putExtra("conversationtype", searchResult.getType());
            context.startActivity(intent);
        }
    }

    public static String replaceLastFourNumber(Context context, String mask) {
        if (!TextUtils.isEmpty(mask)) {
            int maskSize = mask.length();
            // A mask shorter than 4 characters is returned unchanged. Longer ones keep all but the
            // last four characters.
            if (maskSize < 4) {
                return mask;
            }
            String startSubString = mask.substring(0, maskSize - 4);

            // For "987654321" the first five characters "98765" are kept and the phone_number_mask
            // string takes the place of "4321". Null or empty input returns "".
            return startSubString + context.getString(R.string.phone_number_mask);
        }
        return "";
    }

    public static int getThemeColor(Context context, Conversation conversation) {


        // The color array is obtained per call and recycled once the color is picked, so the
        // returned int stays valid after recycling.
        TypedArray letterTileColors = context.getResources().obtainTypedArray(R.array.letter_tile_colors);
        String key = conversation.getDisplay();
        String mask = conversation.getMask();
        // The display name is hashed when present, otherwise the mask. The same conversation
        // therefore keeps one color as long as its display name does not change.
        int color = AppUtils.pickColor(!TextUtils.isEmpty(key) ? key : mask, letterTileColors);
        letterTileColors.recycle();
        return color;
    }

    public static String getDisplayName(Conversation conversation) {


        String key = conversation.getDisplay();
        String mask = conversation.getMask();
        // Falls back to the mask when no display name is stored.
        return !TextUtils.isEmpty(key) ? key : mask;
    }

    public static void callToPhone(String mask, Activity context) {
        if (TextUtils.isEmpty(mask)) {
            return;
        }
        // Without CALL_PHONE the permission request is made and nothing is dialled. The caller
        // must call again after the user grants it.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CALL_PHONE}, 1005);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call directly. Any failure to start it is logged and not
            // passed back to the caller.
            intent.setData(Uri.parse("tel:" + mask));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public static void deleteSMSFromDefaultDB(Context context, Uri smsUri, MessageEntity[] messages) {

        // Only message ids are used. They are passed to the String overload, which deletes row by
        // row.
        String[] smsIds = new String[messages.length];

        for (int i = 0; i < messages.length; i++) {
            smsIds[i] = messages[i].getMessageId();
        }
        deleteSMSFromDefaultDB(context, smsUri, smsIds);
    }

    public static void deleteSMSFromDefaultDB(Context context, Uri smsUri, String[] smsIds) {

        for (int i = 0; i < smsIds.length; i++) {
            try {
                final String smsId = smsIds[i];
                // Each row URI is the base URI plus "/" plus the id, for example a base URI
                // followed by "/42".
                String selectionString = smsUri + "/" + smsId;

                ContentResolver contentResolver = context.getContentResolver();
                // Each delete runs on its own, and a failure on one id is logged without stopping
                // the rest. No total is returned.
                int val = contentResolver.delete(Uri.parse(selectionString), null, null);

                Logger.debug("Cursor count", "Deleted :" + val);
            } catch (Exception exception) {
                Logger.debug("Exception del", "exc in delete  with val :" + exception.getMessage());
            }
        }
    }

    public static String characterCounter(String smsText) {
        // calculateLength returns the part count in [0] and the remaining code units in the
        // current part in [2].
        int[] smsCount = SmsMessage.calculateLength(smsText, false);

        // A single part with more than 10 units left shows nothing. A single part with 10 or fewer
        // left shows the remainder, for example "8". Multi-part text shows remainder and part
        // count, for example "106/2".
        return smsCount[0] <= 1 && smsCount[2] > 10 ? "" : smsCount[0] <= 1 ? String.valueOf(smsCount[2]) : String.valueOf(smsCount[2]) + "/" + String.valueOf(smsCount[0]);
    }

    public static String getBuildNumber() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // For a model starting with the manufacturer name, "maker" and "maker x1", only the model
        // is used, giving "Maker X1". Otherwise the result is "Maker" plus a space and the model
        // unchanged.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder();
        // upper-case the first letter of every whitespace-separated word
        boolean capitalizeNext = true;
        for (char c : chars) {
            // A non-letter at the start of a word, such as a digit, is copied as is, and the next
            // letter still gets upper-cased. Other letters keep their case.
            if (capitalizeNext && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String getBuildName() {
        return Build.MODEL;
    }

    public static String getBoardName() {
        return Build.BOARD;
    }

    public static String getManufacturerName() {
        return Build.MANUFACTURER;
    }

    public static boolean isDefaultSmsApp(Context context) {

        // Exact, case-sensitive comparison of this app's package with the default SMS package.
        return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }


    public static void updateConversationAsUnreadInDefaultSMSDb(Context mContext, Conversation[] readConversation) {
        // Only the last message of the first conversation in the array is marked unread; other
        // entries are ignored. An empty array throws ArrayIndexOutOfBoundsException.
        MessageReplyActivity.updateSMSAsUnreadInDefaultDB(mContext, Telephony.Sms.CONTENT_URI, new MessageEntity[]{readConversation[0].getLastMessageData()});
    }

    public static String fetchApiKey(int simSlotIndex) {
        String apikey = "";
        // A stored "0" means no key yet. A new UUID is then generated and saved, so later calls
        // for the same slot return the same key.
        if (simSlotIndex == 0) {
            if (AppPreferences.getInstance(MainApplication.getContext()).getApiKeyForSim1().equals("0")) {
                apikey = AppUtils.generateAPIKey();
                AppPreferences.getInstance(MainApplication.getContext()).setApiKeyForSim1(apikey);
            } else {
                apikey = AppPreferences.getInstance(MainApplication.getContext()).getApiKeyForSim1();
            }

        } else if (simSlotIndex == 1) {
            if (AppPreferences.getInstance(MainApplication.getContext()).getApiKeyForSim2().equals("0")) {
                apikey = AppUtils.generateAPIKey();
                AppPreferences.getInstance(MainApplication.getContext()).setApiKeyForSim2(apikey);
            } else {
                apikey = AppPreferences.getInstance(MainApplication.getContext()).getApiKeyForSim2();
            }
        }
        return apikey;
    }

    public static boolean isEnglishLetterOrDigit(char myChar) {
        return ('A' <= myChar && myChar <= 'Z') || ('a' <= myChar && myChar <= 'z');
    }

    public static String getFormatedShareContact(String name, String number) {
        return name + number;

    }

    public static String intentToString(Intent intent) {
        // A null intent gives null, not the text "null".
        if (intent == null) {
            return null;
        }

        // Produces the intent's own toString, a space, and its extras in the Bundle[...] form
        // below.
        return intent.toString() + " " + bundleToString(intent.getExtras());
    }

    /**
     * Returns a string that describes the numeric or primitive contents of
     * a bundle.  Useful for logging.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle[");
        // A null bundle prints as "Bundle[null]".
        if (bundle == null) {
            sb.append("null");
        } else {
            boolean first = true;
            for (String key : bundle.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append(key).append('=');
                Object value = bundle.get(key);
                // Arrays are expanded element by element, so {ids=[1,2]} prints as "Bundle[ids=[1,
                // 2]]" and not as an array reference.
                if (value instanceof int[]) {
                    sb.append(Arrays.toString((int[]) value));
                } else if (value instanceof byte[]) {
                    sb.append(Arrays.toString((byte[]) value));
                } else if (value instanceof boolean[]) {
                    sb.append(Arrays.toString((boolean[]) value));
                } else if (value instanceof short[]) {
                    sb.append(Arrays.toString((short[]) value));
                } else if (value instanceof long[]) {
                    sb.append(Arrays.toString((long[]) value));
                } else if (value instanceof float[]) {
                    sb.append(Arrays.toString((float[]) value));
                } else if (value instanceof double[]) {
                    sb.append(Arrays.toString((double[]) value));
                } else if (value instanceof String[]) {
                    sb.append(Arrays.toString((String[]) value));
                } else if (value instanceof CharSequence[]) {
                    sb.append(Arrays.toString((CharSequence[]) value));
                } else if (value instanceof Parcelable[]) {
                    sb.append(Arrays.toString((Parcelable[]) value));
                } else if (value instanceof Bundle) {
                    // Nested bundles are printed recursively with the same format. Any other value
                    // uses its toString.
                    sb.append(bundleToString((Bundle) value));
                } else {
                    sb.append(value);
                }
                first = false;
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static SimStatus getSimStatusData(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        Gson gson = new Gson();
        String simChangeStatus = preferences.getSimChangeStatus();
        // Returns null when no status JSON has been saved yet. Both callers in this class replace
        // that null with a new SimStatus.
        return gson.fromJson(simChangeStatus, SimStatus.class);
    }

    public static void setSimStatusData(Context context, int simSlot, String action) {

        AppPreferences preferences = AppPreferences.getInstance(context);
        // The current record is read, one slot's state is changed, and the record is written back.
        // The other slot's state is kept.
        SimStatus simStatus = getSimStatusData(context);
        if (simStatus == null) {
            simStatus = new SimStatus();
        }

        // Slots other than 0 and 1 change nothing but still rewrite the existing record.
        if (simSlot == 0) {
            simStatus.setSimOneState(action);
        } else if (simSlot == 1) {
            simStatus.setSimTwoState(action);
        }
        Gson gson = new Gson();
        preferences.setSimChangeStatus(gson.toJson(simStatus));

    }

    @SuppressLint("MissingPermission")
    public static SimStatus getIsSimCardStatusChange(Context context) {
        SimStatus simStatus = getSimStatusData(context);

        if (simStatus == null) {
            simStatus = new SimStatus();
        }

        // On API 23 and up, missing READ_PHONE_STATE returns the stored status as is, without
        // checking the SIMs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)// runtime permission is needed from marshmallow
        {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return simStatus;
            }

        }

        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfoList != null) {
                for (int index = 0; index < subscriptionInfoList.size(); index++) {
                    if (subscriptionInfoList.get(index).getSimSlotIndex() == 0) {
                        String imsiNo = AppPreferences.getInstance(context).getCurrentImsiNumber(0);
                        // Each active slot's flag is set from a comparison of its saved and live
                        // subscriber ids. A slot missing from the list keeps its earlier flag. The
                        // result is not saved here; callers use setSimStatusData or their own
                        // write.
                        simStatus.setSimOneChanged(!imsiNo.equals(getImsiNumberForSlot(context, subscriptionInfoList.get(index).getSimSlotIndex())));
                    } else if (subscriptionInfoList.get(index).getSimSlotIndex() == 1) {
                        String imsiNo = AppPreferences.getInstance(context).getCurrentImsiNumber(1);
                        simStatus.setSimTwoChanged(!imsiNo.equals(getImsiNumberForSlot(context, subscriptionInfoList.get(index).getSimSlotIndex())));
                    }
                }
            } else {
                //if there is no sim is available in the device sim slots, then make both sim changes has been detected
                simStatus.setSimOneChanged(true);
                simStatus.setSimTwoChanged(true);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Before API 22 only slot 0 is compared, and only when a SIM serial can be read.
            if (telephonyManager != null && telephonyManager.getSimSerialNumber() != null) {
                String imsiNo = AppPreferences.getInstance(context).getCurrentImsiNumber(0);
                simStatus.setSimOneChanged(!imsiNo.equals(getImsiNumberForSlot(context, 0)));
            }
        }
        return simStatus;
    }

    @SuppressLint("MissingPermission")
    public static void saveCurrentIMSINoForParticularSlot(Context context, int simSlotNumberClicked) {
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            // On API 22 and up the id is saved only when the slot has an active subscription. An
            // empty slot keeps its old reference value.
            SubscriptionInfo simSlotOneInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlotNumberClicked);

            if (simSlotOneInfo != null) {
                AppPreferences.getInstance(context).setCurrentImsiNumber(simSlotNumberClicked, AppUtils.getImsiNumberForSlot(context, simSlotNumberClicked));
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getSimSerialNumber() != null) {
                // Before API 22 the slot index is passed through, but getImsiNumberForSlot reads
                // the default subscriber on that path, whatever the slot.
                AppPreferences.getInstance(context).setCurrentImsiNumber(simSlotNumberClicked, AppUtils.getImsiNumberForSlot(context, simSlotNumberClicked));
            }
        }
    }

    public static SimInfo2 getSubscriptionInfoBasedOnSimSlot(Context context, int simSlot) {
        // On 22 and up without READ_PHONE_STATE, an empty SimInfo2 is returned. With
        // the permission, the lookup may hand null to the constructor when the slot has no active
        // subscription.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                return new SimInfo2(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot));
            }
            return new SimInfo2();
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 22 the slot is not used and the SimInfo2 is built from the default
            // TelephonyManager.
            return new SimInfo2(telephonyManager);
        }
    }

    public static boolean checkForVersionUpdate(Context context) {

        String currentVersionName = AppUtils.getAppVersionName(context);
        // Only the second dot-separated part, the minor number, is compared. "1.3.0" against a
        // stored "1.2.5" compares "3" with "2" and counts as an upgrade.
        String[] versionNames = currentVersionName.split("\\.");
        String appVersion = AppPreferences.getInstance(context).getAppVersion();
        String[] divided = appVersion.split("\\.");

        // Needed when the app is upgraded from RC2 on its first launch.
        if (AppUtils.getSimOneData(MainApplication.getContext()) == null && AppUtils.getSimTwoData(MainApplication.getContext()) == null) {
            // The first-time flag is cleared here, so this path returns true at most once.
            if (AppPreferences.getInstance(context).getFirstTimeRC2Upgraded() && versionNames[1].equalsIgnoreCase("3")) {
                AppPreferences.getInstance(context).setFirstTimeRC2Upgraded(false);
                return true;
            } else if (versionNames != null && versionNames.length > 1 && divided != null && divided.length > 1) {
                if (versionNames[1].equalsIgnoreCase(divided[1])) {
                    Logger.debug("auto", "App i still in same version...");
                    return false;
                } else {
                    Logger.debug("auto", "App version upgraded");
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean getVisibilityStatus(List<MessageEntity> messageList) {

        boolean isFileTransfaredPending = false;
        if (messageList != null && messageList.size() > 0) {

            // Only the first message in the list is checked: the result is true when it went over
            // the data channel and its status is SENT.
            MessageEntity messageEntity = messageList.get(0);
            if (messageEntity != null && messageEntity.getChannel() == NetworkType.DATA && messageEntity.getMessageStatus() == MessageStatus.SENT) {

                isFileTransfaredPending = true;
            }

        }
        return isFileTransfaredPending;

    }


    /**
     * Once no manual registration is inside its 30 s window, marks the slot's stored request as
     * "Error". A stored SUCCESS state is kept; any other state becomes FAILURE in both preferences
     * and the item. The item is then persisted. Slots other than 0 and 1 get a fresh
     * io.evrilor.smsapp.model.SimInfo back, unchanged and unsaved.
     */
    public static io.evrilor.smsapp.model.SimInfo updateRequestDataInCaseOfInProgress(Context context, int slot) {
        io.evrilor.smsapp.model.SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(slot));
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        if (slot == 0) {
            // Example: with a last manual registration at time T, a call at T + 20000 ms or
            // exactly T + 30000 ms returns null. A call at T + 30001 ms goes on to rewrite the
            // record.
            Logger.debug("auto", "Sim 1 ->>The last time is " + ((AppPreferences.getInstance(context).getSimOneLastManualRegistrationTime() + Long.valueOf(30000L)) + "   and checking with " + System.currentTimeMillis()));
            if (AppPreferences.getInstance(context).getSimOneLastManualRegistrationTime() + Long.valueOf(30000L) >= System.currentTimeMillis()) {
                Logger.debug("auto", "Sim One returning with null as timer is in progress..");
                return null;
            }
            appPreferences.setSimOneState(appPreferences.getSimOneState());
            // The status and the slot string are set before persisting, so setSimRequestItemData
            // stores the record under the right "sim_one" key.
            simInfo.status = "Error";
            simInfo.simSlot = String.valueOf(slot);

            if (!SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS.toString().equalsIgnoreCase(appPreferences.getSimOneState())) {

                appPreferences.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString());
                simInfo.simOneState = SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE;
            } else {
                // valueOf needs the stored string to match the enum name exactly. The check above
                // is case-insensitive, so this branch expects the saved form to use the same case.
                SimOneRegistrationState registrationState = SimOneRegistrationState.valueOf(appPreferences.getSimOneState());
                simInfo.simOneState = registrationState;
            }
            // Persisting also replaces imsiNumber with the slot's stored value and saves the
            // sequence number, as setSimRequestItemData does.
            AppUtils.setSimRequestItemData(context, simInfo);
        } else if (slot == 1) {
            Logger.debug("auto", "Sim 2 ->>The last time is " + ((AppPreferences.getInstance(context).getSimTwoLastManualRegistrationTime() + Long.valueOf(30000L)) + "   and checking with " + System.currentTimeMillis()));
            if (AppPreferences.getInstance(context).getSimTwoLastManualRegistrationTime() + 30000L >= System.currentTimeMillis()) {
                Logger.debug("auto", "Sim Two returning with null as timer is in progress..");
                return null;
            }
            appPreferences.setSimTwoState(appPreferences.getSimTwoState());
            simInfo.status = "Error";
            simInfo.simSlot = String.valueOf(slot);
            if (!SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS.toString().equalsIgnoreCase(appPreferences.getSimTwoState())) {

                appPreferences.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
                simInfo.simTwoState = SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE;
            } else {
                SimTwoRegistrationState registrationState = SimTwoRegistrationState.valueOf(appPreferences.getSimTwoState());
                simInfo.simTwoState = registrationState;
            }
            AppUtils.setSimRequestItemData(context, simInfo);
        }
        // For slot 0 or 1 outside the window, the returned object is the one just saved. For other
        // slots it is the untouched default from getSimDataBasedOnSlot.
        return simInfo;
    }

    public static boolean isPatternValid(String regex, String string) {

        // The regex is compiled on every call, and an invalid regex throws PatternSyntaxException.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        // matches() requires the whole string to match the pattern, not just a part of it.
        return m.matches();
    }

    public static String getPreviousIMSINumberOnAppUpgrade(String previousIMSINumber, int slot, AppPreferences preference) {

        // A stored value is moved out once: it is returned and then cleared to "". Later calls
        // find it empty and return the argument unchanged.
        if (!TextUtils.isEmpty(preference.getImsiNumber(slot))) {
            previousIMSINumber = preference.getImsiNumber(slot);
            preference.setImsiNumber(slot, "");
        }
        return previousIMSINumber;
    }


}
