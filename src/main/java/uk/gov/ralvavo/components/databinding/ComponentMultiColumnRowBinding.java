/*
 * Typed holder for the three row_text TextViews of the component_multi_column_row layout, which
 * inflate places into a required parent that then acts as the root. bind looks up row_text_1,
 * row_text_2 and row_text_3 in order, and throws a NullPointerException naming the first one
 * absent.
 */
package uk.gov.ralvavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import uk.gov.ralvavo.components.R;

public final class ComponentMultiColumnRowBinding {
    private final View rootView;
    public final TextView rowText1;
    public final TextView rowText2;
    public final TextView rowText3;

    private ComponentMultiColumnRowBinding(View rootView, TextView rowText1, TextView rowText2,
            TextView rowText3) {
        this.rootView = rootView;
        this.rowText1 = rowText1;
        this.rowText2 = rowText2;
        this.rowText3 = rowText3;
    }

    public View getRoot() {
        return rootView;
    }

    public static ComponentMultiColumnRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Checked before inflating, so a null parent never reaches the inflater.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.component_multi_column_row, parent);
        return bind(parent);
    }

    public static ComponentMultiColumnRowBinding bind(View rootView) {
        int id;
        TextView rowText1 = rootView.findViewById(R.id.row_text_1);
        if (rowText1 != null) {
            // id tracks the lookup in progress. If row_text_1 and row_text_2 exist but row_text_3
            // does not, the chain ends with id equal to R.id.row_text_3 and the message names it.
            id = R.id.row_text_2;
            TextView rowText2 = rootView.findViewById(id);
            if (rowText2 != null) {
                id = R.id.row_text_3;
                TextView rowText3 = rootView.findViewById(id);
                if (rowText3 != null) {
                    return new ComponentMultiColumnRowBinding(rootView, rowText1, rowText2,
                            rowText3);
                }
            }
        } else {
            id = R.id.row_text_1;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
