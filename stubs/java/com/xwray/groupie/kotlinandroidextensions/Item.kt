// Stand-in for Groupie's kotlin-android-extensions Item (com.xwray.groupie.kotlinandroidextensions): an
// item whose rows are held by the LayoutContainer view holder.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>() {
    override fun createViewHolder(itemView: View) = GroupieViewHolder(itemView)
}
