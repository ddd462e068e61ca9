// Stand-in for the CDA library's author, participant and authenticator factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Authenticator;
import com.raltafen.cda.core.entity.Author;
import com.raltafen.cda.core.entity.Participant;

public final class AuthorFactory {
    private AuthorFactory() {
    }

    public static Author create() {
        return new Author();
    }

    public static Participant createParticipant() {
        return new Participant();
    }

    public static Authenticator createAuthenticator() {
        return new Authenticator();
    }
}
