/*
 * Declares an empty class in the ad package, with no fields or methods.
 */
package com.wk.nhjk.app.ad;

public class AdConfigManager {
}
