/*
 * Shows a menu over the lower half of a parent RelativeLayout. When toggle opens the sheet, it
 * adds a full-size background view, then a menu view that the Delegate builds and MenuAdapter
 * fills from the MenuEntity list. Whether the sheet is open is read from the background view
 * alone, which toggle sets and dismiss clears. A tap on the background closes the sheet, and a tap
 * on an entry goes to the listener. Changing the list or the delegate while the sheet is open
 * rebuilds only the menu view.
 */
package com.widget.lib.sweetsheet.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.List;

/**
 * A menu that slides up over the bottom of a RelativeLayout, laid out by its Delegate, above a
 * background drawn by its Effect. A tap on an entry goes to the OnMenuItemClickListener, which
 * closes the sheet by returning true; the menu may be swapped while the sheet is open.
 */
public class SweetSheet {

    private final RelativeLayout mParent;
    private List<MenuEntity> mMenuList;
    private Delegate mDelegate;
    private Effect mEffect;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Non-null exactly while the sheet is open; isShowing, toggle and dismiss all depend on that.
     */
    private View mBackground;
    /**
     * The menu view now in the parent; each showMenu call replaces it and dismiss nulls it.
     */
    private AbsListView mMenuView;

    public SweetSheet(RelativeLayout parent) {
        mParent = parent;
    }

    public void setMenuList(List<MenuEntity> menuList) {
        mMenuList = menuList;
        if (isShowing()) {
            showMenu();
        }
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
        if (isShowing()) {
            showMenu();
        }
    }

    public void setBackgroundEffect(Effect effect) {
        // Read only when toggle opens the sheet, so a change made while it is open shows from the
        // next opening.
        mEffect = effect;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public boolean isShowing() {
        return mBackground != null;
    }

    /**
     * Opens the sheet, or closes it when open. Nothing opens before a menu and a delegate are set.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else if (mMenuList != null && mDelegate != null) {
            mBackground = new View(mParent.getContext());
            // With no effect, the background is transparent but still fills the parent and catches
            // taps.
            mBackground.setBackgroundColor(mEffect == null ? Color.TRANSPARENT : mEffect.backgroundColor());
            mBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Added before the menu, so the menu, added later, is drawn above it.
            mParent.addView(mBackground, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showMenu();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            mParent.removeView(mMenuView);
            mParent.removeView(mBackground);
            mMenuView = null;
            mBackground = null;
        }
    }

    private void showMenu() {
        // Drops the previous menu view so that a rebuild does not leave two stacked menus.
        mParent.removeView(mMenuView);
        Context context = mParent.getContext();
        mMenuView = mDelegate.createMenuView(context);
        mMenuView.setBackgroundColor(Color.WHITE);
        mMenuView.setAdapter(new MenuAdapter(mMenuList));
        mMenuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMenuList directly, because the adapter wraps that same
                // list; returning true closes the sheet.
                if (mOnMenuItemClickListener.onItemClick(position, mMenuList.get(position))) {
                    dismiss();
                }
            }
        });
        // Half the display height in pixels: on a 1920 px display the menu is 960 px tall, full
        // width and pinned to the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mParent.getResources().getDisplayMetrics().heightPixels / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mParent.addView(mMenuView, params);
    }

    public interface OnMenuItemClickListener {
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    /** Each entry: its icon (when it has one) beside its title. */
    private static class MenuAdapter extends BaseAdapter {
        private final List<MenuEntity> mEntities;

        MenuAdapter(List<MenuEntity> entities) {
            mEntities = entities;
        }

        @Override
        public int getCount() {
            return mEntities.size();
        }

        @Override
        public MenuEntity getItem(int position) {
            return mEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Entries have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and every property is set again below so nothing from its
            // earlier entry remains.
            TextView item = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            // 12 dp in pixels: at density 2.0 the padding is 24 px and the icon gap 12 px.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(Color.DKGRAY);
            item.setCompoundDrawablePadding(padding / 2);
            // An iconId of 0 sets no drawable, which also clears an icon left on a recycled row.
            item.setCompoundDrawablesWithIntrinsicBounds(getItem(position).iconId, 0, 0, 0);
            item.setText(getItem(position).title);
            return item;
        }
    }
}
