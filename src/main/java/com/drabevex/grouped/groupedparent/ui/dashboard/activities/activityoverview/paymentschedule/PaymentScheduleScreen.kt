/*
 * Shows one activity's payment schedule for a student and lets the parent send an unpaid
 * instalment to checkout. onViewCreated sets up the title bar and registers the LiveData
 * observers. It then builds an adapter that starts empty and copies the student and activity ids
 * from the fragment arguments into the view model before asking it to load. As data arrives, the
 * observers fill in the subtitle, the total and the list. Tapping a row goes through
 * addScheduleItemToCheckout, which either queues the outstanding amount and opens checkout or
 * shows an error banner.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.paymentschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.paymentschedule.PaymentScheduleAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.paymentschedule.PaymentScheduleAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class PaymentScheduleScreen : BaseFragment() {

    /**
     * Koin resolves this lazily, so the instance is only created on first access.
     */
    private val viewModel: PaymentScheduleViewModel by inject()
    /**
     * Stays null until onViewCreated builds it, which happens after subscribeUI has registered the
     * observers; the list observer reaches it through a safe call.
     */
    private var adapter: PaymentScheduleAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.recolourStatusBar(R.color.light_3, true)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON, TitleBarIcon.SHOPPING_CART)
        setupCheckoutItemBadge(requireView().findViewById(R.id.titleBar))

        // The search callbacks are left empty, so only the back chevron (go back) and the shopping
        // cart (open checkout) respond.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object: TitleBarInterface {
            override fun onSearchTextChanged(criteria: String) {
            }

            override fun searchClicked() {
            }

            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }
        }

        subscribeUI()

        adapter = PaymentScheduleAdapter(
            requireContext(),
            mutableListOf(),
            "",
            object : PaymentScheduleAdapterInterface{
            override fun onPaymentItemClicked(activityPaymentSchedule: ActivityPaymentSchedule) {
                addScheduleItemToCheckout(activityPaymentSchedule)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.paymentScheduleRV).layoutManager =  LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.paymentScheduleRV).adapter = adapter

        // If an argument is missing, the id falls back to an empty string and the activity id to
        // -1.
        viewModel.remoteStudentId = arguments?.getString("studentRemoteId") ?: ""
        viewModel.activityId = arguments?.getLong("activityID") ?: -1
        viewModel.loadScheduleData()
    }

    private fun addScheduleItemToCheckout(activityPaymentSchedule: ActivityPaymentSchedule) {
        // Amounts are in pennies. For example, an amount of 5000 with 2000 paid gives 3000, which
        // is queued. If the amount is fully paid or overpaid, the result is zero or less and the
        // error banner is shown instead.
        val outstandingAmount = activityPaymentSchedule.amount - activityPaymentSchedule.amountPaid
        if(outstandingAmount > 0) {
            lifecycleScope.launch {
                // The view model calls run on the IO dispatcher. Navigation switches back to Main
                // because NavController must be used on the main thread.
                withContext(Dispatchers.IO){
                    viewModel.addScheduleItemToCheckout(outstandingAmount)
                    viewModel.toggleCheckoutBanner(1)
                    withContext(Dispatchers.Main) {
                        findNavController().navigate(R.id.checkoutScreen)
                    }
                }
            }
        } else {
            toggleErrorBanner(
                requireView().findViewById(R.id.bannerTV),
                R.string.already_in_checkout_or_paid, BannerType.ERROR)
        }
    }

    private fun subscribeUI() {
        viewModel.activity.observe(viewLifecycleOwner) { activity ->
            activity?.let {
                /**
                 * We are setting the Activity name as the subtitle
                 * */
                requireView().findViewById<TextView>(R.id.subtitleTV).text = it.name
                // costPerStudent is held in pennies and formatted as pounds for display.
                requireView().findViewById<TextView>(R.id.totalTV).text = convertPenniesToGBP(it.costPerStudent)
            }
        }
        viewModel.paymentScheduleItems.observe(viewLifecycleOwner) { paymentScheduleItems ->
            paymentScheduleItems?.let {
                // The whole list is replaced on each emission, and the view model's consent value
                // is passed along with it.
                adapter?.replaceData(it, viewModel.getActivityConsent())
            }
        }

    }

}
