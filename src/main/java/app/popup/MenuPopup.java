/*
 * Shared behaviour for popups that show a MenuBuilder as a list: a click in the list becomes a
 * menu item action on the adapter's menu. Static helpers measure the widest item view and detect
 * whether any visible item has an icon. Subclasses supply anchoring, sizing, offsets and dismissal
 * through the abstract setters, and choose through closeMenuOnSubMenuOpened whether opening a
 * sub-menu closes this popup.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * Base for menu popups. It routes list item clicks to the menu and supplies measuring helpers. The
 * initForMenu and action view hooks do nothing or return false.
 */
public abstract class MenuPopup implements ShowableListMenu, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuAdapter menuAdapter;
        // When the list adds headers or footers it wraps its adapter in a HeaderViewListAdapter.
        // The menu is reached through the wrapped MenuAdapter, while the item still comes from the
        // outer adapter at the clicked position. Any other adapter type fails the cast.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
        }
        // The last argument is 4 only when this popup stays open for sub-menus, otherwise 0.
        menuAdapter.getAdapterMenu().performItemAction((MenuItem) adapter.getItem(position), this, closeMenuOnSubMenuOpened() ? 0 : 4);
    }

    /**
     * Measures each item at unspecified size and returns the widest, capped at maxAllowedWidth; an
     * empty adapter gives 0. parent is not used, and the adapter must be a MenuAdapter or the cast
     * fails. Example: widths 120 then 300 with a maximum of 250 return 250 at the second item, and
     * later items are not measured.
     */
    public static int measureContentWidth(ListAdapter listAdapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        MenuAdapter menuAdapter = (MenuAdapter) listAdapter;
        int measuredWidth = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = menuAdapter.getCount();
        View view = null;
        FrameLayout frameLayout = null;
        int lastItemType = 0;
        for (int index = 0; index < count; index++) {
            int itemViewType = menuAdapter.getItemViewType(index);
            // A view is reused only for items of the same view type; on a change it is dropped so
            // getView inflates a fresh one.
            if (itemViewType != lastItemType) {
                view = null;
                lastItemType = itemViewType;
            }
            // Created once and only when there is an item, to act as the parent that getView
            // inflates against.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = menuAdapter.getView(index, view, frameLayout);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = view.getMeasuredWidth();
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (itemWidth > measuredWidth) {
                measuredWidth = itemWidth;
            }
        }
        return measuredWidth;
    }

    public static boolean hasVisibleIcons(MenuBuilder menu) {
        boolean anyVisibleItemWithIcon = false;
        int size = menu.size();
        // Stops at the first visible item with an icon; hidden items never count, and an empty
        // menu gives false.
        for (int index = 0; index < size; index++) {
            MenuItem item = menu.getItem(index);
            if (item.isVisible() && item.getIcon() != null) {
                anyVisibleItemWithIcon = true;
                break;
            }
        }
        return anyVisibleItemWithIcon;
    }

    public abstract void setAnchorView(View view);

    public abstract void setContentWidth(int width);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setHorizontalOffset(int offset);

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
    }

    /**
     * Returning false reports the action view as not handled by this presenter.
     */
    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    public abstract void setMenu(MenuBuilder menu);

    public abstract void setModal(boolean modal);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int offset);

    /**
     * Whether picking an item that opens a sub-menu closes this popup (flag 0) or keeps it open
     * (flag 4, FLAG_KEEP_OPEN_ON_SUBMENU_OPENED): cascading popups keep it open.
     */
    protected boolean closeMenuOnSubMenuOpened() {
        return true;
    }
}
