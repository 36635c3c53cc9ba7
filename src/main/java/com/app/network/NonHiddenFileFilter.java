/*
 * Lets a directory listing keep only regular files whose names do not begin with a dot.
 * Directories are always rejected.
 */
package com.app.network;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that returns only those files that are not "hidden".
 */
final class NonHiddenFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        String name = pathname.getName();
        if (pathname.isFile() && !name.startsWith(".")) {
            return true;
        }
        return false;
    }
}
