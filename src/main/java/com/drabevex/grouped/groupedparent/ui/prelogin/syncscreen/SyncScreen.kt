/*
 * Shows a splash layout while the view model syncs the parent account, then routes the user by the
 * result. Two LiveData streams drive it: one hands unauthorised users to the hosting MainActivity,
 * and the other either navigates to a computed start destination or handles a failure. A server
 * error (code 500) is retried with a status message, and any other failure logs out and returns to
 * the login screen. The retry counter lives on the view model and is reset every time the view is
 * created, before the first sync call.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.syncscreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SyncScreen : BaseFragment() {

    private val viewModel: SyncScreenViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeUI()
        viewModel.syncAttempts = 0
        viewModel.parentSync()
    }

    private fun subscribeUI() {
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner) {
            if(it != null) {
                // Clearing the value after reading it makes this a one-shot event, so a
                // re-attached observer does not act on it again. The null check above skips the
                // cleared value.
                viewModel.unauthorisedUserLD.value = null
                if (it && activity is MainActivity) {
                    (activity as MainActivity).bootUnauthorisedUser()
                }
            }
        }

        viewModel.responseLD.observe(viewLifecycleOwner
        ) { response ->
            if(response != null) {
                // Resetting to null keeps a stale response from replaying navigation or retries
                // when the view is recreated.
                viewModel.responseLD.value = null
                if (response.success == true) {

                    // The start destination is computed on the IO dispatcher, then navigation
                    // switches back to Main, where the NavController must be used.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            val screen = viewModel.configureStartDestination()

                            withContext(Dispatchers.Main) {
                                findNavController().navigate(screen)
                            }
                        }
                    }

                } else {
                    //There was a server issue. Retry again

                    if (response.remoteErrorModel.errorCode == 500) {
                        viewModel.syncAttempts = viewModel.syncAttempts + 1
                        Log.d("devdbg", "incremented sync attempts. new = ${viewModel.syncAttempts}")
                        // For example, the first 500 sets attempts to 1 and retries, and the
                        // second sets it to 2 and retries with another message. The third reaches
                        // 3 and boots to login, so there are at most three sync calls per view
                        // creation.
                        when (viewModel.syncAttempts) {
                            1 -> {
                                toggleErrorLayout(R.string.still_working_on_it)
                                viewModel.parentSync()
                            }
                            2 -> {
                                toggleErrorLayout(R.string.still_working_on_it_message_2)
                                viewModel.parentSync()
                            }
                            else -> {
                                bootToLogin()
                            }
                        }
                    } else {
                        //Something else went wrong
                        bootToLogin()
                    }
                }
            }
        }
    }

    private fun bootToLogin() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.logout()

                withContext(Dispatchers.Main) {
                    viewModel.setTimeoutMessage()

                    // popBackStack returns false when loginScreen is not on the back stack; in
                    // that case a fresh navigation to it is made instead.
                    if (!findNavController().popBackStack(R.id.loginScreen, false)) {
                        findNavController().navigate(R.id.loginScreen)
                    }
                }
            }
        }
    }

    /**
     * A null resource hides the loading text; a non-null one shows it with that string.
     */
    private fun toggleErrorLayout(errorMessage: Int?) {
        view!!.findViewById<TextView>(R.id.loadingTV).visibility =
            if (errorMessage == null) View.GONE else View.VISIBLE

        if (errorMessage != null) {
            view!!.findViewById<TextView>(R.id.loadingTV).text =
                getString(errorMessage)
        }
    }
}
