/*
 * Copies the app's top-level asset files out to storage. goCopyAssets2Where picks a destination
 * directory, stores it in VXCOPYSRCPATH and hands each file name to VxCopyAsssetToSdcard. That
 * method reads the whole asset into memory and writes it to the destination, but skips the copy
 * when a file of the same size is already there. It returns 0 for a copy or a skip, and -1 when
 * opening, reading or writing fails.
 */
package com.sysavik.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsOperate {
	/**
	 * Destination directory, ending in a slash; it is null until goCopyAssets2Where has run.
	 */
	public static String VXCOPYSRCPATH;
	
	public static void goCopyAssets2Where(Context ct)
    {
		AssetManager assetManager = ct.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("UI", e.getMessage());
		}
		
		// When external storage is mounted the files go to the root of /sdcard/; otherwise they go
		// to a fixed app-private files directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			VXCOPYSRCPATH="/sdcard/";
		}
		else
		{
			VXCOPYSRCPATH="/data/data/com.softright/files/";
		}
		
		// Copy the top-level asset files to VXCOPYSRCPATH, skipping the asset folders
		int iFileCnt=files.length;
		// If assetManager.list failed, files is still null here and files.length throws.
		for(int i=0; i<iFileCnt; i++)
		{
			String strFileNameSrc=files[i];
			
			if(strFileNameSrc.contentEquals("images") 
					|| strFileNameSrc.contentEquals("sounds")
					|| strFileNameSrc.contentEquals("skins")
					|| strFileNameSrc.contentEquals("webkit"))
			continue;
			
			// Names are joined straight onto the directory, so an asset config.xml lands at
			// /sdcard/config.xml when storage is mounted.
			String strDestFile = VXCOPYSRCPATH+strFileNameSrc;
			
			VxCopyAsssetToSdcard(ct, strFileNameSrc, strDestFile, true);
		}
    }
	
	static int VxCopyAsssetToSdcard(Context ct, String strFileSrc, String strFileDest, boolean bDontCopyIfExistsAndSameSize)
    {
        int iSrcFileSize  = 0;
        int iDestFileSize = 0;

        InputStream oInputStream = null;
        try
        {
            AssetManager assetManager = ct.getAssets();
            oInputStream = assetManager.open(strFileSrc);
            if(oInputStream==null)
            {
                Log.e("UI", "ERROR: VxCopyResourceToSdcard could not open file " + strFileSrc);
                return -1;
            }
            // available() is used as the whole file size; the read below fills a buffer of it.
            iSrcFileSize = oInputStream.available();

        }
        catch(IOException e)
        {
            Log.e("UI", "ERROR: VxCopyResourceToSdcard could not open file " + strFileSrc);
            e.printStackTrace();
            return -1;
        }

        // may not overwrite, if same size
        if(bDontCopyIfExistsAndSameSize)
        {
            try
            {
                {
                	File readFile = new File(strFileDest);
                    InputStream oTmpStream = new FileInputStream(readFile);
                    if(oTmpStream==null)
                    {
                        Log.e("UI", "ERROR: VxCopyAsssetToSdcard could not get size of file " + strFileDest);
                        return -1;
                    }
                    // A missing destination makes FileInputStream throw, which leaves
                    // iDestFileSize at 0, so the file is copied.
                    iDestFileSize = oTmpStream.available();
                    oTmpStream.close();
                }
            }
            catch(IOException e)
            {
                Log.e("UI", "VxCopyAsssetToSdcard dest file doesnt exist.. will copy " + strFileDest);
            }
        }

        // If file does not exist or is different size then copy it
        if(bDontCopyIfExistsAndSameSize && (iSrcFileSize == iDestFileSize))
        {
            Log.i("UI", "VxCopyAsssetToSdcard file exists " + strFileDest);
            try { oInputStream.close(); } catch(IOException e) {}
            return 0;
        }

        // The whole asset is held in one array of the size reported above, so a large asset costs
        // that much memory.
        byte[] buffer = new byte[iSrcFileSize];

        // Read it
        try
        {
            // read() may return fewer bytes than asked for, so the buffer is filled in full.
            new DataInputStream(oInputStream).readFully(buffer);
        }
        catch(IOException e) {Log.e("UI", "ERROR: VxCopyAsssetToSdcard could not read file " + strFileSrc); e.printStackTrace(); return -1;}
        finally
        {
            try { oInputStream.close(); } catch(IOException e) {}
        }

        // Write it
        try
        {
            File oWriteFile = new File(strFileDest);
            try
            {
            	// createNewFile does nothing if the file already exists; the FileOutputStream
            	// below then truncates it before writing.
            	oWriteFile.createNewFile();
            }
            catch(IOException e)
            {
                Log.e("UI", "error creating file " + strFileDest, e);
                e.printStackTrace();
                return -1;
            }
            OutputStream oOutputStream = new FileOutputStream(oWriteFile);
            if(oOutputStream==null)
            {
                return 0;
            }
            try
            {
                oOutputStream.write(buffer);
                oOutputStream.flush();
                Log.i("UI", "Success copying file " + strFileDest + " size " + iSrcFileSize);
                return 0;
            }
            catch(IOException e)
            {
                Log.e("UI", "ERROR: VxCopyResourceToSdcard could not write file " + strFileDest);
                e.printStackTrace();
                return -1;
            }
            finally
            {
                // If close throws here, that exception replaces the return 0 and the outer catch
                // turns it into -1.
                oOutputStream.close();
            }
        }
        catch(IOException e) {Log.e("UI", "ERROR: VxCopyAsssetToSdcard could not read file " + strFileSrc); e.printStackTrace();}

        return -1;
    }
}
