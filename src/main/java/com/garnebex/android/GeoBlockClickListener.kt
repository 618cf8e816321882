/*
 * Singleton dialog click handler that takes no action when clicked.
 */
package com.garnebex.android

import android.content.DialogInterface

internal object GeoBlockClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
