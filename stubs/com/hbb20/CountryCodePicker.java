/*
 * Stand-in for com.hbb20:ccp's CountryCodePicker (not served here): a text view showing the
 * picked country's calling code. A click opens a list of the regions Google's libphonenumber
 * supports. A registered EditText holds the carrier number, which libphonenumber checks for the
 * picked region.
 */
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatTextView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Shows the picked region's calling code as "+<code>" and lets a click swap the region through a
 * dialog of libphonenumber's supported regions, sorted by region code. The registered EditText is
 * parsed against that region. Each edit rechecks validity and tells the listener only when
 * validity flips. registerCarrierNumberEditText sets the starting validity without calling the
 * listener.
 */
public class CountryCodePicker extends AppCompatTextView {

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }

    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    private String region;
    private EditText carrierNumberEditText;
    private PhoneNumberValidityChangeListener validityChangeListener;
    private boolean lastValidity;
    private boolean ccpClickable = true;

    private final TextWatcher validityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkValidity();
        }
    };

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The picker's own XML attributes in attrs are not read here, so the region always starts
        // from the network, the locale or US. The library reads its attributes, such as a default
        // country.
        setRegion(defaultRegion(context));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ccpClickable) {
                    showRegionList();
                }
            }
        });
    }

    public void registerCarrierNumberEditText(EditText editText) {
        if (carrierNumberEditText != null) {
            carrierNumberEditText.removeTextChangedListener(validityWatcher);
        }
        carrierNumberEditText = editText;
        editText.addTextChangedListener(validityWatcher);
        lastValidity = isValidFullNumber();
    }

    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        validityChangeListener = listener;
    }

    public boolean isValidFullNumber() {
        Phonenumber.PhoneNumber number = parseCarrierNumber();
        return number != null && phoneNumberUtil.isValidNumber(number);
    }

    /**
     * The picked country's code and the carrier number, e.g. "+15551234567".
     */
    public String getFullNumberWithPlus() {
        Phonenumber.PhoneNumber number = parseCarrierNumber();
        if (number != null) {
            return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        String digits = carrierNumberEditText == null ? "" : carrierNumberEditText.getText().toString().replaceAll("[^0-9]", "");
        return "+" + getSelectedCountryCode() + digits;
    }

    /**
     * The calling code without the plus, e.g. "91".
     */
    public String getSelectedCountryCode() {
        return String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region));
    }

    public void setCcpClickable(boolean clickable) {
        ccpClickable = clickable;
    }

    private Phonenumber.PhoneNumber parseCarrierNumber() {
        if (carrierNumberEditText == null || TextUtils.isEmpty(carrierNumberEditText.getText())) {
            return null;
        }
        try {
            return phoneNumberUtil.parse(carrierNumberEditText.getText().toString(), region);
        } catch (NumberParseException e) {
            return null;
        }
    }

    private void checkValidity() {
        boolean valid = isValidFullNumber();
        if (valid != lastValidity) {
            lastValidity = valid;
            if (validityChangeListener != null) {
                validityChangeListener.onValidityChanged(valid);
            }
        }
    }

    private void setRegion(String newRegion) {
        region = newRegion;
        setText("+" + getSelectedCountryCode());
        if (carrierNumberEditText != null) {
            checkValidity();
        }
    }

    private void showRegionList() {
        final List<String> regions = new ArrayList<>(new TreeSet<>(phoneNumberUtil.getSupportedRegions()));
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            String code = regions.get(i);
            names[i] = new Locale("", code).getDisplayCountry() + " (" + code + ") +"
                    + phoneNumberUtil.getCountryCodeForRegion(code);
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setRegion(regions.get(which));
                    }
                })
                .show();
    }

    /**
     * The network's country, else the locale's, else the US.
     */
    private String defaultRegion(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String[] candidates = {
                telephonyManager == null ? null : telephonyManager.getNetworkCountryIso(),
                Locale.getDefault().getCountry()
        };
        for (String candidate : candidates) {
            if (!TextUtils.isEmpty(candidate)
                    && phoneNumberUtil.getSupportedRegions().contains(candidate.toUpperCase(Locale.US))) {
                return candidate.toUpperCase(Locale.US);
            }
        }
        return "US";
    }
}
