// Stand-in for the native half of Android's PdfDocument under Robolectric: each page is drawn on a Bitmap, written with PDFBox.
package com.cyvolix.tiffviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument realDocument;
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        // Each page is kept as a bitmap, so whatever is drawn on its Canvas reaches the PDF as a
        // raster image, whereas the platform records the drawing natively.
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        ReflectionHelpers.setField(realDocument, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (Bitmap bitmap : pages) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, w, h, pixels, 0, w);
                PDPage page = new PDPage(new PDRectangle(w, h));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, w, h);
                }
            }
            pdf.save(out);
        }
    }
}
