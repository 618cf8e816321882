/*
 * Shows the TV settings screen: a list of four text rows and a logout button. Tapping a row opens
 * WebViewActivity with a URL made from a fixed base address plus a slug chosen by matching the
 * row's text. Logout signs out of Google first, and only in that call's completion callback clears
 * the local login and restarts at LoginActivity in a fresh task. All wiring happens in
 * setupAdapter, which needs the inflated view, so it runs from onViewCreated.
 */
package com.garnebex.android.tv.programguidelibrary.tv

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
import com.garnebex.android.settings.SimpleDividerItemDecoration
import com.garnebex.android.settings.WebViewActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SettingsTVFragment : Hilt_SettingsTVFragment() {

    /**
     * Injected by Hilt; it is used only in the logout completion callback.
     */
    @Inject
    lateinit var loginManager: LoginManagerInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tv_settings,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run here and not in onCreateView, because setupAdapter calls requireView, which
        // throws before the view has been returned.
        setupAdapter()
    }

    private fun setupAdapter() {

        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.apply {
            // The order of these labels must match both arrays in the click listener, because a
            // tapped row is mapped to its slug by comparing its text against these strings.
            val options = arrayOf("Privacy Policy", "Terms of Use", "End User License Agreement", "Support")
            for(item in options){
                add(SettingsItemTV(item))
            }

        }
        requireView().findViewById<RecyclerView>(R.id.settings_tv_recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.settings_tv_recyclerview).addItemDecoration(
            SimpleDividerItemDecoration(
                context!!
            )
        )

        // The lambda's view parameter is unused; only the item's text decides the target.
        adapter.setOnItemClickListener {
            item, view ->
            if(item is SettingsItemTV){
                val text = item.text
                val options = arrayOf("Privacy Policy", "Terms of Use", "End User License Agreement", "Support")
                val optionLinks = arrayOf("privacy", "terms-of-use", "eula", "support")
                val intent = Intent(context, WebViewActivity::class.java)
                // Example: the row "Terms of Use" equals options[1], so the URL becomes the base
                // plus "terms-of-use". Text matching no label leaves just the base.
                var url = "https://www.tvservice.example/"
                if(text == options[0]){
                    url += optionLinks[0]
                }else if(text == options[1]){
                    url += optionLinks[1]
                }else if(text == options[2]){
                    url += optionLinks[2]
                }else if(text == options[3]){
                    url += optionLinks[3]
                }
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
        requireView().findViewById<Button>(R.id.settings_tv_logout_button)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build()
                    // Build a GoogleSignInClient with the options specified by signInOptions.
                    var googleSignInClient = GoogleSignIn.getClient(context!!, signInOptions)

                    // onComplete does not check task.isSuccessful, so the local logout and the
                    // move to the login screen happen whether the Google sign-out succeeded or
                    // failed.
                    googleSignInClient.signOut().addOnCompleteListener(object : OnCompleteListener<Void>{
                        override fun onComplete(task: Task<Void>) {
                            loginManager.logout()

                            val intent = Intent(activity, LoginActivity::class.java)
                            // Clearing the task removes every existing activity, so Back cannot
                            // return to settings after logout.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            // The safe call avoids a crash if the fragment has been detached by
                            // the time sign-out completes.
                            activity?.finish()
                        }

                    })

                }
            })
    }

    /**
     * A single list row: bind writes text into the row layout, and the same text is what the click
     * listener matches on.
     */
    class SettingsItemTV(val text: String) : Item() {
        override fun bind(viewHolder: com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder, position: Int) {
            viewHolder.itemView.findViewById<TextView>(R.id.settings_tv_item_textview).setText(text)
        }

        override fun getLayout(): Int {
            return R.layout.row_tv_settings
        }

    }
}
