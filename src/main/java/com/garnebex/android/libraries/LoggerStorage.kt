/*
 * Appends tagged lines to AuxLogs.txt in the app's files directory, and cleanLog deletes that
 * file. When no app context is available, both calls do nothing.
 */
package com.garnebex.android.libraries

import com.garnebex.android.GarneBexApplication
import com.garnebex.android.interfaces.LoggerStorageInterface
import java.io.File
import javax.inject.Inject

class LoggerStorage @Inject constructor(): LoggerStorageInterface {
    override fun log(tag: String, message: String, file: String) {
        try {
            // The line number comes from stack frame index 3, so it depends on the runtime's frame
            // layout and on the call depth.
            val line = Thread.currentThread().stackTrace[3].lineNumber
            val filesDir = GarneBexApplication.appContext?.filesDir ?: return
            val logFile = File(filesDir, "AuxLogs.txt")
            if (logFile.exists() == false) logFile.createNewFile()
            logFile.appendText("[$tag] - $message. File: $file, Line: $line")
            logFile.appendText("\n")
        } catch (ex: Exception) {
            println("Cant access to log")
        }
    }

    override fun cleanLog() {
        GarneBexApplication.appContext?.filesDir?.let { File(it, "AuxLogs.txt").delete() }
    }
}
