/*
 * Shows the drop-off and pick-up details of one activity inside a fragment. On view creation it
 * sets up the title bar and its callbacks, subscribes to the view model's activity LiveData, and
 * then asks the view model to load the activity named by the "activityID" argument. The view model
 * fetches the data in the background and publishes it through LiveData. The observer then fills
 * the two location layouts and the two time fields.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.setupInformationLayout
import org.koin.android.ext.android.inject

class CollectionDetailsScreen: BaseFragment() {

    private val viewModel: CollectionDetailsViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_collection_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .setup(getString(R.string.collection), TitleBarIcon.BACK_ARROW)

        // The back arrow forwards to the activity's back press, and the right icon opens the
        // checkout screen. The search callbacks do nothing here.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface{
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

            override fun searchClicked() {

            }

            override fun onSearchTextChanged(criteria: String) {

            }
        }

        subscribeUI()

        // When the "activityID" argument is absent, -1 is passed to the lookup as the local id.
        viewModel.loadActivityData(arguments?.getLong("activityID") ?: -1)
    }

    private fun subscribeUI() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. The
        // let skips the initial null value that the LiveData holds before loading finishes.
        viewModel.activity.observe(viewLifecycleOwner, { activity ->
            activity?.let {
                setupInformationLayout(requireContext(), requireView().findViewById(R.id.dropOffLocationLayout), R.string.drop_off_location_caps, it.dropOffDetails)
                setupInformationLayout(requireContext(), requireView().findViewById(R.id.pickUpLocationLayout), R.string.pick_up_location_caps, it.pickUpLocation)
                // A null or empty time, such as "", is shown as "-". Otherwise the stored string
                // is shown unchanged.
                requireView().findViewById<TextView>(R.id.dropOffTimeTV).text = if (it.dropOffTime.isNullOrEmpty()) "-" else it.dropOffTime!!
                requireView().findViewById<TextView>(R.id.pickUpTimeTV).text = if (it.pickUpTime.isNullOrEmpty()) "-" else it.pickUpTime!!
            }
        })
    }


}
