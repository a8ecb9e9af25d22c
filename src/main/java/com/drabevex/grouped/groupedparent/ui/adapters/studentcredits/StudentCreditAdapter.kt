/*
 * Lists students with their credit balance. Each row shows the name with an optional
 * free-school-meals note, the school name, the balance converted from pennies by
 * convertPenniesToGBP, the student's initials and an optional school logo. The sign of the balance
 * picks a green or red icon tint and background. Taps hand the row's StudentOverviewObject to
 * StudentCreditAdapterInterface, and replaceData swaps in a whole new list and redraws it.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.studentcredits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.StudentOverviewObject
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName
import com.drabevex.grouped.groupedparent.utilities.tintImageViewDrawable
import com.squareup.picasso.Picasso

class StudentCreditAdapter (
    private val context: Context,
    private var students: List<StudentOverviewObject>,
    private val studentCreditAdapterInterface: StudentCreditAdapterInterface
) : RecyclerView.Adapter<StudentCreditAdapter.StudentCreditsViewHolder>() {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentCreditsViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.student_add_credit_layout, parent, false)

    val holder = StudentCreditsViewHolder(view)

    // Position is read at tap time. A negative value means the holder is not bound to a row, and
    // the tap is dropped.
    holder.baseLL.setOnClickListener {
      val position = holder.adapterPosition

      if(position >= 0){
        studentCreditAdapterInterface.onStudentSelected(students[position])
      }
    }

    return holder
  }

  /**
   * Replaces the list reference and rebinds every row, so later taps and binds index into the new
   * list.
   */
  fun replaceData(students: List<StudentOverviewObject>) {
    this.students = students
    notifyDataSetChanged()
  }


  override fun onBindViewHolder(holder: StudentCreditsViewHolder, position: Int) {
    val student = students[position]

    // The string resource takes the full name and a suffix that stays empty unless
    // isFreeSchoolMeals is set.
    holder.studentNameTV.text = context.getString(
        R.string.student_name_credit_amount,
        student.fullName,
        if (student.isFreeSchoolMeals) " (free school meals)" else ""
    )

    holder.schoolNameTV.text = student.schoolName
    holder.creditAmountTV.text = convertPenniesToGBP(student.creditAmount)
    // Initials and logo live inside the badge layout and are looked up there on each bind rather
    // than cached in the holder.
    holder.studentBadgeLayout.findViewById<TextView>(R.id.initialsTV).text = getInitialsForName(student.fullName)

    // No load happens when schoolAvatar is null, leaving the logo view as it was.
    student.schoolAvatar?.let {
      Picasso.get().load(ServiceGenerator.serverUrl() + "school-avatars/" + it)
          .placeholder(R.drawable.icn_students_blue)
          .into(holder.studentBadgeLayout.findViewById<ImageView>(R.id.schoolLogoIV))
    }

    // The same strictly positive test picks both the tint and the background: 250 pennies gives
    // green, while 0 or -50 give red.
    tintImageViewDrawable(context, holder.creditIconIV, if (student.creditAmount > 0) R.color.green_1 else R.color.red_2)

    holder.creditIconIV.background = ContextCompat.getDrawable(context, if (student.creditAmount > 0) R.drawable.rounded_background_small_turquoise else R.drawable.rounded_background_small_red)

    // Only the last item shows the footer
   holder.footerView.visibility = if(position == students.size - 1) View.VISIBLE else View.GONE
  }

  override fun getItemCount(): Int {
    return students.size
  }

  /**
   * Using the position as the view type gives each row its own type, so RecyclerView never hands
   * one row's holder to another position.
   */
  override fun getItemViewType(position: Int): Int {
    return position
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }


  class StudentCreditsViewHolder(view : View) : RecyclerView.ViewHolder(view) {

    val baseLL: LinearLayout = view.findViewById<LinearLayout>(R.id.baseLL)
    val studentNameTV: TextView = view.findViewById<TextView>(R.id.studentNameTV)
    val schoolNameTV: TextView = view.findViewById<TextView>(R.id.schoolNameTV)
    val creditAmountTV: TextView = view.findViewById<TextView>(R.id.creditAmountTV)
    val creditIconIV: ImageView = view.findViewById<ImageView>(R.id.creditIconIV)
    val studentBadgeLayout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.studentBadgeLayout)
    val footerView = view.findViewById<View>(R.id.footerView)
  }

}
