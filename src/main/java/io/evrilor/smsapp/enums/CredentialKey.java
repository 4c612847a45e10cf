/*
 * Lists credential keys: two numbered variants each of phone number, API key and IP private key,
 * plus PN_TOKEN.
 */
package io.evrilor.smsapp.enums;

public enum CredentialKey {
    PHONE_NUMBER_SIM_1, PHONE_NUMBER_SIM_2, API_KEY_1, API_KEY_2, IP_PRIVATE_KEY_1, IP_PRIVATE_KEY_2, PN_TOKEN;
}
