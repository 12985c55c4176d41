/*
 * Provider that returns a new EmailValidator on each get, with Holder keeping one shared factory.
 */
package input.validation;

import javax.inject.Provider;

public final class EmailValidatorFactory implements Provider {

    @Override // inject.Provider
    public Object get() {
        return new EmailValidator();
    }

    public static final class Holder {
        public static final EmailValidatorFactory instance = new EmailValidatorFactory();
    }
}
