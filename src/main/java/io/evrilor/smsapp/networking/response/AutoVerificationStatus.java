package io.evrilor.smsapp.networking.response;

/**
 * Answer of the auto-verification check for a public key: the number registered with it and its
 * status.
 */
public class AutoVerificationStatus {
    private String nationalNumber;
    private String countryCode;
    private String status;

    public String getNationalNumber() {
        return nationalNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getStatus() {
        return status;
    }
}
