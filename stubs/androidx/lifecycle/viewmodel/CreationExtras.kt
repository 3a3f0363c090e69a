// Stands in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel 2.5+; the served
// lifecycle 2.3.1 has no such class), as the library copy app/payment/NavControllerFactory.kt names
// it: only CreationExtras.Empty.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    object Empty : CreationExtras()
}
