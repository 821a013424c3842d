/*
 * Collects user events into a JSON list kept through LocalApi and uploads the whole batch through
 * ApiServerRequest. Each add method builds an Event stamped with the current time and passes it to
 * the private addEvent, which saves the event first and only then decides whether to send. Sending
 * needs the policy flag from LocalApi, a network connection, and either 10 stored events or more
 * than five minutes since the last report. addTimeEvent is the exception: it sends a duration
 * record at once without touching the stored list.
 */
package com.wk.nhjk.app.api.event;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.utils.StringUtils;
import com.wk.nhjk.app.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：事件上报
 * <p>
 * Event event = new Event("a1", System.currentTimeMillis());//自定义事件
 * Event event = new Event(EventType.DeskTop.CLICK_APP, System.currentTimeMillis(),  "appId", "appName");
 * Event event = new Event(EventType.SystemNotice.CLICK_SYS_BROADCAST, System.currentTimeMillis(), noticeId);
 * Event event = new Event(EventType.Update.SILENT_UPDATE, System.currentTimeMillis(), versionCode, versionName);
 * Event event = new Event(EventType.Ap.APP_DURATION, System.currentTimeMillis());//单独上报此事件
 */

public class EventManager {
    public static final String TAG = "EventManager";

    public static final int REPORT_EVENT_NUM = 10;//每10条上报一次
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, compared against the time since the last report.
     */
    public static final int REPORT_EVENT_PERIOD = 5 * 60 * 1000;//每5分钟上报一次

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventManager mInstance;

    public static EventManager getInstance() {
        if (mInstance == null) {
            synchronized (EventManager.class) {
                if (mInstance == null) {
                    mInstance = new EventManager();
                }
            }
        }
        return mInstance;
    }


    public void addAppEvent(String eventFlag, String appId, String appName) {
        addEvent(new Event(eventFlag, System.currentTimeMillis(), appId, appName));
    }

    public void addAdEvent(String eventFlag, String adId, int adType) {
        addEvent(new Event(eventFlag, System.currentTimeMillis(), adId, adType));
    }

    public void addNoticeEvent(String eventFlag, long noticeId) {
        addEvent(new Event(eventFlag, System.currentTimeMillis(), noticeId));
    }

    public void addUpdateEvent(String eventFlag, int versionCode, String versionName) {
        addEvent(new Event(eventFlag, System.currentTimeMillis(), versionCode, versionName));
    }


    public void addEvent(String eventFlag) {
        addEvent(new Event(eventFlag, System.currentTimeMillis()));
    }

    public void addTimeEvent() {
        // Milliseconds since Constants.Start_App_Time, cut to whole seconds; e.g. 125400 ms gives
        // 125.
        long time = System.currentTimeMillis() - Constants.Start_App_Time;
        long duration = time / 1000;
        if (duration > 0) {
            Log.i(TAG,"使用时长是："+duration);
        }
        List<Event> events = new ArrayList<>();
        Event event = new Event(EventType.Ap.APP_DURATION, System.currentTimeMillis());
        event.setDuration(duration);
        events.add(event);
        // Sent as a one-element JSON array, the same list shape that event uploads use.
        ApiServerRequest.getInstance().addDurationLog(new Gson().toJson(events));
    }

    //事件入库
    private void addEvent(Event event) {
        if (event == null)
            return;

        Log.i(TAG, "event：" + event);
        // Each call puts the new event ahead of the stored ones, so the stored list stays ordered
        // newest first.
        List<Event> events = new ArrayList<>();
        events.add(event);

        //event入库
        String eventRecord = LocalApi.getInstance().getEventRecord();
        Gson gson = new Gson();
        if (!StringUtils.isEmpty(eventRecord)) {
            events.addAll(gson.fromJson(eventRecord, new TypeToken<List<Event>>() {
            }.getType()));
        }
        // Saved before any check, so events recorded before the policy is accepted or while
        // offline stay stored and go out with a later batch.
        LocalApi.getInstance().setEventRecord(new Gson().toJson(events));

        //准备上报前的判断
        long lastReportTime = LocalApi.getInstance().getLastReportEventTime();
        boolean isAlreadyShowPolicy = LocalApi.getInstance().isAlreadyShowPolicy();
        if (!isAlreadyShowPolicy) {
            Log.i(TAG, "没有同意隐私协议政策之前，不上报任何数据");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Returns only when both limits are unmet; e.g. 3 events with the last report 360000 ms
        // ago are still sent, since 360000 > 300000.
        if (events.size() < REPORT_EVENT_NUM && (currentTime - lastReportTime) <= REPORT_EVENT_PERIOD) {
            return;
        }
        if (!SystemUtil.isNetworkAvailable()) {
            return;
        }
        Log.i(TAG, "开始上报事件........");
        // Storage is cleared and the time stamped before the request is issued, so the next
        // addEvent starts a fresh batch.
        LocalApi.getInstance().clearEventRecord();
        LocalApi.getInstance().setLastReportEventTime(currentTime);
        ApiServerRequest.getInstance().event(new Gson().toJson(events));
    }

}
