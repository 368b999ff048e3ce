package android.support.v4.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Stand-in for the support library's document file: serves file: tree URIs through java.io.File.
 */
public class DocumentFile {

    private final File file;

    private DocumentFile(File file) {
        this.file = file;
    }

    /** The document tree at a file: URI. */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        return new DocumentFile(new File(treeUri.getPath()));
    }

    /** Finds the file of that name in this directory, or null if there is none. */
    public DocumentFile findFile(String displayName) {
        File child = new File(file, displayName);
        return child.exists() ? new DocumentFile(child) : null;
    }

    /** Creates a file of that name in this directory. */
    public DocumentFile createFile(String mimeType, String displayName) throws IOException {
        File child = new File(file, displayName);
        child.createNewFile();
        return new DocumentFile(child);
    }

    /** The file: URI. */
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    /** The name. */
    public String getName() {
        return file.getName();
    }

    /** The mime type guessed from the name; null for a directory. */
    public String getType() {
        return file.isDirectory() ? null : URLConnection.guessContentTypeFromName(file.getName());
    }

    /** The files in this directory. */
    public DocumentFile[] listFiles() {
        File[] children = file.listFiles();
        DocumentFile[] files = new DocumentFile[children.length];
        for (int i = 0; i < children.length; i++) {
            files[i] = new DocumentFile(children[i]);
        }
        return files;
    }
}
