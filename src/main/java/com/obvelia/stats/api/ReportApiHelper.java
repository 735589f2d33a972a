/*
 * Builds a ReportParams protobuf message from a JSON array of event objects, serializes it, gzips
 * it and posts it through the ReportApi that the request manager creates. Each element is mapped
 * through ReportEvent, whose getters turn missing strings into "" and a missing extend into an
 * empty map. This matters because generated protobuf setters reject null. The network call itself
 * is left to whoever subscribes to the returned Observable.
 */
package com.obvelia.stats.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torsalio.video.proto.ReportParamProto;
import com.velvirio.core.log.Logger;
import com.velvirio.core.network.AbsRequestManager;
import com.velvirio.core.network.RequestUtil;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportApiHelper {
    private ReportApi reportApi;

    public ReportApiHelper(AbsRequestManager requestManager) {
        reportApi = requestManager.createApi(ReportApi.class);
    }

    public Observable<Object> reportEngNew(JSONArray jsonArray) {
        if (Logger.isDebug()) {
            Logger.d("ReportStats", "ReportApiHelper reportEngNew jsonArray -> " + jsonArray.size());
        }
        ReportParamProto.ReportParams.Builder paramsBuilder = ReportParamProto.ReportParams.newBuilder();

        // Null elements are skipped. For example, a three-element array with one null entry yields
        // a message with two params.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            if (jsonObject == null) {
                continue;
            }

            // fastjson fills the object using the names given in ReportEvent's JSONField
            // annotations.
            ReportEvent event = jsonObject.toJavaObject(ReportEvent.class);

            ReportParamProto.ReportParam param = ReportParamProto.ReportParam.newBuilder()
                    .setEvent(event.getEvent())
                    .setTimestamp(event.getTimestamp())
                    .setPageEnv(event.getPageEnv())
                    .setAppSource(event.getAppSource())
                    .setPrePage(event.getPrePage())
                    .setCurPage(event.getCurPage())
                    .setRootPage(event.getRootPage())
                    .setParentPage(event.getParentPage())
                    .setPageRoute(event.getPageRoute())
                    .setSpanID(event.getSpanID())
                    .setChannelId(event.getChannelId())
                    .setChannelName(event.getChannelName())
                    .putAllExtend(event.getExtend())
                    .build();
            paramsBuilder.addParams(param);
        }

        ReportParamProto.ReportParams reportParams = paramsBuilder.build();

        // The body is gzipped by RequestUtil after this point. The two strings passed with it name
        // an octet-stream type and gzip encoding to match.
        RequestBody protoBuff = RequestBody.create(MediaType.parse("application/octet-stream"),
                reportParams.toByteArray());
        if (Logger.isDebug()) {
            Logger.d("ReportStats", "ReportApiHelper reportEngNew reportParams -> " + reportParams.getParamsCount());
        }

        return reportApi.reportEngNew("application/octet-stream",
                "gzip",
                RequestUtil.gzipRequestBody(protoBuff));
    }
}
