/*
 * Receives the SMS Retriever broadcast from Google Play services and pulls the OTP and a sequence
 * number out of the text, using the MT format held in AppPreferences. The sequence number is
 * matched to SIM slot 0 or 1 by comparing it with each slot's stored sequence number. A matched
 * slot goes through the SmsReceivedListener callback to processRegistrationWithData. That method
 * pads the number to four digits, saves OTP, slot and sequence in preferences, and starts OTP
 * handling in SimRegistrationHelper. The most recent receiver to get a broadcast is kept in a
 * static field for getInstance.
 */
package io.evrilor.smsapp.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.OtpSlotInfo;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p> Handles received SMS from Google API </p>
 */
public class GoogleSMSBroadcastReceiver extends BroadcastReceiver implements SmsReceivedListener {



	/**
	 * Null until onReceive has run at least once, so callers of getInstance must handle null.
	 */
	private static GoogleSMSBroadcastReceiver googleSMSBroadcastReceiver;
	/**
	 * OTP and sequence number taken from the message; both are empty strings until a message
	 * matches the template.
	 */
	private String otp = "";
	private String msgSequenceNo = "";

	public static GoogleSMSBroadcastReceiver getInstance() {
		return googleSMSBroadcastReceiver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		googleSMSBroadcastReceiver = this;
		// Other actions are ignored. For this action the extras carry a Status, and its code
		// selects the branch.
		if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

			// Only SUCCESS carries message text. TIMEOUT means the retriever's wait ended with no
			// message, and it is only logged.
			switch (status.getStatusCode()) {
				case CommonStatusCodes.SUCCESS:
					// Get SMS message contents
					String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

					Logger.debug("auto", "GoogleSMSBroadcastReceiver Success in recvr");
					processVerification(message);
					break;

				case CommonStatusCodes.TIMEOUT:
					Logger.debug("auto", "Timed out");
					// Waiting for SMS timed out
					break;

				default:
					break;
			}
		}
	}

	private void processVerification(String message) {
		String mtPattern = AppPreferences.getInstance(MainApplication.getContext()).getMTFormat();
		Logger.debug("auto","the original pattern before is :"+mtPattern);
		// Turns the template into a regex: {otp} becomes a group of zero or more digits, and
		// {seq_no} becomes a group of an optional minus sign and digits. The rest of the template
		// is read as regex syntax, so a dot in it matches any character. For example, the template
		// "Code {otp} ref {seq_no}" against "code 5512 REF 421" gives otp "5512" and sequence
		// "421", since case is ignored.
		mtPattern = mtPattern.replace("{otp}","(\\d*)");
		mtPattern = mtPattern.replace("{seq_no}","(-?[0-9]+)");
		Logger.debug("auto","the pattern after is :"+mtPattern);
		final Pattern pattern = Pattern.compile(mtPattern,Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
		final Matcher matcher = pattern.matcher(message);
		// find searches anywhere in the message, so text before or after the template is allowed.
		// DOTALL lets dots in the template match across line breaks.
		boolean isMatchFound = matcher.find();
		if(isMatchFound) {
			Logger.debug("auto","match found....");
			// Groups are numbered by position in the template, so group 1 is the OTP only when
			// {otp} comes before {seq_no}. With fewer than two groups, the fields keep their
			// earlier values.
			if(matcher.groupCount()>=2) {
				otp = matcher.group(1);

				msgSequenceNo = matcher.group(2);
				Logger.debug("auto", "GoogleSMSBroadcastReceiver The seq no is "+msgSequenceNo);
			}

		} else {
			Logger.debug("auto","match was not found with the pattern...");
		}

		matcher.reset();

    // Both values stay in fields for smsReceived to use. The slot is the one whose stored
    // sequence number the text carries; the server texts it without leading zeros, so "0421"
    // comes back as 421 and is padded before the lookup.
    if (TextUtils.isEmpty(msgSequenceNo) || TextUtils.isEmpty(otp)) {
			return;
		}
		// "%4s" left-pads with spaces to width four, so "7" becomes "   7" and then "0007". Values
		// of four or more characters pass through unchanged.
		smsReceived(getSimSlotForSequenceNo(String.format("%4s", msgSequenceNo).replace(' ', '0')));
  }

	/**
	 * Gets the unpadded sequence from the field, so it pads again by length: "421" gets one zero,
	 * "21" two and "7" three. The value "-1" and values of four or more characters stay as given.
	 * The padded value is stored in preferences with the OTP and slot, and it is also carried in
	 * the OtpSlotInfo.
	 */
	private void processRegistrationWithData (int simSlot, String otp, String msgSequenceNo) {
		Logger.debug("auto","GoogleSMSBroadcastReceiver processRegistrationWithData: "+simSlot+" sequence: "+msgSequenceNo);
		if (!TextUtils.isEmpty(msgSequenceNo) && !msgSequenceNo .equalsIgnoreCase("-1")) {
			if (!TextUtils.isEmpty(msgSequenceNo) && msgSequenceNo .length() == 3) {
				msgSequenceNo = "0".concat(msgSequenceNo);
			}
			if (!TextUtils.isEmpty(msgSequenceNo) && msgSequenceNo .length() == 2) {
				msgSequenceNo = "00".concat(msgSequenceNo);
			}
			if (!TextUtils.isEmpty(msgSequenceNo) && msgSequenceNo .length() == 1) {
				msgSequenceNo = "000".concat(msgSequenceNo);
			}
		}

		Context context = MainApplication.getContext();
		OtpSlotInfo otpSlotInfo = new OtpSlotInfo();
		otpSlotInfo.otp = otp;
		otpSlotInfo.slot = simSlot;
		otpSlotInfo.sequenceNumber = msgSequenceNo;

		AppPreferences.getInstance(context).setOtpContent(otp);
		AppPreferences.getInstance(context).setOtpSimSlot(String.valueOf(simSlot));
		AppPreferences.getInstance(context).setOtpSequence(String.valueOf(msgSequenceNo));

		SimRegistrationHelper.executeOTPSmsReceived(context, otpSlotInfo);
	}

	/**
	 * Checks slot 0 before slot 1, so if both slots store the same number, slot 0 wins. A slot
	 * with no data or an empty stored number never matches, the comparison ignores case, and -1
	 * means neither slot matched.
	 */
	private int getSimSlotForSequenceNo(String sequenceNo){
		SimInfo simOneInfo = AppUtils.getSimOneData(MainApplication.getContext());
		SimInfo simTwoInfo = AppUtils.getSimTwoData(MainApplication.getContext());

		if (simOneInfo != null &&
				!TextUtils.isEmpty(simOneInfo.sequenceNumber) &&
				sequenceNo.equalsIgnoreCase(simOneInfo.sequenceNumber)) {
			Logger
					.debug("auto", "simslot: 0 for sequence no: " + sequenceNo);
			return 0;
		} else if (simTwoInfo != null &&
				!TextUtils.isEmpty(simTwoInfo.sequenceNumber) &&
				sequenceNo.equalsIgnoreCase(simTwoInfo.sequenceNumber)) {
			Logger.debug("auto", "simslot: 1 for sequence no: " + sequenceNo);
			return 1;
		}

		return -1;
	}

	@Override public void smsReceived (int simSlot) {
		Logger.debug("auto", "GoogleSMSBroadcastReceiver smsReceived simslot: "+simSlot);
		// A -1 from the lookup ends processing here, so a message with an unknown sequence number
		// changes no preferences.
		if (simSlot == -1) {
			return;
		}
		processRegistrationWithData(simSlot, otp, msgSequenceNo);
	}
}
