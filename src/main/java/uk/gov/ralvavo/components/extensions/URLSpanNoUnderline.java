package uk.gov.ralvavo.components.extensions;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import l6.j_2;

import v6.l_2;

import w6.e_2;

public final class URLSpanNoUnderline extends URLSpan {
    private final String url;
    private final l_2<String, j_2> clickHandler;
    private final int urlColor;

    public URLSpanNoUnderline(String url, l_2<? super String, j_2> clickHandler, int urlColor) {
        super(url);

        this.url = url;
        this.clickHandler = (l_2<String, j_2>) clickHandler;
        this.urlColor = urlColor;
    }

    /**
     * If the bit with value 2 is set in nullity, DefaultUrlClickHandler replaces the given
     * handler. The last argument is unused.
     */
    public URLSpanNoUnderline(String url, l_2 clickHandler, int urlColor, int nullity , e_2 oops) {
        this(url, (nullity & 2) != 0 ? DefaultUrlClickHandler.INSTANCE : (l_2) clickHandler, urlColor);
    }

    @Override
    public void onClick(View widget) {
        // The standard URLSpan click action runs first, and then the handler receives the URL.
        super.onClick(widget);
        clickHandler.invoke(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Removes the underline and applies urlColor in place of the paint's link colour.
        ds.setUnderlineText(false);
        ds.setColor(urlColor);
    }

}
