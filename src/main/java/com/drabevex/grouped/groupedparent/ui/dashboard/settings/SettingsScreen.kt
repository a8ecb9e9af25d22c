package com.drabevex.grouped.groupedparent.ui.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/** This is a screen that displays the app's basic settings */
class SettingsScreen : BaseFragment() {

    /** This property is lazy initialized with a dependency injected view model. */
    internal val viewModel: SettingsViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The fragment manager attaches the returned view itself, so it must not be attached to
        // the container here.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.white, true)

        // Setup the title bar
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.empty_string),
            TitleBarIcon.HAMBURGER,
            TitleBarIcon.SHOPPING_CART
        )

        setupCheckoutItemBadge(requireView().findViewById<GroupEDTitleBar>(R.id.titleBar))
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = (
            object: TitleBarInterface {
                override fun leftIconClicked() {

                    // openDrawer exists only on MainActivity; under any other host the hamburger
                    // icon does nothing.
                    if (activity is MainActivity) {
                        (activity as MainActivity).openDrawer()
                    }
                }

                override fun rightIconClicked() {

                    findNavController().navigate(R.id.checkoutScreen)
                }

                override fun onSearchTextChanged(criteria: String) {}

                override fun searchClicked() {}
            }
        )

        // handle change password button's click call back
        requireView().findViewById<LinearLayout>(R.id.changePasswordLL).setOnClickListener {
            findNavController().navigate(R.id.changePasswordScreen)
        }

        // handle log out button's click call back
        requireView().findViewById<LinearLayout>(R.id.logOutLL).setOnClickListener {
            showLogoutDialog()
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        subscribeUI() // subscribe to the data change observers

        viewModel.getAccountDetails() // Fetch the account details
        viewModel.getLatestSyncTime() // Fetch the latest sync time
    }

    /** Show the log out dialog */
    private fun showLogoutDialog() {
        GroupEDDialog(
            requireContext(),
            R.drawable.icn_nav_log_out,
            R.color.dark_1,
            titleTextId = R.string.log_out,
            descriptionTextId = R.string.logout_description_text,
            positiveBtnTextId = R.string.confirm,
            negativeBtnTextId = R.string.cancel,
            positiveBtnClick = {
                logout()
            }
        ).show()
    }

    /** Logout the user from the application, and send them back to the login screen */
    private fun logout() {

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Logout runs off the main thread.
                viewModel.logout()

                // Navigation has to happen on the main thread, so it switches back after logout
                // finishes.
                withContext(Dispatchers.Main) {
                    findNavController().navigate(R.id.loginScreen)
                }
            }
        }
    }

    /** Subscribe to the observables in this fragment */
    private fun subscribeUI() {
        // The observer only runs while the view exists, which keeps requireView valid inside it.
        viewModel.parent.observe(viewLifecycleOwner) { parent ->

            parent?.let {
                // A null parent or null email leaves the current email text unchanged.
                it.email?.let {

                    requireView().findViewById<TextView>(R.id.emailTV).text = it
                }
            }
        }
    }
}
