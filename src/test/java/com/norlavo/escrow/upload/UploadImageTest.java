/*
 * Tests UploadImage.ImageManage end to end on real files in a per-test temporary folder. A light
 * 1600x1200 image written as JPEG or PNG must come back overwritten in place at 800x600, with dark
 * pixels in its lower right corner only when the watermark flag is set. Bytes that are not an
 * image must give false and stay unchanged, and a null photo gives null. The last test captures
 * standard output to check the two settings ImageConfig.main prints.
 */
package com.norlavo.escrow.upload;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norlavo.escrow.upload.util.ImageConfig;
import com.norlavo.escrow.upload.vo.PhotoVo;

public class UploadImageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every managed photo here uses type "product", so only the watermark flag differs between
     * tests.
     */
    private static Boolean manage(File file, boolean waterMark) {
        PhotoVo photoVo = new PhotoVo();
        photoVo.setPhotoPath(file.getPath());
        photoVo.setPhotoType("product");
        photoVo.setHasWaterMark(waterMark);
        return UploadImage.ImageManage(photoVo);
    }

    /** Makes a plain light 1600x1200 photo, manages it, and counts the dark pixels in its lower right corner. */
    private int managedAndMarked(String name, boolean waterMark) throws Exception {
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(200, 220, 240));
        graphics.fillRect(0, 0, 1600, 1200);
        File file = folder.newFile(name);
        // The format name is the text after the first dot, so "photo.png" gives "png"; a name with
        // no dot would pass the whole name.
        ImageIO.write(image, name.substring(name.indexOf('.') + 1), file);
        assertTrue(manage(file, waterMark));
        // Re-reads the same path, so the checks see what ImageManage wrote over the original.
        image = ImageIO.read(file);
        assertEquals(800, image.getWidth());
        assertEquals(600, image.getHeight());
        int count = 0;
        // Scans the 200x40 strip ending at the bottom right corner; the fill colour sums to
        // 200+220+240 = 660, so a sum under 600 counts only pixels drawn noticeably darker.
        for (int x = 600; x < 800; x++) {
            for (int y = 560; y < 600; y++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getRed() + c.getGreen() + c.getBlue() < 600) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void shrinksJpegWithoutMark() throws Exception {
        assertEquals(0, managedAndMarked("photo.jpg", false));
    }

    @Test
    public void shrinksPngAndMarksIt() throws Exception {
        assertTrue(managedAndMarked("photo.png", true) > 0);
    }

    @Test
    public void failingScriptGivesFalseAndLeavesFile() throws Exception {
        File file = folder.newFile("photo.jpg");
        // Plain text instead of image data makes the processing fail.
        Files.write(file.toPath(), "not an image".getBytes("UTF-8"));
        assertFalse(manage(file, false));
        assertEquals("not an image", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void nullPhotoGivesNull() {
        assertNull(UploadImage.ImageManage(null));
    }

    @Test
    public void configMainPrintsBothSettings() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is replaced only around the call and restored in finally, so a throwing main
        // cannot leave later output going into this buffer.
        System.setOut(new PrintStream(printed));
        try {
            ImageConfig.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("PRODUCT:src/main/perl/image.pl 800 600" + System.lineSeparator()
                + "PRODUCT_W:src/main/perl/image.pl 800 600 ESCROW" + System.lineSeparator(), printed.toString());
    }
}
