// Stand-in for the TIFF library's decoder, on the JDK's javax.imageio.
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class TiffBitmapFactory {
    public static class Options {
        public boolean inJustDecodeBounds;
        public int inDirectoryNumber;
        public int outDirectoryCount;
    }

    public static Bitmap decodeFile(File file, Options options) {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            ImageReader reader = reader(in);
            options.outDirectoryCount = reader.getNumImages(true);
            // With inJustDecodeBounds this stub fills only outDirectoryCount, while the library
            // also reports the page width and height.
            if (options.inJustDecodeBounds)
                return null;
            return toBitmap(reader.read(options.inDirectoryNumber));
        } catch (IOException e) {
            return null;
        }
    }

    static List<BufferedImage> readPages(File file) throws IOException {
        List<BufferedImage> pages = new ArrayList<>();
        if (!file.exists())
            return pages;
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            ImageReader reader = reader(in);
            for (int i = 0, n = reader.getNumImages(true); i < n; i++)
                pages.add(reader.read(i));
        }
        return pages;
    }

    static ImageReader reader(ImageInputStream in) {
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(in);
        return reader;
    }

    static Bitmap toBitmap(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    static BufferedImage toImage(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        return image;
    }
}
