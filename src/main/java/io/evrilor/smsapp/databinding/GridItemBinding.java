/*
 * Declares the binding for a contact grid cell. It exposes the name text, the selected and
 * unselected icon containers, the left item container and the tile image, and it holds a
 * ContactItem and a ContactViewModel as bound variables. Subclasses implement the two setters. The
 * getters only hand back the stored references, which are null until a setter runs. The inflate
 * overloads create grid_item_lyt under a given parent or detached, and the bind overloads attach
 * to an existing view. Every overload that has no component delegates with DataBindingUtil's
 * default component.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;

public abstract class GridItemBinding extends ViewDataBinding {
    public final AppCompatTextView contactName;
    public final RelativeLayout iconSelected;
    public final RelativeLayout iconUnSelected;
    public final RelativeLayout leftItemContainer;
    public final AppCompatImageView tileImage;
    protected ContactItem mContactItem;
    protected ContactViewModel mContactViewModel;

    protected GridItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView contactName
        , RelativeLayout iconSelected
        , RelativeLayout iconUnSelected
        , RelativeLayout leftItemContainer
        , AppCompatImageView tileImage
    ) {
        // The local field count sizes the base class's table of observed fields; the subclass
        // passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactName = contactName;
        this.iconSelected = iconSelected;
        this.iconUnSelected = iconUnSelected;
        this.leftItemContainer = leftItemContainer;
        this.tileImage = tileImage;
    }

    public abstract void setContactItem(ContactItem contactItem);

    public ContactItem getContactItem() {
        return mContactItem;
    }

    public abstract void setContactViewModel(ContactViewModel contactViewModel);

    public ContactViewModel getContactViewModel() {
        return mContactViewModel;
    }

    public static GridItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes grid_item_lyt resolves to a GridItemBinding subclass, otherwise
        // ClassCastException.
        return (GridItemBinding)DataBindingUtil.inflate(inflater, R.layout.grid_item_lyt, root, attachToRoot, bindingComponent);
    }
    public static GridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached view that the caller must place
        // itself.
        return (GridItemBinding)DataBindingUtil.inflate(inflater, R.layout.grid_item_lyt, null, false, bindingComponent);
    }
    public static GridItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout id chooses which binding class is built for the given view.
        return (GridItemBinding)bind(bindingComponent, view, R.layout.grid_item_lyt);
    }
}
