/*
 * Pages through reply screens, building one ReplyFragment per mask, each given the same
 * ConversationArgs under "parcel" and its own mask under "mask". The adapter keeps its own copy of
 * the masks, which only updateMaskList replaces. Because getItemPosition always reports
 * POSITION_NONE, every page is rebuilt after an update instead of keeping fragments with outdated
 * masks.
 */
package io.evrilor.smsapp.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.evrilor.smsapp.model.ConversationArgs;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Mask based adapter
 */

public class MaskPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled by copying, so later changes to the caller's list do not reach the pager until
     * updateMaskList.
     */
    private List<String> mMasksList = new ArrayList<>();
    private ConversationArgs mParcelData;
    private String mMask;

    public MaskPagerAdapter(FragmentManager fm, ConversationArgs parcelData, List<String> masksList) {
        super(fm);
        this.mParcelData = parcelData;
        mMasksList.addAll(masksList);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list returns null instead of throwing.
        if (mMasksList != null && position < mMasksList.size()) {
            ReplyFragment fragment = new ReplyFragment();
            Bundle args = new Bundle();
            args.putParcelable("parcel", mParcelData);
            args.putString("mask", mMasksList.get(position));
            fragment.setArguments(args);
            return fragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        // Equals the list size, or 0 when the list is empty.
        return mMasksList != null && mMasksList.size() > 0 ? mMasksList.size() : 0;
    }

    public void updateMaskList(List<String> mItems) {
        if (mMasksList != null) {
            mMasksList.clear();
            mMasksList.addAll(mItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as gone makes notifyDataSetChanged recreate all pages with the
        // current masks.
        return POSITION_NONE;
    }
}
