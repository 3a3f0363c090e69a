// Stands in for androidx.appcompat.app.AppCompatDelegate (minified g.n_2): a() = installViewFactory(),
// c() = onCreate(null).
package g

import androidx.appcompat.app.AppCompatDelegate

class n_2(private val delegate: AppCompatDelegate) {
    fun a() = delegate.installViewFactory()

    fun c() = delegate.onCreate(null)
}
