/*
 * Non-instantiable holder of the mirror type constants, with MirrorType as a source-only
 * annotation that limits ints to these values.
 */
package com.jallaza.lib.oneosapi.navi.base.vehicle;

import com.jallaza.lib.oneosapi.navi.base.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 后视镜信息的数据结构
 */
public final class VehicleMirror {

    /**
     * The values 1, 2 and 4 each occupy a separate bit.
     */
    public static final int MIRROR_DRIVER_LEFT = 1;  // 左后视镜
    public static final int MIRROR_DRIVER_RIGHT = 2;  // 右后视镜
    public static final int MIRROR_DRIVER_CENTER = 4;  // 中央后视镜

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {MIRROR_DRIVER_LEFT, MIRROR_DRIVER_RIGHT, MIRROR_DRIVER_CENTER})
    public @interface MirrorType {
    }

    /**
     * The private constructor blocks instantiation, since the class only carries constants.
     */
    private VehicleMirror() {

    }

}
