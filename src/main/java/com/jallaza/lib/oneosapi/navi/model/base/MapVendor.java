package com.jallaza.lib.oneosapi.navi.model.base;

/**
 * This class define some Map vendor ids.
 * <ul>
 *     <li>
 *         AMAP: AMAP in china {@value AMAP}
 *     </li>
 *     <li>
 *         BAIDU: Baidu map in china {@value BAIDU}
 *     </li>
 *     <li>
 *         TECENT: Tecent map in china {@value TECENT}
 *     </li>
 *     <li>
 *         EASY_CONN: Easy conn in china {@value EASY_CONN}
 *     </li>
 *     <li>
 *         NEUSOFT: Neusoft Malaysia map {@value NEUSOFT_MALAYSIA}
 *     </li>
 *     <li>
 *         ECARX_MAP: Ecarx sdk map {@value ECARX_MAP}
 *     </li>
 *     <li>
 *         DEFAULT_MAP: The map in the settings is not installed or the setting on the client has not been set {@value DEFAULT_MAP}
 *     </li>
 *     <li>
 *         NO_MAP_INSTALL: No map is installed in the car {@value NO_MAP_INSTALL}
 *     </li>
 *     <li>
 *         NO_MAP_RUNNING:  No map is running in the car {@value NO_MAP_RUNNING}
 *     </li>
 * </ul>
 */
public class MapVendor {
    /**AMAP*/
    public static final int AMAP = 0;
    /**BAIDU*/
    public static final int BAIDU = 1;
    /**TECENT*/
    public static final int TECENT = 2;
    /**EASY_CONN*/
    public static final int EASY_CONN = 3;
    /**NEUSOFT_MALAYSIA*/
    public static final int NEUSOFT_MALAYSIA = 4;
    /**Ecarx Map*/
    public static final int ECARX_MAP = 5;
    /**Default system map*/
    public static final int DEFAULT_MAP = 10;
    /**No map is installed in the car*/
    public static final int NO_MAP_INSTALL = -100;
    /**No map is running in the car*/
    public static final int NO_MAP_RUNNING = -101;

}
