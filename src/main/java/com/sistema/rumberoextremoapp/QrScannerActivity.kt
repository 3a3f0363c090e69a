package com.sistema.rumberoextremoapp

import E.b_2

import androidx.core.content.ContextCompat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import g.h

import java.util.Arrays

import m.p1_2

import u4.a_2

class QrScannerActivity : h() {

    /**
     * Scanning starts only with camera permission. Otherwise it is requested with code 100 and
     * resumed in onRequestPermissionsResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Verificar permiso de cámara
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startScanner()
        } else {
            b_2.a(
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

        // Only code 100 is handled. An empty grantResults, as from an interrupted request, counts
        // as a denial and closes the screen.
        if (requestCode == 100) {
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
        // Limits the scanner to QR codes and sets the prompt, camera, beep, captured image and
        // locked orientation.
        val integrator = a_2(this).apply {
            d = Arrays.asList("QR_CODE")
            c.put("PROMPT_MESSAGE", "Escanea un código QR de pago")
            c.put("SCAN_CAMERA_ID", 0)  // 0 = camara trasera
            c.put("BEEP_ENABLED", true)
            c.put("BARCODE_IMAGE_ENABLED", true)
            c.put("SCAN_ORIENTATION_LOCKED", true)
        }
        integrator.a()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Null contents means the scan was cancelled. The screen finishes either way, so each
        // launch handles one scan.
        val result: p1_2 = a_2.b(requestCode, resultCode, data)
        val contents = result.b as String?

        if (contents == null) {
            Toast.makeText(this, "Escaneo cancelado", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Contenido QR: $contents", Toast.LENGTH_LONG).show()
        }

        finish()
    }
}
