/*
 * Page load states: idle, loading, finished, empty, server error, or network error.
 */
package com.bradetro.horn.base

enum class PageLoadingState {
    NONE,
    LOADING,
    ERROR,
    FINISH,
    EMPTY,
    NET_ERROR;
}
