package com.jallaza.lib.oneosapi.navi.model.base;

/**
 * Base of the data a navigation notification carries, e.g. a map state change.
 */
public class NaviBaseModel {
}
