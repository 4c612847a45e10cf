/*
 * Holds observable flags and text that a bound fragment layout reads for its progress bar, empty
 * view, timer and message counter, so callers change that UI only by setting these fields.
 */
package io.evrilor.smsapp.ui.base.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class BaseFragmentViewModel extends AndroidViewModel {

    protected static final int PAGE_SIZE = 20;
    protected static final int PREFETCH_DISTANCE = 60;
    protected static final int INITIAL_LOAD_KEY = 60;

    public ObservableBoolean showProgressBar = new ObservableBoolean(false);

    /*Empty View*/
    public ObservableBoolean showEmptyView = new ObservableBoolean(false);
    public ObservableField<String> emptyViewText = new ObservableField<>();

    public ObservableField<String> mTimerValue = new ObservableField<>("");
    public ObservableBoolean showTimer = new ObservableBoolean(false);

    /*Message counter*/
    public ObservableField<String> messageCounter = new ObservableField<>();
    public ObservableBoolean messageCounterVisibility = new ObservableBoolean(false);

    public BaseFragmentViewModel(Application application) {
        super(application);
    }

    public void showProgressBar() {
        showProgressBar.set(true);
    }

    public void hideProgressBar() {
        showProgressBar.set(false);
    }

    /**
     * Hiding also clears the text so no stale message stays in the field; notifyChange runs in
     * both branches so bound views refresh even when the value set equals the current one.
     */
    public void showHideEmptyView(boolean show, String message) {
        showEmptyView.set(show);
        if (show) {
            emptyViewText.set(message);
            emptyViewText.notifyChange();
        } else {
            emptyViewText.set("");
            emptyViewText.notifyChange();
        }
    }
}
