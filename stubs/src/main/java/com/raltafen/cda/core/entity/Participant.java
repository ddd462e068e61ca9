// Stand-in for the CDA library's participant entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Participant extends Author {
    private String typeCode;
    private Code.Medical functionCode;
}
