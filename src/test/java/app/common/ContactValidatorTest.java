/*
 * Pins ContactValidator's phone rules. Codes 86 and 82, with or without a leading plus, give a
 * length of 11. Any other code, even an empty one, gives 20.
 */
package app.common;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactValidatorTest {

    @Test
    public void phoneLengthFollowsTheCountryCode() {
        assertEquals(11, ContactValidator.getPhoneLength("86"));
        assertEquals(11, ContactValidator.getPhoneLength("+82"));
        assertEquals(20, ContactValidator.getPhoneLength("1"));
        assertEquals(20, ContactValidator.getPhoneLength(""));
    }

    @Test
    public void phoneIsValidOnlyAtItsCountrysLength() {
        // Empty and null numbers fail rather than throw.
        assertFalse(ContactValidator.isValidPhoneNumber("86", ""));
        assertFalse(ContactValidator.isValidPhoneNumber("86", null));
        assertTrue(ContactValidator.isValidPhoneNumber("+86", "13800000000"));
        assertFalse(ContactValidator.isValidPhoneNumber("86", "1380000000"));
        // A two-digit number passes under code 1, whose length is 20, so under that code the
        // length is not an exact requirement.
        assertTrue(ContactValidator.isValidPhoneNumber("1", "12"));
    }
}
