/*
 * Shows the checkout as three collapsible sections (activity items, credit items and outstanding
 * items), with their rows and totals driven by LiveData on CheckoutViewModel. onViewCreated wires
 * the title bar, navigation, section expanders and pay button, attaches the observers, and then
 * asks the view model to check for newly added items and a payment result and to load the
 * checkout. Row callbacks run a view model change on the IO dispatcher, then switch to Main to
 * reload the checkout and refresh MainActivity's drawer, which makes the observers rebuild rows
 * and totals. The paymentSuccessful and itemsAddedToCheckout events are set back to null once
 * handled so they are acted on once.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.remote.models.ActivityPaymentObject
import com.drabevex.grouped.groupedparent.data.remote.models.MealPaymentObject
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cachapa.expandablelayout.ExpandableLayout
import org.koin.android.ext.android.inject

class CheckoutScreen : BaseFragment() {
    /**
     * Resolved through Koin's inject delegate, so the view model is looked up lazily on first use.
     */
    private val viewModel: CheckoutViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_checkout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.recolourStatusBar(R.color.light_3, true)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.empty_string),
            TitleBarIcon.HAMBURGER
        )
        // Only the left (hamburger) icon does anything: it opens the drawer when the host is
        // MainActivity, and the other callbacks are empty.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                val activity = activity
                if (activity is MainActivity) {
                    activity.openDrawer()
                }
            }
            override fun rightIconClicked() {}
            override fun searchClicked() {}
            override fun onSearchTextChanged(criteria: String) {}
        }

        requireView().findViewById<TextView>(R.id.showTransactionHistoryTV).setOnClickListener {
            findNavController().navigate(R.id.transactionHistoryScreen)
        }

        val activityItemsHeaderLL = requireView().findViewById<LinearLayout>(R.id.activityItemsHeaderLL)
        val activityItemsEL = requireView().findViewById<ExpandableLayout>(R.id.activityItemsEL)
        val activityItemsHeaderIV = requireView().findViewById<ImageView>(R.id.activityItemsHeaderIV)
        // Each of the three sections is wired the same way: a header row, its expandable body and
        // its chevron.
        setExpandListener(activityItemsHeaderLL, activityItemsEL, activityItemsHeaderIV)

        val creditItemsHeaderLL = requireView().findViewById<LinearLayout>(R.id.creditItemsHeaderLL)
        val creditItemsEL = requireView().findViewById<ExpandableLayout>(R.id.creditItemsEL)
        val creditItemsHeaderIV = requireView().findViewById<ImageView>(R.id.creditItemsHeaderIV)
        setExpandListener(creditItemsHeaderLL, creditItemsEL, creditItemsHeaderIV)

        val outstandingItemsHeaderLL = requireView().findViewById<LinearLayout>(R.id.outstandingItemsHeaderLL)
        val outstandingItemsEL = requireView().findViewById<ExpandableLayout>(R.id.outstandingItemsEL)
        val outstandingItemsHeaderIV = requireView().findViewById<ImageView>(R.id.outstandingItemsHeaderIV)
        setExpandListener(outstandingItemsHeaderLL, outstandingItemsEL, outstandingItemsHeaderIV)

        requireView().findViewById<ImageView>(R.id.outstandingPaymentsIV).setOnClickListener {
            showOutstandingPaymentsDialog()
        }

        requireView().findViewById<LinearLayout>(R.id.payLL).setOnClickListener {
            // The amount handed to the pay graph is activity cost plus meal cost in pennies, for
            // example 1500 + 250 = 1750; the outstanding total is shown separately and is not
            // added here.
            findNavController().navigate(R.id.navGraphPay, bundleOf(
                Pair("checkoutAmount", viewModel.totalActivityItemsCost + viewModel.totalMealItemsCost)))
        }

        // Observers are attached before the view model is asked for data; LiveData also hands an
        // observer the latest value when it attaches.
        subscribeUI()

        viewModel.checkItemsAdded()
        viewModel.checkPaymentSuccessful()
        viewModel.loadCheckout()

    }

    /**
     * A header tap toggles the body with animation, and the update listener turns the animated
     * fraction into a chevron angle: 0 gives 0 degrees, 0.5 gives 90, and fully open gives 180.
     */
    private fun setExpandListener(layout: LinearLayout, expandableLayout: ExpandableLayout, chevron: ImageView) {
        layout.setOnClickListener {
            expandableLayout.toggle(true)
        }
        expandableLayout.setOnExpansionUpdateListener { expansion, state ->
            chevron.rotation = (expansion * 180)
        }
    }

    private fun showOutstandingPaymentsDialog() {
        GroupEDDialog(
            context = requireContext(),
            titleTextId = R.string.outstanding_payments,
            descriptionTextId = R.string.outstanding_payments_explanation,
            positiveBtnTextId = R.string.ok_caps
        ).show()
    }

    /**
     * Checked on every resume, so returning to this screen, for example from the pay flow, can
     * show the failure banner again while showPaymentDetailsFailed stays true.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.showPaymentDetailsFailed()) {
            toggleErrorBanner(
                requireView().findViewById<TextView>(R.id.bannerTV),
                R.string.failed_to_load_payment_details_banner_message,
                BannerType.ERROR
            )
        }
    }

    fun subscribeUI() {
        // Setting the value to null inside the observer fires it again with null, which the let
        // skips, so the success dialog appears once per event.
        viewModel.paymentSuccessful.observe(this.viewLifecycleOwner) {
            it?.let {
                viewModel.paymentSuccessful.value = null
                if (it) {
                    GroupEDDialog (
                        context = requireContext(),
                        titleTextId = R.string.payment_successful,
                        descriptionTextId = R.string.barclays_payment_successful_message,
                        positiveBtnTextId = R.string.dismiss
                    ).show()
                }
            }
        }

        // The count is passed both as the plural quantity and as the format argument, so 1 picks
        // the singular form and 3 the plural form with 3 in the text.
        viewModel.itemsAddedToCheckout.observe(this.viewLifecycleOwner) {
            it?.let { numberOfItemsAddedToCheckout ->
                Log.d("devdbg", "items added to checkout = $numberOfItemsAddedToCheckout")
                toggleErrorBanner(
                    requireView().findViewById<TextView>(R.id.bannerTV),
                    null,
                    BannerType.SUCCESS,
                    resources.getQuantityString(R.plurals.itemsAddedToCheckout, numberOfItemsAddedToCheckout, numberOfItemsAddedToCheckout)
                )
                // Hide the banner again after three seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // The delayed callback can fire after the fragment's view is destroyed, and
                    // requireView() would throw then, so the hide is skipped unless the fragment
                    // is still added and has its view.
                    if (isAdded && view != null) {
                        // Calling toggleErrorBanner again without a message string is what clears
                        // the banner shown above.
                        toggleErrorBanner(
                            requireView().findViewById<TextView>(R.id.bannerTV),
                            null,
                            BannerType.SUCCESS
                        )
                    }
                }, 3000)
                // Cleared so that a config change or re-attached observer does not show the banner
                // again.
                viewModel.itemsAddedToCheckout.value = null
            }
        }

        /** Checkout cost info **/
        viewModel.checkoutItemTotalsLD.observe(this.viewLifecycleOwner) {
            // The emitted value is only a trigger; every number shown is read from the view
            // model's total fields and formatted by convertPenniesToGBP.
            it?.let {
                requireView().findViewById<TextView>(R.id.totalCostTV).text = convertPenniesToGBP(viewModel.totalActivityItemsCost + viewModel.totalMealItemsCost)

                requireView().findViewById<TextView>(R.id.activityItemsHeaderTV).text = "Activity items (${viewModel.totalActivityItems})"
                requireView().findViewById<TextView>(R.id.activityItemsCostTV).text = convertPenniesToGBP(viewModel.totalActivityItemsCost)

                requireView().findViewById<TextView>(R.id.creditItemsHeaderTV).text = "Credit items (${viewModel.totalMealItems})"
                requireView().findViewById<TextView>(R.id.creditItemsTotalCostTV).text = convertPenniesToGBP(viewModel.totalMealItemsCost)

                // The outstanding header and its divider appear only when at least one outstanding
                // meal item exists, and are gone for 0.
                requireView().findViewById<LinearLayout>(R.id.outstandingItemsHeaderLL).visibility = if (viewModel.totalOutstandingMealItems > 0) View.VISIBLE else View.GONE
                requireView().findViewById<View>(R.id.outstandingItemsDividerView).visibility = if (viewModel.totalOutstandingMealItems > 0) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.outstandingItemsHeaderTV).text = "Outstanding items (${viewModel.totalOutstandingMealItems})"
                requireView().findViewById<TextView>(R.id.outstandingItemsTotalCostTV).text = convertPenniesToGBP(viewModel.totalOutstandingMealItemsCost)

                // Pay is disabled when activity and meal costs add up to 0, which matches the
                // checkoutAmount passed on navigation.
                requireView().findViewById<LinearLayout>(R.id.payLL).isEnabled = viewModel.totalActivityItemsCost + viewModel.totalMealItemsCost > 0

            }
        }

        /** Activity items **/
        viewModel.activityPaymentsLD.observe(this.viewLifecycleOwner) {
            it?.let {
                // Rows are cleared before each rebuild so that a new emission replaces the list
                // instead of appending duplicates.
                requireView().findViewById<LinearLayout>(R.id.activityItemsLL).removeAllViews()
                // The final argument is true only for the last row, for example index 2 of a
                // 3-item list.
                it.forEachIndexed { index, activityPaymentObject ->
                    constructActivityCheckoutItem(requireView().findViewById<LinearLayout>(R.id.activityItemsLL),
                        requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                        requireContext(), activityPaymentObject, object: CheckoutItemInterface {
                            override fun onActivityItemRemoved(activityPaymentObject: ActivityPaymentObject) {
                                // lifecycleScope ties the job to the fragment; removal runs on IO
                                // and the refresh switches to Main because it touches views and
                                // LiveData.
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        viewModel.removeFromCheckout(activityPaymentObject)
                                        withContext(Dispatchers.Main) {
                                            updateCheckoutAndDrawer()
                                        }
                                    }
                                }
                            }
                            // An activity row only reports its own removal, so the meal-related
                            // callbacks are empty.
                            override fun updateOutstanding(mealPaymentObject: MealPaymentObject) {}
                            override fun onMealItemRemoved(mealPaymentObject: MealPaymentObject) {}
                            override fun onOutstandingMealItemRemoved(mealPaymentObject: MealPaymentObject) {}
                        }, index == it.size - 1
                    )
                }
            }
        }

        /** Meal items **/
        viewModel.mealPaymentsLD.observe(this.viewLifecycleOwner) {
            it?.let { mealPayments ->
                requireView().findViewById<LinearLayout>(R.id.creditLL).removeAllViews()
                requireView().findViewById<LinearLayout>(R.id.outstandingLL).removeAllViews()
                // Each meal goes into outstandingLL when isInOutstanding is set, otherwise into
                // creditLL; the last-row flag compares against the whole meal list, so only the
                // final meal overall gets true, whichever container it lands in.
                mealPayments.forEachIndexed { index, mealPaymentObject ->
                    constructMealCheckoutItem(
                        if (mealPaymentObject.isInOutstanding) requireView().findViewById<LinearLayout>(R.id.outstandingLL) else requireView().findViewById<LinearLayout>(R.id.creditLL),
                        requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                        requireContext(),
                        mealPaymentObject,
                        object: CheckoutItemInterface {
                            // Same removal path as the activity rows: remove on IO, then refresh
                            // on Main.
                            override fun onActivityItemRemoved(activityPaymentObject: ActivityPaymentObject) {
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        viewModel.removeFromCheckout(activityPaymentObject)
                                        withContext(Dispatchers.Main) {
                                            updateCheckoutAndDrawer()
                                        }
                                    }
                                }
                            }

                            override fun onMealItemRemoved(mealPaymentObject: MealPaymentObject) {
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        // Meal rows use deleteMealItem rather than
                                        // removeFromCheckout, and the same Main-thread refresh
                                        // follows.
                                        viewModel.deleteMealItem(mealPaymentObject)
                                        withContext(Dispatchers.Main) {
                                            updateCheckoutAndDrawer()
                                        }
                                    }
                                }
                            }

                            // Not handled here; outstanding rows are built by the same callback
                            // object and reach the view model through onMealItemRemoved or
                            // updateOutstanding.
                            override fun onOutstandingMealItemRemoved(mealPaymentObject: MealPaymentObject) {}

                            // Passes the meal to the view model's updateOutstanding, then reloads
                            // so the item is redrawn in whichever container its isInOutstanding
                            // value now selects.
                            override fun updateOutstanding(mealPaymentObject: MealPaymentObject) {
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        viewModel.updateOutstanding(mealPaymentObject)
                                        withContext(Dispatchers.Main) { updateCheckoutAndDrawer() }
                                    }
                                }
                            }
                        },
                        index == mealPayments.size - 1
                    )
                }
            }
        }
    }

    /**
     * Called on Main after each change: loadCheckout makes the observers above rebuild rows and
     * totals, and the drawer is refreshed only when the host activity is MainActivity.
     */
    private fun updateCheckoutAndDrawer() {
        viewModel.loadCheckout()
        val activity = activity
        if (activity is MainActivity) {
            activity.updateDrawerFromCheckout()
        }
    }
}
