package uk.gov.ralvavo.components.extensions;

import l6.j_2;

import v6.l_2;

import w6.i_2;

/**
 * No-op URL handler that URLSpanNoUnderline uses by default, shared through INSTANCE.
 */
public final class DefaultUrlClickHandler extends i_2 implements l_2 {
    public static final DefaultUrlClickHandler INSTANCE = new DefaultUrlClickHandler();

    public DefaultUrlClickHandler() {
        super(1);
    }

    /**
     * The argument is cast to String.
     */
    @Override
    public Object invoke(Object s) {
        invoke((String) s);
        return j_2.a;
    }

    // Default handler ignores the clicked URL.
    public final void invoke(String it) {
    }
}
