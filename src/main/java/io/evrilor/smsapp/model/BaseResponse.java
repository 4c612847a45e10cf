package io.evrilor.smsapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the registration calls; status is "success" when done.
 */
public class BaseResponse {
    @SerializedName("status")
    private String mStatus;

    public String getmStatus() {
        return mStatus;
    }
}
