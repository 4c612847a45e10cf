package io.evrilor.smsapp.networking.response;

/**
 * Registration details of another number: its status ("verified" when it takes data messages) and
 * its public key.
 */
public class PhoneNumberDetails {
    private String publicKey;
    private String status;

    public String getPublicKey() {
        return publicKey;
    }

    public String getStatus() {
        return status;
    }
}
