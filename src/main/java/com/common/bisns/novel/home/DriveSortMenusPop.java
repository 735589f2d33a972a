/*
 * Shows a small drop-down for picking how a list is sorted: by time, title, size or likes. The
 * constructor takes the current key and order, checks the matching radio button and wires each
 * button to close the window and report a key and order through MenuListener. The choice reaches
 * no one unless a listener is set before the tap; with no listener, a tap only closes the window.
 */
package com.common.bisns.novel.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

/**
 * drive sort menus floating window
 */
public class DriveSortMenusPop extends PopupWindow {
    public RadioGroup sortGroup;
    public RadioButton timeButton;
    public RadioButton nameButton;
    public RadioButton sizeButton;
    public RadioButton likesButton;

    /**
     * Key and order that were active when the window opened. They stay fixed for the window's life
     * and decide whether a tap flips the order or starts a new one.
     */
    public String sortKey;
    public int sortOrder;

    public MenuListener listener;

    public DriveSortMenusPop(Context context, String sortName, int order) {
        super(context);
        sortKey = sortName;
        sortOrder = order;

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.pop_sort_drive, null);
        setContentView(root);
        setOutsideTouchable(true);
        // The width of 162 dp is converted to pixels for the current screen, and the height
        // follows the content.
        setWidth(DisplayUtil.dip2px(context, 162.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(
                AppModule.provideAppContext().getResources().getColor(com.balysv.materialripple.R.color.transparent)));

        sortGroup = root.findViewById(R.id.rg_sort);
        timeButton = root.findViewById(R.id.rb_time);
        nameButton = root.findViewById(R.id.rb_name);
        sizeButton = root.findViewById(R.id.rb_size);
        likesButton = root.findViewById(R.id.rb_likes);

        // Only these four keys check a button; any other key leaves all four unchecked.
        switch (sortKey) {
            case "time":
                timeButton.setChecked(true);
                break;
            case "title":
                nameButton.setChecked(true);
                break;
            case "size":
                sizeButton.setChecked(true);
                break;
            case "like":
                likesButton.setChecked(true);
                break;
        }

        timeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissal comes before the listener check, so the window closes even when no
                // listener is set.
                DriveSortMenusPop.this.dismiss();
                if (listener != null) {
                    // The current key sends the current order flipped by resolveOrder. Otherwise
                    // time falls back to -1, while title and size fall back to 1.
                    listener.onMenuItemClick("time", "time".equals(sortKey) ? resolveOrder() : -1);
                }
            }
        });
        nameButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DriveSortMenusPop.this.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick("title", "title".equals(sortKey) ? resolveOrder() : 1);
                }
            }
        });
        sizeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DriveSortMenusPop.this.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick("size", "size".equals(sortKey) ? resolveOrder() : 1);
                }
            }
        });
        likesButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DriveSortMenusPop.this.dismiss();
                if (listener != null) {
                    // Likes, like time, start at -1 when picked anew; tapping the key that is
                    // already active flips its order instead.
                    listener.onMenuItemClick("like", "like".equals(sortKey) ? resolveOrder() : -1);
                }
            }
        });
    }

    /**
     * Flips the stored order: 1 becomes -1, and -1 or any other value becomes 1. Example: opened
     * with ("time", -1), a tap on Time reports ("time", 1), and reopened with ("time", 1), it
     * reports ("time", -1).
     */
    public final int resolveOrder() {
        return sortOrder == 1 ? -1 : 1;
    }

    public void setListener(MenuListener menuListener) {
        listener = menuListener;
    }

    /**
     * Receives one of "time", "title", "size" or "like", with an order that the buttons above only
     * ever set to 1 or -1.
     */
    public interface MenuListener {
        void onMenuItemClick(String sortName, int order);
    }
}
