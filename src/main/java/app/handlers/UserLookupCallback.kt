/*
 * Consumes a Firestore read result as a one-argument function, where the action code decides how
 * result, target and extra are cast. Code 0 takes a users query for username recovery and shows a
 * toast per matching document, or a not-found toast when none match. Any other code takes one user
 * document for the profile fragment, sets the toolbar title and fills the binding's views with
 * fallback text. If that document is missing, it resets the title and warns. The title is written
 * into the toolbar wrapper's fields rather than through an action bar setter.
 */
package app.handlers

import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.sistema.rumberoextremoapp.R
import layouts.FragmentProfileBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import appcompat.ToolbarWidgetWrapper

class UserLookupCallback(
    private val action: Int,
    private val target: Any,
    private val extra: Any
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                val snapshot = result as QuerySnapshot
                val activity = target as com.sistema.rumberoextremoapp.RecoverUsernameActivity
                val email = extra as String
                if (!snapshot.isEmpty) {
                    val it = snapshot.iterator()
                    // Each matching document gets its own toast, so two users sharing the address
                    // give two toasts; the name is only checked for null and never shown.
                    while (it.hasNext()) {
                        val userName = it.next().getString("name")
                        if (userName != null) {
                            Toast.makeText(activity, "Se ha enviado un correo con tu nombre de usuario a $email", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(activity, "No se pudo recuperar el nombre de usuario", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(activity, "No se encontró ningún usuario con ese correo", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val doc = result as DocumentSnapshot
                val fragment = target as com.sistema.rumberoextremoapp.fragments.ProfileFragment
                val binding = extra as FragmentProfileBinding
                if (doc.exists()) {
                    val storedName = doc.getString("name")
                    // A missing or blank name becomes "Usuario" for the greeting, e.g. "  " gives
                    // "Hola, Usuario". The name view below falls back only on null, so a blank
                    // name appears as is.
                    val displayName = if (storedName != null && !storedName.isBlank()) storedName else "Usuario"
                    val hostActivity = fragment.activity
                    if (hostActivity is AppCompatActivity) {
                        // Without a support action bar the title is left unchanged and only the
                        // fields are filled.
                        val actionBar = hostActivity.supportActionBar?.let { appcompat.ActionBarRef(hostActivity, it) }
                        if (actionBar != null) {
                            // Set the title directly on the toolbar wrapper
                            val title = "Hola, $displayName"
                            val toolbarWrapper = actionBar.decorToolbar as ToolbarWidgetWrapper
                            // titleSet is raised before the title is stored, ahead of the check on
                            // it below.
                            toolbarWrapper.titleSet = true
                            toolbarWrapper.title = title
                            // Bit value 8 in displayOpts decides whether the visible Toolbar is
                            // updated; otherwise only the wrapper's stored title changes.
                            if ((toolbarWrapper.displayOpts and 8) != 0) {
                                val toolbar = toolbarWrapper.toolbar
                                toolbar.setTitle(title)
                                if (toolbarWrapper.titleSet) {
                                    // Keeps the accessibility pane title of the toolbar's root
                                    // view matching the shown title.
                                    ViewCompat.setAccessibilityPaneTitle(toolbar.rootView, title)
                                }
                            }
                        }
                    }
                    binding.tvName.setText(storedName ?: "Nombre no disponible")
                    (binding.tvEmail as TextView).setText(doc.getString("email") ?: "Correo no disponible")
                    (binding.tvPhone as TextView).setText(doc.getString("phone") ?: "Teléfono no disponible")
                    (binding.tvAddress as TextView).setText(doc.getString("address") ?: "Dirección no disponible")
                    (binding.tvAge as TextView).setText(doc.getLong("age")?.let { "$it años" } ?: "Edad no disponible")
                    (binding.tvIdentification as TextView).setText(doc.getString("identification").let { if (it == null || it.isBlank()) "Cédula no disponible" else it })
                    val profileImageUrl = doc.getString("profile_image_url")
                    val imageView = binding.ivProfile
                    // An empty or null URL sets the placeholder directly; otherwise Glide shows
                    // ic_person while loading and if the load fails.
                    if (!profileImageUrl.isNullOrEmpty()) {
                        // Obtain a request manager bound to the fragment, or to the application off the main thread
                        Glide.with(fragment).load(profileImageUrl).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).into(imageView)
                    } else {
                        imageView.setImageResource(R.drawable.ic_person)
                    }
                } else {
                    // When the document is missing, the title resets to "Mi Perfil" through the
                    // same wrapper path, and the profile fields keep whatever they held.
                    val hostActivity = fragment.activity
                    if (hostActivity is AppCompatActivity) {
                        val actionBar = hostActivity.supportActionBar?.let { appcompat.ActionBarRef(hostActivity, it) }
                        if (actionBar != null) {
                            val toolbarWrapper = actionBar.decorToolbar as ToolbarWidgetWrapper
                            toolbarWrapper.titleSet = true
                            toolbarWrapper.title = "Mi Perfil"
                            if ((toolbarWrapper.displayOpts and 8) != 0) {
                                val toolbar = toolbarWrapper.toolbar
                                toolbar.setTitle("Mi Perfil")
                                if (toolbarWrapper.titleSet) {
                                    ViewCompat.setAccessibilityPaneTitle(toolbar.rootView, "Mi Perfil")
                                }
                            }
                        }
                    }
                    Toast.makeText(fragment.requireContext(), "Datos de usuario no encontrados en la base de datos.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
