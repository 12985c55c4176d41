/*
 * A ModelAdapter whose item and model types are the same, given the library's default interceptor
 * so each model serves as its own list item.
 */
package app.ui.listadapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.utils.InterceptorUtil.Companion.DEFAULT as ListItemCallback
import com.mikepenz.fastadapter.IItem as ListItem
import com.mikepenz.fastadapter.adapters.ModelAdapter as ListAdapterBase

open class ListItemAdapter<Item: ListItem<out RecyclerView.ViewHolder>> : ListAdapterBase<Item, Item>(ListItemCallback as (element: Item) -> Item?)
