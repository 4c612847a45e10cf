/*
 * Builds paged LiveData lists of conversations for one category or for the archive, and holds
 * observable flags and texts that a move dialog and a conversation row bind to. Both lists start
 * as null and are created only by their init methods. A view must call the matching init method
 * before it observes the list. Both lists share one paging configuration built from the inherited
 * page-size constants.
 */
package io.evrilor.smsapp.ui.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

/**
 * Paged conversation lists of one category or of the archive, plus the state of the move dialog
 * and of a conversation row.
 */
public class MessageViewModel extends BaseFragmentViewModel {

    /**
     * Package-private so that MessageViewModelMembersInjector can assign it.
     */
    EventBus rxBus;

    /**
     * Null until initMessageObserver runs. Observers attached to an earlier instance keep that
     * instance, because each init call assigns a new LiveData.
     */
    public LiveData<PagedList<Conversation>> messagesList;
    public LiveData<PagedList<Conversation>> archivedMessageList;

    /*Move dialog*/
    public ObservableBoolean showTransactionalFolder = new ObservableBoolean(true);
    public ObservableBoolean showPromoFolder = new ObservableBoolean(true);
    public ObservableBoolean showPersonalFolder = new ObservableBoolean(true);
    public ObservableBoolean showBlockOption = new ObservableBoolean(true);
    public ObservableField<String> archiveText = new ObservableField<>();
    public ObservableField<String> blocText = new ObservableField<>();

    /*Conversation row*/
    public ObservableField<String> displayName = new ObservableField<>();
    public ObservableField<String> displayPic = new ObservableField<>();

    public MessageViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Must run before messagesList is observed; it replaces messagesList with the non-archived
     * conversations of the category, newest first.
     */
    public void initMessageObserver(Context context, SmsCategory smsCategory) {
        // The category list pages from the DAO's getRecent query, while the archive list below
        // pages from ConversationManager's archived query. Both use the same config.
        messagesList = new LivePagedListBuilder<>(AppDatabase.getInstance(context).conversationDAO().getRecent(smsCategory),
                getPagedListConfig()).build();
    }

    /**
     * Must run before archivedMessageList is observed.
     */
    public void initArchivedMessageObserver() {
        archivedMessageList = new LivePagedListBuilder<>(ConversationManager.getInstance(SmsService.class).getArchivedConversations(),
                getPagedListConfig()).build();
    }

    /**
     * Placeholders are off, so a PagedList's size counts only loaded items. Initial load, prefetch
     * distance and page size come from inherited constants.
     */
    private PagedList.Config getPagedListConfig() {
        return new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(INITIAL_LOAD_KEY)
                .setPrefetchDistance(PREFETCH_DISTANCE)
                .setPageSize(PAGE_SIZE)
                .build();
    }
}
