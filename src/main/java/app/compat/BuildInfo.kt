package app.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildInfo {
    init {
        // Queries the SDK extension versions once, on first use
        val sdkInt = Build.VERSION.SDK_INT
        // Each result is discarded. The queries run only on API 30 and later, where SDK extension
        // versions exist.
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * True on API 35 and later, and on API 34 preview builds whose codename
     * sorts at or after VanillaIceCream.
     */
    fun isAtLeastAndroid15(): Boolean {
        // Final releases report the codename "REL", which is excluded so that a released API 34
        // build does not count as a preview.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            "REL" != Build.VERSION.CODENAME && Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                .compareTo("VanillaIceCream".uppercase(Locale.ROOT)) >= 0
        } else {
            false
        }
    }
}
