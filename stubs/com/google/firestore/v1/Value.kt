// Stand-in for com.google.firestore.v1.Value (Cloud Firestore protobuf, not served here): one field value of a
// query filter, compared by equality.
package com.google.firestore.v1

data class Value(val value: Any?)
