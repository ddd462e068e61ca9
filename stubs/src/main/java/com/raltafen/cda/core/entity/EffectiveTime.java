// Stand-in for the CDA library's effective time interval entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EffectiveTime {
    private Date low;
    private Date high;
}
