package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the plain screens (reset password, settings): an AppCompat activity with nothing added.
 */
open class BaseActivity : AppCompatActivity()
