/*
 * Lets a TextView send taps on URL spans to a handler fixed at construction; the no-argument route
 * installs DefaultLinkClickHandler. On finger-up, onTouchEvent maps the touch point to a character
 * offset. If a URLSpan sits there, it passes the span's URL to the handler and consumes the event;
 * everything else goes to LinkMovementMethod.
 */
package uk.gov.ralvavo.components.extensions;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomLinkMovementMethod extends LinkMovementMethod {

    private final Function1<String, Unit> clickHandler;

    public CustomLinkMovementMethod() {
        this(null, 1, null);
    }

    public CustomLinkMovementMethod(Function1<? super String, Unit> clickHandler) {
        super();

        this.clickHandler = (Function1<String, Unit>) clickHandler;
    }

    /**
     * If bit 0 of mask is set, DefaultLinkClickHandler is used and the handler argument is
     * ignored. The last argument is unused. The no-arg constructor passes 1, so it gets the
     * default.
     */
    public CustomLinkMovementMethod(Function1 clickHandler, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Function1) DefaultLinkClickHandler.INSTANCE : clickHandler);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean argumentsPresent = widget != null && buffer != null && event != null ? true : false;
        if (argumentsPresent) {
            // Only ACTION_UP is intercepted here, and other actions fall through to super.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                // Touch coordinates are relative to the view, so padding is subtracted and scroll
                // added to reach layout coordinates. For example, x of 50 with left padding 16 and
                // scrollX 0 gives 34.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical((int) y), x);
                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                // Only the first span at the offset is used. Returning true skips super, so the
                // span's own onClick is not run.
                if (!(link.length == 0)) {
                    clickHandler.invoke(link[0].getURL());

                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

}
