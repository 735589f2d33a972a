/*
 * Static helpers that turn app and UI happenings into analytics events. Every method builds a
 * ReportEventData through its Builder with a fixed event name (onEventStats takes the name from
 * the caller). Some methods also attach a fastjson JSONObject "extend" of parameters. Each then
 * hands the event to the StatsManager singleton through onEventRecNew; only onPageShow can return
 * first, when given an empty page name. onAppStart is the only method that touches shared state:
 * it reads and clears a stored first-open flag through SPManager, sets MemoryCache.isNewUser and
 * passes that flag to AttributionManager before it records its event.
 */
package com.common.stats;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.common.app.MemoryCache;
import com.common.kernel.constant.CommonConstants;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.NetworkUtil;
import com.obvelia.attribution.AttributionManager;
import com.obvelia.stats.common.ReportEventData;

import java.util.Map;

/**
 * Holds no fields and no instance state, so every method can be called from anywhere without
 * setup. All state lives in SPManager, MemoryCache and the StatsManager and AttributionManager
 * singletons.
 */
public class StatsUtil {

    /**
     * app start
     */
    public static void onAppStart(String sourceFrom){
        // The extend object is created before the branch so that first_open_time can be added only
        // on the first-open path. source_from is added on both paths afterwards.
        JSONObject extend = new JSONObject();
        // Defaulting to true means a missing key counts as a first open, so a fresh install or
        // cleared preferences report the user as new.
        boolean isFirstOpen = SPManager.getBooleanValue(CommonConstants.COMMON_FILE,"is_first_open",true);
        if (isFirstOpen){
            // The flag is kept in MemoryCache so other code in the same process can read whether
            // this launch is a first open without querying storage again.
            MemoryCache.isNewUser = true;

            // The value is wall-clock milliseconds since the epoch and is taken at the moment this
            // method runs, not at install time.
            extend.put("first_open_time",System.currentTimeMillis());

            // The flag is persisted as false only after the time is recorded. A second call, even
            // in the same process, takes the else branch and sets isNewUser back to false, so this
            // method should run once per launch.
            SPManager.setBooleanValue(CommonConstants.COMMON_FILE,"is_first_open",false);
        }else {
            MemoryCache.isNewUser = false;
        }
        // Attribution is told about the new-user status before the app_start event is sent, so
        // both see the same value for this launch.
        AttributionManager.getInstance().setNewUser(MemoryCache.isNewUser);

        // sourceFrom is stored as given, with no empty check; it is the only parameter this event
        // takes from the caller.
        extend.put("source_from",sourceFrom);

        // For a first open the payload carries first_open_time and source_from; for later opens it
        // carries only source_from.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("app_start")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * ad close
     */
    public static void onAdPageClose(){
        // Like most methods here, this sends only an event name with no extend payload. Callers
        // cannot attach extra data to it.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_page_close")
                .build()
        );
    }

    /**
     * web refresh
     */
    public static void onWebRefresh(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("web_refresh")
                .build()
        );
    }

    /**
     * video click
     */
    public static void onVideoClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("video_click_to")
                .build()
        );
    }

    /**
     * images click
     */
    public static void onImagesClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("images_click_to")
                .build()
        );
    }

    /**
     * document click
     */
    public static void onDocumentClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("document_click_to")
                .build()
        );
    }

    /**
     * audio click
     */
    public static void onAudioClick(){
        // The event is named with "sound" while the method says audio, so search for the event
        // string rather than the method name in reports.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("sound_click_to")
                .build()
        );
    }

    /**
     * more click
     */
    public static void onMoreClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("more_click_to")
                .build()
        );
    }

    /**
     * cloud upload click
     */
    public static void onCloudUploadClick(){
        // The "_to" suffix on click events is part of the reported name; changing it would break
        // matching with data already collected.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("cloud_upload_click_to")
                .build()
        );
    }

    /**
     * download click
     */
    public static void onDownloadClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_click_to")
                .build()
        );
    }

    /**
     * backup click
     */
    public static void onBackupClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_click")
                .build()
        );
    }

    /**
     * folder create click
     */
    public static void onFolderCreateClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("folder_create_click_to")
                .build()
        );
    }

    /**
     * upload and download list click
     */
    public static void onUploadAndDownloadListClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("upload_download_click_to")
                .build()
        );
    }

    /**
     * recycle click
     */
    public static void onRecycleClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("recycle_click_to")
                .build()
        );
    }

    /**
     * private upload click
     */
    public static void onPrivateUploadClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("private_upload_click_to")
                .build()
        );
    }

    /**
     * recycle reduce click
     */
    public static void onRecycleReductionClick(){
        // The method name says reduction and the event name matches it, so both names can be used
        // to find this event.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("recycle_reduction_click_to")
                .build()
        );
    }

    /**
     * recycle delete click
     */
    public static void onRecycleDeleteClick(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("recycle_delete_click_to")
                .build()
        );
    }

    /**
     * allow file access
     */
    public static void onAllowFileAccess(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("allow_file_access")
                .build()
        );
    }

    /**
     * ask file access
     */
    public static void onAskFileAccess(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ask_file_access")
                .build()
        );
    }

    /**
     * pmn required show
     */
    public static void onPmnRequiredShow(){
        // The event name ends in "shown" while the method ends in "Show"; only the event string
        // reaches StatsManager.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pmn_required_shown")
                .build()
        );
    }

    /**
     * pop detect work
     */
    public static void onPopDetectWork(){
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_detect_work_start")
                .build()
        );
    }

    /**
     * pop no permission
     */
    public static void onNoPopPmn(){
        // The method name and the event name order their words differently; the event string is
        // what gets reported.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_no_permission")
                .build()
        );
    }

    /**
     * pop permission yes
     */
    public static void onPopPmnYes(){
        // This event and the two above it share the "pop_" prefix, so they can be grouped by name
        // in the collected data.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_detect_permission_yes")
                .build()
        );
    }

    /**
     * net guide dialog show
     */
    public static void onNetGuideDialogShow() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("net_guide_dialog_show")
                .build()
        );
    }

    /**
     * net guide goto setup
     */
    public static void onNetGuideGotoSetup() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("net_guide_goto_setup")
                .build()
        );
    }

    /**
     * sign in click
     */
    public static void onSignInClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("sign_in_click_to")
                .build()
        );
    }

    /**
     * backup cancel click
     */
    public static void onBackupCancelClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_cancel_click")
                .build()
        );
    }

    /**
     * backup continue click
     */
    public static void onBackupContinueClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_continue_click")
                .build()
        );
    }

    /**
     * backup internet click
     */
    public static void onBackupEInternetClick() {
        // The method name has an extra E that the event string lacks; the event is reported as
        // backup_internet_click.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_internet_click")
                .build()
        );
    }

    /**
     * backup wifi click
     */
    public static void onBackupWifiClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_wifi_click")
                .build()
        );
    }

    /**
     * onBackupException
     */
    public static void onBackupException() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_exception")
                .build()
        );
    }

    /**
     * onBackupExpansion
     */
    public static void onBackupExpansion() {
        // Although the method name has no "Click", the reported event ends in "_click".
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_expansion_click")
                .build()
        );
    }

    /**
     * onBackupExpansionSuccess
     */
    public static void onBackupExpansionSuccess() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_expansion_success")
                .build()
        );
    }

    /**
     * sign in success
     */
    public static void onSignInSuccess(String identifier, String email) {
        // Both arguments are put into the payload verbatim, so the account email travels with this
        // event to StatsManager. Neither value is checked for emptiness.
        JSONObject extend = new JSONObject();
        extend.put("identifier",identifier);
        extend.put("email",email);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("sign_in_successful")
                .setExtend(extend)
                .build()
        );
    }


    /**
     * upgrade click
     */
    public static void onUpgradeClick() {
        // Like the other plain click events, this has no extend payload.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("upgrade_click_to")
                .build()
        );
    }

    /**
     * upgrade dialog show
     */
    public static void onUpgradeDialogShow() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("upgrade_dialog_show")
                .build()
        );
    }

    /**
     * download task start
     */
    public static void logDownloadStart(String url) {
        // Only the URL is recorded when a download task begins; its outcome is reported separately
        // by logDownloadFailed or logDownloadSuccessful.
        JSONObject extend = new JSONObject();
        extend.put("url",url);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_task")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * download task failed
     */
    public static void logDownloadFailed(String url, String msg) {
        // Failure and success events share the same url and msg keys, so they can be paired by
        // URL.
        JSONObject extend = new JSONObject();
        extend.put("url",url);
        extend.put("msg",msg);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_task_failed")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * download task successful
     */
    public static void logDownloadSuccessful(String url, String msg) {
        // msg is recorded on success too, with the same key as on failure, so both outcomes keep
        // one payload shape.
        JSONObject extend = new JSONObject();
        extend.put("url",url);
        extend.put("msg",msg);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_task_successful")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * open browser
     */
    public static void logOpenBrowser(String url) {
        // The URL is recorded as passed, with no validation or emptiness check.
        JSONObject extend = new JSONObject();
        extend.put("url",url);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("open_browser")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onDownloadSuccess
     */
    public static void onDownloadSuccess(String filePath, String fileName, String fileId) {
        // Keys here are camelCase (filePath, fileName, fileId), unlike the snake_case keys used by
        // onAppStart and onPageShow. Renaming them would change the payload schema.
        JSONObject extend = new JSONObject();
        extend.put("filePath",filePath);
        extend.put("fileName",fileName);
        extend.put("fileId",fileId);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("on_download_successful")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onDownloadError
     */
    public static void onDownloadError(String filePath, String msg) {
        // This event shares the filePath key with onDownloadSuccess, so both can be joined on the
        // file path.
        JSONObject extend = new JSONObject();
        extend.put("filePath",filePath);
        extend.put("msg",msg);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("on_download_error")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onSignInError
     */
    public static void onSignInError(String msg) {
        // The error text is sent under msg, the same key the download events use for their
        // messages.
        JSONObject extend = new JSONObject();
        extend.put("msg",msg);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("sign_in_error")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onCIStart
     */
    public static void onCIStart() {
        // This sends a separate event name from onAppStart and does not touch the first-open flag
        // or MemoryCache.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("app_start_ci")
                .build()
        );
    }

    /**
     * download novel click
     * @param downloadNovelClick novel name
     */
    public static void onDownloadNovelClick(String downloadNovelClick) {
        // The argument is stored under novelName even though the parameter is named after the
        // click. Only the key reaches the payload.
        JSONObject extend = new JSONObject();
        extend.put("novelName",downloadNovelClick);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_novel_click_to")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * download video click
     * @param downloadVideoClick video name
     */
    public static void onDownloadVideoClick(String downloadVideoClick) {
        // Same shape as onDownloadNovelClick: one string stored under a single key.
        JSONObject extend = new JSONObject();
        extend.put("videoName",downloadVideoClick);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_video_click_to")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * download video definition click
     * @param downloadVideoDefinitionClick definition
     */
    public static void onDownloadVideoDefinitionClick(String downloadVideoDefinitionClick) {
        // The argument is stored under the definition key, independent of the parameter name.
        JSONObject extend = new JSONObject();
        extend.put("definition",downloadVideoDefinitionClick);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("download_video_definition_click_to")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onOuterFileOpen
     */
    public static void onOuterFileOpen() {
        // This records only that an outer file open happened. The path is reported by
        // onOuterToReader.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("outer_file_open_enter")
                .build()
        );
    }

    /**
     * onOuterToReader
     * @param outerFilePath
     */
    public static void onOuterToReader(String outerFilePath) {
        // The file path is stored as given under outerFilePath.
        JSONObject extend = new JSONObject();
        extend.put("outerFilePath",outerFilePath);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("outer_to_reader")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * The feedback text is sent in full under the content key, so its size is bounded only by the
     * caller.
     */
    public static void onFeedback(String feedbackContent) {
        JSONObject extend = new JSONObject();
        extend.put("content",feedbackContent);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("send_feedback")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * expansion click
     */
    public static void onExpansionClick() {
        // This is the plain counterpart of onBackupExpansion; the two events are distinguished
        // only by the "backup_" prefix.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("expansion_click")
                .build()
        );
    }

    /**
     * expansion success
     * @param product_id
     * @param plan_id
     */
    public static void onExpansionSuccess(String product_id, String plan_id) {
        // Keys keep the snake_case parameter names exactly, so the payload reads product_id and
        // plan_id.
        JSONObject extend = new JSONObject();
        extend.put("product_id",product_id);
        extend.put("plan_id",plan_id);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("expansion_success")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * expansion fail
     * @param errorCode
     */
    public static void onExpansionFail(String errorCode) {
        // The error code is stored under gp_fail_code, the same key onBackupExpansionFail uses, so
        // both failure events share one schema.
        JSONObject extend = new JSONObject();
        extend.put("gp_fail_code",errorCode);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("expansion_fail")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * backup expansion fail
     * @param errorCode
     */
    public static void onBackupExpansionFail(String errorCode) {
        // This differs from onExpansionFail only in its event name; the payload key and shape are
        // identical.
        JSONObject extend = new JSONObject();
        extend.put("gp_fail_code",errorCode);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("backup_expansion_fail")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * choose path show
     */
    public static void onChoosePathShow() {
        // The three choose-path events share the "choose_path_" prefix, so they can be grouped by
        // name in the data.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("choose_path_page_show")
                .build()
        );
    }

    /**
     * choose path cancel click
     */
    public static void onChoosePathCancelClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("choose_path_cancel_click")
                .build()
        );
    }

    /**
     * choose path save
     */
    public static void onChoosePathSaveClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("choose_path_save_click")
                .build()
        );
    }

    /**
     * splash interval error
     * @param interval
     */
    public static void onSplashIntervalError(String interval) {
        // The interval arrives as a String and is stored under msg, not under a key named for the
        // interval.
        JSONObject extend = new JSONObject();
        extend.put("msg",interval);

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_interval_error")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onPageShow
     * @param clsName
     */
    public static void onPageShow(String clsName, Map<String,Object> params) {
        // TextUtils.isEmpty is true for both null and "", so no page_show event is sent without a
        // page name.
        if (TextUtils.isEmpty(clsName)){
            return;
        }
        // page_name is put first so caller params can add fields beside it.
        JSONObject extend = new JSONObject();
        extend.put("page_name",clsName);
        // params are merged after page_name, so a params entry with the same key replaces it. For
        // example, clsName "Home" with params {"page_name":"X","from":"tab"} sends page_name X and
        // from tab. A null or empty map adds nothing.
        if (params != null && params.size() > 0) {
            extend.putAll(params);
        }

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("page_show")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onPageTimeStats
     * @param clsName
     * @param duration
     */
    public static void onPageTimeStats(String clsName, long duration, Map<String,Object> params) {
        // Unlike onPageShow, this method has no emptiness check on clsName, so an event is sent
        // whatever name is passed.
        JSONObject extend = new JSONObject();
        extend.put("page_name",clsName);
        // duration is stored as the raw long; its unit is whatever the caller measured, and no
        // conversion happens here.
        extend.put("duration",duration);
        // The merge comes after both fixed keys, so params can replace page_name or duration just
        // as in onPageShow.
        if (params != null && params.size() > 0) {
            extend.putAll(params);
        }

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("page_time")
                .setExtend(extend)
                .build()
        );
    }

    /**
     * onEventStats
     * @param event
     */
    public static void onEventStats(String event) {
        // The event name comes straight from the caller with no extend payload and no check, so
        // callers must pass a consistent name.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent(event)
                .build()
        );
    }

    public static void reportNetworkStatus(){
        JSONObject extend = new JSONObject();
        // The status value is whatever NetworkUtil.getNetworkType returns at the moment of the
        // call; it is read once and not cached.
        extend.put("status",NetworkUtil.getNetworkType());

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("network_status")
                .setExtend(extend)
                .build()
        );
    }

}
