/* Stands in for the Tencent map SDK's LocationSource: what feeds the my-location layer. */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
