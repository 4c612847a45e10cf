package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

/**
 * Stand-in for android.arch.paging.LivePagedListBuilder (not served here). The LiveData built
 * holds a PagedList from a new DataSource of the factory, and a newer one each time that source
 * is invalidated (Room invalidates its sources when their tables change). Loads run on the
 * arch IO executor and pages are appended on the main thread. A reloaded list starts again at the
 * first item and loads at least as many items as the list it replaces held.
 */
public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;

    private final PagedList.Config config;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public LiveData<PagedList<Value>> build() {
        return new ComputableLiveData<PagedList<Value>>(ArchTaskExecutor.getIOThreadExecutor()) {
            private PagedList<Value> list;

            private final DataSource.InvalidatedCallback callback = new DataSource.InvalidatedCallback() {
                @Override
                public void onInvalidated() {
                    invalidate();
                }
            };

            @Override
            protected PagedList<Value> compute() {
                PagedList.Config loadConfig = list == null ? config : new PagedList.Config(config.pageSize,
                        config.prefetchDistance, Math.max(config.initialLoadSizeHint, list.size()));
                DataSource<Key, Value> dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(callback);
                list = new PagedList.Builder<>(dataSource, loadConfig)
                        .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                        .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                        .build();
                return list;
            }
        }.getLiveData();
    }
}
