/*
 * Builds a Firebase component by borrowing the first component factory from either the transport
 * registrar or the remote-config registrar. The two shared instances differ only in kind.
 */
package app.registry;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RegistrarFactory implements ComponentFactory {
    public static final RegistrarFactory TRANSPORT = new RegistrarFactory(0);
    public static final RegistrarFactory REMOTE_CONFIG = new RegistrarFactory(1);

    // Selects which registrar builds the component.
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 uses TransportRegistrar and any other value uses RemoteConfigRegistrar; a new
        // registrar is made on each call, and its first registered component's factory builds the
        // result.
        return (this.kind != 0 ? new RemoteConfigRegistrar() : new TransportRegistrar()).getComponents().get(0).getFactory().create(container);
    }
}
