/*
 * Provider that creates a fresh NumericValidator for each get call; Holder holds a single shared
 * factory.
 */
package input.validation;

import javax.inject.Provider;

public final class NumericValidatorFactory implements Provider {

    @Override // inject.Provider
    public Object get() {
        return new NumericValidator();
    }

    public static final class Holder {
        public static final NumericValidatorFactory instance = new NumericValidatorFactory();
    }
}
