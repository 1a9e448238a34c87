/*
 * Stand-in for com.shockwave.pdfium.PdfiumCore of the pdfium-android library, whose work is done
 * by the native PDFium libraries (libjniPdfium, libmodpdfium, ...) that are built for Android
 * devices only and can't be loaded on this JVM. Only this class is replaced: PdfDocument, its
 * Meta/Bookmark/Link and util.Size/SizeF still come from the library, and the PDF viewer
 * (com.github.barteksc.pdfviewer) is the real one. Only what the viewer calls is present.
 *
 * It reads the PDF in plain Java: the document must start with "%PDF-" (else IOException, as the
 * native open fails), its pages are the "/Type /Page" objects and each page's size is its
 * /MediaBox (inherited from the page tree when the page has none). It can't draw the page
 * contents: a rendered page is the blank white page. There are no bookmarks, links or metadata
 * texts.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s*\\]");
    /** US Letter, PDF's default page size, in points. */
    private static final float[] DEFAULT_BOX = {0, 0, 612, 792};

    private static final Object lock = new Object();
    /** Page sizes in points of each open document, by its pointer. */
    private static final Map<Long, List<float[]>> documents = new HashMap<>();
    private static long nextPointer = 1;

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        PdfDocument document = open(out.toByteArray());
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(data);
    }

    private PdfDocument open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted");
        }
        float[] inherited = DEFAULT_BOX;
        Matcher treeBox = MEDIA_BOX.matcher(text);
        if (treeBox.find()) {
            inherited = box(treeBox);
        }
        List<float[]> pages = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int start = text.lastIndexOf(" obj", page.start());
            int end = text.indexOf("endobj", page.end());
            String object = text.substring(start < 0 ? 0 : start, end < 0 ? text.length() : end);
            Matcher own = MEDIA_BOX.matcher(object);
            pages.add(own.find() ? box(own) : inherited);
        }
        PdfDocument document = new PdfDocument();
        synchronized (lock) {
            document.mNativeDocPtr = nextPointer++;
            documents.put(document.mNativeDocPtr, pages);
        }
        return document;
    }

    private static float[] box(Matcher m) {
        return new float[]{Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)),
                Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4))};
    }

    private static List<float[]> pages(PdfDocument doc) {
        synchronized (lock) {
            List<float[]> pages = documents.get(doc.mNativeDocPtr);
            return pages == null ? new ArrayList<float[]>() : pages;
        }
    }

    private static float widthPoints(PdfDocument doc, int index) {
        float[] b = pages(doc).get(index);
        return Math.abs(b[2] - b[0]);
    }

    private static float heightPoints(PdfDocument doc, int index) {
        float[] b = pages(doc).get(index);
        return Math.abs(b[3] - b[1]);
    }

    public int getPageCount(PdfDocument doc) {
        return pages(doc).size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            long pointer = nextPointer++;
            doc.mNativePagesPtr.put(pageIndex, pointer);
            return pointer;
        }
    }

    /** The page size in pixels at the screen's density (72 points an inch). */
    public Size getPageSize(PdfDocument doc, int index) {
        return new Size(Math.round(widthPoints(doc, index) * mCurrentDpi / 72f),
                Math.round(heightPoints(doc, index) * mCurrentDpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            documents.remove(doc.mNativeDocPtr);
            doc.mNativePagesPtr.clear();
        }
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // closing anyway, as the library does
            }
            doc.parcelFileDescriptor = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = "";
        meta.author = "";
        meta.subject = "";
        meta.keywords = "";
        meta.creator = "";
        meta.producer = "";
        meta.creationDate = "";
        meta.modDate = "";
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Page points (origin bottom left) to the device area the page is drawn in, unrotated. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        float w = widthPoints(doc, pageIndex);
        float h = heightPoints(doc, pageIndex);
        float left = startX + coords.left / w * sizeX;
        float right = startX + coords.right / w * sizeX;
        float top = startY + (1 - coords.top / h) * sizeY;
        float bottom = startY + (1 - coords.bottom / h) * sizeY;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }
}
