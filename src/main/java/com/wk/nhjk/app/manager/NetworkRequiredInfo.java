/*
 * Supplies the network layer's INetworkRequiredInfo with fixed values: debug off, a hard-coded
 * version name and code, and the Application given to the constructor, which is returned as the
 * context.
 */
package com.wk.nhjk.app.manager;

import android.app.Application;

import com.wk.nhjk.app.network.INetworkRequiredInfo;

public class NetworkRequiredInfo implements INetworkRequiredInfo {

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getAppVersionName() {
        return "1.0.8";
    }

    @Override
    public String getAppVersionCode() {
        return String.valueOf(1008);
    }

    private final Application application;

    public NetworkRequiredInfo(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }
}
