/*
 * Drives QrScannerActivity under Robolectric through both paths of its permission-then-scan flow.
 * If CAMERA is already granted, launching the activity starts the scanner activity for a result
 * right away. The test checks that intent's extras and then feeds a scan result back. If CAMERA is
 * not granted, the activity first requests it with code 100, and the test answers by calling
 * onRequestPermissionsResult itself. Each path ends with a toast and the activity finishing.
 */
package com.sistema.rumberoextremoapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QrScannerTest {
    @get:Rule
    val app = AppRule()

    /**
     * The denied test expects the first started-for-result intent to carry this action. That
     * intent is the permission request, not a scan.
     */
    private val REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"

    /**
     * setup() runs create, start, resume and visible. So whatever the activity does on creation,
     * such as checking the permission or launching the scan, has already happened when this
     * returns.
     */
    private fun launch() = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()

    @Test
    fun withCameraPermissionItScansQrCodesWithItsSettingsAndShowsTheResult() {
        // Granting before launch makes the activity skip the permission request and start the scan
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch()
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.component!!.className)
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"))
        assertEquals("Escanea un código QR de pago", scan.getStringExtra("PROMPT_MESSAGE"))
        assertEquals(0, scan.getIntExtra("SCAN_CAMERA_ID", -1))
        for (flag in listOf("BEEP_ENABLED", "BARCODE_IMAGE_ENABLED", "SCAN_ORIENTATION_LOCKED")) {
            assertTrue(flag, scan.getBooleanExtra(flag, false))
        }
        // receiveResult passes the intent back to the activity's result callback as if the scanner
        // had returned. The SCAN_RESULT extra is the text that the toast then echoes.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "P2P_ALLY_DATA|1|0134|J-1"))
        assertEquals("Contenido QR: P2P_ALLY_DATA|1|0134|J-1", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionClosesTheScreenAndACancelledScanSaysSo() {
        val denied = launch()
        val asked = shadowOf(denied).lastRequestedPermission
        assertEquals(100, asked.requestCode)
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        // Robolectric does not answer the permission request by itself, so the test calls the
        // callback directly with the same request code and permission.
        denied.onRequestPermissionsResult(100, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permiso de cámara es necesario para escanear QR.", ShadowToast.getTextOfLatestToast())
        assertTrue(denied.isFinishing)
        // The permission request is all that was started: no scan
        assertEquals(REQUEST, shadowOf(denied).nextStartedActivityForResult.intent.action)
        // The queue is now empty, which shows that no scan intent followed the denial.
        assertNull(shadowOf(denied).nextStartedActivityForResult)

        val granted = launch()
        // This fresh activity also asked for the permission when it launched. Answering with
        // GRANTED is what starts the scan here.
        granted.onRequestPermissionsResult(100, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val scan = shadowOf(granted).nextStartedActivityForResult.intent
        assertEquals("com.google.zxing.client.android.SCAN", scan.action)
        // A cancelled result carries no data intent, so null is passed.
        shadowOf(granted).receiveResult(scan, Activity.RESULT_CANCELED, null)
        assertEquals("Escaneo cancelado", ShadowToast.getTextOfLatestToast())
        assertTrue(granted.isFinishing)
    }
}
