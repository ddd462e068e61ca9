/*
 * Checks the ids PrescriptionsComputer builds from a Date and the Base32Cnam encoder they rely on.
 * An id is 18 characters from a 32-symbol alphabet without I, L, O and U. Its first four
 * characters hold the days since 1 January 2014 and the next four hold the tenths of a second
 * since midnight, each written in Base32Cnam and left-padded with zeros. A concurrency test has
 * four threads build ids for four distinct dates and requires the first 14 characters to stay the
 * same for each date.
 */
package com.raltafen.clm.eprescription.v3.util;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class PrescriptionsComputerTest {

    /**
     * Left-pads with '0' to four characters, which keeps the value because encode(0) is "0";
     * longer results are not cut.
     */
    static String pad4(long value) {
        return String.format("%4s", Base32Cnam.encode(value)).replace(' ', '0');
    }

    @Test
    void prescriptionIdEncodesDayAndTenthsOfDay() throws Exception {
        LocalDateTime time = LocalDateTime.of(2024, 7, 15, 10, 20, 30, 400_000_000);
        Date date = Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
        String id = new PrescriptionsComputer().generatePrescriptionId(date);
        assertTrue(id.matches("[0-9A-HJKMNP-TV-Z]{18}"), id);
        // For 2024-07-15 this is 3848 days: 3652 for 2014 to 2024, with 2016 and 2020 as leap
        // years, plus 196 days into 2024.
        assertEquals(pad4(ChronoUnit.DAYS.between(LocalDate.of(2014, 1, 1), time.toLocalDate())), id.substring(0, 4));
        // 10:20:30.4 gives 37230 seconds, times ten, plus 4 tenths, which is 372304. A day never
        // exceeds 863999 tenths, which is below 32^4, so four characters always suffice.
        assertEquals(pad4((10 * 3600 + 20 * 60 + 30) * 10 + 4), id.substring(4, 8));
        // 0.04 s holds no whole tenth, so the field is 372300: the time is cut, not rounded.
        Date early = Date.from(time.withNano(40_000_000).atZone(ZoneId.systemDefault()).toInstant());
        assertEquals(pad4((10 * 3600 + 20 * 60 + 30) * 10), new PrescriptionsComputer().generatePrescriptionId(early).substring(4, 8));
    }

    @Test
    void threadsGeneratingIdsAtOnceEachGetTheirOwnDate() throws Exception {
        ExecutorService threads = Executors.newFixedThreadPool(4);
        try {
            List<Future<Boolean>> results = IntStream.range(0, 4).mapToObj(day -> threads.submit(() -> {
                // Each thread gets a different month, day, hour, minute, second and fraction, so a
                // leak between threads would show in the compared prefix.
                Date date = Date.from(LocalDateTime.of(2024, 1 + day * 3, 1 + day * 7, 8 + day, day * 11, day * 13, day * 111_000_000)
                        .atZone(ZoneId.systemDefault()).toInstant());
                String expected = new PrescriptionsComputer().generatePrescriptionId(date).substring(0, 14);
                for (int i = 0; i < 2000; i++) {
                    // Every call uses a fresh instance, so a mismatch can only come from state
                    // shared across instances or threads; the last four characters are not
                    // compared.
                    if (!new PrescriptionsComputer().generatePrescriptionId(date).startsWith(expected)) {
                        return false;
                    }
                }
                return true;
            })).toList();
            for (Future<Boolean> result : results) {
                // get() waits for the task and rethrows any exception from it wrapped in an
                // ExecutionException.
                assertTrue(result.get());
            }
        } finally {
            threads.shutdown();
        }
    }

    @Test
    void base32CnamEncodesWithoutILOU() {
        assertEquals("0", Base32Cnam.encode(0));
        assertEquals("Z", Base32Cnam.encode(31));
        // 32 gives "10", so the encoding is positional and encode adds no padding of its own.
        assertEquals("10", Base32Cnam.encode(32));
        assertEquals("15NM7", Base32Cnam.encode(1234567));
    }
}
