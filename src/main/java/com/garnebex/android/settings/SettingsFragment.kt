/*
 * Shows the settings list of four web pages and a logout button. onCreateView inflates the layout,
 * then onViewCreated calls setupAdapter to fill the RecyclerView and wire both kinds of click. A
 * page row opens WebViewActivity, passing a "url" extra built from the page name at the same
 * position. Logout first signs out of Google, then clears the local session through the injected
 * loginManager and restarts at LoginActivity in a fresh task.
 */
package com.garnebex.android.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnebex.android.R
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.login.LoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The phone Settings tab: the same four pages and Logout as the TV settings screen.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Set by Hilt field injection; the logout handler below is its only reader.
     */
    @Inject
    lateinit var loginManager: LoginManagerInterface

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is built here rather than in onCreateView because setupAdapter finds its views
        // through requireView(), which throws until onCreateView has returned a view.
        setupAdapter()
    }

    private fun setupAdapter() {
        // optionLinks is positional: index i of options opens the page at index i of optionLinks.
        val options = arrayOf("Privacy Policy", "Terms of Use", "End User License Agreement", "Support")
        val optionLinks = arrayOf("privacy", "terms-of-use", "eula", "support")
        val adapter = GroupAdapter<GroupieViewHolder>()
        for (item in options) {
            adapter.add(SettingsItem(item))
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.settings_recyclerview)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(requireContext()))

        adapter.setOnItemClickListener { item, _ ->
            if (item is SettingsItem) {
                val intent = Intent(context, WebViewActivity::class.java)
                // The page is found from the clicked row's text: "Terms of Use" is at index 1 in
                // options, so the address ends in "terms-of-use". Row texts must therefore stay
                // unique and match the entries of options exactly.
                intent.putExtra("url", "https://www.tvservice.example/" + optionLinks[options.indexOf(item.text)])
                startActivity(intent)
            }
        }
        requireView().findViewById<Button>(R.id.settings_logout_button).setOnClickListener {
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            // The local logout follows the Google sign-out whether it succeeded or failed.
            GoogleSignIn.getClient(requireContext(), signInOptions).signOut().addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(it: Task<Void>) {
                    // The app's own session is cleared before the login screen opens; finish()
                    // then closes the host activity, a step skipped when the fragment has no
                    // activity.
                    loginManager.logout()
                    val intent = Intent(activity, LoginActivity::class.java)
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return after logout.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    activity?.finish()
                }
            })
        }
    }

    /**
     * A Groupie row holding one option text; bind writes it into the row_settings layout, and the
     * click handler reads it back to choose the page.
     */
    class SettingsItem(val text: String) : Item() {
        override fun bind(viewHolder: com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder, position: Int) {
            viewHolder.itemView.findViewById<TextView>(R.id.settings_item_textview).text = text
        }

        override fun getLayout(): Int {
            return R.layout.row_settings
        }
    }
}
