package com.bradetro.horn.view.floatview

/**
 * The float windows FloatViewService shows: the horn, the new-message banner and the one-pixel
 * window that keeps the steering-wheel key reaching the app. Sent as the "float_view_type" extra.
 */
enum class FloatViewType {
    HORN,
    NOTIFY,
    ONE_PIXEL
}
