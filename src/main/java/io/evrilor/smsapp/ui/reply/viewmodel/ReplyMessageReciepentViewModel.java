/*
 * Holds the bound fields of one recipient list row and decides whether the row shows a date
 * header. The header compares formatted dates, so two timestamps on the same displayed day share
 * one header. The bus is injected from the application component when the view model is
 * constructed.
 */
package io.evrilor.smsapp.ui.reply.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppUtils;

import javax.inject.Inject;

public class ReplyMessageReciepentViewModel extends BaseFragmentViewModel {

    @Inject
    EventBus rxBus;

    public ObservableBoolean headerVisibility = new ObservableBoolean(false);
    public ObservableField<String> headerVal = new ObservableField<>();
    public ObservableField<String> displayPic = new ObservableField<>();
    public ObservableField<String> displayName = new ObservableField<>();
    public ObservableBoolean itemBg = new ObservableBoolean();
    public ObservableInt themeColorForBg = new ObservableInt();

    public ReplyMessageReciepentViewModel(MainApplication application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }


    /**
     * Nothing changes unless both timestamps are 0 or more. A current timestamp of 0 always shows
     * the header with the previous timestamp's date. Otherwise both timestamps are formatted, and
     * the header appears with the previous timestamp's date only when the two strings differ,
     * ignoring case.
     */
    public void checkPreviousItemHeader(long previousTimeStamp, long currentItemTs) {

        if (previousTimeStamp >= 0 && currentItemTs >= 0) {
            if (currentItemTs == 0) {
                headerVisibility.set(true);
                String formateDate = AppUtils.getFormattedTimeDate(previousTimeStamp, MainApplication.getContext(), true);
                headerVal.set(formateDate);
            } else {

                String formatedcurrentDate = AppUtils.getFormattedTimeDate(previousTimeStamp, MainApplication.getContext(), true);
                String formatedCurrentItemDate = AppUtils.getFormattedTimeDate(currentItemTs, MainApplication.getContext(), true);
                if (formatedcurrentDate.equalsIgnoreCase(formatedCurrentItemDate)) {
                    headerVisibility.set(false);
                } else {
                    headerVisibility.set(true);
                    headerVal.set(formatedcurrentDate);
                }
            }
        }
    }

}
