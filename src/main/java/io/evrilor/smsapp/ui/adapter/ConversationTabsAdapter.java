/*
 * Supplies one MessageListFragment per tab, passing that tab's SMS category in its arguments under
 * "conversationtype". Positions 0 to 3 map to personal, transactional, promotional and blocked,
 * and any other position falls back to personal. The tab count and titles both come from the list
 * given to the constructor, so its order must match that mapping.
 */
package io.evrilor.smsapp.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.ui.home.view.MessageListFragment;

import java.util.List;

/**
 * Message category adapter
 */

public class ConversationTabsAdapter extends FragmentStatePagerAdapter {
    private List<String> mTabsList;

    public ConversationTabsAdapter(FragmentManager fm, List<String> tabsList) {
        super(fm);
        this.mTabsList = tabsList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new MessageListFragment();
        // Default so a position outside 0 to 3 still gets a category.
        SmsCategory conversationType = SmsCategory.PERSONAL;
        Bundle args = new Bundle();
        switch (position) {
            case 0:
                conversationType = SmsCategory.PERSONAL;
                break;
            case 1:
                conversationType = SmsCategory.TRANSACTIONAL;
                break;
            case 2:
                conversationType = SmsCategory.PROMOTIONAL;
                break;
            case 3:
                conversationType = SmsCategory.BLOCKED;
                break;
        }
        // MessageListFragment reads its category from this key, so the key must stay in step with
        // that fragment.
        args.putSerializable("conversationtype", conversationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabsList.get(position);
    }
}
