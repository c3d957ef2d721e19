/*
 * Restricts keyword-search point types to SHOP, FOOD, HOTEL and DEFAULT (3, 1, 2, 0). With SOURCE
 * retention, the IntDef check runs only in lint and leaves no annotation in compiled code.
 */
package com.jallaza.lib.oneosapi.navi.model.base;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@IntDef({SearchKeyWordTypes.SHOP, SearchKeyWordTypes.FOOD, SearchKeyWordTypes.HOTEL, SearchKeyWordTypes.DEFAULT})

/**
 * 关键字搜索的点类型
 */
public @interface SearchKeyWordTypes {
    int SHOP = 3;
    int FOOD = 1;
    int HOTEL = 2;
    int DEFAULT = 0;
}
