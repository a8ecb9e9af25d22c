/*
 * Shows one student's name and meal-credit balance, and lets the user go back, open checkout from
 * the title bar, or go on to add credit. onViewCreated hands the student id from the fragment
 * arguments to the injected view model, sets up the title bar, starts observing studentDetails and
 * only then asks the view model to load. Each non-null student that arrives fills in the labels
 * and rebinds the add-credit handler. When that student's meals are hidden, the handler shows an
 * error banner instead of navigating.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.studentpurchasehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import org.koin.android.ext.android.inject

class StudentPurchaseHistoryScreen : BaseFragment() {

    private val viewModel by inject<StudentPurchaseHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_purchase_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.green_4, true)

        // The -1 fallback applies only when there is no argument bundle at all. If the bundle
        // exists but lacks the key, Bundle.getLong returns 0 instead.
        viewModel.studentLocalId = this.arguments?.getLong("studentLocalId") ?: -1L

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .darkTitleText = true

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.back),
            TitleBarIcon.BACK_CHEVRON,
            TitleBarIcon.SHOPPING_CART
        )

        setupCheckoutItemBadge(
            requireView().findViewById(R.id.titleBar)
        )

        // Only the two icon callbacks do anything; search text and search clicks are ignored on
        // this screen.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

            override fun onSearchTextChanged(criteria: String) {
            }

            override fun searchClicked() {
            }
        }

        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and added again if the view is recreated.
        subscribeUI()

        viewModel.loadStudentInformation()
    }

    /**
     * This runs on every emitted student and replaces the previous click listener. The captured
     * student decides the hidden-meals check, while the navigation arguments are read fresh from
     * the view model.
     */
    private fun setupUI(student: Student) {
        requireView().findViewById<TextView>(R.id.addCreditTV).setOnClickListener {
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)

            if (student.isMealsHidden) {
                toggleErrorBanner(
                    requireView().findViewById(R.id.bannerTV),
                    R.string.cannot_add_credit_meals_hidden_message,
                    bannerType = BannerType.ERROR
                )
            } else {
                // The arguments are taken from studentDetails at click time. A missing student
                // sends id 0 and null name and amount, not -1.
                findNavController().navigate(
                    R.id.addCreditsScreen, bundleOf(
                        "studentLocalId" to (viewModel.studentDetails.value?.id ?: 0L),
                        "studentFullName" to viewModel.studentDetails.value?.fullName,
                        "studentCreditAmount" to viewModel.studentDetails.value?.studentMealCreditAmount
                    )
                )
            }

        }
    }

    private fun subscribeUI() {
        viewModel.studentDetails.observe(viewLifecycleOwner) {
            // The initial null value is skipped, so the labels keep their layout defaults until a
            // student has loaded.
            it?.let { student ->
                requireView().findViewById<TextView>(R.id.subtitleTV).text = student.fullName
                requireView().findViewById<TextView>(R.id.creditAmountTV).text = convertPenniesToGBP(student.studentMealCreditAmount)
                setupUI(student)
            }
        }
    }
}
