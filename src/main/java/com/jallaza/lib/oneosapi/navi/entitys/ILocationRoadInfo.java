package com.jallaza.lib.oneosapi.navi.entitys;

/**
 * 用以表明路线的起点终点信息。
 */
public interface ILocationRoadInfo {

    /**
     * 获取起点位置名称
     *
     * @return 起点位置名称
     */
    String getFromPoiName();

    /**
     * 获取起点位置地址
     *
     * @return 起点位置地址
     */
    String getFromPoiAddr();

    /**
     * 获取起点经度
     *
     * @return 起点经度
     */
    double getFromPoiLongitude();

    /**
     * 获取起点纬度
     *
     * @return 起点纬度
     */
    double getFromPoiLatitude();

    /**
     * 获取终点位置名称
     *
     * @return 终点位置名称
     */
    String getToPoiName();

    /**
     * 获取终点位置地址
     *
     * @return 终点位置地址
     */
    String getToPoiAddr();


    /**
     * 获取终点经度
     *
     * @return 终点经度
     */
    double getToPoiLongitude();

    /**
     * 获取终点纬度
     *
     * @return 终点纬度
     */
    double getToPoiLatitude();
}
