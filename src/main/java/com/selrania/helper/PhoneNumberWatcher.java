/*
 * Watches the phone number field and keeps a PhoneInputLayout and a separate number view in step
 * with what is typed. Android calls onTextChanged and then afterTextChanged on each edit.
 * onTextChanged writes the number without its prefix to the view. afterTextChanged turns a leading
 * "00" into "+" and, when the text is exactly "+" plus a known dial code, selects that country.
 * Both use parseDialCode. prefixLength carries the last matched prefix length across edits, and
 * isProcessing stops the replace in afterTextChanged from running the logic again.
 */
package com.selrania.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import com.lamudi.phonefield.Countries;
import com.lamudi.phonefield.Country;
import com.lamudi.phonefield.PhoneInputLayout;

import java.util.Locale;

public class PhoneNumberWatcher implements TextWatcher {

    private TextView numberView;
    private PhoneInputLayout phoneInput;
    /**
     * Remembers the length of the last matched prefix so the number keeps being stripped while
     * more digits are typed after the "+". The value -1 means none.
     */
    private int prefixLength = -1;
    /**
     * Set during afterTextChanged; s.replace fires the watcher callbacks again, and this flag
     * makes that nested call do nothing.
     */
    private boolean isProcessing = false;

    public PhoneNumberWatcher(TextView numberView, PhoneInputLayout phoneInput) {
        this.numberView = numberView;
        this.phoneInput = phoneInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Matches only when the whole string is "+" followed by exactly a dial code, so "+44" matches
     * dial code 44 with prefixLength 3, while "+447" matches nothing; the first country in list
     * order wins.
     */
    private DialCodeResult parseDialCode(String prefix) {
        DialCodeResult result = new DialCodeResult();
        if (prefix.charAt(0) == '+') {
            for (int i = 0; i < Countries.COUNTRIES.size(); i++) {
                Country country = Countries.COUNTRIES.get(i);
                String dialCode = Integer.toString(country.getDialCode());
                if (prefix.length() == dialCode.length() + 1) {
                    if (prefix.substring(1, 1 + dialCode.length()).equals(dialCode)) {
                        result.markPrefixFound();
                        result.setPrefixLength(dialCode.length() + 1);
                        result.setCountryCode(country.getCode());
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (!isProcessing) {
            isProcessing = true;
            if (s.toString().length() >= 1) {
                if (s.toString().startsWith("00")) {
                    // Replacing "00" with "+" makes a number like "0044" be parsed the same as
                    // "+44".
                    s.replace(0, 2, "+");
                }
                DialCodeResult dialCodeResult = parseDialCode(s.toString());
                if (dialCodeResult.isPrefixFound()) {
                    phoneInput.setDefaultCountry(dialCodeResult.getCountryCode());
                    // The spinner is read back after setDefaultCountry so the logged name is the
                    // country actually selected.
                    Country country = (Country) phoneInput.getSpinner().getSelectedItem();
                    Log.d("dialcode::", country.getName());
                }
            }
            isProcessing = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the number without its dial code prefix
        String text = "";
        if (s.length() >= 1) {
            DialCodeResult dialCodeResult = parseDialCode(s.toString());
            if (dialCodeResult.isPrefixFound()) {
                prefixLength = dialCodeResult.getPrefixLength();
                if (s.length() > dialCodeResult.getPrefixLength()) {
                    text = s.subSequence(dialCodeResult.getPrefixLength(), s.length()).toString();
                }
            } else if (prefixLength != -1 && s.charAt(0) == '+') {
                if (s.length() >= prefixLength) {
                    text = s.subSequence(prefixLength, s.length()).toString();
                } else {
                    // Deleting back below the remembered prefix drops it, so later text is parsed
                    // afresh.
                    prefixLength = -1;
                }
            } else if (s.charAt(0) == '0' || s.charAt(0) == '+') {
                if (s.length() > 1) {
                    text = s.subSequence(1, s.length()).toString();
                }
            } else if (s.toString().equals("00") || s.toString().equals("+0")) {
                if (s.length() > 2) {
                    text = s.subSequence(2, s.length()).toString();
                }
            } else {
                text = s.toString();
            }
        }
        numberView.setText(text);
    }

    /**
     * Result of parseDialCode; when no dial code matches, hasPrefix stays false and countryCode
     * keeps the device locale's country.
     */
    private class DialCodeResult {
        int prefixLength = -1;
        boolean hasPrefix = false;
        String countryCode = Locale.getDefault().getCountry();

        void setPrefixLength(int length) {
            prefixLength = length;
        }

        int getPrefixLength() {
            return prefixLength;
        }

        boolean isPrefixFound() {
            return hasPrefix;
        }

        void markPrefixFound() {
            this.hasPrefix = true;
        }

        String getCountryCode() {
            return countryCode;
        }

        void setCountryCode(String code) {
            countryCode = code;
        }
    }
}
