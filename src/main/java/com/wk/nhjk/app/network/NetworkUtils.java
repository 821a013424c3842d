/*
 * Status check that always reports the network as connected.
 */
package com.wk.nhjk.app.network;

public class NetworkUtils {

    /**
     * 检查网络是否连接，当前始终返回true
     *
     * @return
     */
    public static boolean checkNetWorkStatus() {
        return true;
    }
}
