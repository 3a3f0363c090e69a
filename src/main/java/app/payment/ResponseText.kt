package app.payment

import okhttp3.ResponseBody

/**
 * An error body's text for Java callers (HttpErrorLambda): ResponseBody.string() declares
 * IOException, which Java would have to catch.
 */
object ResponseText {
    @JvmStatic
    fun of(body: ResponseBody): String = body.string()
}
