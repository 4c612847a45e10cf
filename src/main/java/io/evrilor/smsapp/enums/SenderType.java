/*
 * Lists the two sender types, APP and USER.
 */
package io.evrilor.smsapp.enums;

public enum SenderType {
    APP, USER;
}
