// Stand-in for com.google.firestore.v1.Value (Cloud Firestore protobuf, minified W3.k0_2; not served here): one
// field value of a query filter, compared by equality.
package W3

data class k0_2(val value: Any?)
