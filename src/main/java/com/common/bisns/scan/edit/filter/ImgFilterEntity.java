/*
 * One filter choice: a display name, and a GPUImageFilter class that is instantiated by reflection
 * (null means no filter).
 */
package com.common.bisns.scan.edit.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ImgFilterEntity {
    public String name;
    public Class<? extends GPUImageFilter> filterClass;
    /**
     * Both adapter bind paths read this flag to show or hide the selection border.
     */
    public boolean isCurSelectedFilter;

    public ImgFilterEntity(String name) {
        this.name = name;
    }

    public ImgFilterEntity(String name, Class<? extends GPUImageFilter> filterClass) {
        this.name = name;
        this.filterClass = filterClass;
    }

    public ImgFilterEntity(String name, Class<? extends GPUImageFilter> filterClass, boolean isCurSelectedFilter) {
        this.name = name;
        this.filterClass = filterClass;
        this.isCurSelectedFilter = isCurSelectedFilter;
    }
}
