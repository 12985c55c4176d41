package app.ui.listadapter

import androidx.recyclerview.widget.RecyclerView
import callbacks.ListItemCallback
import items.ListItem

/**
 * ListItemCallback is cast to the item-to-Item? function the base class takes.
 */
open class ListItemAdapter<Item: ListItem<out RecyclerView.ViewHolder>> : ListAdapterBase<Item, Item>(ListItemCallback as (element: Item) -> Item?)
