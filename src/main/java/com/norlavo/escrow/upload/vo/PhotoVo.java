/*
 * Carries one photo's file path, type and watermark flag into UploadImage.ImageManage, which
 * builds its config key from the type and flag and passes the path to the script.
 */
package com.norlavo.escrow.upload.vo;

public class PhotoVo {
    
    //图片路径
    private String photoPath;
    //是否加水印
    private boolean hasWaterMark;
    //图片类型
    private String photoType;

    
    public String getPhotoPath() {
        return photoPath;
    }
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
    public boolean getHasWaterMark() {
        return hasWaterMark;
    }
    public void setHasWaterMark(boolean hasWaterMark) {
        this.hasWaterMark = hasWaterMark;
    }
    public String getPhotoType() {
        return photoType;
    }
    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

}
