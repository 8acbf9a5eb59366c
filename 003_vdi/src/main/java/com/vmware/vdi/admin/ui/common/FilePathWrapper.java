/*
 * Splits a path string into its full path, last name component and parent part, using java.io.File
 * to normalize the path and derive the name.
 */
package com.vmware.vdi.admin.ui.common;

import java.io.File;
import java.io.Serializable;

public class FilePathWrapper implements Serializable{
	private String filename = null;
	private String filepath = null;
	private String fullpath = null;
	
	public FilePathWrapper(String path) {
		// With Unix-style separators, "a/b/c.txt" gives fullpath "a/b/c.txt" and filename "c.txt".
		// The name starts at index 4, so 4 minus 1 gives filepath "a/b". A bare "c.txt" gives
		// index 0 minus 1, which Math.max clamps to an empty filepath.
		File file = new File(path);
		this.fullpath = file.getPath();
		this.filename = file.getName();
		// directory part without the trailing separator
		this.filepath = fullpath.substring(0, Math.max(0, fullpath.lastIndexOf(this.filename)-1));
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getFullpath() {
		return fullpath;
	}
	public void setFullpath(String fullpath) {
		this.fullpath = fullpath;
	}
}
