/*
 * Displays the user's payment records in a scrolling list, using a title bar, a RecyclerView
 * adapter and the view model's LiveData. onViewCreated first sets up the title bar, then registers
 * the observer through subscribeUI, then attaches the adapter, and finally asks the view model to
 * load. Each list the observer receives replaces the adapter's data and toggles an empty-state
 * layout. Tapping a record navigates to its details screen with the record's id under the key
 * "transactionID".
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.transactionhistory.TransactionHistoryAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.transactionhistory.TransactionHistoryAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import org.koin.android.ext.android.inject

class TransactionHistoryScreen : BaseFragment() {

    private val viewModel: TransactionHistoryViewModel by inject()

    var adapter: TransactionHistoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.light_3, true)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.transaction_history), TitleBarIcon.BACK_ARROW)
        // The left icon goes back, and the right icon opens the checkout screen; the search
        // callbacks are left empty.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)!!.titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun searchClicked() { }

            override fun onSearchTextChanged(criteria: String) { }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

        }

        // LiveData only delivers values once the view lifecycle is started, so by then the adapter
        // below is set; the null-safe call on adapter still guards against a value arriving
        // earlier.
        subscribeUI()

        requireView().findViewById<RecyclerView>(R.id.transactionsRV).layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with an empty list, and all real data reaches it through replaceData
        // in the observer.
        adapter = TransactionHistoryAdapter(requireContext(), ArrayList(), object : TransactionHistoryAdapterInterface {
            override fun onItemSelected(paymentRecord: PaymentRecord) {
                findNavController().navigate(R.id.transactionDetailsScreen, bundleOf("transactionID" to paymentRecord.id))
            }
        })
        requireView().findViewById<RecyclerView>(R.id.transactionsRV).adapter = adapter

        // This runs on every view creation, so coming back to this screen reads the records again.
        viewModel.loadTransactionHistory()
    }

    private fun subscribeUI() {
        viewModel.paymentRecords.observe(viewLifecycleOwner) {
            // A null value shows the empty-state layout and then returns without touching the
            // adapter, so any earlier rows stay visible; an empty list shows the layout and also
            // clears the adapter.
            requireView().findViewById<LinearLayout>(R.id.noTransactionsLayout).visibility = if (it.isNullOrEmpty() ) View.VISIBLE else View.GONE
            adapter?.replaceData(it ?: return@observe)
        }
    }
}
