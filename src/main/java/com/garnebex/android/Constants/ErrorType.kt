/*
 * Defines string error codes and integer purchase outcomes: 1 success, -1 error, -2 restart.
 */
package com.garnebex.android.Constants

class ErrorType {
    companion object {
        const val PARSE_ERROR = "PARSE_ERROR"
        const val UNKNOWN_ERROR = "UNKNOWN_ERROR"
        const val NOT_FOUND = "NOT_FOUND"

        const val PURCHASE_SUCCESSFUL = 1
        const val PURCHASE_ERROR = -1
        const val PURCHASE_SHOULD_RESTART = -2
    }
}
