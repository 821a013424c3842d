/*
 * Keeps one lazily created LocationUtils that turns Android location fixes into LocationResponse
 * values posted to a LiveData. getLocation checks the location permission, registers one shared
 * listener with each enabled provider (network and GPS), and handles that provider's last known
 * fix at once. Every fix, cached or from the listener, goes through updateWithNewLocation, which
 * reverse-geocodes it and posts the result for observers of getLocationResponseMutableLiveData.
 * removeLocationUpdates unregisters the listener. The location manager, context and last
 * coordinates sit in static fields set by the constructor and by updateWithNewLocation.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.AppContextHelper;
import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.api.response.LocationResponse;

import java.util.List;

public class LocationUtils {

  public static final String TAG = "locationutils";
  /**
   * volatile makes the double-checked locking in get() publish a fully constructed instance to
   * other threads.
   */
  private volatile static LocationUtils instance; //声明成 volatile

  /**
   * Static but assigned in the private constructor, so it stays null until get() has run once.
   */
  private static LocationManager mLocationManager;// 位置管理：管理地址
  /**
   * The constructor is private and get() creates it once, so all observers share this one
   * LiveData; postValue lets updates be posted from any thread.
   */
  final MutableLiveData<LocationResponse> locationResponseMutableLiveData = new MutableLiveData<>();
  private static Context context;
  /**
   * With lng, holds the coordinates of the last non-null fix; each update overwrites them.
   */
  private static double lat;
  private static double lng;

  public static LocationUtils get() {
    if (instance == null) { // 第一次判断
      synchronized (LocationUtils.class) {
        if (instance == null) { //第二次判断
          instance = new LocationUtils();
        }
      }
    }
    return instance;
  }

  private LocationUtils() {
    context = AppContextHelper.getContext();
    mLocationManager = AppContextHelper.locationManager();
  }

  /**
   * 获取地址信息：城市，街道等信息
   */
  public void getLocation() {
    // Without the permission the method returns before touching the manager, so no updates are
    // registered and nothing is posted.
    boolean hasLocation = PermissionUtils.getInstance().hasPermission(BaseApplication.getContext(), PermissionUtils.LOCATION_GROUP);
    if (!hasLocation) {
      Log.i(TAG, "未开启网络定位功能");
      return;
    }
    if (netWorkIsOpen()) {
      Log.i(TAG, "网络定位开启了");
      // Updates arrive at most every 20000 ms and only after moving at least 5 m. Both providers
      // share one listener, so fixes from either reach the same handler. A cached fix is handled
      // at once.
      mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 5, locationListener);
      // getLastKnownLocation may return null when the provider has no cached fix;
      // updateWithNewLocation then logs and posts nothing.
      updateWithNewLocation(mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));

    }

    // Both providers can be registered at once; with both enabled, fixes from either are posted,
    // so observers may receive two results close together.
    if (gpsIsOpen()) {
      Log.i(TAG, "GPS定位开启了");
      mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 5, locationListener);
      updateWithNewLocation(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
  }

  /**
   * Stops the updates that getLocation started; the home screen, which shows the weather header,
   * calls it when it is destroyed.
   */
  public void removeLocationUpdates() {
    mLocationManager.removeUpdates(locationListener);
  }

  private final LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      Log.i(TAG, "============onLocationChanged==============");
      updateWithNewLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
      Log.i(TAG, "=============onProviderDisabled============="+provider);
      // Passing null only logs and returns, so a disabled provider posts nothing and the LiveData
      // keeps its last value.
      updateWithNewLocation(null);
    }
  };

  private void updateWithNewLocation(Location location) {
    if (location == null) {
      Log.i(TAG, "定位消息为空！！！");
      return;
    }
    Geocoder geocoder = new Geocoder(BaseApplication.getContext());
    List<Address> addressList = null;
    lat = location.getLatitude();
    lng = location.getLongitude();
    LocationResponse response = new LocationResponse(lat,lng);
    try {
      // Asks for up to 3 addresses but uses only the first. If geocoding throws or finds none, the
      // fix is posted with its coordinates alone.
      addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 3);
      Log.i(TAG, "获取到的定位信息个数:" + addressList.size());
      // Province comes from the first address's admin area, city from its locality and county from
      // its sub-admin area; any of these may be null.
      if (addressList.size() > 0) {
        Log.i(TAG, "具体信息：" + addressList.get(0));//输出具体信息
        //城市，街道等信息
        Address address = addressList.get(0);
        String province = address.getAdminArea();
        String city = address.getLocality();
        Log.i("appdebug", "city:" + city + ";province:" + province);
        response.setProvince(province);
        response.setCity(city);
        response.setCounty(address.getSubAdminArea());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Posted even when geocoding failed or found nothing, then carrying coordinates only.
    locationResponseMutableLiveData.postValue(response);
  }

  public MutableLiveData<LocationResponse> getLocationResponseMutableLiveData() {
    return locationResponseMutableLiveData;
  }

  /**
   * 判断GPS是否可以用
   */
  private boolean gpsIsOpen() {
    if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      return true;
    }
    return false;
  }

  /**
   * 判断网络是否可用
   */
  private boolean netWorkIsOpen() {
    if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
      return true;
    }
    return false;
  }

  public interface Listener {
    void onSuccess(Address mMostLocationAddress);

    void onFailed(String errorMsg);
  }
}
