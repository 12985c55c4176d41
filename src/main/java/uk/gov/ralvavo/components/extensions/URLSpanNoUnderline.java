/*
 * A link span drawn in a fixed colour with no underline. When clicked, it runs the normal URLSpan
 * action and then passes its URL to a caller-supplied handler.
 */
package uk.gov.ralvavo.components.extensions;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class URLSpanNoUnderline extends URLSpan {
    private final String url;
    private final Function1<String, Unit> clickHandler;
    private final int urlColor;

    public URLSpanNoUnderline(String url, Function1<? super String, Unit> clickHandler, int urlColor) {
        super(url);

        this.url = url;
        this.clickHandler = (Function1<String, Unit>) clickHandler;
        this.urlColor = urlColor;
    }

    /**
     * If the bit with value 2 is set in mask, DefaultUrlClickHandler replaces the given
     * handler. The last argument is unused.
     */
    public URLSpanNoUnderline(String url, Function1 clickHandler, int urlColor, int mask , DefaultConstructorMarker marker) {
        this(url, (mask & 2) != 0 ? DefaultUrlClickHandler.INSTANCE : clickHandler, urlColor);
    }

    @Override
    public void onClick(View widget) {
        // URLSpan's own click, which opens the URL through an ACTION_VIEW intent, runs first; the
        // handler is then called with the same URL.
        super.onClick(widget);
        clickHandler.invoke(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so only the underline flag and urlColor are applied to the paint.
        ds.setUnderlineText(false);
        ds.setColor(urlColor);
    }

}
