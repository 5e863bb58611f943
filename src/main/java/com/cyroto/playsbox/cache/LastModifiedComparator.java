/*
 * Orders Files by last-modified time, oldest first, for the trim sort in DiskCacheManager.
 */
package com.cyroto.playsbox.cache;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
	
	LastModifiedComparator(){}
	
    @Override
	public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        // Compares the two times directly instead of subtracting them, so a large gap cannot
        // overflow an int result.
        if (file1.lastModified() > file2.lastModified()) {
                return 1;
        } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
        } else {
                return -1;
        }
	}
}
