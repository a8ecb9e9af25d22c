/*
 * Shows the details of one payment transaction. It stores the transaction ID from the fragment
 * arguments on an injected view model and registers observers on three of its LiveData streams. It
 * then creates the list adapter and calls loadDetails last, so both the observers and the adapter
 * exist before any result can arrive. The title bar shows a back arrow that goes to the previous
 * screen.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory.transactiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.transactionhistory.transactiondetails.TransactionDetailsAdapter
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import org.koin.android.ext.android.inject

class TransactionDetailsScreen: BaseFragment() {
    private val viewModel: TransactionDetailsViewModel by inject()
    /**
     * Stays null until onViewCreated builds it, so the details observer reaches it through a safe
     * call.
     */
    var adapter: TransactionDetailsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_transaction_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recolourStatusBar(R.color.light_3, true)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .setup(getString(R.string.transaction_history), TitleBarIcon.BACK_ARROW)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object: TitleBarInterface {
            override fun leftIconClicked() { activity?.onBackPressed() }
            override fun rightIconClicked() {}
            override fun searchClicked() {}
            override fun onSearchTextChanged(criteria: String) {}
        }

        // Bundle.getLong gives 0 when the key is missing, so this is null only when the fragment
        // has no arguments bundle at all.
        viewModel.transactionID = arguments?.getLong("transactionID")

        subscribeUI()

        // attach recyclerview adapter
        requireView().findViewById<RecyclerView>(R.id.detailsRV).layoutManager = LinearLayoutManager(requireContext())
        adapter = TransactionDetailsAdapter(requireContext(), ArrayList<PaymentHistoryDetails>())
        requireView().findViewById<RecyclerView>(R.id.detailsRV).adapter = adapter

        viewModel.loadDetails()
    }

    private fun subscribeUI() {
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner) { unauthorised ->
            unauthorised?.let {
                // Clearing the value makes the flag act only once; the null this re-emits is
                // skipped by the let above.
                viewModel.unauthorisedUserLD.value = null
                if (it && activity is MainActivity) {
                    (activity as MainActivity).bootUnauthorisedUser()
                }
            }
        }

        viewModel.transactionPaymentRecord.observe(viewLifecycleOwner) { records ->
            records?.let {
                if (it.isNotEmpty()) {
                    // Only the first record's authorisation date is shown; an empty list leaves
                    // the date view unchanged.
                    requireView().findViewById<TextView>(R.id.transactionDateTV).text = it[0].dateAuthorised
                }
            }
        }

        viewModel.transactionDetails.observe(viewLifecycleOwner) {
            it?.let {
                // Any non-null result ends loading, an empty one included, so the spinner hides
                // whether the list or the failure text is shown.
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                if (it.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.failureTV).visibility = View.VISIBLE
                } else {
                    // A non-empty result replaces the adapter's contents rather than adding to
                    // them.
                    adapter?.replaceData(it)
                }
            }
        }
    }
}
