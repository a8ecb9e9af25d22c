/*
 * Loading step of the payment flow: it stores the checkout amount from the fragment arguments on
 * the activity-shared PaymentViewModel, requests payment details and routes on the outcome. A
 * successful response opens the add-card screen when no cards are stored, or card selection
 * otherwise. A failure flags the error on the view model and leaves the payment graph. Each
 * handled LiveData value is reset to null so it is not acted on twice.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoadingDetailsScreen : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so it outlives this
     * fragment and is shared with other fragments of that activity.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_loading_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.recolourStatusBar(R.color.white, true)

        Log.d(
            "paydbg",
            "you have come to the loading screen. checkoutAmount = ${viewModel.checkoutAmount}"
        )

        view.findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        view.findViewById<GroupEDTitleBar>(R.id.titleBar)
            .setup(getString(R.string.make_payment), TitleBarIcon.BACK_ARROW)
        view.findViewById<GroupEDTitleBar>(R.id.titleBar)
            .titleBarInterface = object : TitleBarInterface {
                override fun rightIconClicked() {
                    //  no-op
                }

                override fun leftIconClicked() {
                    // Popping inclusively removes navGraphPay itself, so back leaves the whole
                    // payment flow rather than just this screen.
                    findNavController().popBackStack(R.id.navGraphPay, true)
                }

                override fun onSearchTextChanged(criteria: String) {
                    //  no-op
                }

                override fun searchClicked() {
                    //  no-op
                }
            }

        //  subscribe before making the call for cards
        subscribeUI()

        //  get the checkout amount from the arguments passed in
        viewModel.checkoutAmount = arguments?.getInt("checkoutAmount") ?: 0

        //  get the payment details
        viewModel.getPaymentDetails()
    }

    fun subscribeUI() {
        //  check for unauthorised event
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner, { unauthorisedUser ->
            unauthorisedUser?.let {
                // Clearing the value first marks the event as consumed; the null check then skips
                // it, so a re-created view does not boot the user again.
                viewModel.unauthorisedUserLD.value = null
                val activity = activity
                // Only a true flag with a MainActivity host boots the user; false or another host
                // just consumes the event.
                if (it && activity is MainActivity) {
                    activity.bootUnauthorisedUser()
                }
            }
        })

        viewModel.responseLD.observe(viewLifecycleOwner, { response ->
            response?.let {
                // success is nullable, so a null result skips navigation and is only cleared
                // below.
                when (it.success) {
                    true -> {
                        // Example: storedCards empty goes to addCardScreen; one or more stored
                        // cards go to selectCardScreen.
                        findNavController().navigate(
                            if (viewModel.storedCards.isEmpty()) R.id.addCardScreen else R.id.selectCardScreen
                        )
                    }
                    false -> {
                        // The flag is recorded on the shared view model, which outlives this
                        // screen once the graph is popped.
                        viewModel.setShowPaymentDetailsFailed()
                        findNavController().popBackStack(R.id.navGraphPay, true)
                    }
                    null -> {} //  ignoring null
                }

                // Reset after every branch so a stale response is not replayed when the view
                // observes again.
                viewModel.responseLD.value = null
            }
        })
    }

}
