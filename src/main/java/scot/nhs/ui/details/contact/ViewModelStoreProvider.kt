/*
 * Turns a supplier of a ViewModelStoreOwner into a supplier of that owner's ViewModelStore,
 * calling the owner supplier again on every invocation.
 */
package scot.nhs.ui.details.contact

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = provider().viewModelStore
}
