package io.evrilor.smsapp.registration;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.OtpSlotInfo;
import io.evrilor.smsapp.data.SimDataPair;
import io.evrilor.smsapp.database.entity.ConfigEntity;
import io.evrilor.smsapp.database.model.SimStatus;
import io.evrilor.smsapp.enums.CredentialKey;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.sim.SimInfo2;
import io.evrilor.smsapp.networking.response.PhoneNumberDetails;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.SplashFragment;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationSkipFragment;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields. Every method is static and works on the AppPreferences singleton, on the
 * per-slot records behind AppUtils, or on Android system services, so calls from different
 * components share that persisted state.
 */
public class SimRegistrationHelper {

    /**
     * Returns the device-wide API key, generating and saving one on the first call so that later
     * calls and both SIM slots use the same value. A stored empty string counts as no key. Because
     * equals is called on getApiKey's result, that getter must not return null.
     */
    public static String fetchApiKey() {
        String apiKey;
        if (AppPreferences.getInstance(MainApplication.getContext()).getApiKey().equals("")) {
            apiKey = AppUtils.generateAPIKey();
            AppPreferences.getInstance(MainApplication.getContext()).setApiKey(apiKey);
        } else {
            apiKey = AppPreferences.getInstance(MainApplication.getContext()).getApiKey();
        }
        return apiKey;
    }

    public static String fetchIMEINumber(final Context context, final int simSlot) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "NA";
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }


    /**
     * Returns (public key, private key) as strings. When no public key is stored, a new
     * EvrilorKeyPair is generated and both halves are saved, so the pair is made once and reused.
     * If generation returns null, the result is two empty strings and nothing is saved, so the
     * next call tries again.
     */
    public static Pair<String, String> fetchPublicPrivateKeys(final Context context) {
        String publicKey;
        String privateKey = "";
        publicKey = AppPreferences.getInstance(context).getPublicKey();
        // Only the public key decides whether a pair exists; a stored private key with no public
        // key beside it is replaced by a fresh pair.
        if (publicKey.equalsIgnoreCase("")) {
            EvrilorKeyPair keyPair = AppUtils.generateEvrilorKeyPair();
            if (keyPair != null) {
                publicKey = keyPair.getPublicKey().toString();
                privateKey = keyPair.getPrivateKey().toString();
                AppPreferences.getInstance(context).setPrivateKey(privateKey);
                AppPreferences.getInstance(context).setPublicKey(publicKey);
            }
            return new Pair<>(publicKey, privateKey);
        } else {
            return new Pair<>(AppPreferences.getInstance(context).getPublicKey(),
                    AppPreferences.getInstance(context).getPrivateKey());
        }
    }

    /**
     * Creates a fresh record for a manual registration attempt, replacing whatever was stored for
     * the slot, and marks it in progress so getConsentShowStatus reports a registration underway.
     * Slot 0 sets simOneState and any other slot value sets simTwoState. The stored country code
     * is originalCountryCode; the name and countryCode arguments are not written to the record.
     */
    public static io.evrilor.smsapp.model.SimInfo saveManualRegistrationRequestItem(Context context, int simSlot, String name, String countryCode, String phoneNo, String originalCountryCode, String sequenceNo) {
        io.evrilor.smsapp.model.SimInfo item = new io.evrilor.smsapp.model.SimInfo();
        item.phoneNumber = phoneNo;
        item.countryCode = originalCountryCode;
        item.sequenceNumber = sequenceNo;
        item.simSlot = String.valueOf(simSlot);
        if (simSlot == 0) {
            item.simOneState = SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS;
        } else {
            item.simTwoState = SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS;
        }
        // fullNumberWithPlus holds the masked form that MessageUtils derives from phoneNo, not the
        // raw number.
        item.fullNumberWithPlus = MessageUtils.getMaskFromPhoneNumber(phoneNo);
        AppUtils.setSimRequestItemData(context, item);
        return item;
    }

    /**
     * Updates only the sequence number and slot of the record already stored for simSlot and keeps
     * its registration states. A record must exist for the slot, because the log line dereferences
     * it before any other step.
     */
    public static io.evrilor.smsapp.model.SimInfo saveManualRegistrationSequenceNo(Context context, int simSlot, String sequenceNo) {
        io.evrilor.smsapp.model.SimInfo item = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simSlot));
        Logger.d("auto", "req item is :" + item.getSimOneState() + "   " + item.getSimTwoState());
        item.sequenceNumber = sequenceNo;
        item.simSlot = String.valueOf(simSlot);
        AppUtils.setSimRequestItemData(context, item);
        return item;
    }

    /**
     * This method is to update DB ConfigEntity table for sim1 and sim2 data
     *
     * @param context
     * @param simDataPair
     * @param simSlot
     */
    public static void updateConfigData(Context context, SimDataPair simDataPair, int simSlot) {
        if (simDataPair != null) {
            io.evrilor.smsapp.model.SimInfo simOneData = simDataPair.getSimOneData();
            io.evrilor.smsapp.model.SimInfo simTwoData = simDataPair.getSimTwoData();

            if (simOneData != null && simSlot == 0) {
                //store sim one
                ConfigEntity apikey = new ConfigEntity();
                apikey.setKey(CredentialKey.API_KEY_1);
                apikey.setValue(AppPreferences.getInstance(context).getApiKey());

                ConfigEntity privateKey = new ConfigEntity();
                privateKey.setKey(CredentialKey.IP_PRIVATE_KEY_1);
                privateKey.setValue(AppPreferences.getInstance(context).getPrivateKey());

                ConfigEntity phoneNumber = new ConfigEntity();
                phoneNumber.setKey(CredentialKey.PHONE_NUMBER_SIM_1);
                phoneNumber.setValue(simOneData.phoneNumber);

                new MainActivity.ConfigInsertTask(context, apikey, privateKey, phoneNumber).execute();
            }

            if (simTwoData != null && simSlot == 1) {
                //store sim two
                ConfigEntity apikey = new ConfigEntity();
                apikey.setKey(CredentialKey.API_KEY_2);
                apikey.setValue(AppPreferences.getInstance(context).getApiKey());

                ConfigEntity privateKey = new ConfigEntity();
                privateKey.setKey(CredentialKey.IP_PRIVATE_KEY_2);
                privateKey.setValue(AppPreferences.getInstance(context).getPrivateKey());

                ConfigEntity phoneNumber = new ConfigEntity();
                phoneNumber.setKey(CredentialKey.PHONE_NUMBER_SIM_2);
                phoneNumber.setValue(simTwoData.phoneNumber);

                new MainActivity.ConfigInsertTask(context, apikey, privateKey, phoneNumber).execute();
            }
        }
    }

    /**
     * Stores the registration configuration twice: in AppPreferences, which persists it, and in
     * the static RegistrationConfig fields. mtFormat goes only to preferences, so
     * RegistrationConfig gets no format from this method. onAppUpgrade calls this with a fixed
     * preset.
     */
    public static void populateRegistrationConfig(Context context, String initAction, String moDestination, String moMessage, String mtMask, String mtFormat, String mtParam) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.setInitRegistrationAction(initAction);
        appPreferences.setMoDestination(moDestination);
        appPreferences.setMoMessage(moMessage);
        appPreferences.setMTMask(mtMask);
        appPreferences.setMTFormat(mtFormat);
        appPreferences.setMTParams(mtParam);

        RegistrationConfig.setInitRegistrationAction(initAction);
        RegistrationConfig.setMoDestination(moDestination);
        RegistrationConfig.setMoMessageFormat(moMessage);
        RegistrationConfig.setMtMask(mtMask);
        RegistrationConfig.setMtParams(mtParam);
    }

    /**
     * Reads both slots through getIMSINumbersOfSims and returns one of them, so a single lookup
     * costs two reflective reads on a dual-SIM phone. Slot values other than 0 and 1 return null,
     * and so does a slot where no SIM was detected.
     */
    public static String getImsiNumberBasedOnSlot(Context context, int simSlot) {
        String imsiNumber = null;
        Pair<String, String> imsiPair = getIMSINumbersOfSims(context);
        if (simSlot == 0) {
            imsiNumber = imsiPair.first;
        } else if (simSlot == 1) {
            imsiNumber = imsiPair.second;
        }
        return imsiNumber;
    }

    /**
     * Returns (slot 0 value, slot 1 value). Each value comes from getIMSI and is either a
     * subscriber ID or, when the reflective call failed, the SIM's ICCID. On API 22 and up, the
     * SIM count from AppUtils.getSimInfoList decides which slots are read. On API 19 to 21 only
     * slot 0 is read, and below 19 both values stay null.
     */
    public static Pair<String, String> getIMSINumbersOfSims(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi1 = null;
        String imsi2 = null;
        if (Build.VERSION.SDK_INT >= 22) {
            List<SimInfo> simInfoList = AppUtils.getSimInfoList();
            SimInfo2 simInfo1 = null;
            SimInfo2 simInfo2 = null;
            //if there is one sim in phone
            if (simInfoList.size() == 1) {
                if (simInfoList.get(0).getSimSlotIndex() == 0) {
                    simInfo1 = AppUtils.getSubscriptionInfoBasedOnSimSlot(context,
                            simInfoList.get(0).getSimSlotIndex());
                } else if (simInfoList.get(0).getSimSlotIndex() == 1) {
                    simInfo2 = AppUtils.getSubscriptionInfoBasedOnSimSlot(context,
                            simInfoList.get(0).getSimSlotIndex());
                }
            }
            //if there are two sims in phone
            else if (simInfoList.size() == 2) {
                simInfo1 = AppUtils.getSubscriptionInfoBasedOnSimSlot(context,
                        0);
                simInfo2 = AppUtils.getSubscriptionInfoBasedOnSimSlot(context,
                        1);
            }
            if (simInfo1 != null) {
                imsi1 = getIMSI(telephonyManager, simInfo1);
            }
            if (simInfo2 != null) {
                imsi2 = getIMSI(telephonyManager, simInfo2);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (telephonyManager != null) {
                imsi1 = getIMSI(telephonyManager,
                        AppUtils.getSubscriptionInfoBasedOnSimSlot(context, 0));
            }
        }
        return new Pair<>(imsi1, imsi2);
    }

    /**
     * Returns the platform SubscriptionInfo for a slot, or null below API 22 or when
     * READ_PHONE_STATE has not been granted.
     */
    @Deprecated
    public static SubscriptionInfo getSubscriptionInfoForSlot(Context context, int simIndex) {
        if (Build.VERSION.SDK_INT >= 22) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                return SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(simIndex);
            }
        }
        return null;
    }

    /**
     * Asks TelephonyManager for the subscriber ID of the subscription in simInfo. Any exception
     * from the lookup or the invocation falls back to the SIM's ICCID. Such exceptions include a
     * method the platform lacks, or a denied permission, which the reflective call wraps. Callers
     * comparing these values may therefore be comparing ICCIDs. simInfo must not be null, because
     * its subscription ID is read before the try block.
     */
    private static String getIMSI(TelephonyManager telephonyManager, SimInfo2 simInfo) {
        String imsi = null;
        int subId = simInfo.getSubscriptionID();
        try {
            // TelephonyManager.getSubscriberId(int) is hidden, so it is called through reflection
            Class tm = Class.forName("android.telephony.TelephonyManager");
            Method method = tm.getMethod("getSubscriberId", Integer.TYPE);

            // A null return passes through the cast unchanged; only a thrown exception triggers
            // the ICCID fallback.
            imsi = (String) method.invoke(telephonyManager, subId);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            imsi = simInfo.getIccId();
        }
        return imsi;
    }

    /**
     * Sets a one-shot wall-clock alarm RepeatIntervalInMillis from now that broadcasts to
     * PeriodicTasksReceiver. Request code 0 with no flags reuses the same PendingIntent on every
     * call, and AlarmManager.set replaces any alarm already set for it, so repeated calls move the
     * single pending alarm rather than add more. RTC does not wake a sleeping device. The method
     * returns false only when the alarm service is unavailable.
     */
    public static boolean scheduleAlarmForPeriodicOperations(Context context, long RepeatIntervalInMillis) {
        Long alarmTriggerTime = System.currentTimeMillis() + RepeatIntervalInMillis;
        Logger.d("Robin", "Pending intent set for attribution...");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return false;
        Intent periodicTaskIntent = new Intent(context, PeriodicTasksReceiver.class);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, periodicTaskIntent, 0);
        alarmManager.set(AlarmManager.RTC, alarmTriggerTime, alarmIntent);
        return true;
    }

    /**
     * Reports whether the SIM in slot 0 differs from the subscriber ID last recorded for slot 0,
     * paired with the stored state text for SIM one. If no SimStatus is stored, a new one is used.
     * On API 22 and up, an empty slot 0 leaves the flag as it was loaded.
     */
    public static Pair<Boolean, String> checkForSimSlot0Change(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SimStatus simStatus = AppUtils.getSimStatusData(context);

        if (simStatus == null)
            simStatus = new SimStatus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SimInfo2 simInfo = AppUtils.getSubscriptionInfoBasedOnSimSlot(context, 0);
            if (simInfo != null) {

                // The recorded value must be non-null for equals to be called on it. A freshly
                // read null never equals it, so it counts as a change. For example, recorded "A"
                // with a fresh "B" gives true, and recorded "A" with a fresh "A" gives false.
                boolean isSim0changed = !AppPreferences.getInstance(context).getCurrentImsiNumber(0).equals(
                        getIMSI(telephonyManager,
                                AppUtils.getSubscriptionInfoBasedOnSimSlot(context,
                                        simInfo.getSimSlotIndex())
                        ));

                simStatus.setSimOneChanged(isSim0changed);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TelephonyManager telephonyManager1 =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean isSim0changed = !AppPreferences.getInstance(context).getCurrentImsiNumber(0).equals(
                    getIMSI(telephonyManager1,
                            AppUtils.getSubscriptionInfoBasedOnSimSlot(context, 0)));
            simStatus.setSimOneChanged(isSim0changed);
        }

        return new Pair<>(simStatus.isSimOneChanged(), simStatus.getSimOneState());

    }

    /**
     * Runs the same check for slot 1 and returns SIM two's flag and state. On API 22 and up, an
     * empty slot 1 leaves the stored flag as it was loaded.
     */
    public static Pair<Boolean, String> checkForSimSlot1Change(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SimStatus simStatus = AppUtils.getSimStatusData(context);

        if (simStatus == null)
            simStatus = new SimStatus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SimInfo2 simInfo = AppUtils.getSubscriptionInfoBasedOnSimSlot(context, 1);
            if (simInfo != null) {
                boolean isSim1changed = !AppPreferences.getInstance(context).getCurrentImsiNumber(1).equals(
                        getIMSI(telephonyManager,
                                AppUtils.getSubscriptionInfoBasedOnSimSlot(context,
                                        simInfo.getSimSlotIndex())
                        ));

                simStatus.setSimTwoChanged(isSim1changed);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Within this branch the API level is already below 22, so this test always passes. On
            // these versions the method therefore returns slot 0's change flag and state, because
            // only slot 0 is read there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                TelephonyManager telephonyManager1 =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                boolean isSim0changed = !AppPreferences.getInstance(context).getCurrentImsiNumber(0).equals(
                        getIMSI(telephonyManager1,
                                AppUtils.getSubscriptionInfoBasedOnSimSlot(context, 0)));
                simStatus.setSimOneChanged(isSim0changed);
                return new Pair<>(simStatus.isSimOneChanged(), simStatus.getSimOneState());
            }
        }

        return new Pair<>(simStatus.isSimTwoChanged(), simStatus.getSimTwoState());
    }

    /**
     * Returns the two stored done flags separately; a caller that needs both SIMs registered must
     * check that first and second are both true.
     */
    public static Pair<Boolean, Boolean> areBothSimsRegistered(Context context) {
        return new Pair<>(AppPreferences.getInstance(context).isSim1RegistrationDone(),
                AppPreferences.getInstance(context).isSim2RegistrationDone());
    }

    /**
     * Returns the network's ISO country code, or "IN" when none is reported. TelephonyManager
     * reports lower-case codes while the fallback is upper-case, so comparisons with this value
     * should ignore case. The telephony service is used without a null check.
     */
    public static String getCountryCode() {
        String countryCode;
        TelephonyManager telephonyManager =
                (TelephonyManager) MainApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = telephonyManager.getNetworkCountryIso();
        if (countryCode == null || countryCode.equalsIgnoreCase("")) {
            countryCode = "IN";
        }
        return countryCode;
    }

    /**
     * Builds a display name from the manufacturer and the model, and the prefix test is
     * case-sensitive. For example, manufacturer "maker" with model "maker z9" gives "Maker Z9".
     * With model "z9" the result is "Maker z9", because only the manufacturer part is capitalized
     * in that case.
     */
    public static String getModelNumber() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter of each word separated by whitespace and leaves every other
     * character as it is. A leading non-letter does not use up the capital: "9x y" becomes "9X Y",
     * because '9' is appended while capitalizeNext stays true. Null or empty input is returned
     * unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    /**
     * Schedules the first device-registration job and returns true only when JobScheduler accepts
     * it. Below API 21, or when the scheduler service or the job cannot be obtained, nothing is
     * scheduled and false is returned.
     */
    public static boolean buildDeviceRegistrationJobAndSchedule(Context context) {
        boolean isScheduled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null)
                return false;
            JobInfo jobInfo = buildDeviceRegistrationJob(context);
            if (jobInfo != null) {
                if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                    Logger.d("auto", "Current Job scheduled!");
                    isScheduled = true;
                } else {
                    Logger.d("auto", "Current Job not scheduled");
                }
            }
        }
        return isScheduled;
    }

    /**
     * Schedules the repeating job under PERIODIC_JOB_ID. JobScheduler replaces an existing job
     * that has the same ID, so calling this again restarts the schedule instead of adding a second
     * job. Returns false below API 21 or when building or scheduling fails.
     */
    public static boolean buildPeriodicJobAndSchedule(Context context) {
        boolean isScheduled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null)
                return false;
            JobInfo jobInfo = buildPeriodicJob(context);
            if (jobInfo != null) {
                if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                    Logger.d("auto", "Periodic Job scheduled!");
                    isScheduled = true;
                } else {
                    Logger.d("auto", "Periodic Job not scheduled");
                }
            }
        }
        return isScheduled;
    }

    /**
     * This schedules a job to execute after 5m delay
     *
     * @param context
     * @return
     */
    public static boolean rebuildDeviceRegistrationJobAndSchedule(Context context) {
        boolean isScheduled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) return false;
            JobInfo jobInfo = rebuildDeviceRegistrationJob(context);
            if (jobInfo != null) {
                if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                    Logger.d("auto", "Current Job scheduled!");
                    isScheduled = true;
                } else {
                    Logger.d("auto", "Current Job not scheduled");
                }
            }
        }
        return isScheduled;
    }

    /**
     * Sets a wall-clock alarm that starts DeviceRegistrationService. Despite its name, delay is
     * the absolute trigger time in epoch milliseconds; rescheduleDeviceRegistrationJobs passes
     * System.currentTimeMillis() plus the retry latency. The action is the service's canonical
     * class name, and request code 0 with no flags reuses one PendingIntent, so a new call
     * replaces the earlier alarm.
     */
    public static void setPendingIntentForDeviceRegistration(Context context, final long delay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent regDeviceIntent = new Intent(MainApplication.getContext(), DeviceRegistrationService.class);
        String DEVICE_REGISTRATION_ACTION = DeviceRegistrationService.class.getCanonicalName();
        regDeviceIntent.setAction(DEVICE_REGISTRATION_ACTION);
        PendingIntent regDevicePendingIntent = PendingIntent.getService(MainApplication.getContext(), 0,
                regDeviceIntent, 0);
        // AlarmManager.RTC does not wake the device, so the service starts at the first wake-up
        // after the trigger time.
        alarmManager.set(AlarmManager.RTC, delay, regDevicePendingIntent);
    }

    /**
     * Sets an alarm that starts AppUpdateNotificationService with both API keys, both numbers and
     * the list of subscriber IDs as extras. As with device registration, delay is an absolute
     * epoch time in milliseconds.
     */
    public static void setPendingIntentForAppUpdateService(Context context, final long delay,
                                                           String apiKey1,
                                                           String apiKey2,
                                                           String phoneNumber1,
                                                           String phoneNumber2,
                                                           ArrayList<String> imsis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent appUpdateNotificationIntent = new Intent(MainApplication.getContext(), AppUpdateNotificationService.class);
        String APP_UPDATE_ACTION = AppUpdateNotificationService.class.getCanonicalName();
        appUpdateNotificationIntent.setAction(APP_UPDATE_ACTION);
        Bundle extras = new Bundle();
        extras.putString("apiKey1", apiKey1);
        extras.putString("apiKey2", apiKey2);
        extras.putString("phoneNo1", phoneNumber1);
        extras.putString("phoneNo2", phoneNumber2);
        extras.putStringArrayList("imsis", imsis);

        appUpdateNotificationIntent.putExtras(extras);
        // FLAG_UPDATE_CURRENT is needed because extras take no part in intent matching. Without
        // it, an existing PendingIntent for this service would keep the extras from an earlier
        // call.
        PendingIntent appUpdatePendingIntent = PendingIntent.getService(MainApplication.getContext(), 0,
                appUpdateNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC, delay, appUpdatePendingIntent);
    }

    /**
     * Saves the values sent in the upgrade notification. The caller in this class, onAppUpgrade,
     * passes the slots' API keys as apiKey1 and apiKey2 and the fullNumberWithPlus values as the
     * numbers. Any subscriber ID it could not read is passed as an empty string.
     */
    private static void saveRC1RegistrationDataToPreferences(final Context context,
                                                             final String apiKey1,
                                                             final String apiKey2,
                                                             final String fullNumberWithPlus1,
                                                             final String fullNumberWithPlus2,
                                                             final String IMSI1,
                                                             final String IMSI2) {
        AppPreferences.getInstance(context).setRC1ApiKey1(apiKey1);
        AppPreferences.getInstance(context).setRC1ApiKey2(apiKey2);

        AppPreferences.getInstance(context).setRC1PhoneNumber1(fullNumberWithPlus1);
        AppPreferences.getInstance(context).setRC1PhoneNumber2(fullNumberWithPlus2);

        AppPreferences.getInstance(context).setRC1Imsi1(IMSI1);
        AppPreferences.getInstance(context).setRC1Imsi2(IMSI2);
    }

    /**
     * Builds the first-run registration job: it needs any network, is kept across reboots, and has
     * a minimum latency of 300000 ms (5 min) and an override deadline of 1 ms. Any exception while
     * building is logged and turned into null, which the scheduling method reports as not
     * scheduled.
     */
    private static JobInfo buildDeviceRegistrationJob(Context context) {
        try {
            ComponentName serviceComponent = new ComponentName(context, DeviceRegistrationJobService.class);
            // The job ID is shared with rebuildDeviceRegistrationJob, so scheduling either one
            // replaces a pending one of the other.
            JobInfo.Builder builder = new JobInfo.Builder(
                    RegistrationConstants.DEVICE_REGISTRATION_JOB_ID, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            builder.setOverrideDeadline(1L);
            builder.setMinimumLatency(300000L);
            return builder.build();
        } catch (Exception e) {
            Logger.d("Robin", "Exception in building device registration job.");
            return null;
        }
    }

    /**
     * Builds the repeating job that PeriodicJobService runs; it needs any network and is kept
     * across reboots.
     */
    private static JobInfo buildPeriodicJob(Context context) {
        try {
            ComponentName serviceComponent = new ComponentName(context, PeriodicJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(
                    RegistrationConstants.PERIODIC_JOB_ID, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // The period is six hours. If build() throws, null is returned and the caller reports
            // the job as not scheduled.
            builder.setPeriodic(RegistrationConstants.REPEATING_JOB_PERIOD);
            builder.setPersisted(true);
            return builder.build();
        } catch (Exception e) {
            Logger.d("Robin", "Exception in building periodic job job.");
            return null;
        }
    }


    /**
     * This method builds the job which executes after a delay of 5m
     *
     * @param context
     * @return
     */
    private static JobInfo rebuildDeviceRegistrationJob(Context context) {
        try {
            ComponentName serviceComponent = new ComponentName(context, DeviceRegistrationJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(
                    RegistrationConstants.DEVICE_REGISTRATION_JOB_ID, serviceComponent);
            builder.setMinimumLatency(RegistrationConstants.LATENCY_FOR_DEV_REG_RETRY);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setOverrideDeadline(300000L);
            builder.setPersisted(true);
            return builder.build();
        } catch (Exception e) {
            Logger.d("Robin", "Exception in building device registration job.");
            return null;
        }
    }

    /**
     * Notifies server of differences in IMSI for the sims present in the phone.
     */
    public static void checkComparisonBasedSIMChange(Context context) {
        List<SimInfo> inPhoneSimInfo = AppUtils.getSimInfoList();
        if (inPhoneSimInfo.size() == 2) {
            String imsi1 = AppUtils.getImsiNumberForSlot(context, inPhoneSimInfo.get(0).getSimSlotIndex());
            String imsi2 = AppUtils.getImsiNumberForSlot(context, inPhoneSimInfo.get(1).getSimSlotIndex());
            notifySimChangeToServer(context, inPhoneSimInfo.get(0).getSimSlotIndex(), imsi1);
            notifySimChangeToServer(context, inPhoneSimInfo.get(1).getSimSlotIndex(), imsi2);
        } else if (inPhoneSimInfo.size() == 1) {
            String imsi1 = AppUtils.getImsiNumberForSlot(context, inPhoneSimInfo.get(0).getSimSlotIndex());
            notifySimChangeToServer(context, inPhoneSimInfo.get(0).getSimSlotIndex(), imsi1);
        }
    }

    /**
     * Reports a change only when a current value was read, a value has been recorded for the slot,
     * and the two differ. An empty current value is reported as SIM_STATE_ABSENT and any other
     * value as SIM_STATE_READY. For example, recorded "A" with current "B" sends READY with "B",
     * and recorded "A" with current "A" sends nothing. A slot with nothing recorded is never
     * reported.
     */
    private static void notifySimChangeToServer(final Context context, final int simSlotIndex, final String imsiNo) {
        io.evrilor.smsapp.model.SimInfo item = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simSlotIndex));
        String inPrefImsi = AppPreferences.getInstance(context).getCurrentImsiNumber(simSlotIndex);
        if (imsiNo != null) {
            //both preference imsi and imsiNo are present but not equal
            if (!TextUtils.isEmpty(inPrefImsi) && !inPrefImsi.equals(imsiNo)) {
                if ("".equalsIgnoreCase(imsiNo)) {
                    new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), item, "SIM_STATE_ABSENT", imsiNo);
                } else {
                    new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), item, "SIM_STATE_READY", imsiNo);
                }
            }
        }
    }

    /**
     * Reports a SIM state change for slot "0" or "1". This happens only when that slot has a
     * stored record with a slot value and AppUtils' change status for it is "ready", "absent" or
     * "loaded", compared ignoring case. The server receives the simStatus argument, not the state
     * read from the status object. Any other slot string does nothing.
     */
    public static void checkForSimChangeAndExecuteAction(Context context, String simSlot, String simStatus) {
        Logger.d("auto", "checking sim change status");
        io.evrilor.smsapp.model.SimInfo simInfoOne = AppUtils.getSimOneData(context);
        io.evrilor.smsapp.model.SimInfo simInfoTwo = AppUtils.getSimTwoData(context);
        SimStatus simStatusBean = AppUtils.getIsSimCardStatusChange(context); //this gets the changed status of the sims

        if (simStatusBean != null)
            Logger.d("auto", "Sim 1 state :" + simStatusBean.getSimOneState() + "   sim 2 state :"
                    + simStatusBean.getSimTwoState());
        if ("0".equalsIgnoreCase(simSlot)) {
            if (simInfoOne != null && simStatusBean != null &&
                    (simStatusBean.getSimOneState() != null) &&
                    (("ready".equalsIgnoreCase(simStatusBean.getSimOneState())) ||
                            ("absent".equalsIgnoreCase(simStatusBean.getSimOneState())) || ("loaded".equalsIgnoreCase(simStatusBean.getSimOneState()))) && simInfoOne.simSlot != null) {
                AppUtils.setSimRequestItemData(context, simInfoOne);
                // Clearing the done flag makes areBothSimsRegistered report this slot as not
                // registered after a change has been reported.
                AppPreferences.getInstance(context).setSim1RegistrationDone(false);

                // The record's simSlot must be a decimal integer string here, because parseInt
                // throws otherwise. The value read is only logged.
                String imsi = AppPreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(simInfoOne.simSlot));
                Logger.d("auto", "checking for Sim 1 imsi nos. as :" + AppPreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(simInfoOne.simSlot)) + "  " + imsi);
                Logger.d("auto", "sim change notified to serve for sim one with param:  " + simStatusBean.getSimOneState());
                new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), simInfoOne, simStatus);
            }
        } else if ("1".equalsIgnoreCase(simSlot)) {
            if (simInfoTwo != null && simStatusBean != null && (simStatusBean.getSimTwoState() != null) &&
                    (("ready".equalsIgnoreCase(simStatusBean.getSimTwoState())) || ("absent".equalsIgnoreCase(simStatusBean.getSimTwoState()))
                            || ("loaded".equalsIgnoreCase(simStatusBean.getSimTwoState()))) && simInfoTwo.simSlot != null) {
                AppUtils.setSimRequestItemData(context, simInfoTwo);
                AppPreferences.getInstance(context).setSim2RegistrationDone(false);

                String imsi = AppPreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(simInfoTwo.simSlot));
                Logger.d("auto", "checking for sim 2 imsi nos. as :" + AppPreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(simInfoTwo.simSlot)) + "  " + imsi);
                new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), simInfoTwo, simStatus);
                Logger.d("auto", "sim change notified to server for sim two.");
            }
        }
    }

    /**
     * Lists the inserted SIMs whose slot has not finished verification. With one SIM, the list
     * from AppUtils is itself returned when that SIM is unverified. With two SIMs, the first entry
     * counts only if it reports slot 0 and the second only if it reports slot 1. For example,
     * slots [0, 1] with slot 0 verified give a list holding just the second SIM. Other counts give
     * an empty list.
     */
    public static List<SimInfo> getUnregisteredSimsList(Context context) {
        List<SimInfo> inPhoneSimInfo = AppUtils.getSimInfoList();
        List<SimInfo> unregisteredSimsList = new ArrayList<>();
        if (inPhoneSimInfo.size() == 1) {
            if (inPhoneSimInfo.get(0).getSimSlotIndex() == 0) {
                if (!AppPreferences.getInstance(context).getIsSim1VerificationDone()) {
                    unregisteredSimsList = inPhoneSimInfo;
                }
            } else if (inPhoneSimInfo.get(0).getSimSlotIndex() == 1) {
                if (!AppPreferences.getInstance(context).getIsSim2VerificationDone()) {
                    unregisteredSimsList = inPhoneSimInfo;
                }
            }
        } else if (inPhoneSimInfo.size() == 2) {

            if (inPhoneSimInfo.get(0).getSimSlotIndex() == 0) {
                if (!AppPreferences.getInstance(context).getIsSim1VerificationDone()) {
                    unregisteredSimsList.add(inPhoneSimInfo.get(0));
                }
            }
            if (inPhoneSimInfo.get(1).getSimSlotIndex() == 1) {
                if (!AppPreferences.getInstance(context).getIsSim2VerificationDone()) {
                    unregisteredSimsList.add(inPhoneSimInfo.get(1));
                }
            }
        }
        return unregisteredSimsList;
    }


    /**
     * Marks the slot's stored record as in progress, creating an empty record if none exists, so
     * getConsentShowStatus returns true until that state is changed. For a slot other than 0 or 1,
     * the record is saved with neither its slot nor its state changed.
     */
    public static void setRegistrationInProgress(Context context, int simSlot) {
        Logger.d("auto", "Setting manual reg info..");
        io.evrilor.smsapp.model.SimInfo simData = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simSlot));
        if (simData == null) {
            simData = new io.evrilor.smsapp.model.SimInfo();
        }
        if (simSlot == 0) {
            simData.simSlot = "0";
            simData.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS);
        } else if (simSlot == 1) {
            simData.simSlot = "1";
            simData.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS);
        }
        AppUtils.setSimRequestItemData(context, simData);
    }

    /**
     * Handles a push payload when it arrives. Returns false for a null map, for a missing, empty
     * or unknown eventType, and for an expired timeout; otherwise it returns true once the event
     * has been acted on or queued. gp_mt_reg pads a ten-digit "timeout" from epoch seconds to
     * milliseconds, while get_me and refresh_config compare the value as given; "0" or "0.0" means
     * no expiry.
     */
    public static boolean processFCMMessage(Map<String, String> partial) {
        if (partial == null)
            return false;

        String eventType = partial.get("eventType");
        Logger.d("auto", "The event type is : " + eventType);

        if (eventType != null && !eventType.equalsIgnoreCase("")) {
            if ("mo_reg".equalsIgnoreCase(eventType)) {
                // Boolean.valueOf("true") is always true. Every mo_reg payload is therefore
                // answered by reporting GP compliance and sending MO_NOT_SUPPORTED for the slots
                // named in "sims", and the method returns true here.
                if (Boolean.valueOf("true")) {
                    Logger.d("auto", "THe build is GP compliant....MO reg isnot supported...sending error ");
                    callGPCompliantApi(Boolean.valueOf("true"));
                    sendErrorNotificationToServer(partial.get("sims"), "MO_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                    return true;
                }

                Logger.d("auto", "mo-reg recvd");
                String regType = partial.get("type");
                String simSlot = partial.get("sims");
                String dest = partial.get("dest");
                Logger.d("auto", "The MO dest is :" + dest);
                String mFrmt = partial.get("frmt");
                String timeOut = partial.get("timeout");

                if (timeOut != null && timeOut.length() == 10) {
                    timeOut = timeOut + "000"; //make it 13 digit for getting long value
                }
                if (timeOut != null && Long.valueOf(timeOut) > System.currentTimeMillis()) {
                    Logger.d("auto", "Within expiry time for mo event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
                } else if (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0")) {
                    Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
                } else {
                    Logger.d("auto", "Expiry time passed for mo event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
                    return false;
                }

                // The MO destination is replaced only by a non-empty value, so an absent or blank
                // "dest" keeps the configured one.
                if (dest != null && !dest.equalsIgnoreCase("")) {
                    AppPreferences.getInstance(MainApplication.getContext()).setMoDestination(dest);
                }

                if (mFrmt != null && mFrmt.equalsIgnoreCase("")) {
                    AppPreferences.getInstance(MainApplication.getContext()).setMoMessage(mFrmt);
                }
                // A consent type goes to showSpecificDialog. A silent type sends MO registrations
                // only if the stored MO consent is "yes" and this app is the default SMS app. Any
                // other type does nothing but still returns true.
                if ("consent".equalsIgnoreCase(regType)) {
                    Logger.d("auto", "showing consent specific dialog..");
                    showSpecificDialog(simSlot, "consent", partial);
                } else if ("silent".equalsIgnoreCase(regType)) {
                    if ("yes".equalsIgnoreCase(AppPreferences.getInstance(MainApplication.getContext()).getMoConsent()) &&
                            AppUtils.isDefaultSmsPackage(MainApplication.getContext(), MainApplication.getContext().getPackageName())) {
                        executeSilentMORegistration(MainApplication.getContext(), simSlot);
                    } else {
                        Logger.d("auto", "Not doing silent MO as conditions not amtchd in processFCM...");
                    }
                }
                return true;
            } else if ("mt_reg".equalsIgnoreCase(eventType)) {
                // As with mo_reg, every mt_reg payload is answered with GP compliance and
                // MT_NOT_SUPPORTED, and the method returns true here.
                if (Boolean.valueOf("true")) {
                    callGPCompliantApi(Boolean.valueOf("true"));
                    sendErrorNotificationToServer(partial.get("sims"), "MT_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                    return true;
                }

                String timeOut = partial.get("timeout");
                if (timeOut != null && timeOut.length() == 10) {
                    timeOut = timeOut + "000"; //make it 13 digit for getting long value
                }
                if (timeOut != null && Long.valueOf(timeOut) > System.currentTimeMillis()) {
                    Logger.d("auto", "Within expiry time for mt event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
                } else if (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0")) {
                    Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
                } else {
                    Logger.d("auto", "Expiry time passed for mt event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
                    return false;
                }
                showSpecificDialog(partial.get("sims"), "mt_reg", partial);

                return true;
            } else if ("get_me".equalsIgnoreCase(eventType)) {
                String timeOut = partial.get("timeout");
                // The "0.0" test comes first so that Long.valueOf never receives a decimal string,
                // which it would reject with NumberFormatException. "0" parses to 0, fails the
                // future test and is then accepted as no expiry by the next branch. A null timeout
                // falls through to the expired branch and returns false.
                if (timeOut != null && !timeOut.equalsIgnoreCase("0.0") && Long.valueOf(timeOut) > System.currentTimeMillis()) {
                    Logger.d("auto", "Within expiry time for get me event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
                } else if (timeOut != null && (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0"))) {
                    Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
                } else {
                    Logger.d("auto", "Expiry time passed for get me event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
                    return false;
                }
                //Direct execution without event queue
                new RegistrationFacade().getMe(AppPreferences.getInstance(MainApplication.getContext()).getApiKey());
                return true;
            } else if ("refresh_config".equalsIgnoreCase(eventType)) {
                String timeOut = partial.get("timeout");
                if (timeOut != null && !timeOut.equalsIgnoreCase("0.0") && Long.valueOf(timeOut) > System.currentTimeMillis()) {
                    Logger.d("auto", "Within expiry time for refresh config event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
                } else if (timeOut != null && (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0"))) {
                    Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
                } else {
                    Logger.d("auto", "Expiry time passed for refresh config event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
                    return false;
                }
                // After the same expiry rule as get_me, the configuration refresh is handed to the
                // RegistrationExecutionImpl singleton.
                RegistrationExecutionImpl.getInstance().refreshConfig(MainApplication.getContext());
                return true;
            } else if ("gp_mt_reg".equalsIgnoreCase(eventType)) {
                String timeOut = partial.get("timeout");
                // Appending "000" turns ten-digit epoch seconds into thirteen-digit milliseconds,
                // so the value can be compared with System.currentTimeMillis(). Values of any
                // other length are compared as they are.
                if (timeOut != null && timeOut.length() == 10) {
                    timeOut = timeOut + "000"; //make it 13 digit for getting long value
                }
                if (timeOut != null && !timeOut.equalsIgnoreCase("0.0") && Long.valueOf(timeOut) > System.currentTimeMillis()) {
                    Logger.d("auto", "Within expiry time for mt event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
                } else if (timeOut != null && (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0"))) {
                    Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
                } else {
                    Logger.d("auto", "Expiry time passed for mt event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
                    return false;
                }
                // The dialog type sent is "mt_reg", the same as for the mt_reg event, so the
                // dialog receiver cannot tell the two events apart.
                showSpecificDialog(partial.get("sims"), "mt_reg", partial);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a payload slot selector into slot numbers for error reports. "all" sends two reports,
     * for "0" and then "1", and "simSlot0" or "simSlot1" sends one report for "0" or "1". Any
     * other value, including a plain "0" or "1", is passed through unchanged; for example
     * "simSlot1" produces one report for slot "1".
     */
    public static void sendErrorNotificationToServer(String simSlot, String errorCode, String errorDetails) {
        if ("all".equalsIgnoreCase(simSlot)) {
            RegistrationExecutionImpl.getInstance().updateErrorToServer(MainApplication.getContext(), "0", errorCode, errorDetails);
            RegistrationExecutionImpl.getInstance().updateErrorToServer(MainApplication.getContext(), "1", errorCode, errorDetails);
        } else if ("simSlot0".equalsIgnoreCase(simSlot)) {
            RegistrationExecutionImpl.getInstance().updateErrorToServer(MainApplication.getContext(), "0", errorCode, errorDetails);
        } else if ("simSlot1".equalsIgnoreCase(simSlot)) {
            RegistrationExecutionImpl.getInstance().updateErrorToServer(MainApplication.getContext(), "1", errorCode, errorDetails);
        } else {
            RegistrationExecutionImpl.getInstance().updateErrorToServer(MainApplication.getContext(), simSlot, errorCode, errorDetails);
        }
    }

    /**
     * Sends the GP-compliance flag under the device's stored API key; the log text is the same
     * whatever the flag's value.
     */
    public static void callGPCompliantApi(boolean gpCompliant) {
        Logger.d("auto", "MO/MT Registration is unsupported");
        new RegistrationFacade().updateGPCompliant(AppPreferences.getInstance(MainApplication.getContext()).getApiKey(), gpCompliant);
    }

    /**
     * Decides whether a consent dialog may be shown now. Returns false while the fragment
     * container shows the skip, welcome or splash screen, or while a slot's registration is in
     * progress. When no activity is current, neither check runs and the answer is true.
     */
    public static boolean canShowUserConsentScreen() {
        MainApplication context = MainApplication.getInstance();
        FragmentActivity currentActive = context.getCurrentActivity();
        if (currentActive != null) {
            Fragment fragment = currentActive.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof RegistrationSkipFragment ||
                    fragment instanceof WelcomeScreenFragment ||
                    fragment instanceof SplashFragment) {
                return false;
            }
            if (getConsentShowStatus()) return false;
        }
        return true;
    }

    /**
     * Returns true if slot 0's record has SIM one in progress or slot 1's record has SIM two in
     * progress; setRegistrationInProgress and saveManualRegistrationRequestItem set those states.
     * A slot with no record counts as not in progress.
     */
    public static boolean getConsentShowStatus() {
        MainApplication context = MainApplication.getInstance();
        io.evrilor.smsapp.model.SimInfo simOneData = AppUtils.getSimDataBasedOnSlot(context, "0");
        io.evrilor.smsapp.model.SimInfo simTwoData = AppUtils.getSimDataBasedOnSlot(context, "1");

        if (simOneData != null && simOneData.getSimOneState() == SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS) {
            return true;
        }
        if (simTwoData != null && simTwoData.getSimTwoState() == SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS) {
            return true;
        }
        return false;
    }

    /**
     * While the app is active, the request goes out as a SHOW_DIALOG broadcast with the slot, the
     * dialog type and the payload's popup message. Otherwise the whole payload is wrapped in
     * PushNotificationData and appended to MainActivity.FCMEventsQueue. processingFCMMessageLater
     * takes such a payload together with its index in that queue.
     */
    private static void showSpecificDialog(String simSlot, String dialogType, Map<String, String> partial) {
        if (MainApplication.getInstance().isAppActive()) {
            Logger.d("auto", "App is active..");
            Intent intent = new Intent("io.evrilor.smsapp.SHOW_DIALOG");
            intent.putExtra("slot_id", simSlot);
            intent.putExtra("dialog_type", dialogType);
            intent.putExtra("popup_message", partial.get("popupMessage"));
            MainApplication.getContext().sendBroadcast(intent);
        } else {
            Logger.d("auto", "App is NOT active..queuing..");
            PushNotificationData data = new PushNotificationData();
            data.setPnData(partial);
            MainActivity.FCMEventsQueue.add(data);
        }
    }

    /**
     * Handles a payload taken from the event queue, where index is its position in
     * MainActivity.FCMEventsQueue. Both partial and its eventType must be non-null, because the
     * refresh_config test calls equalsIgnoreCase on eventType. Unlike processFCMMessage, get_me
     * and refresh_config run here without any expiry check.
     */
    public static void processingFCMMessageLater(Map<String, String> partial, final int index) {

        String eventType = partial.get("eventType");
        Logger.d("auto", "Processing fcm message later with event " + eventType);
        RegistrationFacade registrationFacade = new RegistrationFacade();
        if ("mo_reg".equalsIgnoreCase(eventType)) {
            Logger.d("auto", "mo-reg recvd in later execution");
            // As in processFCMMessage, the always-true condition ends every queued mo_reg here
            // with a GP-compliance update and an MO_NOT_SUPPORTED error.
            if (Boolean.valueOf("true")) {
                Logger.d("auto", "THe build is GP compliant....MO reg isnot supported...sending error ");
                callGPCompliantApi(Boolean.valueOf("true"));
                sendErrorNotificationToServer(partial.get("sims"), "MO_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                return;
            }

            String regType = partial.get("type");
            String popupMessage = partial.get("popupMessage");
            String simSlot = partial.get("sims");
            String dest = partial.get("dest");
            String mFrmt = partial.get("frmt");
            String timeOut = partial.get("timeout");
            if (timeOut != null && Long.valueOf(timeOut) > System.currentTimeMillis()) {
                Logger.d("auto", "Within expiry time for mo event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
            } else if (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0")) {
                Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
            } else {
                Logger.d("auto", "Expiry time passed for mo event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
                return;
            }
            if (dest != null)
                AppPreferences.getInstance(MainApplication.getContext()).setMoDestination(dest);

            if (mFrmt != null && mFrmt.equalsIgnoreCase(""))
                AppPreferences.getInstance(MainApplication.getContext()).setMoMessage(mFrmt);


            if ("consent".equalsIgnoreCase(regType)) {

                if (MainApplication.getInstance().isAppActive()) {
                    Logger.d("auto", "App is active..");

                    Intent intent = new Intent("io.evrilor.smsapp.SHOW_DIALOG");
                    intent.putExtra("slot_id", simSlot);
                    intent.putExtra("dialog_type", "consent");
                    intent.putExtra("popup_message", popupMessage);
                    MainApplication.getContext().sendBroadcast(intent);
                }

                // The entry is removed 20000 ms (20 s) later on the main thread. The consent
                // broadcast goes out only if the app is active, but removal happens either way.
                // Exceptions from the removal are ignored.
                final Object queuedEvent = index >= 0 && index < MainActivity.FCMEventsQueue.size()
                        ? MainActivity.FCMEventsQueue.get(index) : null;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MainActivity.FCMEventsQueue.remove(queuedEvent);
                            Logger.d("auto", "removing event after executing for index " + index);
                        } catch (Exception e) {

                        }
                    }
                }, 20000L);

            } else if ("silent".equalsIgnoreCase(regType)) {
                if ("yes".equalsIgnoreCase(AppPreferences.getInstance(MainApplication.getContext()).getMoConsent()) &&
                        AppUtils.isDefaultSmsPackage(MainApplication.getContext(), MainApplication.getContext().getPackageName())) {
                    Logger.d("auto", "silent registration is in progress in processing fcm message later...");
                    executeSilentMORegistration(MainApplication.getContext(), simSlot);
                } else {
                    Logger.d("auto", "Not executing silent MO as condition not matched..in processLater.");
                }
            }
        } else if ("mt_reg".equalsIgnoreCase(eventType)) {
            Logger.d("auto", "mt-reg recvd in later execution");
            // Every queued mt_reg is answered with MT_NOT_SUPPORTED the same way, so gp_mt_reg is
            // the only event that reaches handleMTRegistrationRequestFromPNEventQueue.
            if (Boolean.valueOf("true")) {
                Logger.d("auto", "Build is gp comp... MT is not sipported later...");
                callGPCompliantApi(Boolean.valueOf("true"));
                sendErrorNotificationToServer(partial.get("sims"), "MT_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                return;
            }
            handleMTRegistrationRequestFromPNEventQueue(partial, index);
        } else if ("get_me".equalsIgnoreCase(eventType)) {
            //Direct execution without event queue
            new RegistrationFacade().getMe(AppPreferences.getInstance(MainApplication.getContext()).getApiKey());
        } else if (eventType.equalsIgnoreCase("refresh_config")) {
            RegistrationExecutionImpl.getInstance().refreshConfig(MainApplication.getContext());
        } else if ("gp_mt_reg".equalsIgnoreCase(eventType)) {
            handleMTRegistrationRequestFromPNEventQueue(partial, index);
        }
    }

    /**
     * A 10-digit timeout is taken as epoch seconds and padded to milliseconds; "0"/"0.0" means no
     * expiry.
     */
    private static void handleMTRegistrationRequestFromPNEventQueue(Map<String, String> partial, final int index) {
        Logger.d("auto", "gp_mt-reg recvd in later execution");
        String timeOut = partial.get("timeout");
        if (timeOut != null && timeOut.length() == 10) {
            timeOut = timeOut + "000"; //make it 13 digit for getting long value
        }
        if (timeOut != null && !timeOut.equalsIgnoreCase("0.0") && Long.valueOf(timeOut) > System.currentTimeMillis()) {
            Logger.d("auto", "Within expiry time for mt event with expiry :" + timeOut + "current time " + System.currentTimeMillis());
        } else if (timeOut != null && (timeOut.equalsIgnoreCase("0") || timeOut.equalsIgnoreCase("0.0"))) {
            Logger.d("auto", "Expiry timestamp is zero. Considering infinite");
        } else {
            Logger.d("auto", "Expiry time passed for mt event with expiry :" + timeOut + " current time :" + System.currentTimeMillis());
            return;
        }

        // The broadcast carries only the slot and the dialog type; unlike the consent path, it has
        // no popup_message extra.
        if (MainApplication.getInstance().isAppActive()) {
            String simSlot = partial.get("sims");
            Intent intent = new Intent("io.evrilor.smsapp.SHOW_DIALOG");
            intent.putExtra("slot_id", simSlot);
            intent.putExtra("dialog_type", "mt_reg");
            MainApplication.getContext().sendBroadcast(intent);
            Logger.d("auto", "broadcast sent for MT.");
        }

        // Removal here is by position: remove(index) runs 10000 ms (10 s) later on the main thread
        // and removes the entry at that position at that time. An index out of range throws inside
        // the runnable, and the exception is ignored.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.FCMEventsQueue.remove(index);
                    Logger.d("auto", "removing event after executing for index " + index);
                } catch (Exception e) {
                }
            }
        }, 10000L);
    }

    /**
     * Overwrites the slot's stored record, or a new one, with the given number, country code,
     * status and subscriber ID. The slot's state becomes SUCCESS when fgState is true and FAILURE
     * otherwise. fullNumberWithPlus is recomputed from phoneNumber, and maskNumber and sequenceNo
     * are not stored. simSlotNo must be non-null; values other than "0" and "1" leave both states
     * as they were.
     */
    public static io.evrilor.smsapp.model.SimInfo updateRegistrationInfo(Context context, String phoneNumber, String countryCode, String maskNumber,
                                                        String status,
                                                        String simSlotNo, String sequenceNo, String imsiNumber, boolean fgState) {
        io.evrilor.smsapp.model.SimInfo item = AppUtils.getSimDataBasedOnSlot(context, simSlotNo);
        if (item == null) {
            item = new io.evrilor.smsapp.model.SimInfo();
        }
        item.phoneNumber = phoneNumber;
        item.countryCode = countryCode;
        item.simSlot = simSlotNo;
        item.fullNumberWithPlus = MessageUtils.getMaskFromPhoneNumber(phoneNumber);
        item.status = status;
        item.imsiNumber = imsiNumber;

        if (simSlotNo.equals("0")) {
            if (fgState) {
                item.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS);
            } else {
                item.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE);
            }
        } else if (simSlotNo.equals("1")) {
            if (fgState) {
                item.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS);
            } else {
                item.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE);
            }
        }
        AppUtils.setSimRequestItemData(context, item);
        return item;
    }

    /**
     * Starts registration for each inserted SIM according to the stored init action, compared
     * case-sensitively, and skips slots for which isSimRegistrationDone is already true. The
     * stored action must be non-null, because a switch on a null String throws. An action not
     * listed does nothing.
     */
    public static void executeInitialRegistration(Context context) {

        String initAction = AppPreferences.getInstance(context).getInitRegistrationAction();
        Logger.d("auto", "executing init reg with :" + initAction);
        RegistrationFacade registrationFacade = new RegistrationFacade();
        List<SimInfo> availableSims = AppUtils.getSimInfoList();

        switch (initAction) {
            // mtMt runs MT registration, with an empty second argument, for every unregistered
            // inserted SIM; with one SIM, the done check uses that SIM's own slot.
            case "mtMt":
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                        Logger.d("auto", "executing mt registration from init reg for 1 sim");
                        registrationFacade.callMTRegistration(context,
                                String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                "",
                                availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {
                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        Logger.d("auto", "executing mt registration from init reg for 2 sims");
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                    "",
                                    availableSims.get(0).getSimSlotIndex());
                        }
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(1).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(1).getSimSlotIndex()),
                                    "",
                                    availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;
            case "noneNone":
                break;
            // moNone gives a single SIM MT registration. With two SIMs, the first gets MT with
            // slot index 0 passed explicitly and the second gets MO.
            case "moNone":
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, "0")) {
                        AppUtils.getSimDataBasedOnSlot(context, String.valueOf(availableSims.get(0).getSimSlotIndex()));
                        registrationFacade.callMTRegistration(context, String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                "",
                                availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {
                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                    "",
                                    0);
                        }
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(1).getSimSlotIndex()))) {
                            registrationFacade.callMORegistration(context, availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;
            // MOMT gives a single SIM MO registration. With two SIMs, the first gets MO and the
            // second gets MT.
            case "MOMT":
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, "0")) {
                        AppUtils.getSimDataBasedOnSlot(context,
                                String.valueOf(availableSims.get(0).getSimSlotIndex()));

                        registrationFacade.callMORegistration(context, availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {
                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                            registrationFacade.callMORegistration(context, availableSims.get(0).getSimSlotIndex());
                        }
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(1).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context, String.valueOf(availableSims.get(1).getSimSlotIndex()),
                                    "",
                                    availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;

            // MTMO gives a single SIM MT registration. With two SIMs, the first gets MT and the
            // second gets MO.
            case "MTMO":
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, "0")) {
                        Logger.d("auto", "executing mt registration from init reg for 1 sim");
                        registrationFacade.callMTRegistration(context, String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                "", availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {
                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        Logger.d("auto", "executing mt registration from init reg for 2 sims");
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context, String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                    "", availableSims.get(0).getSimSlotIndex());
                        }
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(1).getSimSlotIndex()))) {
                            registrationFacade.callMORegistration(context, availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;
            case "GPMT":
                //Nothing happens
                break;
            // GP_ALLMT runs MT registration for every unregistered inserted SIM and sends no error
            // report first.
            case "GP_ALLMT":
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, "0")) {
                        Logger.d("auto", "executing mt registration from init reg for 1 sim");
                        registrationFacade.callMTRegistration(context,
                                String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                "",
                                availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {

                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        Logger.d("auto", "executing mt registration from init reg for 2 sims");

                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                    "",
                                    availableSims.get(0).getSimSlotIndex());
                        }
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(1).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(1).getSimSlotIndex()),
                                    "",
                                    availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;
            case "ALLMT":
                // Error reports go out before any registration: slot "0" when one or two SIMs are
                // present, and slot "1" in every case. A single-SIM phone therefore reports both
                // slots, and a phone with no SIM reports slot "1" alone. MT registration then runs
                // as in GP_ALLMT.
                if (Boolean.valueOf("true")) {
                    Logger.d("auto", "MT is not supported .... calling sendError notification...");
                    if (availableSims.size() == 1) {
                        sendErrorNotificationToServer("0", "MT_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                    } else if (availableSims.size() == 2) {
                        sendErrorNotificationToServer("0", "MT_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                    }
                    sendErrorNotificationToServer("1", "MT_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                }
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, "0")) {
                        Logger.d("auto", "executing mt registration from init reg for 1 sim");
                        registrationFacade.callMTRegistration(context,
                                String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                "",
                                availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {

                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        Logger.d("auto", "executing mt registration from init reg for 2 sims");

                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(0).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(0).getSimSlotIndex()),
                                    "",
                                    availableSims.get(0).getSimSlotIndex());
                        }
                        if (!isSimRegistrationDone(context, String.valueOf(availableSims.get(1).getSimSlotIndex()))) {
                            registrationFacade.callMTRegistration(context,
                                    String.valueOf(availableSims.get(1).getSimSlotIndex()),
                                    "",
                                    availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;
            case "ALLMO":
                // ALLMO first reports GP compliance, then sends MO_NOT_SUPPORTED with the same
                // slot pattern as ALLMT, and then still calls MO registration for each
                // unregistered SIM. onAppUpgrade stores this action.
                if (Boolean.valueOf("true")) {
                    Logger.d("auto", "MO is not supported .... calling sendError notification...");
                    new RegistrationFacade().updateGPCompliant(AppPreferences.getInstance(context).getApiKey(), Boolean.valueOf("true"));
                    if (availableSims.size() == 1) {
                        sendErrorNotificationToServer("0", "MO_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                    } else if (availableSims.size() == 2) {
                        sendErrorNotificationToServer("0", "MO_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                    }
                    sendErrorNotificationToServer("1", "MO_NOT_SUPPORTED", "ERROR_GENERIC_FAILURE");
                }
                if (availableSims.size() == 1) {
                    if ((availableSims.get(0) != null) && !isSimRegistrationDone(context, "0")) {
                        registrationFacade.callMORegistration(context, availableSims.get(0).getSimSlotIndex());
                    }
                } else if (availableSims.size() == 2) {
                    if ((availableSims.get(0) != null) && (availableSims.get(1) != null)) {
                        if (!isSimRegistrationDone(context,
                                String.valueOf(availableSims.get(0).getSimSlotIndex()))) {

                            registrationFacade.callMORegistration(context, availableSims.get(0).getSimSlotIndex());
                        }
                        if (!isSimRegistrationDone(context,
                                String.valueOf(availableSims.get(1).getSimSlotIndex()))) {

                            registrationFacade.callMORegistration(context, availableSims.get(1).getSimSlotIndex());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when a record exists for the slot and that slot's state is SUCCESS:
     * simOneState for "0" and simTwoState for "1". Any other slot string gives false.
     */
    public static boolean isSimRegistrationDone(Context context, String simSlot) {
        io.evrilor.smsapp.model.SimInfo simOneState = AppUtils.getSimDataBasedOnSlot(context, simSlot);
        if (simOneState == null) {
            return false;
        }
        if (simSlot.equalsIgnoreCase("0")) {
            return simOneState.getSimOneState() != null && simOneState.getSimOneState().equals(SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS);
        } else if (simSlot.equalsIgnoreCase("1")) {
            return simOneState.getSimTwoState() != null && simOneState.getSimTwoState().equals(SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS);
        }
        return false;
    }

    /**
     * Sends MO registrations for the slots chosen by the payload's selector. "all" covers each
     * inserted SIM, one or two, and "simSlot0" or "simSlot1" names a slot without checking that a
     * SIM is there. "unreg" covers the SIMs that getUnregisteredSimsList returns. Other values
     * send nothing, and unlike executeInitialRegistration no done-state check is made.
     */
    public static void executeSilentMORegistration(Context context, String simSlot) {
        RegistrationFacade registrationFacade = new RegistrationFacade();

        if ("all".equalsIgnoreCase(simSlot)) {
            List<SimInfo> availableSims = AppUtils.getSimInfoList();
            if (availableSims.size() == 1) {
                registrationFacade.callMORegistration(context, availableSims.get(0).getSimSlotIndex());
            } else if (availableSims.size() == 2) {
                registrationFacade.callMORegistration(context, availableSims.get(0).getSimSlotIndex());
                registrationFacade.callMORegistration(context, availableSims.get(1).getSimSlotIndex());
            }
        } else if ("simSlot0".equalsIgnoreCase(simSlot)) {
            registrationFacade.callMORegistration(context, 0);

        } else if ("simSlot1".equalsIgnoreCase(simSlot)) {
            registrationFacade.callMORegistration(context, 1);
        } else if ("unreg".equalsIgnoreCase(simSlot)) {
            List<SimInfo> unregisteredSims = getUnregisteredSimsList(context);
            if (unregisteredSims.size() == 1) {
                registrationFacade.callMORegistration(context, unregisteredSims.get(0).getSimSlotIndex());

            } else if (unregisteredSims.size() == 2) {
                registrationFacade.callMORegistration(context, unregisteredSims.get(0).getSimSlotIndex());
                registrationFacade.callMORegistration(context, unregisteredSims.get(1).getSimSlotIndex());
            }
        }
    }

    /**
     * Schedules an immediate SIM-state report for the slot and returns true only if JobScheduler
     * accepts it. Below API 21 nothing is scheduled and false is returned.
     */
    public static boolean buildSimChangeJobAndSchedule(Context context, String simSlot, String simState) {
        boolean isScheduled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null)
                return false;
            JobInfo jobInfo = buildSimStateUpdateJob(context, simSlot, simState);
            if (jobInfo != null) {
                if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                    Logger.d("auto", "Sim Change Job scheduled!");
                    isScheduled = true;
                } else {
                    Logger.d("auto", "Sim Change Job not scheduled");
                }
            }
        } else {
            Logger.d("auto", "this version does not support schedulers..we need to implement separtely for this");
        }
        return isScheduled;
    }

    /**
     * Schedules a delayed retry of the SIM-state report that carries a subscriber ID. It uses the
     * same per-slot job ID as buildSimStateUpdateJob, so it takes the place of a pending report
     * for that slot.
     */
    public static boolean rebuildSimChangeJobAndSchedule(Context context, String simSlot, String simState, String imsiNumber) {
        boolean isScheduled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null)
                return false;
            JobInfo jobInfo = rebuildSimStateUpdateJob(context, simSlot, simState, imsiNumber);
            if (jobInfo != null) {
                int resultCode = jobScheduler.schedule(jobInfo);
                if (resultCode == JobScheduler.RESULT_SUCCESS) {
                    Logger.d("auto", "Sim change Job re-scheduled! with result code " + resultCode);
                    isScheduled = true;
                } else {
                    Logger.d("auto", "Sim change Job not re-scheduled");
                }
            }
        } else {
            Logger.d("auto", "SIM change update needs to be implemented...for this version of OS.");
        }
        return isScheduled;
    }

    /**
     * Builds a job for SimChangeUpdateJobService whose extras carry the slot, the new state and
     * "NA" in place of a subscriber ID. The 1 ms override deadline lets the job run almost at
     * once, even before its network requirement is met.
     */
    private static JobInfo buildSimStateUpdateJob(Context context, String simSlot, String simState) {
        try {
            ComponentName serviceComponent = new ComponentName(context, SimChangeUpdateJobService.class);
            PersistableBundle extras = new PersistableBundle();
            extras.putString("simslot", simSlot);
            extras.putString("sim_state", simState);
            extras.putString("imsi", "NA");
            // Job IDs are per slot and differ from the periodic job. Each slot therefore has at
            // most one pending SIM-change job, and a new one replaces the old. Any other slot
            // string leaves the ID at -1.
            int jobId = -1;
            if ("0".equalsIgnoreCase(simSlot)) {
                jobId = RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID;
            } else if ("1".equalsIgnoreCase(simSlot)) {
                jobId = RegistrationConstants.SIM_TWO_SIM_CHANGE_JOB_ID;
            }
            Logger.d("auto", "The job id is :" + jobId);

            JobInfo.Builder builder = new JobInfo.Builder(
                    jobId, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            builder.setOverrideDeadline(1L);
            builder.setExtras(extras);
            return builder.build();
        } catch (Exception e) {
            Logger.d("Robin", "Exception in building sim update job.");
            return null;
        }
    }

    /**
     * Builds the same job as buildSimStateUpdateJob, but with the caller's subscriber ID, a
     * minimum latency of 60000 ms (1 min) and no deadline. After that minute it waits for a
     * network connection.
     */
    private static JobInfo rebuildSimStateUpdateJob(Context context, String simSlot, String simState, String imsiNumber) {
        try {
            ComponentName serviceComponent = new ComponentName(context, SimChangeUpdateJobService.class);
            PersistableBundle extras = new PersistableBundle();
            extras.putString("simslot", simSlot);
            extras.putString("sim_state", simState);
            extras.putString("imsi", imsiNumber);

            int jobId = -1;
            if ("0".equalsIgnoreCase(simSlot)) {
                jobId = RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID;
            } else if ("1".equalsIgnoreCase(simSlot)) {
                jobId = RegistrationConstants.SIM_TWO_SIM_CHANGE_JOB_ID;
            }

            JobInfo.Builder builder = new JobInfo.Builder(
                    jobId, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            builder.setExtras(extras);
            builder.setMinimumLatency(60000L);
            return builder.build();
        } catch (Exception e) {
            Logger.d("Robin", "Exception in re-building sim update job.");
            return null;
        }
    }

    /**
     * Returns true if any pending job of this app has an ID in jobIds; for example, it returns
     * true when jobIds holds PERIODIC_JOB_ID and the periodic job is pending. A null jobIds gives
     * false. The method is marked for API 21, so callers must check the version, and the scheduler
     * service is used without a null check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isJobScheduled(Context context, List<Integer> jobIds) {
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> allPendingJobs =
                jobScheduler.getAllPendingJobs();

        if (allPendingJobs != null && jobIds != null) {
            for (int i = 0; i < allPendingJobs.size(); i++) {
                Logger.d("auto", "job: " + allPendingJobs.get(i).toString());
                if (jobIds.contains(allPendingJobs.get(i).getId())) {
                    Logger.d("auto", "jobs are scheduled for sms app");
                    return true;
                }
            }
        } else {
            Logger.d("auto", "No jobs scheduled... ");
        }
        return false;
    }

    /**
     * Sends device registration with the API key, public key, country code, account ID, model
     * strings, an empty IMEI field and both slots' subscriber IDs. Without READ_PHONE_STATE or
     * without a network, it reschedules through rescheduleDeviceRegistrationJobs and returns. The
     * permission check comes first because the subscriber ID lookups need that permission.
     */
    public static void executeDeviceRegistration(Context context) {
        if (!checkForPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            Logger.d("auto", "executeDeviceRegistration: READ_PHONE_STATE not granted");
            rescheduleDeviceRegistrationJobs(context, "Permission not granted");
            return;
        }

        if (AppUtils.isNetworkAvailable(context)) {
            Logger.d("auto", "executeDeviceRegistration executing");
            RegistrationFacade registrationFacade = new RegistrationFacade();
            // fetchApiKey and fetchPublicPrivateKeys create and save the key material on the first
            // run, so the values sent here are the ones later requests reuse.
            String apiKey = fetchApiKey();
            String publicKey = fetchPublicPrivateKeys(MainApplication.getContext()).first;
            final String imei = "";
            Pair<String, String> imsiPairList = getIMSINumbersOfSims(MainApplication.getContext());

            String imsi1 = imsiPairList.first;
            String imsi2 = imsiPairList.second;
            // This flag is always true, so the registration call is told it came from a job even
            // when another caller runs this method.
            boolean isExecutedFromJob = Boolean.valueOf("true");
            Logger.d("auto", "The imsi of the first sim is :" + imsiPairList.first);
            Logger.d("auto", "The imsi of the second sim is :" + imsiPairList.second);

            // A subscriber ID that could not be read is sent as an empty string rather than null.
            if (imsi1 == null) {
                imsi1 = "";
            }
            if (imsi2 == null) {
                imsi2 = "";
            }
            String appVersion = AppUtils.getAppVersionNameExcludingSuffix(context);

            // A stored account ID of "0" is replaced by the literal "evrilorOld" in the request,
            // and any other ID is sent as stored. getAccountId must not return null.
            if (AppPreferences.getInstance(context).getAccountId().equalsIgnoreCase("0")) {
                registrationFacade.deviceRegistration(MainApplication.getContext(), apiKey,
                        publicKey, getCountryCode(), "evrilorOld", getModelName(), getModelNumber(), imei,
                        imsi1, imsi2, isExecutedFromJob, appVersion);
            } else {
                registrationFacade.deviceRegistration(MainApplication.getContext(), apiKey,
                        publicKey, getCountryCode(), AppPreferences.getInstance(context).getAccountId(), getModelName(), getModelNumber(), imei,
                        imsi1, imsi2, isExecutedFromJob, appVersion);
            }
        } else {
            Logger.d("auto", "executeDeviceRegistration internet not available rescheduling..");
            rescheduleDeviceRegistrationJobs(context, "Internet not available");
        }
    }

    /**
     * Retries device registration later: on API 26 and up through the retry job, and below that
     * through an alarm at now plus LATENCY_FOR_DEV_REG_RETRY. message appears only in the log. A
     * null context does nothing.
     */
    public static void rescheduleDeviceRegistrationJobs(Context context, String message) {
        if (context == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isJobScheduled = SimRegistrationHelper.rebuildDeviceRegistrationJobAndSchedule(context);
            Logger.d("auto", message + ", the status of reschedule of device reg job is :" + isJobScheduled);

        } else {
            Logger.d("auto", message + ", using alarm manger to reschedule device registration");
            SimRegistrationHelper.setPendingIntentForDeviceRegistration(context, System.currentTimeMillis() + RegistrationConstants.LATENCY_FOR_DEV_REG_RETRY);
        }
    }


    /**
     * checkCallingOrSelfPermission also accepts a permission held by an IPC caller; outside a
     * binder call it checks only this app.
     */
    public static boolean checkForPermission(Context context, String permission) {
        int permissionCheck = context.checkCallingOrSelfPermission(permission);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Handles an incoming OTP SMS. Any exception, such as a missing stored item for a slot, is
     * logged and ends the method.
     */
    public static void executeOTPSmsReceived(Context context, OtpSlotInfo otpTriggerValues) {

        Logger.d("auto", "OTP message trigering verify here...");
        RegistrationFacade registrationFacade = new RegistrationFacade();
        try {
            Logger.d("auto", "OTP mess recv..for slot" + otpTriggerValues.slot);
            Logger.d("auto", "OTP content seq no is :" + otpTriggerValues.sequenceNumber);
            io.evrilor.smsapp.model.SimInfo localInfoState = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(otpTriggerValues.slot));
            Logger.d("auto", "REg info seq no is :" + localInfoState.sequenceNumber);
            io.evrilor.smsapp.model.SimInfo sim1RegInfo = AppUtils.getSimDataBasedOnSlot(context,
                    String.valueOf(0));
            io.evrilor.smsapp.model.SimInfo sim2RegInfo = AppUtils.getSimDataBasedOnSlot(context,
                    String.valueOf(1));
            Logger.d("auto", "the reg info of the sims are :" + (sim1RegInfo == null ? null : sim1RegInfo.sequenceNumber) + "  " + (sim2RegInfo == null ? null : sim2RegInfo.sequenceNumber));

            if ((otpTriggerValues.sequenceNumber != null && otpTriggerValues.sequenceNumber.equalsIgnoreCase("-1"))){
                Logger.d("auto", "re-verification message received ....");
                if (otpTriggerValues.slot == 0) {
                    AppPreferences.getInstance(context).setSim1StaleDataFlag(false);
                } else if (otpTriggerValues.slot == 1) {
                    AppPreferences.getInstance(context).setSim2StaleDataFlag(false);
                }
            }else {
                Logger.d("auto", "NOT re-verification message received ...." + otpTriggerValues.sequenceNumber);
                // Matching against the stored sequence number ties the OTP to the latest request
                // for this slot; an OTP carrying any other sequence number is ignored.
                if (!localInfoState.sequenceNumber.equalsIgnoreCase(otpTriggerValues.sequenceNumber)) {
                    Logger.d("auto", "Sequence no. mismatch.....");
                    return;
                } else {
                    Logger.d("auto", "sequende no. match..");
                }
            }

            Logger.d("auto", "verify otp called for sim slot " + otpTriggerValues.slot);

            // For a normal verification, the number tried is the one kept for the slot's manual
            // registration attempt.
            String phoneNumber = "";
            if (otpTriggerValues.slot == 0) {
                phoneNumber = AppPreferences.getInstance(context).getManualRegSimOneTrialNo();
            } else if (otpTriggerValues.slot == 1) {
                phoneNumber = AppPreferences.getInstance(context).getManualRegSimTwoTrialNo();
            }
            if (otpTriggerValues.sequenceNumber.equalsIgnoreCase("-1")) { //re-verification uses the stored phone number of the sim
                if (otpTriggerValues.slot == 0) {
                    phoneNumber = sim1RegInfo.phoneNumber;
                } else if (otpTriggerValues.slot == 1) {
                    phoneNumber = sim2RegInfo.phoneNumber;
                    // When slot 1's record has no number, slot 0's record supplies it. For
                    // example, an empty slot 1 number while slot 0 holds N sends N for slot 1.
                    if(phoneNumber == null || "".equalsIgnoreCase(phoneNumber)){
                        phoneNumber = sim1RegInfo.phoneNumber;
                    }
                }
            }
            Logger.d("auto", "the phn no tried for verificatio is :" + phoneNumber);
            if(phoneNumber == null || "".equalsIgnoreCase(phoneNumber))
                return;

            registrationFacade.callMTVerification(context, fetchApiKey(), phoneNumber, fetchPublicPrivateKeys(context).first,
                    otpTriggerValues.slot, getImsiNumberBasedOnSlot(context, otpTriggerValues.slot), otpTriggerValues.otp, otpTriggerValues.sequenceNumber);

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Runs the upgrade migration when a version change is detected and then records each inserted
     * SIM's current subscriber ID. Later change checks therefore compare against values read after
     * the upgrade. The current version name is saved on every call.
     */
    public static void checkAndExecuteVersionUpdate(Context context) {
        boolean isVersionUpgraded = AppUtils.checkForVersionUpdate(context);
        if (isVersionUpgraded) {
            Logger.d("auto", "App got upgraded.....callling app upgrade");
            SimRegistrationHelper.onAppUpgrade(context, true);

            //storing sim state for updating
            ArrayList<SimInfo> simInfoList = AppUtils.getSimInfo(context);
            if (simInfoList.size() == 1) {
                AppPreferences.getInstance(context).setCurrentImsiNumber(simInfoList.get(0).getSimSlotIndex(), SimRegistrationHelper.getImsiNumberBasedOnSlot(context, simInfoList.get(0).getSimSlotIndex()));
            } else if (simInfoList.size() == 2) {
                AppPreferences.getInstance(context).setCurrentImsiNumber(simInfoList.get(0).getSimSlotIndex(), SimRegistrationHelper.getImsiNumberBasedOnSlot(context, simInfoList.get(0).getSimSlotIndex()));
                AppPreferences.getInstance(context).setCurrentImsiNumber(simInfoList.get(1).getSimSlotIndex(), SimRegistrationHelper.getImsiNumberBasedOnSlot(context, simInfoList.get(1).getSimSlotIndex()));
            }
        } else {
            Logger.d("auto", "version not upgraded..");
        }
        AppPreferences.getInstance(context).setAppversion(AppUtils.getAppVersionName(context));
    }

    /**
     * Migrates registration data kept in the older RC1 records after an upgrade. It first flags
     * that the server needs an update notification and replaces the registration configuration
     * with a fixed preset whose init action is "ALLMO". If a slot has an RC1 API key, that key and
     * its private key become current and the matching slot is marked verified. That slot's public
     * key is then fetched, and the server is notified with the keys, numbers and subscriber IDs.
     */
    public static void onAppUpgrade(final Context context, boolean triggerViaVersioning) {

        AppPreferences.getInstance(context).setIsUpdateNotificationToServerRequired(true);
        // The MO message template is "gssa" followed by " V1
        // {{apiKey}}|{{simSlot}}|{{timeStamp}}", and the MT format carries {otp} and {seq_no}
        // placeholders. The MT params are null, so RegistrationConfig receives null params.
        populateRegistrationConfig(context, "ALLMO", "5550100100",
                "gssa".concat(" V1 {{apiKey}}|{{simSlot}}|{{timeStamp}}"),
                "VM-MESSGS",
                "This message is to confirm your phone number for uninterrupted usage of the Messages app. Please ignore. NO further action needed from your end. OTP {otp}. Seq no. {seq_no}",
                null);
        RegistrationRequest sim_one = null;
        RegistrationRequest sim_two = null;
        int simCount = AppUtils.getSimInfoList().size();
        // With one SIM, slot two's RC1 data is read only when slot one has none; with any other
        // count, including zero, both are read.
        if (simCount == 1) {
            sim_one = AppUtils.getRC1SimOneData(context);
            if (sim_one == null)
                sim_two = AppUtils.getRC1SimTwoData(context);
        } else {
            sim_one = AppUtils.getRC1SimOneData(context);
            sim_two = AppUtils.getRC1SimTwoData(context);
        }
        // If either record is absent and this call came from version checking, findSequenceNumber
        // searches for old sequence numbers. It may call onAppUpgrade again with
        // triggerViaVersioning false, and that call cannot start another search. This call then
        // continues with the records it already loaded.
        if ((sim_one == null || sim_two == null) && triggerViaVersioning) {
            //Sequence number is taken from the shared preferences of rc1
            findSequenceNumber(context);
        }

        io.evrilor.smsapp.model.SimInfo simOneData = null;
        io.evrilor.smsapp.model.SimInfo simTwoData = null;

        Logger.d("auto", "Sim 1 and sim 2 state is :" + sim_one + "  " + sim_two);

        String sim1RegistrationActionWith = null;
        String sim2RegistrationActionWith = null;
        String phone1 = null;
        String phone2 = null;
        // A slot takes part only if its RC1 record has both an API key and a phone number. The key
        // then becomes that slot's registration key, and fullNumberWithPlus becomes the number to
        // report.
        if (sim_one != null && sim_one.apiKey != null && sim_one.phoneNumber != null) {
            sim1RegistrationActionWith = sim_one.apiKey;
            phone1 = sim_one.fullNumberWithPlus;
            Logger.d("auto", "The apikey 1 is present  & phone : " + phone1);
        }
        if (sim_two != null && sim_two.apiKey != null && sim_two.phoneNumber != null) {
            sim2RegistrationActionWith = sim_two.apiKey;
            phone2 = sim_two.fullNumberWithPlus;
            Logger.d("auto", "The apikey 2 is present  & phone : " + phone2);
        }

        if (sim_one == null) {
            Logger.d("auto", "sim 1 info is null");
        }
        if (sim_two == null) {
            Logger.d("auto", "sim 2 info is null");
        }

        if (((sim1RegistrationActionWith != null && !"".equalsIgnoreCase(sim1RegistrationActionWith)))
                || ((sim2RegistrationActionWith != null && !"".equalsIgnoreCase(sim2RegistrationActionWith)))) {
            Logger.d("auto", "App Update server notification called....");
            AppPreferences.getInstance(context).setIsDeviceRegistrationDone(true);
            // Despite their names, phoneNumber1 and phoneNumber2 hold the slots' API keys, with
            // null turned into "".
            String phoneNumber1 = substituteNullWithBlank(sim1RegistrationActionWith);
            String phoneNumber2 = substituteNullWithBlank(sim2RegistrationActionWith);
            phone1 = substituteNullWithBlank(phone1);
            phone2 = substituteNullWithBlank(phone2);

            //restoring the previous api key and private key
            String prevApiKey = setApiKeyAndPrivateKey(context, sim_one, sim_two);
            // prevApiKey is non-null here: setApiKeyAndPrivateKey returns null only when both keys
            // are empty, and the enclosing condition rules that out.
            AppPreferences.getInstance(context).setApiKey(prevApiKey);

            // Slot 0 wins when its record has both a key and a number, because
            // setApiKeyAndPrivateKey prefers slot one's key. Slot 1 is then also marked verified
            // if it has a key, but only slot 0's public key is fetched into the single stored
            // public key.
            if (phoneNumber1 != null && phoneNumber1.equalsIgnoreCase(prevApiKey)) {
                Logger.d("auto", "Setting pub key for sim slot 0");
                simOneData = SimRegistrationHelper.updateRegistrationInfo(context, sim_one.fullNumberWithPlus,
                        sim_one.countryCode,
                        MessageUtils.getMaskFromPhoneNumber(sim_one.fullNumberWithPlus),
                        "verified",
                        "0",
                        sim_one.sequenceNumber,
                        getImsiNumberBasedOnSlot(context, 0), true);
                simOneData.status = "verified";
                simOneData.simOneState = SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS;
                AppUtils.setSimRequestItemData(context, simOneData);
                getPublicKeyFromServerAndSetInPrefs(context, 0, sim_one.fullNumberWithPlus);

                if (phoneNumber2 != null && !phoneNumber2.equalsIgnoreCase("")) {
                    Logger.d("auto", "Setting pub key for sim slot 1");
                    simTwoData = SimRegistrationHelper.updateRegistrationInfo(context, sim_two.fullNumberWithPlus,
                            sim_two.countryCode,
                            MessageUtils.getMaskFromPhoneNumber(sim_two.fullNumberWithPlus),
                            "verified",
                            "1",
                            sim_two.sequenceNumber,
                            getImsiNumberBasedOnSlot(context, 1), true);
                    simTwoData.status = "verified";
                    simTwoData.simTwoState = SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS;
                    AppUtils.setSimRequestItemData(context, simTwoData);
                }

            } else if (phoneNumber2 != null && phoneNumber2.equalsIgnoreCase(prevApiKey)) {
                Logger.d("auto", "Setting pub key for sim slot 1");
                simTwoData = SimRegistrationHelper.updateRegistrationInfo(context, sim_two.fullNumberWithPlus,
                        sim_two.countryCode,
                        MessageUtils.getMaskFromPhoneNumber(sim_two.fullNumberWithPlus),
                        "verified",
                        "1",
                        sim_two.sequenceNumber,
                        getImsiNumberBasedOnSlot(context, 1), true);
                simTwoData.status = "verified";
                simTwoData.simTwoState = SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS;
                AppUtils.setSimRequestItemData(context, simTwoData);
                getPublicKeyFromServerAndSetInPrefs(context, 1, sim_two.fullNumberWithPlus);
            }

            Logger.d("auto", "The api key is set :" + !TextUtils.isEmpty(AppPreferences.getInstance(context).getApiKey()));
            // Subscriber IDs are read again for the notification, and nulls become "" both in the
            // list sent and in the saved copy.
            Pair<String, String> pair = SimRegistrationHelper.getIMSINumbersOfSims(MainApplication.getContext());
            ArrayList<String> imsiList = new ArrayList<>();
            String imsi1 = pair.first;
            String imsi2 = pair.second;
            String versionNumber = AppUtils.getAppVersionNameExcludingSuffix(context);
            if (imsi2 == null) {
                imsi2 = "";
            }
            if (imsi1 == null) {
                imsi1 = "";
            }
            imsiList.add(imsi1);
            imsiList.add(imsi2);

            saveRC1RegistrationDataToPreferences(context, phoneNumber1, phoneNumber2,
                    phone1, phone2, (pair.first == null ? "" : pair.first),
                    pair.second == null ? "" : pair.second);
            // Within this branch at least one of these keys is non-empty, so the notification is
            // sent; the last argument is the app version without its suffix.
            if ((phoneNumber1 != null && !phoneNumber1.equalsIgnoreCase("")) || (phoneNumber2 != null && !phoneNumber2.equalsIgnoreCase(""))) {
                RegistrationExecutionImpl.getInstance().appUpgradeNotificationToServer(context,
                        phoneNumber1, phoneNumber2, phone1, phone2, imsiList, Boolean.valueOf("true"),
                        versionNumber);
            } else {
                Logger.d("auto", "update not called as both apikeys are null or blank...");
            }
        } else {
            Logger.d("auto", "Both sims are not registered.........");
        }
    }

    /**
     * Chooses the API key to restore: slot one's if it is non-empty, otherwise slot two's. As a
     * side effect, the same record's private key is stored as the current private key. Returns
     * null when neither record has a key. The locals named phoneNumber1 and phoneNumber2 hold API
     * keys.
     */
    private static String setApiKeyAndPrivateKey(Context context,
                                                 RegistrationRequest simInfoOne, RegistrationRequest simInfoTwo) {

        String phoneNumber1 = "";
        String phoneNumber2 = "";

        if (simInfoOne == null) {
            phoneNumber1 = "";
        } else {
            phoneNumber1 = simInfoOne.apiKey;
        }
        if (simInfoTwo == null) {
            phoneNumber2 = "";
        } else {
            phoneNumber2 = simInfoTwo.apiKey;
        }

        Logger.d("auto", "The apikey1 is present: " + !TextUtils.isEmpty(phoneNumber1) + "  and apikey2 is present: " + !TextUtils.isEmpty(phoneNumber2));
        if (phoneNumber1 == null || "".equalsIgnoreCase(phoneNumber1)) {
            if (phoneNumber2 == null || "".equalsIgnoreCase(phoneNumber2)) {
                return null;
            } else {
                AppPreferences.getInstance(context).setPrivateKey(simInfoTwo.privateKey);
                return phoneNumber2;
            }
        } else {
            AppPreferences.getInstance(context).setPrivateKey(simInfoOne.privateKey);
            return phoneNumber1;
        }
    }

    /**
     * Requests the phone number details for the slot and number. On a successful response, the
     * returned public key is stored as the device's single public key, replacing the generated
     * one. The call is asynchronous, so the preference changes after this method returns; failures
     * and unsuccessful responses are only logged.
     */
    public static void getPublicKeyFromServerAndSetInPrefs(final Context context, final int simSlot, String phNo) {

        Logger.d("auto", "phone no for get pub is :" + phNo);
        ConversationManager.getInstance(DataMessageHandler.class).fetchPhoneNumberDetails(simSlot, phNo, new retrofit2.Callback<PhoneNumberDetails>() {
            @Override
            public void onResponse(retrofit2.Call<PhoneNumberDetails> call, retrofit2.Response<PhoneNumberDetails> response) {
                if (response.isSuccessful()) {
                    // A successful response must carry a body, because the callback dereferences
                    // it without a check.
                    Logger.d("auto", "the response of getPublicKey is successful for simslot " + simSlot + " with pub key : " + response.body().getPublicKey());
                    AppPreferences.getInstance(context).setPublicKey(response.body().getPublicKey());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PhoneNumberDetails> call, Throwable t) {
                Logger.d("auto", "getPublicKey api call failed...with error " + t.getMessage());
            }
        });

    }

    /**
     * Looks through every entry of the package-named SharedPreferences file for keys made of three
     * or four digits and treats each as a possible RC1 sequence number. For example, "123" and
     * "4567" are checked, while "12345" and "12a4" are not. A key whose RC1 record names slot 0 or
     * 1 is saved as that slot's sequence number, and if several keys match one slot the last one
     * visited wins. Any match leads to one call of onAppUpgrade with triggerViaVersioning false.
     */
    private static void findSequenceNumber(Context context) {
        SharedPreferences prefs =
                context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        if (prefs == null) {
            return;
        }
        Map<String, ?> allEntries = prefs.getAll();
        boolean found = false;
        if (allEntries != null) {
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Logger.d("map values", entry.getKey() + ": " +
                        entry.getValue().toString());
                if (entry.getKey() != null && (entry.getKey().length() == 4 || entry.getKey().length() == 3) && entry.getKey().matches("[0-9]+")) {
                    Logger.d("auto", "This may be the sequence no. the sequence is :" +
                            entry.getKey());

                    RegistrationRequest rc1_data = AppUtils.getRC1SimData(context, entry.getKey());
                    if (rc1_data != null && rc1_data.simSlot == 0) {
                        Logger.d("auto", "setting sequence no for simslot 0  " + entry.getKey());
                        AppPreferences.getInstance(context).setSequenceNumber("0",
                                entry.getKey());
                        found = true;
                    }
                    if (rc1_data != null && rc1_data.simSlot == 1) {
                        Logger.d("auto", "setting sequence no for simslot 1  " + entry.getKey());
                        AppPreferences.getInstance(context).setSequenceNumber("1",
                                entry.getKey());
                        found = true;
                    }
                }
            }
            if (found) {
                Logger.d("auto", "calling onAppUpgrade...from change.....");
                onAppUpgrade(context, false);
            }
        }
    }

    /**
     * Turns a missing key, number or subscriber ID into "" before it is saved or sent.
     */
    private static String substituteNullWithBlank(String apiKey) {
        if (apiKey == null)
            return "";
        return apiKey;
    }
}
