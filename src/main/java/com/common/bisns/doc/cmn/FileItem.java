/*
 * One row model for a sectioned list: the same class stands for a section header, a native ad
 * slot, a link to the parent directory, or a plain file or folder, depending on its flags.
 * getItemType turns those flags into the adapter's view type. isBookmark asks the file database
 * helper about the absolute path on every call.
 */
package com.common.bisns.doc.cmn;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.common.db.helper.FileDbHelper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

/**
 * 文件项
 */
public class FileItem implements SectionEntity {

  // 文件
  public File file;

  // 是否选中
  public boolean isSelected;

  // 选中数量
  public int selectedNum;

  // 浏览时间
  public long viewTime;

  // 是否头部
  public boolean isHeader;

  // 头部标题
  public String header;

  // 父目录
  public boolean isToParent;

  // 是否广告
  public boolean isAd;
  public NativeAd nativeAd;

  public static FileItem newAdItem() {
    FileItem fileItem = new FileItem();
    fileItem.isAd = true;
    return fileItem;
  }

  public boolean isDir() {
    return file != null && file.isDirectory();
  }

  public boolean isFile() {
    return file != null && file.isFile();
  }

  public boolean isBookmark() {
    if (file == null) {
      return false;
    }
    return FileDbHelper.getInstance().isBookmark(file.getAbsolutePath());
  }

  @Nullable
  public NativeAd getNativeAd() {
    if (!isAd) {
      return null;
    }
    return nativeAd;
  }

  @Override
  public int getItemType() {
    // Flags are checked in order, so an item flagged both as header and as ad reports -99, the
    // header type.
    if (isHeader) {
      return -99;
    }
    if (isAd) {
      return 101;
    }
    if (isToParent) {
      return 2;
    }
    return 0;
  }

  @Override
  public boolean isHeader() {
    return isHeader;
  }
}
