/*
 * Declares the typed views and the three bound variables of the search-result row. The setters are
 * abstract, so SearchResultItemBindingImpl decides how each value marks views for rebinding; the
 * getters return the protected fields those setters fill. Every static inflate and bind method
 * resolves to the adapter_search_result_item layout through DataBindingUtil. Overloads without a
 * DataBindingComponent pass the default one.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.search.viewmodel.MessageSearchViewModel;

public abstract class SearchResultItemBinding extends ViewDataBinding  {
    /**
     * Views received from the subclass constructor in the order it casts them from its bindings
     * array. Being final, they stay fixed for the binding's life.
     */
    public final View divider;
    public final RelativeLayout iconSelected;
    public final RelativeLayout iconUnSelected;
    public final RelativeLayout itemContainer;
    public final RelativeLayout leftItemContainer;
    public final AppCompatTextView messageText;
    public final AppCompatTextView messageTimeStamp;
    public final AppCompatTextView mobileNumber;
    public final AppCompatImageView profilePic;
    /**
     * Read by the subclass's executeBindings, and null until the matching setter runs.
     */
    protected SearchResult mSearchItem;
    protected MessageSearchViewModel mMessageSearchViewModel;
    protected BaseConversationFragment mBaseFragment;

    protected SearchResultItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View divider, RelativeLayout iconSelected, RelativeLayout iconUnSelected, RelativeLayout itemContainer
        , RelativeLayout leftItemContainer, AppCompatTextView messageText, AppCompatTextView messageTimeStamp
        , AppCompatTextView mobileNumber, AppCompatImageView profilePic
    ) {
        // _localFieldCount sets how many observable slots the base class keeps for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.iconSelected = iconSelected;
        this.iconUnSelected = iconUnSelected;
        this.itemContainer = itemContainer;
        this.leftItemContainer = leftItemContainer;
        this.messageText = messageText;
        this.messageTimeStamp = messageTimeStamp;
        this.mobileNumber = mobileNumber;
        this.profilePic = profilePic;
    }
    public abstract void setSearchItem(SearchResult searchItem);
    public SearchResult getSearchItem() {
        return mSearchItem;
    }
    public abstract void setMessageSearchViewModel(MessageSearchViewModel messageSearchViewModel);
    public MessageSearchViewModel getMessageSearchViewModel() {
        return mMessageSearchViewModel;
    }
    public abstract void setBaseFragment(BaseConversationFragment baseFragment);
    public BaseConversationFragment getBaseFragment() {
        return mBaseFragment;
    }
    /**
     * Uses the default component. With attachToRoot false, the new row is returned unattached to
     * root.
     */
    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because this layout ID maps to a binding of this type.
        return (SearchResultItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_search_result_item, root, attachToRoot, bindingComponent);
    }
    public static SearchResultItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent with false means the row is neither attached nor given layout parameters by a
     * parent.
     */
    public static SearchResultItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchResultItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_search_result_item, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static SearchResultItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout ID tells the base lookup which binding class to build for the view.
        return (SearchResultItemBinding)bind(bindingComponent, view, R.layout.adapter_search_result_item);
    }
}
