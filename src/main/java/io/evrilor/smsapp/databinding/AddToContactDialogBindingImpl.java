/*
 * Wires the add-to-contact dialog so that clicks on its two option views are forwarded, with the
 * current mask, to the bound fragment. A long of dirty bits records what changed: 0x1 for the
 * fragment, 0x2 for the mask and 0x4 for a full invalidate. Each setter sets its bit and requests
 * a rebind, and executeBindings takes the bits under the lock before acting. Only the 0x4 bit
 * changes views, so the listeners are attached after construction. Clicks read mBaseFragment and
 * mMask when they happen, so they always use the latest values without a further rebind.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

public class AddToContactDialogBindingImpl extends AddToContactDialogBinding implements ClickDispatcher.OnClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the message view in slot 3 of the bindings array. The other slots are filled from the
     * binding tags in the layout, which is why mapBindings is asked for 4 slots: 0 is the root
     * RelativeLayout, and 1 and 2 are the two options.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public AddToContactDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddToContactDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            );
        // Clears the binding tags used during the lookup so the views are left with no tag.
        this.addToExistingContact.setTag(null);
        this.addToNewContact.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ClickDispatcher(this, 2);
        mCallback12 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped and only the
                // full-rebind bit remains.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setBaseFragment((BaseConversationFragment) variable);
        }
        else if (41 == variableId) {
            setMask((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseFragment(BaseConversationFragment BaseFragment) {
        this.mBaseFragment = BaseFragment;
        synchronized(this) {
            // Marks the fragment bit. executeBindings acts only on 0x4, so this rebind changes no
            // views; the new fragment is used from the next click on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMask(String Mask) {
        this.mMask = Mask;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setter that runs in between keeps its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseConversationFragment baseFragment = mBaseFragment;
        String mask = mMask;

        // For example, calling setMask before the first pass leaves 0x4 | 0x2 = 0x6; the test
        // passes and both listeners are attached. A later setMask alone leaves 0x2, and this block
        // is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                this.addToExistingContact.setOnClickListener(mCallback12);
                this.addToNewContact.setOnClickListener(mCallback13);
        }
    }
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                BaseConversationFragment baseFragment = mBaseFragment;
                boolean baseFragmentJavaLangObjectNull = false;
                java.lang.String mask = mMask;
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    baseFragment.addToContactClicked(callbackArg_0, mask);
                }
                break;
            }
            case 1: {
                BaseConversationFragment baseFragment = mBaseFragment;
                boolean baseFragmentJavaLangObjectNull = false;
                java.lang.String mask = mMask;
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    baseFragment.addToContactClicked(callbackArg_0, mask);
                }
                break;
            }
        }
    }
}
