/*
 * Immutable holder for a user's first name, last name, phone, email and address, any of which may
 * be null. It can check whether enough has been filled in, and its equality covers all five
 * fields. The no-argument constructor gives an instance with every field null, which isComplete
 * reports as incomplete.
 */
package app.checkin.prefs;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetails {
    public final String address;
    public final String email;
    public final String firstName;
    public final String lastName;
    public final String phoneNumber;

    public UserDetails() {
        this(null, null, null, null, null);
    }

    public UserDetails(String firstName, String lastName, String phoneNumber, String email, String address) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.address = address;
    }

    public final String getFullName() {
        // Plain string concatenation turns a null part into the text null. A first name Ann with
        // no last name gives "Ann null".
        return this.firstName + " " + this.lastName;
    }

    // True when both names are filled in and at least one contact detail is present.
    public final boolean isComplete() {
        String firstName = this.firstName;
        // isBlank treats whitespace-only text like empty text, so a first name of three spaces
        // fails this check.
        if (firstName == null || StringsKt.isBlank(firstName)) {
            return false;
        }
        String lastName = this.lastName;
        if (lastName == null || StringsKt.isBlank(lastName)) {
            return false;
        }
        String phoneNumber = this.phoneNumber;
        // Contact fields are tried in the order phone, email, address, and the first non-blank one
        // ends the check. A blank phone with any non-blank email returns true without looking at
        // the address.
        if (!(phoneNumber == null || StringsKt.isBlank(phoneNumber))) {
            return true;
        }
        String email = this.email;
        if (!(email == null || StringsKt.isBlank(email))) {
            return true;
        }
        String address = this.address;
        return !(address == null || StringsKt.isBlank(address));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserDetails)) {
            return false;
        }
        UserDetails userDetails = (UserDetails) other;
        if (!Intrinsics.areEqual(this.firstName, userDetails.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, userDetails.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, userDetails.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, userDetails.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, userDetails.address)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String firstName = this.firstName;
        int hash = 0;
        // Each null field counts as 0, matching the null-safe equals. With all fields null the
        // result is 0. With only the address set, every earlier term is 0, so the result is just
        // the address hash.
        int result = (firstName == null ? 0 : firstName.hashCode()) * 31;
        String lastName = this.lastName;
        result = (result + (lastName == null ? 0 : lastName.hashCode())) * 31;
        String phoneNumber = this.phoneNumber;
        result = (result + (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 31;
        String email = this.email;
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        String address = this.address;
        if (address != null) {
            hash = address.hashCode();
        }
        return result + hash;
    }

    @Override
    public String toString() {
        String firstName = this.firstName;
        String lastName = this.lastName;
        String phoneNumber = this.phoneNumber;
        String email = this.email;
        String address = this.address;
        return "UserDetails(firstName=" + firstName + ", lastName=" + lastName + ", phoneNumber=" + phoneNumber + ", email=" + email + ", address=" + address + ")";
    }
}
