/* Stands in for the AMap 3D map SDK's MapsInitializer (native SDK, not runnable on a JVM): keeps the privacy consent the map view checks. */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    static boolean consented() {
        return privacyShown && privacyAgreed;
    }
}
