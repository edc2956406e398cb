// Stand-in for the TIFF library's writer, on the JDK's javax.imageio.
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class TiffSaver {
    public static class SaveOptions {
    }

    /**
     * This stub ignores the options, unlike the library, which applies the compression and other
     * settings they carry.
     */
    public static boolean appendBitmap(File file, Bitmap bitmap, SaveOptions options) {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try {
            List<BufferedImage> pages = TiffBitmapFactory.readPages(file);
            pages.add(TiffBitmapFactory.toImage(bitmap));
            file.delete();
            try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
                writer.setOutput(out);
                writer.prepareWriteSequence(null);
                for (BufferedImage page : pages)
                    writer.writeToSequence(new IIOImage(page, null, null), null);
                writer.endWriteSequence();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }
}
