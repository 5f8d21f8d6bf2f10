package peldalix.com.lcuindia.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Util {

    /** The names of the plain files among files; folders such as MP3/ and PDF/ are left out. */
    public static String[] getFiles(File[] files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    /** The extension with its leading dot, e.g. ".mp3"; a name without one gives ".". */
    public static String fileExt(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "." : name.substring(dot);
    }
}
