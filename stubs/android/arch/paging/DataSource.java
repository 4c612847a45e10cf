package android.arch.paging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for android.arch.paging.DataSource (the paging library is not served here). A source of
 * pages of items that becomes invalid, once, when its data changes (Room's LimitOffsetDataSource
 * invalidates itself when its tables change); the callbacks added are then told.
 */
public abstract class DataSource<Key, Value> {

    private final AtomicBoolean invalid = new AtomicBoolean(false);

    private final CopyOnWriteArrayList<InvalidatedCallback> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    /**
     * Makes a new source of the same data, as each source can be invalidated only once.
     */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public void addInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        invalidatedCallbacks.add(onInvalidatedCallback);
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : invalidatedCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }
}
