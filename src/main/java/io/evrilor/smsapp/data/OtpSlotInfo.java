/*
 * Plain mutable holder for an OTP, its sequence number and a SIM slot.
 */
package io.evrilor.smsapp.data;

public class OtpSlotInfo {
    public String otp;
    public String sequenceNumber;
    public int slot;
}
