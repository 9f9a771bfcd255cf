/*
 * Downloads one remote file in parallel byte ranges into a file on external storage. doDownload
 * reads the content length over HTTP, resizes an existing file, splits the length into
 * DownThreadNum ranges with the last taking the remainder, and starts one DownloadThread per
 * range. Each thread sends a Range request and writes at its own offset through RandomAccessFile,
 * counting bytes in DownLength. getCompleteRate sums those counts over fileSize, so it is
 * meaningful only after doDownload has set fileSize.
 */
package com.example.com.mrd.multithreaddownload;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadManager {

    
    private DownloadThread[] threads ;
    
    long fileSize = 0;
    
    private int DownThreadNum =0;
    
    private String fileName = null;
    
    private String DownUrl = null;
    
    /**
     * The thread count must be positive: with zero, doDownload's long division throws
     * ArithmeticException once the size is positive.
     */
    public DownLoadManager(String mDownLoadUrl,int mDownThreadNum,String mFileNamename){
        DownUrl = mDownLoadUrl;
        DownThreadNum = mDownThreadNum;
        fileName = mFileNamename;
        threads = new DownloadThread[mDownThreadNum];
    }
    
    
    public void doDownload() throws IOException {
        // A length of -1 (unknown) or 0 skips the whole download without an error.
        fileSize = getRemoteFileSize(DownUrl);                        
        if(fileSize>0){
            // Only an existing file is resized here; otherwise the threads create it when they
            // open it in "rw" mode.
            createFile(fileName, fileSize);
                        
            String filePath = Environment.getExternalStorageDirectory()+"/"+fileName;
                
            long offset = 0;
            // Example: 10 bytes and 3 threads give 3 per thread; threads 0 and 1 get offsets 0 and
            // 3 with length 3, and the last gets offset 6 with 10 - 6 = 4 bytes.
            long everythreadSize = fileSize/DownThreadNum;
            
            for(int i=0; i<DownThreadNum; i++){
                if(i == DownThreadNum-1){
                    // everythreadSize * i equals the running offset here, so the last range ends
                    // exactly at fileSize.
                    long p = fileSize - (everythreadSize * i) ;
                    threads[i] = new DownloadThread(DownUrl,filePath,offset,p);
                    threads[i].start();
                }
                else
                {
                    threads[i] = new DownloadThread(DownUrl,filePath,offset,everythreadSize);
                    threads[i].start();
                    offset += everythreadSize;
                }
            }
        }
    }
    /**********************************************
     功能： 下载的进度
     返回： 结果
     **********************************************/
    public double getCompleteRate(){
        long sumSize = 0;
        for(int i=0; i<DownThreadNum; i++){
            if (threads[i] != null) { // not started yet
                sumSize += threads[i].DownLength;
            }
        }
        // Before doDownload, every slot is null and fileSize is 0, so 0.0/0 yields NaN.
        return sumSize*1.0/fileSize;
    }
    
    /**********************************************
     功能： 获取服务器端的文件大小
     参数：  远端文件的url
     **********************************************/
    private long getRemoteFileSize(String remoteFileUrl) throws IOException {
        // size is 0 here, so the Range branch is skipped and the request covers the whole
        // resource.
        int size = 0;
        URL url = new URL(remoteFileUrl);
        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
        // 设置User-Agent
        httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
        // 设置断点续传的开始位置
        if (size > 0) {
            httpConnection.setRequestProperty("RANGE", "bytes=" + size + "-");
        }
        // 设置超时
        httpConnection.setConnectTimeout(200000);
        httpConnection.setReadTimeout(200000);

        // getContentLength opens the connection and returns -1 when the length is unknown.
        return httpConnection.getContentLength();
    }
    
    
    
    /**********************************************
     功能： 根据文件名称和文件大小，设置sdcard上已存在文件的长度
     **********************************************/
    private void createFile(String fileName,long fileSize) throws IOException 
    {             
        File newFile = new File(Environment.getExternalStorageDirectory()+"/"+fileName);
        if(newFile.exists())
        {
            RandomAccessFile raf = new RandomAccessFile(newFile,"rw");
            // setLength truncates or extends the existing file to the remote size, so every range
            // has room.
            raf.setLength(fileSize);
            raf.close();
        }
    }
    
        
    /**********************************************
     功能： 开辟一个thread，用于执行文件的下载功能。
     **********************************************/
    public class DownloadThread extends Thread {
        /**
         * Each instance owns one range; offset advances as data arrives, and DownLength is read by
         * getCompleteRate from another thread.
         */
        private String url = null;

        // 文件名称
        private String fileName = null;

        // 文件开始下载的位置
        private long offset = 0;

        // 这一个thread下载的数据大小
        private long length = 0;

        // 这一个thread已经完成的部分
        private volatile int DownLength = 0;

        public DownloadThread(String mUrl, String mFile, long mOffset, long mLength) {
            url = mUrl;
            fileName = mFile;
            offset = mOffset;
            length = mLength;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection httpConnection = (HttpURLConnection) (new URL(url)).openConnection();
                httpConnection.setRequestMethod("GET");

                // The Range end is inclusive, hence the -1: offset 6 with length 4 requests
                // bytes=6-9.
                httpConnection.setRequestProperty("RANGE", "bytes=" + offset + "-" + (offset + length - 1));

                BufferedInputStream bis = new BufferedInputStream(httpConnection.getInputStream());

                byte[] buff = new byte[1024];
                int bytesRead;
                // 创建可设置位置的文件
                File newFile = new File(fileName);
                RandomAccessFile raf = new RandomAccessFile(newFile, "rw");
                while (((bytesRead = bis.read(buff, 0, buff.length)) != -1)) {
                    // Seeking before each write keeps chunks at the advancing offset inside this
                    // thread's range.
                    raf.seek(offset);
                    raf.write(buff, 0, bytesRead);
                    offset = offset + bytesRead;
                    DownLength += bytesRead;
                }
                raf.close();
                bis.close();

            } catch (IOException ioe) {
                // An I/O error ends the thread with DownLength short of its length, so the overall
                // rate stays below 1.
                ioe.printStackTrace();
            }
        }

    }
}
