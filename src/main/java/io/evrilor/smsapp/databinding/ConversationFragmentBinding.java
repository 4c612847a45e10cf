/*
 * Declares the typed binding for the conversation_frag layout. It exposes thirty-six views as
 * public final fields and holds two bound variables, a ConversationFragmentViewModel and a
 * ViewClickListener. The constructor only stores the views a subclass has already looked up, in a
 * fixed argument order, and holds no other logic. The setters are abstract, leaving storage and
 * rebinding to a concrete subclass, while the getters return the last value stored, which is null
 * until set. The static inflate and bind overloads resolve everything through DataBindingUtil with
 * the conversation_frag layout id, using the default binding component when none is given.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;

public abstract class ConversationFragmentBinding extends ViewDataBinding {
    public final AppCompatImageView addContactImg;
    public final AppCompatTextView broadCastText;
    public final AppCompatTextView charecterCount;
    public final LinearLayout charecterCountContainer;
    public final RecyclerView composeRecycler;
    public final LinearLayout contactContainer;
    public final RelativeLayout conversationContainer;
    public final AppCompatTextView conversationWithTxt1;
    public final AppCompatTextView conversationWithTxt2;
    public final AppCompatTextView countAt;
    public final LinearLayout countDecreaseArrow;
    public final LinearLayout countIncreaseArrow;
    public final RelativeLayout editTextContainer;
    /**
     * Typed as AppCompatEditText, it is the only editable view among the fields.
     */
    public final AppCompatEditText editTxt;
    /**
     * firstSimLyt, firstSimNumber and fistSim pair up with secondSimLyt, secondSimNumber and
     * secondSim as two parallel sets, each made of one RelativeLayout and two text views.
     */
    public final RelativeLayout firstSimLyt;
    public final AppCompatTextView firstSimNumber;
    public final AppCompatTextView fistSim;
    public final RelativeLayout floatingButtonContainer;
    public final ScrollView freshConversationLyt;
    public final AppCompatTextView resultsFound;
    public final HorizontalScrollView scrollView;
    public final AppCompatTextView secondSim;
    public final RelativeLayout secondSimLyt;
    public final AppCompatTextView secondSimNumber;
    public final RelativeLayout selectedInnnerLyt;
    public final RelativeLayout selectedTypeLyt;
    public final AppCompatImageView sendView;
    public final FrameLayout sendViewContainer;
    public final RelativeLayout serchTextCountContainer;
    public final AppCompatTextView simNumberImg;
    public final RelativeLayout simOverlay;
    public final AppCompatTextView slantDevider;
    public final LinearLayout tileContainer;
    public final AppCompatTextView to;
    public final RelativeLayout topContainer;
    public final AppCompatTextView totalCount;
    /**
     * Both variables start out null. Code reading them through the getters must handle that case
     * until the setters have run.
     */
    protected ConversationFragmentViewModel mConversationViewModel;
    protected ViewClickListener mHandlers;

    /**
     * The arguments follow the same order as the fields, which are sorted by name. Many share a
     * type such as AppCompatTextView or RelativeLayout, so a subclass passing views out of order
     * would still compile but bind the wrong view to a field. Keep this parameter list, the field
     * list and the caller in step.
     */
    protected ConversationFragmentBinding(DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , AppCompatImageView addContactImg
        , AppCompatTextView broadCastText
        , AppCompatTextView charecterCount
        , LinearLayout charecterCountContainer
        , RecyclerView composeRecycler
        , LinearLayout contactContainer
        , RelativeLayout conversationContainer
        , AppCompatTextView conversationWithTxt1
        , AppCompatTextView conversationWithTxt2
        , AppCompatTextView countAt
        , LinearLayout countDecreaseArrow
        , LinearLayout countIncreaseArrow
        , RelativeLayout editTextContainer
        , AppCompatEditText editTxt
        , RelativeLayout firstSimLyt
        , AppCompatTextView firstSimNumber
        , AppCompatTextView fistSim
        , RelativeLayout floatingButtonContainer
        , ScrollView freshConversationLyt
        , AppCompatTextView resultsFound
        , HorizontalScrollView scrollView
        , AppCompatTextView secondSim
        , RelativeLayout secondSimLyt
        , AppCompatTextView secondSimNumber
        , RelativeLayout selectedInnnerLyt
        , RelativeLayout selectedTypeLyt
        , AppCompatImageView sendView
        , FrameLayout sendViewContainer
        , RelativeLayout serchTextCountContainer
        , AppCompatTextView simNumberImg
        , RelativeLayout simOverlay
        , AppCompatTextView slantDevider
        , LinearLayout tileContainer
        , AppCompatTextView to
        , RelativeLayout topContainer
        , AppCompatTextView totalCount
    ) {
        // localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields
        // the subclass tracks.
        super(bindingComponent, root_, localFieldCount);
        this.addContactImg = addContactImg;
        this.broadCastText = broadCastText;
        this.charecterCount = charecterCount;
        this.charecterCountContainer = charecterCountContainer;
        this.composeRecycler = composeRecycler;
        this.contactContainer = contactContainer;
        this.conversationContainer = conversationContainer;
        this.conversationWithTxt1 = conversationWithTxt1;
        this.conversationWithTxt2 = conversationWithTxt2;
        this.countAt = countAt;
        this.countDecreaseArrow = countDecreaseArrow;
        this.countIncreaseArrow = countIncreaseArrow;
        this.editTextContainer = editTextContainer;
        this.editTxt = editTxt;
        this.firstSimLyt = firstSimLyt;
        this.firstSimNumber = firstSimNumber;
        this.fistSim = fistSim;
        this.floatingButtonContainer = floatingButtonContainer;
        this.freshConversationLyt = freshConversationLyt;
        this.resultsFound = resultsFound;
        this.scrollView = scrollView;
        this.secondSim = secondSim;
        this.secondSimLyt = secondSimLyt;
        this.secondSimNumber = secondSimNumber;
        this.selectedInnnerLyt = selectedInnnerLyt;
        this.selectedTypeLyt = selectedTypeLyt;
        this.sendView = sendView;
        this.sendViewContainer = sendViewContainer;
        this.serchTextCountContainer = serchTextCountContainer;
        this.simNumberImg = simNumberImg;
        this.simOverlay = simOverlay;
        this.slantDevider = slantDevider;
        this.tileContainer = tileContainer;
        this.to = to;
        this.topContainer = topContainer;
        this.totalCount = totalCount;
    }
    /**
     * getHandlers returns mHandlers, so an implementation must store the new listener in that
     * field for it to be seen there.
     */
    public abstract void setHandlers(ViewClickListener Handlers);
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    /**
     * Same rule as setHandlers: the getter returns mConversationViewModel, so an implementation
     * must write that field.
     */
    public abstract void setConversationViewModel(ConversationFragmentViewModel ConversationViewModel);
    public ConversationFragmentViewModel getConversationViewModel() {
        return mConversationViewModel;
    }

    /**
     * Inflates conversation_frag using the default binding component. With attachToRoot false,
     * root only supplies the layout parameters and the view is not added to it.
     */
    public static ConversationFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ConversationFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ConversationFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.conversation_frag, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the layout parameters on the root element of conversation_frag
     * are not applied until the caller adds the view to a container.
     */
    public static ConversationFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ConversationFragmentBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ConversationFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.conversation_frag, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from conversation_frag, using the default binding component.
     */
    public static ConversationFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding.bind with the conversation_frag id and casts the result, so the
     * view must come from that layout.
     */
    public static ConversationFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        return (ConversationFragmentBinding)bind(bindingComponent, view, R.layout.conversation_frag);
    }
}
