package io.evrilor.smsapp.event;

public class EventBusImpl implements EventBus {
    /**
     * send and toObservable share this one instance, so every sent object goes to what
     * toObservable returned.
     */
    private final io.b.h.a_2<Object> bus = io.b.h.a_2.c();

    @Override
    public void send(Object object) {
        bus.onNext(object);
    }

    @Override
    public io.b.a_2<Object> toObservable() {
        return bus;
    }

}
