package io.evrilor.smsapp.ui.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.utils.AppPreferences;

/**
 * State of the main screen: the home instruction overlay, shown over everything until tapped.
 */
public class MainActivityViewModel extends AndroidViewModel {

    NetworkApi mService;
    EventBus rxBus;

    public ObservableBoolean mInstructionOverLayVisibility = new ObservableBoolean(false);

    public MainActivityViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * A tap hides the overlay and records that it was shown, so the home screen asks for it no
     * more.
     */
    public void onOverlayClick(View view) {
        mInstructionOverLayVisibility.set(false);
        AppPreferences.getInstance(view.getContext()).setHomeOverlayShow(true);
    }
}
