/*
 * Categories for nearby POI search. Each is a distinct single bit from 1 to 2048, so several can
 * be OR-ed into one long; for example, ATM | PARKING_LOT = 5.
 */
package com.jallaza.lib.oneosapi.navi.model.base;

/**
 *  @des: 周边搜索poi类型
 */

public class PoiTypeFilters {
    public static final long ATM = 1;
    public static final long BANK = 2;
    public static final long PARKING_LOT = 4;
    public static final long OIL_STATION = 8;
    public static final long HOTEL = 16;
    public static final long CHINESE_RESTAURANT = 32;
    public static final long FOREIGN_RESTAURANT = 64;
    public static final long FAST_FOOD_RESTAURANT = 128;
    public static final long COFFEE = 256;
    public static final long CAR_SALES = 512;
    public static final long VEHICLE_MAINTENANCE = 1024;
    public static final long FOOD_SERVICE = 2048;
    /**
     * Long.MAX_VALUE sets every non-sign bit, covering all twelve flags.
     */
    public static final long ALL = Long.MAX_VALUE;
}
