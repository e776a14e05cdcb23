/*
 * Command-line wrapper that builds a PhotoVo from three arguments (path, type, watermark flag) and
 * prints what UploadImage.ImageManage returns; fewer than three arguments throw
 * ArrayIndexOutOfBoundsException.
 */
import com.norlavo.escrow.upload.UploadImage;
import com.norlavo.escrow.upload.vo.PhotoVo;

/**
 * Example: java -cp target/classes example/ManageImage.java PHOTO TYPE WATERMARK(true/false)
 */
public class ManageImage {

    public static void main(String[] args) {
        PhotoVo photoVo = new PhotoVo();
        photoVo.setPhotoPath(args[0]);
        photoVo.setPhotoType(args[1]);
        // Any value other than "true", in any letter case, gives false.
        photoVo.setHasWaterMark(Boolean.parseBoolean(args[2]));
        System.out.println(UploadImage.ImageManage(photoVo));
    }
}
