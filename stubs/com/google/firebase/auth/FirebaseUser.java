// Stand-in for Firebase Authentication: a signed-in user, which the stand-in never has.
package com.google.firebase.auth;

public class FirebaseUser {
}
