/*
 * Contract for a publish/subscribe channel: send posts any object, and toObservable exposes the
 * resulting stream as an RxJava Observable.
 */
package io.evrilor.smsapp.event;

public interface EventBus {
    void send(Object object);
    io.reactivex.Observable<Object> toObservable();
}
