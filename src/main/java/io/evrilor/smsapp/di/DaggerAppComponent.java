/*
 * Builds the app's dependency graph and hands its objects to activities, fragments, receivers,
 * services, adapters and view models that receive their members after creation. Builder collects a
 * NetworkModule and an AppModule, build() checks that both are present, and the private
 * constructor runs initialize(). initialize() turns module factories into providers and wraps most
 * of them in DoubleCheck, so each of those creates its object at most once per component. Every
 * public inject overload forwards to a private helper that reads the providers at call time and
 * writes the values into the target through that type's members injector. The network chain runs
 * from the Gson and HTTP client providers into Retrofit and then into NetworkApi, and the event
 * bus is the value handed out most widely.
 */
package io.evrilor.smsapp.di;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.fcm.FcmServiceMembersInjector;
import io.evrilor.smsapp.fcm.SMSFirebaseInstanceIdService;
import io.evrilor.smsapp.conversation.ApiServiceMembersInjector;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.networking.GsonProvider;
import io.evrilor.smsapp.networking.HttpClientProvider;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.networking.NetworkApiProvider;
import io.evrilor.smsapp.networking.NetworkModule;
import io.evrilor.smsapp.networking.RetrofitProvider;
import io.evrilor.smsapp.receiver.SimCardChangedReceiver;
import io.evrilor.smsapp.receiver.SimCardChangedReceiverMembersInjector;
import io.evrilor.smsapp.receiver.SmsReceiver;
import io.evrilor.smsapp.receiver.SmsReceiverMembersInjector;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.RegistrationManagerMembersInjector;
import io.evrilor.smsapp.service.PhoneNumberDeregistrar;
import io.evrilor.smsapp.service.PhoneNumberDeregistrarMembersInjector;
import io.evrilor.smsapp.ui.adapter.AppTourPagerAdapter;
import io.evrilor.smsapp.ui.adapter.AppTourPagerAdapter_MembersInjector;
import io.evrilor.smsapp.ui.adapter.ReplyMessageAdapter;
import io.evrilor.smsapp.ui.adapter.ReplyMessageAdapterMembersInjector;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragmentMembersInjector;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.base.view.BaseActivityMembersInjector;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivityMembersInjector;
import io.evrilor.smsapp.ui.compose.view.ConversationContactFragment;
import io.evrilor.smsapp.ui.compose.view.ConversationContactFragmentMembersInjector;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;
import io.evrilor.smsapp.ui.compose.view.RxBusFragmentMembersInjector;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivity;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivityMembersInjector;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationContactFragViewmodel;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationContactFragViewmodelMembersInjector;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModelMembersInjector;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactDeleteHandler;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactDeleteHandlerMembersInjector;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModelMembersInjector;
import io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel;
import io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModelMembersInjector;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.MainActivityMembersInjector;
import io.evrilor.smsapp.ui.home.view.MessageListFragment;
import io.evrilor.smsapp.ui.home.view.MessageListFragmentMembersInjector;
import io.evrilor.smsapp.ui.home.view.RxBusHelperMembersInjector;
import io.evrilor.smsapp.ui.home.view.SplashFragment;
import io.evrilor.smsapp.ui.home.view.SplashFragmentMembersInjector;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragment;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragmentMembersInjector;
import io.evrilor.smsapp.ui.home.viewmodel.HomeFragmentViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.HomeFragmentViewModelMembersInjector;
import io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModelMembersInjector;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModelMembersInjector;
import io.evrilor.smsapp.ui.registration.injection.RegistrationFragmentInjector;
import io.evrilor.smsapp.ui.registration.injection.RegistrationSkipFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationVerificationErrorFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationVerificationErrorFragmentInjector;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModel;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModelInjector;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationSkipFragmentViewModel;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationSkipFragmentViewModelInjector;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationVerificationErrorFragViewModel;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationVerificationErrorFragViewModelInjector;
import io.evrilor.smsapp.ui.reply.view.ForwardMessageFragment_MembersInjector;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity_MembersInjector;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragment;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragmentMembersInjector;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModelMembersInjector;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModelMembersInjector;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModelMembersInjector;
import io.evrilor.smsapp.ui.search.fragment.MessageSearchResultFragment;
import io.evrilor.smsapp.ui.settings.fragment.SettingsFragment;
import io.evrilor.smsapp.ui.settings.fragment.SettingsFragment_MembersInjector;
import io.evrilor.smsapp.ui.settings.viewmodel.AboutFragmentViewModel;
import io.evrilor.smsapp.ui.settings.viewmodel.AboutFragmentViewModelMembersInjector;
import io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel;
import io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModelMembersInjector;

/**
 * Component wiring the {@link NetworkModule} and {@link AppModule} bindings into their injection targets.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements ApplicationComponent {
  // Cached by DoubleCheck in initialize(). The first get() creates the Gson object, and later
  // calls return that same object for the life of this component.
  private  Provider<Gson> provideGsonProvider;
  // Held as the concrete factory type and never wrapped in DoubleCheck, so this component adds no
  // caching of its own to it. It is read only as an input to the Retrofit factory.
  private HttpClientProvider getHttpClientBuilderProvider;
  // Cached Retrofit. Its factory takes the Gson and HTTP client providers as arguments, which is
  // why initialize() must assign those two fields before this one.
  private  Provider<Retrofit> ProvideRetrofitProvider;
  // Cached NetworkApi built from the Retrofit provider. Any helper that reads it more than once,
  // such as injectMainActivity, gets one and the same object on every read.
  private  Provider<NetworkApi> providesNetworkApiInterfaceProvider;
  // Cached event bus. Because DoubleCheck hands back one instance per component, every target
  // injected through this component receives the same bus object.
  private  Provider<EventBus> providesRxBusProvider;
  private  Provider<ArchivedMessageFragment> providesArchivedMessageFragmentProvider;
  private  Provider<MessageSearchResultFragment> provideMessageSearchResultFragmentProvider;
   // Cached like the bus. Only injectHomePagerFragment reads this provider.
   private   Provider<RxBusHelper> providesRxBusHelperProvider;
  // Private, so only Builder.build() creates components, and it does so after rejecting missing
  // modules. initialize() can therefore read both module fields without null checks of its own.
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }


  // Entry point for creating a component. Call networkModule(...) and appModule(...) in either
  // order, then build().
  public static Builder builder() {
    return new Builder();
  }

  // Order matters here. Each provider field must be assigned before it is passed into a later
  // factory, because Java reads the field's value at the moment of the call. Moving the Retrofit
  // line above the Gson line would pass null into RetrofitProvider.create. DoubleCheck only wraps
  // a factory and defers its get() until first use, so no cached object is created by this method
  // itself.
  private void initialize(final Builder builder) {
    this.provideGsonProvider = DoubleCheck.provider(GsonProvider.create(builder.networkModule));
    this.getHttpClientBuilderProvider = HttpClientProvider.create(builder.networkModule);
    this.ProvideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitProvider.create(
                builder.networkModule, provideGsonProvider, getHttpClientBuilderProvider));
    // Receives the Retrofit provider rather than a Retrofit object, so the Retrofit chain is still
    // unbuilt when this line runs.
    this.providesNetworkApiInterfaceProvider =
        DoubleCheck.provider(
            NetworkApiProvider.create(builder.networkModule, ProvideRetrofitProvider));

    // AppModule providers
    this.providesRxBusProvider = DoubleCheck.provider(RxBusFactory.create(builder.appModule));
    // Not wrapped in DoubleCheck. Each MainActivity injected by this component gets its own
    // ArchivedMessageFragment object, so a recreated activity does not reuse the old one.
    this.providesArchivedMessageFragmentProvider = ArchivedMessageFragmentFactory.create(builder.appModule);
    // Same rule as the line above: each MainActivity injected through this component gets its own
    // MessageSearchResultFragment instance.
    this.provideMessageSearchResultFragmentProvider = SearchResultFragmentFactory.create(builder.appModule);
    // Wrapped in DoubleCheck, unlike the two fragment providers just above it. As a result, every
    // HomePagerFragment injected by this component shares one RxBusHelper.
    this.providesRxBusHelperProvider = DoubleCheck.provider(RxBusHelperFactory.create(builder.appModule));

  }

  // Java chooses an inject overload by the argument's declared type. A MainActivity passed through
  // a BaseActivity reference lands here and receives only the NetworkApi, not the bus or the
  // fragments that inject(MainActivity) adds.
  @Override
  public void inject(BaseActivity baseActivity) {
        injectBaseActivity(baseActivity);
  }

  // Runs the BaseActivity step as well, so a MainActivity needs only this one call to get all its
  // members.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  // Gives the view model the same cached NetworkApi and bus that MainActivity gets from this
  // component.
  @Override
  public void inject(MainActivityViewModel mainActivityViewModel) {
    injectMainActivityViewModel(mainActivityViewModel);
  }

  // Sets two fields, the bus and the RxBusHelper, through RxBusHelperMembersInjector.
  @Override
  public void inject(HomePagerFragment homePagerFragment) {
     injectHomePagerFragment(homePagerFragment);
  }

  @Override
  public void inject(SplashFragment splashFragment) {
    injectSplashScreenFragment(splashFragment);
  }

  @Override
  public void inject(ComposeSmsActivity composeSmsActivity) {
      injectComposeSmsActivity(composeSmsActivity);
  }

  @Override
  public void inject(ContactViewModel contactViewModel) {
        injectContactViewModel(contactViewModel);
  }

  @Override
  public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
  }

  @Override
  public void inject(ConversationContactFragViewmodel conversationContactFragViewmodel) {
        injectConversationContactFragViewmodel(conversationContactFragViewmodel);
  }

  @Override
  public void inject(ConversationContactFragment conversationContactFragment) {
        injectConversationContactFragment(conversationContactFragment);
  }

  @Override
  public void inject(MessageListFragment messageListFragment) {
        injectMessageListFragment(messageListFragment);
  }

  // Broadcast receivers are injected through the same component, so they hold the same bus object
  // as the UI targets injected here.
  @Override
  public void inject(SmsReceiver smsReceiver) {
         injectSmsReceiver(smsReceiver);
  }

  @Override
  public void inject(ConversationFragmentViewModel conversationFragmentViewModel) {
        injectConversationFragmentViewModel(conversationFragmentViewModel);
  }

  // The FCM instance-ID service gets the NetworkApi and no bus.
  @Override
  public void inject(SMSFirebaseInstanceIdService firebaseInstanceIdService) {
        injectSMSFirebaseInstanceIdService(firebaseInstanceIdService);
  }

  @Override
  public void inject(ConversationManager conversationManager) {
       injectMessagingService(conversationManager);
  }

  @Override
  public void inject(ContactDeleteHandler contactDeleteHandler) {
        injectContactBubleViewModel( contactDeleteHandler);
  }

  @Override
  public void inject(MessageViewModel messageViewModel) {
       injectMessageViewModel(messageViewModel);
  }

  @Override
  public void inject(ReplyMessageSenderViewModel replyMessageSenderViewModel) {
        injectReplyMessageSenderViewModel(replyMessageSenderViewModel);
  }

  @Override
  public void inject(ReplyMessageReciepentViewModel replyMessageReciepentViewModel) {
       injectReplyMessageReciepentViewModel(replyMessageReciepentViewModel);
  }

  @Override
  public void inject(MessageReplyActivity messageReplyActivity) {
        injectMessageReplyActivity(messageReplyActivity);
  }

  @Override
  public void inject(ForwardMessageViewModel forwardMessageViewModel) {
       injectForwardMessageViewModel(forwardMessageViewModel);
  }

  @Override
  public void inject(ArchivedMessageFragment archivedMessageFragment) {
        injectArchivedMessageFragment(archivedMessageFragment);
  }

  @Override
  public void inject(RegistrationDialogViewModel registrationDialogViewModel) {
       injectRegistrationDialogViewModel(registrationDialogViewModel);
  }

  // The only target here that receives both the NetworkApi and the bus without also being an
  // activity.
  @Override
  public void inject(RegistrationExecutionImpl registrationExecution) {
        injectRegistrationExecutionImpl(registrationExecution);
  }

  @Override
  public void inject(PhoneNumberDeregistrar phoneNumberDeregistrar) {
      injectDeregisterPhoneNumberApi(phoneNumberDeregistrar);
  }

  @Override
  public void inject(RegistrationSkipFragment registrationSkipFragment) {
        injectRegistrationSkipFragment(registrationSkipFragment);
  }

  @Override
  public void inject(RegistrationSkipFragmentViewModel registrationSkipFragmentViewModel) {
        injectRegistrationSkipFragmentViewModel(registrationSkipFragmentViewModel);
  }

  @Override
  public void inject(RegistrationVerificationErrorFragViewModel registrationSkipViewModel) {
        injectRegistrationVerificationErrorFragViewModel(registrationSkipViewModel);
  }

  @Override
  public void inject(RegistrationVerificationErrorFragment registrationVerificationErrorFragment) {
        injectRegistrationVerificationErrorFragment(registrationVerificationErrorFragment);
  }

  @Override
  public void inject(HomeFragmentViewModel homeFragmentViewModel) {
         injectHomeFragmentViewModel(homeFragmentViewModel);
  }

  @Override
  public void inject(SettingsFragViewModel settingsFragViewModel) {
          injectSettingsFragViewModel(settingsFragViewModel);
  }

  @Override
  public void inject(AboutFragmentViewModel aboutFragmentViewModel) {
          injectAboutFragmentViewModel(aboutFragmentViewModel);
  }

  @Override
  public void inject(WelcomeScreenFragment welcomeFragmentViewModel) {
          injectWelComeScreenFragment(welcomeFragmentViewModel);
  }

  // An adapter is injected like a fragment. It gets only the bus.
  @Override
  public void inject(AppTourPagerAdapter viewpagerAdapter) {
            injectWelcomeScreenPagerAdapter(viewpagerAdapter);
  }

  @Override
  public void inject(MessageReplyPagerFragment messageReplyPagerFragment) {
            injectMessageReplyPagerFragment(messageReplyPagerFragment);
  }

  @Override
  public void inject(ReplyFragment messageReplyFragment) {
           injectMessageReplyFragment(messageReplyFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
  injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(ShareContactActivity shareContactActivity) {
       injectShareContactActivity(shareContactActivity);
  }

  @Override
  public void inject(ShareContactViewModel shareContactViewModel) {
    injectShareContactViewModel(shareContactViewModel);
  }

  @Override
  public void inject(SimCardChangedReceiver simCardChangedReceiver) {
         injectSimCardChangedReceiver(simCardChangedReceiver);
  }

  @Override
  public void inject(ReplyMessageAdapter mReplyAdapter) {
           injectReplyAdapter(mReplyAdapter);
  }

    // Writes the cached NetworkApi into the target's service field and returns the same object.
    // The other activity helpers repeat this injector call directly instead of calling this
    // method, so a change here does not reach them.
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        BaseActivityMembersInjector.injectMService(instance, providesNetworkApiInterfaceProvider.get());
        return instance;
    }

  // Each line sets a separate field, so the order of these lines carries no dependency. The
  // NetworkApi provider is read twice and, being cached, yields one object for both the base
  // service field and the activity's API field. For example, two MainActivity injections on one
  // component receive identical NetworkApi and EventBus objects.
  private MainActivity injectMainActivity(MainActivity instance) {
    // injecting BaseActivity Members
    BaseActivityMembersInjector.injectMService(instance, providesNetworkApiInterfaceProvider.get());
    //MainActivity specific
    MainActivityMembersInjector.injectRxBus(instance,providesRxBusProvider.get());
    MainActivityMembersInjector.injectApiService(instance,providesNetworkApiInterfaceProvider.get());
    // The fragments stored here are not passed through inject(ArchivedMessageFragment) by this
    // helper, so their own bus field is set only if some other code makes that call.
    MainActivityMembersInjector.injectMArchivedMessageFragment(instance,providesArchivedMessageFragmentProvider.get());
    MainActivityMembersInjector.injectMMessageSearchResultFragment(instance,provideMessageSearchResultFragmentProvider.get());

    return instance;
  }
  // Both values come from DoubleCheck providers, so this view model shares its API and bus with
  // every MainActivity injected by the same component.
  private MainActivityViewModel injectMainActivityViewModel( MainActivityViewModel mainActivityViewModel) {
    MainActivityViewModelMembersInjector.injectMService(mainActivityViewModel, providesNetworkApiInterfaceProvider.get());
    MainActivityViewModelMembersInjector.injectRxBus(mainActivityViewModel, providesRxBusProvider.get());

    return mainActivityViewModel;
  }

  // This is the only place the RxBusHelper provider is read. The bus and the helper are set by two
  // separate injector calls.
  private HomePagerFragment injectHomePagerFragment(HomePagerFragment homePagerFragment) {
    RxBusHelperMembersInjector.injectRxBus(homePagerFragment, providesRxBusProvider.get());
    RxBusHelperMembersInjector.injectRxBusHelper(homePagerFragment, providesRxBusHelperProvider.get());

    return homePagerFragment;
  }

  // Only the bus is set. A splash fragment gets no NetworkApi from this component.
  private SplashFragment injectSplashScreenFragment(SplashFragment splashFragment){
    SplashFragmentMembersInjector.injectRxBus(splashFragment,providesRxBusProvider.get());
    return splashFragment;
  }

  // Follows injectMainActivity without the fragments and the extra API field: the base service
  // comes first, then the bus.
  private ComposeSmsActivity injectComposeSmsActivity(ComposeSmsActivity conversationActivity) {
    // injecting BaseActivity Members
    BaseActivityMembersInjector.injectMService(conversationActivity, providesNetworkApiInterfaceProvider.get());
    //ComposeSmsActivity specific
    ComposeSmsActivityMembersInjector.injectRxBus(conversationActivity, providesRxBusProvider.get());
    return conversationActivity;
  }
  // Sets only the bus field and leaves the rest of the view model untouched.
  private ContactViewModel injectContactViewModel(ContactViewModel contactViewModel) {
     ContactViewModelMembersInjector.injectRxBus(contactViewModel, providesRxBusProvider.get());
    return contactViewModel;
  }

  // ConversationFragment's bus is set through RxBusFragmentMembersInjector, not through an
  // injector specific to ConversationFragment.
  private ConversationFragment injectConversationFragment(ConversationFragment conversationFragment) {
      RxBusFragmentMembersInjector.injectRxBus(conversationFragment, providesRxBusProvider.get());
    return conversationFragment;
  }

  // Bus only, the same as the fragment it pairs with below.
  private ConversationContactFragViewmodel injectConversationContactFragViewmodel(ConversationContactFragViewmodel conversationContactFragViewmodel) {
    ConversationContactFragViewmodelMembersInjector.injectRxBus(conversationContactFragViewmodel, providesRxBusProvider.get());
    return conversationContactFragViewmodel;
  }
  // Bus only.
  private ConversationContactFragment injectConversationContactFragment(ConversationContactFragment conversationContactFragment) {
    ConversationContactFragmentMembersInjector.injectRxBus(conversationContactFragment, providesRxBusProvider.get());
    return conversationContactFragment;
  }
  // Bus only, from the same cached provider as MainActivity.
  private MessageListFragment injectMessageListFragment(MessageListFragment messageListFragment) {
    MessageListFragmentMembersInjector.injectRxBus(messageListFragment, providesRxBusProvider.get());
    return messageListFragment;
  }
  // Sets the bus on the receiver object it is given. A receiver created again later needs its own
  // inject call.
  private SmsReceiver injectSmsReceiver(SmsReceiver smsReceiver) {
    SmsReceiverMembersInjector.injectRxBus(smsReceiver, providesRxBusProvider.get());
    return smsReceiver;
  }
  // Bus only.
  private ConversationFragmentViewModel injectConversationFragmentViewModel(ConversationFragmentViewModel conversationFragmentViewModel) {
    ConversationFragmentViewModelMembersInjector.injectRxBus(conversationFragmentViewModel, providesRxBusProvider.get());
    return conversationFragmentViewModel;
  }
  // Passes the cached NetworkApi through FcmServiceMembersInjector.
  private SMSFirebaseInstanceIdService injectSMSFirebaseInstanceIdService(SMSFirebaseInstanceIdService firebaseInstanceIdService) {
    FcmServiceMembersInjector.injectMService(firebaseInstanceIdService, providesNetworkApiInterfaceProvider.get());
    return firebaseInstanceIdService;
  }
  // Sets ConversationManager's API service through ApiServiceMembersInjector. No bus is set.
  private ConversationManager injectMessagingService(ConversationManager conversationManager) {
    ApiServiceMembersInjector.injectApiService(conversationManager, providesNetworkApiInterfaceProvider.get());
    return conversationManager;
  }
  // Reached from inject(ContactDeleteHandler). It sets only that object's bus.
  private ContactDeleteHandler injectContactBubleViewModel(ContactDeleteHandler contactDeleteHandler) {
    ContactDeleteHandlerMembersInjector.injectRxBus(contactDeleteHandler, providesRxBusProvider.get());
    return contactDeleteHandler;
  }
  // Bus only.
  private MessageViewModel injectMessageViewModel(MessageViewModel messageViewModel) {
    MessageViewModelMembersInjector.injectRxBus(messageViewModel, providesRxBusProvider.get());
    return messageViewModel;
  }
  // Bus only. The sender and recipient view models below get the same bus object.
  private ReplyMessageSenderViewModel injectReplyMessageSenderViewModel(ReplyMessageSenderViewModel replyMessageSenderViewModel) {
    ReplyMessageSenderViewModelMembersInjector.injectRxBus(replyMessageSenderViewModel, providesRxBusProvider.get());
    return replyMessageSenderViewModel;
  }
  // Bus only.
  private ReplyMessageReciepentViewModel injectReplyMessageReciepentViewModel(ReplyMessageReciepentViewModel replyMessageReciepentViewModel) {
    ReplyMessageReciepentViewModelMembersInjector.injectRxBus(replyMessageReciepentViewModel, providesRxBusProvider.get());
    return replyMessageReciepentViewModel;
  }

  // Base service first, then the bus, in the same two-step pattern as ComposeSmsActivity.
  private MessageReplyActivity injectMessageReplyActivity(MessageReplyActivity messageReplyActivity) {
    // injecting BaseActivity Members
    BaseActivityMembersInjector.injectMService(messageReplyActivity, providesNetworkApiInterfaceProvider.get());
    MessageReplyActivity_MembersInjector.injectRxBus(messageReplyActivity, providesRxBusProvider.get());
    return messageReplyActivity;
  }
  // Bus only.
  private ForwardMessageViewModel injectForwardMessageViewModel(ForwardMessageViewModel forwardMessageViewModel) {
  ForwardMessageViewModelMembersInjector.injectRxBus(forwardMessageViewModel, providesRxBusProvider.get());
  return forwardMessageViewModel;
}

  // Sets the bus of whatever ArchivedMessageFragment is passed in, whether or not it came from
  // this component's fragment provider.
  private ArchivedMessageFragment injectArchivedMessageFragment(ArchivedMessageFragment archivedMessageFragment) {
  ArchivedMessageFragmentMembersInjector.injectRxBus(archivedMessageFragment, providesRxBusProvider.get());
  return archivedMessageFragment;
}
  // Bus only, through RegistrationDialogViewModelInjector.
  private RegistrationDialogViewModel injectRegistrationDialogViewModel(RegistrationDialogViewModel registrationDialogViewModel) {
  RegistrationDialogViewModelInjector.injectRxBus(registrationDialogViewModel, providesRxBusProvider.get());
  return registrationDialogViewModel;
}

  // Registration needs both the NetworkApi and the bus, set by two calls on
  // RegistrationManagerMembersInjector.
  private RegistrationExecutionImpl injectRegistrationExecutionImpl(RegistrationExecutionImpl registrationExecution) {
  RegistrationManagerMembersInjector.injectApiService(registrationExecution, providesNetworkApiInterfaceProvider.get());
  RegistrationManagerMembersInjector.injectRxBus(registrationExecution, providesRxBusProvider.get());
  return registrationExecution;
}

  // Deregistration gets only the NetworkApi, with no bus.
  private PhoneNumberDeregistrar injectDeregisterPhoneNumberApi(PhoneNumberDeregistrar phoneNumberDeregistrar) {
  PhoneNumberDeregistrarMembersInjector.injectApiService(phoneNumberDeregistrar, providesNetworkApiInterfaceProvider.get());
  return phoneNumberDeregistrar;
}

  // RegistrationSkipFragment's bus is set through RegistrationFragmentInjector.
  private RegistrationSkipFragment injectRegistrationSkipFragment(RegistrationSkipFragment registrationSkipFragment) {
  RegistrationFragmentInjector.injectRxBus(registrationSkipFragment, providesRxBusProvider.get());
  return registrationSkipFragment;
}

  // Bus only.
  private RegistrationSkipFragmentViewModel injectRegistrationSkipFragmentViewModel(RegistrationSkipFragmentViewModel registrationSkipFragmentViewModel) {
  RegistrationSkipFragmentViewModelInjector.injectRxBus(registrationSkipFragmentViewModel, providesRxBusProvider.get());
  return registrationSkipFragmentViewModel;
}

  // Bus only, for the verification-error view model.
  private RegistrationVerificationErrorFragViewModel injectRegistrationVerificationErrorFragViewModel(RegistrationVerificationErrorFragViewModel registrationSkipViewModel) {
  RegistrationVerificationErrorFragViewModelInjector.injectRxBus(registrationSkipViewModel, providesRxBusProvider.get());
  return registrationSkipViewModel;
}

  // Bus only.
  private RegistrationVerificationErrorFragment injectRegistrationVerificationErrorFragment(RegistrationVerificationErrorFragment registrationVerificationErrorFragment) {
  RegistrationVerificationErrorFragmentInjector.injectRxBus(registrationVerificationErrorFragment, providesRxBusProvider.get());
  return registrationVerificationErrorFragment;
}

  // Bus only.
  private HomeFragmentViewModel injectHomeFragmentViewModel(HomeFragmentViewModel homeFragmentViewModel) {
  HomeFragmentViewModelMembersInjector.injectRxBus(homeFragmentViewModel, providesRxBusProvider.get());
  return homeFragmentViewModel;
}

  // Bus only. The settings fragment below gets the same bus object.
  private SettingsFragViewModel injectSettingsFragViewModel(SettingsFragViewModel settingsFragViewModel) {
  SettingsFragViewModelMembersInjector.injectRxBus(settingsFragViewModel, providesRxBusProvider.get());
  return settingsFragViewModel;
}

  // Bus only.
  private AboutFragmentViewModel injectAboutFragmentViewModel(AboutFragmentViewModel aboutFragmentViewModel) {
  AboutFragmentViewModelMembersInjector.injectRxBus(aboutFragmentViewModel, providesRxBusProvider.get());
  return aboutFragmentViewModel;
}

  // Reached from inject(WelcomeScreenFragment). It sets only the bus.
  private WelcomeScreenFragment injectWelComeScreenFragment(WelcomeScreenFragment welcomeScreenFragment) {
     WelcomeScreenFragmentMembersInjector.injectRxBus(welcomeScreenFragment, providesRxBusProvider.get());
    return welcomeScreenFragment;
}
  // Reached from inject(AppTourPagerAdapter) through AppTourPagerAdapter_MembersInjector.
  private AppTourPagerAdapter injectWelcomeScreenPagerAdapter(AppTourPagerAdapter pagerAdapter) {
    AppTourPagerAdapter_MembersInjector.injectRxBus(pagerAdapter, providesRxBusProvider.get());
    return pagerAdapter;
}

  // The body starts on the declaration line. It sets the bus like the helpers around it.
  private MessageReplyPagerFragment injectMessageReplyPagerFragment(MessageReplyPagerFragment messageReplyPagerFragment) {MessageReplyPagerFragmentMembersInjector.injectRxBus(messageReplyPagerFragment, providesRxBusProvider.get());
  return messageReplyPagerFragment;
}
  // ReplyFragment's bus is set through ForwardMessageFragment_MembersInjector.
  private ReplyFragment injectMessageReplyFragment(ReplyFragment messageReplyFragment) {
    ForwardMessageFragment_MembersInjector.injectRxBus(messageReplyFragment, providesRxBusProvider.get());
  return messageReplyFragment;
}
  // The body starts on the declaration line. It sets only the bus.
  private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {SettingsFragment_MembersInjector.injectRxBus(settingsFragment, providesRxBusProvider.get());
  return settingsFragment;
}
  // Base service, then the bus, as for the other activities except MainActivity.
  private ShareContactActivity injectShareContactActivity(ShareContactActivity shareContactActivity) {
      // injecting BaseActivity Members
      BaseActivityMembersInjector.injectMService(shareContactActivity, providesNetworkApiInterfaceProvider.get());
      ShareContactActivityMembersInjector.injectRxBus(shareContactActivity, providesRxBusProvider.get());
  return shareContactActivity;
}

  // Bus only.
  private ShareContactViewModel injectShareContactViewModel(ShareContactViewModel shareContactViewModel) {ShareContactViewModelMembersInjector.injectRxBus(shareContactViewModel, providesRxBusProvider.get());
  return shareContactViewModel;
}
  // Bus only. The receiver shares the bus object with the UI targets injected by this component.
  private SimCardChangedReceiver injectSimCardChangedReceiver(SimCardChangedReceiver simCardChangedReceiver) {SimCardChangedReceiverMembersInjector.injectRxBus(simCardChangedReceiver, providesRxBusProvider.get());
  return simCardChangedReceiver;
}
  // Bus only, for the adapter instance passed in.
  private ReplyMessageAdapter injectReplyAdapter(ReplyMessageAdapter replyAdapter) {
    ReplyMessageAdapterMembersInjector.injectRxBus(replyAdapter, providesRxBusProvider.get());
    return replyAdapter;
}


//  Builder: passes the modules into the component; both must be set before build().

  public static final class Builder {
    /**
     * Stays null until networkModule(...) runs. build() checks this field first.
     */
    private NetworkModule networkModule;
    /**
     * Stays null until appModule(...) runs. build() checks it second.
     */
    private AppModule appModule;
    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first missing module. NetworkModule is checked
     * before AppModule. Each successful call returns a new component with its own cached
     * instances. Two components never share Retrofit, NetworkApi or EventBus.
     */
    public ApplicationComponent build() {
      // Example: a builder given only appModule fails here with the NetworkModule name. A builder
      // given neither module also fails here and never reaches the AppModule check.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed in, so every component built from one builder uses the same
      // module objects, even though each component has its own providers.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null at set time, before build()
     * is reached. A second call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as appModule(...). It returns this so the setters can be chained.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

  }
}
