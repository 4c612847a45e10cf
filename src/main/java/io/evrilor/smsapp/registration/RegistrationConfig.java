/*
 * Registration settings kept in public static String fields with static getters and setters. Each
 * value is null until something sets it. The values live only in memory, so they are gone when the
 * process ends.
 */
package io.evrilor.smsapp.registration;

public class RegistrationConfig {

	/**
	 * The fields are public as well as wrapped by accessors, so any code can write them without
	 * going through the setters.
	 */
	public static String initRegistrationAction;

	public static String moDestination;
	public static String moMessageFormat;
	public static String mtTemplates;
	public static String mtParams;
	public static String mtMask;


	public static String getInitRegistrationAction() {
		return initRegistrationAction;
	}

	public static void setInitRegistrationAction(String initRegistrationAction) {
		RegistrationConfig.initRegistrationAction = initRegistrationAction;
	}

	public static String getMoDestination() {
		return moDestination;
	}

	public static void setMoDestination(String moDestination) {
		RegistrationConfig.moDestination = moDestination;
	}

	public static String getMoMessageFormat() {
		return moMessageFormat;
	}

	public static void setMoMessageFormat(String moMessageFormat) {
		RegistrationConfig.moMessageFormat = moMessageFormat;
	}

	public static String getMtTemplates() {
		return mtTemplates;
	}

	public static void setMtTemplates(String mtTemplates) {
		RegistrationConfig.mtTemplates = mtTemplates;
	}

	public static String getMtParams() {
		return mtParams;
	}

	public static void setMtParams(String mtParams) {
		RegistrationConfig.mtParams = mtParams;
	}

	public static String getMtMask() {
		return mtMask;
	}

	public static void setMtMask(String mtMask) {
		RegistrationConfig.mtMask = mtMask;
	}


}
