/*
 * Builds the three pages of an app tour for a ViewPager, each inflated from one data-bound layout
 * and filled with the image and texts chosen by its position. instantiateItem injects the
 * EventBus, passes this adapter to the binding as its click handler, adds the page to the
 * container and returns the root view itself as the page key, which destroyItem and
 * isViewFromObject rely on. The skip button can show only on the second page. onViewClick posts an
 * RxEvent on the bus, so the bus must be injected before any page view delivers a click.
 */
package io.evrilor.smsapp.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.databinding.AppTourLayoutBinding;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.utils.AppUtils;

public class AppTourPagerAdapter extends PagerAdapter implements ViewClickListener {

    @Inject
    public EventBus rxBus;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Injection runs on every page instantiation, so rxBus is filled before any inflated view
        // can call onViewClick; until the first page is created the field is still null.
        MainApplication.getInstance().getAppComponent().inject(this);
        AppTourLayoutBinding tourLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.app_tour_layout,
                container, false);
        View layoutRoot = tourLayoutBinding.getRoot();
        tourLayoutBinding.setHandlers(this);

        AppCompatImageView tourImage = tourLayoutBinding.tourImage;
        AppCompatTextView tourTitle = tourLayoutBinding.tourTitle;
        AppCompatTextView tourSubtitle = tourLayoutBinding.tourSubtitle;
        AppCompatTextView tourSubtitleSecond = tourLayoutBinding.tourSubtitleSecond;
        AppCompatTextView tourConditionText = tourLayoutBinding.tourConditionText;
        AppCompatTextView skipBtn = tourLayoutBinding.skipBtn;
        // Hidden by default on every page; only the second page can turn it back on.
        skipBtn.setVisibility(View.GONE);
        switch (position) {
            case 0:
                tourImage.setImageResource(R.drawable.img_first_slide);
                tourTitle.setText(R.string.make_conversation_fast);
                tourSubtitle.setText(R.string.message_app);
                tourSubtitleSecond.setText(R.string.spalsh_stay_connected_title);
                tourSubtitleSecond.setVisibility(View.VISIBLE);
                tourConditionText.setVisibility(View.GONE);
                break;
            case 1:
                Context context = tourImage.getContext();
                String pkg = context.getPackageName();
                tourSubtitleSecond.setVisibility(View.GONE);
                tourTitle.setText(R.string.enable_seamless_messaging);
                tourImage.setImageResource(R.drawable.img_second_slide);
                // The skip button appears only when this app already is the default SMS package;
                // otherwise it stays hidden and the alternative subtitle string is used.
                if (!AppUtils.isDefaultSmsPackage(context, pkg)) {
                    skipBtn.setVisibility(View.GONE);
                    tourSubtitle.setText(R.string.auto_registration_clutter_next_click);
                } else {
                    skipBtn.setVisibility(View.VISIBLE);
                    tourSubtitle.setText(R.string.auto_registration_clutter);
                }
                tourConditionText.setVisibility(View.VISIBLE);
                tourConditionText.setText(R.string.standard_sms_charge);
                break;
            // This page sets no visibility for tourConditionText, so it keeps the layout default,
            // since each page is freshly inflated rather than reused.
            case 2:
                tourImage.setImageResource(R.drawable.img_second_slide);
                tourTitle.setText(R.string.organize_conversastion);
                tourSubtitle.setText(R.string.enjoy_messaging_experience);
                tourSubtitleSecond.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        container.addView(layoutRoot);

        return layoutRoot;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Assumes the layout root is a RelativeLayout; the cast throws ClassCastException
        // otherwise.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page root view itself as the key object.
        return view == object;
    }

    @Override
    public void onViewClick(View view) {
        RxEvent event = new RxEvent("build_device_registration_job_show_home_screen", null);
        rxBus.send(event);
    }

    @Override
    public int getCount() {
        // Matches cases 0 to 2 in instantiateItem, so the pager never asks for the default branch.
        return 3;
    }
}
