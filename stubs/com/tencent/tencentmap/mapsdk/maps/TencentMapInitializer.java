/* Stands in for the Tencent map SDK's TencentMapInitializer (native SDK, not runnable on a JVM): keeps the privacy consent the map view checks. */
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapInitializer {
    private static boolean agreePrivacy;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    static boolean agreed() {
        return agreePrivacy;
    }
}
