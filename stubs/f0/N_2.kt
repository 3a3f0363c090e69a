// Stands in for androidx.fragment.app.FragmentManager.OnBackStackChangedListener: a() = onBackStackChanged().
package f0

import androidx.fragment.app.FragmentManager

interface N_2 : FragmentManager.OnBackStackChangedListener {
    fun a()

    override fun onBackStackChanged() = a()
}
