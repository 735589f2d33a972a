/*
 * Dropdown popup listing app menu entries in a vertical RecyclerView through MenusAdapter, 196dp
 * wide and dismissed by an outside tap. The entry list comes from DataHelper.getMenus() at
 * construction and again before each dropdown show, so changed entries or tip flags appear on
 * reopen. A row tap dismisses the popup and hands that row's AppMenuItem to the listener.
 * refreshUpgradeMenuItem rebinds the upgrade entry while the popup is visible.
 */
package com.common.view.pop.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.utils.DataHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

import java.util.List;

public class MenusPop extends PopupWindow {

    private RecyclerView rv_list;
    private MenuListener listener;
    private MenusAdapter menusAdapter;

    public interface MenuListener{
        void onMenuItemClick(AppMenuItem item);
    }

    /**
     * Unlike ScanSharePop, the listener is supplied later through setListener.
     */
    public MenusPop(Context context) {
        super(context);
        View root= LayoutInflater.from(context).inflate(R.layout.pop_main_menus,null);
        setContentView(root);
        setOutsideTouchable(true);
        int width=DisplayUtil.dip2px(context, 196);
        setWidth(width);
        int height=ViewGroup.LayoutParams.WRAP_CONTENT;
        setHeight(height);
        // A transparent background drawable is needed for the outside-touch dismissal, and it
        // keeps the layout's own background visible.
        setBackgroundDrawable(new ColorDrawable(AppModule.provideAppContext().getResources().getColor(com.balysv.materialripple.R.color.transparent)));
        rv_list=root.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        menusAdapter=new MenusAdapter(DataHelper.getMenus());
        rv_list.setAdapter(menusAdapter);
        menusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The popup is dismissed before the callback, so the callback may open other
                // screens or popups.
                dismiss();
                // The item is read from the adapter's current data, which showAsDropDown may have
                // replaced since construction.
                AppMenuItem item=menusAdapter.getData().get(position);
                if (listener!=null){
                    listener.onMenuItemClick(item);
                }
            }
        });
    }

    /**
     * Until this is set, a row tap only dismisses the popup.
     */
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (menusAdapter!=null){
            // The menu list is fetched again on each show, so entries and tip flags reflect their
            // current state.
            menusAdapter.setList(DataHelper.getMenus());
        }
        super.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    /**
     * Rebinds the upgrade entry so its tip dot reflects the item's current isShowTip value; it
     * does nothing when the popup is hidden.
     */
    public void refreshUpgradeMenuItem(){
        if (menusAdapter==null)return;
        if (!isShowing())return;
        List<AppMenuItem> items=menusAdapter.getData();
        for (int i = 0; i <items.size() ; i++) {
            // The entry is matched by its display name against the UPGRADE_APP constant, and the
            // loop stops at the first match.
            if (AppMenuItem.MenuItemName.UPGRADE_APP.equals(items.get(i).getName())){
                // Rebinds only this row, and convert then re-reads isShowTip.
                menusAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
