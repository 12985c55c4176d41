/*
 * Stores four properties in fields and pushes each new value into the views as it is set. Headline
 * text, content description and icon go to the nested WarningView's binding, and the type picks
 * the root background colour. Getters return the stored values, not what the views show. The
 * constructor calls setType(INFO) so the background is painted even when code never sets a type.
 */
package uk.gov.ralvavo.components.organism.information;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import uk.gov.ralvavo.components.R;
import uk.gov.ralvavo.components.databinding.ComponentInformationMessageCardBinding;
import uk.gov.ralvavo.components.databinding.ComponentWarningBinding;

/**
 * A message card: a headline with an icon, on the background colour of its type.
 */
public final class InformationMessageCardView extends FrameLayout {
    private final ComponentInformationMessageCardBinding binding;
    /**
     * Headline fields start empty and the icon at 0, but only the setters write the views, so
     * until then a fresh card shows what the layout defines.
     */
    private String headline = "";
    private String headlineContentDescription = "";
    private int headlineIcon;
    private Type type = Type.INFO;

    public InformationMessageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        binding = ComponentInformationMessageCardBinding.inflate(LayoutInflater.from(context), this);
        setType(Type.INFO);
    }

    /**
     * Every headline setter reaches the icon and text views through the nested WarningView this
     * way.
     */
    private ComponentWarningBinding headlineViews() {
        return binding.warningView.getBinding();
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        headline = value;
        headlineViews().text.setText(value);
    }

    public final String getHeadlineContentDescription() {
        return headlineContentDescription;
    }

    public final void setHeadlineContentDescription(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        headlineContentDescription = value;
        headlineViews().text.setContentDescription(value);
    }

    public final int getHeadlineIcon() {
        return headlineIcon;
    }

    /**
     * A drawable resource id; 0 clears the icon.
     */
    public final void setHeadlineIcon(int value) {
        headlineIcon = value;
        headlineViews().icon.setImageResource(value);
    }

    public final Type getType() {
        return type;
    }

    public final void setType(Type value) {
        Intrinsics.checkNotNullParameter(value, "value");
        type = value;
        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), value.getBackgroundColor()));
    }

    /**
     * Each type carries the colour resource id that setType resolves through ContextCompat for
     * this view's context.
     */
    public enum Type {
        INFO(R.color.components_info_background),
        NOTICE(R.color.components_notice_background);

        private final int backgroundColor;

        Type(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public final int getBackgroundColor() {
            return backgroundColor;
        }
    }
}
