/*
 * Blanks identifying EXIF tags on an ExifUtils object: location, camera make and model, flash,
 * and, depending on the device's Android SDK level, focal length, GPS date, time and method,
 * altitude and exposure settings. Each tag is written only when its current value is non-empty,
 * and the method returns an empty string on every path.
 */
package com.cylania.ezunexif.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

public class exif {
    private static exif mostCurrent = new exif();
    public Common __c = null;
    public main _main = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Changes go only through setAttribute on _targfile; this method never saves them, so writing
     * them out is left to the caller.
     */
    public static String _removeexifdatafrompicture(BA ba, ExifUtils _targfile) throws Exception {
        int _sdk = Phone.getSdkVersion();
        // Skipping empty tags avoids writing a blank over a tag that already has none.
        if (!_targfile.getAttribute("Flash").equals("")) {
            _targfile.setAttribute("Flash", "");
        }
        if (!_targfile.getAttribute("GPSLatitude").equals("")) {
            _targfile.setAttribute("GPSLatitude", "");
        }
        if (!_targfile.getAttribute("GPSLatitudeRef").equals("")) {
            _targfile.setAttribute("GPSLatitudeRef", "");
        }
        if (!_targfile.getAttribute("GPSLongitude").equals("")) {
            _targfile.setAttribute("GPSLongitude", "");
        }
        if (!_targfile.getAttribute("GPSLongitudeRef").equals("")) {
            _targfile.setAttribute("GPSLongitudeRef", "");
        }
        if (!_targfile.getAttribute("Make").equals("")) {
            _targfile.setAttribute("Make", "");
        }
        if (!_targfile.getAttribute("Model").equals("")) {
            _targfile.setAttribute("Model", "");
        }
        // These four tags are handled only on FROYO or later; older devices leave them untouched.
        if (_sdk >= android.os.Build.VERSION_CODES.FROYO) {
            if (!_targfile.getAttribute("FocalLength").equals("")) {
                _targfile.setAttribute("FocalLength", "");
            }
            if (!_targfile.getAttribute("GPSDateStamp").equals("")) {
                _targfile.setAttribute("GPSDateStamp", "");
            }
            if (!_targfile.getAttribute("GPSProcessingMethod").equals("")) {
                _targfile.setAttribute("GPSProcessingMethod", "");
            }
            if (!_targfile.getAttribute("GPSTimeStamp").equals("")) {
                _targfile.setAttribute("GPSTimeStamp", "");
            }
        }
        if (_sdk >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            if (!_targfile.getAttribute("GPSAltitude").equals("")) {
                // Altitude gets 0/1 and its reference 0 rather than an empty string, unlike every
                // other tag here.
                _targfile.setAttribute("GPSAltitude", "0/1");
            }
            if (!_targfile.getAttribute("GPSAltitudeRef").equals("")) {
                _targfile.setAttribute("GPSAltitudeRef", "0");
            }
        }
        // Below HONEYCOMB the method returns here, so FNumber, ExposureTime and ISOSpeedRatings
        // stay as they were on those devices.
        if (_sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            return "";
        }
        if (!_targfile.getAttribute("FNumber").equals("")) {
            _targfile.setAttribute("FNumber", "");
        }
        if (!_targfile.getAttribute("ExposureTime").equals("")) {
            _targfile.setAttribute("ExposureTime", "");
        }
        if (!_targfile.getAttribute("ISOSpeedRatings").equals("")) {
            _targfile.setAttribute("ISOSpeedRatings", "");
        }
        return "";
    }
}
