package com.obvelia.stats.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 旧上报接口，由使用方实现并传给 BaseStatsManager。When it is null, old-API events and usage times
 * are dropped.
 */
public interface IOldReportApiHelper {

    /**
     * Posts a JSON array of old-format events. Emitting an item counts as success; an error keeps
     * the batch in the local cache.
     */
    Observable<Object> reportEng(RequestBody requestBody);

    /**
     * Posts a gzipped JSON array of UseTime records.
     */
    Observable<Object> reportAppUseTime(RequestBody requestBody);
}
