package app.network

import app.model.C2PPaymentRequest
import app.model.CardPaymentRequest
import app.model.P2PPaymentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The payment side of the backend. Every call returns the Retrofit Response, so callers read the
 * HTTP code of a failure (422 carries the reason as text). The rate body is the bolívares per
 * dollar as a plain number.
 */
interface PaymentApi {
    @GET("api/tasa-bcv")
    suspend fun getBcvRate(): Response<Double>

    /** The banks that take C2P payments ([PaymentResponse.banks]). */
    @GET("api/c2p/bancos")
    suspend fun getC2pBanks(): Response<PaymentResponse>

    /** A C2P payment through the merchant's payment terminal. */
    @POST("api/c2p/pago")
    suspend fun processC2pPayment(@Body request: C2PPaymentRequest): Response<PaymentResponse>

    /** A credit or debit card payment. */
    @POST("api/pagos/tarjeta")
    suspend fun processPayment(@Body request: CardPaymentRequest): Response<PaymentResponse>

    /** Checks a P2P transfer the user made to the ally by its reference and amount. */
    @POST("api/pagos/p2p/validar")
    suspend fun validateP2pPayment(@Body request: P2PPaymentRequest): Response<P2pValidationResponse>
}
