// Stand-in for the CDA library's legal authenticator entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Authenticator {
    private Id id;
    private String code;
}
