// Stand-in for com.google.firebase.auth.FirebaseUser under the minified name j3.m_2 (Firebase Auth SDK, not served):
// SettingsClickListener hands auth.currentUser to DialogShowListener.java typed as j3.m_2. FirebaseAuth.currentUser
// has this type, so a j3.m_2 goes wherever a FirebaseUser is asked for.
package j3

abstract class m_2 : com.google.firebase.auth.FirebaseUser()
