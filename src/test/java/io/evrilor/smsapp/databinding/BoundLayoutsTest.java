/*
 * Inflates two data-bound layouts and checks that setting a bound variable, or changing state
 * inside the bound view model, shows up in the views after executePendingBindings. That call is
 * made after every change because bindings are otherwise applied later, not at once.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.model.TabItem;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BoundLayoutsTest extends AppTestBase {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void variableIsBoundToItsViews() {
        // The layout is inflated against a FrameLayout parent with attach set to false, so its
        // layout params resolve without the view being added.
        CustomTabBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_custom_tab,
                new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(binding instanceof TabItemBinding);
        TabItem tab = new TabItem();
        tab.tabTitle = "Personal";
        tab.tabMsgCount = 3;

        binding.setTabItem(tab);
        binding.executePendingBindings();

        // The layout is expected to combine the title and the count, so "Personal" with a count of
        // 3 reads "Personal (3)".
        assertEquals("Personal (3)", binding.tabText.getText().toString());
    }

    @Test
    public void observableFieldChangeRebindsTheView() {
        MessageListingFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_listing,
                null, false);
        MessageViewModel viewModel = new MessageViewModel(MainApplication.getInstance());
        binding.setPersonalMessageViewModel(viewModel);
        binding.executePendingBindings();
        // The empty-state TextView is taken as the second child of the root, so this test depends
        // on the layout's child order.
        TextView emptyView = (TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(1);
        assertEquals(View.GONE, emptyView.getVisibility());

        // Changing the view model's state, rather than setting a new variable, must be enough to
        // rebind both the visibility and the text of the empty view.
        viewModel.showHideEmptyView(true, "No conversations");
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals("No conversations", emptyView.getText().toString());
    }
}
