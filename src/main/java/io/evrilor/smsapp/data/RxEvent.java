package io.evrilor.smsapp.data;

/**
 * An event sent on the app's EventBus: a name and what goes with it.
 */
public class RxEvent {
    private final String eventName;
    private final Object eventData;

    public RxEvent(String eventName, Object eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    public String getEventName() {
        return eventName;
    }

    public Object getEventData() {
        return eventData;
    }
}
