/*
 * Metadata entry tagged by a type string, with content that may be null.
 */
package com.garnebex.android.models

data class Meta(
    val type: String,
    val content: MetaContent?
)
