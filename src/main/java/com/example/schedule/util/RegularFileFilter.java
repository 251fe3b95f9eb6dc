/*
 * Accepts only paths that exist as regular files, so directories and missing paths are rejected.
 */
package com.example.schedule.util;

import java.io.File;
import java.io.FileFilter;

public final class RegularFileFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File pathname) {
        return pathname.isFile();
    }
}
