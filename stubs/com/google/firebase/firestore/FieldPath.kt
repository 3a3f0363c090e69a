// Stand-in for com.google.firebase.firestore.FieldPath (Cloud Firestore SDK, not served here): a field path given
// with dots, as whereEqualTo takes it.
package com.google.firebase.firestore

class FieldPath private constructor(internal val internalPath: com.google.firebase.firestore.model.FieldPath) {
    companion object {
        internal fun fromDotSeparatedPath(path: String): FieldPath {
            val segments = path.split('.')
            require(segments.none { it.isEmpty() }) {
                "Invalid field path ($path). Paths must not be empty, begin with '.', end with '.', or contain '..'"
            }
            return FieldPath(com.google.firebase.firestore.model.FieldPath(segments))
        }
    }
}
