/*
 * Shows the details of a single activity in a fragment. After the view is created, it sets up the
 * title bar, attaches observers to two LiveData streams of the Koin-resolved view model, and then
 * asks the view model to load the activity named by the "activityID" argument. The activity stream
 * fills the name, the consent badge and the information rows. Which rows are filled depends on
 * whether the activity is ticket based. The events stream is joined into one multi-line
 * dates-and-times row.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import com.drabevex.grouped.groupedparent.utilities.setupInformationLayout
import org.koin.android.ext.android.getKoin

class ActivityDetailsScreen : BaseFragment() {

    /**
     * Resolved lazily from Koin's root scope, so the lookup happens on first access, which is
     * inside subscribeUI.
     */
    private val viewModel : ActivityDetailsViewModel by lazy { getKoin().rootScope.get() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_activity_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
                getString(R.string.activity_details), TitleBarIcon.BACK_ARROW
        )

        // The left icon triggers the activity's back press, and the right icon navigates to the
        // checkout screen.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }
        }


        // Observers are attached before the load is requested. If the "activityID" argument is
        // missing, -1 is passed to the view model.
        subscribeUI()
        viewModel.loadActivityData(arguments?.getLong("activityID") ?: -1)
    }

    private fun subscribeUI() {
        viewModel.activity.observe(viewLifecycleOwner, Observer {
            it?.let { activity ->
                requireView().findViewById<TextView>(R.id.activityNameTV).text = activity.name

                val consentStateText = viewModel.getActivityConsentText()
                val backgroundID = viewModel.getActivityConsentBackground()

                // The badge is visible only when the view model supplies both a text resource and
                // a background. Otherwise it is hidden and changeConsentTV's visibility is left
                // unchanged.
                requireView().findViewById<TextView>(R.id.consentStateTV).isVisible = consentStateText != null && backgroundID != null

                if (consentStateText != null && backgroundID != null) {
                    requireView().findViewById<TextView>(R.id.consentStateTV).text = getString(consentStateText)
                    requireView().findViewById<TextView>(R.id.consentStateTV).background = ContextCompat.getDrawable(requireContext(), backgroundID)

                    requireView().findViewById<TextView>(R.id.changeConsentTV).visibility = viewModel.getConsentInformationVisibility()
                }

                setupInformationLayout(requireContext(), requireView().findViewById(R.id.locationLayout), R.string.location_caps, activity.location)
                setupInformationLayout(requireContext(), requireView().findViewById(R.id.descriptionLayout), R.string.description_caps, activity.description)

                // Non-ticket activities fill the date, time, total cost and organiser rows.
                // Ticket-based activities fill only the cost-per-ticket and max-tickets rows.
                if(activity.isTicketBasedEvent.not()){
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.startDateLayout), R.string.start_date_caps, activity.startDate)
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.endDateLayout), R.string.end_date_caps, activity.endDate)
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.startTimeLayout), R.string.start_time_caps, activity.startTime)
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.endTimeLayout), R.string.end_time_caps, activity.endTime)
                    // Costs are held in pennies and converted to GBP text for display.
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.totalCostLayout), R.string.total_cost_caps, convertPenniesToGBP(activity.costPerStudent))
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.organiserLayout), R.string.activity_organiser_caps, activity.activityOwner)

                } else{

                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.costPerTicketLayout), R.string.cost_per_ticket_caps, convertPenniesToGBP(activity.costPerTicket))
                    // Only the label changes with includeSiblingsForMaxTickets (per student when
                    // false, per family when true). The value always comes from
                    // maxTicketsPerFamily.
                    setupInformationLayout(requireContext(), requireView().findViewById(R.id.maxTicketsLayout), if(activity.includeSiblingsForMaxTickets.not()) R.string.max_tickets_per_student_caps else R.string.max_tickets_per_family_caps, activity.maxTicketsPerFamily.toString())

                }

            }
        })

        viewModel.activityEvents.observe(viewLifecycleOwner, Observer {
            it?.let { events ->
                var datesAndTimes = ""

                // Each event adds one line ending in a line break. For example, two events give "A
                // from 9 to 10\nB from 11 to 12\n" before trimming.
                events.forEach {
                    datesAndTimes += "${it.eventDate} from ${it.startTime} to ${it.endTime}" + "\n"
                }

                // Drop the trailing line break
                if(datesAndTimes.length > 2) datesAndTimes = datesAndTimes.substring(0, datesAndTimes.length - 1)

                // After the last line break is trimmed, an empty event list still sets the row,
                // with an empty string as its value.
                setupInformationLayout(requireContext(), requireView().findViewById<View>(R.id.ticketsDatesAndTimesLayout), R.string.dates_amp_times, datesAndTimes)
            }
        })
    }


}
