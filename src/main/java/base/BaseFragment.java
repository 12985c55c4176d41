package base;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

/**
 * The base of the licence screens: AboutLibraries' fragment, whose getLibsFragmentCompat() builds
 * the list of libraries.
 */
public abstract class BaseFragment extends LibsSupportFragment {

    /**
     * Clears the views a subclass has looked up and cached; this class caches none.
     */
    public void clearFindViewByIdCache() {
    }
}
