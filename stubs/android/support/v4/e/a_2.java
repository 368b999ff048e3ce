package android.support.v4.e;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Stand-in for the support library's document file: serves file: tree URIs through java.io.File.
 */
public class a_2 {

    private final File file;

    private a_2(File file) {
        this.file = file;
    }

    /** The document tree at a file: URI. */
    public static a_2 a(Context context, Uri treeUri) {
        return new a_2(new File(treeUri.getPath()));
    }

    /** Finds the file of that name in this directory, or null if there is none. */
    public a_2 a(String displayName) {
        File child = new File(file, displayName);
        return child.exists() ? new a_2(child) : null;
    }

    /** Creates a file of that name in this directory. */
    public a_2 a(String mimeType, String displayName) throws IOException {
        File child = new File(file, displayName);
        child.createNewFile();
        return new a_2(child);
    }

    /** The file: URI. */
    public Uri a() {
        return Uri.fromFile(file);
    }

    /** The name. */
    public String b() {
        return file.getName();
    }

    /** The mime type guessed from the name; null for a directory. */
    public String c() {
        return file.isDirectory() ? null : URLConnection.guessContentTypeFromName(file.getName());
    }

    /** The files in this directory. */
    public a_2[] d() {
        File[] children = file.listFiles();
        a_2[] files = new a_2[children.length];
        for (int i = 0; i < children.length; i++) {
            files[i] = new a_2(children[i]);
        }
        return files;
    }
}
