/*
 * Abstract binding for the app tour screen, holding final references to its title, image, two
 * subtitles, condition text, skip button and bottom container, plus one nullable click-handler
 * variable. The static inflate overloads pass R.layout.app_tour_layout to DataBindingUtil and use
 * the default DataBindingComponent when the caller gives none. The bind overloads attach to a view
 * already inflated from that layout. Callers get an instance through these factories and then call
 * setHandlers, which the subclass implements to store the listener and schedule a rebind.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;

public abstract class AppTourLayoutBinding extends ViewDataBinding {

    /**
     * Last listener given to setHandlers; getHandlers returns it unchanged, so it is null until
     * one is set.
     */
    protected ViewClickListener mHandlers;
    public final LinearLayout bottomContainer;
    public final AppCompatTextView skipBtn;
    public final AppCompatTextView tourConditionText;
    public final AppCompatImageView tourImage;
    public final AppCompatTextView tourSubtitle;
    public final AppCompatTextView tourSubtitleSecond;
    public final AppCompatTextView tourTitle;

    /**
     * Receives views already found in the inflated hierarchy; localFieldCount tells
     * ViewDataBinding how many observable registrations to reserve.
     */
    protected AppTourLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        LinearLayout bottomContainer,
        AppCompatTextView skipBtn,
        AppCompatTextView tourConditionText,
        AppCompatImageView tourImage,
        AppCompatTextView tourSubtitle,
        AppCompatTextView tourSubtitleSecond,
        AppCompatTextView tourTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bottomContainer = bottomContainer;
        this.skipBtn = skipBtn;
        this.tourConditionText = tourConditionText;
        this.tourImage = tourImage;
        this.tourSubtitle = tourSubtitle;
        this.tourSubtitleSecond = tourSubtitleSecond;
        this.tourTitle = tourTitle;
    }
    public abstract void setHandlers(@Nullable ViewClickListener handlers);
    @Nullable
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static AppTourLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppTourLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast works only when DataBindingUtil produces a subclass of this type for
        // app_tour_layout.
        return (AppTourLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.app_tour_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppTourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppTourLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root is neither attached to a container nor given layout
        // params from one.
        return (AppTourLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.app_tour_layout, null, false, bindingComponent);
    }

    public static AppTourLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AppTourLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for an existing view instead of inflating a new hierarchy.
        return (AppTourLayoutBinding)bind(bindingComponent, view, R.layout.app_tour_layout);
    }
}
