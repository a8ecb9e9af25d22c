/*
 * Displays a terms-and-conditions text fetched through TermsAndConditionsViewModel, under a title
 * bar whose back button leaves the screen. onViewCreated sets up the title bar and subscribes to
 * both of the view model's LiveData fields. It then shows the progress bar and only after that
 * starts the load, so even a quick answer is observed. Success fills termsTV, and failure clears
 * responseLD and shows an error banner; either way the progress bar is hidden.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.termsandconditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import org.koin.android.ext.android.inject

/**
 * Shows the terms and conditions text loaded from the file storage, or an error banner.
 */
class TermsAndConditionsScreen : BaseFragment() {

    private val viewModel: TermsAndConditionsViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleBar = requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
        titleBar.clickableBackButtonTitle = true
        titleBar.darkLeftButton = false
        titleBar.setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON)
        titleBar.titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                // Back pops this screen off the navigation stack; the right icon has no action.
                findNavController().popBackStack()
            }

            override fun rightIconClicked() {}
        }

        subscribeUI()
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // A request is sent each time the view is created. When the user returns to this screen,
        // termsLD still holds the earlier text and shows it at once, and the new answer then
        // replaces it.
        viewModel.loadTermsAndConditions()
    }

    private fun subscribeUI() {
        // The initial value is null, so the observer skips it and the progress bar stays visible
        // until text arrives.
        viewModel.termsLD.observe(viewLifecycleOwner) { terms ->
            if (terms != null) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.termsTV).text = terms
            }
        }

        viewModel.responseLD.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // LiveData replays its last value to each new observer. Resetting responseLD first
                // stops a re-created view from showing an old error again, because the null it
                // replays is skipped by the check above.
                viewModel.responseLD.value = null
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), response.remoteErrorModel.errorResource, BannerType.ERROR)
            }
        }
    }
}
