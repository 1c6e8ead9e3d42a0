// Stand-in for Firebase Remote Config settings: only the type of an unused field.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
}
