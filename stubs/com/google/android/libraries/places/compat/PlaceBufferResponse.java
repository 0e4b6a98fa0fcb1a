// Stand-in for the Places SDK compatibility library's PlaceBufferResponse (a buffer of places).
// Called members only.
package com.google.android.libraries.places.compat;

import java.util.Iterator;
import java.util.List;

public class PlaceBufferResponse implements Iterable<Place> {
    private final List<Place> places;

    PlaceBufferResponse(List<Place> places) {
        this.places = places;
    }

    @Override
    public Iterator<Place> iterator() {
        return places.iterator();
    }

    /** The real buffer frees its data here; this one holds a plain list. */
    public void release() {
    }
}
