package app.handlers

import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.sistema.rumberoextremoapp.R
import layouts.CardPaymentBinding
import m.l1_2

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
                val binding = extra as CardPaymentBinding
                if (doc.exists()) {
                    val sanitizedName = doc.getString("name")
                    val displayName = if (sanitizedName != null && !N5.e_2.m0(sanitizedName)) sanitizedName else "Usuario"
                    val hostActivity = fragment.m()
                    if (hostActivity is g.h) {
                        val actionBar = hostActivity.p()
                        if (actionBar != null) {
                            // Set the title directly on the toolbar wrapper
                            val title = "Hola, $displayName"
                            val toolbarWrapper = actionBar.g as l1_2
                            toolbarWrapper.g = true
                            toolbarWrapper.h = title
                            if ((toolbarWrapper.b and 8) != 0) {
                                val toolbar = toolbarWrapper.a
                                toolbar.setTitle(title)
                                if (toolbarWrapper.g) {
                                    Q.J_2.m(toolbar.rootView, title)
                                }
                            }
                        }
                    }
                    (binding.tvName as TextView).setText(sanitizedName ?: "Nombre no disponible")
                    (binding.tvEmail as TextView).setText(doc.getString("email") ?: "Correo no disponible")
                    (binding.tvPhone as TextView).setText(doc.getString("phone") ?: "Teléfono no disponible")
                    (binding.tvAddress as TextView).setText(doc.getString("address") ?: "Dirección no disponible")
                    (binding.tvAge as TextView).setText(doc.getLong("age")?.let { "$it años" } ?: "Edad no disponible")
                    (binding.tvIdentification as TextView).setText(doc.getString("identification").let { if (it == null || N5.e_2.m0(it)) "Cédula no disponible" else it })
                    val profileImageUrl = doc.getString("profile_image_url")
                    val imageView = binding.ivProfile as ShapeableImageView
                    if (!profileImageUrl.isNullOrEmpty()) {
                        // Obtain a request manager bound to the fragment, or to the application off the main thread
                        val context = fragment.o()
                        i1.f_2.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
                        val retriever = com.bumptech.glide.b_2.a(context).e
                        i1.f_2.c(fragment.o(), "You cannot start a load on a fragment before it is attached or after it is destroyed")
                        val requestManager = if (Looper.myLooper() != Looper.getMainLooper()) {
                            retriever.b(fragment.o().applicationContext)
                        } else {
                            if (fragment.m() != null) {
                                retriever.b.e(fragment.m())
                            }
                            val fragmentManager = fragment.n()
                            val fragmentContext = fragment.o()
                            val glide = com.bumptech.glide.b_2.a(fragmentContext.applicationContext)
                            val lifecycle = fragment.lifecycle
                            val isVisible = fragment.v() && !fragment.w() && fragment.J_3 != null &&
                                fragment.J_3.windowToken != null && fragment.J_3.visibility == 0
                            retriever.c.z(fragmentContext, glide, lifecycle, fragmentManager, isVisible)
                        }
                        requestManager.n(profileImageUrl).p(R.drawable.ic_person).k(R.drawable.ic_person).F(imageView)
                    } else {
                        imageView.setImageResource(R.drawable.ic_person)
                    }
                } else {
                    val hostActivity = fragment.m()
                    if (hostActivity is g.h) {
                        val actionBar = hostActivity.p()
                        if (actionBar != null) {
                            val toolbarWrapper = actionBar.g as l1_2
                            toolbarWrapper.g = true
                            toolbarWrapper.h = "Mi Perfil"
                            if ((toolbarWrapper.b and 8) != 0) {
                                val toolbar = toolbarWrapper.a
                                toolbar.setTitle("Mi Perfil")
                                if (toolbarWrapper.g) {
                                    Q.J_2.m(toolbar.rootView, "Mi Perfil")
                                }
                            }
                        }
                    }
                    Toast.makeText(fragment.S(), "Datos de usuario no encontrados en la base de datos.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
