// Stands in for androidx.biometric.BiometricPrompt.PromptInfo.Builder (minified p.r_2): a = title,
// b = subtitle, c = negative button text, d = allowed authenticators (0: the default), a() = build().
package p

import androidx.biometric.BiometricPrompt

class r_2 {
    @JvmField
    var a: CharSequence? = null

    @JvmField
    var b: CharSequence? = null

    @JvmField
    var c: CharSequence? = null

    @JvmField
    var d: Int = 0

    fun a(): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
        a?.let { builder.setTitle(it) }
        builder.setSubtitle(b)
        c?.let { builder.setNegativeButtonText(it) }
        if (d != 0) builder.setAllowedAuthenticators(d)
        return builder.build()
    }
}
