/*
 * Holds an error value and its readable message as two mutable strings.
 */
package com.garnebex.android.models

data class GarneBexError (var error: String, var message: String)
