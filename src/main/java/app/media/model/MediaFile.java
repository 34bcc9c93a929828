/*
 * Pairs a listed file with a display title and a video flag, plus a selection flag that starts
 * false.
 */
package app.media.model;

import java.io.File;

public final class MediaFile {
    public File file;
    public String title;
    public boolean isMp4;
    public boolean selected;

    public MediaFile(File f, String nameF, String pathF) {
        file = f;
        title = nameF;
        // The check is case-sensitive: "a.mp4" gives true, "a.MP4" gives false.
        isMp4 = f.getName().endsWith(".mp4");
    }
}
