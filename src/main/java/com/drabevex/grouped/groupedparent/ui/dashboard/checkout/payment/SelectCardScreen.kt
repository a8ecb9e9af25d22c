/*
 * Lists the stored payment cards for a checkout, lets the user pick or edit one, and leads on to
 * adding a card or entering the security code. Card list, selection and the card-deleted banner
 * flag all live on a PaymentViewModel shared through Koin's sharedViewModel, so they outlive this
 * fragment when it navigates away and returns. onViewCreated wires the title bar, total and
 * buttons, then calls setupAdapter before setupCards, because setupCards pushes data into
 * cardsAdapter and does nothing while it is still null. The back arrow and the system back button
 * both pop the whole navGraphPay graph inclusively, leaving the payment flow rather than going
 * back one screen.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.remote.responses.CreditCardDetails
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.selectcard.SelectCardAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.selectcard.SelectCardAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectCardScreen : BaseFragment() {

    private val viewModel: PaymentViewModel by sharedViewModel()

    /**
     * Null until setupAdapter runs; every use goes through ?. so a call made earlier is silently
     * skipped.
     */
    private var cardsAdapter: SelectCardAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.white, true)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.make_payment),
            TitleBarIcon.BACK_ARROW
        )

        // Mirrors the system back handling in setupBackPressListener, except that one also clears
        // the banner before popping.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                this@SelectCardScreen
                    .findNavController()
                    .popBackStack(R.id.navGraphPay, true)
            }
            override fun rightIconClicked() {}
            override fun searchClicked() {}
            override fun onSearchTextChanged(criteria: String) {}
        }



        //amount
        requireView().findViewById<TextView>(R.id.totalTV).text = getString(
            R.string.total_colon_with_amount,
            convertPenniesToGBP(viewModel.checkoutAmount)
        )

        //add new card
        requireView().findViewById<TextView>(R.id.addNewCardTV).setOnClickListener {
            this.findNavController().navigate(
                R.id.addCardScreen,
                bundleOf("fromSelectCardScreen" to true)
            )
        }

        //setups
        setupAdapter()
        // Registering against the view lifecycle removes the callback when the view is destroyed,
        // so returning to this screen adds one fresh callback instead of stacking several.
        setupBackPressListener()
        setupCards()

        // One-shot flag: it is cleared before the banner shows, so the success message appears
        // once and not again each time the view is rebuilt.
        if (viewModel.showCardDeletedBanner) {
            viewModel.showCardDeletedBanner = false
            toggleErrorBanner(
                requireView().findViewById(R.id.bannerTV),
                R.string.card_successfully_removed,
                BannerType.SUCCESS
            )
        }

        //pay now click
        requireView().findViewById<TextView>(R.id.payNowTV).setOnClickListener {
            // Clearing first means a stale error never stays up alongside a successful navigation.
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null) //dismiss big error message first (if present)

            // setupCards preselects the first card whenever the list is non-empty, so this error
            // branch is reached only when there is no previous selection and no stored card.
            if (viewModel.selectedCard != null) {
                findNavController().navigate(R.id.securityCodeScreen)
            } else {
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.please_select_a_card, BannerType.ERROR)
            }
        }
    }

    private fun setupAdapter() {
        cardsAdapter = SelectCardAdapter(
            context = requireContext(),
            cards = mutableListOf(),
            selectedCard = null,
            selectCardInterface = object : SelectCardAdapterInterface {
                override fun onCardSelected(cardDetails: CreditCardDetails) {
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null) //dismiss big error message
                    viewModel.selectedCard = cardDetails
                    // Passes the full stored list back with the new selection so the adapter can
                    // redraw which card is highlighted.
                    cardsAdapter?.replaceData(viewModel.storedCards, viewModel.selectedCard)
                }

                override fun onEditDetailsClicked(cardDetails: CreditCardDetails) {
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null) //dismiss big error message
                    // Editing also makes the tapped card the selected one in the shared view model
                    // before leaving, so it stays selected after the user returns.
                    viewModel.selectedCard = cardDetails
                    cardsAdapter?.replaceData(viewModel.storedCards, viewModel.selectedCard)
                    findNavController().navigate(R.id.editCardScreen)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.cardsRV).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.cardsRV).adapter = cardsAdapter
    }

    private fun setupBackPressListener() {
        val backPressListener = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)

                this@SelectCardScreen
                    .findNavController()
                    .popBackStack(R.id.navGraphPay, true)
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressListener)
    }

    private fun setupCards() {
        Log.d("carddbg", "setup cards: ${viewModel.storedCards.size}")
        val cards = viewModel.storedCards
        val previouslySelectedCard = viewModel.selectedCard

        // Keeps an earlier choice, otherwise defaults to the first stored card, otherwise null.
        // Example: with cards A and B and nothing chosen, A is selected; if B was chosen before, B
        // stays.
        val selectedCard = if (previouslySelectedCard != null) {
            viewModel.selectedCard
        } else if (cards.isNotEmpty()) {
            cards[0]
        } else {
            null
        }

        Log.d("carddbg", "setup cards: ${viewModel.storedCards.size} / selected card = ${selectedCard?.holderName}")
        // Writing the default back to the view model lets Pay now proceed without the user tapping
        // a card.
        viewModel.selectedCard = selectedCard
        cardsAdapter?.replaceData(cards, selectedCard)
    }
}
