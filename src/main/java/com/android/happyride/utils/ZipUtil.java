/*
 * Compresses and restores text files named by a base name in the 7dai/leqi folder, either with the
 * system gzip tool or with java.util.zip. The gzip pair runs an external process, while the zip
 * pair works in-process. I/O errors are caught inside each method and only printed or ignored, so
 * nothing tells the caller that a step failed.
 */
package com.android.happyride.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	/**
	 * exec starts gzip and returns without waiting, so name.txt may not yet be replaced by
	 * name.txt.gz when this method returns.
	 */
	public static void gzipFile(String filename){
		Runtime run = Runtime.getRuntime();
		// 文件名作为单独参数传入，避免被拆分成额外参数
		String[] cmd = {"gzip", "/sdcard/7dai/leqi/" + filename + ".txt"};
		try {
			run.exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reverses gzipFile by turning name.txt.gz back into name.txt, with the same no-wait
	 * behaviour.
	 */
	public static void disGzipFile(String filename){
		Runtime run = Runtime.getRuntime();
		String[] cmd = {"gzip", "-d", "/sdcard/7dai/leqi/" + filename + ".txt.gz"};
		try {
			run.exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes a zip holding one entry named after the text file, copying the data one byte at a
	 * time.
	 */
	public static void zip(String filename){
		File file = new File(Environment.getExternalStorageDirectory() + "/7dai/leqi/" + filename + ".txt");
		File zipFile = new File(Environment.getExternalStorageDirectory() + "/7dai/leqi/" + filename + ".zip");
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(
                    zipFile));
                zipOut.putNextEntry(new ZipEntry(file.getName()));
                int temp = 0;
                while ((temp = input.read()) != -1) {
                    zipOut.write(temp);
                }
                input.close();
                zipOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
        }
	}
	
	/**
	 * Every entry is written to the same .txt path, and each new stream truncates it, so only the
	 * last entry's data remains; a one-entry archive made by zip restores its original file.
	 */
	public static void upZipFile(String filename) {
        try {
        	ZipFile zfile= new ZipFile("/sdcard/7dai/leqi/" + filename + ".zip");
        	Enumeration zList=zfile.entries();
        	ZipEntry ze=null;
        	byte[] buf=new byte[1024];
        	while(zList.hasMoreElements()){
        	ze=(ZipEntry)zList.nextElement();
            OutputStream os=new BufferedOutputStream(new FileOutputStream(new File("/sdcard/7dai/leqi/" + filename + ".txt")));
            InputStream is=new BufferedInputStream(zfile.getInputStream(ze));
	            int readLen=0;
	            while ((readLen=is.read(buf, 0, 1024))!=-1) {
	                os.write(buf, 0, readLen);
	            }
            is.close();
            os.close();
        }
        zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
     }
}
