/*
 * Unlike the paging library's PagedList, this stub keeps no placeholders and never prepends: pages
 * are only appended after the last item. It also has no boundary callback and no detach.
 */
package android.arch.paging;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for android.arch.paging.PagedList (not served here), without placeholders: the items
 * loaded so far from a PositionalDataSource or ItemKeyedDataSource. build() loads the first items on
 * the calling thread. Reading an item within prefetchDistance of the end (get or loadAround) loads
 * the next page on the fetch executor; it is appended on the notify executor, which tells the
 * callbacks. The sources used here deliver their results before their load methods return. Once
 * its source is invalid the list loads no more.
 */
public class PagedList<T> extends AbstractList<T> {

    private final DataSource<?, T> dataSource;

    private final Config config;

    private final Executor notifyExecutor;

    private final Executor fetchExecutor;

    private final ArrayList<T> items = new ArrayList<>();

    private final ArrayList<WeakReference<Callback>> callbacks = new ArrayList<>();

    /**
     * Position in a positional source of the first item.
     */
    private int positionOffset;

    private boolean loading;

    private boolean endReached;

    PagedList(DataSource<?, T> dataSource, Config config, Executor notifyExecutor, Executor fetchExecutor) {
        this.dataSource = dataSource;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
    }

    @Override
    public T get(int index) {
        T item = items.get(index);
        loadAround(index);
        return item;
    }

    @Override
    public int size() {
        return items.size();
    }

    public void loadAround(int index) {
        // The library's list also loads before the first item when the index nears the front of
        // the list, but here an index near the start never triggers a load.
        if (loading || endReached || index < items.size() - config.prefetchDistance) {
            return;
        }
        loading = true;
        final int nextPosition = positionOffset + items.size();
        final T lastItem = items.get(items.size() - 1);
        fetchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<T> page = dataSource.isInvalid() ? null : loadAfter(nextPosition, lastItem);
                notifyExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        append(page);
                    }
                });
            }
        });
    }

    /**
     * Tells callback about later changes. With previousSnapshot (an earlier copy of this list), it
     * is told at once of the items appended since.
     */
    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        if (previousSnapshot != null && previousSnapshot.size() < items.size()) {
            callback.onInserted(previousSnapshot.size(), items.size() - previousSnapshot.size());
        }
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(Callback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback held = callbacks.get(i).get();
            if (held == null || held == callback) {
                callbacks.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void loadInitial(Object initialKey) {
        if (dataSource instanceof PositionalDataSource) {
            int start = initialKey == null ? 0 : (Integer) initialKey;
            ((PositionalDataSource<T>) dataSource).loadInitial(
                    new PositionalDataSource.LoadInitialParams(start, config.initialLoadSizeHint, config.pageSize),
                    new PositionalDataSource.LoadInitialCallback<T>() {
                        @Override
                        public void onResult(List<T> data, int position, int totalCount) {
                            setInitial(data, position, totalCount);
                        }
                    });
        } else {
            ((ItemKeyedDataSource<Object, T>) dataSource).loadInitial(
                    new ItemKeyedDataSource.LoadInitialParams<>(initialKey, config.initialLoadSizeHint),
                    new ItemKeyedDataSource.LoadInitialCallback<T>() {
                        @Override
                        public void onResult(List<T> data, int position, int totalCount) {
                            setInitial(data, position, totalCount);
                        }
                    });
        }
        endReached = endReached || items.isEmpty();
    }

    private void setInitial(List<T> data, int position, int totalCount) {
        positionOffset = position;
        items.addAll(data);
        endReached = position + data.size() >= totalCount;
    }

    @SuppressWarnings("unchecked")
    private List<T> loadAfter(int nextPosition, T lastItem) {
        final List<T> page = new ArrayList<>();
        if (dataSource instanceof PositionalDataSource) {
            ((PositionalDataSource<T>) dataSource).loadRange(
                    new PositionalDataSource.LoadRangeParams(nextPosition, config.pageSize),
                    new PositionalDataSource.LoadRangeCallback<T>() {
                        @Override
                        public void onResult(List<T> data) {
                            page.addAll(data);
                        }
                    });
        } else {
            ItemKeyedDataSource<Object, T> source = (ItemKeyedDataSource<Object, T>) dataSource;
            source.loadAfter(new ItemKeyedDataSource.LoadParams<>(source.getKey(lastItem), config.pageSize),
                    new ItemKeyedDataSource.LoadCallback<T>() {
                        @Override
                        public void onResult(List<T> data) {
                            page.addAll(data);
                        }
                    });
        }
        return page;
    }

    /**
     * A null page (the source went invalid) or a short one ends the loading.
     */
    private void append(List<T> page) {
        loading = false;
        if (page == null || page.size() < config.pageSize) {
            endReached = true;
        }
        if (page == null || page.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(page);
        for (WeakReference<Callback> reference : new ArrayList<>(callbacks)) {
            Callback callback = reference.get();
            if (callback != null) {
                callback.onInserted(start, page.size());
            }
        }
    }

    /**
     * Told of changes to the list's items. This list only ever appends, so only onInserted is
     * called.
     */
    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    public static class Config {
        public final int pageSize;

        public final int prefetchDistance;

        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        /**
         * prefetchDistance defaults to pageSize and initialLoadSizeHint to three pages.
         */
        public static final class Builder {
            private int pageSize;

            private int prefetchDistance = -1;

            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            /**
             * Placeholders are not kept by this list (every caller turns them off): no effect.
             */
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                // The library's Config keeps this flag, which defaults to true, and then fills
                // unloaded positions with nulls. Here the list is the same either way.
                return this;
            }

            public Config build() {
                // This build makes no checks. The library's build throws IllegalArgumentException
                // for a page size below 1, and also when placeholders are off and the prefetch
                // distance is 0.
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance,
                        initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint);
            }
        }
    }

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;

        private final Config config;

        private Key initialKey;

        private Executor notifyExecutor;

        private Executor fetchExecutor;

        public Builder(DataSource<Key, Value> dataSource, Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }

        public Builder<Key, Value> setInitialKey(Key initialKey) {
            this.initialKey = initialKey;
            return this;
        }

        public Builder<Key, Value> setNotifyExecutor(Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        public Builder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        public PagedList<Value> build() {
            // Null executors are accepted here, whereas the library's PagedList.Builder.build
            // throws IllegalArgumentException when either executor is missing.
            PagedList<Value> list = new PagedList<>(dataSource, config, notifyExecutor, fetchExecutor);
            list.loadInitial(initialKey);
            return list;
        }
    }
}
