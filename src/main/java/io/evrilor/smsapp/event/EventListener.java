/*
 * Callback contract for code that reacts to an event object when it is triggered.
 */
package io.evrilor.smsapp.event;

public interface EventListener {

    void onEventTrigger(Object event);
}
