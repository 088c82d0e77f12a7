// Stands in for Firebase Auth AuthResult.
package com.google.firebase.auth;

public interface AuthResult {
    X5.l_2 getUser();
}
