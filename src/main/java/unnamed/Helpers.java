/*
 * Static utilities with no shared state: a binary search over a sorted long array, a marker object
 * for removed slots, and saveDownload, which turns a page's base64 text into a file and returns
 * the file's path.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Sorted-key search for the pointer table, and saving a page's download. */
public final class Helpers {
    // Marks a removed slot in a sparse table until it is reused.
    public static final Object DELETED = new Object();

    private Helpers() {
    }

    // Index of key among the first count sorted keys, or the bitwise complement of where it would go.
    public static int binarySearch(long[] keys, int count, long key) {
        int low = 0;
        int high = count - 1;
        while (low <= high) {
            // The unsigned shift keeps mid correct even when low + high overflows an int.
            int mid = (low + high) >>> 1;
            long value = keys[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // The result is negative when the key is absent. For example, with keys {10, 20, 30} and
        // key 25, low ends at 2 and -3 is returned; applying ~ gives the insertion point back.
        return ~low;
    }

    // Writes base64 data (bare or as a data: URL) to the app's download folder under the given name,
    // with an extension for the type when the name has none, and returns the file's path.
    public static String saveDownload(Context context, String data, String name, String mime) throws IOException {
        // For a data: URL everything after the first comma is decoded. For bare base64, comma is
        // -1, so substring(0) keeps all of it. Malformed base64 throws IllegalArgumentException,
        // not IOException.
        int comma = data.startsWith("data:") ? data.indexOf(',') : -1;
        byte[] bytes = Base64.decode(data.substring(comma + 1), Base64.DEFAULT);
        // Backslashes become slashes so that getName keeps only the last path segment; for
        // example, "a\b/c.pdf" gives "c.pdf".
        String fileName = new File(name.replace('\\', '/')).getName();
        if (fileName.isEmpty() || fileName.startsWith(".")) {
            // An empty name becomes "download", and ".pdf" becomes "download.pdf".
            fileName = "download" + fileName;
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        // Any dot counts as an extension. For example, "report" with application/pdf becomes
        // "report.pdf" when the map knows the type, and stays "report" when it does not.
        if (!fileName.contains(".") && extension != null) {
            fileName = fileName + "." + extension;
        }
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so an internal
        // "downloads" folder is used instead.
        if (folder == null) {
            folder = new File(context.getFilesDir(), "downloads");
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, fileName);
        // An existing file with the same name is overwritten; try-with-resources closes the stream
        // even if the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getAbsolutePath();
    }
}
