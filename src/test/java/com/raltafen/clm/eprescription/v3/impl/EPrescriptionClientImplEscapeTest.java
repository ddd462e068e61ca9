/*
 * Checks that escapeString turns CR, LF, tab, backspace and form feed into backslash escapes,
 * returns a whitespace-only string as is, leaves existing backslashes alone and returns null for
 * null.
 */
package com.raltafen.clm.eprescription.v3.impl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EPrescriptionClientImplEscapeTest {

    @Test
    void escapeStringEscapesControlCharactersOnly() {
        EPrescriptionClientImpl client = new EPrescriptionClientImpl();
        assertEquals("a\\rb\\nc\\td\\be\\ff", client.escapeString("a\rb\nc\td\be\ff"));
        assertEquals(" \n\t", client.escapeString(" \n\t"));
        assertNull(client.escapeString(null));
        assertEquals("C:\\new\\\\x", client.escapeString("C:\\new\\\\x"));
    }
}
