/*
 * Shows the third-party licence list by handing view creation to the AboutLibraries
 * LibsFragmentCompat renderer, configured through a LibsBuilder with the about icon hidden.
 */
package scot.nhs.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsFragmentCompat;

public final class ThirdPartyLicencesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Bundle arguments = new Bundle();

        // The builder travels to the renderer as a Serializable under the "data" key, which is
        // where LibsFragmentCompat reads its configuration from.
        LibsBuilder licencesArguments = new LibsBuilder();
        licencesArguments.withAboutIconShown(false);
        arguments.putSerializable("data", licencesArguments);

        // The renderer comes from BaseFragment, and this fragment's lifecycle call is forwarded to
        // it instead of inflating a layout here.
        LibsFragmentCompat licencesRenderer = getLibsFragmentCompat();

        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        return licencesRenderer.onCreateView(context, inflater, container, savedInstanceState, arguments);
    }

    /**
     * No views are looked up by id here, so the cache-clearing hook has nothing to clear.
     */
    @Override
    public void clearFindViewByIdCache() {
    }
}
