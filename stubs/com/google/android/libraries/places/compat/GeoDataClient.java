// Stand-in for the Places SDK compatibility library's GeoDataClient. Address predictions come from
// the platform Geocoder (forward geocoding of the typed text); the bounds only bias the real service,
// so they don't narrow the results here. Called members only.
package com.google.android.libraries.places.compat;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GeoDataClient {
    private static final int MAX_RESULTS = 5;
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    /** Places found by earlier predictions, by place id, for getPlaceById. */
    private static final Map<String, Place> FOUND = new ConcurrentHashMap<>();

    private final Context context;

    GeoDataClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            List<Address> addresses = new Geocoder(context).getFromLocationName(query, MAX_RESULTS);
            if (addresses != null) {
                for (Address address : addresses) {
                    if (!address.hasLatitude() || !address.hasLongitude() || !filter.accepts(address.getCountryCode())) {
                        continue;
                    }
                    Place place = new Place(address);
                    FOUND.put(place.getId(), place);
                    predictions.add(new AutocompletePrediction(place.getId()));
                }
            }
            return new AutocompletePredictionBufferResponse(predictions);
        });
    }

    /**
     * Ids resolve only if an earlier prediction in this process produced them. Any other id fails
     * the task with IllegalArgumentException, unlike the Places service, which looks up any valid
     * place id.
     */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Tasks.call(EXECUTOR, () -> {
            List<Place> places = new ArrayList<>();
            for (String id : placeIds) {
                Place place = FOUND.get(id);
                if (place == null) {
                    throw new IllegalArgumentException("Unknown place id " + id);
                }
                places.add(place);
            }
            return new PlaceBufferResponse(places);
        });
    }
}
