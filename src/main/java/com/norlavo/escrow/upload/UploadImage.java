/*
 * Runs a perl script on an uploaded photo, choosing the command from configuration by photo type
 * and watermark flag, and reports success only when the script exits with status zero.
 */
package com.norlavo.escrow.upload;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import com.norlavo.escrow.upload.util.ImageConfig;
import com.norlavo.escrow.upload.vo.PhotoVo;

/**
 * 图片管理：按图片类型和水印设置调用对应的perl脚本处理图片
 *
 */

public class UploadImage {
    
    /**
     * 管理图片
     * @param photoVo
     * @return Boolean，photoVo为null时返回null
     */
    public  static Boolean ImageManage(PhotoVo photoVo) {

	if(photoVo == null){
	    return null;
	}

	String imageScript = "";
	StringBuffer scriptNameBuf = new StringBuffer(); 
	
	// The key is the upper-cased type, plus _W when watermarked: type "product" with a watermark
	// gives PRODUCT_W.
	scriptNameBuf.append(photoVo.getPhotoType().toUpperCase());
	
	if(photoVo.getHasWaterMark()){
	    scriptNameBuf.append("_W");
	}
	
	imageScript = ImageConfig.getInstance().getPara(scriptNameBuf.toString());
        List<String> cmdList = new ArrayList<String>(); 
		cmdList.add("perl");
		// The configured value may hold the script and its own arguments, split on whitespace; the
		// photo path is added last.
		StringTokenizer scriptTokens = new StringTokenizer(imageScript);
		while(scriptTokens.hasMoreTokens()){
		    cmdList.add(scriptTokens.nextToken());
		}
		cmdList.add(photoVo.getPhotoPath());
		try{	
        Process p = new ProcessBuilder(cmdList).inheritIO().start();
		if(p.waitFor() != 0){
			return false;
		}
		} catch(Exception e){
			e.printStackTrace();
			return false;
		}
	return true;
    }

}
