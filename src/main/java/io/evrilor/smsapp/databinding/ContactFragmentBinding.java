/*
 * Declares the data-binding contract for the conversation_contact_frag layout. It holds fourteen
 * non-null view handles, assigned once in the constructor. It also holds two nullable variables, a
 * ViewClickListener and a ConversationContactFragViewmodel, whose setters a concrete subclass
 * implements. Instances come from the static inflate overloads, which inflate the layout, or from
 * bind, which wraps a view already inflated from it. Each short overload supplies
 * DataBindingUtil's default component and delegates to a longer one.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationContactFragViewmodel;

public abstract class ContactFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final LinearLayout contactContainer;
    @NonNull
    public final EditText contactEditText;
    @NonNull
    public final RecyclerView contactVerticalRecycler;
    @NonNull
    public final RecyclerView gridRecycler;
    @NonNull
    public final RelativeLayout gridRecyclerContainer;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final AppCompatImageView keyBoardImage;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final AppCompatImageView plusImage;
    @NonNull
    public final RelativeLayout plusKeyContainer;
    @NonNull
    public final AppCompatTextView topContact;
    @NonNull
    public final AppCompatTextView txtLabelTo;
    /**
     * Click target for the two image views. It stays null until setHandlers runs, and getHandlers
     * returns it as stored.
     */
    protected ViewClickListener mHandlers;
    /**
     * View model whose observable flags and text callback drive the layout. It is null until
     * setContactFragViewModel is called.
     */
    protected ConversationContactFragViewmodel mContactFragViewModel;

    /**
     * Receives every view already resolved by the subclass from the inflated hierarchy.
     * _localFieldCount is the number of observable slots the subclass registers listeners in.
     */
    protected ContactFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, LinearLayout contactContainer, EditText contactEditText, RecyclerView contactVerticalRecycler, RecyclerView gridRecycler, RelativeLayout gridRecyclerContainer, HorizontalScrollView horizontalScrollView, AppCompatImageView keyBoardImage, LinearLayout mainContainer, CoordinatorLayout mainContent, AppCompatImageView plusImage, RelativeLayout plusKeyContainer, AppCompatTextView topContact, AppCompatTextView txtLabelTo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.contactContainer = contactContainer;
        this.contactEditText = contactEditText;
        this.contactVerticalRecycler = contactVerticalRecycler;
        this.gridRecycler = gridRecycler;
        this.gridRecyclerContainer = gridRecyclerContainer;
        this.horizontalScrollView = horizontalScrollView;
        this.keyBoardImage = keyBoardImage;
        this.mainContainer = mainContainer;
        this.mainContent = mainContent;
        this.plusImage = plusImage;
        this.plusKeyContainer = plusKeyContainer;
        this.topContact = topContact;
        this.txtLabelTo = txtLabelTo;
    }

    @Nullable
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    @Nullable
    public ConversationContactFragViewmodel getContactFragViewModel() {
        return mContactFragViewModel;
    }

    /**
     * ContactFragmentBindingImpl implements this by storing the listener, flagging it dirty and
     * requesting a rebind, so the image click listeners get refreshed.
     */
    public abstract void setHandlers(@Nullable ViewClickListener handlers);

    /**
     * The implementation stores the model, flags it dirty and requests a rebind. The observables
     * are then re-registered against the new model on the next pass.
     */
    public abstract void setContactFragViewModel(@Nullable ConversationContactFragViewmodel contactFragViewModel);

    @NonNull
    public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component variant. The view is attached to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for
        // conversation_contact_frag.
        return (ContactFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.conversation_contact_frag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller places the returned root itself.
        return (ContactFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.conversation_contact_frag, null, false, bindingComponent);
    }

    public static ContactFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContactFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from conversation_contact_frag rather than inflating a new
        // one.
        return (ContactFragmentBinding) bind(bindingComponent, view, R.layout.conversation_contact_frag);
    }
}
