package com.jallaza.lib.oneosapi.navi.base;

/**
 *功能的状态
 */
public enum FunctionStatus {
    /**
     * Constant names are lowercase, so name() and valueOf() use exactly these spellings.
     */
    active,//激活
    notactive,//未激活
    notavailable,//当前不可使用
    error//错误，未知
}
