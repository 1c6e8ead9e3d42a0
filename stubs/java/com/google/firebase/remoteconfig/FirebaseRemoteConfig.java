// Stand-in for Firebase Remote Config: only the type of an unused field.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
