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

import androidx.appcompat.view.menu.i_2;

import app.popup.f_2;

/**
 * Base for menu popups. It routes list item clicks to the menu and supplies measuring helpers. The
 * e, f and g hooks do nothing or return false.
 */
public abstract class MenuPopup implements f_2, i_2, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        androidx.appcompat.view.menu.d_2 menuAdapter;
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        // A list with header views wraps its adapter, so it is unwrapped to reach the menu
        // adapter. The item is still read from the outer adapter, whose positions count header
        // rows.
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (androidx.appcompat.view.menu.d_2) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (androidx.appcompat.view.menu.d_2) adapter;
        }
        // The last argument is 4 only when this popup is a b_2, otherwise 0.
        menuAdapter.f.r((MenuItem) adapter.getItem(position), this, !(this instanceof androidx.appcompat.view.menu.b_2) ? 0 : 4);
    }

    /**
     * Returns the widest item's natural width, capped at maxAllowedWidth. It stops at the first
     * item that reaches the cap. An empty adapter gives 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        androidx.appcompat.view.menu.d_2 menuAdapter = (androidx.appcompat.view.menu.d_2) listAdapter;
        int measuredWidth = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = menuAdapter.getCount();
        View view = null;
        FrameLayout frameLayout = null;
        int lastItemType = 0;
        for (int index = 0; index < count; index++) {
            int itemViewType = menuAdapter.getItemViewType(index);
            // A view is only reused for items of the same view type, so getView never receives a
            // view built for another type.
            if (itemViewType != lastItemType) {
                view = null;
                lastItemType = itemViewType;
            }
            // One parent is created lazily and shared, so an empty adapter creates none.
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

    /**
     * True at the first item that is both visible and has an icon. Hidden items with icons do not
     * count. An empty menu gives false.
     */
    public static boolean hasVisibleIcons(androidx.appcompat.view.menu.e_2 menu) {
        boolean anyVisibleItemWithIcon = false;
        int size = menu.size();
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
    public void e(Context context, androidx.appcompat.view.menu.e_2 menu) {
    }

    @Override
    public boolean f(androidx.appcompat.view.menu.e_2 menu, androidx.appcompat.view.menu.g_2 item) {
        return false;
    }

    @Override
    public boolean g(androidx.appcompat.view.menu.e_2 menu, androidx.appcompat.view.menu.g_2 item) {
        return false;
    }

    public abstract void setMenu(androidx.appcompat.view.menu.e_2 menu);

    public abstract void setModal(boolean modal);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int offset);
}
