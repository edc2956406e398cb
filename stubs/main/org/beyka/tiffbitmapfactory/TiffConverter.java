// Stand-in for the TIFF library's converter, on the JDK's javax.imageio.
package org.beyka.tiffbitmapfactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class TiffConverter {
    public static class ConverterOptions {
        public boolean throwExceptions;
        public long availableMemory = Long.MAX_VALUE;
        public int readTiffDirectory;
    }

    public static boolean convertTiffJpg(String tiff, String jpg, ConverterOptions options, IProgressListener listener) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(tiff))) {
            ImageReader reader = TiffBitmapFactory.reader(in);
            int page = options.readTiffDirectory, width = reader.getWidth(page), height = reader.getHeight(page);
            long total = (long) width * height;
            if (total * 4 > options.availableMemory)
                throw new IllegalStateException("Page " + page + " needs " + total * 4
                        + " bytes, more than the " + options.availableMemory + " available");
            if (listener != null)
                listener.reportProgress(0, total);
            BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(reader.read(page), 0, 0, null);
            boolean written = ImageIO.write(rgb, "jpg", new File(jpg));
            if (listener != null)
                listener.reportProgress(total, total);
            return written;
        } catch (IOException | RuntimeException e) {
            if (options.throwExceptions)
                throw new IllegalStateException(e);
            return false;
        }
    }
}
