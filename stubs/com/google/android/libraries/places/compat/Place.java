// Stand-in for the Places SDK compatibility library's Place, made from a platform Address. Called
// members only.
package com.google.android.libraries.places.compat;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final LatLng latLng;
    private final String address;

    Place(Address source) {
        latLng = new LatLng(source.getLatitude(), source.getLongitude());
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= source.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(", ");
            }
            lines.append(source.getAddressLine(i));
        }
        address = lines.length() > 0 ? lines.toString() : source.getFeatureName();
    }

    String getId() {
        return latLng.latitude + "," + latLng.longitude + "|" + address;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The real Place is a buffer entry; this one is already a plain copy. */
    public Place freeze() {
        return this;
    }
}
