/*
 * Passes the application to the base view model and holds a private LiveData of string lists,
 * created empty.
 */
package io.evrilor.smsapp.ui.reply.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

import java.util.List;

public class MessageReplyPagerFragmentViewModel extends BaseFragmentViewModel {


    private LiveData<List<String>> data = new MutableLiveData<>();

    public MessageReplyPagerFragmentViewModel(Application aplication) {
        super(aplication);
    }

}
