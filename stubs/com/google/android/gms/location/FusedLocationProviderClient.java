// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location).
// There are no Google Play services here, so getLastLocation() fails as the real client does without
// them, unless the real API's mock mode is on (setMockMode): then it gives the mock location
// (setMockLocation), or null while none is set, as the real client does with no cached location.
// Like the real fused provider, the mock location is shared by every client in the process.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private static boolean mockMode;
    private static Location mockLocation;

    public FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        if (mockMode)
            return Tasks.forResult(mockLocation);
        return Tasks.forException(new IllegalStateException("Google Play services are not available"));
    }

    public Task<Void> setMockMode(boolean isMockMode) {
        mockMode = isMockMode;
        if (!isMockMode)
            mockLocation = null;
        return Tasks.forResult(null);
    }

    public Task<Void> setMockLocation(Location location) {
        if (!mockMode)
            return Tasks.forException(new IllegalStateException("mock mode is off"));
        mockLocation = location;
        return Tasks.forResult(null);
    }
}
