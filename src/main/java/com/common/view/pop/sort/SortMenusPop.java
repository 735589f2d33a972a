/*
 * Shows a small dropdown of date, name and size sort choices and reports the chosen sort type and
 * order to a listener. The constructor takes the current type and order, checks the matching
 * button, and wires each button so that a click dismisses the popup and then calls the listener.
 * The stored order never changes after construction, so every toggle flips the order the popup was
 * created with.
 */
package com.common.view.pop.sort;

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

public class SortMenusPop extends PopupWindow {

    /**
     * Order in effect when the popup was built; only getToggleSortOrder reads it.
     */
    private int sortOrder;

    private int sortType;

    private MenuListener listener;

    private RadioGroup rg_sort;

    private RadioButton rb_date;

    private RadioButton rb_name;

    private RadioButton rb_size;

    public SortMenusPop(Context context, @FileSortType int sortType, @FileSortOrder int sortOrder) {
        super(context);
        this.sortType = sortType;
        this.sortOrder = sortOrder;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_sort, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        // Fixed width of 162 dp converted to pixels; the height follows the inflated content.
        setWidth(DisplayUtil.dip2px(context, 162.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(AppModule.provideAppContext().getResources()
                .getColor(com.balysv.materialripple.R.color.transparent)));
        rg_sort = contentView.findViewById(R.id.rg_sort);
        rb_date = contentView.findViewById(R.id.rb_date);
        rb_name = contentView.findViewById(R.id.rb_name);
        rb_size = contentView.findViewById(R.id.rb_size);
        // A type outside the three constants leaves every button unchecked.
        switch (sortType) {
            case FileSortType.DATE:
                rb_date.setChecked(true);
                break;
            case FileSortType.NAME:
                rb_name.setChecked(true);
                break;
            case FileSortType.SIZE:
                rb_size.setChecked(true);
                break;
            default:
                break;
        }

        rb_date.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses before notifying, so the popup closes even when no listener is set.
                dismiss();
                if (listener != null) {
                    // When the button reads as checked, the current order is flipped; otherwise
                    // date starts at DESC.
                    listener.onMenuItemClick(FileSortType.DATE, rb_date.isChecked() ? getToggleSortOrder() : FileSortOrder.DESC);
                }
            }
        });

        rb_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (listener != null) {
                    // Name falls back to ASC where date and size fall back to DESC.
                    listener.onMenuItemClick(FileSortType.NAME, rb_name.isChecked() ? getToggleSortOrder() : FileSortOrder.ASC);
                }
            }
        });

        rb_size.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(FileSortType.SIZE, rb_size.isChecked() ? getToggleSortOrder() : FileSortOrder.DESC);
                }
            }
        });
    }


    /**
     * ASC gives DESC, and DESC or any other value gives ASC.
     */
    private int getToggleSortOrder() {
        return sortOrder == FileSortOrder.ASC ? FileSortOrder.DESC : FileSortOrder.ASC;
    }

    /**
     * May be null, in which case clicks only dismiss the popup.
     */
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onMenuItemClick(int type, int order);
    }
}
