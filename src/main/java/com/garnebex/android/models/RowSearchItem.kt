/*
 * A Groupie list row that holds a search field and passes every edit to the handler given at
 * construction. A clear button empties the field and hides the keyboard. The field's watcher is
 * attached later on the view's message queue and kept in the field's tag, so each bind swaps out
 * the watcher left by the previous one instead of stacking another.
 */
package com.garnebex.android.models

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.garnebex.android.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.row_search_channels.view.*

class RowSearchItem(val searchHandler: (Editable) -> Unit) : Item() {

    // Sends every text change to searchHandler and shows the clear button only while the field
    // holds text. A rebound row drops the watcher of its previous bind, kept in the field's tag.
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.apply {
            // The context is captured once per bind, because the click listener needs it later to
            // look up the input method service.
            val context = itemView.context
            // Posting defers adding the watcher until the view's queue runs this runnable, so it
            // is attached after bind has already returned.
            itemView.post(Runnable {
                itemView.search_edittext.apply {
                    (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            s?.let {
                                searchHandler(s)
                                if (s.isNotEmpty()) {
                                    itemView.search_clear_button.visibility = View.VISIBLE
                                } else {
                                    itemView.search_clear_button.visibility = View.GONE
                                }
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    }.also { tag = it })
                }
            })

            itemView.search_clear_button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Setting null text still fires afterTextChanged with an empty Editable, so
                    // searchHandler sees the cleared query. Hiding the button here as well covers
                    // a click that arrives before the posted watcher exists.
                    itemView.search_edittext.setText(null)
                    itemView.search_clear_button.visibility = View.GONE
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is dismissed through the clicked button's window token, with no
                    // flags.
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            })
        }
    }

    // This layout must contain search_edittext and search_clear_button, which bind reaches through
    // the synthetic view accessors.
    override fun getLayout() = R.layout.row_search_channels
}
