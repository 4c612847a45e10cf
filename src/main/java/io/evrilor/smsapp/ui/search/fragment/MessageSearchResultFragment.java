/*
 * Shows global search results in a RecyclerView and opens a result's conversation when it is
 * tapped. searchMessages may run before the view exists; it then only records the query, and
 * onViewCreated replays it once the adapter is built. The stored query is also what the reply
 * screen receives on a tap, so it must always hold the latest text.
 */
package io.evrilor.smsapp.ui.search.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.databinding.MessageSearchResultFragmentBinding;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.adapter.SearchResultAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.search.viewmodel.MessageSearchViewModel;
import io.evrilor.smsapp.utils.AppUtils;

/**
 * Global search over conversations and messages. The host passes the typed text to
 * searchMessages; a tapped result opens its conversation at the search text.
 */
public class MessageSearchResultFragment extends BaseConversationFragment<MessageSearchResultFragmentBinding, MessageSearchViewModel> {

    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Latest text passed to searchMessages, null until the first call.
     */
    private String mSearchQuery;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchResultAdapter = new SearchResultAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mSearchResultAdapter);
        // Text typed before the view existed is searched now.
        if (mSearchQuery != null) {
            searchMessages(mSearchQuery);
        }
    }

    public void searchMessages(String query) {
        mSearchQuery = query;
        if (mSearchResultAdapter != null) {
            // An empty query shows nothing: globalSearch would match every conversation.
            mSearchResultAdapter.submitList(TextUtils.isEmpty(query) ? null
                    : ConversationManager.getInstance(SmsService.class).globalSearch(query));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row's view tag must hold a SearchResult, or the cast fails. mSearchQuery goes along
        // so the conversation opens at the searched text.
        AppUtils.launchMessageReplyActivityForSearch(view.getContext(), (SearchResult) view.getTag(), mSearchQuery);
        super.onItemClick(view, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_search_result;
    }

    @Override
    public int getBindingVariable() {
        return 30;
    }

    @Override
    public MessageSearchViewModel getViewModel() {
        // ViewModelProviders ties the view model to this fragment, so repeated calls return the
        // same instance while the fragment lives.
        return ViewModelProviders.of(this).get(MessageSearchViewModel.class);
    }
}
