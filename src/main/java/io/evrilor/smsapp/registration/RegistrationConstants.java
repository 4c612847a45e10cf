/*
 * Keys, values, job IDs, timings and registration mode names shared by the registration classes,
 * plus an enum of SIM states. IMSIS, for example, is the extras key under which
 * AppUpdateNotificationService reads its IMSI list. REPEATING_JOB_PERIOD, 6*60*60000, is worked
 * out in int as 21,600,000, well within range, and then widened to long.
 */
package io.evrilor.smsapp.registration;

public class RegistrationConstants {

	// sim_one_phone_number
	public static final String KEY_SIM_ONE_PHONE_NUMBER  = "sim_one_phone_number";

	// sim_two_phone_number
	public static final String KEY_SIM_TWO_PHONE_NUMBER = "sim_two_phone_number";

	// Tracks SIM 1 status.
	public static final String KEY_SIM_ONE_STATUS = "sim_one_state";

	// Tracks SIM 2 status.
	public static final String KEY_SIM_TWO_STATUS = "sim_two_state";

	// SIM STATE
	public static final String KEY_SIM_STATE = "simState";

	public static final String ERROR_TYPE = "errorType";

	public static final String KEY_ACCOUNT_ID = "accountId";

	public static final String KEY_TAGS = "tags";

	public static final String KEY_MODEL_NAME = "modelName";

	public static final String KEY_MODEL_NUMBER = "modelNumber";

	public static final String KEY_PUSH_TOKEN = "pushToken";

	public static final String KEY_COUNTRY_CODE = "isoCountryCode";

	public static final String KEY_SIM_SLOT = "simPosition";

	/**
	 * The header name here is Content-Type, and the value below marks a form-urlencoded body.
	 */
	public static final String KEY_HEADER_AUTHORIZATION = "Content-Type";

	public static final String VALUE_HEADER_AUTHORIZATION = "application/x-www-form-urlencoded";

	public static final String KEY_API = "apiKey";

	// SIM STATUS
	public static final String KEY_SIM_ONE_REGISTRATION_STATUS = "sim_one_registration_status";

	public static final String KEY_SIM_TWO_REGISTRATION_STATUS = "sim_two_registration_status";

	public static final String KEY_SIM_ONE_IMSI = "sim1IMSI";

	public static final String KEY_SIM_TWO_IMSI = "sim2IMSI";

	public static final String API_KEY_ONE = "apiKeyOne";

	public static final String API_KEY_TWO = "apiKeyTwo";

	public static final String PHONE_NUMBER_ONE = "phoneNumberOne";

	public static final String PHONE_NUMBER_TWO = "phoneNumberTwo";

	public static final String KEY_PREVIOUS_IMSI = "previousImsi";

	public static final String KEY_CURRENT_IMSI = "currentImsi";

	public static final String IMSIS = "imsis";

	// Six hours in milliseconds
	public static final long REPEATING_JOB_PERIOD = 6* 60 * 60000;

	/**
	 * Job IDs must differ across the app, because JobScheduler treats scheduling an existing ID as
	 * replacing that job. Here 1000 is device registration and 1001 the periodic job, while SIM
	 * two uses 1002 and SIM one uses 1003.
	 */
	public static final int DEVICE_REGISTRATION_JOB_ID = 1000;

	public static final int PERIODIC_JOB_ID = 1001;

	public static final int SIM_ONE_SIM_CHANGE_JOB_ID = 1003;

	public static final int SIM_TWO_SIM_CHANGE_JOB_ID = 1002;

	/**
	 * 5 * 60000 is 300,000 ms, five minutes of delay before a device registration retry.
	 */
	public static final long LATENCY_FOR_DEV_REG_RETRY = 5 * 60000;

	/**
	 * 60,000 ms, one minute, before the app update notice is retried.
	 */
	public static final long LATENCY_FOR_APP_UPDATE_RETRY = 1 * 60000;

	public static final String KEY_PUBLIC = "publicKey";

	/**
	 * Besides allmt, allmo and none, these names pair a value for sim1 with one for sim2, each mo,
	 * mt or none. All nine such pairs appear.
	 */
	public static final String REGISTRATION_ALL_MT = "allmt";

	public static final String REGISTRATION_ALL_MO = "allmo";

	public static final String REGISTRATION_SIM1MO_SIM2MO = "sim1mo_sim2mo";

	public static final String REGISTRATION_SIM1MO_SIM2MT = "sim1mo_sim2mt";

	public static final String REGISTRATION_SIM1MT_SIM2MO = "sim1mt_sim2mo";

	public static final String REGISTRATION_SIM1MT_SIM2MT = "sim1mt_sim2mt";

	public static final String REGISTRATION_SIM1MO_SIM2NONE = "sim1mo_sim2none";

	public static final String REGISTRATION_SIM1NONE_SIM2MO = "sim1none_sim2mo";

	public static final String REGISTRATION_SIM1NONE_SIM2NONE = "sim1none_sim2none";

	public static final String REGISTRATION_SIM1NONE_SIM2MT =  "sim1none_sim2mt";

	public static final String REGISTRATION_SIM1MT_SIM2NONE = "sim1mt_sim2none";

	public static final String REGISTRATION_NONE = "none";

	public static final String SIM_CHANGE_STATUS = "sim_change_details";

	public static final String VERSION = "version";

	public static final String USER_CONSENT_POSITIVE = "yes";

	public static final String USER_CONSENT_NEGATIVE = "no";

	public static final String USER_RESPONSE = "userResponse";

	public static final String SIM_SLOT ="simSlot";

	public static final String GOOGLE_PLAY_BUILD = "googlePlayBuild";

	/**
	 * The names match Android's TelephonyManager SIM_STATE_ constants. The ordinals follow
	 * declaration order, so SIM_STATE_ABSENT is 0 here while the platform's SIM_STATE_UNKNOWN is
	 * 0. Converting between the two must therefore go by name, not ordinal().
	 */
	public enum SimState {
		SIM_STATE_ABSENT,
		SIM_STATE_CARD_IO_ERROR,
		SIM_STATE_CARD_RESTRICTED,
		SIM_STATE_NETWORK_LOCKED,
		SIM_STATE_NOT_READY,
		SIM_STATE_PERM_DISABLED,
		SIM_STATE_PIN_REQUIRED,
		SIM_STATE_PUK_REQUIRED,
		SIM_STATE_READY,
		SIM_STATE_UNKNOWN
	}
}
