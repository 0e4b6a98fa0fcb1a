// Stand-in for the Places SDK compatibility library's AutocompleteFilter (country restriction only).
// Called members only.
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {
    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    /** True for a result in the filter's country ("UK" and "GB" name the same one), or with no country. */
    boolean accepts(String countryCode) {
        if (country == null || countryCode == null) {
            return true;
        }
        return normalise(country).equalsIgnoreCase(normalise(countryCode));
    }

    private static String normalise(String code) {
        return "UK".equalsIgnoreCase(code) ? "GB" : code;
    }

    public static final class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
