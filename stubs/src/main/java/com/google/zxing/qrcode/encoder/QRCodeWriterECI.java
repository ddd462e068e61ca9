// Stand-in for the QR writer without ECI: zxing's QRCodeWriter fed the UTF-8 bytes in byte mode, no ECI segment.
package com.google.zxing.qrcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public class QRCodeWriterECI {
    private final QRCodeWriter writer = new QRCodeWriter();

    public BitMatrix encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        return writer.encode(EncoderECI.utf8AsLatin1(content), format, width, height, EncoderECI.withoutCharset(hints));
    }
}
