/*
 * Scans one QR code through ZXing's IntentIntegrator and then closes. onCreate starts the scanner
 * if camera permission is already granted; otherwise it requests the permission with code 100.
 * onRequestPermissionsResult starts the scanner on a grant, or shows a toast and finishes on a
 * denial. onActivityResult shows either the scanned contents or a cancel message and finishes in
 * both cases, so this activity never stays open after a scan.
 */
package com.sistema.rumberoextremoapp

import androidx.core.app.ActivityCompat

import androidx.core.content.ContextCompat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.util.Arrays

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

class QrScannerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Verificar permiso de cámara
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startScanner()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                100
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 100) {
            // An empty grantResults array, as Android reports for an interrupted request, is
            // handled like a denial.
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    "Permiso de cámara es necesario para escanear QR.",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            } else {
                startScanner()
            }
        }
    }

    fun startScanner() {
        // Limits decoding to QR_CODE and sets the prompt, camera 0, beep, result image and locked
        // orientation before initiateScan launches the scan.
        val integrator = IntentIntegrator(this).apply {
            setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))
            addExtra("PROMPT_MESSAGE", "Escanea un código QR de pago")
            addExtra("SCAN_CAMERA_ID", 0)  // 0 = camara trasera
            addExtra("BEEP_ENABLED", true)
            addExtra("BARCODE_IMAGE_ENABLED", true)
            addExtra("SCAN_ORIENTATION_LOCKED", true)
        }
        integrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for a request code that is not its own. Both that case
        // and a cancelled scan with null contents show "Escaneo cancelado".
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val contents = result?.contents

        if (contents == null) {
            Toast.makeText(this, "Escaneo cancelado", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Contenido QR: $contents", Toast.LENGTH_LONG).show()
        }

        finish()
    }
}
