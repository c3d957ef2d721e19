package com.jallaza.lib.oneosapi.navi.model.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class defines the map features.
 * <ul>
 *     <li>
 *         DR: Map supports DR navigation : {@value DR}.
 *     </li>
 *     <li>
 *         GUIDE: Map supports full screen and video guide: {@value GUIDE}.
 *     </li>
 *     <li>
 *         V2DIM: Map supports V2DIM event: {@value V2DIM}.
 *     </li>
 *     <li>
 *         V2WIDGET: Map supports V2WIDGET: {@value V2WIDGET}.
 *     </li>
 *     <li>
 *         SPEED_LIMIT: Map supports speed limit event: {@value SPEED_LIMIT}.
 *     </li>
 *     <li>
 *         GREEN_TRAVEL: Map supports green travel: {@value GREEN_TRAVEL}.
 *     </li>
 * </ul>
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MapFeatures {
    /**Map supports dr.*/
    public static final int DR = 0x0001;
    /**Map supports full screen and video guide.*/
    public static final int GUIDE = 0x0002;
    /**Map supports v2dim.*/
    public static final int V2DIM = 0x0004;
    /**Map supports v2widget.*/
    public static final int V2WIDGET = 0x0008;
    /**Map supports speed limit.*/
    public static final int SPEED_LIMIT = 0x0010;
    /**Map supports green travel.*/
    public static final int GREEN_TRAVEL = 0x0020;
}
