/*
 * Keeps the contact-picker views in step with a ConversationContactFragViewmodel and a
 * ViewClickListener, using a bit set of dirty flags. Each setter, each change in one of the three
 * observed ObservableBoolean fields, and invalidateAll set a bit and ask for a rebind.
 * executeBindings later takes and clears the bits under the instance lock. It recomputes only the
 * values whose bits are set, then pushes them to the views. Bits 0x1, 0x2 and 0x4 track the
 * observables, 0x8 the view model, 0x10 the handlers and 0x20 a full refresh. Two reusable
 * listener stubs forward text changes and clicks to the current targets.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationContactFragViewmodel;

public class ContactFragmentBindingImpl extends ContactFragmentBinding {

    /**
     * There are no included layouts, so mapBindings only has to resolve plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 5 to 13 are found by id, while slots 0
     * to 4 are tagged views that the constructor untags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.plus_key_container, 5);
        sViewsWithIds.put(R.id.txt_label_to, 6);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 7);
        sViewsWithIds.put(R.id.contact_container, 8);
        sViewsWithIds.put(R.id.main_content, 9);
        sViewsWithIds.put(R.id.grid_recycler_container, 10);
        sViewsWithIds.put(R.id.top_contact, 11);
        sViewsWithIds.put(R.id.grid_recycler, 12);
        sViewsWithIds.put(R.id.contact_vertical_recycler, 13);
    }

    /**
     * Created lazily on the first pass that has a model, then reused; executeBindings only swaps
     * its target.
     */
    private ContactTextChangedListener mContactTextChangedListener;
    private ContactClickListener mHandlersClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x20, which
     * still matches every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses fourteen slots: the five tagged views at 0 to 4 plus the nine id-mapped views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots. It matches the updateRegistration calls for
        // slots 0, 1 and 2 and the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (EditText) bindings[3]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[12]
                , (RelativeLayout) bindings[10]
                , (HorizontalScrollView) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (CoordinatorLayout) bindings[9]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[6]
        );
        // Clears the binding tags that mapBindings used to locate these five views.
        this.appbar.setTag(null);
        this.contactEditText.setTag(null);
        this.keyBoardImage.setTag(null);
        this.mainContainer.setTag(null);
        this.plusImage.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views reflect the initial null variables before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x20 alone selects every branch in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that no binding pass has consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 44 routes to setContactFragViewModel and 49 to setHandlers. Any other id
        // returns false as not handled.
        if (44 == variableId) {
            setContactFragViewModel((ConversationContactFragViewmodel) variable);
        } else if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactFragViewModel(@Nullable ConversationContactFragViewmodel ContactFragViewModel) {
        this.mContactFragViewModel = ContactFragViewModel;
        synchronized (this) {
            // 0x8 selects all four view-model branches, so the observables are re-registered on
            // the new model and every dependent view is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setHandlers(@Nullable ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            // 0x10 alone only refreshes the click listeners on the two images.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 showHideGrid, 1 numericKeyborad,
        // 2 mPlusShow. An unknown slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeContactFragViewModelShowHideGrid((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeContactFragViewModelNumericKeyborad((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeContactFragViewModelMPlusShow((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContactFragViewModelShowHideGrid(ObservableBoolean ContactFragViewModelShowHideGrid, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id returns false, and the same rule holds
        // in the two handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactFragViewModelNumericKeyborad(ObservableBoolean ContactFragViewModelNumericKeyborad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactFragViewModelMPlusShow(ObservableBoolean ContactFragViewModelMPlusShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives while views are updating sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into locals so the whole pass uses one pair even if a setter runs meanwhile.
        ConversationContactFragViewmodel contactFragViewModel = mContactFragViewModel;
        ViewClickListener handlers = mHandlers;
        int appbarVisibility = 0;
        Drawable keyBoardImageDrawable = null;
        int keyBoardImageVisibility = 0;
        int plusImageVisibility = 0;
        ContactTextChangedListener contactFragViewModelOnTextChanged = null;
        ContactClickListener handlersOnViewClick = null;

        // 0x2f is the union of the view-model bits 0x1, 0x2, 0x4, 0x8 and the full-refresh bit
        // 0x20. A pass caused only by setHandlers (0x10) skips this block.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 means a showHideGrid change, a new model or a full refresh. With a null model
            // the value reads as false and the app bar becomes GONE.
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean ContactFragViewModelShowHideGrid = null;
                if (contactFragViewModel != null) {
                    // read contactFragViewModel.showHideGrid
                    ContactFragViewModelShowHideGrid = contactFragViewModel.getShowHideGrid();
                }
                // Points slot 0 at the current observable, so a replaced model's old field stops
                // triggering rebinds. Passing null leaves the slot unobserved.
                updateRegistration(0, ContactFragViewModelShowHideGrid);
                boolean contactFragViewModelShowHideGridGet = false;
                if (ContactFragViewModelShowHideGrid != null) {
                    contactFragViewModelShowHideGridGet = ContactFragViewModelShowHideGrid.get();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (contactFragViewModelShowHideGridGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read contactFragViewModel.showHideGrid.get() ? View.VISIBLE : View.GONE
                appbarVisibility = contactFragViewModelShowHideGridGet ? View.VISIBLE : View.GONE;
            }

            // 0x2a: the keyboard icon shows key_board_img when numericKeyborad is true, and
            // alpha_numeric when it is false or the model is null.
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean ContactFragViewModelNumericKeyborad = null;
                if (contactFragViewModel != null) {
                    // read contactFragViewModel.numericKeyborad
                    ContactFragViewModelNumericKeyborad = contactFragViewModel.numericKeyborad;
                }
                updateRegistration(1, ContactFragViewModelNumericKeyborad);
                boolean contactFragViewModelNumericKeyboradGet = false;
                if (ContactFragViewModelNumericKeyborad != null) {
                    contactFragViewModelNumericKeyboradGet = ContactFragViewModelNumericKeyborad.get();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (contactFragViewModelNumericKeyboradGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read contactFragViewModel.numericKeyborad.get() ? @drawable/key_board_img : @drawable/alpha_numeric
                keyBoardImageDrawable = getDrawableFromResource(keyBoardImage, contactFragViewModelNumericKeyboradGet ? R.drawable.key_board_img : R.drawable.alpha_numeric);
            }

            // 0x2c: when mPlusShow is true the plus image is VISIBLE and the keyboard image GONE,
            // and the reverse when it is false or the model is null. Exactly one of the two is
            // shown.
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableBoolean ContactFragViewModelMPlusShow = null;
                if (contactFragViewModel != null) {
                    // read contactFragViewModel.mPlusShow
                    ContactFragViewModelMPlusShow = contactFragViewModel.mPlusShow;
                }
                updateRegistration(2, ContactFragViewModelMPlusShow);
                boolean contactFragViewModelMPlusShowGet = false;
                if (ContactFragViewModelMPlusShow != null) {
                    contactFragViewModelMPlusShowGet = ContactFragViewModelMPlusShow.get();
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (contactFragViewModelMPlusShowGet) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
                // the plus image and the keyboard image are shown alternately
                plusImageVisibility = contactFragViewModelMPlusShowGet ? View.VISIBLE : View.GONE;
                keyBoardImageVisibility = contactFragViewModelMPlusShowGet ? View.GONE : View.VISIBLE;
            }

            // With a null model the text callback stays null, so setTextWatcher receives only
            // nulls and no callback reaches a model.
            if ((dirtyFlags & 0x28L) != 0 && contactFragViewModel != null) {
                // read contactFragViewModel::onTextChanged
                if (mContactTextChangedListener == null) {
                    mContactTextChangedListener = new ContactTextChangedListener();
                }
                // setValue points the shared stub at the current model and returns the stub
                // itself.
                contactFragViewModelOnTextChanged = mContactTextChangedListener.setValue(contactFragViewModel);
            }
        }

        // A null handlers leaves handlersOnViewClick null, so both images get a null click
        // listener.
        if ((dirtyFlags & 0x30L) != 0 && handlers != null) {
            // read handlers::onViewClick
            if (mHandlersClickListener == null) {
                mHandlersClickListener = new ContactClickListener();
            }
            handlersOnViewClick = mHandlersClickListener.setValue(handlers);
        }

        // View writes come only after every value is computed. Each is guarded by the mask that
        // computed its value, so untouched views are not rewritten.
        if ((dirtyFlags & 0x29L) != 0) {
            this.appbar.setVisibility(appbarVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Only the on-text-changed hook is wired; the before, after and inverse callbacks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.contactEditText, (TextViewBindingAdapter.BeforeTextChanged) null, contactFragViewModelOnTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both images share one listener, so onViewClick receives the clicked View to tell
            // them apart.
            this.keyBoardImage.setOnClickListener(handlersOnViewClick);
            this.plusImage.setOnClickListener(handlersOnViewClick);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.keyBoardImage, keyBoardImageDrawable);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.keyBoardImage.setVisibility(keyBoardImageVisibility);
            this.plusImage.setVisibility(plusImageVisibility);
        }
    }

    // Listener Stub Implementations
    public static class ContactTextChangedListener implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Target of the forwarded callback. It is replaced on each binding pass rather than
         * recreating the stub.
         */
        private ConversationContactFragViewmodel value;

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Forwards all four text-change arguments unchanged to the current model.
            value.onTextChanged(s, start, before, count);
        }

        public ContactTextChangedListener setValue(ConversationContactFragViewmodel value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener, rather than a
            // stub that would forward to null.
            return value == null ? null : this;
        }
    }

    public static class ContactClickListener implements android.view.View.OnClickListener {
        private ViewClickListener value;

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through so the handler sees which image was tapped.
            value.onViewClick(arg0);
        }

        public ContactClickListener setValue(ViewClickListener value) {
            this.value = value;
            // Follows the same null rule as ContactTextChangedListener.setValue.
            return value == null ? null : this;
        }
    }
}
