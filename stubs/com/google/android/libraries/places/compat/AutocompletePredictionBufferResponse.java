// Stand-in for the Places SDK compatibility library's AutocompletePredictionBufferResponse (a buffer
// of predictions). Called members only.
package com.google.android.libraries.places.compat;

import java.util.Iterator;
import java.util.List;

public class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {
    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    /** The real buffer frees its data here; this one holds a plain list. */
    public void release() {
    }
}
