// Stand-in for com.lamudi.phonefield.PhoneInputLayout of the PhoneField library (com.lamudi.phonefield),
// which is not served: a country spinner beside a phone number field. The number is read with
// libphonenumber, against the selected country when it has no leading "+".
package com.lamudi.phonefield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneInputLayout extends LinearLayout {

    private final Spinner spinner;
    private final EditText editText;

    public PhoneInputLayout(Context context) {
        this(context, null);
    }

    public PhoneInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        spinner = new Spinner(context);
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, Countries.COUNTRIES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Selects the country with this ISO code (any case); an unknown code changes nothing. */
    public void setDefaultCountry(String countryCode) {
        for (int i = 0; i < Countries.COUNTRIES.size(); i++) {
            if (Countries.COUNTRIES.get(i).getCode().equalsIgnoreCase(countryCode)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setError(String error) {
        editText.setError(error);
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber number = getPhoneNumber();
        return number != null && PhoneNumberUtil.getInstance().isValidNumber(number);
    }

    /** The number in E.164 form, e.g. "+4915112345678", or null when it cannot be read. */
    public String getPhoneNumberE164() {
        Phonenumber.PhoneNumber number = getPhoneNumber();
        return number == null ? null
                : PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    private Phonenumber.PhoneNumber getPhoneNumber() {
        Country country = (Country) spinner.getSelectedItem();
        try {
            return PhoneNumberUtil.getInstance().parse(editText.getText().toString(),
                    country == null ? null : country.getCode());
        } catch (NumberParseException e) {
            return null;
        }
    }
}
