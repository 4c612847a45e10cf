/*
 * Fixed integer ids, one per bindable variable, from _all at 0 through skipViewModel at 55 with no
 * gaps. A generated binding compares the id given to setVariable with one of these numbers and
 * passes the same number to notifyPropertyChanged, so an id must not change unless every binding
 * that uses it changes with it.
 */
package io.evrilor.smsapp;

/**
 * Ids of the bindable variables of the layouts, the same as DataBinderMapperImpl's InnerBrLookup.
 * _all (0) stands for every property.
 */
public class BR {
    public static final int _all = 0;
    public static final int regDialogViewModel = 1;
    /**
     * handler (2) and handlers (49) are separate variables with separate ids, so a binding that
     * accepts one refuses the other.
     */
    public static final int handler = 2;
    public static final int forwardModel = 3;
    public static final int personalViewModel = 4;
    public static final int webViewModel = 5;
    public static final int reciepentViewModel = 6;
    public static final int contact = 7;
    public static final int isDisplayNameEmpty = 8;
    public static final int convFragViewModel = 9;
    public static final int headerItem = 10;
    public static final int notificationFragment = 11;
    public static final int messageViewModel = 12;
    public static final int contactThumb = 13;
    public static final int customViewModel = 14;
    public static final int contactName = 15;
    public static final int tabItem = 16;
    public static final int composeViewModel = 17;
    public static final int notificationViwModel = 18;
    public static final int contactViewModel = 19;
    public static final int homeViewModel = 20;
    public static final int messageEntItem = 21;
    public static final int conversationFrag = 22;
    public static final int messageEntity = 23;
    public static final int conversationAddToContactFrag = 24;
    public static final int replyViewModel = 25;
    public static final int highLight = 26;
    public static final int contactItem = 27;
    public static final int viewModel = 28;
    public static final int settingsFragViewModel = 29;
    public static final int messageSearchViewModel = 30;
    public static final int conversationViewModel = 31;
    public static final int forwardMessageViewModel = 32;
    /**
     * AboutFragmentBindingImpl tests for the literal 33 in setVariable and notifies with 33, so
     * changing this value alone would make its setVariable return false for the about view model.
     */
    public static final int aboutViewModel = 33;
    public static final int mainActivityViewModel = 34;
    public static final int messageSender = 35;
    public static final int messageItem = 36;
    public static final int regErrorViewModel = 37;
    public static final int pos = 38;
    public static final int conversationEntity = 39;
    public static final int personalMessageViewModel = 40;
    public static final int mask = 41;
    public static final int messageReplyFragment = 42;
    public static final int baseFragment = 43;
    public static final int contactFragViewModel = 44;
    public static final int searchQuerry = 45;
    public static final int conversationList = 46;
    public static final int replyActivity = 47;
    public static final int shareContactViewModel = 48;
    public static final int handlers = 49;
    public static final int searchItem = 50;
    public static final int selectedMessageEntity = 51;
    public static final int contactPhone = 52;
    public static final int messageRepViewModel = 53;
    public static final int replyPagerFrag = 54;
    /**
     * Last and highest id; an id added after it has to be added to InnerBrLookup as well, since
     * the class comment ties the two tables together.
     */
    public static final int skipViewModel = 55;
}
