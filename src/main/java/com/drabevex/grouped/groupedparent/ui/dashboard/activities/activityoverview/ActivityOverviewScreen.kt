/*
 * Shows one activity's details for a student, loaded through an injected view model keyed by the
 * "activityID" fragment argument. Observers in subscribeUI rebuild the whole layout each time the
 * view model's activity emits, and handle consent results and unauthorised-user signals.
 * Ticket-based activities get a scrollable list of individual event dates and a ticket cost row.
 * Other activities get a single date block, pick-up, drop-off, cost and leader rows. The main
 * action button leads to ticket purchase, a consent dialog, or the payment schedule, and the badge
 * icon adds the activity, or one chosen event, to the device calendar through an insert intent.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.enums.ConsentState
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import org.koin.android.ext.android.inject
import java.util.Locale

class ActivityOverviewScreen : BaseFragment() {

    /**
     * Resolved lazily by Koin on first access, so the first use in onViewCreated creates or
     * fetches it.
     */
    private val viewModel: ActivityOverviewViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_activity_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.recolourStatusBar(R.color.violet_4, true)

        setupCheckoutItemBadge(requireView().findViewById(R.id.titleBar))

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.back),
            TitleBarIcon.BACK_CHEVRON,
            TitleBarIcon.SHOPPING_CART
        )
        // The left chevron acts like the system back button and the right cart icon opens the
        // checkout screen; the search callbacks are left empty because this bar is set up without
        // search.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .titleBarInterface = object : TitleBarInterface {
                override fun leftIconClicked() {
                    activity?.onBackPressed()
                }

                override fun rightIconClicked() {
                    findNavController().navigate(R.id.checkoutScreen)
                }

                override fun onSearchTextChanged(criteria: String) {}

                override fun searchClicked() {}
            }

        // Observers are attached before the load starts, so the first activity emission rebuilds
        // the layout.
        subscribeUI()

        // A missing or absent argument leaves the id as -1 rather than null.
        viewModel.activityId = arguments?.getLong("activityID") ?: -1
        viewModel.loadActivityData()
    }

    /**
     * Does nothing when the activity is null. On Continue, ticket-based activities first go
     * through event selection so the calendar entry uses a specific event's timestamp; others use
     * the activity's own start and end.
     */
    private fun showAddToCalendarDialog(activity: Activity?) {
        activity?.let {
            GroupEDDialog(
                context = requireContext(),
                titleTextId = R.string.add_to_calendar,
                descriptionTextId = R.string.add_a_reminder,
                positiveBtnTextId = R.string.continue_text,
                negativeBtnTextId = R.string.cancel,
                positiveBtnClick = {
                    if (activity.isTicketBasedEvent) {
                        showEventSelectionDialog(activity)
                    } else {
                        addToCalendar(activity)
                    }
                },
                cancelable = true
            ).show()
        }
    }

    /**
     * With exactly one individual event it is used directly without asking. Otherwise a
     * single-choice list is shown whose items are in the same order as individualEvents, so the
     * chosen index maps straight back to an event.
     */
    fun showEventSelectionDialog(activity: Activity) {
        val individualEvents = viewModel.individualEvents

        if (individualEvents.size == 1) {
            // This changes the passed Activity in place; from the badge click that is the view
            // model's current activity value. Begin and end both get the event's single timestamp,
            // so the calendar entry starts and ends at the same moment.
            activity.startDateTimestamp = individualEvents[0].eventDateTimestamp
            activity.endDateTimestamp = individualEvents[0].eventDateTimestamp

            addToCalendar(activity)
        } else {
            val items = mutableListOf<CharSequence>().apply {
                individualEvents.forEach {
                    // Each row reads as eventDate, a space, startTime, a hyphen, then endTime.
                    add(it.eventDate + " " + it.startTime + "-" + it.endTime)
                }
            }

            val builder = AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.select_event))
                // Captured by both the choice listener and the Continue button, so pressing
                // Continue without tapping a row picks the first event.
                var selectedEventItem = 0

                setSingleChoiceItems(
                    items.toTypedArray(),
                    selectedEventItem
                ) { _, which ->
                    selectedEventItem = which
                }

                setPositiveButton(getString(R.string.continue_caps)) { dialog, _ ->
                    activity.startDateTimestamp = individualEvents[selectedEventItem].eventDateTimestamp
                    activity.endDateTimestamp = individualEvents[selectedEventItem].eventDateTimestamp

                    addToCalendar(activity)

                    dialog.dismiss()
                }

                setNegativeButton(getString(R.string.cancel_caps)) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Timestamps are held in seconds and multiplied by 1000 because the calendar extras take epoch
     * milliseconds, e.g. 1700000000 becomes 1700000000000. The 1000L keeps the product a Long. The
     * calendar app opens pre-filled and the user confirms there.
     */
    fun addToCalendar(activity: Activity) {
        val calendarIntent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                activity.startDateTimestamp * 1000L
            )
            .putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                activity.endDateTimestamp * 1000L
            )
            .putExtra(CalendarContract.Events.TITLE, activity.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, activity.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, activity.location)
            .putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_BUSY
            )

        startActivity(calendarIntent)
    }

    private fun subscribeUI() {
        // The value is reset to null before acting, so the same signal is not handled again when
        // the view is recreated and re-observes. Only a true value with MainActivity as host sends
        // the user out.
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner) {
            it?.let { unauthorisedUser ->
                viewModel.unauthorisedUserLD.value = null

                if (unauthorisedUser && activity is MainActivity) {
                    (activity as MainActivity).bootUnauthorisedUser()
                }
            }
        }

        // The layout is rebuilt from scratch on every non-null emission, using the view model's
        // individualEvents as they are at that moment.
        viewModel.activity.observe(viewLifecycleOwner) {
            it?.let { activity ->
                constructActivityInformationLayout(activity, viewModel.individualEvents)
            }
        }

        // Either way the button spinner is turned back into text. On success a banner shows and
        // the activity is reloaded, so consentState and the button text reflect the change. On
        // failure the server's error resource is shown instead.
        viewModel.giveConsentResponseLD.observe(viewLifecycleOwner) {
            it?.let { response ->
                toggleTextViewSpinner(
                    progressBar = requireView().findViewById(R.id.buyTicketsConsentPB),
                    textView = requireView().findViewById(R.id.buyTicketsConsentTV),
                    text = getString(viewModel.getTicketsConsentText())
                )

                if (response.success == true) {
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.consent_updated, BannerType.SUCCESS)

                    viewModel.loadActivityData()
                } else {
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), response.remoteErrorModel.errorResource, BannerType.ERROR)
                }
            }
        }

        // Mirrors the give-consent observer: restore the button, then show a success banner and
        // reload, or show the error.
        viewModel.declineConsentResponseLD.observe(viewLifecycleOwner) {
            it?.let { response ->
                toggleTextViewSpinner(
                    progressBar = requireView().findViewById(R.id.buyTicketsConsentPB),
                    textView = requireView().findViewById(R.id.buyTicketsConsentTV),
                    text = getString(viewModel.getTicketsConsentText())
                )

                if (response.success == true) {
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.consent_updated, BannerType.SUCCESS)

                    viewModel.loadActivityData()
                } else {
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), response.remoteErrorModel.errorResource, BannerType.ERROR)
                }
            }
        }
    }

    /**
     * The activity id falls back to 0 when no activity is loaded; the student's remote id is
     * passed as is, possibly null.
     */
    private fun goToPaymentSchedule() {
        val activity = viewModel.activity.value
        val student = viewModel.student

        findNavController().navigate(
            R.id.paymentScheduleScreen,
            bundleOf(
                Pair("activityID", activity?.id ?: 0L),
                Pair("studentRemoteId", student?.remoteId)
            )
        )
    }

    /**
     * Information only: its single button just closes it, and consent stays declined.
     */
    private fun showConsentDeclinedDialog() {
        GroupEDDialog(
            context = requireContext(),
            badgeResource = R.drawable.white_cross,
            badgeIconTintResource = R.color.red_2,
            badgeBackground = R.drawable.rounded_background_small_red,
            titleTextId = R.string.consent_already_declined_title,
            descriptionTextId = R.string.already_declined_consent_description,
            positiveBtnTextId = R.string.dismiss,
        ).show()
    }

    /**
     * Accepting calls giveConsent and declining calls declineConsent; results come back through
     * the consent LiveData observers.
     */
    private fun showConsentDialog() {
        GroupEDDialog(
            context = requireContext(),
            titleTextId = R.string.manage_consent,
            descriptionTextId = R.string.please_provide_your_consent_for_this_activity,
            positiveBtnTextId = R.string.consent,
            negativeBtnTextId = R.string.decline,
            positiveBtnClick = {
                giveConsent()
            },
            negativeBtnClick = {
                declineConsent()
            }
        ).show()
    }

    /**
     * Clears any old banner and swaps the button text for a spinner (null text) before the
     * request. The giveConsentResponseLD observer restores it once the result arrives.
     */
    private fun giveConsent() {
        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
        toggleTextViewSpinner(requireView().findViewById(R.id.buyTicketsConsentPB), requireView().findViewById(R.id.buyTicketsConsentTV), null)

        viewModel.giveConsent()
    }

    private fun declineConsent() {
        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
        toggleTextViewSpinner(requireView().findViewById(R.id.buyTicketsConsentPB), requireView().findViewById(R.id.buyTicketsConsentTV), null)

        viewModel.declineConsent()
    }

    /**
     * Runs on every activity emission, so listeners, visibility and texts are all reset each time.
     * The two branches fill only the rows that the visibility switches below leave shown.
     */
    private fun constructActivityInformationLayout(activity: Activity, individualEvents: List<ActivityEvent>) {
        val isTicketBasedEvent = activity.isTicketBasedEvent

        requireView().findViewById<TextView>(R.id.headerTV).text = activity.name
        requireView().findViewById<TextView>(R.id.subtitleTV).text = activity.location

        // Reads the view model's activity when tapped rather than the parameter, so it uses the
        // latest loaded value.
        requireView().findViewById<ImageView>(R.id.badgeIV).setOnClickListener {
            showAddToCalendarDialog(viewModel.activity.value)
        }

        requireView().findViewById<FrameLayout>(R.id.buyTicketsConsentLL).setOnClickListener {
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)

            if (isTicketBasedEvent) {
                val student = viewModel.student
                // This local shadows the activity parameter and is the LiveData itself, hence the
                // .value read below. The event id falls back to 0 when no individual event has
                // been selected.
                val activity = viewModel.activity
                val selectedIndividualActivityEvents = viewModel.selectedIndividualEvent

                findNavController().navigate(
                    R.id.buyTicketsScreen,
                    bundleOf(
                        Pair("studentRemoteId", student?.remoteId),
                        Pair("activityID", activity.value?.id ?: 0L),
                        Pair("activityEventID", selectedIndividualActivityEvents?.id ?: 0L)
                    )
                )
            } else {
                // Consent state is compared case-insensitively against the enums' toString. When
                // consent is required and not yet given, a declined state shows the declined
                // notice and any other state asks for consent. When consent is not required or
                // already given, the user goes to the payment schedule.
                when {
                    activity.consentRequired && (activity.consentState.lowercase(Locale.getDefault()) != ConsentState.CONSENTED.toString().lowercase(Locale.getDefault())) -> {
                        when {
                            activity.consentRequired && activity.consentState.lowercase(Locale.getDefault()) == ConsentState.DECLINED.toString().lowercase(Locale.getDefault()) -> {
                                showConsentDeclinedDialog()
                            }
                            else -> {
                                showConsentDialog()
                            }
                        }
                    }
                    else -> {
                        goToPaymentSchedule()
                    }
                }
            }
        }

        // Uses the activity captured when the layout was built for the remote activity id, and the
        // view model's student for both ids.
        requireView().findViewById<LinearLayout>(R.id.activityMessagesLL).setOnClickListener {
            val student = viewModel.student
            val studentRemoteID = student?.remoteId

            findNavController().navigate(
                R.id.messageDetailsScreen,
                bundleOf(
                    Pair("studentLocalId", student?.id),
                    Pair("studentRemoteId", studentRemoteID),
                    Pair("messageType", MessageType.ACTIVITY.toString()),
                    Pair("remoteActivityID", activity.remoteActivityID)
                )
            )
        }

        requireView().findViewById<TextView>(R.id.buyTicketsConsentTV).text = getString(viewModel.getTicketsConsentText())

        val activityDateString = R.string.activity_date
        // Ticket-based activities show the horizontal list of event dates and the ticket cost row.
        // They hide the single date block, pick-up, drop-off, total cost and leader rows; other
        // activities get the reverse.
        requireView().findViewById<ConstraintLayout>(R.id.oneActivityDateLL).visibility = if (isTicketBasedEvent) View.GONE else View.VISIBLE
        requireView().findViewById<HorizontalScrollView>(R.id.multipleActivityDatesHSV).visibility = if (isTicketBasedEvent) View.VISIBLE else View.GONE

        requireView().findViewById<View>(R.id.pickUpLayout).visibility = if (isTicketBasedEvent) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.dropOffLayout).visibility = if (isTicketBasedEvent) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.activityCostsLayout).visibility = if (isTicketBasedEvent) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.activityLeaderLayout).visibility = if (isTicketBasedEvent) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.ticketCostLayout).visibility = if (isTicketBasedEvent) View.VISIBLE else View.GONE

        // An empty detail string hides the detail line in setFieldTexts, as for the address row
        // here.
        setFieldTexts(requireView().findViewById(R.id.startTimeLayout), R.drawable.icn_clock, R.string.start_time_caps, activity.startTime, "END AT " + activity.endTime)
        setFieldTexts(requireView().findViewById(R.id.addressLayout), R.drawable.icn_location, R.string.location_caps, activity.location, "")

        requireView().findViewById<TextView>(R.id.activityDescriptionTV).text = activity.description

        if (isTicketBasedEvent) {
            // The heading is plural only with two or more events; one or zero events use the
            // singular string.
            requireView().findViewById<TextView>(R.id.activityDatesTV).text = getString(if (individualEvents.size >= 2) R.string.activity_dates else activityDateString)
            constructIndividualEventsLayout(individualEvents)

            // For example, maxTicketsPerFamily 4 with includeSiblingsForMaxTickets true gives
            // "MAXIMUM 4 TICKETS PER FAMILY"; with false it ends "PER STUDENT".
            setFieldTexts(requireView().findViewById(R.id.ticketCostLayout), R.drawable.ic_credit_white, R.string.ticket_cost_caps, convertPenniesToGBP(activity.costPerTicket), "MAXIMUM " + activity.maxTicketsPerFamily + " TICKETS PER " + if (activity.includeSiblingsForMaxTickets) "FAMILY" else "STUDENT")
        } else {
            // Missing locations show "-". A missing time becomes "", which hides the detail line.
            setFieldTexts(requireView().findViewById(R.id.dropOffLayout), R.drawable.icn_south_east_arrow, R.string.drop_off_location_caps, activity.dropOffDetails ?: "-", activity.dropOffTime ?: "")
            setFieldTexts(requireView().findViewById(R.id.pickUpLayout), R.drawable.icn_north_east_arrow, R.string.pick_up_location_caps, activity.pickUpLocation ?: "-", activity.pickUpTime ?: "")
            // The count comes from the view model's paymentSchedule at build time: 1 gives "1
            // PAYMENT", 3 gives "3 PAYMENTS" and 0 gives "0 PAYMENTS".
            setFieldTexts(requireView().findViewById(R.id.activityCostsLayout), R.drawable.ic_credit_white, R.string.total_cost_caps, convertPenniesToGBP(activity.costPerStudent), "${viewModel.paymentSchedule.size} ${if (viewModel.paymentSchedule.size == 1) "PAYMENT" else "PAYMENTS"}")
            setFieldTexts(requireView().findViewById(R.id.activityLeaderLayout), R.drawable.icn_students_white, R.string.activity_leader_caps, activity.activityLeader, "")

            requireView().findViewById<TextView>(R.id.activityDatesTV).text = getString(activityDateString)

            // Any difference in start and end timestamps counts as multi-day. The arrow is made
            // INVISIBLE rather than GONE, so the date block keeps its spacing.
            val isMultiDayEvent = activity.startDateTimestamp != activity.endDateTimestamp
            requireView().findViewById<ImageView>(R.id.startEndArrowIV).visibility = if (isMultiDayEvent) View.VISIBLE else View.INVISIBLE

            // The first two space-separated parts are shown as day and month, e.g. "14 Mar" gives
            // "14" and "Mar". With fewer than two parts the old texts are left untouched.
            val startDate = activity.startDate.split(" ")
            if (startDate.size >= 2) {
                requireView().findViewById<TextView>(R.id.startDateDayTV).text = startDate[0]
                requireView().findViewById<TextView>(R.id.startDateMonthTV).text = startDate[1]
            }

            // For a one-day activity the end slot shows the start time and its month line is
            // cleared.
            if (!isMultiDayEvent) {
                requireView().findViewById<TextView>(R.id.endDateDayTV).text = activity.startTime
                requireView().findViewById<TextView>(R.id.endDateMonthTV).text = ""
            } else {
                val endDate = activity.endDate.split(" ")
                if (endDate.size >= 2) {
                    requireView().findViewById<TextView>(R.id.endDateDayTV).text = endDate[0]
                    requireView().findViewById<TextView>(R.id.endDateMonthTV).text = endDate[1]
                }
            }
        }
    }

    /**
     * The layout must contain itemIV, labelTV, informationTV and detailTV. The detail line is
     * hidden only for exactly ""; a null detail leaves it visible with no text.
     */
    private fun setFieldTexts(layout: View, drawableResource: Int, labelStringRes: Int, informationText: String?, detailText: String?) {
        val imageView = layout.findViewById<ImageView>(R.id.itemIV)
        val titleTextView = layout.findViewById<TextView>(R.id.labelTV)
        val infoTextView = layout.findViewById<TextView>(R.id.informationTV)
        val detailTextView = layout.findViewById<TextView>(R.id.detailTV)

        imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableResource))
        titleTextView.text = getString(labelStringRes)
        infoTextView.text = informationText
        detailTextView.text = detailText
        detailTextView.visibility = if (detailText == "") View.GONE else View.VISIBLE
    }

    /**
     * Empties the container and inflates one date item per event, in list order. Tapping an
     * unselected item stores it as the view model's selected event and rebuilds the whole list so
     * only that item looks selected. Tapping the selected item does nothing.
     */
    private fun constructIndividualEventsLayout(individualEvents: List<ActivityEvent>) {
        requireView().findViewById<LinearLayout>(R.id.multipleActivityDatesLL).removeAllViews()

        for (individualEvent in individualEvents) {
            val eventLayout = layoutInflater.inflate(R.layout.activity_individual_event_date_layout, null)
            val mainLayout = eventLayout.findViewById<LinearLayout>(R.id.dateLL)
            val eventId = individualEvent.id

            // Fixed when the item is built; the rebuild after a tap refreshes it. With no selected
            // event stored, no item is selected.
            val isSelected = eventId == viewModel.selectedIndividualEvent?.id
            // The activated state marks the selected item and is refreshed by the rebuild on each
            // selection.
            mainLayout.isActivated = isSelected
            mainLayout.setOnClickListener {
                if (!isSelected) {
                    viewModel.selectedIndividualEvent = individualEvent
                    constructIndividualEventsLayout(individualEvents)
                }
            }

            // Day, month and time are filled only when the date splits into at least two parts,
            // e.g. "14 Mar" gives "14" and "Mar".
            val date = individualEvent.eventDate.split(" ")
            if (date.size >= 2) {
                val dateDayTV = eventLayout.findViewById<TextView>(R.id.dateDayTV)
                val dateMonthTV = eventLayout.findViewById<TextView>(R.id.dateMonthTV)
                val dateTimeTV = eventLayout.findViewById<TextView>(R.id.dateTimeTV)

                dateDayTV.text = date[0]
                dateMonthTV.text = date[1]
                dateTimeTV.text = individualEvent.startTime

                // Selected items use white text on the activated background; others use the dark
                // colours.
                dateDayTV.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.white else R.color.dark_1))
                dateMonthTV.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.white else R.color.dark_4))
                dateTimeTV.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.white else R.color.dark_1))
            }

            requireView().findViewById<LinearLayout>(R.id.multipleActivityDatesLL).addView(eventLayout)
        }
    }
}
