/*
 * Provider that builds a new DomainValidator on every get; Holder keeps one shared factory
 * instance.
 */
package input.validation;

import javax.inject.Provider;

public final class DomainValidatorFactory implements Provider {

    @Override // inject.Provider
    public Object get() {
        return new DomainValidator();
    }

    public static final class Holder {
        public static final DomainValidatorFactory instance = new DomainValidatorFactory();
    }
}
