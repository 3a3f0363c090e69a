// Plain stand-in for the search text listener and an unidentified seven-value holder, as DispatchWrapper names them.
package support

interface QueryTextListener {
    fun onQueryTextChange(query: String?)
}

class SevenFieldHolder(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?, val seventh: Any?)
