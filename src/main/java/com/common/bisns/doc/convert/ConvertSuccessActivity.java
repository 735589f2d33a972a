/*
 * Success screen shown after a conversion. The base activity inflates the layout named by
 * getLayoutId, and the back arrow wired in onCreate runs the normal back handling, ignoring rapid
 * repeat taps.
 */
package com.common.bisns.doc.convert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.base.BaseActivity;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

/**
 * 转换成功页面
 */
public class ConvertSuccessActivity extends BaseActivity {

  public ImageView backView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_convert_success;
  }

  @Override
  public String getPageName() {
    return "convert_success";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    backView = findViewById(R.id.iv_back);
    backView.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        onBackPressed();
      }
    });
  }
  
}
