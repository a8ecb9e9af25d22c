/*
 * Lists students as tappable rows showing name, school name and, when set, a school logo loaded
 * with Picasso from the server's school-avatars path. A row is drawn activated when its student's
 * id matches an entry in selectedStudents. Taps only reach StudentAdapterInterface, and the
 * selection changes solely through updateSelectedStudents, which rebinds every row.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.selectstudent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.squareup.picasso.Picasso

class StudentAdapter(
  var context: Context,
  var students: List<Student>,
  var selectedStudents: List<Student>,
  var studentAdapterInterface: StudentAdapterInterface
) : RecyclerView.Adapter<StudentAdapter.StudentAdapterViewHolder>() {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentAdapterViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_item, parent, false)

    val holder = StudentAdapterViewHolder(view)

    // The listener is attached once per holder and reads adapterPosition at tap time, so it
    // reports whatever row the holder currently shows.
    holder.baseLL.setOnClickListener {
        val position = holder.adapterPosition

        // Ignore clicks while the holder has no valid position
        if(position >= 0 && position < students.size){
          studentAdapterInterface.onStudentSelected(students[position])
        }
    }

    return holder
  }

  override fun onBindViewHolder(holder: StudentAdapterViewHolder, position: Int) {
    val student = students[position]

    holder.baseLL.isActivated = studentIsSelected(student)
    holder.studentNameTV.text = student.fullName
    holder.schoolNameTV.text = student.schoolName

    // With no avatar nothing is loaded, and the image view keeps whatever it already shows.
    if (student.schoolAvatar != null){
      Picasso.get().load(ServiceGenerator.serverUrl() + "school-avatars/" + student.schoolAvatar)
        .placeholder(R.drawable.icn_nav_student_details)
        .into(holder.studentIV)
    }
  }

  /**
   * Compares ids rather than object identity, so a copy of student 7 in selectedStudents still
   * marks student 7 as selected. The scan stops at the first match and returns false for an empty
   * list.
   */
  private fun studentIsSelected(student: Student): Boolean{
    var selected = false

    for (s in selectedStudents){
        if(student.id == s.id){
          selected = true
          break
        }
    }

    return selected
  }

  /**
   * Rebinding every row recomputes each activated state against the new list.
   */
  fun updateSelectedStudents(selectedStudents: List<Student>){
    this.selectedStudents = selectedStudents
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return students.size
  }

  override fun getItemViewType(position: Int): Int {
    return position
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }


  inner class StudentAdapterViewHolder(view : View) : RecyclerView.ViewHolder(view) {

    var baseLL: LinearLayout = view.findViewById<LinearLayout>(R.id.baseLL)
    var studentIV: ImageView = view.findViewById<ImageView>(R.id.studentIV)
    var studentNameTV: TextView = view.findViewById<TextView>(R.id.studentNameTV)
    var schoolNameTV: TextView = view.findViewById<TextView>(R.id.schoolNameTV)
  }

}
