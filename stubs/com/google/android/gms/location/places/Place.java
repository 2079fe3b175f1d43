// Stand-in for com.google.android.gms.location.places.Place (play-services-places, legacy Places API).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
