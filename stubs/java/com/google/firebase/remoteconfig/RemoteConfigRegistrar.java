// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which needs Google's servers, not to be had here: it keeps the defaults set and fetches nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import java.util.Collections;
import java.util.List;

/** Registers a FirebaseRemoteConfig built from the app's Context with a FirebaseApp's components. */
public class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseRemoteConfig.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new FirebaseRemoteConfig(container.get(Context.class)))
                .build());
    }
}
