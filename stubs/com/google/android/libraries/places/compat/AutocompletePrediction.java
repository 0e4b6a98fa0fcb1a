// Stand-in for the Places SDK compatibility library's AutocompletePrediction. Called members only.
package com.google.android.libraries.places.compat;

public class AutocompletePrediction {
    private final String placeId;

    AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
