/*
 * Declares UploadItem as a class with no fields or methods.
 */
package com.common.bisns.novel.upload;

public class UploadItem {

}
