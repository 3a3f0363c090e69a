// Minified names (x3 = com.google.firebase.firestore) of the Cloud Firestore SDK classes that the app names; the
// stand-ins themselves are in stubs/com/google/firebase/firestore (Firestore is not served here).
package x3

typealias w_2 = com.google.firebase.firestore.Query
typealias y_2 = com.google.firebase.firestore.QuerySnapshot
typealias h = com.google.firebase.firestore.DocumentSnapshot
typealias n_2 = com.google.firebase.firestore.FieldValue
