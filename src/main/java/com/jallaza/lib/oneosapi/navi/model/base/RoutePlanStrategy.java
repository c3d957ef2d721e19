package com.jallaza.lib.oneosapi.navi.model.base;

/**
 *  @des: 路线规划策略
 */

public class RoutePlanStrategy {
    /** 默认策略 */
    public static final int DEFAULT = -1;
    /** 避免收费 */
    public static final int AVOID_CHARGES = 1;
    /** 避免高速 */
    public static final int AVOID_HIGHWAY = 2;
    /** 避免拥堵 */
    public static final int AVOID_JAM = 3;
    /** 高速优先 */
    public static final int HIGHWAY_FIRST = 4;
    /** 智能推荐 */
    public static final int INTELLIGENT_RECOMMEND = 5;
    /** 时间优先 */
    public static final int TIME_FIRST = 6;
    /** 距离优先 */
    public static final int DISTANCE_FIRST = 7;

}
