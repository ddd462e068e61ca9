// Stand-in for the QR encoder with optional ECI: zxing's Encoder, UTF-8 bytes in byte mode, ECI segment only when asked.
package com.google.zxing.qrcode.encoder;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public final class EncoderECI {
    private EncoderECI() {
    }

    public static QRCode encode(String content, ErrorCorrectionLevel level, Map<EncodeHintType, ?> hints, boolean eci)
            throws WriterException {
        if (eci) {
            return Encoder.encode(content, level, hints);
        }
        return Encoder.encode(utf8AsLatin1(content), level, withoutCharset(hints));
    }

    static String utf8AsLatin1(String content) {
        return content == null ? null : new String(content.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    static Map<EncodeHintType, Object> withoutCharset(Map<EncodeHintType, ?> hints) {
        Map<EncodeHintType, Object> copy = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            copy.putAll(hints);
        }
        copy.remove(EncodeHintType.CHARACTER_SET);
        return copy;
    }
}
