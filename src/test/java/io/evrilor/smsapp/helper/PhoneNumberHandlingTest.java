/*
 * Checks how phone numbers and sender IDs are turned into display masks, and how a number is split
 * into a country code and a national number.
 */
package io.evrilor.smsapp.helper;

import org.junit.Test;

import io.evrilor.smsapp.AppTestBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PhoneNumberHandlingTest extends AppTestBase {

    @Test
    public void masksOfNumbersAndSenderIds() {
        assertEquals("+91 98450 12345", MessageUtils.getMaskFromPhoneNumber("+919845012345"));
        assertEquals("+1 201-555-0123", MessageUtils.getMaskFromPhoneNumber("+1 2015550123"));
        // Sender IDs lose their prefix: with "VK-HDFCBK" and "ADBANKIN" alike, only the last six
        // characters remain.
        assertEquals("HDFCBK", MessageUtils.getMaskFromPhoneNumber("VK-HDFCBK"));
        assertEquals("BANKIN", MessageUtils.getMaskFromPhoneNumber("ADBANKIN"));
    }

    @Test
    public void countryCodeAndNationalNumber() {
        assertArrayEquals(new String[]{"+91", "9845012345"}, MessageUtils.getPhoneNumberInfo("+91 98450-12345"));
        // A number with a leading zero is expected to get the "+91" country code, and text that is
        // not a number gives null.
        assertArrayEquals(new String[]{"+91", "9845012345"}, MessageUtils.getPhoneNumberInfo("09845012345"));
        assertArrayEquals(new String[]{"+44", "7911123456"}, MessageUtils.getPhoneNumberInfo("+44 7911 123456"));
        assertNull(MessageUtils.getPhoneNumberInfo("not a number"));
    }
}
