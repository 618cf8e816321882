/*
 * One button in metadata content: its label text plus an onClick string.
 */
package com.garnebex.android.models

data class MetaButtons(
    val text: String,
    val onClick: String
)
