/*
 * Collects analytics events, engagement records and app usage-time records from any caller thread
 * and passes them as Messages to one background HandlerThread, whose EventHandler keeps all
 * batching state in three in-memory queues. Engagement batches are flushed when ten accumulate,
 * when a HIGH or MAX priority record arrives, or when a delayed timer fires. They are sent through
 * either the newer ReportApiHelper or the older IOldReportApiHelper. Batches that cannot be sent
 * (no network, a failed request, or the app exiting) are written as rows to a local ReportDatabase
 * and replayed one row at a time by the cache-report message. Subclasses supply the device id, the
 * single-event reporter and the optional filter configurations.
 */
package com.obvelia.stats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Preconditions;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.network.AbsRequestManager;
import com.velvirio.core.network.RequestUtil;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.NetworkUtil;
import com.obvelia.stats.api.IOldReportApiHelper;
import com.obvelia.stats.api.ReportApiHelper;
import com.obvelia.stats.common.FilterEventsConfig;
import com.obvelia.stats.common.NotSampleEventsConfig;
import com.obvelia.stats.common.ReportEventData;
import com.obvelia.stats.common.ReportSchedulers;
import com.obvelia.stats.common.UseTime;
import com.obvelia.stats.local.bean.ReportBean;
import com.obvelia.stats.local.db.ReportDatabase;
import com.obvelia.stats.params.StatsParamsUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Abstract base: subclasses must implement getAndroidId and reportFirebase, and can override the
 * two config getters and reportInterval. The event-entry and notify methods only enqueue Messages,
 * so they return at once and all processing happens later, in order, on the handler thread.
 */
public abstract class BaseStatsManager {

    public static final String TAG_TIME = "TimeStats";
    public static final String TAG_REPORT = "ReportStats";

    public static final String CONTENT_TYPE_PROTO_BUF = "application/octet-stream";
    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Stays null until the first MSG_EVENT, where it is filled from getFilterEventsConfig; once
     * non-null it is kept for the life of the instance and never fetched again.
     */
    protected FilterEventsConfig filterEventsConfig;
    /**
     * Delay in milliseconds (30,000 by default) of the timer message armed for both the MSG_ENG
     * and MSG_ENG_NEW queues; subclasses may change it.
     */
    protected long reportInterval = 30 * 1000;
    protected ReportApiHelper reportApiHelper;

    /**
     * May be null; every old-API path, including usage-time reporting, then returns without
     * sending.
     */
    protected IOldReportApiHelper oldReportApiHelper;
    protected NotSampleEventsConfig notSampleEventsConfig;

    /**
     * Built in the constructor on the HandlerThread's looper, so every message handled here runs
     * sequentially on that single thread.
     */
    private EventHandler mEventHandler;

    /**
     * 延时发送eng记录，延迟30s
     */
    private static final long REPORT_ENG_INTERVAL = 30 * 1000;

    /**
     * 上报缓存条数上限，10条
     */
    private static final int MAXIMUM_CAPACITY_REPORT_ENG = 10;

    /**
     * 在线时长上报时间间隔，20s
     */
    private static final long REPORT_TIME_INTERVAL = 20 * 1000;

    /**
     * 在线时长上报缓存条数上限，10条
     */
    private static final int MAXIMUM_CAPACITY_REPORT_TIME = 10;

    /**
     * Message codes sent to mEventHandler. handleMessage has no case for 0, 1 or 2, so such
     * messages would be ignored.
     */
    @Deprecated
    private static final int MSG_CHANGE_SESSION = 1;
    private static final int MSG_APP_START = 2;
    private static final int MSG_EVENT = 3;
    private static final int MSG_ENG = 4;
    private static final int MSG_TIME = 5;
    private static final int MSG_TIME_REPORT = 6;
    private static final int MSG_ENG_REPORT = 7;
    private static final int MSG_EVENT_CACHE_REPORT = 8;
    private static final int MSG_ENG_NEW = 9;
    private static final int MSG_ENG_REPORT_NEW = 10;
    private static final int MSG_APP_EXIT = 11;

    @Deprecated
    private static final int MSG_EVENT_ALL = 0;

    /**
     * Stored in each ReportBean row so the cache replay knows which API the saved batch must go
     * back through: newType uses ReportApiHelper, oldType uses IOldReportApiHelper.
     */
    @IntDef({ReportType.oldType, ReportType.newType})
    @Retention(RetentionPolicy.CLASS)
    public @interface ReportType {
        int oldType = 0;
        int newType = 1;
    }

    /**
     * Only priorities above NORMAL (HIGH and MAX) make the engagement queues flush at once; LOW
     * and MIN behave like NORMAL there.
     */
    @IntDef({EventPriority.MAX, EventPriority.HIGH,
            EventPriority.NORMAL,
            EventPriority.LOW, EventPriority.MIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventPriority {
        int MIN = Integer.MIN_VALUE;
        int LOW = -1;
        int NORMAL = 0;
        int HIGH = 1;
        int MAX = Integer.MAX_VALUE;

        int value() default NORMAL;
    }

    /**
     * The HandlerThread is started before its looper is read, since getLooper needs the running
     * thread; the thread is not quit here, so it lives as long as the process.
     */
    public BaseStatsManager(@NonNull AbsRequestManager requestManager, IOldReportApiHelper oldReportApiHelper) {
        this.reportApiHelper = new ReportApiHelper(requestManager);
        this.oldReportApiHelper = oldReportApiHelper;
        HandlerThread handlerThread = new HandlerThread("StatsManagerHandlerThread");
        handlerThread.start();
        mEventHandler = new EventHandler(handlerThread.getLooper());
    }

    /**
     * Static entry to the private filter check of the given manager, used by MSG_EVENT with the
     * enclosing instance.
     */
    public static boolean shouldFilterEvent(BaseStatsManager statsManager, String cmd) {
        return statsManager.isFilterEvent(cmd);
    }

    public static boolean shouldNotSampleEvent(BaseStatsManager statsManager, String cmd) {
        return statsManager.isNotSampleEvent(cmd);
    }

    /**
     * Returns true when the event should be dropped. An empty name is always dropped; otherwise
     * the event is dropped only if a config is present, its isFilter flag is set and its event
     * list holds the exact name.
     */
    private boolean isFilterEvent(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return true;
        }

        if (filterEventsConfig == null) {
            // 未获取到过滤事件配置项，需要上报所有事件
            return false;
        }

        if (Logger.isDebug()) {
            Logger.d(TAG_REPORT, "isFilterEvent filterEventsConfig -> " + filterEventsConfig);
        }

        if (!filterEventsConfig.isFilter) {
            // 不需要过滤
            return false;
        }

        List<String> events = filterEventsConfig.events;
        if (events == null || events.size() == 0) {
            // 不存在过滤事件
            return false;
        }

        return events.contains(cmd);
    }

    /**
     * Mirrors isFilterEvent against notSampleEventsConfig and its isEnable flag; a true result
     * also makes MSG_EVENT skip the event, and an empty name again yields true.
     */
    private boolean isNotSampleEvent(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return true;
        }

        if (notSampleEventsConfig == null) {
            // 未获取到不采样事件配置项
            return false;
        }

        if (Logger.isDebug()) {
            Logger.d(TAG_REPORT, "isNotSampleEvent notSampleEventsConfig -> " + notSampleEventsConfig);
        }

        if (!notSampleEventsConfig.isEnable) {
            // 不需要过滤
            return false;
        }

        List<String> events = notSampleEventsConfig.events;
        if (events == null || events.size() == 0) {
            // 不存在过滤事件
            return false;
        }

        return events.contains(cmd);
    }

    /**
     * Default returns null, so with no override no event is filtered; because the handler only
     * keeps a non-null result, an override that returns null is asked again on every MSG_EVENT.
     */
    public FilterEventsConfig getFilterEventsConfig() {
        return null;
    }

    public NotSampleEventsConfig getNotSampleEventsConfig() {
        return null;
    }

    /**
     * Owns the three queues and runs on the background looper. The queues are unbounded
     * LinkedBlockingQueues, so put does not block, and since only this thread takes from them, the
     * isEmpty check before take means take does not wait.
     */
    public class EventHandler extends Handler {

        /**
         * 缓存引擎数据
         */
        private final LinkedBlockingQueue<JSONObject> mEngQueue = new LinkedBlockingQueue<>();

        /**
         * 缓存事件数据
         */
        private final LinkedBlockingQueue<JSONObject> mEventsQueue = new LinkedBlockingQueue<>();

        /**
         * 缓存时长数据
         */
        private final LinkedBlockingQueue<UseTime> mTimeQueue = new LinkedBlockingQueue<>();

        /**
         * Set while a cached row is being uploaded so a second MSG_EVENT_CACHE_REPORT does not
         * send the same row again; volatile because the Rx callbacks that clear it may run off the
         * handler thread.
         */
        private volatile boolean isCacheReporting = false;

        public EventHandler(Looper looper) {
            super(looper);
        }

        /**
         * Dispatches on msg.what. The early returns in some cases leave handleMessage entirely,
         * which has the same effect as break because nothing follows the switch.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EVENT:
                    // Loaded here, on the handler thread and on first use, rather than in the
                    // constructor.
                    if (filterEventsConfig == null) {
                        filterEventsConfig = getFilterEventsConfig();
                        if (Logger.isDebug()) {
                            Logger.d(TAG_REPORT, "filterEventsConfig init -> " + filterEventsConfig);
                        }
                    }
                    if (notSampleEventsConfig == null) {
                        notSampleEventsConfig = getNotSampleEventsConfig();
                        if (Logger.isDebug()) {
                            Logger.d(TAG_REPORT, "notSampleEventsConfig init -> " + notSampleEventsConfig);
                        }
                    }
                    if (msg.obj instanceof EventBean) {
                        // Exceptions from the filter checks or from the subclass reporter are
                        // caught and logged only in debug builds, so one failing event does not
                        // stop handling of later messages.
                        try {
                            EventBean bean = (EventBean) msg.obj;
                            // Filtered and not-sampled events both end here without reaching
                            // reportFirebase.
                            if (shouldFilterEvent(BaseStatsManager.this, bean.event)) {
                                // 该事件不上报
                                return;
                            }

                            if (shouldNotSampleEvent(BaseStatsManager.this, bean.event)) {
                                // 该事件不采样
                                return;
                            }

                            Bundle args = bean.args;
                            if (args == null) {
                                args = new Bundle();
                            }
                            args.putString("dpid", getAndroidId());

                            reportFirebase(bean);
                        } catch (Exception e) {
                            if (Logger.isDebug()) {
                                Logger.e(TAG_REPORT, e.getMessage(), e);
                            }
                        }
                    }
                    break;
                // Old-API path: every JSON object in the bean's array becomes one queued record
                // tagged with the event name.
                case MSG_ENG:
                    if (msg.obj instanceof EventBean) {
                        EventBean bean = (EventBean) msg.obj;
                        if (TextUtils.isEmpty(bean.event)) {
                            if (Logger.isDebug()) {
                                Logger.e(TAG_REPORT, "MSG_ENG: EMPTY EVENT NAME");
                            }
                            return;
                        }

                        JSONArray array = bean.array;
                        if (Check.isEmpty(array)) {
                            if (Logger.isDebug()) {
                                Logger.e(TAG_REPORT, "MSG_ENG: EMPTY JSON ARRAY");
                            }
                            return;
                        }

                        for (int i = 0; i < array.size(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            if (json == null) {
                                if (Logger.isDebug()) {
                                    Logger.e(TAG_REPORT, "json is null");
                                }
                                continue;
                            }
                            // The "cmd" key holds the event name; it is set before the args are
                            // copied, so a Bundle entry named "cmd" would overwrite it.
                            json.put("cmd", bean.event);
                            // Each non-null Bundle value is copied into the record, replacing any
                            // key of the same name already in the JSON.
                            if (Check.isNotEmpty(bean.args)) {
                                Set<String> set = bean.args.keySet();
                                for (String key : set) {
                                    Object o = bean.args.get(key);
                                    if (o == null) {
                                        continue;
                                    }
                                    json.put(key, o);
                                }
                            }
                            try {
                                mEngQueue.put(json);
                            } catch (InterruptedException e) {
                            }
                        }

                        // Example: with 9 records queued, a bean carrying 2 objects brings the
                        // size to 11, so a report is sent now; a single HIGH record also triggers
                        // it. The immediate message also satisfies the hasMessages check below, so
                        // no extra timer is armed.
                        if (mEngQueue.size() >= MAXIMUM_CAPACITY_REPORT_ENG
                                || bean.priority > EventPriority.NORMAL) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG_REPORT, "消息过多或有高优先级消息，立马上报");
                            }
                            sendEmptyMessage(MSG_ENG_REPORT);
                        }

                        // Arms the flush timer only when none is pending, so records arriving
                        // within one interval share one delayed report rather than pushing it
                        // back.
                        if (!hasMessages(MSG_ENG_REPORT)) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG_REPORT, "无定时消息，创建一个60s后的");
                            }
                            sendMessageDelayed(obtainMessage(MSG_ENG_REPORT), reportInterval);
                        }
                    } else {
                        if (Logger.isDebug()) {
                            Logger.e(TAG_REPORT, "MSG_ENG: HANDLE EMPTY BEAN");
                        }
                    }
                    break;
                // New-API path: like MSG_ENG, but the event name is only checked for emptiness and
                // is not written into the records.
                case MSG_ENG_NEW:
                    if (!(msg.obj instanceof EventBean)) {
                        return;
                    }
                    EventBean bean = (EventBean) msg.obj;
                    if (TextUtils.isEmpty(bean.event)) {
                        return;
                    }

                    JSONArray array = bean.array;
                    if (Check.isEmpty(array)) {
                        return;
                    }

                    for (int i = 0; i < array.size(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        if (json == null) {
                            continue;
                        }

                        if (Check.isNotEmpty(bean.args)) {
                            Set<String> set = bean.args.keySet();
                            for (String key : set) {
                                Object o = bean.args.get(key);
                                if (o == null) {
                                    continue;
                                }
                                json.put(key, o);
                            }
                        }
                        try {
                            mEventsQueue.put(json);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same ten-record or high-priority rule as MSG_ENG, applied to mEventsQueue.
                    if (mEventsQueue.size() >= MAXIMUM_CAPACITY_REPORT_ENG
                            || bean.priority > EventPriority.NORMAL) {
                        sendEmptyMessage(MSG_ENG_REPORT_NEW);
                    }

                    if (!hasMessages(MSG_ENG_REPORT_NEW)) {
                        sendMessageDelayed(obtainMessage(MSG_ENG_REPORT_NEW), reportInterval);
                    }
                    break;

                // 单次新接口上报
                case MSG_ENG_REPORT_NEW:
                    // Drains everything queued at this moment into one array and sends it as a
                    // single request; a later report message finding the queue empty returns
                    // early.
                    if (mEventsQueue.isEmpty()) {
                        return;
                    }
                    JSONArray events = new JSONArray();
                    while (!mEventsQueue.isEmpty()) {
                        try {
                            events.add(mEventsQueue.take());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    toReportEvents(events);
                    break;
                // Drains mEngQueue into one array for the old API. When both an immediate and a
                // timer message are pending, whichever runs first sends the records and the other
                // finds the queue empty.
                case MSG_ENG_REPORT:
                    if (Logger.isDebug()) {
                        Logger.d(TAG_REPORT, "上报队列数据到引擎");
                    }
                    if (mEngQueue.isEmpty()) {
                        Logger.d(TAG_REPORT, "MSG_ENG_REPORT -> 数据为空");
                        return;
                    }
                    JSONArray engEventsArray = new JSONArray();
                    while (!mEngQueue.isEmpty()) {
                        try {
                            engEventsArray.add(mEngQueue.take());
                        } catch (InterruptedException e) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG_REPORT, "take失败");
                            }
                        }
                    }
                    toReportEventsWithOldApi(engEventsArray);
                    break;
                // Usage-time records are flushed when the queue exceeds its limit or when the
                // 20-second timer fires, whichever comes first.
                case MSG_TIME:
                    if (msg.obj instanceof UseTime) {
                        UseTime time = (UseTime) msg.obj;
                        try {
                            mTimeQueue.put(time);
                            if (Logger.isDebug()) {
                                Logger.d(TAG_TIME, "添加队列成功");
                            }
                        } catch (InterruptedException e) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG_TIME, "添加队列失败");
                            }
                        }

                        // Strictly greater than ten, unlike the engagement queues: the eleventh
                        // queued record triggers the flush of all eleven.
                        if (mTimeQueue.size() > MAXIMUM_CAPACITY_REPORT_TIME) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG_TIME, "超过10条，上报");
                            }
                            List<UseTime> timeList = new ArrayList<>();
                            while (!mTimeQueue.isEmpty()) {
                                try {
                                    timeList.add(mTimeQueue.take());
                                } catch (InterruptedException e) {
                                    if (Logger.isDebug()) {
                                        Logger.d(TAG_TIME, "take失败");
                                    }
                                }
                            }

                            reportTime(timeList);
                        }

                        // The timer is armed even right after a flush; if it then fires with
                        // nothing queued it only logs.
                        if (!hasMessages(MSG_TIME_REPORT)) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG_TIME, "没有定时消息，创建一个20秒后的");
                            }
                            sendMessageDelayed(obtainMessage(MSG_TIME_REPORT), REPORT_TIME_INTERVAL);
                        }
                    }
                    break;
                case MSG_TIME_REPORT:
                    if (!mTimeQueue.isEmpty()) {
                        if (Logger.isDebug()) {
                            Logger.d(TAG_TIME, "时间到，上报所有");
                        }
                        List<UseTime> timeList = new ArrayList<>();
                        while (!mTimeQueue.isEmpty()) {
                            try {
                                timeList.add(mTimeQueue.take());
                            } catch (InterruptedException e) {
                                if (Logger.isDebug()) {
                                    Logger.d(TAG_TIME, "take失败");
                                }
                            }
                        }

                        reportTime(timeList);
                    } else {
                        if (Logger.isDebug()) {
                            Logger.d(TAG_TIME, "时间到，没数据");
                        }
                    }
                    break;
                // Uploads one cached database row per run. Success deletes that row and posts this
                // message again, so rows are drained one after another; on error the row stays
                // until the next trigger.
                case MSG_EVENT_CACHE_REPORT:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        if (Logger.isDebug()) {
                            Logger.w(TAG_REPORT, "MSG_ENG_CACHE_REPORT -> network is unavailable!");
                        }
                        return;
                    }

                    // Prevents a second upload while one is in flight, for example when
                    // notifyReportCacheEvents runs during a pending request.
                    if (isCacheReporting) {
                        if (Logger.isDebug()) {
                            Logger.w(TAG_REPORT, "MSG_ENG_CACHE_REPORT -> isCacheReporting");
                        }
                        return;
                    }

                    Context context = AppModule.provideAppContext();
                    // queryReport yields a single ReportBean or null; which stored row it picks is
                    // decided by the DAO.
                    ReportBean reportBean = ReportDatabase.getInstance(context)
                            .reportDao().queryReport();
                    if (reportBean == null || TextUtils.isEmpty(reportBean.content)) {
                        if (Logger.isDebug()) {
                            Logger.w(TAG_REPORT, "MSG_ENG_CACHE_REPORT -> reportBean == null || TextUtils.isEmpty(reportBean.content)");
                        }
                        return;
                    }

                    // The content was written by cacheEventsToLocal as a JSON array string; a null
                    // or empty parse result returns and leaves the row in place.
                    JSONArray offlineJSONArray = JSON.parseArray(reportBean.content);
                    if (offlineJSONArray == null || offlineJSONArray.size() == 0) {
                        if (Logger.isDebug()) {
                            Logger.w(TAG_REPORT, "MSG_ENG_CACHE_REPORT -> offlineJSONArray == null || offlineJSONArray.size() == 0");
                        }
                        return;
                    }

                    // A row whose type is neither value is left untouched.
                    switch (reportBean.reportType) {
                        case ReportType.newType:
                            toReportCacheEvents(offlineJSONArray, reportBean);
                            break;
                        case ReportType.oldType:
                            toReportCacheEventsWithOldApi(offlineJSONArray, reportBean);
                            break;
                        default:
                            break;
                    }
                    break;
                // Moves both in-memory engagement queues into database rows: new-API records
                // become a newType row and old-API records an oldType row. MSG_EVENT_CACHE_REPORT
                // can replay them later. Usage-time records are not moved.
                case MSG_APP_EXIT:
                    JSONArray events2 = getJSONArray(mEventsQueue);
                    if (Logger.isDebug()) {
                        Logger.d(TAG_REPORT, "MSG_APP_EXIT events -> " + events2);
                    }
                    cacheEventsToLocal(ReportType.newType, events2);

                    JSONArray engEvents2 = getJSONArray(mEngQueue);
                    if (Logger.isDebug()) {
                        Logger.d(TAG_REPORT, "MSG_APP_EXIT engEvents -> " + engEvents2);
                    }
                    cacheEventsToLocal(ReportType.oldType, engEvents2);
                    break;
            }
        }

        /**
         * Takes every element out of the queue into a new array; a null or empty queue gives an
         * empty array, which cacheEventsToLocal then ignores.
         */
        private JSONArray getJSONArray(BlockingQueue<JSONObject> queue) {
            JSONArray array = new JSONArray();
            if (queue == null || queue.isEmpty()) {
                return array;
            }

            while (!queue.isEmpty()) {
                try {
                    array.add(queue.take());
                } catch (InterruptedException e) {
                    if (Logger.isDebug()) {
                        Logger.w(TAG_REPORT, "take失败");
                    }
                }
            }
            return array;
        }

        /**
         * 缓存事件到本地
         *
         * @param reportType 新旧类型
         * @param array      JSON数组
         */
        private void cacheEventsToLocal(int reportType, JSONArray array) {
            // An empty array writes no row. Otherwise the whole batch is stored as one row, so it
            // is later replayed, and deleted, as one unit.
            if (array == null || array.size() == 0) {
                return;
            }

            if (Logger.isDebug()) {
                Logger.d(TAG_REPORT, "cacheEventsToLocal --> " + array.toJSONString());
            }

            ReportBean offlineBref = new ReportBean();
            offlineBref.reportType = reportType;
            offlineBref.content = array.toJSONString();
            Context context = AppModule.provideAppContext();
            ReportDatabase.getInstance(context).reportDao()
                    .insertReport(offlineBref);
        }

        /**
         * 上报缓存事件
         *
         * @param array 结果JSON
         */
        private void toReportCacheEvents(JSONArray array, ReportBean reportBean) {
            // Sends one cached row through the new API; onNext deletes that row and immediately
            // asks for the next one, while onError and onComplete only clear the in-flight flag.
            if (Logger.isDebug()) {
                Logger.d(TAG_REPORT, "toReportCacheEvents --> " + array.toJSONString());
            }
            // Set before subscribing and cleared by every terminal callback, so the flag spans
            // exactly one request.
            isCacheReporting = true;
            reportApiHelper.reportEngNew(array)
                    .subscribeOn(ReportSchedulers.reportThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            ReportDatabase.getInstance(AppModule.provideAppContext()).reportDao()
                                    .deleteReport(reportBean);
                            isCacheReporting = false;
                            sendEmptyMessage(MSG_EVENT_CACHE_REPORT);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            isCacheReporting = false;
                            // no use handle
                        }

                        @Override
                        public void onComplete() {
                            isCacheReporting = false;
                        }
                    });
        }

        /**
         * 上报缓存事件，旧接口
         */
        @Deprecated
        private void toReportCacheEventsWithOldApi(JSONArray array, ReportBean reportBean) {
            // Old-API counterpart of toReportCacheEvents; without an old helper it returns before
            // setting the in-flight flag, so the row stays and later runs are not blocked.
            if (oldReportApiHelper == null) {
                return;
            }
            isCacheReporting = true;
            // The old endpoint receives the batch as a plain, uncompressed JSON request body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), array.toJSONString());
            oldReportApiHelper.reportEng(requestBody)
                    .subscribeOn(ReportSchedulers.reportThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            ReportDatabase.getInstance(AppModule.provideAppContext()).reportDao()
                                    .deleteReport(reportBean);
                            isCacheReporting = false;
                            sendEmptyMessage(MSG_EVENT_CACHE_REPORT);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            isCacheReporting = false;
                            // no use handle
                        }

                        @Override
                        public void onComplete() {
                            isCacheReporting = false;
                        }
                    });
        }

        /**
         * Sends a drained batch through the new API. With no network, or when the request fails,
         * the same batch is saved as a newType row. On success notifyReportCacheEvents is called,
         * so saved rows are retried while the connection is known to work.
         */
        private void toReportEvents(@Nullable JSONArray jsonArray) {
            if (jsonArray == null || jsonArray.size() == 0) {
                return;
            }

            if (Logger.isDebug()) {
                Logger.d(TAG_REPORT, "toReportEvents --> " + jsonArray.toJSONString());
            }

            if (!NetworkUtil.isNetworkAvailable()) {
                // 无网络不上传,数据缓存
                cacheEventsToLocal(ReportType.newType, jsonArray);
                return;
            }
            reportApiHelper.reportEngNew(jsonArray)
                    .subscribeOn(ReportSchedulers.reportThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            notifyReportCacheEvents();
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            if (Logger.isDebug()) {
                                Logger.w(TAG_REPORT, "toReportEvents onError -> " + e.getMessage());
                            }
                            cacheEventsToLocal(ReportType.newType, jsonArray);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * 旧上报接口
         */
        @Deprecated
        private void toReportEventsWithOldApi(@Nullable JSONArray array) {
            // With no old helper the batch is neither sent nor saved.
            if (oldReportApiHelper == null) {
                return;
            }
            if (array == null || array.size() == 0) {
                return;
            }

            if (Logger.isDebug()) {
                Logger.d(TAG_REPORT, "toReportEventsWithOldType-->\n" + array.toJSONString());
            }
            // Offline batches are saved as oldType rows; a failed request saves them the same way
            // in onError, while success needs no follow-up.
            if (!NetworkUtil.isNetworkAvailable()) {
                // 无网络不上传,数据缓存
                cacheEventsToLocal(ReportType.oldType, array);
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), array.toJSONString());
            oldReportApiHelper.reportEng(requestBody)
                    .subscribeOn(ReportSchedulers.reportThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {

                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            if (Logger.isDebug()) {
                                Logger.w(TAG_REPORT, "toReportEventsWithOldApi onError -> " + e.getMessage());
                            }
                            cacheEventsToLocal(ReportType.oldType, array);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Serializes the list to JSON and gzips it with RequestUtil before sending it to the
         * usage-time endpoint; errors are only logged in debug builds, and the records are not
         * saved to the database.
         */
        private void reportTime(@Nullable List<UseTime> list) {
            if (oldReportApiHelper == null) {
                Logger.w(TAG_TIME, "reportTime -> oldReportApiHelper == null");
                return;
            }

            if (Check.isNotEmpty(list)) {
                if (Logger.isDebug()) {
                    Logger.d(TAG_TIME, "reportTime-->" + JSON.toJSONString(list));
                }
                RequestBody requestBody = RequestUtil.gzipRequestBody(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(list)));
                oldReportApiHelper.reportAppUseTime(requestBody)
                        .subscribeOn(ReportSchedulers.reportThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        })
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (Logger.isDebug()) {
                                    Logger.w(TAG_TIME, "reportTime onError -> " + throwable.getMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Carrier for one event: name, Bundle args, optional JSON array and priority, set only by its
     * constructors or Builder. The handler reads the private fields directly because EventBean is
     * nested in the same outer class.
     */
    public static class EventBean implements Comparable<EventBean> {

        /**
         * 事件名称
         */
        private String event;

        /**
         * 参数
         */
        private Bundle args;

        /**
         * JSON参数
         */
        private JSONArray array;

        /**
         * Defaults to NORMAL, so a bean built without setPriority never forces an immediate flush.
         */
        private int priority = EventPriority.NORMAL;

        public EventBean(String event) {
            // Guava's checkNotNull throws NullPointerException for a null name, so a bean always
            // has a non-null event, though it may be empty.
            this.event = Preconditions.checkNotNull(event);
        }

        public EventBean(String event, Bundle args) {
            this.event = Preconditions.checkNotNull(event);
            this.args = args;
        }

        /**
         * Collects parameters into a Bundle created up front, so the add methods never meet a null
         * args. build throws NullPointerException if setEvent was never called.
         */
        public static class Builder {
            private String event;
            private Bundle args;
            private JSONArray array;

            private int priority = EventPriority.NORMAL;

            public Builder() {
                this.args = new Bundle();
            }

            public Builder setEvent(@NonNull String event) {
                this.event = Preconditions.checkNotNull(event);
                return this;
            }

            /**
             * Copies every entry of the given Bundle, replacing keys already present; a null
             * Bundle is ignored.
             */
            public Builder addAll(Bundle bundle) {
                if (bundle != null) {
                    args.putAll(bundle);
                }
                return this;
            }

            public Builder setPriority(@EventPriority int priority) {
                this.priority = priority;
                return this;
            }

            public Builder addParams(@NonNull String key, int val) {
                args.putInt(key, val);
                return this;
            }

            public Builder addParams(@NonNull String key, boolean val) {
                args.putBoolean(key, val);
                return this;
            }

            /**
             * Example: a 200-character value is stored as key (characters 0 to 94), key1 (95 to
             * 189) and key2 (the last 10). A value of exactly 95 characters, or an empty or null
             * one, is stored as is under key.
             */
            public Builder addParams(@NonNull String key, @Nullable String val) {
                // 超过95个字符的值拆分为多个参数，key依次追加序号
                if (!TextUtils.isEmpty(val) && val.length() > 95) {
                    int offset = 0;
                    int limit = val.length();
                    while (offset < limit) {
                        int i = offset / 95;
                        String keyInfo = "";
                        if (i > 0) {
                            keyInfo = String.valueOf(i);
                        }

                        // The last chunk takes the rest of the string, so it is 95 characters or
                        // fewer; for 190 characters the second chunk runs from 95 to the end and
                        // the loop stops at offset 190.
                        if (offset + 95 < limit) {
                            args.putString(key + keyInfo, val.substring(offset, offset + 95));
                        } else {
                            args.putString(key + keyInfo, val.substring(offset));
                        }

                        offset += 95;
                    }
                } else {
                    args.putString(key, val);
                }
                return this;
            }

            /**
             * The Long is unboxed for putLong, so a null val throws NullPointerException.
             */
            public Builder addParams(@NonNull String key, Long val) {
                args.putLong(key, val);
                return this;
            }

            /**
             * Adds a clone rather than the caller's object, so top-level keys the caller changes
             * afterwards are not seen by the queued record.
             */
            public Builder addJSON(@NonNull JSONObject jsonObject) {
                if (array == null) {
                    array = new JSONArray();
                }
                array.add(jsonObject.clone());
                return this;
            }

            /**
             * Hands the Builder's own Bundle and array to the bean without copying, so using the
             * Builder again after build would change the built bean too.
             */
            public EventBean build() {
                EventBean bean = new EventBean(event);
                bean.priority = priority;
                bean.args = args;
                bean.array = array;
                return bean;
            }
        }

        public Bundle getArgs() {
            return args;
        }

        public JSONArray getArray() {
            return array;
        }

        public String getEvent() {
            return event;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Multi-line debug form used by onEventRec's log line: name, priority, one line per Bundle
         * entry, and the JSON array if non-empty.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("EventName: ");
            builder.append(event);
            builder.append("\n");
            builder.append("priority: ");
            builder.append(priority);
            builder.append("\n");

            if (args != null) {
                for (String key : args.keySet()) {
                    builder.append("|-- ");
                    builder.append(key);
                    builder.append(":\t");
                    builder.append(args.get(key));
                    builder.append("\n");
                }
            }

            if (array != null && array.size() > 0) {
                builder.append("|-- ");
                builder.append(array.toJSONString());
                builder.append("\n");
            }

            return builder.toString();
        }

        /**
         * Orders by priority ascending. Integer.compare is used because MIN and MAX are the int
         * extremes, where a subtraction would overflow.
         */
        @Override
        public int compareTo(EventBean o) {
            return Integer.compare(priority, o.priority);
        }
    }

    /**
     * Skips posting if an exit message is already queued, so repeated calls before it runs save
     * the queues once.
     */
    public void notifyAppMaybeExit() {
        if (!mEventHandler.hasMessages(MSG_APP_EXIT)) {
            mEventHandler.sendEmptyMessage(MSG_APP_EXIT);
        }
    }

    /**
     * Posts an immediate cache replay unless one is already waiting; the handler's in-flight flag
     * covers the case where one is already running.
     */
    public void notifyReportCacheEvents() {
        if (!mEventHandler.hasMessages(MSG_EVENT_CACHE_REPORT)) {
            mEventHandler.sendEmptyMessage(MSG_EVENT_CACHE_REPORT);
        }
    }

    /**
     * The duplicate check happens when the delay ends, not at the time of this call.
     */
    public void notifyReportCacheEvents(long delayTime) {
        mEventHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyReportCacheEvents();
            }
        }, delayTime);
    }

    /**
     * Cancels the pending flush timer for the new-API queue and sends the flush now, so the queue
     * is reported at once instead of waiting out reportInterval; the next MSG_ENG_NEW arms a fresh
     * timer.
     */
    public void notifyReportEvents() {
        if (mEventHandler.hasMessages(MSG_ENG_REPORT_NEW)) {
            mEventHandler.removeMessages(MSG_ENG_REPORT_NEW);
        }
        mEventHandler.sendEmptyMessage(MSG_ENG_REPORT_NEW);
    }

    /**
     * Runs notifyReportEvents after delayTime milliseconds, posted through the handler's looper.
     */
    public void notifyReportEvents(long delayTime) {
        mEventHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyReportEvents();
            }
        }, delayTime);
    }

    /**
     * 新的上报方式
     */
    public void onEvent(@NonNull EventBean bean) {
        // Single-event path: the bean goes through filtering and then to reportFirebase, bypassing
        // the batching queues.
        Message message = mEventHandler.obtainMessage(MSG_EVENT);
        message.obj = bean;
        mEventHandler.sendMessage(message);
    }

    /**
     * 单次上报
     */
    public void onEventRecNew(@NonNull ReportEventData reportEventData) {
        // Null or empty event names return here, before any bean or Message is built.
        if (TextUtils.isEmpty(reportEventData.getEvent())) {
            return;
        }
        // The bean carries exactly one JSON object, made by StatsParamsUtils from the event data,
        // plus the Builder's empty Bundle, so MSG_ENG_NEW queues one record per call.
        EventBean bean = new EventBean.Builder()
                .setEvent(reportEventData.getEvent())
                .setPriority(reportEventData.getPriority())
                .addJSON(StatsParamsUtils.generateAllStatsParams(reportEventData))
                .build();
        Message message = mEventHandler.obtainMessage(MSG_ENG_NEW);
        message.obj = bean;
        mEventHandler.sendMessage(message);
    }

    /**
     * 老的上报方式
     */
    @Deprecated
    public void onEventRec(@NonNull EventBean bean) {
        // Old-API path: the bean's array objects are tagged, queued in mEngQueue and sent through
        // IOldReportApiHelper.
        if (Logger.isDebug()) {
            Logger.d(TAG_REPORT, "record - " + bean.toString());
        }
        Message message = mEventHandler.obtainMessage(MSG_ENG);
        message.obj = bean;
        mEventHandler.sendMessage(message);
    }

    /**
     * Records go to mTimeQueue and are sent in gzipped batches through the old helper.
     */
    public void onTime(@NonNull UseTime time) {
        if (Logger.isDebug()) {
            Logger.d(TAG_REPORT, "onTime -> " + JSON.toJSONString(time));
        }
        // obtainMessage(what, obj) sets obj directly, equivalent to the assignment used by the
        // other entry points.
        Message message = mEventHandler.obtainMessage(MSG_TIME, time);
        mEventHandler.sendMessage(message);
    }

    /**
     * Read on the handler thread for each MSG_EVENT that passes both filters.
     */
    public abstract String getAndroidId();

    /**
     * Called on the handler thread for every event that passes both filters; any exception it
     * throws is caught there.
     */
    public abstract void reportFirebase(EventBean bean);
}
