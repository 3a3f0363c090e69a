// Stands in for com.google.zxing.integration.android.IntentIntegrator (minified u4.a_2):
// c = moreExtras, b = supportFragment, d = desiredBarcodeFormats, a() = initiateScan(),
// b(req, res, data) = parseActivityResult.
package u4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

class a_2(private val activity: Activity) {
    @JvmField
    val c: MutableMap<String, Any> = HashMap()

    @JvmField
    var b: Fragment? = null

    @JvmField
    var d: Collection<String>? = null

    fun a() {
        val fragment = b
        val integrator = if (fragment != null) IntentIntegrator.forSupportFragment(fragment) else IntentIntegrator(activity)
        for ((key, value) in c) integrator.addExtra(key, value)
        d?.let { integrator.setDesiredBarcodeFormats(it) }
        integrator.initiateScan()
    }

    companion object {
        @JvmStatic
        fun b(requestCode: Int, resultCode: Int, data: Intent?): IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
    }
}
