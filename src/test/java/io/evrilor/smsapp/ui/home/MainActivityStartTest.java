/*
 * Checks that a fresh start of MainActivity puts the welcome fragment, with its next button, in
 * the fragment container.
 */
package io.evrilor.smsapp.ui.home;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityStartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheAppTour() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(first instanceof WelcomeScreenFragment);
        // The next button must be found in the fragment's own view, where the tour is advanced
        // from.
        assertNotNull(first.getView().findViewById(R.id.splash_next_btn));
    }
}
