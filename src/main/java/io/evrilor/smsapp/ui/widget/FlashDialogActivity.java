/*
 * Shows a message in a title-less activity. onCreate requests no title and inflates the flash
 * alert layout through data binding. It then reads the "flash_message_body" extra, puts it into
 * the description view and makes the OK button finish the activity.
 */
package io.evrilor.smsapp.ui.widget;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.FlashAlertBinding;

public class FlashDialogActivity extends AppCompatActivity {

    private FlashAlertBinding binding;
    private String mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before the content view is set, so this call comes
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.flash_alert_lyt);
        // Has to run before initializeComponentViews, which shows mMessage; if the extra is
        // absent, mMessage stays null.
        getIntentData();
        initializeComponentViews();
    }

    private void initializeComponentViews() {
        binding.description.setText(mMessage);
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mMessage = getIntent().getStringExtra("flash_message_body");
        }
    }
}
