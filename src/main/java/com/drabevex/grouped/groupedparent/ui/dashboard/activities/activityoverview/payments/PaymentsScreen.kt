/*
 * Shows the completed payments for one activity. When the view is created it sets up the title
 * bar, links the make-payment text to the payment screen, attaches an empty list adapter,
 * subscribes to the view model's payments, and then asks the view model to load them by the
 * "activityID" argument. Each non-null emission refreshes the total paid, the item count and the
 * list rows.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.completedpayments.PaymentsProcessingAdapter
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import org.koin.android.ext.android.inject

class PaymentsScreen: BaseFragment() {

    private val viewModel: PaymentsViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.payments),
            TitleBarIcon.BACK_ARROW
        )

        // Only the left icon does anything, acting as back. The right icon and the search
        // callbacks are left empty.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }
            override fun rightIconClicked() {

            }

            override fun searchClicked() {

            }
            override fun onSearchTextChanged(criteria: String) {

            }
        }

        requireView().findViewById<TextView>(R.id.makePaymentTV).setOnClickListener {
            // Forwards this screen's arguments to the payment screen. A missing activityID becomes
            // -1 and a missing studentRemoteId becomes an empty string.
            findNavController().navigate(
                R.id.makePaymentScreen,
                bundleOf("activityID" to (arguments?.getLong("activityID") ?: -1L), "studentRemoteId" to (arguments?.getString("studentRemoteId") ?: ""))
            )
        }


        // The adapter must exist before payments arrive. Otherwise the safe call in the observer
        // skips the rows while the total and count still update.
        adapter = PaymentsProcessingAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.completedPaymentsRV).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.completedPaymentsRV).adapter = adapter

        subscribeUI()

        // A missing activityID reaches the view model as -1.
        viewModel.loadActivityData((arguments?.getLong("activityID") ?: -1L))

    }

    private fun subscribeUI() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. The initial
        // null value is ignored.
        viewModel.payments.observe(viewLifecycleOwner, Observer { pays ->
            if (pays != null)  {
                // The view model sets the total before publishing the list, so it matches these
                // payments. For example, amounts of 1500 and 250 pennies give 1750, which is then
                // formatted as GBP.
                requireView().findViewById<TextView>(R.id.totalCostTV).text = convertPenniesToGBP(viewModel.totalPaidSoFar)
                requireView().findViewById<TextView>(R.id.itemsCountTV).text = pays.count().toString()

                adapter?.replaceData(pays)
            }
        })
    }

    /**
     * Stays null until onViewCreated assigns it.
     */
    var adapter: PaymentsProcessingAdapter? = null
}
