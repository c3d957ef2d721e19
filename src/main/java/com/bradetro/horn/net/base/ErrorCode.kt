package com.bradetro.horn.net.base

/**
 * Error codes the net layer reports besides the server's own: no network (the request failed on
 * I/O) and a reply that could not be read. 50004 is the server's refusal of a remark or name that
 * is too long.
 */
enum class ErrorCode(val errCode: Int, val errMsg: String) {
    STATE_NET_ERROR(-1001, "Network error, please check the connection"),
    STATE_SERVER_ERROR(-1002, "Server error, please try again later"),
    STATE_ERR_50004(50004, "The name is too long")
}
