package com.sistema.rumberoextremoapp.fragments

import adapters.ListenerAdapter

import layouts.CardPaymentBinding

import app.handlers.DismissClickListener
import app.handlers.UserLookupCallback

import app.payment.ProfileMenuClickListener
import app.payment.ProfileUpdateListener

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.sistema.rumberoextremoapp.LoginActivity

import d2.s0_2

import e.a_2

import f0.s_2
import f0.v_2
import f0.y_2

import g.b_2

import java.util.concurrent.atomic.AtomicReference

class ProfileFragment : y_2() {

    // --- Variables Globales ---
    var _binding: CardPaymentBinding? = null
    lateinit var auth: FirebaseAuth
    lateinit var firestore: FirebaseFirestore
    lateinit var resultLauncher: s_2
    /** The launcher, as the profile menu opens edit profile with it. */
    val editProfileActivityLauncher: s_2 get() = resultLauncher

    /** Reloads the profile of [uid] into the views. */
    fun loadProfile(uid: String) = uid.loadUserProfile()

    /**
     * Views are checked in a fixed order, and the exception names the first one missing.
     */
    override fun D(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(2131558466, container, false)
        // Se enlaza cada vista; si falta alguna se informa el nombre de su recurso
        var missingId = 2131361951
        val btnChat = a3.b_2.t(view, 2131361951) as MaterialButton?
        if (btnChat != null) {
            missingId = 2131361953
            val btnInvite = a3.b_2.t(view, 2131361953) as MaterialButton?
            if (btnInvite != null) {
                missingId = 2131361954
                val btnBcv = a3.b_2.t(view, 2131361954) as MaterialButton?
                if (btnBcv != null) {
                    missingId = 2131361957
                    val btnCalculadora = a3.b_2.t(view, 2131361957) as MaterialButton?
                    if (btnCalculadora != null) {
                        missingId = 2131361958
                        val btnTermsPolicies = a3.b_2.t(view, 2131361958) as MaterialButton?
                        if (btnTermsPolicies != null) {
                            missingId = 2131362147
                            val titleText = a3.b_2.t(view, 2131362147) as TextView?
                            if (titleText != null) {
                                missingId = 2131362153
                                val avatarImage = a3.b_2.t(view, 2131362153) as ShapeableImageView?
                                if (avatarImage != null) {
                                    missingId = 2131362442
                                    val firstDetail = a3.b_2.t(view, 2131362442) as TextView?
                                    if (firstDetail != null) {
                                        missingId = 2131362443
                                        val secondDetail = a3.b_2.t(view, 2131362443) as TextView?
                                        if (secondDetail != null) {
                                            missingId = 2131362444
                                            val thirdDetail = a3.b_2.t(view, 2131362444) as TextView?
                                            if (thirdDetail != null) {
                                                missingId = 2131362445
                                                val fourthDetail = a3.b_2.t(view, 2131362445) as TextView?
                                                if (fourthDetail != null) {
                                                    missingId = 2131362446
                                                    val fifthDetail = a3.b_2.t(view, 2131362446) as TextView?
                                                    if (fifthDetail != null) {
                                                        missingId = 2131362523
                                                        // This view must exist, but it is not stored in the
                                                        // binding.
                                                        if ((a3.b_2.t(view, 2131362523) as TextView?) != null) {
                                                            val layout = view as ConstraintLayout
                                                            _binding = CardPaymentBinding(
                                                                layout, btnChat, btnInvite, btnBcv,
                                                                btnCalculadora, btnTermsPolicies, titleText,
                                                                avatarImage, firstDetail, secondDetail,
                                                                thirdDetail, fourthDetail, fifthDetail
                                                            )
                                                            return layout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * After this, _binding is null, so loadUserProfile and the listener block in O do nothing.
     */
    override fun F() {
        H_3 = true
        _binding = null
    }

    override fun O(view: View) {
        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        // Listeners are attached only while the binding exists. The index passed selects each
        // button's action inside ProfileMenuClickListener.
        _binding?.apply {
            (btnChat as MaterialButton).setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 0))
            (btnInvite as MaterialButton).setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 1))
            (btnCalculadora as MaterialButton).setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 2))
            (btnBcv as MaterialButton).setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 3))
            (btnTermsPolicies as MaterialButton).setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 4))
        }

        // Registro del lanzador de resultados; solo se permite hasta el estado CREATED
        val contract = a_2(1)
        val callback = ProfileUpdateListener(this)
        val registryProvider = s0_2(this, 3)
        // Registration throws once a_3 exceeds 1. Any later path reaching this line must keep a_3
        // at 1 or below.
        if (a_3 > 1) {
            throw IllegalStateException("Fragment $this is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).")
        }
        // s_2 receives the reference itself, not its current value. It therefore sees the launcher
        // even when the listener runs later.
        val launcherRef = AtomicReference<Any?>()
        val preAttachListener = v_2(this, registryProvider, launcherRef, contract, callback)
        // When a_3 is 0 or 1, the listener runs now. When it is negative, the listener is queued
        // in X.
        if (a_3 >= 0) {
            preAttachListener.a()
        } else {
            X.add(preAttachListener)
        }
        resultLauncher = s_2(launcherRef)

        // Without a signed-in user, the login screen opens and the host activity finishes. No
        // profile load is attempted.
        val user = auth.currentUser
        if (user != null) {
            if (_binding != null) {
                val uid = user.uid
                uid.loadUserProfile() // Se llama a la función de carga
            }
        } else {
            W(Intent(m(), LoginActivity::class.java))
            m()?.finish()
        }
    }

    /**
     * The receiver is the uid taken in O. The binding is captured now, so the success callback
     * writes into the views that existed when the request started.
     */
    fun String.loadUserProfile() {
        val currentBinding = _binding ?: return
        firestore.collection("users").document(this)
            .get()
            .addOnSuccessListener(ListenerAdapter(UserLookupCallback(1, this@ProfileFragment, currentBinding), 13))
            .addOnFailureListener(ProfileUpdateListener(this@ProfileFragment))
    }

    /**
     * Muestra la página indicada dentro de un diálogo con un WebView.
     */
    fun showWebPage(title: String, url: String) {
        if (!v()) return

        // A new WebView is built on each call, and the page starts loading before the dialog is
        // shown.
        val webView = WebView(S()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url)
        }

        A6.i(S()).apply {
            val params = c as b_2
            params.d = title
            params.n = webView
            // Cerrar is the only button the dialog adds.
            h("Cerrar", DismissClickListener(2))
            d().show()
        }
    }
}
