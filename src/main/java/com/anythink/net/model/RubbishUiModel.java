package com.anythink.net.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One junk category of a scan: its name, its files and their total size in bytes.
 */
public class RubbishUiModel implements Serializable {

    private String name;

    private long size;

    private ArrayList<File> files = new ArrayList<>();

    public RubbishUiModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The total size of the category's files, in bytes.
     */
    public long getSize() {
        return size;
    }

    public List<File> getFiles() {
        return files;
    }

    public void addFile(File file) {
        files.add(file);
        size += file.length();
    }
}
