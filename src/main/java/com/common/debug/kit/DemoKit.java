/*
 * Adds an entry to the DoraemonKit debug panel. The panel reads its icon, name and category from
 * the getters, and tapping the entry opens DemoActivity.
 */
package com.common.debug.kit;

import android.content.Context;
import android.content.Intent;

import com.common.debug.demo.DemoActivity;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.prilaria.pdf.filereader.R;

public class DemoKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.drawable.icon_upgrade;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getName() {
        return R.string.dokit_demo;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        // No intent flags are added, so the context passed in must be one that can start an
        // activity directly.
        context.startActivity(new Intent(context, DemoActivity.class));

    }
}
