// Stand-in for the TIFF library's progress listener.
package org.beyka.tiffbitmapfactory;

public interface IProgressListener {
    void reportProgress(long processed, long total);
}
