/*
 * Keeps the empty view in step with the model through a bit mask of dirty flags. Setting the
 * model, or a change in either of its two observed fields, sets a bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and re-registers the fields from
 * the current model. It writes only the properties whose masks overlap the taken bits. Nothing
 * here binds the list itself. The registration slots 0 and 1 must match the cases in
 * onFieldChange.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;

/**
 * Binds the empty view of the conversation list to the view model: showEmptyView drives its
 * visibility (GONE when false or when the model is null) and emptyViewText its text.
 */
public class MessageListingFragmentBindingImpl extends MessageListingFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the tagged empty view. The list is found by id into slot
        // 2, so mapBindings needs 3 slots.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Bindings slot 1, the empty-view text, which receives both the text and the visibility.
     */
    private final AppCompatTextView mboundView1;

    public MessageListingFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageListingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: 0 is showEmptyView and 1 is emptyViewText.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes both properties even with no model:
        // the text comes out null and the view GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces a full rebind. Visibility uses mask 0xd (0x1 showEmptyView
                // changed, 0x4 model set) and the text mask 0xe (0x2 emptyViewText changed, 0x4).
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 40 is accepted; any other id returns false and leaves state unchanged.
        if (40 == variableId) {
            // A value of another type fails at this cast with a ClassCastException.
            setPersonalMessageViewModel((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPersonalMessageViewModel(MessageViewModel PersonalMessageViewModel) {
        this.mPersonalMessageViewModel = PersonalMessageViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model refreshes text and visibility: 0x4 & 0xd
            // = 0x4 and 0x4 & 0xe = 0x4.
            mDirtyFlags |= 0x4L;
        }
        // 40 is the same id that setVariable accepts.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids are the slots given to updateRegistration in executeBindings: 0 for
                // showEmptyView, 1 for emptyViewText.
                return onChangePersonalMessageViewModelShowEmptyView((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePersonalMessageViewModelEmptyViewText((ObservableField<String>) object, fieldId);
        }
        // An unknown slot returns false, which means no rebind is requested.
        return false;
    }
    private boolean onChangePersonalMessageViewModelShowEmptyView(ObservableBoolean PersonalMessageViewModelShowEmptyView, int fieldId) {
        // Only fieldId 0, a change of the observable's own value, sets a bit; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePersonalMessageViewModelEmptyViewText(ObservableField<String> PersonalMessageViewModelEmptyViewText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is only in the text mask 0xe, so a text change rewrites the text
                        // and leaves visibility alone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingSafeunboxPersonalMessageViewModelShowEmptyView = false;
        int personalMessageViewModelShowEmptyViewViewVISIBLEViewGONE = 0;
        ObservableBoolean personalMessageViewModelShowEmptyView = null;
        ObservableField<String> personalMessageViewModelEmptyViewText = null;
        String personalMessageViewModelEmptyViewTextGet = null;
        // The model is read once, and the whole pass works from this local copy.
        MessageViewModel personalMessageViewModel = mPersonalMessageViewModel;

        // 0xf covers all four input bits; when none is set, no field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (personalMessageViewModel != null) {
                        // read personalMessageViewModel.showEmptyView
                        personalMessageViewModelShowEmptyView = personalMessageViewModel.showEmptyView;
                    }
                    // Registering again on each pass moves the listener to the current model's
                    // observable, or drops it when the model is null.
                    updateRegistration(0, personalMessageViewModelShowEmptyView);


                    if (personalMessageViewModelShowEmptyView != null) {
                        // read personalMessageViewModel.showEmptyView.get()
                        androidDatabindingSafeunboxPersonalMessageViewModelShowEmptyView = personalMessageViewModelShowEmptyView.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidDatabindingSafeunboxPersonalMessageViewModelShowEmptyView) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidDatabindingSafeunboxPersonalMessageViewModelShowEmptyView ? View.VISIBLE : View.GONE
                    personalMessageViewModelShowEmptyViewViewVISIBLEViewGONE = ((androidDatabindingSafeunboxPersonalMessageViewModelShowEmptyView) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (personalMessageViewModel != null) {
                        // read personalMessageViewModel.emptyViewText
                        personalMessageViewModelEmptyViewText = personalMessageViewModel.emptyViewText;
                    }
                    // Slot 1 must match case 1 in onFieldChange, or text changes would not reach
                    // this binding.
                    updateRegistration(1, personalMessageViewModelEmptyViewText);


                    // With a null model or field the text stays null, and setText then leaves the
                    // view with no text.
                    if (personalMessageViewModelEmptyViewText != null) {
                        // read personalMessageViewModel.emptyViewText.get()
                        personalMessageViewModelEmptyViewTextGet = personalMessageViewModelEmptyViewText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, personalMessageViewModelEmptyViewTextGet);
        }
        // Each property is written only when its own mask overlaps the taken bits.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.mboundView1.setVisibility(personalMessageViewModelShowEmptyViewViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
