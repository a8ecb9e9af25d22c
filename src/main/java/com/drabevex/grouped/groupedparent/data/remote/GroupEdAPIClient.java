/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, with each method returning an
 * unexecuted Call that the caller runs synchronously or enqueues. Most endpoints are form-encoded,
 * so their arguments travel as named string fields. The payment-details, new-card, stored-card and
 * card-removal calls instead serialize a request object as the body through the configured
 * converter. Relative paths resolve against the base URL given when the Retrofit instance is
 * built, while downloadFile takes a complete URL at call time.
 */
package com.drabevex.grouped.groupedparent.data.remote;

import com.drabevex.grouped.groupedparent.data.remote.requests.ExistingCardDetailsRequest;
import com.drabevex.grouped.groupedparent.data.remote.requests.NewCardDetailsRequest;
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentDetailsRequest;
import com.drabevex.grouped.groupedparent.data.remote.requests.RemoveCardRequest;
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivityMessageResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.CardPaymentResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.CreditCardDetails;
import com.drabevex.grouped.groupedparent.data.remote.responses.LinkParentToStudentResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.LoginResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.MenuDetailsResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentCompleteResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentDetailsResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentHistoryDetailsResponse;
import com.drabevex.grouped.groupedparent.data.remote.responses.TempURLForMessageAttachmentResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GroupEdAPIClient {

    /**
     * login and refreshToken post to the same token path, and the server tells them apart by the
     * grant_type value the caller passes along with the other fields.
     */
    @FormUrlEncoded
    @POST("token")
    Call<LoginResponse> login(@Field("grant_type") String grantType, @Field("username") String userName, @Field("password") String userPassword, @Field("playerId") String instanceId, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    @FormUrlEncoded
    @POST("token")
    Call<LoginResponse> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    @FormUrlEncoded
    @POST("api/v1/LogoutMobile")
    Call<Void> logout(@Field("name") String userId);

    /**
     * Both values are sent as request headers, not query parameters, and ifModifiedSince carries
     * whatever timestamp string the caller supplies.
     */
    @GET("api/v4/parentMobile")
    Call<ParentResponse> parentSyncWithTimestamp(@Header("Connection") String connection, @Header("ifModifiedSince") String parentSyncIfModifiedSinceTimestamp);

    @FormUrlEncoded
    @POST("api/v1/AccountMobile/ChangePassword")
    Call<Integer> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * The consent pair differ only in path, and both send the activity id and the
     * student-in-activity id as form fields in a PUT body.
     */
    @FormUrlEncoded
    @PUT("api/v1/activities/giveConsentMobile")
    Call<Integer> giveConsentToActivity(@Field("activityId") String activityId, @Field("studentInActivityInformationId") String studentInActivityInformationId);

    @FormUrlEncoded
    @PUT("api/v1/activities/declineConsentMobile")
    Call<Integer> declineConsentToActivity(@Field("activityId") String activityId, @Field("studentInActivityInformationId") String studentInActivityInformationId);

    @FormUrlEncoded
    @POST("api/v1/PostSingularMessageToTeacherMobile")
    Call<ActivityMessageResponse> sendActivityMessage(@Field("activityId") String activityId, @Field("studentId") String studentId, @Field("message") String message, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    @FormUrlEncoded
    @POST("api/v1/LinkParentToStudentMobile")
    Call<LinkParentToStudentResponse> linkParentToStudent(@Field("code") String code);

    @FormUrlEncoded
    @POST("api/v1/AccountMobile/RegisterParent")
    Call<Integer> register(@Field("name") String parentName, @Field("email") String parentEmail, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("api/v1/GetMenuDetailsMobile")
    Call<MenuDetailsResponse> getMenu(@Field("menuId") String menuId, @Field("dayId") String dayId);

    @POST("api/v1/getPaymentDetailsMobile")
    Call<PaymentDetailsResponse> getPaymentDetailsMobile(@Body PaymentDetailsRequest paymentDetailsRequest);

    @FormUrlEncoded
    @POST("api/v1/paymentCompleteMobile")
    Call<PaymentCompleteResponse> completePayment(@Field("authResult") String authResult, @Field("merchantReference") String merchantReference, @Field("merchantSig") String merchantSig, @Field("paymentMethod") String paymentMethod, @Field("pspReference") String pspReference, @Field("shopperLocale") String shopperLocale, @Field("skinCode") String skinCode);

    @FormUrlEncoded
    @PUT("api/v1/UpdateMessageToHasBeenReadByParentMobile")
    Call<Integer> markActivityMessagesAsRead(@Field("activityId") String activityId, @Field("studentId") String studentId);

    @FormUrlEncoded
    @PUT("api/v2/UpdateSchoolMessageToHasBeenReadByParentMobile")
    Call<Integer> markSchoolMessagesAsRead(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("api/v2/requestChangesToStudentDataMobile")
    Call<Integer> requestChangesToStudentData(@Field("detailChangesRequired") String detailChangesRequired, @Field("studentId") ArrayList<String> studentIds);

    @POST("api/v3/payWithNewCardMobile")
    Call<CardPaymentResponse> payWithNewCard(@Body NewCardDetailsRequest newCardDetailsRequest);

    @POST("api/v3/payWithStoredCardMobile")
    Call<CardPaymentResponse> payWithStoredCard(@Body ExistingCardDetailsRequest oldCardDetailsRequest);

    @FormUrlEncoded
    @POST("api/v1/RequestPasswordResetForMobile")
    Call<Integer> forgottenPassword(@Field("email") String parentEmail);

    @GET("api/v1/GetPaymentRecordDetailsMobile")
    Call<ArrayList<PaymentHistoryDetailsResponse>> getPaymentHistoryDetails(@Query("id") String paymentReqId);

    @FormUrlEncoded
    @POST("api/v1/getTempURLForMessageAttachment")
    Call<TempURLForMessageAttachmentResponse> getTempURLForMessageAttachment(@Field("id") String tempURLRequestName);

    @POST("api/v2/removeStoredCardMobile")
    Call<Integer> removeStoredCard(@Body RemoveCardRequest removeCardRequest);

    @GET("api/v2/getStoredCardsMobile")
    Call<ArrayList<CreditCardDetails>> getStoredCards();

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
