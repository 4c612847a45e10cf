/*
 * Stores the app's settings and registration state as key/value pairs in one private
 * SharedPreferences file named after the package, reached through a single instance created on
 * first use. Setters stage values on the one editor the instance holds and save them, mostly with
 * apply(), which updates memory at once and writes to disk in the background, and in a few places
 * with commit(), which writes before returning. Getters read the same keys and return a fixed
 * default when a key was never stored. Some keys are built at call time: per-SIM values pick a key
 * from the slot number, and per-subscription values append a suffix to the ID string passed in.
 */
package io.evrilor.smsapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;

public class AppPreferences

{

    /**
     * Opened once in the constructor; every getter reads it directly, so a value is visible as
     * soon as apply() or commit() has been called for it.
     */
    private SharedPreferences mPrefs;
    /**
     * One editor shared by every write method. Edits staged on it stay pending until the next
     * apply() or commit() from any method, which then saves all of them together; the two
     * putString calls in clearSimPreference rely on this, since only the commit that follows them
     * saves them.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Process-wide instance, created on the first getInstance call and returned by every later
     * one.
     */
    private static AppPreferences sInstance;

    private AppPreferences(Context context)
    {
        // Uses the application context, so the held preferences are not tied to the Activity or
        // Service passed in; MODE_PRIVATE keeps the file readable only by this app.
        this.mPrefs = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName(),
                        Context.MODE_PRIVATE);
        this.mEditor = this.mPrefs.edit();
    }

    /**
     * The context is read only on the first call, when the instance is created; later calls ignore
     * it and return the same object.
     */
    public static AppPreferences getInstance(Context context)
    {
        if (sInstance == null)
            sInstance = new AppPreferences(context);
        return sInstance;
    }

    public void setRegistrationDone(boolean value)
    {
        // apply() changes the in-memory value at once, so an immediate isRegistrationDone()
        // already returns the new value even before the disk write ends.
        mEditor.putBoolean("is_registration_done", value).apply();
    }

    public boolean isRegistrationDone()
    {
        // Returns false until some caller has stored true; clearSimPreference also resets this key
        // to false.
        return mPrefs.getBoolean("is_registration_done", false);
    }

    public void setManualRegistrationTried(boolean value)
    {
        mEditor.putBoolean("is_manual_registration_tried", value).apply();
    }

    public boolean isManualRegistrationTried()
    {
        return mPrefs.getBoolean("is_manual_registration_tried", false);
    }

    public void setSmsSent(boolean value)
    {
        mEditor.putBoolean("is_sms_sent", value).apply();
    }

    public void setLongCodeFetchStatus(boolean status)
    {
        mEditor.putBoolean("longCodeApiSuccessful", status).apply();
    }

    public boolean isLongCodeFetchSuccessful()
    {
        return mPrefs.getBoolean("longCodeApiSuccessful", false);
    }

    public void setOtpContent(String value)
    {
        mEditor.putString("otp", value).apply();
    }

    public void setOtpSimSlot(String value)
    {
        mEditor.putString("slot", value).apply();
    }

    public void setOtpSequence(String value)
    {
        mEditor.putString("sequence_no", value).apply();
    }

    public void setFCMToken(String value)
    {
        mEditor.putString("fcmId", value).apply();
    }

    public String getFCMToken()
    {
        // An empty string means no token has been stored yet.
        return mPrefs.getString("fcmId", "");
    }


    public void setCountryCode(String value)
    {
        mEditor.putString("country_code", value).apply();
    }

    public String getCountryCode()
    {
        return mPrefs.getString("country_code", "");
    }

    public void setLongCodePrimary(String value)
    {
        // The key contains a space; any code reading this value must use the exact same string.
        mEditor.putString("long code_primary", value).apply();
    }

    public String getLongCodePrimary()
    {
        // Falls back to a fixed built-in number when no primary long code was stored, so a caller
        // gets a non-empty value unless an empty string was saved.
        return mPrefs.getString("long code_primary", "5550000001");
    }

    public void setLongCodeSecondary(String value)
    {
        mEditor.putString("long code_secondary", value).apply();
    }

    public String getLongCodeSecondary()
    {
        // Same fallback rule as the primary long code, with its own built-in number.
        return mPrefs.getString("long code_secondary", "5550000002");
    }

    /**
     * this method will set current subscription ID
     *
     * @param value
     */
    public void setSelectedSubscriptionID(int value)
    {
        // Kept as an int, unlike the slot number that setSelectedCarier stores as a string.
        mEditor.putInt("subscription_key", value).apply();
    }

    /**
     * this method will set carrier and simlotNumber selected by user
     *
     * @param carrier
     * @param simLotNumber
     */
    public void setSelectedCarier(String carrier, String simLotNumber)
    {
        // Both keys are staged first and saved together by the single apply() below.
        mEditor.putString("subscribed_carier", carrier);
        mEditor.putString("subscribed_sim_slot_no", simLotNumber);
        mEditor.apply();
    }

    public void setLastSyncTime(String value)
    {
        mEditor.putString("last_sync_time", value);
        mEditor.apply();
    }

    public String getLastSyncTime()
    {
        // Defaults to the string "0", so parsing an unset value as a number gives 0.
        return mPrefs.getString("last_sync_time", "0");
    }

    public void setSim1RegistrationDone(boolean value)
    {
        // Separate put and apply() calls; the effect is the same as the chained form used
        // elsewhere.
        mEditor.putBoolean("sim1RegistrationDone", value);
        mEditor.apply();
    }

    public boolean isSim1RegistrationDone()
    {
        return mPrefs.getBoolean("sim1RegistrationDone", false);
    }

    public void setSim2RegistrationDone(boolean value)
    {
        mEditor.putBoolean("sim2RegistrationDone", value);
        mEditor.apply();
    }

    public boolean isSim2RegistrationDone()
    {
        return mPrefs.getBoolean("sim2RegistrationDone", false);
    }

    public void setSim1VerificationDone(boolean value)
    {
        mEditor.putBoolean("sim1VerificationDone", value);
        mEditor.apply();
    }

    public boolean getIsSim1VerificationDone()
    {
        // Reads the key written by setSim1VerificationDone; false when never set.
        return mPrefs.getBoolean("sim1VerificationDone", false);
    }

    public void setSim2VerificationDone(boolean value)
    {
        mEditor.putBoolean("sim2VerificationDone", value);
        mEditor.apply();
    }

    public boolean getIsSim2VerificationDone()
    {
        return mPrefs.getBoolean("sim2VerificationDone", false);
    }

    public void setApiKey(String value)
    {
        mEditor.putString("api_key", value).apply();
    }

    public String getApiKey()
    {
        return mPrefs.getString("api_key", "");
    }


    /**
     * store sim two state, what's the state of PO for Sim Two, failure etc
     */
    public void setSimTwoState(String state)
    {
        // Accepts any string; nothing here checks that it names a SimTwoRegistrationState
        // constant.
        mEditor.putString("registration_sim_two_state", state).apply();
    }

    /**
     * returns sim two state, returns SIM_TWO_REGISTRATION_FAILURE as default
     */
    public String getSimTwoState()
    {
        // The default is the enum constant's toString(), so a SIM with no stored state reads
        // exactly as if SIM_TWO_REGISTRATION_FAILURE had been stored.
        return mPrefs.getString("registration_sim_two_state", SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
    }

    /**
     * store sim one state, what's the state of PO for Sim One, failure etc
     */
    public void setSimOneState(String state)
    {
        mEditor.putString("registration_sim_one_state", state).apply();
    }

    /**
     * returns sim one state, returns SIM_ONE_REGISTRATION_FAILURE as default
     */
    public String getSimOneState()
    {
        // Same rule for SIM one: no stored state reads as SIM_ONE_REGISTRATION_FAILURE.
        return mPrefs.getString("registration_sim_one_state", SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString());
    }


    public String getSimRequestItem(String key)
    {
        // Reads a caller-supplied key from the same file as every fixed key in this class, so a
        // key equal to one of them returns that value.
        return mPrefs.getString(key, "");
    }

    public void setSimRequestItem(String key, String value)
    {
        // Writing a caller-supplied key can overwrite any fixed key of the same name, and
        // clearAllPreferencevalue removes these keys too.
        mEditor.putString(key, value).apply();
    }


    public void setImeiNumber(String subscriptionID, String imeiNumber)
    {
        // The key is the subscription ID with a suffix appended and no separator, e.g. ID "1"
        // gives "1imei_number"; a null ID throws NullPointerException from concat.
        mEditor.putString(subscriptionID.concat("imei_number"), imeiNumber).apply();
    }

    public String getImeiNumber(String subscriptionID)
    {
        return mPrefs.getString(subscriptionID.concat("imei_number"), "");
    }

    public void setMeidNumber(String subscriptionID, String meidNumber)
    {
        mEditor.putString(subscriptionID.concat("meid_number"), meidNumber).apply();
    }

    public String getGetMeid(String subscriptionID)
    {
        // Builds the same key as setMeidNumber, e.g. ID "2" reads "2meid_number".
        return mPrefs.getString(subscriptionID.concat("meid_number"), "");
    }

    public String getImsiNumber(int slotNumber)
    {
        // Slot 0 reads the SIM one key; every other value, including negatives or 2, reads the SIM
        // two key.
        if (slotNumber == 0)
            return mPrefs.getString("imsi_number_sim_one", "");
        else
            return mPrefs.getString("imsi_number_sim_two", "");
    }

    public void setImsiNumber(int slotNumber, String imsiNumber)
    {
        // Same slot rule as getImsiNumber, so a value saved for slot 0 is read back only with slot
        // 0.
        if (slotNumber == 0)
            mEditor.putString("imsi_number_sim_one", imsiNumber).apply();
        else
            mEditor.putString("imsi_number_sim_two", imsiNumber).apply();
    }

    public void clearAllPreferencevalue()
    {
        // clear() drops every key in the file, including ones written through setSimRequestItem,
        // and commit() finishes the write on the calling thread before returning.
        mEditor.clear();
        mEditor.commit();
    }

    public void setSequenceNumber(String subscriptionID, String sequencenumber)
    {
        // Key is the ID plus "sequence_number", e.g. ID "0" gives "0sequence_number";
        // clearSimPreference removes the key built the same way from a slot string.
        mEditor.putString(subscriptionID.concat("sequence_number"), sequencenumber).apply();
    }

    public String getSequenceNumber(String subscriptionID)
    {
        return mPrefs.getString(subscriptionID.concat("sequence_number"), "");
    }

    /*
    * This method sets the sequence number for the actual sims in the slot
    * */
    public void setSequenceNumberForActualSlot(String subscriptionID, String sequencenumber)
    {
        // Uses a longer suffix than setSequenceNumber, so both values can be kept for the same ID
        // without overwriting each other.
        mEditor.putString(subscriptionID.concat("sequence_number_actual_slot"), sequencenumber).apply();
    }

    /*
     * This method gets the sequence number for the actual sims in the slot
     * */
    public String getSequenceNumberFromActualSlot(String subscriptionID)
    {
        // Empty string when nothing was stored for this ID.
        return mPrefs.getString(subscriptionID.concat("sequence_number_actual_slot"), "");
    }

    /**
     * clears sim details from preferences
     *
     * @param simSlot        slot number of Sim
     * @param subscriptionId subscription ID of SIM which slot number corresponds to
     */

    public void clearSimPreference(String simSlot, String subscriptionId)
    {
        // Removes keys made by prefixing the slot string, e.g. slot "1" removes "1api_key",
        // "1public_key" and "1sequence_number"; each commit() writes synchronously, so these
        // removals are already saved before any later step runs.
        mEditor.remove(simSlot.concat("api_key")).commit();
        mEditor.remove(simSlot.concat("public_key")).commit();
        mEditor.remove(simSlot.concat("sequence_number")).commit();

        // Resets the overall flag read by isRegistrationDone.
        mEditor.putBoolean("is_registration_done", false).commit();

        //clearing values stored under the slot and subscription ID keys
        mEditor.putString(simSlot, "");
        // These two puts are only staged; the commit in whichever branch below runs saves them
        // with the state string. Integer.parseInt there throws NumberFormatException for a
        // non-numeric slot; slot 0 marks SIM one as SIM_ONE_STATE_CHANGED and any other number
        // marks SIM two as SIM_TWO_STATE_CHANGED.
        mEditor.putString(subscriptionId, "");

        //clearing registration state
        if (Integer.parseInt(simSlot) == 0)
            mEditor.putString("registration_sim_one_state", SimOneRegistrationState.SIM_ONE_STATE_CHANGED.toString()).commit();
        else
            mEditor.putString("registration_sim_two_state", SimTwoRegistrationState.SIM_TWO_STATE_CHANGED.toString()).commit();

        // Same key form that setImeiNumber and setMeidNumber build from an ID string, here with
        // the slot as prefix, e.g. slot "0" removes "0imei_number" and "0meid_number".
        mEditor.remove(simSlot.concat("imei_number")).commit();
        mEditor.remove(simSlot.concat("meid_number")).commit();
    }


    public void setComposedText(String text)
    {
        mEditor.putString("composed_text", text).apply();
    }

    public String getComposedText()
    {
        // Empty string when no draft is stored or after removeCoposedText.
        return mPrefs.getString("composed_text", "");
    }

    public void setMrFourTextVisibility(boolean isVisible)
    {
        mEditor.putBoolean("mr_four_view", isVisible).apply();
    }

    public boolean isMrFourScreenView()
    {
        return mPrefs.getBoolean("mr_four_view", false);
    }

    public void removeCoposedText()
    {
        // commit() removes the draft synchronously, so getComposedText returns an empty string
        // right after this returns.
        mEditor.remove("composed_text").commit();
    }

    public void setHomeOverlayShow(boolean isHomeScreenOverlayOn)
    {
        mEditor.putBoolean("home_overlay_show", isHomeScreenOverlayOn).apply();
    }

    public boolean isHomeOverlayShow()
    {
        return mPrefs.getBoolean("home_overlay_show", false);
    }

    public void setIsFirstLaunch(boolean isFirstLaunch)
    {
        mEditor.putBoolean("is_first_launch", isFirstLaunch).apply();
    }

    public boolean isFirstLaunch()
    {
        // Defaults to true, so a fresh install reads as a first launch until false is stored.
        return mPrefs.getBoolean("is_first_launch", true);
    }

    public void setContactLastSyncTime(String value)
    {
        mEditor.putString("contact_last_sync_time", value);
        mEditor.apply();
    }

    public String getContactLastSyncTime()
    {
        return mPrefs.getString("contact_last_sync_time",
                "0");
    }

    public String getNotificationTone()
    {
        // The key contains spaces and must be matched exactly by the setter below.
        return mPrefs.getString("notification tone name", "");
    }

    public void setNotificationTone(String value)
    {
        mEditor.putString("notification tone name", value);
        mEditor.apply();
    }

    public void setIsNotificationLightEnabled(boolean value)
    {
        mEditor.putBoolean("is_notification_light_enabled", value).apply();
    }

    public boolean isNotificationLightEnabled()
    {
        // Notification light, vibration and notifications all default to true, so they read as
        // enabled until a false value is stored.
        return mPrefs.getBoolean("is_notification_light_enabled", true);
    }

    public void setIsVibrationEnabled(boolean value)
    {
        mEditor.putBoolean("is_vibration_enabled", value).apply();
    }

    public boolean isVibrationEnabled()
    {
        return mPrefs.getBoolean("is_vibration_enabled", true);
    }

    public void setIsNotificationEnabled(boolean value)
    {
        mEditor.putBoolean("is_notification_enabled", value).apply();
    }

    public boolean isNotificationEnabled()
    {
        return mPrefs.getBoolean("is_notification_enabled", true);
    }

    public void setSimLayoutVisibility(boolean value)
    {
        mEditor.putBoolean("is_sim_lay_out_visible", value).apply();
    }

    public boolean getSimLayoutVisibility()
    {
        return mPrefs.getBoolean("is_sim_lay_out_visible", false);
    }

    public void setAppId(String value)
    {
        mEditor.putString("app_id", value);
        mEditor.apply();
    }

    public String getAppId()
    {
        // App ID and account ID default to the string "0", not an empty string.
        return mPrefs.getString("app_id", "0");
    }


    public String getAccountId()
    {
        return mPrefs.getString("account_id",
                "0");
    }

    public void setAccountId(String value)
    {
        mEditor.putString("account_id", value);
        mEditor.apply();
    }

    public String getApiKeyForSim1()
    {
        // Per-SIM API keys default to "0", while getApiKey defaults to an empty string, so a check
        // for an unset value differs between them.
        return mPrefs.getString("api_key_sim_one", "0");
    }

    public void setApiKeyForSim1(String value)
    {
        mEditor.putString("api_key_sim_one", value);
        mEditor.apply();
    }

    public String getApiKeyForSim2()
    {
        return mPrefs.getString("api_key_sim_two", "0");
    }

    public void setApiKeyForSim2(String value)
    {
        mEditor.putString("api_key_sim_two", value);
        mEditor.apply();
    }

    public String getSimChangeStatus()
    {
        // Empty string until a status has been stored.
        return mPrefs.getString("sim_changed_status", "");
    }

    public void setSimChangeStatus(String value)
    {
        mEditor.putString("sim_changed_status", value).apply();
    }

    public void setPrivateKey(String value)
    {
        mEditor.putString("private_key", value).apply();
    }

    public String getPrivateKey()
    {
        // Empty string when no private key was stored.
        return mPrefs.getString("private_key", "");
    }

    public void setPublicKey(String value)
    {
        mEditor.putString("public_key", value).apply();
    }

    public String getPublicKey()
    {
        // Read by key "public_key"; clearSimPreference removes only the slot-prefixed form of this
        // key, e.g. "0public_key", not this one.
        return mPrefs.getString("public_key", "");
    }

    public void setInitRegistrationAction(String value)
    {
        mEditor.putString("init_reg_action", value).apply();
    }

    public String getInitRegistrationAction()
    {
        return mPrefs.getString("init_reg_action", "");
    }

    public void setMoDestination(String value)
    {
        mEditor.putString("mo_destination", value).apply();
    }

    public String getMoDestination()
    {
        return mPrefs.getString("mo_destination", "");
    }

    public void setMoMessage(String value)
    {
        mEditor.putString("mo_message", value).apply();
    }

    public String getMoMessage()
    {
        return mPrefs.getString("mo_message", "");
    }

    public void setMTTemplates(String value)
    {
        mEditor.putString("mt_templates", value).apply();
    }

    public String getMTTemplates()
    {
        return mPrefs.getString("mt_templates", "");
    }

    public void setMTMask(String value)
    {
        mEditor.putString("mt_mask", value).apply();
    }

    public String getMTMask()
    {
        return mPrefs.getString("mt_mask", "");
    }

    public void setMTFormat(String value)
    {
        mEditor.putString("mt_format", value).apply();
    }

    public String getMTFormat()
    {
        return mPrefs.getString("mt_format", "");
    }

    public void setMTParams(String value)
    {
        mEditor.putString("mt_params", value).apply();
    }

    public String getMTParams()
    {
        return mPrefs.getString("mt_params", "");
    }

    public void setIsDeviceRegistrationDone(boolean value)
    {
        mEditor.putBoolean("is_device_reg_done", value).apply();
    }

    public boolean getIsDeviceRegistrationDone()
    {
        // Separate from the is_registration_done and initial_reg_done flags; each is stored and
        // read on its own.
        return mPrefs.getBoolean("is_device_reg_done", false);
    }

    public String getCurrentImsiNumber(int slotnumber)
    {
        // Comparing the decimal text of the slot with "0" picks the same key as slotnumber == 0;
        // every other slot falls to the SIM 2 key. These keys are separate from the ones
        // getImsiNumber uses.
        if ("0".equalsIgnoreCase(String.valueOf(slotnumber)))
            return mPrefs.getString("current_imsi_number_sim_1", "");
        else
            return mPrefs.getString("current_imsi_number_sim_2", "");
    }

    public void setCurrentImsiNumber(int slotnumber, String currentImsiNumber)
    {
        // Same slot rule as getCurrentImsiNumber.
        if ("0".equalsIgnoreCase(String.valueOf(slotnumber)))
            mEditor.putString("current_imsi_number_sim_1", currentImsiNumber).apply();
        else
            mEditor.putString("current_imsi_number_sim_2", currentImsiNumber).apply();
    }

    public String getPreviousImsiNumber(int slotNumber)
    {

        // Previous IMSI values use their own keys, so storing a current IMSI never changes the
        // previous one.
        if (slotNumber == 0)
            return mPrefs.getString("previous_imsi_number_sim_1", "");
        else
            return mPrefs.getString("previous_imsi_number_sim_2", "");

    }


    public void setPreviousImsiNumber(int slotNumber, String previousImsi)
    {

        if (slotNumber == 0)
            mEditor.putString("previous_imsi_number_sim_1", previousImsi).apply();
        else
            mEditor.putString("previous_imsi_number_sim_2", previousImsi).apply();
    }

    public void setIsManualRegistrationDialogShowing(boolean value)
    {
        mEditor.putBoolean("is_dialog_showing", value).apply();
    }

    public boolean isManualRegistrationDialogShowing()
    {
        return mPrefs.getBoolean("is_dialog_showing", false);
    }

    public void setStatusBasedOnSimSlot(int slotNumber, String status)
    {
        // Slot 0 writes "sim_slot_zero_status"; any other slot writes "sim_slot_one_status".
        if (slotNumber == 0)
            mEditor.putString("sim_slot_zero_status", status).apply();
        else
            mEditor.putString("sim_slot_one_status", status).apply();
    }

    public String getStatusBasedOnSimSlot(int slotNumber)
    {
        // Empty string when no status has been stored for the chosen key.
        if (slotNumber == 0)
            return mPrefs.getString("sim_slot_zero_status", "");
        else return mPrefs.getString("sim_slot_one_status", "");
    }

    public boolean getIsInitialRegistrationDone()
    {
        // False until setIsInitialregistrationDone(true) has been saved.
        return mPrefs.getBoolean("initial_reg_done", false);
    }

    public void setIsInitialregistrationDone(boolean value)
    {
        mEditor.putBoolean("initial_reg_done", value).apply();
    }

    public String getAppVersion()
    {
        // Defaults to "0.0.0" when no version name was stored.
        return mPrefs.getString("version_name", "0.0.0");
    }

    public void setAppversion(String value)
    {
        mEditor.putString("version_name", value).apply();
    }

    public boolean getFirstTimeRC2Upgraded()
    {
        // Defaults to true, so this reads as a first upgrade until false is stored.
        return mPrefs.getBoolean("first_time_upgrade", true);
    }

    public void setFirstTimeRC2Upgraded(boolean value)
    {
        mEditor.putBoolean("first_time_upgrade", value).apply();
    }

    public void setMoConsent(String value)
    {
        mEditor.putString("mo_consent", value).apply();
    }

    public String getMoConsent()
    {
        // Defaults to "yes" when no consent value was stored.
        return mPrefs.getString("mo_consent", "yes");
    }

    public void setManualRegSimOneTrialNo(String value)
    {
        mEditor.putString("manual_reg_sim1_trial", value).apply();
    }

    public String getManualRegSimOneTrialNo()
    {
        // Empty string until a trial value is stored for SIM one.
        return mPrefs.getString("manual_reg_sim1_trial", "");
    }

    public void setManualRegSImTwoTrialNo(String value)
    {
        mEditor.putString("manual_reg_sim2_trial", value).apply();
    }

    public String getManualRegSimTwoTrialNo()
    {
        return mPrefs.getString("manual_reg_sim2_trial", "yes");
    }

    public void setSimOneLastManualRegistrationTime(long value)
    {
        mEditor.putLong("sim_one_last_mt_reg_time", value).apply();
    }

    public long getSimOneLastManualRegistrationTime()
    {
        // Returns 0 when no manual registration time was stored for SIM one; SIM two's getter
        // below uses the same default.
        return mPrefs.getLong("sim_one_last_mt_reg_time", 0);
    }

    public void setSimTwoLastManualRegistrationTime(long value)
    {
        mEditor.putLong("sim_two_last_mt_reg_time", value).apply();
    }

    public long getSimTwoLastManualRegistrationTime()
    {
        return mPrefs.getLong("sim_two_last_mt_reg_time", 0);
    }

    public void setRC1ApiKey1(String value)
    {
        // The RC1 keys below are separate from api_key_sim_one and api_key_sim_two and default to
        // an empty string.
        mEditor.putString("rc1_api_key_1", value).apply();
    }

    public String getRC1ApiKey1()
    {
        return mPrefs.getString("rc1_api_key_1", "");
    }

    public void setRC1ApiKey2(String value)
    {
        mEditor.putString("rc1_api_key_2", value).apply();
    }

    public String getRC1ApiKey2()
    {
        return mPrefs.getString("rc1_api_key_2", "");
    }


    public void setRC1PhoneNumber1(String value)
    {
        mEditor.putString("rc1_phone_1", value).apply();
    }

    public String getRC1PhoneNumber1()
    {
        return mPrefs.getString("rc1_phone_1", "");
    }

    public void setRC1PhoneNumber2(String value)
    {
        mEditor.putString("rc1_phone_2", value).apply();
    }

    public String getRC1PhoneNumber2()
    {
        return mPrefs.getString("rc1_phone_2", "");
    }

    public void setRC1Imsi1(String value)
    {
        mEditor.putString("rc1_imsi_1", value).apply();
    }

    public String getRC1Imsi1()
    {
        return mPrefs.getString("rc1_imsi_1", "");
    }

    public void setRC1Imsi2(String value)
    {
        mEditor.putString("rc1_imsi_2", value).apply();
    }

    public String getRC1Imsi2()
    {
        return mPrefs.getString("rc1_imsi_2", "");
    }

    public void setIsUpdateNotificationToServerRequired(boolean value)
    {
        mEditor.putBoolean("is_update_required", value).apply();
    }

    public boolean getIsUpdateNotificationToServerRequired()
    {
        // False until a caller stores true.
        return mPrefs.getBoolean("is_update_required", false);
    }

    public void setSim1StaleDataFlag(boolean value)
    {
        mEditor.putBoolean("sim1_stale_data_flag", value).apply();
    }

    public void setSim2StaleDataFlag(boolean value)
    {
        mEditor.putBoolean("sim2_stale_data_flag", value).apply();
    }

    public boolean getSim1StaleDataFlag()
    {
        // Stale-data flags default to false for both SIMs.
        return mPrefs.getBoolean("sim1_stale_data_flag", false);
    }

    public boolean getSim2StaleDataFlag()
    {
        return mPrefs.getBoolean("sim2_stale_data_flag", false);
    }
}
