/*
 * Shows one payment schedule and lets the user enter an amount to add to checkout. The fragment
 * arguments supply the student id and schedule id to the view model, which loads the schedule. Its
 * paymentSchedule LiveData then fills in the total, the subtitle and the notice about what is
 * already in checkout. Keystrokes go into a hidden EditText; its filtered text is copied to a
 * visible TextView and passed to processInputAmount. The add-to-checkout tap then checks
 * enteredAmount against getMaximumPayable and either adds the item and opens checkout or shows an
 * error banner.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.makeschedulepayment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import com.drabevex.grouped.groupedparent.utilities.DecimalDigitsInputFilter
import com.drabevex.grouped.groupedparent.utilities.hideKeyboard
import com.drabevex.grouped.groupedparent.utilities.showKeyboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

class MakeSchedulePaymentScreen : BaseFragment() {
    /**
     * Injected through Koin. It holds the state shared by the listeners below: enteredAmount,
     * remoteStudentId and activity.
     */
    private val viewModel: MakeSchedulePaymentViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_make_payment, container, false)
        
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recolourStatusBar(R.color.green_4, true)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.back), TitleBarIcon.BACK_CHEVRON
        )

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .titleBarInterface = object : TitleBarInterface {
                override fun onSearchTextChanged(criteria: String) {

                }

                // Hides the keyboard before going back, so it does not stay open over the previous
                // screen.
                override fun leftIconClicked() {
                    hideKeyboard(requireActivity())
                    activity?.onBackPressed()
                }

                override fun rightIconClicked() {

                }

                override fun searchClicked() {

                }
            }

        requireView().findViewById<LinearLayout>(R.id.addToCheckoutLL).setOnClickListener {
            // Each tap first calls toggleErrorBanner with a null message, before the amount is
            // checked again.
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
            // An amount equal to the maximum passes. For example, with 2500 pennies payable, an
            // entered 2500 is accepted and 2501 falls to the else branch. Both sides must be in
            // the same unit, and the maximum is formatted with convertPenniesToGBP.
            if (viewModel.enteredAmount <= viewModel.getMaximumPayable()) {
                lifecycleScope.launch {
                    // Adding the item and toggling the banner run off the main thread. Navigation
                    // switches back to Main because NavController must be used on the main thread.
                    withContext(Dispatchers.IO) {
                        viewModel.addCheckoutItem()
                        viewModel.toggleCheckoutBanner(1)
                        withContext(Dispatchers.Main) {
                            findNavController().navigate(R.id.checkoutScreen)
                        }
                    }
                }
            } else {
                // A maximum of zero or less shows the already_in_checkout string with no extra
                // text. A positive maximum shows the enterXorLess plural instead; for example,
                // 1250 is both the plural quantity and the value formatted as pounds.
                val maxPayable = viewModel.getMaximumPayable()
                toggleErrorBanner(
                    requireView().findViewById(R.id.bannerTV),
                    if (maxPayable > 0) null else R.string.already_in_checkout,
                    BannerType.ERROR,
                    if (maxPayable > 0) resources.getQuantityString(
                        R.plurals.enterXorLess,
                        maxPayable,
                        convertPenniesToGBP(maxPayable)
                    ) else null

                )
            }
        }

        // The visible field only takes taps. It moves focus to the hidden EditText, raises the
        // keyboard and switches to the selected background.
        requireView().findViewById<LinearLayout>(R.id.fieldLL).setOnClickListener {
            requireView().findViewById<EditText>(R.id.hiddenET).requestFocus()
            showKeyboard(requireActivity())
            requireView().findViewById<LinearLayout>(R.id.fieldLL)
                .setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.input_field_light_selected
                    )
                )
        }

        // DecimalDigitsInputFilter, with arguments 4 and 2, screens every edit before the text
        // changes, so afterTextChanged only sees text it allowed.
        requireView().findViewById<EditText>(R.id.hiddenET).filters =
            arrayOf<InputFilter>(DecimalDigitsInputFilter(4, 2))
        requireView().findViewById<EditText>(R.id.hiddenET)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs after every change, including one that empties the field. That empty string
                // also goes to processInputAmount, which keeps enteredAmount current for the
                // checkout check.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextView>(R.id.inputTV).text =
                        requireView().findViewById<EditText>(R.id.hiddenET).text
                    viewModel.processInputAmount(
                        requireView().findViewById<EditText>(R.id.hiddenET).text.toString()
                    )
                }
            })

        // Next or Done puts back the unselected background. Returning false leaves the default
        // editor action to run as well.
        requireView().findViewById<EditText>(R.id.hiddenET).setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<LinearLayout>(R.id.fieldLL)
                    .setBackground(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.input_field_light_unselected
                        )
                    )
            }
            false
        }

        // Observers are attached before loadScheduleData is called, so the screen is ready when
        // the schedule arrives.
        subscribeUI()

        viewModel.remoteStudentId = arguments?.getString("studentRemoteId") ?: ""
        // The -1L fallback applies only when arguments is null; a Bundle without the key gives
        // getLong's default of 0.
        viewModel.loadScheduleData(arguments?.getLong("paymentScheduleID") ?: -1L)
    }

    private fun subscribeUI() {
        // Tied to viewLifecycleOwner, so updates stop with the view. A null schedule leaves the
        // screen unchanged.
        viewModel.paymentSchedule.observe(viewLifecycleOwner, {
            it?.let { schedule ->
                requireView().findViewById<TextView>(R.id.totalTV).text =
                    convertPenniesToGBP(schedule.amount)
                requireView().findViewById<TextView>(R.id.subtitleTV).text =
                    viewModel.activity?.name

                // Shown only when the checkout already holds an amount for this payment. The text
                // below then reports the remaining maximum payable as still due.
                requireView().findViewById<LinearLayout>(R.id.alreadyInCheckoutLL).visibility =
                    if (viewModel.getCheckoutAmount() > 0) View.VISIBLE else View.GONE

                if (viewModel.getCheckoutAmount() > 0) {
                    requireView().findViewById<TextView>(R.id.alreadyInCheckoutAmountTV).text =
                        convertPenniesToGBP(viewModel.getMaximumPayable()) + " is still due for this payment."
                }
            }
        })
    }
}
