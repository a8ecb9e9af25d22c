/*
 * Lets the user add credit for one student, either as a cash amount or as a number of meals, and
 * send it to the checkout. The fragment reads the student's id, name and current credit from its
 * arguments and sets up a title bar whose right icon opens the checkout. It then loads the term
 * cost on an IO coroutine and only afterwards wires the rest of the UI on the main thread. Typed
 * input goes into a hidden EditText whose text is copied into a visible label, passed to the view
 * model and turned into a total cost string. Adding to the checkout writes a credit record and
 * navigates onward only when the processed amount is above zero.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.addcredit

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.CreditToAddType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.utilities.DecimalDigitsInputFilter
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import com.drabevex.grouped.groupedparent.utilities.getCurrentDateString
import com.drabevex.grouped.groupedparent.utilities.hideKeyboard
import com.drabevex.grouped.groupedparent.utilities.showKeyboard

import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin

class AddCreditScreen : BaseFragment() {

    /**
     * Resolved from Koin on first access, so the same instance serves both the argument setup here
     * and the later UI callbacks.
     */
    private val viewModel: AddCreditViewModel by lazy{
        getKoin().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_credit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recolourStatusBar(R.color.green_4, true)

        // The -1L fallback applies only when there is no arguments bundle at all; a bundle without
        // this key yields 0L from getLong.
        viewModel.studentLocalId = arguments?.getLong("studentLocalId") ?: -1L
        view.findViewById<TextView>(R.id.subtitleTV).text = arguments?.getString("studentFullName", null)
        // The credit amount argument is in pennies and is formatted as pounds for display; a
        // missing key gives 0 and an absent bundle also falls back to 0.
        view.findViewById<TextView>(R.id.creditAmountTV).text = convertPenniesToGBP(
            arguments?.getInt("studentCreditAmount") ?: 0)

        view.findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        view.findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        view.findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.back),
            TitleBarIcon.BACK_CHEVRON, TitleBarIcon.SHOPPING_CART)

        setupCheckoutItemBadge(view.findViewById<GroupEDTitleBar>(R.id.titleBar))
        view.findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object: TitleBarInterface {
            override fun leftIconClicked() { activity?.onBackPressed() }
            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }
            override fun onSearchTextChanged(criteria: String) {}
            override fun searchClicked() {}
        }

        // setupUI must wait for findTermCost because it reads viewModel.mealCost for the meal
        // price label; no input listeners exist until this finishes. Running in
        // viewLifecycleOwner's scope cancels the work if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.findTermCost()

                withContext(Dispatchers.Main) {
                    setupUI()
                }
            }
        }

    }

    /**
     * Brings every view that depends on viewModel.creditToAddType into line with it: highlighted
     * tab, pound symbol, meal cost row, lip drawable and keyboard type. The tab click handlers
     * call it after each tap so the visuals match the stored type.
     */
    private fun updateCheckedButtonBackgrounds() {
        val creditToAddType = viewModel.creditToAddType
        requireView().findViewById<TextView>(R.id.creditTV).background =
            if (creditToAddType == CreditToAddType.CASH_AMOUNT) {
                ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_medium_light_3)
            }
            else null

        requireView().findViewById<TextView>(R.id.mealsTV).background =
            if (creditToAddType == CreditToAddType.MEALS) {
                ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_medium_light_3)
            }
            else null

        requireView().findViewById<TextView>(R.id.poundSymbolTV).visibility =
            if (creditToAddType == CreditToAddType.CASH_AMOUNT) View.VISIBLE
            else View.GONE

        requireView().findViewById<LinearLayout>(R.id.mealCostInfoLL).visibility =
            if (creditToAddType == CreditToAddType.MEALS) View.VISIBLE
            else View.GONE

        // Meals mode uses the blue lip drawable; any other type, cash included, falls to the white
        // one.
        requireView().findViewById<View>(R.id.creditLipView).background = ContextCompat.getDrawable(
            requireContext(),
            if (creditToAddType == CreditToAddType.MEALS) R.drawable.rounded_top_lip_blue_large
            else R.drawable.rounded_top_lip_white_large
        )

        // Cash entry allows a decimal point for pence, while meal counts accept whole digits only.
        requireView().findViewById<EditText>(R.id.hiddenET).inputType =
            if (creditToAddType == CreditToAddType.CASH_AMOUNT) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else InputType.TYPE_CLASS_NUMBER
    }

    private fun showMealCostInformationDialog() {
        GroupEDDialog(
            requireContext(),
            R.drawable.information_icon,
            R.color.violet_1,
            R.drawable.rounded_violet_3_background,
            R.string.meal_price,
            R.string.cost_of_daily_school_meals_info,
            R.string.ok_caps
        ).show()
    }

    private fun setupUI() {
        // mealCost is held in pennies and converted to a pounds string here.
        requireView().findViewById<TextView>(R.id.mealCostAmountTV).text = "Each meal costs ${convertPenniesToGBP(viewModel.mealCost)}"

        // Cash mode starts with a decimal-digits filter built with 4 and 2; the cash tab handler
        // sets the same filter again when switching back from meals.
        requireView().findViewById<EditText>(R.id.hiddenET).filters = arrayOf(DecimalDigitsInputFilter(4, 2))

        requireView().findViewById<ImageView>(R.id.mealCostIV).setOnClickListener { showMealCostInformationDialog() }
        requireView().findViewById<TextView>(R.id.creditTV).setOnClickListener {
            // The guard keeps a tap on the already selected tab from wiping the entry. On a real
            // switch, clearing the text fires afterTextChanged, which reprocesses the empty input
            // and refreshes the total.
            if (viewModel.creditToAddType != CreditToAddType.CASH_AMOUNT) {
                viewModel.creditToAddType = CreditToAddType.CASH_AMOUNT
                requireView().findViewById<EditText>(R.id.hiddenET).setText("")
                requireView().findViewById<EditText>(R.id.hiddenET).filters = arrayOf(DecimalDigitsInputFilter(4, 2))
                requireView().findViewById<TextView>(R.id.fieldInputTV).text = getString(R.string.credit_to_add)
            }
            updateCheckedButtonBackgrounds()
        }

        requireView().findViewById<TextView>(R.id.mealsTV).setOnClickListener {
            if (viewModel.creditToAddType != CreditToAddType.MEALS) {
                viewModel.creditToAddType = CreditToAddType.MEALS
                requireView().findViewById<EditText>(R.id.hiddenET).setText("")
                // Meal counts are limited to three characters, so at most 999 with the number-only
                // keyboard.
                requireView().findViewById<EditText>(R.id.hiddenET).filters = arrayOf(InputFilter.LengthFilter(3))
                requireView().findViewById<TextView>(R.id.fieldInputTV).text = getString(R.string.meals_to_add)
            }
            updateCheckedButtonBackgrounds()
        }

        // The visible field is only a container; tapping it focuses the hidden EditText, opens the
        // keyboard and shows the selected border.
        requireView().findViewById<LinearLayout>(R.id.fieldLL).setOnClickListener {
            requireView().findViewById<EditText>(R.id.hiddenET).requestFocus()
            showKeyboard(requireActivity())
            requireView().findViewById<LinearLayout>(R.id.fieldLL).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.input_field_light_selected)
        }

        requireView().findViewById<EditText>(R.id.hiddenET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The order matters: processInputAmount must run before getTotalPayCostString so the
            // total reflects the text just entered.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.inputTV).text =
                    requireView().findViewById<EditText>(R.id.hiddenET).text

                viewModel.processInputAmount(requireView().findViewById<EditText>(R.id.hiddenET).text.toString())

                requireView().findViewById<TextView>(R.id.totalCostAmountTV).text =
                    viewModel.getTotalPayCostString()
            }
        })

        // Next or Done restores the unselected border; returning false leaves the action
        // unconsumed so the editor's default handling still runs.
        requireView().findViewById<EditText>(R.id.hiddenET).setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<LinearLayout>(R.id.fieldLL).background= ContextCompat.getDrawable(
                    requireContext(), R.drawable.input_field_light_unselected)
            }
            false
        }

        // Any earlier banner is cleared first, so a stale error does not stay visible after a
        // valid submit.
        requireView().findViewById<LinearLayout>(R.id.addToCheckoutLL).setOnClickListener {
            val bannerTV = requireView().findViewById<TextView>(R.id.bannerTV)
            toggleErrorBanner(bannerTV, null)

            // processedCreditAmount is the value last set through processInputAmount; if it is
            // zero or less, nothing is written and the error banner is shown instead.
            if (viewModel.processedCreditAmount > 0) {
                // The record write and banner update run on IO. Hiding the keyboard and navigating
                // then switch back to Main, because both touch views.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // The record is stamped with the current time in the device's default time
                        // zone, formatted by getCurrentDateString.
                        viewModel.addCreditRecord(getCurrentDateString(requireContext(), Calendar.getInstance(
                            TimeZone.getDefault())))
                        viewModel.toggleCheckoutBanner(1)

                        withContext(Dispatchers.Main) {
                            hideKeyboard(requireActivity())
                            findNavController().navigate(R.id.checkoutScreen)
                        }
                    }
                }
            } else {
                toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV),
                    R.string.total_cost_must_be_above_0, BannerType.ERROR)
            }
        }
    }

}
