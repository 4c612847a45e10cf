/*
 * Holds a phone number as an array of long parts produced by MessageUtils, with part 0 read as the
 * country code and part 1 as the national number. Both public constructors parse the given string
 * and throw AppException when parsing yields null.
 */
package io.evrilor.smsapp.database.entity;

import android.content.Context;

import io.evrilor.smsapp.errors.AppException;
import io.evrilor.smsapp.helper.MessageUtils;

import java.text.MessageFormat;

public class PhoneNumber implements Comparable<PhoneNumber> {

    private final long[] phoneNumberInfo;

    private PhoneNumber() {
        // The empty array has no parts, so getNationalNumber and compareTo cannot be used on an
        // instance made here.
        phoneNumberInfo = new long[0];
    }

    public PhoneNumber(String phoneNumber) throws AppException {
        phoneNumberInfo = MessageUtils.getPhoneNumberParts(phoneNumber);
        // Runs after the assignment because it checks the parsed field, not the raw string.
        validateInfo(phoneNumber);
    }

    public PhoneNumber(String phoneNumber, Context context) throws AppException {
        phoneNumberInfo = MessageUtils.getPhoneNumberParts(phoneNumber, context);
        validateInfo(phoneNumber);
    }

    private void validateInfo(String phoneNumber) throws AppException {
        if (phoneNumberInfo == null) {
            throw new AppException(MessageFormat.format("Phone Number => {0}, " +
                    "cannot be parsed", phoneNumber));
        }
    }

    public long[] getPhoneNumberInfo() {
        // Returns the internal array itself, so writes to it change this number.
        return phoneNumberInfo;
    }

    public long getNationalNumber() {
        return phoneNumberInfo[1];
    }

    // Orders by country code, then national number, both descending.
    @Override
    public int compareTo(PhoneNumber o) {
        // Example: country 91 with national 100 against country 1 with national 200 gives -1,
        // because 91 is greater than 1. The national numbers are compared only when the country
        // codes tie.
        long countryCode1 = phoneNumberInfo[0];
        long nationalNumber1 = phoneNumberInfo[1];
        long countryCode2 = o.getPhoneNumberInfo()[0];
        long nationalNumber2 = o.getPhoneNumberInfo()[1];
        if(countryCode1 > countryCode2){
            return -1;
        } else if (countryCode1 < countryCode2){
            return 1;
        } else {
            return Long.compare(nationalNumber2, nationalNumber1);
        }
    }
}
