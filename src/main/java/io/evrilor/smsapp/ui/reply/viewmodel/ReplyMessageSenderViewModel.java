/*
 * Holds the bound fields of one outgoing message row and decides whether a date header sits above
 * it. checkPreviousItemHeader formats both timestamps with AppUtils.getFormattedTimeDate and
 * compares the resulting strings, so two times count as one date exactly when they format alike.
 * The constructor pulls rxBus from MainApplication's component, so that application instance must
 * exist before a row model is built.
 */
package io.evrilor.smsapp.ui.reply.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppUtils;

import javax.inject.Inject;

/**
 * Per-row state for the sender (outgoing) list, including the date header shown above a row.
 */
public class ReplyMessageSenderViewModel extends BaseFragmentViewModel {

    /**
     * Package-private so ReplyMessageSenderViewModelMembersInjector, in the same package, can
     * assign it.
     */
    @Inject
    EventBus rxBus;

    public ObservableBoolean headerVisibility = new ObservableBoolean(false);
    public ObservableField<String> headerVal = new ObservableField<>();
    public ObservableField<Bitmap> displayPic = new ObservableField<>();
    public ObservableBoolean itemBg = new ObservableBoolean();
    public ObservableBoolean textColorData = new ObservableBoolean();
    public ObservableInt colorForBg = new ObservableInt();

    public ReplyMessageSenderViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Same rule as the recipient rows: negative timestamps change nothing, currentItemTs 0 always
     * shows the date of previousTimeStamp, and otherwise the header shows when the two formatted
     * dates differ.
     */
    public void checkPreviousItemHeader(long previousTimeStamp, long currentItemTs) {

        // If either timestamp is negative, headerVisibility and headerVal keep whatever they held
        // before the call.
        if (previousTimeStamp >= 0 && currentItemTs >= 0) {
            if (currentItemTs == 0) {
                headerVisibility.set(true);
                headerVal.set(AppUtils.getFormattedTimeDate(previousTimeStamp, MainApplication.getContext(), true));
            } else {
                String formatedcurrentDate = AppUtils.getFormattedTimeDate(previousTimeStamp, MainApplication.getContext(), true);
                String formatedCurrentItemDate = AppUtils.getFormattedTimeDate(currentItemTs, MainApplication.getContext(), true);
                // The comparison ignores case. Equal strings hide the header but leave headerVal
                // as it was, so an older value stays set while unseen.
                if (formatedcurrentDate.equalsIgnoreCase(formatedCurrentItemDate)) {
                    headerVisibility.set(false);
                } else {
                    headerVisibility.set(true);
                    // The header text is the previous timestamp's date, not this row's.
                    headerVal.set(formatedcurrentDate);
                }
            }
        }
    }
}
