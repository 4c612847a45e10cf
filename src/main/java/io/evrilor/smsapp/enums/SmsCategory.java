/*
 * Lists the six SMS categories, from PERSONAL to COUPON.
 */
package io.evrilor.smsapp.enums;

public enum SmsCategory {
    PERSONAL, TRANSACTIONAL, PROMOTIONAL, BLOCKED, OTP, COUPON;
}
