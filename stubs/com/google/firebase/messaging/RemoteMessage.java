/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging, not served here):
 * a pushed message's data payload.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * Made by whoever delivers the push (a run or a test) from the data payload.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
