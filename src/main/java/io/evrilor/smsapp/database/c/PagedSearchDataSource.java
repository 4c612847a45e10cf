/*
 * Adapts a SearchEntityProvider to the paging library, using each result's position in the
 * provider's list as its key. The first load always starts at position 0, and later loads move
 * forward from the key of the last item loaded.
 */
package io.evrilor.smsapp.database.c;

import android.arch.paging.ItemKeyedDataSource;
import android.support.annotation.NonNull;

import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.database.g.SearchEntityProvider;

import java.util.ArrayList;
import java.util.List;

public class PagedSearchDataSource extends ItemKeyedDataSource<Integer, SearchResult> {

    /**
     * Number of results in the first load; the first load ignores the size in the paging
     * parameters.
     */
    private int pageSize;

    private SearchEntityProvider provider;

    public PagedSearchDataSource(int pageSize, SearchEntityProvider provider) {
        this.pageSize = pageSize;
        this.provider = provider;
    }

    @Override
    public void loadInitial(@NonNull ItemKeyedDataSource.LoadInitialParams<Integer> params,
                            @NonNull ItemKeyedDataSource.LoadInitialCallback<SearchResult> callback) {
        // Ignores any requested initial key. It reports position 0 and the provider's full count,
        // so placeholders cover the rest.
        List<SearchResult> list = this.provider.getSearchEntities(0, pageSize);
        callback.onResult(list, 0, provider.getSize());
    }

    @Override
    public void loadAfter(@NonNull ItemKeyedDataSource.LoadParams<Integer> params,
                          @NonNull ItemKeyedDataSource.LoadCallback<SearchResult> callback) {
        // Starts one past the key because the key is the index of the last loaded item. For
        // example, key 19 loads from index 20.
        List<SearchResult> list = this.provider.getSearchEntities(params.key + 1, params.requestedLoadSize);
        callback.onResult(list);
    }

    @Override
    public void loadBefore(@NonNull ItemKeyedDataSource.LoadParams<Integer> params,
                           @NonNull ItemKeyedDataSource.LoadCallback<SearchResult> callback) {
        List<SearchResult> list;
        // A key of 0 or less is treated as the front of the list. The empty result then tells the
        // pager there is nothing before it.
        if (params.key > 0) {
            list = this.provider.getSearchEntities(params.key, params.requestedLoadSize);
        } else {
            list = new ArrayList<>();
        }
        callback.onResult(list);
    }

    @Override
    public Integer getKey(SearchResult item) {
        // Finds the item by list lookup, which compares with the item's equals. An item not in the
        // list gives -1.
        return this.provider.getIndex(item);
    }
}
