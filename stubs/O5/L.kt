// Stands in for kotlinx.coroutines.Dispatchers (minified O5.L): b = Dispatchers.IO.
package O5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object L {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
