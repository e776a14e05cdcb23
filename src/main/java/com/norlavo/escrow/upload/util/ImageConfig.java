/*
 * Loads ImageConfig.properties from the classpath root on the first getInstance call and serves
 * trimmed values from it; the table is static, so every caller shares it.
 */
package com.norlavo.escrow.upload.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Description:此为单例模式配置公共管理类，主要作用是取得总配置文件的共有参数值。
 */

public class ImageConfig {
    
	public final static String DEF_COMMON_PARA = "ImageConfig.properties"; 
	private static ImageConfig instance = null;
	private static Properties paraProps = new Properties();

	private ImageConfig() {
	    try (InputStream is = getClass().getResourceAsStream("/"+DEF_COMMON_PARA)) {
			paraProps.load(is);
	    } catch(Exception e) {
			// A missing or unreadable file is only reported, and the table stays empty.
			System.err.println("不能读取属性文件. "+
			    "请确保"+ DEF_COMMON_PARA +"在CLASSPATH指定的路径中");
	    }
	}

	/**
	 * Synchronized so that concurrent first calls construct the instance, and load the file, only
	 * once.
	 */
	public synchronized static ImageConfig getInstance() {
	    if(instance == null) {
			instance = new ImageConfig();
	    }    
	    return instance; 
	}

	public String getPara(String paraName) {
	    return paraProps.getProperty(paraName).trim();
	}
	
	public static void main(String[] args){
		System.out.println("PRODUCT:"+getInstance().getPara("PRODUCT"));
		System.out.println("PRODUCT_W:"+getInstance().getPara("PRODUCT_W"));
	}
}
