/*
 * Writes a Base64-encoded PDF into the app's private files directory and reports the resulting
 * path with a success flag. An existing file with the same name is reused without decoding or
 * rewriting, so the first saved copy wins.
 */
package com.quadevio.abalarmobile.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFDownload {

    public static GetFilePathAndStatus getFileFromBase64AndSaveInSDCard(String base64PDF, String TINCode, String PDFName, Context context) {
        GetFilePathAndStatus getFilePathAndStatus = new GetFilePathAndStatus();
        String path = PDFDownload.getReportPath(TINCode, PDFName, context);
        File file = new File(path);

        if (file.exists()) {
            getFilePathAndStatus.filStatus = true;
            getFilePathAndStatus.filePath = path;

            return getFilePathAndStatus;
        }

        try {
            byte[] pdfAsBytes = Base64.decode(base64PDF, Base64.DEFAULT);
            FileOutputStream osf = new FileOutputStream(path, false);
            try {
                osf.write(pdfAsBytes);
                osf.flush();
            } finally {
                osf.close();
            }
            getFilePathAndStatus.filStatus = true;
            getFilePathAndStatus.filePath = path;
            return getFilePathAndStatus;
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the partly written file keeps a later call from mistaking it for a finished
            // download through the exists check above; the path is still returned, with filStatus
            // false.
            file.delete();
            getFilePathAndStatus.filStatus = false;
            getFilePathAndStatus.filePath = path;
            return getFilePathAndStatus;

        }
    }

    public static String getReportPath(String TINCode, String reportName, Context context) {
        File folder = new File(context.getFilesDir(), "Abalar");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // For TIN "X1" and report name "informe.pdf" the path ends in "/Abalar/X1.informe.pdf";
        // the folder is created on demand.
        return folder.getAbsolutePath() + "/" + TINCode + "." + reportName;
    }

    public static class GetFilePathAndStatus {
        public boolean filStatus;
        public String filePath;
    }
}
