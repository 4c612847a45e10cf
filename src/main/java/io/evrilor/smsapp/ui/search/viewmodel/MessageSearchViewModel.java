package io.evrilor.smsapp.ui.search.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;

import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

/**
 * Backs the global search screen and, one per row, the name and picture of a search result.
 */
public class MessageSearchViewModel extends BaseFragmentViewModel {

    public ObservableField<String> displayName = new ObservableField<>();
    public ObservableField<String> displayPic = new ObservableField<>();

    public MessageSearchViewModel(Application application) {
        super(application);
    }
}
