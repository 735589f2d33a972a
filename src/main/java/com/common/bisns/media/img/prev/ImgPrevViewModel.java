/*
 * Adds no members of its own; the image preview screen uses it only for the bookmark loading it
 * inherits from BaseDetailViewModel.
 */
package com.common.bisns.media.img.prev;

import com.common.bisns.media.base.BaseDetailViewModel;

public class ImgPrevViewModel extends BaseDetailViewModel {

}
