/*
 * Works out how much credit a parent is adding for one student and stores it as a meal payment.
 * studentLocalId must be set before findTermCost or addCreditRecord is called. findTermCost
 * replaces the default meal cost with the current term's cost, but it runs in the background, so a
 * meal-count conversion made before it finishes uses the default. processInputAmount converts the
 * typed text into pennies in processedCreditAmount, which getTotalPayCostString formats and
 * addCreditRecord saves.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.addcredit

import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.MealPayments
import com.drabevex.grouped.groupedparent.enums.CreditToAddType
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.convertFormattedCurrencyToPennies
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddCreditViewModel constructor(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Decides whether processInputAmount reads the input as a currency amount or as a number of
     * meals.
     */
    var creditToAddType = CreditToAddType.CASH_AMOUNT
    var studentLocalId: Long = -1
    /**
     * Cost of one meal in pennies; it stays 250 when no loaded term contains the current time.
     */
    var mealCost = 250
    var processedCreditAmount = 0

    fun findTermCost() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val terms = dataRepository.localDataSource.getSchoolTermsForStudent(studentLocalId)

                //use the terms to find the current one to use to pull out the meals cost
                val currentDateTimestamp = System.currentTimeMillis()

                //term dates are in seconds but we work with milliseconds. convert them to milliseconds so we have the same comparison
                var isCurrentTerm = false
                for (term in terms) {
                    // Term timestamps are multiplied by 1000 to match System.currentTimeMillis, so
                    // a start of 1,000,000 s becomes 1,000,000,000 ms. Both bounds are inclusive,
                    // and the first matching term wins.
                    isCurrentTerm =
                        (term.startDateTimestamp * 1000L <= currentDateTimestamp) && ((term.endDateTimestamp * 1000L) >= currentDateTimestamp)

                    if (isCurrentTerm) {
                        mealCost = term.mealCost
                        break
                    }
                }
            }
        }
    }

    fun processInputAmount(inputText: String) {
        processedCreditAmount = if (creditToAddType == CreditToAddType.CASH_AMOUNT) {
            convertFormattedCurrencyToPennies(inputText)
        } else {
            // Empty input counts as zero meals. For example, "4" with a meal cost of 250 gives
            // 1000 pennies.
            val meals = if (inputText.isNotEmpty()) inputText.toInt() else 0
            meals * mealCost
        }
    }

    fun getTotalPayCostString(): String {
        return convertPenniesToGBP(processedCreditAmount)
    }

    fun addCreditRecord(stringDate: String) {
        // Runs on the caller's thread. If no student has this local ID, no record is inserted.
        val student = dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)
        student?.let {
            // Missing remote IDs become empty strings and missing names become "N/A". The amount
            // is whatever the latest processInputAmount call produced, stored with both the given
            // date string and the current time in milliseconds.
            val mealPayment = MealPayments(
                0L,
                student.schoolRemoteID ?: "",
                student.remoteId ?: "",
                stringDate,
                System.currentTimeMillis(),
                processedCreditAmount,
                student.schoolName ?: "N/A",
                student.fullName ?: "N/A",
                null,
                true
            )
            //we need to store the credit record for the parent
            dataRepository.localDataSource.insertMealPayment(mealPayment)
        }
    }
}
