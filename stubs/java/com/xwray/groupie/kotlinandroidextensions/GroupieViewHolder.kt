// Stand-in for Groupie's kotlin-android-extensions view holder (com.xwray.groupie.kotlinandroidextensions):
// a LayoutContainer, so the extensions plugin finds the row's views through containerView.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View
import kotlinx.android.extensions.LayoutContainer

open class GroupieViewHolder(override val containerView: View) :
    com.xwray.groupie.GroupieViewHolder(containerView), LayoutContainer
