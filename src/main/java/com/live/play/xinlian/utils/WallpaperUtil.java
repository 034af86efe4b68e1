/*
 * Keeps a flat file cache of downloaded images in one app storage subfolder that the constructor
 * picks. Each cached file is named after the decimal hashCode of its image URL. The download
 * methods fetch a URL with HttpURLConnection and stream the body to disk through
 * file_put_contents. The lookup, read and delete methods rebuild the same name to find the file.
 * my_card_path is shared by every method and is empty when no folder was chosen, so all paths then
 * start with "/".
 */
package com.live.play.xinlian.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.live.play.xinlian.storage.AppFileDirectory;
import com.live.play.xinlian.app.AppConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WallpaperUtil {
	/**
	 * Set once by the constructor; every path this class builds is this value plus "/" plus a file
	 * name.
	 */
	public String my_card_path="";//文件路径信息
	/**
	 * instance 1, 2 or 3 selects the subfolder gift_icon, download or webp; for example 2 gives
	 * "<storage dir>/<DIR_NAME>/download".
	 */
	public WallpaperUtil(int instance){
		
		StringBuffer MyImg_Path=new StringBuffer();// 本地存储路径
		if (sdCardExist()) {
			switch (instance) {//根据传来的值 存储到不同的路径里面
				case 1:
					MyImg_Path.append(AppFileDirectory.INSTANCE.getDirectory().getPath()).append(File.separator).append(AppConfig.DIR_NAME)
							.append(File.separator).append("gift_icon");
					break;
				case 2:
					MyImg_Path.append(AppFileDirectory.INSTANCE.getDirectory().getPath()).append(File.separator).append(AppConfig.DIR_NAME)
							.append(File.separator).append("download");
					break;
				case 3:
					MyImg_Path.append(AppFileDirectory.INSTANCE.getDirectory().getPath()).append(File.separator).append(AppConfig.DIR_NAME)
							.append(File.separator).append("webp");
					break;
			default:
				my_card_path="";
				break;
 			}
	    }else{///SD卡不存在
	    	my_card_path="";
	    }
		// For an unknown instance or an unmounted card nothing was appended, so this assignment
		// leaves the path as "".
		my_card_path=MyImg_Path.toString(); 
		 
	}
	//判断是否有SD卡
	public boolean sdCardExist()
	{
		 // Counts as present only when the external storage state equals MEDIA_MOUNTED; any
		 // exception reads as absent.
		 try{ return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		 }catch(Exception ex){
			 
		 }
		 return false;
	}
	//判断是否存在
	public boolean IsExist(String imgurl){
		try{
			if (imgurl == null || imgurl.equals("")) 
				 return false;
			 // hashCode can be negative, so a name such as "-1234567" is possible; two URLs with
			 // equal hashes share one file.
			 String endname = String.valueOf(imgurl.hashCode());//APP名称或图片地址确定 
			 File myFile =new File(my_card_path+"/"+endname);
			 if(myFile.exists()){// 图片存在
				 return true;
			 }
			
		}catch (Exception e) {
			
		}
		return false;
	}
	//获取目录
	public File getDireFile(){
		return new File(my_card_path);
	}
	//删除缓存文件
	public void deleteFile(String imgurl){
		try{
			// A null imgurl throws here and is swallowed, so nothing is deleted.
			String endname = String.valueOf(imgurl.hashCode());//APP名称或图片地址确定 
			File myFile =new File(my_card_path+"/"+endname);
			if(myFile.exists()){// 文件存在 删除
				myFile.delete();
			}
			
		}catch (Exception e) {
			
		}
	}
	//删除临时文件
	public void deleteTempFile(String imgurl){
		try{
			String endname = String.valueOf(imgurl.hashCode());//APP名称或图片地址确定 
			// The "_temp" suffix matches the partial file written by loadAndSaveTempImage.
			File myFile =new File(my_card_path+"/"+endname+"_temp");
			if(myFile.exists()){// 文件存在 删除
				myFile.delete();
			}
			
		}catch (Exception e) {
			
		}
	}
	//删除本地图片文件
	public void deleteFiles(File file) {
		
		if (file.exists())
		{
			if (file.isFile())
			{
				file.delete();
			}
			else if (file.isDirectory())
			{
				// Children are removed first because File.delete fails on a directory that still
				// has entries.
				File files[] = file.listFiles();

				for (int i = 0; i < files.length; i++)
				{
					deleteFiles(files[i]);
				}
			}
			// Also runs after the loop to remove the emptied directory.
			file.delete();
		}
	}
	
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		try{
		      File dirFile=new File(my_card_path);
		      if(!dirFile.exists()){
		    	 dirFile.mkdirs();
		      }
		      // fileName is used verbatim, not hashed, so IsExist and the lookup methods will not
		      // find this file by URL.
		      File myFile =new File(my_card_path+"/"+fileName);
			  BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myFile));
			  // Always written as JPEG at quality 100, whatever the name's extension; any failure
			  // is swallowed, so the declared IOException is never thrown.
			  bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		      bos.flush();
		      bos.close();
       }catch (Exception e) {
	
		}
	}
	
	//下载并保存图片
	public void loadAndSaveimage(String imgurl){
		HttpURLConnection cn = null;
		try{
			URL myFileURL = new URL(imgurl);
			cn = (HttpURLConnection) myFileURL.openConnection();
			cn.setConnectTimeout(5000);
			cn.setRequestMethod("GET");
			// For an error status HttpURLConnection throws here, before the 200 check, so such
			// responses go to the catch blocks.
			InputStream ips = cn.getInputStream();
			// 获得返回的响应码
			if (cn.getResponseCode() == 200) {
					StringBuilder savePath = new StringBuilder();
					savePath.append(my_card_path+"/").append(imgurl.hashCode());
					file_put_contents(savePath.toString(), ips);
			}
		}catch(OutOfMemoryError om){
			
		}catch (Exception e2) {
			// Removes a partly written cache file, for example when file_put_contents rethrows a
			// copy failure.
			deleteFile(imgurl);
		}finally{
			if (cn != null) cn.disconnect();
		}
		
	}
	public void loadAndSaveTempImage(String imgurl){
		HttpURLConnection cn = null;
		try{
			URL myFileURL = new URL(imgurl);
			cn = (HttpURLConnection) myFileURL.openConnection();
			cn.setConnectTimeout(5000);
			cn.setRequestMethod("GET");
			InputStream ips = cn.getInputStream();
			// 获得返回的响应码
			if (cn.getResponseCode() == 200) {
					StringBuilder savePath = new StringBuilder();
					savePath.append(my_card_path+"/").append(imgurl.hashCode()).append("_temp");
					// The body goes to "<hash>_temp" first, so readers of "<hash>" never see a
					// half-written file.
					file_put_contents(savePath.toString(), ips);
			}
		}catch(OutOfMemoryError om){
			return;
		}catch (Exception e2) {
			deleteTempFile(imgurl);
			return;
		}finally{
			if (cn != null) cn.disconnect();
		}
		// Reached only when no exception occurred; if no temp file was written, renameTo simply
		// fails and nothing changes.
		renameFile(my_card_path+"/"+imgurl.hashCode()+"_temp",my_card_path+"/"+imgurl.hashCode());
	}
	//重命名文件
	public void renameFile(String oldfileName,String NewfileName){
		try{
			File file = new File(oldfileName);
			file.renameTo(new File( NewfileName));//修改名字
		}catch(Exception e){}
	}
	
    //读取保存图片
	public boolean loadSaveimage(String imgurl){
		HttpURLConnection cn = null;
		try{
			URL myFileURL = new URL(imgurl);
			cn = (HttpURLConnection) myFileURL.openConnection();
			cn.setConnectTimeout(5000);
			cn.setRequestMethod("GET");
			InputStream ips = cn.getInputStream();
			// 获得返回的响应码
			if (cn.getResponseCode() == 200) {							 
				// The file gets a random name plus ".png", so it cannot be found again by URL;
				// true means only that a 200 body was copied.
				file_put_contents(my_card_path+"/"+StringUtils.getRanUUID()+".png",ips); 
				return true;
			}
		}
		catch(OutOfMemoryError om){
			
		}
		catch (Exception e2) {
			
		}
		finally {
			if (cn != null) cn.disconnect();
		}
		return false;
	}
	//边下边显示加读取
	public Bitmap loadAndSaveImage(String imgurl){
		Bitmap bitmap=null;
		HttpURLConnection cn = null;
		try{
			URL myFileURL = new URL(imgurl);
			cn = (HttpURLConnection) myFileURL.openConnection();
			cn.setConnectTimeout(5000);
			cn.setRequestMethod("GET");
			InputStream ips = cn.getInputStream();
			// 获得返回的响应码
			if (cn.getResponseCode() == 200) {
				StringBuilder savePath = new StringBuilder();
				savePath.append(my_card_path+"/").append(imgurl.hashCode());
				file_put_contents(savePath.toString(),ips);
				// The whole body is saved first, then the image is decoded from the saved file.
				bitmap = BitmapFactory.decodeFile(savePath.toString());// 解码图片
			}
		}catch(OutOfMemoryError e1){
			// Unlike the Exception branch, an OutOfMemoryError leaves any saved file in place.
			return null;
		}catch (Exception e2) {
			deleteFile(imgurl);
			return null;
		}finally{
			if (cn != null) cn.disconnect();
		}
		return bitmap;	
	}
	public Bitmap loadImage(String imgurl){
		HttpURLConnection cn = null;
		try{
			URL myFileURL = new URL(imgurl);
			cn = (HttpURLConnection) myFileURL.openConnection();
			cn.setConnectTimeout(5000);
			cn.setRequestMethod("GET");
			InputStream ips = cn.getInputStream();
			// Decodes straight from the network without caching; null means the request or
			// decoding failed.
			return BitmapFactory.decodeStream(ips);
		 }catch(OutOfMemoryError e1){
			 
		  }catch (Exception e2) {
		  }finally{
			if (cn != null) cn.disconnect();
		
         }
	    return null;	
	}
	
	public void file_put_contents(String filePath,InputStream ins){
		try{
		      // Ensures the cache folder exists even when filePath points elsewhere.
		      File dirFile=new File(my_card_path);
		      if(!dirFile.exists()){
		    	 dirFile.mkdirs();
		      }
			  File filecard=new File(filePath);// 目标文件
	          OutputStream os = null;
			  try {
					 os = new FileOutputStream(filecard);
					 // Copies in 4 KB chunks until read returns -1; the input stream is left open
					 // for the caller.
					 byte[] b = new byte[1024*4];
					 int len = 0;
			         while ((len = ins.read(b)) != -1) {
				         os.write(b, 0, len);
			         }
			         os.flush();
		       } catch (Exception e1) {
					 e1.printStackTrace();
					 // Wrapped as RuntimeException so it passes the outer catch below and reaches
					 // the caller's cleanup branch.
					 throw new RuntimeException(e1);
			   }finally{try{ os.close();}catch (Exception e){e.printStackTrace();}}
			}catch (RuntimeException e) {
				throw e;
			}catch (Exception e) {
				
		}
	}
	public InputStream getFileCashInputStream(String imgurl){
		 String endname = String.valueOf(imgurl.hashCode());
		 // The caller owns the returned stream and must close it.
		 File myFile =new File(my_card_path+"/"+endname);
		 if(myFile.exists()){// 图片存在 读取图片
			 try {
				FileInputStream ins = new FileInputStream(myFile);
				return ins;
			} catch (Exception e) {}
		 }else{// 图片不在存在
			return null;
		 }
		
		return null;
	}
	public byte[] streamToBytes(InputStream is) {
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int len;
		// A null input yields a 1024-byte zero-filled array, not an empty one.
		if(is==null)return buffer;
		try {
			// Reads until read returns -1; a read error keeps the bytes collected so far.
			while ((len = is.read(buffer)) >= 0) {
				os.write(buffer, 0, len);
			}
		} catch (IOException e) {
		}
		return os.toByteArray();
	}
	
	//直接读取本地图片
		public Bitmap getLocalWallpaperNofit(String imgurl){
			try {
		 
				// Reads only the cached copy; it never downloads, and returns null when the file
				// is missing or decoding fails.
				if (imgurl == null || imgurl.equals("")) {
					return null;
				}
				 String endname = String.valueOf(imgurl.hashCode());//APP名称或图片地址确定 
				 File myFile =new File(my_card_path+"/"+endname);
				 if(myFile.exists()){// 图片存在 读取图片
					Bitmap bitmap=BitmapFactory.decodeFile(my_card_path+"/"+endname);
					return bitmap;
				 }
	     }catch(OutOfMemoryError oo){
			 
		 }catch (Exception ex) {
			 
	     }
		return null;
     }
}
