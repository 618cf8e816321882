package com.garnebex.android.libraries

/**
 * Counts outstanding enter() calls; a runnable appended while none is outstanding runs at once,
 * and stored runnables run under the lock each time leave() brings the count to zero or below.
 */
class GroupSynchronizer {
    private var count = 0
    private var runnables: ArrayList<Runnable> = ArrayList()

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }

    @Synchronized
    fun append(runnable: Runnable) {
        if (count <= 0) {
            runnable.run()
            return
        }
        runnables.add(runnable)
    }

    private fun notifyGroup() {
        if (count <= 0) {
            runnables.forEach {
                it.run()
            }
        }
    }
}
