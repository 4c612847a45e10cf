/*
 * Serves fixed-size pages and indexes from an in-memory list of search results that was given at
 * construction.
 */
package io.evrilor.smsapp.database.g;

import io.evrilor.smsapp.database.entity.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchEntityProvider {

    private List<SearchResult> globalSearchEntities;

    public SearchEntityProvider(List<SearchResult> searchEntities) {
        globalSearchEntities = searchEntities;
    }

    public int getIndex(SearchResult searchResult) {
        return globalSearchEntities.indexOf(searchResult);
    }

    public List<SearchResult> getSearchEntities(int startPosition, int loadSize) {
        // The end is clamped to the list size. With 10 results, start 8 and size 5 return items 8
        // and 9.
        int endIndex = startPosition + loadSize;
        if (endIndex > globalSearchEntities.size()) {
            endIndex = globalSearchEntities.size();
        }
        // A start equal to a nonzero size means paging has run past the last item and returns an
        // empty page. Start 0 on an empty list falls through to an empty subList.
        if (startPosition != 0 && startPosition == getSize()) {
            return new ArrayList<>();
        }
        // The page is a subList view backed by the provider's list, not a separate copy.
        return globalSearchEntities.subList(startPosition, endIndex);
    }

    public int getSize() {
        return globalSearchEntities.size();
    }
}
