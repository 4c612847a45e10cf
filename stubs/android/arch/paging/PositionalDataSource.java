package android.arch.paging;

import java.util.List;

/**
 * Stand-in for android.arch.paging.PositionalDataSource (not served here): a source whose items are
 * addressed by position, as Room's LimitOffsetDataSource (LIMIT/OFFSET queries) is.
 */
public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public static class LoadInitialParams {
        public final int requestedStartPosition;

        public final int requestedLoadSize;

        public final int pageSize;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;

        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        /**
         * data starts at position; totalCount is the number of items in the source.
         */
        public abstract void onResult(List<T> data, int position, int totalCount);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /**
     * The requested start rounded down to a page start, but no later than the start of the last
     * page of the source.
     */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        int requestedPageStart = params.requestedStartPosition / params.pageSize * params.pageSize;
        int lastPageStart = Math.max(0, (totalCount - 1) / params.pageSize * params.pageSize);
        return Math.max(0, Math.min(requestedPageStart, lastPageStart));
    }

    /**
     * The requested size, cut at the end of the source.
     */
    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }
}
