package io.evrilor.smsapp.enums;

/**
 * Types of the entries of a number's server inbox and of the status reports sent back: a message,
 * its delivery, its reading, its failure, and the acknowledgements of delivery and reading.
 */
public enum DeliveryStatus {
    MSG("msg"),
    DLVR("dlvr"),
    READ("read"),
    FAIL("fail"),
    DACK("dack"),
    RACK("rack");

    private String status;

    DeliveryStatus(String status) {
        this.status = status;
    }

    /**
     * The wire value.
     */
    public String getStatus() {
        return status;
    }
}
