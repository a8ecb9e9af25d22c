/*
 * Lets the user change the expiry date and cardholder name of the card held in a shared
 * PaymentViewModel, or remove that card. onViewCreated sets up the title bar and fills the fields
 * from viewModel.selectedCard, then attaches the input listeners and LiveData observers. Editing a
 * field hides its error text and the banner. Pressing pay runs the view model's validators:
 * per-field messages are shown or hidden, and the screen either moves to the security code screen
 * or shows an error banner. Removal is confirmed in a dialog, and its outcome arrives through
 * deleteCardResponseLD.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EditCardDetailsScreen: BaseFragment() {

    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so a card selected on an earlier
     * payment screen is read here, and clearing it here is seen by those screens.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.white, true)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.make_payment), TitleBarIcon.BACK_ARROW)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object: TitleBarInterface {
            override fun leftIconClicked() {
                findNavController().popBackStack()
            }
            override fun onSearchTextChanged(criteria: String) {}
            override fun rightIconClicked() {}
            override fun searchClicked() {}
        }

        // With no selected card, every safe call below yields null, so the fields get null instead
        // of card data.
        val card = viewModel.selectedCard
        //Fill card details
        requireView().findViewById<TextView>(R.id.cardNumberTV).text = getString(R.string.card_number_final_digits, card?.number)
        requireView().findViewById<EditText>(R.id.editExpiryDateMonthET).setText(card?.expiryMonth)
        requireView().findViewById<EditText>(R.id.editExpiryDateYearET).setText(card?.expiryYear)
        requireView().findViewById<EditText>(R.id.editCardholderNameET).setText(card?.holderName)

        // Listeners are attached only after prefilling, so filling the fields does not fire
        // afterTextChanged.
        setupInputListeners()
        subscribeUI()
    }


    /*************** Input Listeners ***************/
    private fun setupInputListeners() {
        // Month and year share the single editExpiryDateEM message, so editing either field hides
        // it, and any edit also hides the banner.
        requireView().findViewById<EditText>(R.id.editExpiryDateMonthET).addTextChangedListener(object:  TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.editExpiryDateEM).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.bannerTV).visibility = View.GONE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<EditText>(R.id.editExpiryDateYearET).addTextChangedListener(object:  TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.editExpiryDateEM).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.bannerTV).visibility = View.GONE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<EditText>(R.id.editCardholderNameET).addTextChangedListener(object:  TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.editCardholderNameEM).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.bannerTV).visibility = View.GONE
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The removal request is sent only from the dialog's positive button; its result is
        // handled by the deleteCardResponseLD observer in subscribeUI.
        requireView().findViewById<TextView>(R.id.deleteCardTV).setOnClickListener {
            GroupEDDialog(
                context = requireActivity(),
                titleTextId = R.string.remove_stored_card,
                descriptionTextId = R.string.remove_stored_card_check,
                positiveBtnTextId = R.string.ok_caps,
                negativeBtnTextId = R.string.cancel,
                positiveBtnClick = {viewModel.sendRemoveCardRequest()}
            ).show()
        }
        requireView().findViewById<TextView>(R.id.payNowTV).setOnClickListener {
            //Validate edit card details
            val expiryMonth = requireView().findViewById<EditText>(R.id.editExpiryDateMonthET).text.toString()
            val expiryYear = requireView().findViewById<EditText>(R.id.editExpiryDateYearET).text.toString()
            val cardholderName = requireView().findViewById<EditText>(R.id.editCardholderNameET).text.toString()

            //Error messages
            toggleErrorMessage(requireView().findViewById<TextView>(R.id.bannerTV), null)
            // The banner is hidden first, then each validator returns a string resource id or
            // null. For example, a bad expiry with a valid name shows editExpiryDateEM and hides
            // editCardholderNameEM.
            toggleErrorMessage(requireView().findViewById<TextView>(R.id.editExpiryDateEM), viewModel.expiryValid(expiryMonth, expiryYear))
            toggleErrorMessage(requireView().findViewById<TextView>(R.id.editCardholderNameEM), viewModel.cardholderNameValid(cardholderName))

            //Error banner
            when(val error = viewModel.editedCardDetailsValid(expiryMonth, expiryYear, cardholderName)) {
                // Navigation happens only when editedCardDetailsValid returns null; any other
                // result is passed as the banner text with BannerType.ERROR. The
                // fromEditCardScreen flag is set to true in the arguments.
                null -> findNavController().navigate(R.id.securityCodeScreen, bundleOf("fromEditCardScreen" to true))
                else -> toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), error, BannerType.ERROR)
            }
        }
    }
    /**
     * A null message hides the view and leaves its old text; a resource id makes it visible and
     * sets the text.
     */
    private fun toggleErrorMessage(textView: TextView, message: Int?) {
        textView.visibility = if(message == null) View.GONE else View.VISIBLE
        message?.let {  textView.text = getString(it) }
    }

    /*************** Subscribe UI ***************/
    fun subscribeUI() {
        // The value is reset to null after handling, and that null emission is skipped by the let.
        // A false value does nothing, and a true value only boots the user when the host is
        // MainActivity.
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner, {
            it?.let {
                viewModel.unauthorisedUserLD.value = null
                val activity = activity
                if(it && activity is MainActivity) activity.bootUnauthorisedUser()
            }
        })
        // On success the stored card list and selection are cleared and the LiveData reset before
        // popping back to loadingDetailsScreen; inclusive is false, so that screen stays on the
        // back stack. On false a long toast is shown instead.
        viewModel.deleteCardResponseLD.observe(viewLifecycleOwner, {
            it?.let {
                if (it) {
                    viewModel.storedCards = arrayListOf()
                    viewModel.selectedCard = null
                    viewModel.deleteCardResponseLD.value = null
                    findNavController().popBackStack(R.id.loadingDetailsScreen, false)

                } else Toast.makeText(activity, getString(R.string.failed_to_delete_card_reload_message), Toast.LENGTH_LONG).show()
            }
        })
    }
}
