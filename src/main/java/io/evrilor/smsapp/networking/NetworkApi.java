/*
 * Declares the Retrofit endpoints for the inbox server: device and phone registration,
 * verification, deregistration, sending and fetching messages, message status, and push-token
 * updates. Retrofit turns each method into a Call that the caller runs with execute or enqueue.
 * Response bodies are parsed by the Gson converter configured in NetworkModule. Methods with @Url
 * take a full or relative URL from the caller instead of a fixed path. Every
 * /phone/{country_code}/{phone_number} endpoint also carries a 'key' header.
 */
package io.evrilor.smsapp.networking;

import io.evrilor.smsapp.model.BaseResponse;
import io.evrilor.smsapp.model.RegistrationRequest;
import io.evrilor.smsapp.model.ServerConfig;
import io.evrilor.smsapp.networking.response.AutoVerificationStatus;
import io.evrilor.smsapp.networking.response.DeregisterResponse;
import io.evrilor.smsapp.networking.response.InboxMessage;
import io.evrilor.smsapp.networking.response.MessageStatusResponse;
import io.evrilor.smsapp.networking.response.PhoneNumberDetails;
import io.evrilor.smsapp.networking.response.SendMessageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetworkApi {

    /**
     * Paths starting with '/' resolve against the host root of the base URL. Both tags parameters
     * are sent as repeated 'tags' form fields, app version first and registration date second.
     */
    @POST("/inbox/account/{accountId}/device")
    @FormUrlEncoded
    Call<Object> getAppIdApi(@Path("accountId") String accountId,
                             @Field("modelName") String modelName,
                             @Field("modelNumber") String modelNumber,
                             @Field("tags") String appVersion,
                             @Field("tags") String registrationDate);

    @POST
    @FormUrlEncoded
    Call<DeregisterResponse> simChangeAPI(@Url String apiUrl,
                                          @FieldMap HashMap<String, String> simChangeRequest);

    /**
     * Map entries are added as form fields first; isoCode and then countryString both go out under
     * the repeated 'imsis' field name.
     */
    @POST
    @FormUrlEncoded
    Call<BaseResponse> upgradeUserAPI(@Url String apiUrl,
                                      @FieldMap Map<String, Object> sendToServer,
                                      @Field("imsis") String isoCode,
                                      @Field("imsis") String countryString);

    /**
     * Push-notification data is posted as form fields to a URL chosen by the caller.
     */
    @POST
    @FormUrlEncoded
    Call<BaseResponse> registerPnToken(@Url String apiUrl,
                                       @FieldMap HashMap<String, Object> pushNotificationData);

    @POST
    @FormUrlEncoded
    Call<BaseResponse> updateUserResponseToServer(@Url String apiUrl,
                                                  @FieldMap HashMap<String, Object> sendToServer);

    /**
     * The JSON response is parsed into ServerConfig; registerConfig fetches the same type with a
     * GET.
     */
    @POST
    @FormUrlEncoded
    Call<ServerConfig> registerDevice(@Url String apiUrl, @FieldMap HashMap<String, Object> sendToServer);

    /**
     * Map entries become query parameters appended to the given URL.
     */
    @GET
    Call<ServerConfig> registerConfig(@Url String apiUrl, @QueryMap HashMap<String, Object> params);

    /**
     * Unlike the Object-valued maps elsewhere, this map holds only String values, each sent as one
     * form field.
     */
    @POST
    @FormUrlEncoded
    Call<BaseResponse> updateMOSendStatus(@Url String apiUrl,
                                          @FieldMap HashMap<String, String> sendStatus);

    @POST
    @FormUrlEncoded
    Call<Object> updateMOSupport(@Url String apiUrl,
                                 @FieldMap HashMap<String, Object> sendToServer);

    /**
     * The path is fixed under /inbox/v1; sequenceNumber is an int here but a String in
     * verifyPhoneNumber, and either way it travels as form text.
     */
    @POST(value = "/inbox/v1/register/phone")
    @FormUrlEncoded
    Call<BaseResponse> registerPhoneNumber(@Field("apiKey") String apiKey,
                                           @Field("phoneNumber") String phoneNumber,
                                           @Field("sequenceNumber") int sequenceNumber);

    /**
     * Verifies a phone number with the received otp, together with the public key, SIM slot
     * position and IMSI.
     */
    @POST(value = "/inbox/v1/register/verify")
    @FormUrlEncoded
    Call<BaseResponse> verifyPhoneNumber(@Field("apiKey") String apiKey,
                                         @Field("phoneNumber") String phoneNumber,
                                         @Field("publicKey") String publicKey,
                                         @Field("simPos") int simPos,
                                         @Field("imsi") String imsi,
                                         @Field("otp") String otp,
                                         @Field("sequenceNumber") String sequenceNumber);

    /**
     * encoded = true inserts publicKey into the query exactly as given, so the caller must already
     * have percent-encoded characters such as '+', '/' or '='.
     */
    @GET(value = "/inbox/register/verify")
    Call<AutoVerificationStatus> getAutoverificationStatus(@Query(value = "publicKey", encoded = true) String publicKey);

    @GET(value = "/inbox/register/contactPhone")
    Call<Object> getContactPhoneNumberFromISOCountryCode(@Query("isoCountryCode") String isoCode);

    /**
     * The trailing slash is part of the path; the two keys go out as the publicKey1 and publicKey2
     * query parameters.
     */
    @GET(value = "/inbox/auto/required/")
    Call<Object> getPhoneVerificationRequirementStatus(@Query("publicKey1") String publicKey,
                                                       @Query("publicKey2") String publicKey2);

    /**
     * There are no form fields: the number in the path and the 'key' header identify the request.
     */
    @POST(value = "/inbox/v1/phone/{country_code}/{phone_number}/deregister")
    Call<DeregisterResponse> deregister(@Path("country_code") String countryCode,
                                        @Path("phone_number") String phoneNumber,
                                        @Header(value = "key") String key);

    /**
     * dest and message form the body, while the sender's country code and number come from the
     * path.
     */
    @POST(value = "/inbox/phone/{country_code}/{phone_number}/messages")
    @FormUrlEncoded
    Call<SendMessageResponse> sendMessage(@Path("country_code") String countryCode,
                                          @Path("phone_number") String phoneNumber,
                                          @Field("dest") String dest,
                                          @Field("message") String message,
                                          @Header(value = "key") String key);


    /**
     * Retrofit percent-encodes all three path values because encoded is not set; the result is
     * parsed into PhoneNumberDetails.
     */
    @GET(value = "/inbox/phone/{country_code}/{phone_number}/status/{to_phone_number}")
    Call<PhoneNumberDetails> fetchPhoneNumberDetails(@Path("country_code") String countryCode,
                                                     @Path("phone_number") String phoneNumber,
                                                     @Path("to_phone_number") String toPhoneNumber,
                                                     @Header(value = "key") String key);

    /**
     * Reports a status string for one message id, with ts sent as the decimal text of the long
     * timestamp.
     */
    @POST(value = "/inbox/phone/{country_code}/{phone_number}/messages/{message_id}")
    @FormUrlEncoded
    Call<MessageStatusResponse> sendMessageStatus(@Path("country_code") String countryCode,
                                                  @Path("phone_number") String phoneNumber,
                                                  @Path("message_id") String messageId,
                                                  @Field("dest") String dest,
                                                  @Field("status") String status,
                                                  @Field("ts") long timestamp,
                                                  @Header(value = "key") String key);

    /**
     * Gson parses the returned JSON array into a list of InboxMessage.
     */
    @GET(value = "/inbox/phone/{country_code}/{phone_number}/messages")
    Call<List<InboxMessage>> fetchMessages(@Path("country_code") String countryCode,
                                           @Path("phone_number") String phoneNumber,
                                           @Header(value = "key") String key);

    /**
     * Map entries become query parameters on the caller's URL, and the JSON array is parsed into
     * RegistrationRequest items.
     */
    @GET
    Call<ArrayList<RegistrationRequest>> getMe(@Url String apiUrl,
                                               @QueryMap HashMap<String, Object> applicationFilter);

    /**
     * This is the only PUT here, and token is its only form field.
     */
    @PUT(value = "/inbox/phone/{country_code}/{phone_number}/pn-token")
    @FormUrlEncoded
    Call<BaseResponse> addPNToken(@Path("country_code") String countryCode,
                                  @Path("phone_number") String phoneNumber,
                                  @Field("token") String pnToken,
                                  @Header(value = "key") String key);
}
