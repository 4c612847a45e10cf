/*
 * Implements the bus with an RxJava PublishSubject, so send pushes each object straight to whoever
 * is subscribed at that moment.
 */
package io.evrilor.smsapp.event;

public class EventBusImpl implements EventBus {
    /**
     * A PublishSubject does not replay, so subscribers that join late never see objects sent
     * earlier.
     */
    private final io.reactivex.subjects.PublishSubject<Object> bus = io.reactivex.subjects.PublishSubject.create();

    @Override
    public void send(Object object) {
        bus.onNext(object);
    }

    @Override
    public io.reactivex.Observable<Object> toObservable() {
        return bus;
    }

}
