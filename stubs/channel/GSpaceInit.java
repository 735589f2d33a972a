// Stand-in for channel.GSpaceInit (the icon-ad part of a private, obfuscated ad SDK; not served). No icon ad is
// served in this build: init() fills nothing and leaves the container as it is.
package channel;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

public class GSpaceInit {
    private LinearLayout containerView;

    public GSpaceInit setContainerView(LinearLayout containerView) {
        this.containerView = containerView;
        return this;
    }

    public void init(FragmentActivity activity) {
    }
}
