package io.evrilor.smsapp.helper.pdu;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Reads an SMS-STATUS-REPORT PDU (3GPP TS 23.040 9.2.2.3) as handed to the delivery intent:
 * service centre address, first octet, message reference, recipient address, then the service
 * centre time stamp and the discharge time, each a 7-octet semi-octet time stamp with time zone.
 */
public class PduParser {

    private final long serviceCenterTimeStamp;
    private final long dischargeTime;

    public PduParser(byte[] pdu) {
        int cur = 0;
        // Service centre address: its length in octets, then the type of address and the digits.
        int scaLength = pdu[cur++] & 0xFF;
        cur += scaLength;
        // First octet (TP-MTI, TP-MMS, TP-SRQ ...) and TP-MR.
        cur++;
        cur++;
        // TP-RA: the number of useful semi-octets, the type of address, then the semi-octets.
        int addressDigits = pdu[cur++] & 0xFF;
        cur++;
        cur += (addressDigits + 1) / 2;
        serviceCenterTimeStamp = parseTimeStamp(pdu, cur);
        cur += 7;
        dischargeTime = parseTimeStamp(pdu, cur);
    }

    /**
     * Service centre time stamp (TP-SCTS) in epoch milliseconds.
     */
    public long getServiceCenterTimeStamp() {
        return serviceCenterTimeStamp;
    }

    /**
     * Discharge time (TP-DT) in epoch milliseconds.
     */
    public long getDischargeTime() {
        return dischargeTime;
    }

    /**
     * Year, month, day, hour, minute and second as swapped BCD octets, then the time zone in
     * quarters of an hour whose bit 3 is the sign.
     */
    private static long parseTimeStamp(byte[] pdu, int offset) {
        int year = bcdToInt(pdu[offset]);
        int month = bcdToInt(pdu[offset + 1]);
        int day = bcdToInt(pdu[offset + 2]);
        int hour = bcdToInt(pdu[offset + 3]);
        int minute = bcdToInt(pdu[offset + 4]);
        int second = bcdToInt(pdu[offset + 5]);
        byte zone = pdu[offset + 6];
        int quarters = bcdToInt((byte) (zone & ~0x08));
        if ((zone & 0x08) != 0) {
            quarters = -quarters;
        }

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year >= 90 ? 1900 + year : 2000 + year, month - 1, day, hour, minute, second);
        // The fields are local time at the given offset from UTC.
        return calendar.getTimeInMillis() - quarters * 15L * 60L * 1000L;
    }

    private static int bcdToInt(byte b) {
        return (b & 0x0F) * 10 + ((b >> 4) & 0x0F);
    }
}
