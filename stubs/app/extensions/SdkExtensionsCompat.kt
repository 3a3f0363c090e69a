// Plain stand-in for androidx.core BuildCompat.Api30Impl, as the library copy app/compat/BuildInfo names it; reached by no app job.
package app.extensions

object SdkExtensionsCompat {
    fun getExtensionVersion(sdk: Int): Int = android.os.ext.SdkExtensions.getExtensionVersion(sdk)
}
