/*
 * Supplies one shared, stateless no-op handler that URLSpanNoUnderline uses as its fallback.
 */
package uk.gov.ralvavo.components.extensions;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DefaultUrlClickHandler extends Lambda implements Function1 {
    public static final DefaultUrlClickHandler INSTANCE = new DefaultUrlClickHandler();

    public DefaultUrlClickHandler() {
        // Arity 1 marks this Lambda as a one-argument function.
        super(1);
    }

    @Override
    public Object invoke(Object url) {
        invoke((String) url);
        return Unit.INSTANCE;
    }

    // Default handler ignores the clicked URL.
    public final void invoke(String it) {
    }
}
