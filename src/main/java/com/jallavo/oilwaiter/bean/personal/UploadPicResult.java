/*
 * Read-only holder of the file id returned after an image upload.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 图片上传结果
 */
public class UploadPicResult {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
