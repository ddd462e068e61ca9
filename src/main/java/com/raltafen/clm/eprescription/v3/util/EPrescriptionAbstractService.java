/*
 * Shared validation helpers for request services, each throwing EPrescriptionException with an
 * error code and the offending value or label. The format, size and enum checks let null or blank
 * values pass, leaving presence to checkNull and checkList.
 */
package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.model.IdentifiantsPrescripteur;
import com.raltafen.clm.eprescription.v3.model.SousTypesPrescription;
import com.raltafen.clm.eprescription.v3.model.TypesElementPrescrit;
import com.raltafen.clm.eprescription.v3.model.TypesPrescription;

import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class EPrescriptionAbstractService {


  protected void checkDate(String date) throws EPrescriptionException {
    if(!isDateValid(date)) {
      throw new EPrescriptionException("EPRESCRIPTION_CLIENT_011", date);
    }
  }

  /**
   * Blank counts as valid; otherwise only the shape of four, two and two digits joined by hyphens
   * is tested, not month or day ranges.
   */
  protected static boolean isDateValid(String date) {
    if (StringUtils.isBlank(date)) {
      return true;
    }
    return date.matches("^\\d{4}-\\d{2}-\\d{2}$");
  }

  /**
   * Compares the toString length exactly; for size 9 and "12345678" it throws
   * EPRESCRIPTION_CLIENT_013 with "=9" and the label.
   */
  protected void checkStaticSize(Object object,final Integer size,final String objectLabel) throws EPrescriptionException {
    if (object != null) {
      final String s = object.toString();
      if (StringUtils.isNotBlank(s)) {
        if (s.length() != size) {
          throw new EPrescriptionException("EPRESCRIPTION_CLIENT_013", "="+size, objectLabel);
        }
      }
    }
  }

  /**
   * Like checkStaticSize, but only longer values fail, reported as "<=" plus the size.
   */
  protected void checkMaxSize(Object object,final Integer size,final String objectLabel) throws EPrescriptionException {
    if (object != null) {
      final String s = object.toString();
      if (StringUtils.isNotBlank(s)) {
        if (s.length() > size) {
          throw new EPrescriptionException("EPRESCRIPTION_CLIENT_013", "<="+size, objectLabel);
        }
      }
    }
  }

  /**
   * Does not validate: it cuts to the first size characters, e.g. "ABCDEF" with 3 gives "ABC", and
   * returns null or shorter strings unchanged.
   */
  protected String checkSizeForTruncation(String object, final Integer size) {
    if (object != null && object.length() > size) {
      return object.substring(0, size);
    }
    return object;
  }

  /**
   * Strings are also rejected when blank; any other object fails only when null.
   */
  protected static void checkNull(Object object,final String objectLabel) throws EPrescriptionException {
    if (object == null || (object instanceof String s && StringUtils.isBlank(s))) {
      throw new EPrescriptionException("EPRESCRIPTION_CLIENT_012", objectLabel);
    }
  }

  protected void checkList(List<?> list, final String objectLabel) throws EPrescriptionException {
    if (CollectionUtils.isEmpty(list)) {
      throw new EPrescriptionException("EPRESCRIPTION_CLIENT_012", objectLabel);
    }
  }

  protected void checkIdentifiants(final String value) throws EPrescriptionException {
    checkEnum(value, Stream.of(IdentifiantsPrescripteur.values()).map(Enum::name).toList(),  "EPRESCRIPTION_CLIENT_021");
  }

  protected void checkSousTypesPrescription(final String value) throws EPrescriptionException {
    checkEnum(value, Stream.of(SousTypesPrescription.values()).map(Enum::name).toList(),  "EPRESCRIPTION_CLIENT_014");
  }

  protected void checkTypesPrescription(final String value) throws EPrescriptionException {
    checkEnum(value, Stream.of(TypesPrescription.values()).map(Enum::name).toList(),  "EPRESCRIPTION_CLIENT_014");
  }

  /**
   * Unlike the other enum checks, this one compares against getValue() results rather than
   * constant names.
   */
  protected void checkTypesElementPrescrit(final String value) throws EPrescriptionException {
    checkEnum(value, Stream.of(TypesElementPrescrit.values()).map(TypesElementPrescrit::getValue).toList(),  "EPRESCRIPTION_CLIENT_022");
  }

  /**
   * A blank value passes; contains uses equals, so matching is case-sensitive.
   */
  private void checkEnum(final String value, List<?> enumValues, String errorMessage) throws EPrescriptionException {
    if (StringUtils.isNotBlank(value) && !enumValues.contains(value)) {
      throw new EPrescriptionException(errorMessage, value);
    }
  }

  /**
   * Null or blank yields false; otherwise Boolean.valueOf(toString()) is true only for "true" in
   * any letter case, so "yes" gives false.
   */
  protected Boolean checkDefaultFalseIfNull(final Object value, final String objectName) {
    try {
      checkNull(value, objectName);
    } catch (EPrescriptionException ex) {
      return false;
    }
    return Boolean.valueOf(value.toString());
  }

}
