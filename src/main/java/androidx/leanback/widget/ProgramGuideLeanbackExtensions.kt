/*
 * Extension functions that let code outside this package pass focus-out settings straight to a
 * BaseGridView's layout manager.
 */
package androidx.leanback.widget

fun BaseGridView.setFocusOutAllowed(throughFront: Boolean, throughEnd: Boolean) {
    mLayoutManager.setFocusOutAllowed(throughFront, throughEnd)
}

fun BaseGridView.setFocusOutSideAllowed(throughStart: Boolean, throughEnd: Boolean) {
    mLayoutManager.setFocusOutSideAllowed(throughStart, throughEnd)
}
