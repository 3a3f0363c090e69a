/*
 * Shows the signed-in user's profile and a menu of actions. onCreateView binds the views into a
 * FragmentProfileBinding. onViewCreated first sets auth and firestore, attaches
 * ProfileMenuClickListener with indices 0 to 4, registers an activity-result launcher through
 * OnPreAttachedListener and DeferredResultLauncher, and then either reads the Firestore "users"
 * document for the current uid or sends the user to LoginActivity. loadUserProfile depends on
 * firestore and _binding, both set earlier in that sequence. showWebPage opens a URL in a WebView
 * inside a dialog.
 */
package com.sistema.rumberoextremoapp.fragments

import app.callbacks.TaskResultListener

import layouts.FragmentProfileBinding

import app.handlers.DismissClickListener
import app.handlers.UserLookupCallback

import app.payment.ProfileMenuClickListener
import app.payment.ProfileUpdateListener

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.R

import fragment.ActivityResultRegistryProvider

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import fragment.DeferredResultLauncher
import fragment.OnPreAttachedListener
import fragment.ExposedFragment

import java.util.concurrent.atomic.AtomicReference

class ProfileFragment : ExposedFragment() {

    // --- Variables Globales ---
    var _binding: FragmentProfileBinding? = null
    /**
     * This property and firestore are first assigned in onViewCreated, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var auth: FirebaseAuth
    lateinit var firestore: FirebaseFirestore
    /**
     * Assigned only in onViewCreated, after the launcher reference has been handed to
     * OnPreAttachedListener.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /** Reloads the profile of [uid] into the views. */
    fun loadProfile(uid: String) = uid.loadUserProfile()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Se enlaza cada vista; si falta alguna se informa el nombre de su recurso
        var missingId = R.id.btnChat
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // below names the view that was not found.
        val btnChat = ViewBindings.findChildViewById(view, R.id.btnChat) as MaterialButton?
        if (btnChat != null) {
            missingId = R.id.btnInvite
            val btnInvite = ViewBindings.findChildViewById(view, R.id.btnInvite) as MaterialButton?
            if (btnInvite != null) {
                missingId = R.id.btnBcv
                val btnBcv = ViewBindings.findChildViewById(view, R.id.btnBcv) as MaterialButton?
                if (btnBcv != null) {
                    missingId = R.id.btnCalculadora
                    val btnCalculadora = ViewBindings.findChildViewById(view, R.id.btnCalculadora) as MaterialButton?
                    if (btnCalculadora != null) {
                        missingId = R.id.btnTermsPolicies
                        val btnTermsPolicies = ViewBindings.findChildViewById(view, R.id.btnTermsPolicies) as MaterialButton?
                        if (btnTermsPolicies != null) {
                            missingId = R.id.tvName
                            val titleText = ViewBindings.findChildViewById(view, R.id.tvName) as TextView?
                            if (titleText != null) {
                                missingId = R.id.ivProfile
                                val avatarImage = ViewBindings.findChildViewById(view, R.id.ivProfile) as ShapeableImageView?
                                if (avatarImage != null) {
                                    missingId = R.id.tvAddress
                                    val tvAddress = ViewBindings.findChildViewById(view, R.id.tvAddress) as TextView?
                                    if (tvAddress != null) {
                                        missingId = R.id.tvAge
                                        val tvAge = ViewBindings.findChildViewById(view, R.id.tvAge) as TextView?
                                        if (tvAge != null) {
                                            missingId = R.id.tvEmail
                                            val tvEmail = ViewBindings.findChildViewById(view, R.id.tvEmail) as TextView?
                                            if (tvEmail != null) {
                                                missingId = R.id.tvIdentification
                                                val tvIdentification = ViewBindings.findChildViewById(view, R.id.tvIdentification) as TextView?
                                                if (tvIdentification != null) {
                                                    missingId = R.id.tvPhone
                                                    val tvPhone = ViewBindings.findChildViewById(view, R.id.tvPhone) as TextView?
                                                    if (tvPhone != null) {
                                                        missingId = R.id.tvProfileHeader
                                                        // tvProfileHeader must exist, but it is only checked
                                                        // here and is not passed into the binding.
                                                        if ((ViewBindings.findChildViewById(view, R.id.tvProfileHeader) as TextView?) != null) {
                                                            // The layout root must be a ConstraintLayout,
                                                            // otherwise this cast throws ClassCastException.
                                                            val layout = view as ConstraintLayout
                                                            _binding = FragmentProfileBinding(
                                                                layout, btnChat, btnInvite, btnBcv,
                                                                btnCalculadora, btnTermsPolicies, titleText,
                                                                avatarImage, tvAddress, tvAge,
                                                                tvEmail, tvIdentification, tvPhone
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
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * After this, _binding is null, so loadUserProfile and the listener block in onViewCreated do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These are set first because loadUserProfile, called at the end of this method, reads
        // firestore.
        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        // With a null binding the menu buttons get no listeners, and the rest of the method still
        // runs.
        _binding?.apply {
            btnChat.setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 0))
            btnInvite.setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 1))
            btnCalculadora.setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 2))
            btnBcv.setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 3))
            btnTermsPolicies.setOnClickListener(ProfileMenuClickListener(this@ProfileFragment, 4))
        }

        // Registro del lanzador de resultados; solo se permite hasta el estado CREATED
        val contract = ActivityResultContracts.StartActivityForResult()
        val callback = ProfileUpdateListener(this)
        val registryProvider = ActivityResultRegistryProvider(this, 3)
        // Registration throws once state exceeds 1. Any later path reaching this line must keep state
        // at 1 or below.
        if (state > 1) {
            throw IllegalStateException("Fragment $this is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).")
        }
        // DeferredResultLauncher receives the reference itself, not its current value. It therefore sees the launcher
        // even when the listener runs later.
        val launcherRef = AtomicReference<Any?>()
        // The same ProfileUpdateListener type is also the Firestore failure listener in
        // loadUserProfile.
        val preAttachListener = OnPreAttachedListener(this, registryProvider, launcherRef, contract, callback)
        // When state is 0 or 1, the listener runs now. When it is negative, the listener is queued
        // in mOnPreAttachedListeners.
        if (state >= 0) {
            preAttachListener.onPreAttached()
        } else {
            mOnPreAttachedListeners.add(preAttachListener)
        }
        // Calls on resultLauncher go through launcherRef, so they work however the listener above
        // was run.
        resultLauncher = DeferredResultLauncher(launcherRef)

        // With no signed-in Firebase user, no profile is loaded. The login screen is started and
        // the hosting activity is finished.
        val user = auth.currentUser
        if (user != null) {
            if (_binding != null) {
                val uid = user.uid
                uid.loadUserProfile() // Se llama a la función de carga
            }
        } else {
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        }
    }

    /**
     * The receiver is the uid taken in onViewCreated. The binding is captured now, so the success callback
     * writes into the views that existed when the request started.
     */
    fun String.loadUserProfile() {
        // Returns without a request when the view is gone.
        val currentBinding = _binding ?: return
        // The Firestore document id is the receiver string. Its success result goes through
        // TaskResultListener into UserLookupCallback together with the captured binding.
        firestore.collection("users").document(this)
            .get()
            .addOnSuccessListener(TaskResultListener(UserLookupCallback(1, this@ProfileFragment, currentBinding), 13))
            .addOnFailureListener(ProfileUpdateListener(this@ProfileFragment))
    }

    /**
     * Muestra la página indicada dentro de un diálogo con un WebView.
     */
    fun showWebPage(title: String, url: String) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // check returns first.
        if (!isAdded) return

        val webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // Setting a WebViewClient keeps links that are followed inside this WebView instead of
            // handing them to another app.
            webViewClient = WebViewClient()
            loadUrl(url)
        }

        // The WebView is the dialog's whole content. Its button is wired to
        // DismissClickListener(2).
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setView(webView)
            setPositiveButton("Cerrar", DismissClickListener(2))
            create().show()
        }
    }
}
