package io.evrilor.smsapp.networking.response;

/**
 * Answer of the deregister and SIM change calls; status is "success" when done.
 */
public class DeregisterResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
