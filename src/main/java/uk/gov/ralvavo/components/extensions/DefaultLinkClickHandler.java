/*
 * Supplies one shared, stateless link handler that CustomLinkMovementMethod falls back to by
 * default.
 */
package uk.gov.ralvavo.components.extensions;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DefaultLinkClickHandler extends Lambda implements Function1 {
    public static final DefaultLinkClickHandler INSTANCE = new DefaultLinkClickHandler();

    public DefaultLinkClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object url) {
        // The argument is cast to String, so a non-String argument throws ClassCastException; Unit
        // is returned.
        invoke((String) url);
        return Unit.INSTANCE;
    }

    // Default handler ignores the clicked URL.
    public final void invoke(String it) {
    }
}
