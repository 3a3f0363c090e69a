// Stand-in for com.google.firebase.firestore.UserDataReader (Cloud Firestore SDK internal, not served here):
// FirebaseFirestore field `g`; `q(value, context)` = parseData, turning a plain query value into a W3.k0_2 Value.
package x3

class UserDataReader {
    fun q(input: Any?, context: b1.p_2): W3.k0_2 = W3.k0_2(input)
}
