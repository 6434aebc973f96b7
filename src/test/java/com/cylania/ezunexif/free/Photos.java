/*
 * Writes small JPEG photos carrying every tag in TAGS, and checks after processing that those tags
 * are gone while the decoded pixels still match. MediaStore is registered by App.newProcess under
 * the authority media; a test maps an id to a photo's path in PATHS, and the provider answers
 * queries for that id with the path in a single _data column.
 */
package com.cylania.ezunexif.free;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Test data: small JPEG photos with identifying EXIF tags, and the media store that knows their paths. */
public final class Photos {
    /** The tags each photo gets; GPSProcessingMethod is left out, to stay absent. */
    public static final String[][] TAGS = {
            {"Make", "Acme"}, {"Model", "Snap 9"}, {"Flash", "1"}, {"GPSLatitude", "52/1,30/1,0/1"},
            {"GPSLatitudeRef", "N"}, {"GPSLongitude", "13/1,24/1,0/1"}, {"GPSLongitudeRef", "E"},
            {"FocalLength", "50/1"}, {"GPSDateStamp", "2024:05:06"}, {"GPSTimeStamp", "10/1,20/1,30/1"},
            {"GPSAltitude", "120/1"}, {"GPSAltitudeRef", "1"}, {"FNumber", "28/10"}, {"ExposureTime", "0.01"}, {"ISOSpeedRatings", "200"}};

    public static File make(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // Each pixel encodes its position: red x*16, green y*16, blue 0x40, so x 2, y 3 gives
        // 0x203040.
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
                image.setRGB(x, y, (x * 16) << 16 | (y * 16) << 8 | 0x40);
        // JPEG is lossy, so tests compare against pixels read back from the file, never against
        // this image.
        ImageIO.write(image, "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        for (String[] tag : TAGS)
            exif.setAttribute(tag[0], tag[1]);
        exif.saveAttributes();
        return file;
    }

    /** Every tag is gone but the altitude, which reads zero; the absent tag stays absent; same picture. */
    public static void assertStripped(File file, int[] pixels) throws Exception {
        ExifInterface exif = new ExifInterface(file.getPath());
        for (String[] tag : TAGS) {
            // Only the altitude pair is expected to remain, reading 0/1 and 0; every other tag
            // must read null.
            String expected = tag[0].equals("GPSAltitude") ? "0/1" : tag[0].equals("GPSAltitudeRef") ? "0" : null;
            org.junit.Assert.assertEquals(tag[0], expected, exif.getAttribute(tag[0]));
        }
        // Stripping must not add the tag that TAGS leaves out.
        org.junit.Assert.assertNull(exif.getAttribute("GPSProcessingMethod"));
        org.junit.Assert.assertArrayEquals(pixels, pixels(file));
    }

    public static int[] pixels(File file) throws Exception {
        BufferedImage image = ImageIO.read(file);
        // Row-major ARGB ints, width times height of them: 256 for a 16 by 16 photo.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    public static String tag(File file, String tag) throws Exception {
        return new ExifInterface(file.getPath()).getAttribute(tag);
    }

    /** The host's media store under the authority "media": id to file path, in its _data column. */
    public static class MediaStore extends ContentProvider {
        /**
         * Not cleared by App.newProcess; each test puts the ids it uses.
         */
        public static final Map<String, String> PATHS = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            // The key is the first selection argument when the query has one, else the URI's last
            // segment, as 5 from .../images/media/5; an unknown key gives an empty cursor.
            String path = PATHS.get(args != null ? args[0] : uri.getLastPathSegment());
            if (path != null)
                cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store is only read here: insert, delete and update throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
