/*
 * Binds AdDebuggerInfo rows to a list layout, showing each entry's name and a switch set from its
 * check flag. Toggling the switch only changes the view and is not written back to the item, so
 * rebinding the row shows item.isCheck() again.
 */
package com.common.debug.ad;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.view.basic.switch_button.Switch;
import com.prilaria.pdf.filereader.R;

import java.util.List;

public class AdDebuggerAdapter extends BaseQuickAdapter<AdDebuggerInfo, BaseViewHolder> {

    public AdDebuggerAdapter(int layoutResId, @Nullable List<AdDebuggerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AdDebuggerInfo item) {

        // A null item leaves the row showing whatever it was last bound to.
        if (item == null) return;

        helper.setText(R.id.tv_name, item.getName());

        final Switch switchButton = helper.getView(R.id.switch_btn);
        switchButton.setChecked(item.isCheck());

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchButton.setChecked(isChecked);
            }
        });
    }
}
