/*
 * A static header row that is added first to the channel adapter; bind is empty because the row
 * has no data to fill.
 */
package com.garnebex.android.purchases

import com.garnebex.android.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class MessageHeader : Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    }
    override fun getLayout(): Int {
        return R.layout.message_header
    }
}
