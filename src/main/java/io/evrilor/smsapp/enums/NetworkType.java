/*
 * Lists the two network types: SMS and DATA.
 */
package io.evrilor.smsapp.enums;

public enum NetworkType {
    SMS,
    DATA
}
