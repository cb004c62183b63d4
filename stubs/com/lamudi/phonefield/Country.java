// Stand-in for com.lamudi.phonefield.Country of the PhoneField library (com.lamudi.phonefield), which
// is not served: one country of the phone field's list, with its ISO code, name and dial code.
package com.lamudi.phonefield;

public class Country {

    private final String code;
    private final String name;
    private final int dialCode;

    public Country(String code, String name, int dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDialCode() {
        return dialCode;
    }

    /** What the country spinner shows. */
    @Override
    public String toString() {
        return name + " +" + dialCode;
    }
}
