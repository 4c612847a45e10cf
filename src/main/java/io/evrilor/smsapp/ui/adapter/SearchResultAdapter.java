/*
 * Shows search results as rows of one layout, and each row gets its own view model holding a
 * display name and picture. Row taps are reported to the fragment given to the constructor. That
 * fragment is both the bindings' baseFragment variable and the inherited item-click listener, so
 * it receives every tap with the tapped view tagged by its result.
 */
package io.evrilor.smsapp.ui.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.SearchResultItemBinding;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.ui.base.adapter.BaseListAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.search.viewmodel.MessageSearchViewModel;
import io.evrilor.smsapp.utils.SmsHelper;

public class SearchResultAdapter extends BaseListAdapter<SearchResult, SearchResultAdapter.SearchResultViewHolder> {

    private final BaseConversationFragment mBaseFragment;

    public SearchResultAdapter(BaseConversationFragment baseFragment) {
        super(SmsHelper.GLOBAL_SEARCH_ENTITY_DIFF_CALLBACK);
        mBaseFragment = baseFragment;
        // The fragment is also assigned as mOnItemClickListener, so it must implement that
        // listener type.
        mOnItemClickListener = baseFragment;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchResultItemBinding searchResultItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.adapter_search_result_item, parent, false);
        return new SearchResultViewHolder(searchResultItemBinding);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        SearchResult searchResult = getItem(position);
        MessageSearchViewModel messageSearchViewModel = new MessageSearchViewModel(MainApplication.getInstance());
        ((SearchResultItemBinding) holder.getBinding()).setMessageSearchViewModel(messageSearchViewModel);
        ((SearchResultItemBinding) holder.getBinding()).setSearchItem(searchResult);
        ((SearchResultItemBinding) holder.getBinding()).setBaseFragment(mBaseFragment);
        // Name and picture stay as empty strings for a null result. Otherwise the display name is
        // used unless it is empty, falling back to the mask; an empty display with mask X, for
        // example, shows X.
        String dName = "";
        String image = "";
        if (searchResult != null) {
            dName = !TextUtils.isEmpty(searchResult.getDisplay()) ? searchResult.getDisplay() : searchResult.getMask();
            image = searchResult.getImage();
        }
        messageSearchViewModel.displayName.set(dName);
        messageSearchViewModel.displayPic.set(image);
        // The base-class binding runs last, after the variables above are set.
        super.onBindViewHolder(holder, position);
    }


    @Override
    public void onDestroy() {

    }


    public class SearchResultViewHolder extends BaseListViewHolder {

        public SearchResultViewHolder(SearchResultItemBinding searchResultItemBinding) {
            super(searchResultItemBinding);
            searchResultItemBinding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The position must lie inside the current list. This rejects a holder with no
                    // position (negative) and a stale position past the end after the list shrank.
                    if (getCurrentList() != null && position >= 0 && position < getCurrentList().size()) {
                        v.setTag(getItem(position));
                        mOnItemClickListener.onItemClick(v, position);
                    }

                }
            });

            // The unselected icon reports through the same onItemClick, so the listener can only
            // tell the two apart by the view it receives.
            searchResultItemBinding.iconUnSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (getCurrentList() != null && position >= 0 && position < getCurrentList().size()) {
                        v.setTag(getItem(position));
                        mOnItemClickListener.onItemClick(v, position);
                    }

                }
            });
        }
    }
}
