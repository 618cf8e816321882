/*
 * Declares logging a tagged message with its file name, and clearing logs.
 */
package com.garnebex.android.interfaces

interface LoggerStorageInterface {
    fun log(tag: String, message: String, file: String)
    fun cleanLog()
}
