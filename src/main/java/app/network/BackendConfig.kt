package app.network

/**
 * Where the app's HTTP backend is: the Java system property [PROPERTY] when set, otherwise
 * [DEFAULT_URL] on this machine. Read at each use, so a backend started later (tests, the start
 * command) is picked up by clients built after it.
 */
object BackendConfig {
    const val PROPERTY = "rumbero.backend.url"
    const val DEFAULT_URL = "http://127.0.0.1:8089/"

    /** Always ends with '/', as Retrofit requires. */
    val baseUrl: String
        get() {
            val url = System.getProperty(PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() } ?: DEFAULT_URL
            return if (url.endsWith("/")) url else "$url/"
        }
}
