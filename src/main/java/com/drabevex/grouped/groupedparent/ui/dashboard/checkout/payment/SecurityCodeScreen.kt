/*
 * Takes the security code for a card already on file and starts the stored-card payment through a
 * payment view model shared with the other checkout screens. Pay Now checks the code, stores it on
 * the view model, hides the form behind a spinner and sends the request. Results come back as
 * LiveData values watched in subscribeUI: an error brings the form back with a banner, a finished
 * payment leaves the payment graph, an unauthorised flag logs the user out, and a challenge flag
 * loads HTML into the WebView. When that WebView finishes loading one fixed success URL, the view
 * model is told to complete the purchase.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SecurityCodeScreen : BaseFragment() {

    /**
     * Read from the arguments only once the code passes validation; it is false when no argument
     * bundle was passed.
     */
    var fromEditCardScreen = false

    /**
     * Koin's sharedViewModel scopes this to the host activity, so values such as checkoutAmount,
     * set on earlier screens, are readable here.
     */
    val viewModel by sharedViewModel<PaymentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_security_code, container, false)
    }

    override fun onDestroy() {
        // A challenge left unfinished is dropped once the screen is left, so the next visit does
        // not open with it; a rotation keeps it, and the new view shows it again.
        if (activity?.isChangingConfigurations != true) viewModel.encodedChallengeTriggered.value = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.white, true)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.make_payment),
            TitleBarIcon.BACK_ARROW
        )

        // The title bar is set up with only a back arrow, so only the left-icon callback does
        // anything.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                findNavController().popBackStack()
            }

            override fun rightIconClicked() {}
            override fun searchClicked() {}
            override fun onSearchTextChanged(criteria: String) {}
        }

        requireView().findViewById<TextView>(R.id.whereCanIFindThisTV).setOnClickListener {
            GroupEDDialog(
                requireActivity(),
                null,
                null,
                0,
                R.string.what_is_cvc,
                R.string.cvc_explanation,
                R.string.ok_caps
            ).show()
        }

        requireView().findViewById<TextView>(R.id.payNowTV).setOnClickListener {

            val enteredCode = requireView().findViewById<EditText>(R.id.rememberedCardCodeET).text.toString()
            // Returns a string resource id describing the problem, or null when the code is
            // acceptable.
            val errorMessage = viewModel.securityCodeValid(enteredCode)

            if (errorMessage != null) {
                toggleErrorMessage(
                    requireView().findViewById<TextView>(R.id.bannerTV),
                    errorMessage
                )
            } else {
                // The code goes onto the shared view model before the payment starts. The spinner
                // then hides the Pay Now layout, so the button can't be tapped again while the
                // request runs.
                viewModel.selectedCardCvc = enteredCode
                toggleLoadingSpinner(true)
                fromEditCardScreen = arguments?.getBoolean("fromEditCardScreen") ?: false
                payWithExistingCard()
            }
        }

        // checkoutAmount is in pennies and is formatted as pounds for display.
        requireView().findViewById<TextView>(R.id.totalTV).text = getString(R.string.total_colon_with_amount, convertPenniesToGBP(viewModel.checkoutAmount))

        // The WebView gets its settings and client before the observers are attached, so any
        // challenge load finds them already in place.
        setupWebView() // webview used for the security challenge form
        subscribeUI()
    }

    // region payment (existing card)

    private fun payWithExistingCard() {
        // Taken before the coroutine starts and may be null when no address is found.
        viewModel.ipAddress = getLocalIpAddress()

        // lifecycleScope cancels this work if the fragment is destroyed, and the request runs on
        // the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.sendExistingPaymentDataToGroupED()
            }
        }
    }

    fun getLocalIpAddress(): String? {
        try {
            val interfaces =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.getInetAddresses())
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress()) {
                        if (addr is Inet4Address) {
                            return addr.getHostAddress()
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * The form sections and the spinner are always shown opposite to each other: loading hides all
     * three form layouts and shows the spinner.
     */
    private fun toggleLoadingSpinner(isLoading: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.securityCodeLL).visibility = if(isLoading) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.securityPinLL).visibility = if(isLoading) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.payNowLayout).visibility = if(isLoading) View.GONE else View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.loadingPB).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message hides the banner; otherwise the resource id is resolved and shown.
     */
    private fun toggleErrorMessage(errorView: TextView, message: Int?) {
        errorView.visibility = if (message == null) View.GONE else View.VISIBLE
        if (message != null) {
            errorView.text = getString(message)
        }
    }

    // endregion

    // ===============================================================================
    // region WebView
    // ===============================================================================

    private fun setupWebView() {
        // JavaScript is turned on and caching is turned off, so each challenge page is fetched
        // fresh rather than from cache.
        requireView().findViewById<WebView>(R.id.paymentWV).getSettings().setJavaScriptEnabled(true)
        requireView().findViewById<WebView>(R.id.paymentWV).getSettings().cacheMode =
            WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.paymentWV).webViewClient = webViewClient
    }

    /**
     * Created with the fragment, and attached to the WebView by setupWebView.
     */
    var webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Log.d("TAG", "url found: " + url)
            // Only an exact match on this URL completes the purchase; a different query string or
            // path would only be logged.
            if (url == "https://payments.example/android-success.html") {
                viewModel.completePurchase()
            }
        }
    }

    private fun loadWebviewString() {
        Log.d("TAG", "loading webview string... ")

        // Loads the challenge HTML from the view model as a string, then reveals the WebView,
        // which stays hidden until a challenge is needed.
        requireView().findViewById<WebView>(R.id.paymentWV).loadDataWithBaseURL("", viewModel.getDecodedChallengeFormString(), "text/html", "UTF-8", "")
        requireView().findViewById<WebView>(R.id.paymentWV).visibility = View.VISIBLE
    }

    // endregion

    // ===============================================================================
    // region LiveData
    // ===============================================================================

    /**
     * Setup listener for all the livedata items
     */
    @SuppressLint("FragmentLiveDataObserve")
    fun subscribeUI() {
        // Each observer handles a non-null value and then resets it to null, so a recreated view
        // does not act on it again.
        viewModel.unauthorisedUserLD.observe( viewLifecycleOwner , { logout ->
            // ensure value isn't empty
            if (logout != null) {
                // grab data, and destroy it in viewmodel
                viewModel.unauthorisedUserLD.value = null

                // force user to login again
                if (logout && activity is MainActivity) {
                    (activity as MainActivity).bootUnauthorisedUser()
                }
            }
        })
        // A non-null value means the stored-card payment failed. The form comes back so the user
        // can retry, and the message is shown as an error banner.
        viewModel.payWithStoredCardResponseLD.observe( viewLifecycleOwner, { errorMessage ->
            // ensure value isn't empty
            if (errorMessage != null) {
                // grab data, and destroy it in viewmodel
                toggleLoadingSpinner(false)
                var errorBanner = requireView().findViewById<TextView>(R.id.bannerTV)
                toggleErrorBannerFromAPIResponse(errorBanner, errorMessage, BannerType.ERROR)
                viewModel.payWithStoredCardResponseLD.value = null
            }
        })
        viewModel.paymentCompleteLD.observe( viewLifecycleOwner, { paymentComplete ->
            // ensure value isn't empty
            Log.d("devdbg", "picking something up for payment complete with stored card...")
            // Pops everything up to and including navGraphPay, which leaves the payment flow
            // entirely. The flag is cleared only after navigation.
            if (paymentComplete != null && paymentComplete) {
                // grab data, and destroy it in viewmodel
                toggleLoadingSpinner(false)
                Log.d("devdbg", "payment success for stored card! going back to checkout...")
                findNavController().popBackStack(R.id.navGraphPay, true)
                viewModel.paymentCompleteLD.value = null
            }
        })
        // This flag is not cleared here, so a recreated view loads the challenge again; onDestroy
        // clears it when the screen is really left.
        viewModel.encodedChallengeTriggered.observe( viewLifecycleOwner, { encodedChallengeTriggered ->
            // ensure value isn't empty
            Log.d("devdbg", "picking something up for payment complete...")
            if (encodedChallengeTriggered != null && encodedChallengeTriggered) {
                // show the challenge form in the webview
                toggleLoadingSpinner(false)
                loadWebviewString()
            }
        })
    }

    // endregion
}
