/*
 * Lists saved payment cards with a formatted number, expiry line and brand icon, activating the
 * row of the selected card. A row tap reports its card through onCardSelected and an edit-details
 * tap through onEditDetailsClicked. replaceData swaps cards and selection together and redraws
 * every row, which is how a new selection gets highlighted.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.selectcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.remote.responses.CreditCardDetails
import com.drabevex.grouped.groupedparent.utilities.formatCardString

class SelectCardAdapter: RecyclerView.Adapter<SelectCardAdapter.StudentAdapterViewHolder> {

    var context: Context
    var cards: List<CreditCardDetails>
    /**
     * Null means no row is highlighted; isSameCard must not be called while it is null.
     */
    var selectedCard: CreditCardDetails?
    var selectCardInterface: SelectCardAdapterInterface

    constructor(context: Context, cards: List<CreditCardDetails>, selectedCard: CreditCardDetails?,
                selectCardInterface: SelectCardAdapterInterface) {
        this.context = context
        this.cards = cards
        this.selectedCard = selectedCard
        this.selectCardInterface = selectCardInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_option_item, parent, false)

        val studentAdapterViewHolder = StudentAdapterViewHolder(view)
        // Both listeners are attached once per holder and resolve the card from adapterPosition at
        // tap time, skipping NO_POSITION, so they report the card bound to the row even after
        // replaceData.
        studentAdapterViewHolder.cardItemLL.setOnClickListener {
            if (studentAdapterViewHolder.adapterPosition != RecyclerView.NO_POSITION) selectCardInterface.onCardSelected(cards[studentAdapterViewHolder.adapterPosition])
        }
        studentAdapterViewHolder.editDetailsTV.setOnClickListener {
            if (studentAdapterViewHolder.adapterPosition != RecyclerView.NO_POSITION) selectCardInterface.onEditDetailsClicked(cards[studentAdapterViewHolder.adapterPosition])
        }

        return studentAdapterViewHolder
    }

    override fun onBindViewHolder(holder: StudentAdapterViewHolder, position: Int) {
        holder.apply {
            val cardDetails = cards[position]

            cardNumberTV.text = formatCardString(cardDetails.number)

            //Highlight selected card
            cardItemLL.isActivated = selectedCard != null && isSameCard(cardDetails)

            expiryTV.text = context.getString(R.string.card_expiry_date, cardDetails.expiryMonth, cardDetails.expiryYear)

            val variant: String = cardDetails.variant
            cardIV.setImageDrawable(ContextCompat.getDrawable(context, getCardDrawable(variant)))
        }
    }

    /**
     * A card matches only when reference, number, expiry month, expiry year and holder name are
     * all equal; any one differing field leaves the row unhighlighted.
     */
    private fun isSameCard(card: CreditCardDetails) = card.recurringDetailReference == selectedCard!!.recurringDetailReference &&
            card.number == selectedCard!!.number && card.expiryMonth == selectedCard!!.expiryMonth &&
            card.expiryYear == selectedCard!!.expiryYear && card.holderName == selectedCard!!.holderName

    /**
     * Matching is exact and case-sensitive: "VISA" and "MasterCard" get their own icons, and any
     * other variant, e.g. "Visa", falls back to the maestro icon.
     */
    private fun getCardDrawable(type: String) = when {
        type == "VISA" -> R.drawable.visa_icon
        type == "MasterCard" -> R.drawable.mastercard_icon
        else -> R.drawable.maestro_icon
    }

    inner class StudentAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cardItemLL = view.findViewById(R.id.cardItemLL) as LinearLayout
        var editDetailsTV = view.findViewById(R.id.editDetailsTV) as TextView
        var cardNumberTV = view.findViewById(R.id.cardNumberTV) as TextView
        var expiryTV = view.findViewById(R.id.expiryTV) as TextView
        var cardIV = view.findViewById(R.id.cardIV) as ImageView
    }

    /**
     * Both fields are set before the redraw, so rows bind the new list against the new selection.
     */
    fun replaceData(cards: List<CreditCardDetails>, selectedCard: CreditCardDetails?) {
        this.cards = cards
        this.selectedCard = selectedCard
        notifyDataSetChanged()
    }

    override fun getItemCount() = cards.size

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position
}
