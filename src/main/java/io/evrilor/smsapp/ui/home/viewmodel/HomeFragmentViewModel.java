/*
 * Provides the home screen's tab badge counts as LiveData and lets it stop a per-SIM countdown
 * timer. Each count getter asks the conversation DAO of AppDatabase for a live count of the given
 * categories. The constructor runs injection through the application's component, so injected
 * fields are filled during construction.
 */
package io.evrilor.smsapp.ui.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.CountDownTimer;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

/**
 * Backs the home pager: the unread counts shown on the tabs and the per-slot registration timers.
 */
public class HomeFragmentViewModel extends BaseFragmentViewModel {

    /**
     * Package-private so that HomeFragmentViewModelMembersInjector, in the same package, can
     * assign it.
     */
    EventBus rxBus;

    /**
     * One registration timer per SIM slot; slot 0 uses the first, every other slot the second.
     */
    private CountDownTimer mCountDownTimerSimOne, mCountDownTimerSimTwo;

    public HomeFragmentViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Slot 0 cancels the first timer, and any other value, negative included, cancels the second.
     * The field is nulled after cancelling, so a repeated call for the same slot does nothing.
     */
    public void cancelTimer(int simSlot) {
        if (0 == simSlot) {
            if (mCountDownTimerSimOne != null) {
                mCountDownTimerSimOne.cancel();
                mCountDownTimerSimOne = null;
            }
        } else if (mCountDownTimerSimTwo != null) {
            mCountDownTimerSimTwo.cancel();
            mCountDownTimerSimTwo = null;
        }
    }

    public LiveData<Integer> getPersonalTabUnreadCount(Context context, SmsCategory smsCategory) {
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(smsCategory);
    }

    /**
     * Calls the array overload of getTabCount, so one badge can cover several categories. The
     * other three getters pass a single category to the same single-category query.
     */
    public LiveData<Integer> getTranslTabUnreadCount(Context context, SmsCategory[] smsCategories) {
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(smsCategories);
    }

    public LiveData<Integer> getPromoTabUnreadCount(Context context, SmsCategory smsCategory) {
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(smsCategory);
    }

    public LiveData<Integer> getBlockedTabUnreadCount(Context context, SmsCategory smsCategory) {
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(smsCategory);
    }
}
