package com.raltafen.clm.eprescription.v3.util;

/**
 * Base 32 des numéros de prescription : chiffres puis lettres sans I, L, O et U, sans remplissage.
 */
public final class Base32Cnam {

  private static final String DIGITS = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";

  private Base32Cnam() {
  }

  public static String encode(long value) {
    StringBuilder sb = new StringBuilder();
    long rest = value;
    do {
      sb.append(DIGITS.charAt((int) (rest % 32)));
      rest /= 32;
    } while (rest > 0);
    return sb.reverse().toString();
  }
}
