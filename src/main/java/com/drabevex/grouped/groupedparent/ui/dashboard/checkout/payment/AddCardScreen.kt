/*
 * Collects new card details for a checkout payment, checks them through the shared
 * PaymentViewModel and sends them, then follows the result on screen. Text watchers copy each
 * field into the view model as it changes, and the pay button runs the per-field checks and then
 * the overall check before showing a spinner and launching the send. Results come back as LiveData
 * values observed in subscribeUI: an error restores the form with a banner, and a challenge flag
 * loads HTML from the view model into the WebView. When that WebView finishes loading the success
 * page, completePurchase is called, and the paymentCompleteLD value then closes the whole payment
 * graph. Most observers reset their value to null after handling, so each one acts as a one-shot
 * event.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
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
import java.net.NetworkInterface
import java.net.SocketException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddCardScreen : BaseFragment() {

    /**
     * Shared with the hosting activity through Koin, so the typed card fields, the checkout amount
     * and the LiveData values outlive this fragment's view and are seen by other screens using the
     * same view model.
     */
    private val viewModel by sharedViewModel<PaymentViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_card, container, false)
    }

    override fun onDestroy() {
        // A challenge left unfinished is dropped once the screen is left, so the next visit does
        // not open with it; a rotation keeps it, and the new view shows it again.
        if (activity?.isChangingConfigurations != true) viewModel.encodedChallengeTriggered.value = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recolourStatusBar(
            R.color.white,
            true,
        )
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            title = getString(R.string.make_payment),
            leftIcon = TitleBarIcon.BACK_ARROW,
        )
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object:
            TitleBarInterface {
            override fun leftIconClicked() {
                // Pops navGraphPay inclusively, leaving the payment flow entirely, whereas the
                // system back press can return just one step to the select-card screen.
                findNavController().popBackStack(R.id.navGraphPay, true)
            }
            override fun rightIconClicked() {
            }

            override fun onSearchTextChanged(criteria: String) {
            }

            override fun searchClicked() {
            }
        }

        setupBackPressListener()

        setupInputListeners()

        setupWebView()

        subscribeUI()

        // checkoutAmount is held in pennies and is converted to pounds only for this label.
        requireView().findViewById<TextView>(R.id.totalTV).text = getString(R.string.total_colon_with_amount, convertPenniesToGBP(viewModel.checkoutAmount))

        if(viewModel.showCardDeletedBanner) {
            // Cleared before the banner is shown, so a later view of this screen does not repeat
            // the success message.
            viewModel.showCardDeletedBanner = false
            toggleErrorBanner(
                banner = requireView().findViewById<TextView>(R.id.bannerTV),
                messageResource = R.string.card_successfully_removed,
                bannerType = BannerType.SUCCESS
            )
        }
    }

    private fun setupWebView() {
        // JavaScript is on and caching is off, so a challenge page is never served from cache; the
        // client set below is what detects the success page.
        requireView().findViewById<WebView>(R.id.paymentWV).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.paymentWV).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.paymentWV).webViewClient = webViewClient

    }

    /**
     * Called for every page that finishes loading in the payment WebView; only the success page
     * triggers completePurchase, and the outcome reaches this screen later through
     * paymentCompleteLD.
     */
    var webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Log.d("TAG", "url found: $url")

            // Exact string comparison: the same page with a query string, fragment or trailing
            // slash does not count as success.
            if(url == "https://payments.schoolpay.example/android-success.html") {
                viewModel.completePurchase()
            }
        }

    }

    /**
     * The card number, expiry month and expiry year use setupFocusGrabber, which moves focus on
     * once a field is full: 16 characters go to the month, 2 to the year and 4 to the cardholder
     * name. The name and security code have plain watchers with no length to advance on.
     */
    private fun setupInputListeners() {

        setupFocusGrabber(
            inputET = requireView().findViewById<EditText>(R.id.cardNumberET),
            errorView = requireView().findViewById<TextView>(R.id.cardNumberEM),
            maxLength = 16,
            requestingET = requireView().findViewById<EditText>(R.id.expiryDateMonthET),
        )

        setupFocusGrabber(
            inputET = requireView().findViewById<EditText>(R.id.expiryDateMonthET),
            errorView = requireView().findViewById<TextView>(R.id.expiryDateEM),
            maxLength = 2,
            requestingET = requireView().findViewById<EditText>(R.id.expiryDateYearET),
        )

        setupFocusGrabber(
            inputET = requireView().findViewById<EditText>(R.id.expiryDateYearET),
            errorView = requireView().findViewById<TextView>(R.id.expiryDateEM),
            maxLength = 4,
            requestingET = requireView().findViewById<EditText>(R.id.cardholderNameET),
        )

        requireView().findViewById<EditText>(R.id.cardholderNameET).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.cardholderNameEM).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.bannerTV).visibility = View.GONE

                // The whole field text is copied on every edit; the pay button validates these
                // view model copies, not the views.
                viewModel.newCardholderName = requireView().findViewById<EditText>(R.id.cardholderNameET).text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<EditText>(R.id.securityCodeET).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.securityCodeEM).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.bannerTV).visibility = View.GONE

                viewModel.newSecurityCode = requireView().findViewById<EditText>(R.id.securityCodeET).text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The view model only changes when the switch is toggled, so an untouched switch leaves
        // newRememberDetails at whatever value it already had.
        requireView().findViewById<SwitchCompat>(R.id.rememberDetailsSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.newRememberDetails = isChecked
        }

        requireView().findViewById<TextView>(R.id.whereCanIFindThis1TV).setOnClickListener {
            GroupEDDialog(
                requireActivity(),
                titleTextId = R.string.what_is_cvc,
                descriptionTextId = R.string.cvc_explanation,
                positiveBtnTextId = R.string.ok_caps,
            ).show()
        }

        requireView().findViewById<TextView>(R.id.payNowTV).setOnClickListener {
            toggleErrorMessage(textView = requireView().findViewById<TextView>(R.id.bannerTV), message = null)
            // Every validator runs, and each shows or hides its own message, so all field errors
            // appear together rather than stopping at the first one.
            toggleErrorMessage(textView = requireView().findViewById<TextView>(R.id.cardNumberEM), message = viewModel.cardNumberValid(viewModel.newCardNumber))
            toggleErrorMessage(textView = requireView().findViewById<TextView>(R.id.expiryDateEM), message = viewModel.expiryValid(viewModel.newExpiryMonth, viewModel.newExpiryYear))
            toggleErrorMessage(textView = requireView().findViewById<TextView>(R.id.cardholderNameEM), message = viewModel.cardholderNameValid(viewModel.newCardholderName))
            toggleErrorMessage(textView = requireView().findViewById<TextView>(R.id.securityCodeEM), message = viewModel.securityCodeValid(viewModel.newSecurityCode))

            // Returns a string resource for the banner, or null when the details pass; only null
            // lets the send go ahead.
            val displayBannerError = viewModel.newCardDetailsValid()

            if(displayBannerError == null) {
                // Hides the form behind the spinner; it comes back only through an error response,
                // a challenge or payment completion.
                toggleLoadingSpinner(showLoading = true)
                // The address is stored on the view model before the send is launched.
                viewModel.ipAddress = getLocalIpAddress()
                Log.d("TAG", "Your ip address is: ${viewModel.ipAddress}")
                // Runs in the fragment's lifecycleScope, so the coroutine is cancelled if the
                // fragment is destroyed mid-send.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        viewModel.sendNewPaymentDataToGroupED()
                    }
                }
            } else {
                toggleErrorBanner(
                    banner = requireView().findViewById<TextView>(R.id.bannerTV),
                    messageResource = displayBannerError,
                    bannerType = BannerType.ERROR
                )
            }
        }

    }

    fun getLocalIpAddress(): String? {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val inetAddresses = networkInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * message is a string resource id: null hides the view and leaves its old text in place, while
     * any id shows the view with that text.
     */
    private fun toggleErrorMessage(textView: TextView, message: Int?) {
        textView.visibility = if (message == null) { View.GONE } else { View.VISIBLE }
        message?.let { id ->
            textView.text = getString(id)
        }
    }

    /**
     * Adds a watcher to inputET that clears errors, moves focus to requestingET once the length
     * reaches maxLength, and stores the text. The when matches inputET against the three field
     * views to choose the view model field, so any other EditText gets the focus behaviour but
     * stores nothing.
     */
    private fun setupFocusGrabber(inputET: EditText, errorView: TextView, maxLength: Int, requestingET: EditText) {

        inputET.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                errorView.visibility = View.GONE
                // Any edit also hides the shared banner, so a stale error does not stay up while
                // the user corrects a field.
                requireView().findViewById<TextView>(R.id.bannerTV).visibility = View.GONE

                if(inputET.text.length >= maxLength) { requestingET.requestFocus() }

                when(inputET) {
                    requireView().findViewById<EditText>(R.id.cardNumberET) -> {
                        viewModel.newCardNumber = inputET.text.toString()
                    }
                    requireView().findViewById<EditText>(R.id.expiryDateMonthET) -> {
                        viewModel.newExpiryMonth = inputET.text.toString()
                    }
                    requireView().findViewById<EditText>(R.id.expiryDateYearET) -> {
                        viewModel.newExpiryYear = inputET.text.toString()
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * One flag switches between two states: the spinner is shown exactly when the header, form,
     * divider and pay button are hidden.
     */
    private fun toggleLoadingSpinner(showLoading: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.payNowLayout).visibility = if(showLoading) { View.GONE } else { View.VISIBLE }
        requireView().findViewById<ScrollView>(R.id.enterCardDetailsSV).visibility = if(showLoading) { View.GONE } else { View.VISIBLE }
        requireView().findViewById<View>(R.id.totalDividerView).visibility = if(showLoading) { View.GONE } else { View.VISIBLE }
        requireView().findViewById<LinearLayout>(R.id.headerLL).visibility = if(showLoading) { View.GONE } else { View.VISIBLE }
        requireView().findViewById<ProgressBar>(R.id.loadingPB).visibility = if(showLoading) { View.VISIBLE } else { View.GONE }
    }

    private fun setupBackPressListener() {
        // Registered against viewLifecycleOwner, so it is removed with the view. A true
        // fromSelectCardScreen argument steps back one screen; a false or missing argument leaves
        // the whole navGraphPay.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fromSelectCardScreen = arguments?.getBoolean("fromSelectCardScreen")

                if(fromSelectCardScreen == true) {
                    findNavController().popBackStack()
                } else {
                    findNavController().popBackStack(R.id.navGraphPay, true)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    }

    /**
     * The unauthorised, error and completion values are set back to null once handled, so a new
     * view does not act on them again. The challenge flag is not reset here; onDestroy clears it,
     * which lets a recreated view reload the challenge page.
     */
    fun subscribeUI() {

        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner) {
            it?.let { unauthorised ->
                viewModel.unauthorisedUserLD.value = null
                // The value is cleared first, and only a host that is MainActivity can act on it.
                if(unauthorised && activity is MainActivity) { (activity as MainActivity).bootUnauthorisedUser() }
            }
        }

        // A non-null value is an error message from the API response; it is shown in the banner
        // and the form is restored so the user can retry.
        viewModel.payWithNewCardResponseLD.observe(viewLifecycleOwner) {
            it?.let { error ->
                toggleErrorBannerFromAPIResponse(
                    banner = requireView().findViewById<TextView>(R.id.bannerTV),
                    message = error,
                    bannerType = BannerType.ERROR
                )
                toggleLoadingSpinner(showLoading = false)
                viewModel.payWithNewCardResponseLD.value = null
            }
        }

        viewModel.paymentCompleteLD.observe(viewLifecycleOwner) {

            Log.d("paydbg", "picking something up for payment complete...")

            it?.let { paymentComplete ->

                if(paymentComplete) {
                    toggleLoadingSpinner(showLoading = false)
                    Log.d("paydbg", "payment success! going back to checkout...")
                    findNavController().popBackStack(R.id.navGraphPay, true)
                    viewModel.paymentCompleteLD.value = null
                }

            }

        }

        viewModel.encodedChallengeTriggered.observe(viewLifecycleOwner) {

            Log.d("paydbg", "picking something up for payment complete...")

            it?.let { encodedChallengeTriggered ->

                if(encodedChallengeTriggered) {
                    toggleLoadingSpinner(showLoading = false)
                    loadWebviewString()
                }

            }

        }

    }

    /**
     * The challenge HTML comes from the view model as a string and is loaded as UTF-8 text/html.
     * The WebView is then made visible, and nothing on this screen hides it again.
     */
    private fun loadWebviewString() {
        Log.d("TAG", "loading webview string... ")
        requireView().findViewById<WebView>(R.id.paymentWV).loadDataWithBaseURL("", viewModel.getDecodedChallengeFormString(), "text/html", "UTF-8", "")
        requireView().findViewById<WebView>(R.id.paymentWV).visibility = View.VISIBLE
    }

}
