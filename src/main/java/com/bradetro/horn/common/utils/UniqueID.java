/*
 * Ids are random UUIDs with the four dashes removed, leaving 32 hex characters.
 */
package com.bradetro.horn.common.utils;

import java.util.UUID;

/**
 * 生成唯一标识（消息 id 等）
 */
public final class UniqueID {
    private UniqueID() {
    }

    public static String randomUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
