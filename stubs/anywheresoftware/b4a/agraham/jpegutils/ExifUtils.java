// Stand-in for the B4A JpegUtils library: reads and writes a JPEG's EXIF tags with Android's
// ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String fileName) throws IOException {
        exif = new ExifInterface(new File(dir, fileName).getPath());
    }

    /** The tag's value, or "" when the file has none. */
    public String getAttribute(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? "" : value;
    }

    /** "" blanks the tag: it is gone from the saved file, whatever its type. */
    public void setAttribute(String tag, String value) {
        exif.setAttribute(tag, value.length() == 0 ? null : value);
    }

    public void saveAttributes() throws IOException {
        exif.saveAttributes();
    }
}
