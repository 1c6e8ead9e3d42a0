/*
 * Declares a service with an empty constructor that overrides only onBind and adds no work of its
 * own.
 */
package com.lormevik.lucifer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SturkoPlayerService extends Service {
    public SturkoPlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // binding is not supported
        return null;
    }
}
