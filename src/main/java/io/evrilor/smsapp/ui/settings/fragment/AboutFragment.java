/*
 * Shows the about screen and fills in the app version once the view exists. The view model behind
 * the links comes from ViewModelProviders, scoped to this fragment.
 */
package io.evrilor.smsapp.ui.settings.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.AboutFragmentBinding;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.settings.viewmodel.AboutFragmentViewModel;
import io.evrilor.smsapp.utils.AppUtils;

/**
 * About screen: the app version and the privacy, terms and licence links, which the view model
 * opens through "web_view_frag_event".
 */
public class AboutFragment extends BaseConversationFragment<AboutFragmentBinding, AboutFragmentViewModel> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version is read from AppUtils each time the view is created, so a recreated view
        // shows it again.
        mBinding.tvAppVersion.setText(AppUtils.getAppVersionName(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_fragment;
    }

    @Override
    public int getBindingVariable() {
        return 33;
    }

    @Override
    public AboutFragmentViewModel getViewModel() {
        return ViewModelProviders.of(this).get(AboutFragmentViewModel.class);
    }
}
