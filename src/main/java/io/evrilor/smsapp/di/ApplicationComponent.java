/*
 * Declares one inject overload for each app class that receives dependencies: services, receivers,
 * adapters, activities, fragments and view models. Each overload returns void, so any effect shows
 * up only on the object passed in. Java picks the overload at compile time from the argument's
 * declared type, not its runtime class. Adding a class that needs injection means adding an
 * overload here. Without one, inject(this) in that class either fails to compile or picks a
 * supertype's overload.
 */
package io.evrilor.smsapp.di;

import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.fcm.SMSFirebaseInstanceIdService;
import io.evrilor.smsapp.receiver.SimCardChangedReceiver;
import io.evrilor.smsapp.receiver.SmsReceiver;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.service.PhoneNumberDeregistrar;
import io.evrilor.smsapp.ui.adapter.AppTourPagerAdapter;
import io.evrilor.smsapp.ui.adapter.ReplyMessageAdapter;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.compose.view.ConversationContactFragment;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivity;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactDeleteHandler;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationContactFragViewmodel;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;
import io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.MessageListFragment;
import io.evrilor.smsapp.ui.home.view.SplashFragment;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragment;
import io.evrilor.smsapp.ui.home.viewmodel.HomeFragmentViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.ui.registration.injection.RegistrationSkipFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationVerificationErrorFragment;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModel;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationSkipFragmentViewModel;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationVerificationErrorFragViewModel;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragment;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModel;
import io.evrilor.smsapp.ui.settings.fragment.SettingsFragment;
import io.evrilor.smsapp.ui.settings.viewmodel.AboutFragmentViewModel;
import io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel;

public interface ApplicationComponent {
    /**
     * A call such as inject(this) inside SmsReceiver or ConversationManager resolves to its own
     * overload because this has that class as its static type.
     */
    void inject(SMSFirebaseInstanceIdService smsFirebaseInstanceIdService);

    void inject(ConversationManager conversationManager);

    void inject(SimCardChangedReceiver simCardChangedReceiver);

    void inject(SmsReceiver smsReceiver);

    void inject(RegistrationExecutionImpl registrationExecution);

    void inject(PhoneNumberDeregistrar phoneNumberDeregistrar);

    /**
     * Adapters have their own overloads, so an adapter can be passed in directly rather than only
     * the screen that creates it.
     */
    void inject(ReplyMessageAdapter replyMessageAdapter);

    void inject(AppTourPagerAdapter appTourPagerAdapter);

    void inject(ArchivedMessageFragment archivedMessageFragment);

    /**
     * inject(this) written in BaseActivity's own code resolves to this overload even when the
     * running object is a subclass, because this is typed as BaseActivity there.
     */
    void inject(BaseActivity baseActivity);

    void inject(ComposeSmsActivity composeSmsActivity);

    void inject(ShareContactActivity shareContactActivity);

    void inject(ConversationContactFragment conversationContactFragment);

    void inject(ConversationFragment conversationFragment);

    /**
     * View models have overloads separate from the fragments that show them, so a fragment and its
     * view model are two distinct injection targets.
     */
    void inject(ConversationContactFragViewmodel conversationContactFragViewmodel);

    void inject(ConversationFragmentViewModel conversationFragmentViewModel);

    void inject(ShareContactViewModel shareContactViewModel);

    void inject(ContactDeleteHandler contactDeleteHandler);

    void inject(ContactViewModel contactViewModel);

    /**
     * If MainActivity extends BaseActivity, inject(this) in MainActivity's code picks this
     * overload, because the more specific parameter type wins.
     */
    void inject(MainActivity mainActivity);

    void inject(HomePagerFragment homePagerFragment);

    void inject(MessageListFragment messageListFragment);

    void inject(SplashFragment splashFragment);

    void inject(WelcomeScreenFragment welcomeScreenFragment);

    void inject(HomeFragmentViewModel homeFragmentViewModel);

    void inject(MainActivityViewModel mainActivityViewModel);

    void inject(MessageViewModel messageViewModel);

    /**
     * Each registration screen and its matching view model are listed as separate targets, as with
     * the other screens.
     */
    void inject(RegistrationSkipFragment registrationSkipFragment);

    void inject(RegistrationVerificationErrorFragment registrationVerificationErrorFragment);

    void inject(RegistrationDialogViewModel registrationDialogViewModel);

    void inject(RegistrationSkipFragmentViewModel registrationSkipFragmentViewModel);

    void inject(RegistrationVerificationErrorFragViewModel registrationVerificationErrorFragViewModel);

    /**
     * The reply screens, the pager fragment and the three reply view models each need their own
     * call; one does not cover the others.
     */
    void inject(MessageReplyActivity messageReplyActivity);

    void inject(ReplyFragment replyFragment);

    void inject(MessageReplyPagerFragment messageReplyPagerFragment);

    void inject(ForwardMessageViewModel forwardMessageViewModel);

    void inject(ReplyMessageReciepentViewModel replyMessageReciepentViewModel);

    void inject(ReplyMessageSenderViewModel replyMessageSenderViewModel);

    /**
     * Settings has overloads for one fragment and two view models; AboutFragmentViewModel is
     * listed without an About fragment.
     */
    void inject(SettingsFragment settingsFragment);

    void inject(AboutFragmentViewModel aboutFragmentViewModel);

    void inject(SettingsFragViewModel settingsFragViewModel);

}
