/*
 * Callback that reports which SIM slot an expected SMS arrived on.
 */
package io.evrilor.smsapp.registration;

public interface SmsReceivedListener {

    void smsReceived(int simSlot);
}
