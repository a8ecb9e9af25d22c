/*
 * Drives the checkout payment screens: it loads and removes saved cards, checks typed card fields,
 * builds the payment-details request from checkout items held in the repository's local data
 * source, and sends card payments. Screens set the public fields first, such as paymentRecordId,
 * paymentTime, ipAddress, checkoutAmount, the selected card and its CVC, or the new-card fields,
 * because the request builders copy them as they stand at call time. Repository callbacks report
 * back through LiveData, and an UNAUTHORISED_USER response always raises unauthorisedUserLD from
 * the base class. A payment response's result code decides the next step: a challenge form, a
 * follow-up coroutine, or a refusal reason posted to the screen.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import android.util.Base64
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.requests.ArrearsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.ExistingCardDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.NewCardDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentProcessingMealRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentProcessingRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.RemoveCardRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.StudentCreditRequest
import com.drabevex.grouped.groupedparent.data.remote.responses.CardPaymentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.CreditCardDetails
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP

import java.math.BigDecimal
import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds its state in plain mutable fields rather than LiveData where the screen only needs to read
 * the value back later, such as the banner flag and the card lists.
 */
class PaymentViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * paymentRecordId, paymentTime and ipAddress are copied unchanged into both the stored-card
     * and the new-card payment requests.
     */
    var paymentRecordId: String? = null
    var paymentTime: String? = null
    var ipAddress: String? = null
    /**
     * Checkout amount in pence, formatted through convertPenniesToGBP before it is sent.
     */
    var checkoutAmount: Int = 0
    /**
     * Card used by sendRemoveCardRequest, editedCardDetailsValid and
     * sendExistingPaymentDataToGroupED; the CVC is kept apart because it is typed in for each
     * payment.
     */
    var selectedCard: CreditCardDetails? = null
    var selectedCardCvc: String? = null
    /**
     * Set to true after a successful card removal and not reset anywhere in this class.
     */
    var showCardDeletedBanner = false

    /**
     * These LiveData start as null, so observers can tell "no result yet" from a real result.
     */
    var responseLD = MutableLiveData<ResponseData>(null)
    var paymentCompleteLD = MutableLiveData<Boolean>(null)
    var encodedChallengeTriggered = MutableLiveData<Boolean>(null)

    /**
     * Replaced as a whole on each successful fetch, never appended to.
     */
    var storedCards: List<CreditCardDetails> = ArrayList()

    /**
     * On success each element of the returned list is cast to CreditCardDetails and the new list
     * replaces storedCards before success is posted, so observers see the updated cards; an error
     * without a model still posts a default RemoteErrorModel.
     */
    fun fetchStoredCards() {
        dataRepository.getStoredCards(true, object : DataRepository.RequestCallback {
            override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                when (response) {
                    ResponseType.SUCCESS -> {
                        val cards = ArrayList<CreditCardDetails>()
                        for (card in data as ArrayList<*>) {
                            cards.add(card as CreditCardDetails)
                        }
                        storedCards = cards
                        responseLD.value = ResponseData(success = true)
                    }
                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        responseLD.value = ResponseData(remoteErrorModel = remoteErrorModel ?: RemoteErrorModel())
                    }
                    ResponseType.UNAUTHORISED_USER -> {
                        unauthorisedUserLD.value = true
                    }
                }
            }
        })
    }

    var deleteCardResponseLD = MutableLiveData<Boolean>(null)
    /**
     * Sends the selected card's recurring reference, or an empty string when no card is selected;
     * the result posts true or false to deleteCardResponseLD, and success also sets the banner
     * flag.
     */
    fun sendRemoveCardRequest() {
        dataRepository.removeStoredCard(RemoveCardRequest(selectedCard?.recurringDetailReference ?: ""),
            true, object : DataRepository.RequestCallback {
                override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                    when (response) {
                        ResponseType.SUCCESS -> {
                            showCardDeletedBanner = true
                            deleteCardResponseLD.value = true
                        }
                        ResponseType.ERROR, ResponseType.FAILURE -> {
                            deleteCardResponseLD.value = false
                        }
                        ResponseType.UNAUTHORISED_USER -> {
                            unauthorisedUserLD.value = true
                        }
                    }
                }
            })
    }

    /**
     * Each validator returns a string resource id naming the problem, or null when the value
     * passes; only the length is checked, so a 16-character string passes whatever its characters.
     */
    fun cardNumberValid(cardNumber: String): Int? {
        return if (cardNumber.length < 16) {
            R.string.invalid_card_number
        } else {
            null
        }
    }

    /**
     * Expects a two-character month and a four-character year, e.g. "07" and "2027" pass while "7"
     * or "27" fail.
     */
    fun expiryValid(expiryMonth: String, expiryYear: String): Int? {
        return if (expiryMonth.length < 2 || expiryYear.length < 4) {
            R.string.invalid_expiry_date
        } else {
            null
        }
    }

    fun cardholderNameValid(cardholderName: String): Int? {
        return if (cardholderName.isEmpty()) {
            R.string.invalid_cardholder_name
        } else {
            null
        }
    }

    fun securityCodeValid(securityCode: String): Int? {
        return if (securityCode.length < 3) {
            R.string.invalid_security_code
        } else {
            null
        }
    }

    var newCardNumber = ""
    var newExpiryMonth = ""
    var newExpiryYear = ""
    var newCardholderName = ""
    var newSecurityCode = ""
    var newRememberDetails = true

    /**
     * The elvis chain returns the first failing check in the order number, expiry, name, security
     * code, or null only when all four pass.
     */
    fun newCardDetailsValid(): Int? {
        return cardNumberValid(newCardNumber)
            ?: expiryValid(newExpiryMonth, newExpiryYear)
            ?: cardholderNameValid(newCardholderName)
            ?: securityCodeValid(newSecurityCode)
    }

    /**
     * Changes to the selected card are written only when both expiry and name pass; on failure
     * selectedCard is left untouched. Nothing is sent to the server here.
     */
    fun editedCardDetailsValid(expiryMonth: String, expiryYear: String, cardholderName: String): Int? {
        var issue: Int? = null
        if (expiryValid(expiryMonth, expiryYear) != null) {
            issue = expiryValid(expiryMonth, expiryYear)
        } else if (cardholderNameValid(cardholderName) != null) {
            issue = cardholderNameValid(cardholderName)
        } else {
            selectedCard?.expiryMonth = expiryMonth
            selectedCard?.expiryYear = expiryYear
            selectedCard?.holderName = cardholderName
        }
        return issue
    }

    /**
     * Logs the checkout amount, then runs fetchPaymentDetailsCoroutine off the main thread inside
     * viewModelScope, so it is cancelled with the ViewModel.
     */
    fun getPaymentDetails() {
        Log.d("samdbg", "check amount = $checkoutAmount")
        // Building the request reads the local data source, so it runs on Dispatchers.IO.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchPaymentDetailsCoroutine()
            }
        }
    }

    /**
     * Turns the local checkout into one request, with each pence amount divided by 100 into
     * pounds, e.g. 1250 becomes 12.5; dividing by 100 always terminates, so BigDecimal.divide
     * needs no rounding mode here. The total is summed from meals, student credit, arrears being
     * paid now and activities, e.g. a 250 meal and a 1000 activity give 12.5.
     */
    internal fun convertCheckoutToRequest(): PaymentDetailsRequest {
        var checkoutTotal = BigDecimal(0)
        val paymentDetailsRequest = PaymentDetailsRequest()
        // Seeds total from checkoutAmount, but this value is overwritten by the summed total at
        // the end.
        paymentDetailsRequest.total = BigDecimal(checkoutAmount)

        //creating and sending payment data for arrears
        val arrearPayments = dataRepository.localDataSource.mealArrearsPayments
        val arrearsIgnored = ArrayList<MealArrearsPayments>()
        val arrearsProcessed = ArrayList<MealArrearsPayments>()
        val arrearsIgnoredRequest = ArrayList<ArrearsRequest>()

        // Arrears flagged outstanding are sent only as ignored items and do not count toward the
        // total; the rest are kept for the arrears-payment pass below.
        for (arrearPayment in arrearPayments) {
            if (arrearPayment.isOutstanding) {
                Log.d("samdbg", "outstanding item = ${arrearPayment.amount}")
                arrearsIgnored.add(arrearPayment)
                val arrearRequest = ArrearsRequest()
                arrearRequest.arrearDayId = arrearPayment.remoteID
                arrearRequest.studentId = arrearPayment.remoteStudentID
                arrearRequest.studentName = arrearPayment.studentName
                // itemName takes the meal date timestamp.
                arrearRequest.itemName = arrearPayment.mealDateTimestamp
                arrearRequest.schoolName = arrearPayment.schoolName
                arrearRequest.amount = (BigDecimal(arrearPayment.amount)).divide(BigDecimal(
                    100
                ))
                arrearsIgnoredRequest.add(arrearRequest)
            } else {
                arrearsProcessed.add(arrearPayment)
            }
        }

        // Holds the number of arrears not flagged outstanding, which are the ones paid in this
        // checkout.
        paymentDetailsRequest.countTotalArrearItemsUnpaid = arrearsProcessed.size
        paymentDetailsRequest.arrearsIgnored = arrearsIgnoredRequest

        //creating and sending payment data for new meals
        val mealPayments = dataRepository.localDataSource.mealPayments
        val mealRequests = ArrayList<PaymentProcessingMealRequest>()
        val mealCreditRequests = ArrayList<StudentCreditRequest>()
        for (mealPayment in mealPayments) {
            // Student-credit entries and meal entries go into separate lists, but both add to the
            // same total.
            if (mealPayment.isForStudentCredit) {
                val studentCreditRequest = StudentCreditRequest()

                studentCreditRequest.amount = (BigDecimal(mealPayment.amount)).divide(BigDecimal(
                    100
                ))
                studentCreditRequest.studentId = mealPayment.remoteStudentID
                studentCreditRequest.schoolId = mealPayment.remoteSchoolID
                mealCreditRequests.add(studentCreditRequest)

                // The amount was just assigned, so the non-null assertion cannot fail here.
                checkoutTotal += studentCreditRequest.amount!!
            } else {
                val mealRequest = PaymentProcessingMealRequest()
                mealRequest.studentId = mealPayment.remoteStudentID
                mealRequest.mealDate = mealPayment.mealDate
                mealRequest.schoolId = mealPayment.remoteSchoolID
                mealRequest.amount = (BigDecimal(mealPayment.amount)).divide(BigDecimal(
                    100
                ))
                mealRequest.schoolName = mealPayment.schoolName
                mealRequest.studentName = mealPayment.studentName
                mealRequests.add(mealRequest)

                checkoutTotal += mealRequest.amount!!
            }
        }
        paymentDetailsRequest.mealPayments = mealRequests
        paymentDetailsRequest.mealCreditPayments = mealCreditRequests

        //creating and sending payment data for paying off arrears
        val mealArrearPayments = ArrayList<PaymentProcessingMealRequest>()
        // Second pass over the same arrears list, adding each non-outstanding item as a meal
        // payment with its timestamp as the meal date.
        for (arrearPayment in arrearPayments) {
            if (!arrearPayment.isOutstanding) {//add these to the request
                val mealArrearPaymentsRequest = PaymentProcessingMealRequest()
                mealArrearPaymentsRequest.studentId = arrearPayment.remoteStudentID
                mealArrearPaymentsRequest.mealDate = arrearPayment.mealDateTimestamp
                mealArrearPaymentsRequest.schoolId = arrearPayment.remoteSchoolID
                mealArrearPaymentsRequest.amount = (BigDecimal(arrearPayment.amount)).divide(BigDecimal(
                    100
                ))
                mealArrearPaymentsRequest.schoolName = arrearPayment.schoolName
                mealArrearPaymentsRequest.studentName = arrearPayment.studentName
                mealArrearPayments.add(mealArrearPaymentsRequest)

                checkoutTotal += mealArrearPaymentsRequest.amount!!
            }
        }
        paymentDetailsRequest.mealArrearPayments = mealArrearPayments

        //creating and sending payment data for activities
        val activityCheckoutPayments = dataRepository.localDataSource.activityCheckoutPayments
        val activityRequests = ArrayList<PaymentProcessingRequest>()
        // Every activity item is sent and added to the total, whether or not it belongs to an
        // event.
        for (activityCheckoutPayment in activityCheckoutPayments) {
            Log.d(
                "samdbg", "item remote id = ${activityCheckoutPayment.remoteActivityID} / " +
                        "amount = ${activityCheckoutPayment.amount} / " +
                        "remote student info id = ${activityCheckoutPayment.remoteStudentInformationID}"
            )
            val activityRequest = PaymentProcessingRequest()
            activityRequest.amount = (BigDecimal(activityCheckoutPayment.amount)).divide(BigDecimal(
                100
            ))
            activityRequest.activityId = activityCheckoutPayment.remoteActivityID
            activityRequest.studentInformationId = activityCheckoutPayment.remoteStudentInformationID

            //event stuff
            if (activityCheckoutPayment.eventID != null && activityCheckoutPayment.eventID != 0L) {
                val activityEvents: List<ActivityEvent> = dataRepository.localDataSource.activityEvents
                for (activityEvent in activityEvents) {
                    if (activityCheckoutPayment.eventID == activityEvent.id) {
                        activityRequest.eventId = activityEvent.remoteEventID
                        activityRequest.numTickets = activityEvent.ticketsInCheckout
                    }
                }
            }

            //add completed item
            activityRequests.add(activityRequest)
            checkoutTotal += activityRequest.amount!!
        }

        //adding activity details to request board
        paymentDetailsRequest.activityPayments = activityRequests

        //adding credit details to request board

        val creditPayments = dataRepository.localDataSource.creditPayments
        // Only the first credit entry is read; its value is taken as stored without dividing by
        // 100 and is not added to the total.
        if (creditPayments.isEmpty()) {
            paymentDetailsRequest.creditToAdd = BigDecimal(0)
        } else {//set amount
            paymentDetailsRequest.creditToAdd = BigDecimal(creditPayments[0].creditToAdd)
        }

        paymentDetailsRequest.total = checkoutTotal

        return paymentDetailsRequest
    }

    /**
     * Pays with the saved card using the selected card's details and the typed CVC; the card's
     * expiry month goes into the request's expiryDate field.
     */
    fun sendExistingPaymentDataToGroupED() {
        Log.d("samdbg", "sending existing stuff to groupED")
        val request = ExistingCardDetailsRequest()
        // Strips the pound sign from the formatted amount string and parses the rest as a Double,
        // e.g. a string such as "£12.50" gives 12.5.
        request.amount = convertPenniesToGBP(checkoutAmount).replace("£", "").toDouble()
        request.generationTime = paymentTime
        request.ipAddress = ipAddress
        request.paymentRecordId = paymentRecordId
        request.expiryYear = selectedCard?.expiryYear
        request.expiryDate = selectedCard?.expiryMonth
        request.cvc = selectedCardCvc
        request.cardHolderName = selectedCard?.holderName
        request.recurringDetailReference = selectedCard?.recurringDetailReference
        request.isLive = true
        request.device = "ANDROID"

        dataRepository.payWithStoredCard(request, true, object : DataRepository.RequestCallback {
            override fun onResponse(
                data: Any?,
                response: ResponseType,
                remoteErrorModel: RemoteErrorModel?
            ) {
                when (response) {
                    ResponseType.SUCCESS -> {
                        // A success whose data is not a CardPaymentResponse posts nothing.
                        if (data is CardPaymentResponse) {
                            when (data.resultCode) {
                                "46" -> {//46: a challenge form has to be completed
                                    encodedChallengeForm = data.encodedChallengeForm
                                    viewModelScope.launch {
                                        sendExistingPaymentDataCoroutine()
                                    }
                                }
                                "9" -> {
                                    viewModelScope.launch {
                                        existingPaymentIoStep()
                                    }
                                }
                                else -> {
                                    payWithStoredCardResponseLD.value = data.refusalReason
                                }
                            }
                        }
                    }
                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        responseLD.value =
                            ResponseData(remoteErrorModel = remoteErrorModel ?: RemoteErrorModel())
                    }
                    ResponseType.UNAUTHORISED_USER -> {
                        unauthorisedUserLD.value = true
                    }
                }
            }
        })
    }

    var payWithStoredCardResponseLD = MutableLiveData<String>(null)

    /**
     * Written by whichever payment path last got a challenge response; both paths share it.
     */
    var encodedChallengeForm = ""

    /**
     * Decodes the stored Base64 form as UTF-8 text; Android's Base64.decode throws
     * IllegalArgumentException if the stored text is not valid Base64.
     */
    fun getDecodedChallengeFormString(): String {
        val data: ByteArray = Base64.decode(encodedChallengeForm, Base64.DEFAULT)
        val decodedString = String(data, Charset.forName("UTF-8"))
        Log.d("TAG", "Decoded string = $decodedString")
        return decodedString
    }

    var payWithNewCardResponseLD = MutableLiveData<String>(null)
    /**
     * Builds the request from the new-card fields, with newRememberDetails deciding whether the
     * card is stored; the result-code handling matches the stored-card path except for the
     * coroutines it launches.
     */
    fun sendNewPaymentDataToGroupED() {
        Log.d("samdbg", "sending stuff to groupED")
        val request = NewCardDetailsRequest()
        request.paymentRecordId = paymentRecordId
        request.amount = convertPenniesToGBP(checkoutAmount).replace("£", "").toDouble()
        request.generationTime = paymentTime
        request.ipAddress = ipAddress
        request.storeCardDetails = newRememberDetails
        request.expiryYear = newExpiryYear
        request.expiryMonth = newExpiryMonth
        request.cardHolderName = newCardholderName
        request.cardNumber = newCardNumber
        request.cvc = newSecurityCode
        request.live = true
        request.device = "ANDROID"

        dataRepository.payWithNewCard(request, true, object : DataRepository.RequestCallback {
            override fun onResponse(
                data: Any?,
                response: ResponseType,
                remoteErrorModel: RemoteErrorModel?
            ) {
                when (response) {
                    ResponseType.SUCCESS -> {
                        if (data is CardPaymentResponse) {
                            Log.d("TAG", "result code for pay with new card: ${data.resultCode}")
                            when (data.resultCode) {
                                "46" -> {//46: a challenge form has to be completed
                                    encodedChallengeForm = data.encodedChallengeForm
                                    viewModelScope.launch {
                                        // On this path a challenge starts encodedChallengeIoStep,
                                        // while the stored-card path starts
                                        // sendExistingPaymentDataCoroutine.
                                        encodedChallengeIoStep()
                                    }
                                }
                                "9" -> {
                                    viewModelScope.launch {
                                        newPaymentIoStep()
                                    }
                                }
                                else -> {
                                    payWithNewCardResponseLD.value = data.refusalReason
                                }
                            }
                        }
                    }
                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        responseLD.value =
                            ResponseData(remoteErrorModel = remoteErrorModel ?: RemoteErrorModel())
                    }
                    ResponseType.UNAUTHORISED_USER -> {
                        unauthorisedUserLD.value = true
                    }
                }
            }
        })
    }

    /**
     * Runs completePurchaseCoroutine on Dispatchers.IO inside viewModelScope, so leaving the
     * screen cancels it.
     */
    fun completePurchase() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                completePurchaseCoroutine()
            }
        }
    }

    /**
     * The flag is stored on the repository's local data source rather than in this ViewModel, so
     * it stays set after this ViewModel is cleared.
     */
    fun setShowPaymentDetailsFailed() {
        dataRepository.localDataSource.showPaymentDetailsFailed = true
    }
}
