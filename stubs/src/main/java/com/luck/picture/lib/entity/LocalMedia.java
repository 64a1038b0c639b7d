// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, not served here): one picked
// image, by its file path and, when the picker cropped it, the cropped copy's path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
