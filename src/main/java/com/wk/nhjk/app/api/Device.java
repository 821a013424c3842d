/*
 * Plain data holder for device and app identifiers, screen size, OS version and network details,
 * with public mutable fields and no behavior.
 */
package com.wk.nhjk.app.api;

/**
 * 设备信息实体类
 */
public class Device {

    public String androidId;                 // Android设备号
    public String devId;                     // 设备硬件号
    public String oaid;                      // OAID
    public String androidImei;               // 设备IMEI号
    public String devBrand;                  // 设备品牌
    public String devModel;                  // 设备类型

    /**
     * Screen dimensions are held as plain ints with no unit or orientation enforced by this class.
     */
    public int screenW;                      // 屏幕宽度
    public int screenH;                      // 屏幕高度
    public int appVer;                       // 应用版本号
    public String osVer;                     // 系统版本号

    public String userAgent;                 // user-agent
    public String mac;                       // mac地址
    public String netType;                   // 网络类型
    public String pkgName;                   // 应用包名
}
