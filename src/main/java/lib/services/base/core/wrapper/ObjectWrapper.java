/*
 * Binder interface that declares nothing beyond asBinder. Stub is the local side and attaches
 * itself under a fixed descriptor. asInterface returns that same object when the binder is local
 * to the process, and wraps any other binder in Proxy.
 */
package lib.services.base.core.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements ObjectWrapper {

        private static final String DESCRIPTOR = "lib.services.base.core.wrapper.ObjectWrapper";

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object again.
            attachInterface(this, DESCRIPTOR);
        }

        public static ObjectWrapper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This returns non-null only for a binder in this process that was attached with the
            // same descriptor.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy only answers asBinder, returning the remote binder it wraps.
         */
        private static class Proxy implements ObjectWrapper {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
