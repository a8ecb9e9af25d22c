/*
 * Builds an app title bar from an inflated layout: a title, left and right icon buttons, a search
 * toggle with a text field, and a count badge. Hosts set the appearance flags, assign
 * titleBarInterface, then call setup, which reads the flags once and wires every tap and each
 * search edit to that interface. showSearchLayout and hideSearchLayout swap the title and icons
 * for the search field and back, while setTitle and updateCheckoutItemBadge change text later.
 */
package com.drabevex.grouped.groupedparent.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.utilities.tintImageViewDrawable

class GroupEDTitleBar : ConstraintLayout {

    private var baseCS: ConstraintLayout? = null
    private var titleTV: TextView? = null
    private var topLeftIV: ImageView? = null
    private var topRightIV: ImageView? = null
    private var searchIV: ImageView? = null

    private var notificationTV: TextView? = null

    private var searchET: EditText? = null

    /**
     * Read on each title tap, not in setup, so changing it after setup still takes effect.
     */
    var clickableBackButtonTitle: Boolean = false
    /**
     * Read only inside setup, like darkTitleText and darkLeftButton, so these must be set before
     * setup runs.
     */
    var colourTitleBar: Boolean = false
    var darkTitleText: Boolean = false

    var titleBarInterface: TitleBarInterface? = null

    var darkLeftButton: Boolean = true
    var darkRightButton: Boolean = true


    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates custom_view_titlebar and binds the view fields; the other two
     * leave them null, so each later ?. call skips its view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_view_titlebar, this, true)

        baseCS = findViewById(R.id.baseCS)
        titleTV = findViewById(R.id.titleTV)
        topLeftIV = findViewById(R.id.topLeftIV)
        topRightIV = findViewById(R.id.topRightIV)
        searchIV = findViewById(R.id.searchIV)

        notificationTV = findViewById(R.id.notificationTV)

        searchET = findViewById(R.id.searchET)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    fun setup(title: String, leftIcon: TitleBarIcon = TitleBarIcon.BACK_ARROW, rightIcon: TitleBarIcon? = null) {

        titleTV?.text = title

        if (darkTitleText) {
            titleTV?.setTextColor(ContextCompat.getColor(context, R.color.dark_1))
        }

        titleTV?.setOnClickListener {

            if (clickableBackButtonTitle) {
                titleBarInterface?.leftIconClicked()
            }
        }

        if (colourTitleBar) {
            baseCS?.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_1))
        }

        topLeftIV?.setImageDrawable(ContextCompat.getDrawable(context, getBarDrawable(leftIcon)))

        if(!darkLeftButton){
            tintImageViewDrawable(context,topLeftIV,R.color.white)
        }

        // A null rightIcon hides the right button with GONE, so it also takes no space in the
        // layout.
        topRightIV?.visibility = if (rightIcon == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (rightIcon != null) {
            topRightIV?.setImageDrawable(ContextCompat.getDrawable(context, getBarDrawable(rightIcon)))
        }

        topLeftIV?.setOnClickListener { titleBarInterface?.leftIconClicked() }
        topRightIV?.setOnClickListener { titleBarInterface?.rightIconClicked() }
        searchIV?.setOnClickListener { titleBarInterface?.searchClicked() }

        searchET?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                // Reads the field itself rather than p0; hideSearchLayout's setText("") also fires
                // this, sending an empty string to the interface.
                titleBarInterface?.onSearchTextChanged(searchET?.text.toString())
            }
        })
    }


    fun showSearchIcon() {
        searchIV?.visibility = View.VISIBLE
    }


    fun showSearchLayout() {

        searchIV?.visibility = View.GONE
        titleTV?.visibility = View.GONE
        topRightIV?.visibility = View.GONE

        searchET?.visibility = View.VISIBLE

        // While searching the left icon becomes the back arrow, but a tap on it still goes to
        // leftIconClicked.
        topLeftIV?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_back_arrow))
        searchET?.requestFocus()
    }


    fun hideSearchLayout() {

        searchIV?.visibility = View.VISIBLE
        titleTV?.visibility = View.VISIBLE
        topRightIV?.visibility = View.VISIBLE

        searchET?.visibility = View.GONE
        searchET?.setText("")

        // The left icon is reset to the hamburger whatever leftIcon setup was given.
        topLeftIV?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.hamburger_icon))
        searchET?.clearFocus()
    }


    fun searchLayoutVisible(): Boolean {
        // False when the search field was never bound, so the !! only runs on a non-null field.
        return searchET != null && searchET!!.visibility == View.VISIBLE
    }


    fun setTitle(title: String) {

        titleTV?.text = title
    }


    private fun getBarDrawable(type: TitleBarIcon): Int {

        // when is used as an expression here, so every TitleBarIcon needs a branch or the code
        // will not compile.
        return when (type) {
            TitleBarIcon.BACK_CHEVRON -> R.drawable.white_chevron_left
            TitleBarIcon.BACK_ARROW -> R.drawable.white_back_arrow
            TitleBarIcon.SHOPPING_CART -> R.drawable.shopping_cart_icon
            TitleBarIcon.CLOSE_CROSS -> R.drawable.white_cross
            TitleBarIcon.HAMBURGER -> R.drawable.hamburger_icon
            TitleBarIcon.TRANSACTION_HISTORY -> R.drawable.icn_nav_transaction_history
            TitleBarIcon.CALENDAR -> R.drawable.calendar_icon
            TitleBarIcon.SEND_MESSAGE -> R.drawable.selector_titlebar_send
        }
    }


    fun updateCheckoutItemBadge(count: Int) {

        // Example: count 3 shows the badge with "3"; count 0 or any negative hides it, though its
        // text is still set.
        notificationTV?.visibility = if (count > 0) View.VISIBLE else View.GONE
        notificationTV?.text = "$count"
    }
}
