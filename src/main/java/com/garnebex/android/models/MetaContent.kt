/*
 * Metadata body holding a title, text and a list of buttons.
 */
package com.garnebex.android.models

data class MetaContent(
    val buttons: List<MetaButtons>,
    val text: String,
    val title: String
)
