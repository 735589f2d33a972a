// Stand-in for com.didichuxing.doraemonkit.kit.AbstractKit (DoraemonKit debug panel; dokitx is served but drags in a
// large transitive set, so it is left out): the entry a debug-panel tool implements.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public abstract class AbstractKit {
    /** Drawable resource of the entry's icon. */
    public abstract int getIcon();

    public abstract int getCategory();

    /** String resource of the entry's label. */
    public abstract int getName();

    public abstract void onAppInit(Context context);

    public abstract void onClick(Context context);
}
