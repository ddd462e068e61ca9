/*
 * Builds prescription identifiers from a prescription Date and serializes objects to JSON.
 * generatePrescriptionId joins four zero-padded Base32Cnam.encode segments: whole days since
 * 01/01/2014, tenths of a second since midnight, milliseconds since local midnight, and a random
 * number. Every date step uses per-thread SimpleDateFormat instances in the system default zone,
 * so the same instant can give different segments on hosts in different zones.
 */
package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Computer to compute the prescriptionId based on prescription date
 *
 */
public class PrescriptionsComputer {

  private final static Logger logger = LogManager.getLogger(PrescriptionsComputer.class);

  // SimpleDateFormat is not thread-safe, so each thread has its own.
  private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("dd/MM/yyyy"));
  private static final ThreadLocal<SimpleDateFormat> TIME_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss.SSS"));
  private static final ThreadLocal<SimpleDateFormat> TIME_FORMAT_V2 = ThreadLocal.withInitial(() -> new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS"));
  /**
   * Matches the first ten characters of TIME_FORMAT output: hours, minutes, seconds and one
   * fractional digit, e.g. "13:45:30.7".
   */
  private static final Pattern pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{1})");

  private final ObjectMapper om = new ObjectMapper();

  /**
   * NON_NULL for both value and content inclusion makes serialize leave null properties and null
   * contained entries out of its JSON.
   */
  public PrescriptionsComputer() {
    om.setDefaultPropertyInclusion(
        JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL));
  }

  /**
   * Method for serialize an object
   * 
   * @param in the object to serialize
   * 
   * @return {@link String} serialized parameters
   * 
   * @throws EPrescriptionException error code
   */
  public String serialize(Object in) throws EPrescriptionException {
    try {
      return om.writeValueAsString(in);
    } catch (JsonProcessingException e) {
      logger.error(e.getMessage(), e);
      // Jackson failures reach callers only as EPrescriptionException with code "serialize" and
      // the Jackson message.
      throw new EPrescriptionException("serialize", e.getMessage());
    }
  }

  /**
   * Returns tenths of a second since midnight, e.g. "13:45:30.7" gives 13*36000 + 45*600 + 30*10 +
   * 7 = 495307; input not matching the whole pattern raises IllegalArgumentException.
   */
  private static Long timeParseRegExp(String time) {
    Matcher matcher = pattern.matcher(time);
    if (matcher.matches()) {
      return (Long.parseLong(matcher.group(1)) * 60 * 60 * 10 + Long.parseLong(matcher.group(2)) * 60 * 10
          + Long.parseLong(matcher.group(3)) * 10 + Long.parseLong(matcher.group(4)));
    } else {
      throw new IllegalArgumentException("Invalid format " + time);
    }
  }

  /**
   * Parses a dd/MM/yyyy date into a date time in the system zone
   * 
   * @param date input date
   */
  private ZonedDateTime getZonedDateTime(String date) throws ParseException {
    return (DATE_FORMAT.get().parse(date)).toInstant().atZone(ZoneId.systemDefault());
  }

  private String getOffsetId(ZonedDateTime zonedDate) {
    return zonedDate.getOffset().getId();
  }

  /**
   * Compute the prescriptionId
   * 
   * @param prescriptionDate prescription date
   * @return String code
   * @throws EPrescriptionException error code
   */
  public String generatePrescriptionId(Date prescriptionDate) throws EPrescriptionException {
    try {

      ZonedDateTime referenceTime = getZonedDateTime("01/01/2014");
      // Formatting and then reparsing drops the time of day, leaving local midnight of the
      // prescription day.
      ZonedDateTime currentPrescriptionTime = getZonedDateTime(DATE_FORMAT.get().format(prescriptionDate));

      // When the two midnights fall on different UTC offsets, such as one in daylight-saving time,
      // an hour is added so toDays does not lose a day to a span an hour short.
      if (!getOffsetId(currentPrescriptionTime).equals(getOffsetId(referenceTime))) {
        currentPrescriptionTime = currentPrescriptionTime.plusHours(1l);
      }

      // Segments are left-padded with '0' to at least 4, 4, 6 and 4 characters; %Ns never
      // truncates, so a longer encoding lengthens the id. The third segment is the datetime minus
      // its midnight, e.g. 13:45:30.789 gives 49530789 ms.
      Duration duration = Duration.between(referenceTime, currentPrescriptionTime);
      // Compute days
      return String.format("%4s", Base32Cnam.encode(duration.toDays())).replace(' ', '0')
          .concat(String.format("%4s",
              Base32Cnam.encode(timeParseRegExp(TIME_FORMAT.get().format(prescriptionDate).substring(0, 10)))).replace(' ',
                  '0'))
          .concat(String.format("%6s", Base32Cnam.encode(
              TIME_FORMAT_V2.get().parse(TIME_FORMAT_V2.get().format(prescriptionDate)).getTime() - DATE_FORMAT
                  .get().parse(DATE_FORMAT.get().format(prescriptionDate)).getTime())).replace(' ', '0'))
          .concat(String.format("%4s", Base32Cnam.encode(((int) (Math.random() * 999999)))).replace(' ', '0'));
    } catch (Exception e) {
      // Parse failures and the IllegalArgumentException from timeParseRegExp all end here as code
      // "PR_NP".
      logger.error(e.getMessage(), e);
      throw new EPrescriptionException("PR_NP", e.getMessage());
    }
  }
}
