/*
 * Stand-in lottery server: the images it serves (solid banners and icons, captcha pictures, QR codes).
 */
package com.talviren.stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Renders PNG bytes for the stub: solid-colour rectangles, a 120x40 picture of a text and a
 * 200x200 QR code. Each is drawn into a BufferedImage and written out by encode through ImageIO,
 * with headless mode set when the class loads.
 */
public final class Images {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Images() {
    }

    /** A solid w x h PNG of the colour rgb (0xRRGGBB). */
    public static byte[] png(int w, int h, int rgb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return encode(image);
    }

    /** A PNG showing the text, dark on light (the captcha picture). */
    public static byte[] text(String text) {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(0x202020));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 16, 28);
        g.dispose();
        return encode(image);
    }

    /** A QR code of the content. */
    public static byte[] qr(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return encode(image);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] encode(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
