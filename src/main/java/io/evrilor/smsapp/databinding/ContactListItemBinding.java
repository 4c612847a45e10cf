/*
 * Binds one contact row in the share list: an optional header letter, the contact's name and
 * thumbnail, a left selection column, and an included per-number layout (checkBoxLyt) that
 * receives the same item and view model. Three plain variables (view model, item, display-name
 * flag) set dirty bits 0x10, 0x20 and 0x40. Three observables read from the view model set 0x1,
 * 0x2 and 0x8 through onFieldChange, and 0x80 is the full-rebind bit. executeBindings copies and
 * clears the flags, registers the observables again, works out only the values whose masks match,
 * applies them, and finally runs the included binding. Clicks on the outer container go to
 * ContactViewModel.onShareItemClick.
 */
package io.evrilor.smsapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class ContactListItemBinding extends ShareContactItemBinding implements ClickDispatcher.OnClickCallback {

    /**
     * Ten slots. Slot 5, the detail container, hosts the included per-number layout, whose binding
     * is stored in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(5, new String[]{"layout_multi_phone_nuber_item"}, new int[]{7}, new int[]{R.layout.layout_multi_phone_nuber_item});
        // Icon containers that are reached only by id, placed in slots 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_selected_rel_lyt, 8);
        sViewsWithIds.put(R.id.icon_un_selected, 9);
    }

    // each bit marks a variable or observable whose views must be rebound
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback11;

    public ContactListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContactListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves registration slots 0 to 3, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4,
                (ContactNumberItemBinding) bindings[7],
                (LinearLayout) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[1],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[2],
                (AppCompatImageView) bindings[4]);
        this.contactDetailContainer.setTag(null);
        this.contactName.setTag(null);
        this.headerLetter.setTag(null);
        this.leftItemContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outerContainer.setTag(null);
        this.tileImage.setTag(null);
        // Records this binding on the root once the tagged views have been mapped and their tags
        // cleared.
        setRootTag(root);
        // listeners
        mCallback11 = new ClickDispatcher(this, 1);
        // Queues the first full bind so listeners and the initial visibility are applied even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 marks everything. The child is invalidated too, because
            // executeBindingsOn only runs work the child already has pending.
            mDirtyFlags = 0x80L;
        }
        checkBoxLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, because executeBindings is what
        // drives it.
        if (checkBoxLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 19, 27 and 8 are the ids the three setters notify. A non-Boolean value for 8 throws
        // ClassCastException at the cast.
        if (19 == variableId) {
            setContactViewModel((ContactViewModel) variable);
        } else if (27 == variableId) {
            setContactItem((ContactItem) variable);
        } else if (8 == variableId) {
            setIsDisplayNameEmpty((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactViewModel(ContactViewModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized (this) {
            // 0x10 is part of every mask that reads the view model (0x91, 0x92, 0x98, 0x90), so
            // changing it refreshes all three observables and the child.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setContactItem(ContactItem ContactItem) {
        this.mContactItem = ContactItem;
        synchronized (this) {
            // 0x20 is part of mask 0xa0: the name text, the thumbnail and the child's item.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty) {
        this.mIsDisplayNameEmpty = isDisplayNameEmpty;
        synchronized (this) {
            // 0x40 is part of mask 0xc0, which sets only the name's visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner, so both observe under the row's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        checkBoxLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each handler sets its bit only
        // for fieldId 0, a change of the whole observable, and returns true so a rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeContactViewModelHeaderLayoutVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeContactViewModelContactHeaderLetter((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCheckBoxLyt((ContactNumberItemBinding) object, fieldId);
            case 3 :
                return onChangeContactViewModelIsMultiple((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactViewModelHeaderLayoutVisibility(ObservableBoolean contactViewModelHeaderLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelContactHeaderLetter(ObservableField<String> contactViewModelContactHeaderLetter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxLyt(ContactNumberItemBinding CheckBoxLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelIsMultiple(ObservableBoolean contactViewModelIsMultiple, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
            // Copy-and-clear under the lock means an observable or setter firing during this pass
            // causes another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        ContactViewModel contactViewModel = mContactViewModel;
        ContactItem contactItem = mContactItem;
        Boolean isDisplayNameEmpty = mIsDisplayNameEmpty;
        int contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE = 0;
        String contactViewModelContactHeaderLetter = null;
        int contactViewModelIsMultivisibilityVisible = 0;
        String contactItemContactThumbNail = null;
        String contactItemContactName = null;
        int isDisplayNameEmptyViewGONEViewVISIBLE = 0;

        // 0x9b joins the three observable bits (0x1, 0x2, 0x8), the view-model bit 0x10 and the
        // full-rebind bit 0x80; each inner block then narrows to one observable.
        if ((dirtyFlags & 0x9bL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                ObservableBoolean contactViewModelHeaderLayoutVisibility = null;
                boolean contactViewModelHeaderLayoutVisibilityGet = false;
                if (contactViewModel != null) {
                    contactViewModelHeaderLayoutVisibility = contactViewModel.headerLayoutVisibility;
                }
                // Registering on every pass moves the listener to the current view model's
                // observable, and passing null removes it when the view model is gone.
                updateRegistration(0, contactViewModelHeaderLayoutVisibility);
                if (contactViewModelHeaderLayoutVisibility != null) {
                    contactViewModelHeaderLayoutVisibilityGet = contactViewModelHeaderLayoutVisibility.get();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (contactViewModelHeaderLayoutVisibilityGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: headerLayoutVisibility true gives VISIBLE; false, a null view model or
                // a null field gives GONE.
                contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE = contactViewModelHeaderLayoutVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x92L) != 0) {
                ObservableField<String> contactViewModelContactHeaderLetterField = null;
                if (contactViewModel != null) {
                    contactViewModelContactHeaderLetterField = contactViewModel.contactHeaderLetter;
                }
                updateRegistration(1, contactViewModelContactHeaderLetterField);
                if (contactViewModelContactHeaderLetterField != null) {
                    // A null view model or field leaves the letter null, which clears the header
                    // text below.
                    contactViewModelContactHeaderLetter = contactViewModelContactHeaderLetterField.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableBoolean contactViewModelIsMultiple = null;
                boolean contactViewModelIsMultipleGet = false;
                if (contactViewModel != null) {
                    contactViewModelIsMultiple = contactViewModel.isMultiple;
                }
                updateRegistration(3, contactViewModelIsMultiple);
                if (contactViewModelIsMultiple != null) {
                    contactViewModelIsMultipleGet = contactViewModelIsMultiple.get();
                }
                if ((dirtyFlags & 0x98L) != 0) {
                    if (contactViewModelIsMultipleGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // This is the reverse of the header case. When isMultiple is true the left
                // container becomes INVISIBLE and keeps its space; false or null shows it.
                contactViewModelIsMultivisibilityVisible = contactViewModelIsMultipleGet ? View.INVISIBLE : View.VISIBLE;
            }
        }
        // With a null item the name and thumbnail stay null but are still applied below, so values
        // from an earlier item are cleared.
        if ((dirtyFlags & 0xa0L) != 0 && contactItem != null) {
            contactItemContactThumbNail = contactItem.getContactThumbNail();
            contactItemContactName = contactItem.getContactName();
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag leaves the name VISIBLE.
            boolean safeUnboxIsDisplayNameEmpty = ViewDataBinding.safeUnbox(isDisplayNameEmpty);
            if ((dirtyFlags & 0xc0L) != 0) {
                if (safeUnboxIsDisplayNameEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            isDisplayNameEmptyViewGONEViewVISIBLE = safeUnboxIsDisplayNameEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            // The child only records the item here; its views change when executeBindingsOn runs
            // at the end of this pass.
            this.checkBoxLyt.setContactItem(contactItem);
            TextViewBindingAdapter.setText(this.contactName, contactItemContactName);
            // The loader is given both the thumbnail string and the name, and either may be null.
            ViewBindingUtils.loadContactPageThumbNail(this.tileImage, contactItemContactThumbNail, contactItemContactName);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Mask 0x90 sends the view model to the child when it changes or on a full rebind.
            this.checkBoxLyt.setContactViewModel(contactViewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.contactName.setVisibility(isDisplayNameEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.headerLetter, contactViewModelContactHeaderLetter);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.headerLetter.setVisibility(contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            this.leftItemContainer.setVisibility(contactViewModelIsMultivisibilityVisible);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // mCallback11 is final and reads mContactViewModel on each click, so attaching it once
            // on the full rebind is enough.
            this.outerContainer.setOnClickListener(mCallback11);
        }
        // The included binding runs last so the item and view model just pushed into it are
        // applied in this same pass.
        executeBindingsOn(checkBoxLyt);
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ContactViewModel contactViewModel = mContactViewModel;
        boolean contactViewModelJavaLangObjectNull = false;

        contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
        // A null view model makes the click do nothing. The source id is not checked because this
        // row has only one dispatcher.
        if (contactViewModelJavaLangObjectNull) {
            contactViewModel.onShareItemClick(callbackArg_0);
        }
    }

}
