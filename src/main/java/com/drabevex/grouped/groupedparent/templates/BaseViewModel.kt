package com.drabevex.grouped.groupedparent.templates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drabevex.grouped.groupedparent.BuildConfig
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.remote.responses.LoginResponse

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel(val dataRepository: DataRepository): ViewModel() {

    // Status flags
    var unauthorisedUserLD: MutableLiveData<Boolean> = MutableLiveData(null)

    // Lists
    var students = MutableLiveData<List<Student>>(null)

    fun updateSyncNeeded(needed: Boolean) {
        dataRepository.localDataSource.updateSyncNeeded(needed)
    }

    fun setTokenExpiredMessage(isExpired: Boolean) {
        dataRepository.localDataSource.showTokenExpired = isExpired
    }

    fun generateDatabaseIfNeeded() {
        dataRepository.localDataSource.generateDatabaseIfNeeded()
    }

    /**
     * tokenTime is in seconds and the result is an absolute epoch time in milliseconds. For
     * example, expires_in 3600 gives now plus 3,600,000 ms.
     */
    private fun calculateTokenExpirationTime(tokenTime: Long): Long {
        return System.currentTimeMillis() + tokenTime * 1000 // milliseconds
    }

    /**
     * Same conversion as the access token. The fixed 604800 from insertParent becomes now plus
     * 604,800,000 ms.
     */
    private fun calculateRefreshTokenExpirationTime(tokenTime: Long): Long {
        return System.currentTimeMillis() + tokenTime * 1000 // milliseconds
    }

    fun loadStudents() {

        // The database read runs on IO. The LiveData value is set back on Main because setValue
        // must be called on the main thread.
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                val dbStudents = dataRepository.localDataSource.students

                withContext(Dispatchers.Main) {
                    students.value = dbStudents
                }

            }

        }

    }

    fun isLoggedIn(): Boolean {
        return dataRepository.localDataSource.accessToken != null
    }

    /**
     * Clears stored parents and payments, then the tokens. Once accessToken is null, isLoggedIn
     * returns false.
     */
    fun logout() {
        dataRepository.localDataSource.deleteAllParents()
        dataRepository.localDataSource.deleteAllMealPayments()
        dataRepository.localDataSource.deleteAllMealArrearsPayments()
        dataRepository.localDataSource.accessToken = null
        dataRepository.localDataSource.refreshToken = null
        dataRepository.localDataSource.hasCompletedSyncUponLogin = false
    }

    /*
  Whether any students are stored locally
  */
    fun hasStudents(): Boolean {
        // This reads the database on whichever thread calls it, unlike loadStudents.
        return !dataRepository.localDataSource.students.isEmpty()
    }

    fun getParent(): Parent? {
        return dataRepository.localDataSource.parent
    }

    /**
     * Meal, arrears and activity payments count one item each. A credit counts only when its
     * amount is non-zero.
     */
    fun countCheckoutItems(): Int {
        var itemsAdded = 0

        val mealPayments = dataRepository.localDataSource.mealPayments
        itemsAdded += mealPayments.size


        val mealArrearsPayments = dataRepository.localDataSource.outstandingMealArrearsPayments
        itemsAdded += mealArrearsPayments.size

        val activityPayments = dataRepository.localDataSource.activityCheckoutPayments
        itemsAdded += activityPayments.size

        val creditPayments = dataRepository.localDataSource.creditPayments
        for (credit in creditPayments) {
            val creditValue = BigDecimal(credit.creditToAdd)

            // compareTo ignores scale, so values such as "0" and "0.00" both count as zero. equals
            // would treat them as different.
            if (creditValue.compareTo(BigDecimal.ZERO) != 0) {
                itemsAdded++
            }
        }

        return itemsAdded
    }

    fun processParentData(email: String, response: LoginResponse) {
        val localDb = dataRepository.localDataSource
        val parents = localDb.parents

        // At most one parent row is kept. It is updated only when the single stored parent has the
        // same email; otherwise all rows are replaced.
        if (parents.isEmpty()) {
            // if the array is empty, insert the parent in the database
            insertParent(response)
        } else if (parents.size == 1) {
            // if the parents array has one, if the email is different, delete old and add new
            if (parents[0].email == email) {

                // if it's the same, update the parent token
                updateParent(parents[0], response)
            } else {
                // some parent data is there but it's not the same as the current login data: delete it
                localDb.deleteAllParents()
                insertParent(response)
            }
        } else {
            // in any other case, just delete all and add the new parent
            localDb.deleteAllParents()
            insertParent(response)
        }

        // update parent token and refresh token
        localDb.accessToken = response.access_token
        // Written after the parent rows on every branch, so the session tokens always match the
        // latest login.
        localDb.refreshToken = response.refresh_token
    }

    private fun insertParent(login: LoginResponse) {
        val localDb = dataRepository.localDataSource
        val refreshTokenExpires = 604800
        localDb.insertParent(
            Parent(
                id = 0,
                remoteId = null,
                fullName = null,
                email = null,
                reimbursementTotal = 0,
                accountInCreditForAmount = 0,
                navigationTutorialCompleted = false,
                accessToken = login.access_token, // only need to save the access token once, since it's on the login request that it's given
                tokenExpirationTime = calculateTokenExpirationTime(login.expires_in),
                refreshToken = login.refresh_token,
                refreshTokenExpirationTime = calculateRefreshTokenExpirationTime(refreshTokenExpires.toLong()),
                lastUpdated = 0
            )
        )
    }

    private fun updateParent(parent: Parent, login: LoginResponse) {
        // The refresh token and its expiry stay as stored at insert time.
        parent.accessToken = login.access_token // only token gets updated, refresh token is only saved once upon log in
        parent.tokenExpirationTime = calculateTokenExpirationTime(login.expires_in)

        dataRepository.localDataSource.updateParent(parent)
    }

    fun toggleCheckoutBanner(amountOfItems: Int) {
        dataRepository.localDataSource.itemsAddedToCheckout = amountOfItems
    }

    fun getVersionName(): String { return BuildConfig.VERSION_NAME }
}
