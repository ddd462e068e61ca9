/*
 * Turns a text payload into a labelled PNG QR code image returned as bytes. generateQRCode rejects
 * payloads longer than EPU_MAX_SIZE and scales the requested size with calculateSize.
 * generateMatrix then encodes the text after checking its QR version and module count. The matrix
 * is rendered to PNG, read back, and wrapped twice by addLabelAndMargin, first with the fixed
 * prefix and then with the identifier. setMetadata writes the result with pixel-size metadata from
 * setDPI, after checkTemporaryDirectory has set ImageIO's process-wide cache mode.
 */
package com.raltafen.clm.eprescription.v3.qrcode;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.EncoderECI;
import com.google.zxing.qrcode.encoder.QRCode;
import com.google.zxing.qrcode.encoder.QRCodeWriterECI;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class QrcodeGenerator {
    private static final Logger logger = LogManager.getLogger(QrcodeGenerator.class);
    public static final String IMAGE_FORMAT = "png";
    public static final String E_PRESCRIPTION_LABEL = "e-prescription:";
    public static final double INCH_2_CM = 2.54d;
    /**
     * Compared against String.length() in generateQRCode, so it counts UTF-16 characters, not
     * encoded bytes.
     */
    public static final int EPU_MAX_SIZE = 331;

    /**
     * Null width or height defaults to 300; the unscaled values drive margins and DPI metadata
     * while the scaled ones size the matrix. Any IOException during rendering is rethrown as
     * PR_C_AUT.
     */
    public byte[] generateQRCode(String qrcode, String identifiantEpu, Integer width, Integer height)
            throws EPrescriptionException {

        if (qrcode.length() > EPU_MAX_SIZE) {
            logger.warn("qrcode content : {}", qrcode);
            throw new EPrescriptionException("PR_C_MAX");
        }

        Integer w = width;
        Integer h = height;
        if (w == null) {
            w = 300;
        }
        if (h == null) {
            h = 300;
        }
        // For the 300 default each side becomes (int)(34 * 300 / 25.4) = 401 pixels.
        Integer[] wh = calculateSize(w, h);
        BitMatrix bitMatrix = generateMatrix(qrcode, wh[0], wh[1]);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Runs before the first ImageIO call so that the read and the final write both use the
            // cache mode chosen there.
            checkTemporaryDirectory();
            MatrixToImageWriter.writeToStream(bitMatrix, IMAGE_FORMAT, baos);
            BufferedImage qrImage = ImageIO.read(new ByteArrayInputStream(baos.toByteArray()));
            // With w = 300 the argument is 25, which calculateValue turns into 33 extra pixels;
            // the second call adds another 33 for h = 300 around the already labelled image.
            BufferedImage qrCodeLabelImage = addLabelAndMargin(qrImage, E_PRESCRIPTION_LABEL, w / 12);
            qrCodeLabelImage = addLabelAndMargin(qrCodeLabelImage, "N°" + identifiantEpu, h / 12);
            // If no PNG writer accepts the metadata, nothing is written and the returned array is
            // empty.
            setMetadata(qrCodeLabelImage, os, w, h);

            return os.toByteArray();
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            throw new EPrescriptionException("PR_C_AUT", ex.getMessage());
        }
    }

    /**
     * Reads Calibri.ttf from the classpath on every call and derives the requested point size; on
     * IOException or FontFormatException it falls back to a font requested by the name Calibri,
     * which AWT may map to another face.
     */
    private Font getCalibriFont(int fontSize) {
        try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("Calibri.ttf")){
            assert inputStream != null;
            Font customFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
            logger.debug("Calibri font successfully loaded");
            return customFont.deriveFont((float) fontSize);
        } catch (IOException ex) {
            logger.error("Failed to load Calibri font", ex);
        } catch (FontFormatException e) {
            logger.error("bad font format", e);
        }
        logger.info("Failed to load embedded font, using system one");
        return new Font("Calibri", Font.PLAIN, fontSize);
    }

    /**
     * Returns a new image larger by calculateValue(marginSize) pixels in both directions, with the
     * label drawn near the bottom in a font whose point size equals that margin; the x divisor
     * differs for the fixed prefix label.
     */
    private BufferedImage addLabelAndMargin(BufferedImage image, String label, int marginSize) {
        int margins = calculateValue(marginSize);
        int w = image.getWidth() + margins;
        int h = image.getHeight() + margins;
        BufferedImage result = new BufferedImage(w, h, image.getType());
        Graphics2D g = result.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, w, h);
        g.setPaint(Color.BLACK);
        // draw the original image centred horizontally, leaving the margin below for the label
        g.drawImage(image, Math.round((float) margins / 2), 0, null);
        g.setFont(getCalibriFont(margins));
        if (E_PRESCRIPTION_LABEL.equals(label)) {
            // For a 434 by 434 result the prefix starts at x ≈ 114.2 and its baseline sits at y ≈
            // 401.9, right at the lower edge of the copied 401-pixel image.
            g.drawString(label, (float) (w / 3.8), (float) (h / 1.08));
        } else {
            g.drawString(label, (float) (w / 8.3), (float) (h / 1.08));
        }
        g.dispose();
        return result;
    }

    /**
     * Same scaling as calculateSize for one value, e.g. 25 gives (int)(850 / 25.4) = 33; the
     * multiplication is done in int before the double division.
     */
    private Integer calculateValue(Integer value) {
        return (int) (34 * value / 25.4);
    }

    /**
     * The ImageIO cache settings are static, so this affects every ImageIO user in the JVM. mkdirs
     * returns true only when it created the directory; an unreadable or unwritable location
     * switches to in-memory caching.
     */
    private void checkTemporaryDirectory() {
        logger.log(Level.DEBUG, "temporary dir : {}", System.getProperty("java.io.tmpdir"));
        File baseLocation = new File(System.getProperty("java.io.tmpdir"));

        if (baseLocation.mkdirs()) {
            logger.debug("temporary dir created : {}", baseLocation.getAbsolutePath());
        }
        if (baseLocation.exists() && baseLocation.isDirectory() &&
                baseLocation.canRead() && baseLocation.canWrite()) {
            ImageIO.setUseCache(true);
            ImageIO.setCacheDirectory(baseLocation);
            logger.debug("using temporary file cache : {}", ImageIO.getCacheDirectory().getAbsoluteFile());
        } else {
            logger.debug("using memory cache");
            ImageIO.setUseCache(false);
        }
    }

    private Integer[] calculateSize(Integer width, Integer height) {
        Integer[] result = new Integer[2];
        result[0] = (int) (34 * width / 25.4);
        result[1] = (int) (34 * height / 25.4);
        return result;
    }

    /**
     * Encodes once at level M with UTF-8 to inspect the symbol, rejecting versions above 13 or
     * matrices taller than 125 modules with PR_C_AUT. It then encodes again to a BitMatrix of the
     * requested pixel size with the same hints. A WriterException from either step also becomes
     * PR_C_AUT.
     */
    private static BitMatrix generateMatrix(String qrCode, int width, int height) throws EPrescriptionException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        try {
            QRCode qrCodeData = EncoderECI.encode(qrCode, ErrorCorrectionLevel.M, hints, false);
            if (qrCodeData.getVersion().getVersionNumber() > 13) {
                throw new EPrescriptionException("PR_C_AUT", "QR code version not supported");
            }
            if (qrCodeData.getMatrix().getHeight() > 125) {
                throw new EPrescriptionException("PR_C_AUT", "La largeur et la hauteur minimale d’un module est 0,4 mm.");
            }
            return new QRCodeWriterECI().encode(qrCode, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException er) {
            logger.error(er.getMessage(), er);
            throw new EPrescriptionException("PR_C_AUT", er.getMessage());
        }
    }

    /**
     * Uses the first registered PNG writer whose default metadata for TYPE_INT_RGB is writable and
     * supports the standard javax_imageio_1.0 tree; the break stops after one write, so the output
     * holds a single image.
     */
    private void setMetadata(final BufferedImage image, ByteArrayOutputStream byteArrayOutputStream, Integer width, Integer height) throws IOException {
        final Iterator<ImageWriter> imageWritersBySuffix = ImageIO.getImageWritersByFormatName(IMAGE_FORMAT);

        while(imageWritersBySuffix.hasNext()){
            ImageWriter writer = imageWritersBySuffix.next();
            ImageWriteParam imageWriteParam = writer.getDefaultWriteParam();
            ImageTypeSpecifier typeSpecifier = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB);
            IIOMetadata metadata = writer.getDefaultImageMetadata(typeSpecifier, imageWriteParam);

            if (metadata.isReadOnly() || !metadata.isStandardMetadataFormatSupported()) {
                continue;
            }

            setDPI(metadata, width, height);

            try (final ImageOutputStream stream = ImageIO.createImageOutputStream(byteArrayOutputStream)) {
                writer.setOutput(stream);
                writer.write(metadata, new IIOImage(image, null, metadata), imageWriteParam);
            }
            break;
        }
    }

    /**
     * Merges a standard-format Dimension node. For width 300 the horizontal value is 300 / 10 /
     * 2.54 ≈ 11.81, and the vertical value follows from height the same way.
     */
    private void setDPI(IIOMetadata metadata, Integer width, Integer height) throws IIOInvalidTreeException {

        // pixel sizes derived from the requested dimensions
        double dotsPerMilli = 1.0 * width / 10 / INCH_2_CM;
        double dotsPerMilliHeight = 1.0 * height / 10 / INCH_2_CM;

        IIOMetadataNode horiz = new IIOMetadataNode("HorizontalPixelSize");
        horiz.setAttribute("value", Double.toString(dotsPerMilli));

        IIOMetadataNode vert = new IIOMetadataNode("VerticalPixelSize");
        vert.setAttribute("value", Double.toString(dotsPerMilliHeight));

        IIOMetadataNode dim = new IIOMetadataNode("Dimension");
        dim.appendChild(horiz);
        dim.appendChild(vert);

        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
        root.appendChild(dim);

        metadata.mergeTree("javax_imageio_1.0", root);
    }

}
