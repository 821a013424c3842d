/*
 * Holds a static map from a tile's display name to its default drawable resource, filled once when
 * the class is first loaded. Several names share one image: the three scan entries use the same
 * drawable, and the two add entries use another.
 */
package com.wk.nhjk.app.manager;

import com.wk.nhjk.app.R;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {
    /**
     * 默认添加的应用的图片
     */
    public static Map<String,Integer> SYSTEM_APP_DEF_IMG = new HashMap<>();
    static {
        // Keys are exact label strings, so a label with different wording or extra spaces finds no
        // entry and get returns null.
        SYSTEM_APP_DEF_IMG.put("添加应用", R.drawable.nh_app_add);
        SYSTEM_APP_DEF_IMG.put("相机", R.drawable.nh_app_zhaoxiang);
        SYSTEM_APP_DEF_IMG.put("扫一扫", R.drawable.nh_app_sys);
        SYSTEM_APP_DEF_IMG.put("电话", R.drawable.nh_app_phone);
        SYSTEM_APP_DEF_IMG.put("短信", R.drawable.nh_app_message);
        SYSTEM_APP_DEF_IMG.put("医保", R.drawable.nh_app_yb);
        SYSTEM_APP_DEF_IMG.put("社保", R.drawable.nh_app_sb);
        SYSTEM_APP_DEF_IMG.put("设置", R.drawable.nh_app_setting);
        SYSTEM_APP_DEF_IMG.put("联系人", R.drawable.nh_app_lxr);
        SYSTEM_APP_DEF_IMG.put("微信", R.drawable.nh_app_wx);
        SYSTEM_APP_DEF_IMG.put("粤康码", R.drawable.nh_app_ykm);
        SYSTEM_APP_DEF_IMG.put("更多应用", R.drawable.nh_app_more);
        SYSTEM_APP_DEF_IMG.put("南海健康", R.drawable.nh_app_nhjk);
        SYSTEM_APP_DEF_IMG.put("推荐", R.drawable.nh_app_tuijian);
        SYSTEM_APP_DEF_IMG.put("相册", R.drawable.nh_app_xiangce);
        SYSTEM_APP_DEF_IMG.put("游戏中心", R.drawable.nh_app_game);
        SYSTEM_APP_DEF_IMG.put("微信扫一扫", R.drawable.nh_app_sys);
        SYSTEM_APP_DEF_IMG.put("支付宝扫一扫", R.drawable.nh_app_sys);
        SYSTEM_APP_DEF_IMG.put("添加", R.drawable.nh_app_add);
    }
}
