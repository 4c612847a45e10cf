/*
 * Gson-mapped body for registration exchanges, with one private String per JSON key and a plain
 * getter and setter for each. The JSON key comes from each @SerializedName value, not from the
 * Java field name. Fields can therefore be renamed freely, but the annotation strings must match
 * the server's keys exactly. When deserializing, any key missing from the JSON leaves its field
 * null. With Gson's default settings, null fields are left out when serializing.
 */
package io.evrilor.smsapp.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {
    /**
     * Wire key is "phoneno"; the m-prefixed field name never appears in the JSON.
     */
    @SerializedName("phoneno")
    private String mPhoneNumber;
    @SerializedName("key")
    private String mKey;
    /**
     * Both the key and the public key are carried as plain text strings; nothing here checks their
     * format.
     */
    @SerializedName("publicKey")
    private String mPublicKey;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("token")
    private String mToken;
    @SerializedName("url")
    private String mURL;
    @SerializedName("accountId")
    private String mAccountID;
    @SerializedName("image")
    private String mImage;
    @SerializedName("name")
    private String mName;
    @SerializedName("code")
    private String mCode;
    @SerializedName("iMEI")
    private String mIMEI;
    /**
     * The SIM slot is kept as a String rather than a number.
     */
    @SerializedName("simSlot")
    private String mSimSlot;
    @SerializedName("appId")
    private String mAppID;
    @SerializedName("imsi")
    private String mIMSI;
    /**
     * The callback URL uses the key "callbackURL", separate from the plain "url" key above.
     */
    @SerializedName("callbackURL")
    private String mCallBackURL;

    /**
     * Gson reads and writes the fields directly by reflection, so these m-prefixed accessors have
     * no effect on the JSON shape.
     */
    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public void setmPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public String getmPublicKey() {
        return mPublicKey;
    }

    public void setmPublicKey(String mPublicKey) {
        this.mPublicKey = mPublicKey;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public String getmURL() {
        return mURL;
    }

    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    public String getmAccountID() {
        return mAccountID;
    }

    public void setmAccountID(String mAccountID) {
        this.mAccountID = mAccountID;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmIMEI() {
        return mIMEI;
    }

    public void setmIMEI(String mIMEI) {
        this.mIMEI = mIMEI;
    }

    public String getmSimSlot() {
        return mSimSlot;
    }

    public void setmSimSlot(String mSimSlot) {
        this.mSimSlot = mSimSlot;
    }

    public String getmAppID() {
        return mAppID;
    }

    public void setmAppID(String mAppID) {
        this.mAppID = mAppID;
    }

    public String getmCallBackURL() {
        return mCallBackURL;
    }

    public void setmCallBackURL(String mCallBackURL) {
        this.mCallBackURL = mCallBackURL;
    }

    public String getmIMSI() {
        return mIMSI;
    }

    public void setmIMSI(String mIMSI) {
        this.mIMSI = mIMSI;
    }


}
