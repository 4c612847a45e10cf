/*
 * Holds push notification data as a string map, which is null until setPnData stores one.
 */
package io.evrilor.smsapp.registration;

import java.util.Map;

public class PushNotificationData {

   Map<String,String> pnData;

    public PushNotificationData(){}

    public Map<String, String> getPnData() {
        return pnData;
    }

    public void setPnData(Map<String, String> pnData) {
        this.pnData = pnData;
    }
}
