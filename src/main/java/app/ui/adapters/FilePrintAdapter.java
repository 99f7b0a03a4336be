/*
 * Sends an existing file to the Android print framework. onLayout reports one document under the
 * given name, with no page count set. onWrite copies the file at filePath byte for byte into the
 * descriptor the framework supplies and reports the whole document as written. The framework calls
 * layout, then write, then finish, and onFinish shows a short toast when the job ends.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePrintAdapter extends PrintDocumentAdapter {
    public Context context;
    public String documentName;
    public String filePath;

    public FilePrintAdapter(Context context, String documentName, String filePath) {
        this.context = context;
        this.documentName = documentName;
        this.filePath = filePath;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {
        // If the job was cancelled while layout was pending, report the cancellation instead of a
        // layout.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            // The true flag tells the framework the content has changed, so it goes on to request
            // a write.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build(), true);
        }
    }

    @Override
    public void onWrite(final PageRange[] pageRanges,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {

        InputStream input = null;
        OutputStream output = null;

        try {
            input = new FileInputStream(filePath);
            output = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new byte[1024];
            int bytesRead;

            // Copies in chunks of at most 1024 bytes until read returns -1 at end of file. For
            // example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }

            // ALL_PAGES reports the whole file as written, whatever ranges were asked for in
            // pageRanges.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

        } catch (FileNotFoundException ee) {
            // The framework receives the exception's message as the failure reason.
            callback.onWriteFailed(ee.getMessage());
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Closing in finally releases both the source file and the destination descriptor on
            // success and on failure alike.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Toast.makeText(context, "Printing is completed", Toast.LENGTH_SHORT).show();
    }
}
