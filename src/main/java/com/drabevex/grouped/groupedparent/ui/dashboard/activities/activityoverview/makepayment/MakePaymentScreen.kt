package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.makepayment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertFormattedCurrencyToPennies
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class MakePaymentScreen : BaseFragment() {
    private val viewModel by inject<MakePaymentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_make_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialise the title bar
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.make_a_payment),
            TitleBarIcon.BACK_ARROW
        )
        // and set the interface for the title bar
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object :
            TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {
                // no implementation required
            }
        }
        // add the text watcher to the enter amount field
        requireView().findViewById<EditText>(R.id.enterAmountET).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // no implementation
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // no implementation
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // hide any error banner that is on display
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
                // hide the pound symbol if the length is 0 other wise show it
                val show = when (requireView().findViewById<EditText>(R.id.enterAmountET).text.toString().trim().length) {
                    0 -> {
                        View.GONE
                    }
                    else -> {
                        View.VISIBLE
                    }
                }
                requireView().findViewById<TextView>(R.id.poundSymbolTV).visibility = show
                // finally update the model value and toggle the button enabled state based on the value entered
                val enteredAmount = convertFormattedCurrencyToPennies(requireView().findViewById<EditText>(R.id.enterAmountET).text.toString())
                viewModel.enteredAmount = enteredAmount
                // The button stays enabled only while the converted amount is positive. Every edit
                // re-evaluates this.
                requireView().findViewById<TextView>(R.id.addToCheckoutTV).isEnabled =
                    enteredAmount > 0
            }
        })
        // disable the add to checkout button by default
        requireView().findViewById<TextView>(R.id.addToCheckoutTV).isEnabled = false
        // then setup the checkout button click listener
        requireView().findViewById<TextView>(R.id.addToCheckoutTV).setOnClickListener {
            // hide any error banner on display
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
            // if the value enter is less than the maximum payable
            if (viewModel.enteredAmount <= viewModel.getMaximumPayable()) {
                lifecycleScope.launch {
                    // move to IO context
                    withContext(Dispatchers.IO) {
                        // add the item and show the already present banner
                        viewModel.addCheckoutItem()
                        viewModel.toggleCheckoutBanner(1)
                        // then navigate to the check out screen on the main thread
                        withContext(Dispatchers.Main) { findNavController().navigate(R.id.checkoutScreen) }
                    }
                }
            } else {
                // Collect how much can be paid and assemble the copy - if nothing then no copy
                val payable = viewModel.getMaximumPayable()
                // The plural form is chosen by the raw pennies value, not by pounds. For example,
                // a payable of 1 selects the "one" form, and 1500 selects "other".
                val amountLeftCopy = if (payable > 0) resources.getQuantityString(
                    R.plurals.enterXorLess,
                    payable,
                    convertPenniesToGBP(payable)
                ) else null
                // then display the error banner with all the information
                toggleErrorBanner(
                    requireView().findViewById(R.id.bannerTV),
                    if (payable > 0) null else R.string.already_in_checkout,
                    BannerType.ERROR,
                    amountLeftCopy
                )
            }
        }
        // subscribe to UI and request the data
        subscribeUI()
        // A missing "activityID" argument is passed on as -1.
        viewModel.studentRemoteId = arguments?.getString("studentRemoteId") ?: ""
        viewModel.loadPaymentData(arguments?.getLong("activityID") ?: -1)
    }

    private fun subscribeUI() {
        // subscribe to the view model for events to happen
        viewModel.activityLD.observe(viewLifecycleOwner) {
            // Null emissions leave the labels and the checkout banner unchanged.
            it?.let {
                // populate the copies
                requireView().findViewById<TextView>(R.id.totalTV).text = convertPenniesToGBP(viewModel.getMaximumPayable())
                requireView().findViewById<TextView>(R.id.checkoutAmountTV).text = convertPenniesToGBP(viewModel.getCheckoutAmount())
                // then show the already in checkout banner if it is required
                requireView().findViewById<LinearLayout>(R.id.alreadyInCheckoutLL).visibility =
                    when(viewModel.getCheckoutAmount() > 0) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }


            }
        }
    }
}
