/*
 * Screen for choosing an event date and a number of tickets for one activity, then adding them to
 * checkout. onViewCreated sets up the title bar and click listeners, subscribes to the view
 * model's LiveData, then passes the student and activity IDs from the fragment arguments to the
 * view model. When the activity arrives, its observer picks the selected event and shows its date,
 * time and remaining tickets. The ticket dialog stores the chosen amount and asks the view model
 * to update the total. The total-cost observer shows the price and enables the add button only
 * when the total is above zero.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class BuyTicketsScreen : BaseFragment() {

    /* -- Koin -- */
    private val viewModel: BuyTicketsViewModel by inject()


    /* -- Lifecycle -- */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_buy_tickets, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recolourStatusBar(R.color.violet_4, true)

        setupCheckoutItemBadge(requireView().findViewById(R.id.titleBar))

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.back),
            TitleBarIcon.BACK_CHEVRON,
            TitleBarIcon.SHOPPING_CART
        )
        // The back chevron delegates to the host activity's back handling, and the cart icon opens
        // the checkout screen. The search callbacks are left empty.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }
            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }
            override fun onSearchTextChanged(criteria: String) { }
            override fun searchClicked() {}

        }



        requireView().findViewById<View>(R.id.ticketsLL).setOnClickListener {

            // The result decides what happens on a click: null shows the "select a date first"
            // banner, 0 shows the "no tickets left" banner, and only a positive count opens the
            // amount dialog.
            val availableTickets = viewModel.calculateAvailableTickets()

            if(availableTickets == null)
            {
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.select_event_date_first, BannerType.ERROR)
                return@setOnClickListener
            }

            if(availableTickets == 0)
            {
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.no_available_tickets_for_this_date, BannerType.ERROR)
                return@setOnClickListener
            }

            showSelectedEventTicketsDialog()
        }


        /* -- Add tickets to checkout -- */
        requireView().findViewById<View>(R.id.addToCheckoutLL).isEnabled = false
        requireView().findViewById<View>(R.id.addToCheckoutLL).setOnClickListener {

            // The checkout call and the banner toggle run on the IO dispatcher. The code then
            // switches back to Main, because navigation and view changes must happen on the main
            // thread. toggleCheckoutBanner(1) runs whether or not the add succeeded.
            lifecycleScope.launch { withContext(Dispatchers.IO)
            {
                val success = viewModel.addTicketsToCheckout()

                viewModel.toggleCheckoutBanner(1)

                withContext(Dispatchers.Main)
                {
                    if(success)
                    {
                        findNavController().navigate(R.id.checkoutScreen)
                    }
                    else
                    {
                        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.failed_to_add_tickets_to_checkout_message, BannerType.ERROR)
                    }
                }
            }}
        }


        /* -- Subscribe UI -- */
        subscribeUI()


        /* -- Set the selected child -- */
        viewModel.studentRemoteId = arguments?.getString("studentRemoteId") ?: ""


        /* -- Load activity data -- */
        val activityID = arguments?.getLong("activityID") ?: -1L
        // -1L is used only when the fragment has no arguments bundle. If the bundle exists but has
        // no "activityID" key, Bundle.getLong returns 0L instead.
        viewModel.loadActivityData(activityID)
    }


    /* -- UI -- */
    private fun subscribeUI()
    {
        // Null values are ignored, so the screen keeps its layout text until a real activity
        // arrives.
        viewModel.activity.observe(viewLifecycleOwner) { activity: Activity? ->

            if(activity == null)
                return@observe

            requireView().findViewById<TextView>(R.id.subtitleTV).text = activity.name
            // costPerTicket is in pennies and is formatted for display, so 250 is shown as a GBP
            // amount of 2.50.
            requireView().findViewById<TextView>(R.id.costPerTicketTV).text = convertPenniesToGBP(activity.costPerTicket)


            val events = viewModel.events

            // The observer can fire again after a selection is made. The current choice is kept
            // below, and the empty check here stops events[0] below from failing.
            if(events.isEmpty())
                return@observe

            /* -- Changing the date returns to the previous screen -- */
            requireView().findViewById<View>(R.id.changeDateLL).setOnClickListener {
                this@BuyTicketsScreen.activity?.onBackPressed()
            }

            /* -- Attempt to select the event that was clicked -- */
            val clickedEventID = arguments?.getLong("activityEventID", 0)

            // A preselection only happens when nothing is chosen yet. It needs an
            // "activityEventID" argument other than 0, and 0 is also what getLong returns when the
            // key is missing. If no event has a matching id, the loop finds nothing and the
            // default below applies.
            if(viewModel.selectedEvent == null && clickedEventID != null && clickedEventID != 0L)
            {
                for(event in events)
                {
                    if(clickedEventID == event.id)
                    {
                        viewModel.selectedEvent = event
                        break
                    }
                }
            }

            /* -- By default display the first event date -- */
            if(viewModel.selectedEvent == null)
            {
                // For example, with events for Monday and Tuesday and no matching argument,
                // Monday's event becomes the selection.
                viewModel.selectedEvent = events[0]
            }

            updateSelectedEventUI()
        }


        /* -- Total cost to pay -- */
        viewModel.totalCost.observe(viewLifecycleOwner) { totalCost: Int? ->

            if(totalCost == null)
                return@observe

            // The total is in pennies, like the cost per ticket, and is converted the same way.
            requireView().findViewById<TextView>(R.id.totalCostTV).text = convertPenniesToGBP(totalCost)

            /* -- Update button -- */
            requireView().findViewById<View>(R.id.addToCheckoutLL).isEnabled = totalCost > 0
        }
    }

    /* -- Update ui -- */
    private fun updateSelectedEventUI()
    {
        viewModel.selectedEvent?.let {

            requireView().findViewById<TextView>(R.id.selectedEventDateTV).text = it.eventDate
            requireView().findViewById<TextView>(R.id.selectedEventTimeTV).text = it.startTime
            // The remaining count is read fresh from the view model each time this runs. Within
            // this class it only runs from the activity observer.
            requireView().findViewById<TextView>(R.id.remainingTicketsTV).text = "${viewModel.calculateAvailableTickets()} remaining / ${it.maxTicketsPerEvent}"
        }
    }


    /* -- Create a dialog to choose ticket amount -- */
    private fun showSelectedEventTicketsDialog()
    {
        /* -- Build dialog -- */
        val dialogBuilder = AlertDialog.Builder(requireContext())

        dialogBuilder.setTitle(getString(R.string.select_ticket_amount))

        val options = viewModel.getSelectableTicketsArray()

        // The checked row is selectedTicketAmount - 1. For example, an amount of 3 pre-checks
        // index 2, and an amount of 0 gives -1, which leaves no row checked.
        dialogBuilder.setSingleChoiceItems(viewModel.getSelectableTicketsArray(), viewModel.selectedTicketAmount-1)
        {
                // The chosen label is parsed back to an Int, so every option must be plain integer
                // text or toInt throws.
                dialog, which -> viewModel.selectedTicketAmount = options[which].toInt()
            // The label's wording depends on the count, for example "Total cost (1 ticket):" or
            // "Total cost (4 tickets):".
            requireView().findViewById<TextView>(R.id.totalCostTicketsAmountTV).text = "Total cost (${viewModel.selectedTicketAmount} ${if(viewModel.selectedTicketAmount == 1) "ticket" else "tickets"}):"
            requireView().findViewById<TextView>(R.id.ticketAmountTV).text = viewModel.selectedTicketAmount.toString()

            // The displayed price and the add button's enabled state are set by the totalCost
            // observer in subscribeUI, not here.
            viewModel.updateTotalCost()

            dialog.dismiss()

        }

        /* -- Show dialog -- */
        val dialog = dialogBuilder.create()
        // Picking any row dismisses the dialog inside its click handler, so there is no separate
        // confirm button.
        dialog.show()
    }
}
