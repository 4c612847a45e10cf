/*
 * Fragment view model for the web view screen that only passes the Application on to
 * BaseFragmentViewModel.
 */
package io.evrilor.smsapp.ui.settings.viewmodel;

import android.app.Application;

import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

public class WebViewViewModel extends BaseFragmentViewModel {
    public WebViewViewModel(Application application) {
        super(application);
    }
}
