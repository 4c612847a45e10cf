package io.evrilor.smsapp.ui.home.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.res.TypedArray;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.model.TabItem;

/**
 * Builds the title and icon of each home tab; the index follows the tab order of R.array.tab_title.
 */
public class CustomTabViewModel extends ViewModel {

    public TabItem getTabItem(Context context, int tabIndex) {
        TabItem tabItem = new TabItem();
        tabItem.tabTitle = context.getResources().getStringArray(R.array.tab_title)[tabIndex];
        TypedArray tabIcons = context.getResources().obtainTypedArray(R.array.tab_icons);
        tabItem.tabIcon = tabIcons.getDrawable(tabIndex);
        tabIcons.recycle();
        return tabItem;
    }
}
