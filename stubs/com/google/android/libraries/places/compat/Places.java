// Stand-in for the Places SDK compatibility library (com.google.android.libraries.places.compat),
// which no registry here serves. Called members only.
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }
}
