// Stand-in for com.lamudi.phonefield.Countries of the PhoneField library (com.lamudi.phonefield), which
// is not served. The country list and the dial codes come from libphonenumber, ordered by dial code
// with the main country of a shared code first (+1 United States, +7 Russia, +44 United Kingdom).
package com.lamudi.phonefield;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Countries {

    public static final List<Country> COUNTRIES = load();

    private static List<Country> load() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Integer> dialCodes = new ArrayList<>(util.getSupportedCallingCodes());
        Collections.sort(dialCodes);
        List<Country> countries = new ArrayList<>();
        for (int dialCode : dialCodes) {
            for (String region : util.getRegionCodesForCountryCode(dialCode)) {
                // "001" stands for non-geographic codes (satellite, international networks).
                if (!PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region)) {
                    String name = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
                    countries.add(new Country(region, name, dialCode));
                }
            }
        }
        return Collections.unmodifiableList(countries);
    }
}
