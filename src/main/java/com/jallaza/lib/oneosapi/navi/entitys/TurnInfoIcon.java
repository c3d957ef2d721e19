package com.jallaza.lib.oneosapi.navi.entitys;

/**
 * 导航引导信息的箭头类型
 */
public enum TurnInfoIcon {
    /**
     * Declaration order sets ordinal(), so inserting or reordering constants shifts the ordinal of
     * every later one.
     */
    VEHICLE_SELF, // 车辆自身
    TURN_LEFT, // 左转
    TURN_RIGHT, // 右转
    LEFT_FRONT, // 左前
    RIGHT_FRONT, // 右前
    LEFT_REAR, // 左后
    RIGHT_REAR, // 右后
    TURN_LEFT_TO_TURN_AROUND, // 左转掉头
    FORWARD, // 前进
    THE_WAYPOINT_IS_REACHED, // 到达途经点
    INTO_THE_ROUNDABOUT, // 进入环岛
    OUT_OF_THE_ISLAND, // 出环岛
    REACH_THE_SERVICE_AREA, // 到达服务区
    REACH_THE_TOLL_STATION, // 到达收费站
    REACH_THE_DESTINATION, // 到达目的地
    ENTER_THE_TUNNEL, // 进入隧道
    INTO_THE_LEFT_ROUNDABOUT, // 进入左环岛
    OUT_OF_THE_LEFT_ISLAND, // 出左环岛
    TURN_RIGHT_TO_TURN_AROUND, // 右转掉头
    KEEP_DIRECTION_AROUND // 保持方向绕行
}
